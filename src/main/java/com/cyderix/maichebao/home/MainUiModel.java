/*
 * Builds the home screen view: it inflates main_layout, creates four page models, and shows their
 * views as pages 0 to 3 of a ForbidDragViewPager in the order sell car, valuation, personal
 * centre, settings. The pager and a four-button RadioGroup drive each other, with personal-centre
 * data refreshed when page 2 is chosen either way. Activity results go to three of the models and
 * destroy calls to two of them. Once per stored flag it also starts Baidu location and, on a
 * network fix, maps the province and city names to database IDs kept in the application singleton.
 */
package com.cyderix.maichebao.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.SharedPreferencesUtil;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.ui.model.PersonalCentreUiModel;
import com.cyderix.maichebao.db.table.CityItem;
import com.cyderix.maichebao.db.table.ProvinceItem;
import com.cyderix.maichebao.more.ui.model.SettingMainUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.NewSellCarMainUiModel;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.valuation.ui.model.ValuationMainUiModel;
import com.cyderix.maichebao.widget.ForbidDragPagerAdapter;
import com.cyderix.maichebao.widget.ForbidDragViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainUiModel {
    private Context mContext;

	private ForbidDragViewPager mPager;
	private List<View> mViewList = new ArrayList<View>();

	private View mMainView;

	/**
	 * Page 0 of the pager.
	 */
	private NewSellCarMainUiModel mNewSellCarMainUiModel;
	private ValuationMainUiModel mValuationContentMainUiModel;
	private PersonalCentreUiModel mPersonalCentreUiModel;
	private SettingMainUiModel mSettingMainUiModel;

	private RadioGroup mRadioGroup;
	private RadioButton mBuyRadioButton;
	private RadioButton mValuationRadioButton;
	private RadioButton mSellRadioButton;
	private RadioButton mMoreRadioButton;

	/**
	 * Not read anywhere in this class.
	 */
	public static final int APPRAISER_INDEX = 1;
	public static final int ANSWER_INDEX = 2;

	private MainActivity mActivity;

    /**
     * Converts a Baidu network location into province and city IDs from the local tables and
     * stores them only when both are found.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            // Only network-based fixes are used; other location types are ignored.
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                if (!Util.isNull(location.getProvince()) && !Util.isNull(location.getCity())) {
                    // drop the trailing administrative suffix before looking up the name
                    String mLocationProName = location.getProvince().substring(0,
                            location.getProvince().length() - 1);
                    Cursor proCursor = mContext.getContentResolver().query(
                            ProvinceItem.getContentUri(), null,
                            "pvc_name = ?",
                            new String[] { mLocationProName }, null);
                    // Stays 0 when no province row matches, which blocks the store below.
                    int provid = 0;
                    if (proCursor.moveToFirst()) {
                        provid = proCursor.getInt(proCursor.getColumnIndex("pvc_id"));
                    }
                    if (proCursor != null)
                        proCursor.close();
                    String mLocationCityName = location.getCity().substring(0,
                            location.getCity().length() - 1);
                    Cursor cityCursor = mContext.getContentResolver().query(
                            CityItem.getContentUri(), null,
                            "city_name = ?",
                            new String[] { mLocationCityName }, null);
                    // Same for the city: no row in city_name leaves cityid at 0.
                    int cityid = 0;
                    if (cityCursor.moveToFirst()) {
                        cityid = cityCursor.getInt(cityCursor.getColumnIndex("city_id"));
                    }
                    if (cityCursor != null)
                        cityCursor.close();
                    // Both IDs must be positive, so a partial match leaves the stored city
                    // unchanged.
                    if (cityid > 0 && provid > 0) {
                        CyderixApplication.getInstance().setBuyCarCityMap(mLocationCityName, cityid,
                                mLocationProName, provid);
                    }
                }
            }
        }

        /**
         * Empty: POI results are not used.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    public MainUiModel(Context context, MainActivity activity) {
        mContext = context;
        mActivity = activity;

		// The root view is inflated first because initUi looks up the pager and buttons inside it.
		mMainView = LayoutInflater.from(mContext).inflate(R.layout.main_layout, null);
		mValuationContentMainUiModel = new ValuationMainUiModel(mContext, mActivity);
		mPersonalCentreUiModel = new PersonalCentreUiModel(mActivity, mContext);
		mSettingMainUiModel = new SettingMainUiModel(mContext, mActivity);

		// initUi must precede initData and setListener, which use the pager and buttons; the
		// sell-car model must exist before initData, which reads its view.
		initUi();
		mNewSellCarMainUiModel = new NewSellCarMainUiModel(mContext, mActivity);

		initData();
		setListener();
        initLocation();
    }

    /**
     * Runs only while the stored flag is true and then writes it false, so later constructions
     * skip location until that flag is set again; each run registers a new listener.
     */
    private void initLocation() {
        if (SharedPreferencesUtil.readIsLocationPosSharedPreferences()){
            CyderixApplication.getInstance().mLocationClient.registerLocationListener(new MyLocationListenner());
            LocationClientOption option = new LocationClientOption();
            // Address type "all" is needed because the listener reads the province and city names.
            option.setAddrType("all");//返回的定位结果包含地址信息
            option.setPoiExtraInfo(true);
            CyderixApplication.getInstance().mLocationClient.setLocOption(option);
            CyderixApplication.getInstance().mLocationClient.start();
            SharedPreferencesUtil.writeIsLocationPosSharedPreferences(false);
        }
    }

	/**
	 * Only valuation, settings and personal-centre models receive results; the sell-car model does
	 * not.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
        if (mValuationContentMainUiModel != null)
            mValuationContentMainUiModel.onActivityResult(requestCode, resultCode, data);
        if (mSettingMainUiModel != null)
            mSettingMainUiModel.onActivityResult(requestCode, resultCode, data);
        if (mPersonalCentreUiModel != null)
            mPersonalCentreUiModel.onActivityResult(requestCode, resultCode, data);
    }

	public View getView() {
		return mMainView;
	}

	private void initUi() {
		mRadioGroup = (RadioGroup) mMainView.findViewById(R.id.main_radio_group);
		mBuyRadioButton = (RadioButton) mMainView.findViewById(R.id.buy_rb);
		mValuationRadioButton = (RadioButton) mMainView.findViewById(R.id.valuation_rb);
		mSellRadioButton = (RadioButton) mMainView.findViewById(R.id.sell_rb);
		mMoreRadioButton = (RadioButton) mMainView.findViewById(R.id.more_rb);

		mPager = (ForbidDragViewPager)mMainView.findViewById(R.id.tabpager);
	}

	/**
	 * The list order sets the page order: index 0 sell car, 1 valuation, 2 personal centre, 3
	 * settings.
	 */
	private void initData() {
		View mNewSellCarView = mNewSellCarMainUiModel.getView();

		View mValuationContentView = mValuationContentMainUiModel.getView();
		View mPersonalCentreUiModelView = mPersonalCentreUiModel.getView();

		View mSettingUiModelView = mSettingMainUiModel.getView();

		mViewList.add(mNewSellCarView);
		mViewList.add(mValuationContentView);
		mViewList.add(mPersonalCentreUiModelView);
		mViewList.add(mSettingUiModelView);

		ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();

		mPager.setAdapter(mViewPagerAdapter);
		mPager.setCurrentItem(0);
	}

	public void setCurrentItem(int item) {
		mPager.setCurrentItem(item);
	}

	private void setListener() {
		// Returning false leaves every touch to the pager's own handling.
		mPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mPager.setOnPageChangeListener(new ForbidDragViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 0: scroll idle
				if (state == 0) {
					switch (mPager.getCurrentItem()) {
					case 0:
						mBuyRadioButton.setChecked(true);
						break;
					case 1:
						mValuationRadioButton.setChecked(true);
						break;
					case 2:
						// Reaching page 2 by swiping refreshes here, and the new check also fires
						// the radio group listener, which refreshes again.
						mSellRadioButton.setChecked(true);
						mPersonalCentreUiModel.refresh();
						break;
					case 3:
						mMoreRadioButton.setChecked(true);
						break;
					default:
						break;
					}
				}
			}
		});

		// Maps each button to a page: buy_rb 0, valuation_rb 1, sell_rb 2, more_rb 3.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.buy_rb:
					mPager.setCurrentItem(0);
					break;
				case R.id.valuation_rb:
					mPager.setCurrentItem(1);
					break;
				case R.id.sell_rb:
					mPager.setCurrentItem(2);
					mPersonalCentreUiModel.refresh();
					break;
				case R.id.more_rb:
					mPager.setCurrentItem(3);
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Pages are the fixed views in mViewList, re-added instead of rebuilt, so a page keeps its
	 * state while it is off screen.
	 */
	private class ViewPagerAdapter extends ForbidDragPagerAdapter {

		public void destroyItem(View view, int position, Object object) {
			// A null entry or container is skipped rather than removed.
			if (mViewList.get(position) == null)
				return;

			if (view == null)
				return;

			((ForbidDragViewPager)view).removeView(mViewList.get(position));
		}

		public void finishUpdate(View container) {

		}

		/**
		 * Always 4, the number of views added in initData.
		 */
		public int getCount() {
			return mViewList.size();
		}

		/**
		 * The added view itself is the page key, which isViewFromObject compares by identity.
		 */
		public Object instantiateItem(View view, int position) {
			((ForbidDragViewPager)view).addView(mViewList.get(position));
			return mViewList.get(position);
		}

		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * No pager state is saved, and restoreState does nothing.
		 */
		public Parcelable saveState() {
			return null;
		}

        public void startUpdate(View container) {

        }
    }

    /**
     * Only the personal-centre and valuation models are told of destruction.
     */
    protected void onDestroy() {
        if (mPersonalCentreUiModel != null)
            mPersonalCentreUiModel.onDestory();
        if (mValuationContentMainUiModel != null)
            mValuationContentMainUiModel.onDestory();

    }
}
