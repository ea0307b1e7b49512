/*
 * Builds the buy-car screen. It holds a ViewPager with five car-listing pages, one per sort tab,
 * each owned by its own CarResouceOrderBy... model, plus an all/certified toggle, a filter screen,
 * a search entry and a drop-down panel for choosing a model year and car style of the filtered
 * series. The constructor inflates the layout, registers the tip broadcast receiver and then runs
 * initUi, initData and setListener in that order. mCurrentItemId records the active tab, and
 * refreshByCurrentItem reloads only that page. Every filter change (certification, year, car id,
 * filter-screen result) is pushed into all five page models, so whichever tab is shown next
 * queries with the same conditions.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.SharedPreferencesUtil;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.control.CarTypeSelectedControl;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.adapter.BuyCarTypeSelectedCursorAdapter;
import com.cyderix.maichebao.newsellcar.adapter.CarTypeYearArrayAdapter;
import com.cyderix.maichebao.newsellcar.model.BuyCarCommonParamsModel;
import com.cyderix.maichebao.newsellcar.ui.ScreenCarAcitvity;
import com.cyderix.maichebao.newsellcar.ui.SearchCarActivity;
import com.cyderix.maichebao.util.Tools;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * The owning screen calls the public onActivityResult and onDestory; the rest of the class reacts
 * to its own widgets and broadcasts.
 */
public class BuyCarUiModel extends BaseUiModel {
	
	/**
	 * mContext is used for resources, broadcasts and the content resolver, while mActivity is used
	 * for dialogs, toasts, analytics and starting activities.
	 */
	private Context mContext;
	/** 默认 */
	private static final int DEFAULT = 0;
	/** 时间近 */
	private static final int DATENEW = 1;
	/** 价格低 */
	private static final int PRICE = 2;
	/** 里程少 */
	private static final int MILELITTLE = 3;
	/** 车龄短 */
	private static final int AGELITTLE = 4;
	/**
	 * The order of views added in initData must match the position constants above, because the
	 * pager, the tab handlers and onPageSelected all use those constants as indexes.
	 */
	private List<View> mViewList = new ArrayList<View>();
	private View mBuyCarView;
	private ViewPager mPager;
	/**
	 * Tab buttons for the five sort pages, styled by initButtonState, except the price tab, which
	 * is styled by hand so that its sort arrow can be set.
	 */
	private Button mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd, mAgeLittleRd;
	/** 默认排序车源 */
	private CarResouceOrderByDefaultUiModel mCarResouceOrderByDefaultUiModel;
	/** 按时间近车源 */
	private CarResouceOrderByDateNewUiModel mCarResouceOrderByDateNewUiModel;
	/** 按价格车源 */
	private CarResouceOrderByPriceUiModel mCarResouceOrderByPriceUiModel;
	/** 按里程少车源 */
	private CarResouceOrderByMileLittleUiModel mCarResouceOrderByMileLittleUiModel;
	/** 按车龄短车源 */
	private CarResouceOrderByAgeLittleUiModel mCarResouceOrderByAgeLittleUiModel;
	/** 全部车源 */
	private Button mAllBtn;
	/** 认证车 */
	private Button mCertificateBtn;
	/**
	 * The same extra key sends the current params to the filter screen and reads the chosen params
	 * back in onActivityResult.
	 */
	public final static String SCREEN_CONDITION = "screen_condition";
	/**
	 * A result without this extra counts as 0, which hides the condition badge.
	 */
	public static final String CONDITION_COUNT = "condition_count";
	/**
	 * This stays null until the first accepted filter result, so every use of getSid() is guarded
	 * by a null check.
	 */
	private BuyCarCommonParamsModel mBuyCarCommonParamsModel;
	private TextView mConditionCountTextView;
	private TextView mScreenTextView;
	private ImageView mSearchImg;
	
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;
	private LinearLayout loadingLayout;
	
	/**
	 * 跳转传递参数
	 */
	public static final String CERTIFICATION = "certification";
	/** 1 已认证车源 */
	public static final int CERTIFICATION_ONLY = 1;
	
	/** 0 全部车源 */
	public static final int CERTIFICATION_ALL = 0;
	
	/**
	 * Starts at all listings and is copied into all five page models whenever the toggle changes.
	 */
	private int mCertificationType = CERTIFICATION_ALL;
	
	/**
	 * Holds a tab button id, not a pager position; refreshByCurrentItem switches on it to pick the
	 * page model to reload.
	 */
	private int mCurrentItemId = R.id.valuation_relevance_order_by_default;
	
	/** 筛选页面的请求码 */
	public final static int SCREEN_CONDITION_FLAG = 1;
	
	private CarTypeSelectedControl mCarTypeSelectedControl;
	private ListView mCarTypeYearListView;
	private ListView mCarTypeListView;
	
	private CarTypeYearArrayAdapter mCarTypeYearArrayAdapter;
	
	/**
	 * Index into mYearList, where 0 is the "不限" entry; it is reset to 0 when the filter screen
	 * opens and when a new series arrives.
	 */
	private int mSelectedCarTypeYearPos = 0;
	/**
	 * -1 means no specific car style is chosen, and checks test it with <= 0, so 0 also counts as
	 * none.
	 */
	private int mSelectedCarTypeId = -1;
	
	/**
	 * Rebuilt from scratch on each getCarYearType call, with "不限" always at index 0 on success.
	 */
	private List<String> mYearList = new ArrayList<String>();
	
	private TextView mAllCarTypeTextView;
	/** 车系名称 */
	private TextView mCarSerialsTextView;
	/** 选择车款时不限的view */
	private View mHeaderView;
	/**
	 * Label inside mHeaderView; it turns orange when the year-only choice is active and gray when
	 * a specific style is chosen.
	 */
	private TextView mLimitTextView;
	private TextView mCarTypeCancelTextView;
	private LinearLayout mCarTypeLinearLayout;
	/** 车型选择时状态按钮 */
	private ImageView mOpenCarTypeImageView;
	
	/**
	 * Created at field initialisation so the constructor can register it before initData possibly
	 * sends the broadcast it listens for.
	 */
	private TipWifiSmallPicChangeReceiver mTipWifiSmallPicChangeReceiver = new TipWifiSmallPicChangeReceiver();
	/**
	 * The same action string is used to send the broadcast in tipWifi and to filter it in the
	 * receiver registration.
	 */
	public static final String BROAST_NAME = "tip_wifi";
	
	private BaseActivity mActivity;
	/**
	 * Returns the last params accepted from the filter screen, or null if none have been accepted
	 * yet.
	 */
	public BuyCarCommonParamsModel getBuyCarCommonParamsModel() {
		return mBuyCarCommonParamsModel;
	}
	/**
	 * The layout is inflated without a parent, which is why the inflate lint warning is
	 * suppressed; the five page models must exist before initData asks for their views.
	 */
	@SuppressLint("InflateParams")
	public BuyCarUiModel(Context context, BaseActivity activity) {
		super(context, activity);
		this.mContext = context;
		mActivity = activity;
		mBuyCarView = LayoutInflater.from(context).inflate(R.layout.buy_car_resource, null);
		mCarTypeSelectedControl = new CarTypeSelectedControl(context,activity);
		// Each page model gets the activity as both context and activity, plus its class's
		// BUY_CAR_USE_TYPE.
		mCarResouceOrderByDefaultUiModel = new CarResouceOrderByDefaultUiModel(activity, activity, CarResouceOrderByDefaultUiModel.BUY_CAR_USE_TYPE);
		mCarResouceOrderByDateNewUiModel = new CarResouceOrderByDateNewUiModel(activity, activity, CarResouceOrderByDateNewUiModel.BUY_CAR_USE_TYPE);
		mCarResouceOrderByPriceUiModel = new CarResouceOrderByPriceUiModel(activity, activity, CarResouceOrderByPriceUiModel.BUY_CAR_USE_TYPE);
		mCarResouceOrderByMileLittleUiModel = new CarResouceOrderByMileLittleUiModel(activity, activity,
				CarResouceOrderByMileLittleUiModel.BUY_CAR_USE_TYPE);
		mCarResouceOrderByAgeLittleUiModel = new CarResouceOrderByAgeLittleUiModel(activity, activity, CarResouceOrderByAgeLittleUiModel.BUY_CAR_USE_TYPE);
		
		// The receiver is registered on the activity here and unregistered in onDestory, so the
		// two calls must stay paired.
		IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BROAST_NAME);
        //注册广播        
        mActivity.registerReceiver(mTipWifiSmallPicChangeReceiver, myIntentFilter);
        
		// initData uses mPager and the tab buttons that initUi looks up, and setListener attaches
		// handlers to them, so this order cannot change.
		initUi();
		initData();
		setListener();
	}

	@Override
	protected void initUi() {
		// This header row is reused as the "不限" row of the car-style list; it is removed and
		// re-added on each year click so the list holds only one copy.
		mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.buy_car_type_adapter_item, null);
		mLimitTextView = (TextView) mHeaderView.findViewById(R.id.car_type_name);
		mLimitTextView.setText("不限");
		
		mAllCarTypeTextView = (TextView) mBuyCarView.findViewById(R.id.all_car_type);
		mOpenCarTypeImageView = (ImageView) mBuyCarView.findViewById(R.id.buy_car_open_car_type_imageview);
		mCarTypeCancelTextView =(TextView) mBuyCarView.findViewById(R.id.buy_car_type_cancel);
		mCarTypeLinearLayout = (LinearLayout) mBuyCarView.findViewById(R.id.buy_car_type_layout);
		mCarTypeListView = (ListView) mBuyCarView.findViewById(R.id.buy_car_type_list);
		mCarTypeYearListView = (ListView) mBuyCarView.findViewById(R.id.buy_car_type_year);
		mCarSerialsTextView =(TextView) mBuyCarView.findViewById(R.id.buy_car_serials_name);
		mCarTypeLinearLayout = (LinearLayout) mBuyCarView.findViewById(R.id.buy_car_type_layout);
		
		mConditionCountTextView = (TextView) mBuyCarView.findViewById(R.id.car_source_condition_count);
		// The badge stays hidden until a filter result reports a positive condition count.
		mConditionCountTextView.setVisibility(View.GONE);
		// 1.默认 2.时间近 3.价格低 4. 里程少 5. 车龄短
		mDefaultRd = (Button) mBuyCarView.findViewById(R.id.valuation_relevance_order_by_default);
		mDateNewRd = (Button) mBuyCarView.findViewById(R.id.valuation_relevance_order_by_datenew);
		mPriceRd = (Button) mBuyCarView.findViewById(R.id.valuation_relevance_order_by_price);
		mMileLittleRd = (Button) mBuyCarView.findViewById(R.id.valuation_relevance_order_by_milelow);
		mAgeLittleRd = (Button) mBuyCarView.findViewById(R.id.valuation_relevance_order_by_agelittle);
		mPager = (ViewPager) mBuyCarView.findViewById(R.id.buy_car_tabpager);
		mAllBtn = (Button) mBuyCarView.findViewById(R.id.car_source_all);
		mCertificateBtn = (Button) mBuyCarView.findViewById(R.id.car_source_certificate);
		mScreenTextView = (TextView) mBuyCarView.findViewById(R.id.car_source_screen);
		mSearchImg = (ImageView) mBuyCarView.findViewById(R.id.car_source_search);
		
		// The loading layout becomes visible here and stays visible until a getCarYearType query
		// succeeds.
		initLoading();
	}
	
	/**
	 * After a failure, the loading text doubles as a retry button that reloads the years of the
	 * current series, but only once filter params exist.
	 */
	private void initLoading(){
		loadingLayout = (LinearLayout) mBuyCarView.findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) mBuyCarView.findViewById(R.id.loading_pb);
		loadingTextView = (TextView) mBuyCarView.findViewById(R.id.loading_tv);
		
		loadingVisible();
		loadingTextView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mBuyCarCommonParamsModel != null){
					getCarYearType(mBuyCarCommonParamsModel.getSid());
				}
			}
		});
	}
	
	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Hides the spinner and restyles the loading text as a tappable refresh button.
	 */
	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg_item_dark));
		
		// The colour state list is parsed from an XML resource; if parsing throws, the exception
		// is swallowed and the text keeps its previous colour.
		XmlPullParser xrp = mContext.getResources().getXml(R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	/**
	 * Undoes every change loadingFail makes (spinner, text, background, colour), so loading and
	 * failure can alternate any number of times.
	 */
	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
	}
	
	/**
	 * 设置按钮状态
	 * 
	 * @param btn1
	 * @param btn2
	 */
	private void initButtonState(Button btn1, Button btn2, Button btn3, Button btn4, Button btn5) {
		int csl1 = mContext.getResources().getColor(R.color.orange);
		int csl2 = mContext.getResources().getColor(R.color.black);

		btn1.setTextColor(csl1);
		btn1.setBackgroundResource(R.drawable.tab_bottom_bg_dy);

		btn2.setTextColor(csl2);
		btn2.setBackgroundDrawable(null);

		btn3.setTextColor(csl2);
		btn3.setBackgroundDrawable(null);

		btn4.setTextColor(csl2);
		btn4.setBackgroundDrawable(null);

		btn5.setTextColor(csl2);
		btn5.setBackgroundDrawable(null);
	}

	/**
	 * Shared by all five tab buttons. Each case records the tab id, reloads that page model,
	 * restyles the tabs and moves the pager to the matching position.
	 */
	private Button.OnClickListener btnListener = new Button.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.valuation_relevance_order_by_default:
				mCurrentItemId = R.id.valuation_relevance_order_by_default;
				mCarResouceOrderByDefaultUiModel.asyncGetCarSourceForRefresh(true);
				initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
				mPager.setCurrentItem(DEFAULT);
				break;
			case R.id.valuation_relevance_order_by_datenew:
				mCurrentItemId = R.id.valuation_relevance_order_by_datenew;
				mCarResouceOrderByDateNewUiModel.asyncGetCarSourceDataForRefresh(true);
				initButtonState(mDateNewRd, mDefaultRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
				mPager.setCurrentItem(DATENEW);
				break;
			case R.id.valuation_relevance_order_by_price:
				mCurrentItemId = R.id.valuation_relevance_order_by_price;
				int csl1 = mContext.getResources().getColor(R.color.orange);
				int csl2 = mContext.getResources().getColor(R.color.black);
				// Each activation flips the price order between 2 and 3. For example, if the model
				// currently reports 2, it is set to 3 with the price_high drawable; any other
				// current value gives 2 with the price_low drawable.
				int orderType = 2;
				if (mCarResouceOrderByPriceUiModel.getOrderTypeForCarResouce() == 2) {
					orderType = 3;
					mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_high, 0);
					mPriceRd.setBackgroundResource(R.drawable.tab_bottom_bg_dy);
				} else {
					orderType = 2;
					mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_low, 0);
					mPriceRd.setBackgroundResource(R.drawable.tab_bottom_bg_dy);
				}
				mCarResouceOrderByPriceUiModel.setOrderTypeForCarResouce(orderType);
				mCarResouceOrderByPriceUiModel.asyncGetCarSourceForRefresh(true);
				// Styled by hand instead of with initButtonState, because the other tabs' compound
				// drawables must also be cleared here.
				mPriceRd.setTextColor(csl1);
				mDateNewRd.setTextColor(csl2);
				mDateNewRd.setBackgroundDrawable(null);
				mDateNewRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				mDefaultRd.setTextColor(csl2);
				mDefaultRd.setBackgroundDrawable(null);
				mDefaultRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				mMileLittleRd.setTextColor(csl2);
				mMileLittleRd.setBackgroundDrawable(null);
				mMileLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				mAgeLittleRd.setTextColor(csl2);
				mAgeLittleRd.setBackgroundDrawable(null);
				mAgeLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				mPager.setCurrentItem(PRICE);

				break;
			case R.id.valuation_relevance_order_by_milelow:
				mCurrentItemId = R.id.valuation_relevance_order_by_milelow;
				mCarResouceOrderByMileLittleUiModel.asyncGetCarSourceForRefresh(true);
				initButtonState(mMileLittleRd, mDateNewRd, mPriceRd, mDefaultRd, mAgeLittleRd);
				mPager.setCurrentItem(MILELITTLE);
				break;
			case R.id.valuation_relevance_order_by_agelittle:
				mCurrentItemId = R.id.valuation_relevance_order_by_agelittle;
				mCarResouceOrderByAgeLittleUiModel.asyncGetCarSourceDataForRefresh(true);
				initButtonState(mAgeLittleRd, mDateNewRd, mPriceRd, mDefaultRd, mMileLittleRd);
				mPager.setCurrentItem(AGELITTLE);
				break;
			}
		}
	};

	@Override
	protected void initData() {
		// Each page model owns its view; only the list order ties a view to a pager position.
		View defalut = mCarResouceOrderByDefaultUiModel.getView();
		View dateNew = mCarResouceOrderByDateNewUiModel.getView();
		View price = mCarResouceOrderByPriceUiModel.getView();
		View milelittle = mCarResouceOrderByMileLittleUiModel.getView();
		View ageLittle = mCarResouceOrderByAgeLittleUiModel.getView();

		mViewList.add(defalut);
		mViewList.add(dateNew);
		mViewList.add(price);
		mViewList.add(milelittle);
		mViewList.add(ageLittle);

		// The adapter reads mViewList directly, so the list must be filled before this call.
		ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
		mPager.setAdapter(mViewPagerAdapter);
		// Initial state: default tab highlighted, page 0 shown and the default page model loading.
		initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
		mPager.setCurrentItem(DEFAULT);
		mCarResouceOrderByDefaultUiModel.asyncGetCarSourceForRefresh(true);
		tipWifi();
	}
	
	/**
	 * Sends the tip broadcast on at most two qualifying calls over the stored preferences.
	 * Qualifying means the network state is neither 0 nor 1 and the application's ismIsWifi flag
	 * is true. Example: the first qualifying call finds the first flag true, clears it and
	 * broadcasts; the next finds the second flag true, clears it and broadcasts; later calls send
	 * nothing.
	 */
	private void tipWifi() {
		int netState = Tools.isNetworkAvailable(mContext);
		if (netState != 0 && netState != 1
				&& CyderixApplication.getInstance().ismIsWifi()) {
			if (SharedPreferencesUtil.readIsFirstSharedPreferences()) {
				SharedPreferencesUtil.writeIsFirstSharedPreferences(false);
				Intent mIntent = new Intent(BROAST_NAME);
				mContext.sendBroadcast(mIntent);
			} else if (SharedPreferencesUtil.readIsSecondSharedPreferences()) {
				SharedPreferencesUtil.writeIsSecondSharedPreferences(false);
				Intent mIntent = new Intent(BROAST_NAME);
				mContext.sendBroadcast(mIntent);
			}
			// The small-picture flag is set on every qualifying call, even when no broadcast is
			// sent, and is cleared on every call that does not qualify.
			CyderixApplication.getInstance().setmIs2gPic(true);
		} else {
			CyderixApplication.getInstance().setmIs2gPic(false);
		}
	}

	@Override
	protected void setListener() {
		
		// Opens the car-style panel and reloads the year list for the current series, if a series
		// is known.
		mOpenCarTypeImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//车源筛选-选择车款
				MobclickAgent.onEvent(mActivity, "车源筛选-选择车款");
				mCarTypeLinearLayout.setVisibility(View.VISIBLE);
				if(mBuyCarCommonParamsModel != null){
					getCarYearType(mBuyCarCommonParamsModel.getSid());
				}
			}
		});
		
		mCarTypeCancelTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCarTypeLinearLayout.setVisibility(View.GONE);
			}
		});
		
		// Swiping mirrors the tab clicks, so mCurrentItemId, the tab styling and the loaded page
		// stay in step whether the user taps or swipes.
		mPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case DEFAULT:
					mCurrentItemId = R.id.valuation_relevance_order_by_default;
					mCarResouceOrderByDefaultUiModel.asyncGetCarSourceForRefresh(true);
					initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
					break;
				case DATENEW:
					mCurrentItemId = R.id.valuation_relevance_order_by_datenew;
					mCarResouceOrderByDateNewUiModel.asyncGetCarSourceDataForRefresh(true);
					initButtonState(mDateNewRd, mDefaultRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
					break;
				// Same toggle as the price tab click: each time this page is selected, its order
				// flips between 2 and 3.
				case PRICE:
					mCurrentItemId = R.id.valuation_relevance_order_by_price;
					int csl1 = mContext.getResources().getColor(R.color.orange);
					int csl2 = mContext.getResources().getColor(R.color.black);
					int orderType = 2;
					if (mCarResouceOrderByPriceUiModel.getOrderTypeForCarResouce() == 2) {
						orderType = 3;
						mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_high,
								0);
						mPriceRd.setBackgroundResource(R.drawable.tab_bottom_bg_dy);
					} else {
						orderType = 2;
						mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_low, 0);
						mPriceRd.setBackgroundResource(R.drawable.tab_bottom_bg_dy);
					}
					mCarResouceOrderByPriceUiModel.setOrderTypeForCarResouce(orderType);
					mCarResouceOrderByPriceUiModel.asyncGetCarSourceForRefresh(true);
					mPriceRd.setTextColor(csl1);
					mDateNewRd.setTextColor(csl2);
					mDateNewRd.setBackgroundDrawable(null);
					mDateNewRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					mDefaultRd.setTextColor(csl2);
					mDefaultRd.setBackgroundDrawable(null);
					mDefaultRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					mMileLittleRd.setTextColor(csl2);
					mMileLittleRd.setBackgroundDrawable(null);
					mMileLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					mAgeLittleRd.setTextColor(csl2);
					mAgeLittleRd.setBackgroundDrawable(null);
					mAgeLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					break;
				case MILELITTLE:
					mCurrentItemId = R.id.valuation_relevance_order_by_milelow;
					mCarResouceOrderByMileLittleUiModel.asyncGetCarSourceForRefresh(true);
					initButtonState(mMileLittleRd, mDateNewRd, mPriceRd, mDefaultRd, mAgeLittleRd);
					break;
				case AGELITTLE:
					mCurrentItemId = R.id.valuation_relevance_order_by_agelittle;
					mCarResouceOrderByAgeLittleUiModel.asyncGetCarSourceDataForRefresh(true);
					initButtonState(mAgeLittleRd, mDateNewRd, mPriceRd, mDefaultRd, mMileLittleRd);
					break;
				}

			}
		});
		mDefaultRd.setOnClickListener(btnListener);
		mDateNewRd.setOnClickListener(btnListener);
		mPriceRd.setOnClickListener(btnListener);
		mMileLittleRd.setOnClickListener(btnListener);
		mAgeLittleRd.setOnClickListener(btnListener);
		// Tapping the already active choice only shows a toast. Otherwise the styles are swapped,
		// the new type is pushed into all five page models and only the visible page reloads; the
		// other pages pick it up when they are next selected, since selection triggers a refresh.
		mAllBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "买车-全部车源");
				if (mCertificationType == CERTIFICATION_ALL) {
					mActivity.showMsgToast("当前已经是全部车源");
				} else {
					int csl1 = mContext.getResources().getColor(R.color.white);
					int csl2 = mContext.getResources().getColor(R.color.orange);
					mAllBtn.setBackgroundResource(R.drawable.buy_car_left_btn_press);
					mAllBtn.setTextColor(csl1);
					mCertificateBtn.setBackgroundResource(R.drawable.buy_car_right_btn_normal);
					mCertificateBtn.setTextColor(csl2);
					mCertificationType = CERTIFICATION_ALL;
					
					mCarResouceOrderByDefaultUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByDateNewUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByAgeLittleUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByMileLittleUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByPriceUiModel.setCarCertificationType(mCertificationType);

					refreshByCurrentItem();
				}
			}
		});

		// Mirror of the all-listings handler with the styles and type reversed.
		mCertificateBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "买车-认证车源");
				if (mCertificationType == CERTIFICATION_ONLY) {
					mActivity.showMsgToast("当前已经是认证车源");
				} else {
					int csl1 = mContext.getResources().getColor(R.color.white);
					int csl2 = mContext.getResources().getColor(R.color.orange);
					mCertificateBtn.setBackgroundResource(R.drawable.buy_car_right_btn_press);
					mCertificateBtn.setTextColor(csl1);
					mAllBtn.setBackgroundResource(R.drawable.buy_car_left_btn_normal);
					mAllBtn.setTextColor(csl2);
					mCertificationType = CERTIFICATION_ONLY;
					
					mCarResouceOrderByDefaultUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByDateNewUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByAgeLittleUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByMileLittleUiModel.setCarCertificationType(mCertificationType);
					mCarResouceOrderByPriceUiModel.setCarCertificationType(mCertificationType);

					refreshByCurrentItem();
				}
			}
		});

		// Resets the year and style selection, hides the panel and opens the filter screen with
		// the current params (possibly null) and certification type; the result comes back through
		// onActivityResult under SCREEN_CONDITION_FLAG.
		mScreenTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedCarTypeYearPos = 0;
				mSelectedCarTypeId = -1;
				MobclickAgent.onEvent(mActivity, "买车-筛选");
				Intent intent = new Intent(mActivity, ScreenCarAcitvity.class);
				intent.putExtra(SCREEN_CONDITION, mBuyCarCommonParamsModel);
				intent.putExtra(CERTIFICATION, mCertificationType);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				mActivity.startActivityForResult(intent, SCREEN_CONDITION_FLAG);
			}
		});

		// Search is launched as a plain activity; no result returns here.
		mSearchImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "买车-搜索");
				Intent intent = new Intent(mActivity, SearchCarActivity.class);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public View getView() {
		return mBuyCarView;
	}

	/**
	 * Shows loading, clears the year list and queries car types for the series through
	 * CarTypeSelectedControl. On success it builds a list of distinct year_type values, skipping
	 * those Util.isNull rejects, with "不限" first. For example, rows "2014款", "2014款", "", "2015款"
	 * give ["不限", "2014款", "2015款"].
	 */
	public void getCarYearType(int carSerialsId) {
		loadingVisible();
		mYearList.clear();
		mCarTypeSelectedControl.getCarTypeList(new OnGetDataListener<Cursor>() {

			@SuppressLint("NewApi")
			@Override
			public void onGetDataSuccessEnd(Cursor cursor) {
				loadingGone();
				// A null cursor is treated as a failure and shows the retry state.
				if (cursor != null) {
					mYearList.add("不限");
					while (cursor.moveToNext()) {
						String yearType = cursor.getString(cursor.getColumnIndex("year_type"));
						if (!Util.isNull(yearType)) {
							if (!mYearList.contains(yearType)) {
								mYearList.add(yearType);
							}
						}
					}
					// The saved year position is passed in so that reopening the panel highlights
					// the previous choice.
					mCarTypeYearArrayAdapter = new CarTypeYearArrayAdapter(mContext, mYearList,
							mSelectedCarTypeYearPos);
					mCarTypeYearListView.setAdapter(mCarTypeYearArrayAdapter);
					// Position 0 shows the "all styles" text in place of the style list; any other
					// position shows the list with whatever adapter it last had.
					if(mSelectedCarTypeYearPos == 0){
						mCarTypeListView.setVisibility(View.GONE);
						mAllCarTypeTextView.setVisibility(View.VISIBLE);
						mAllCarTypeTextView.setTextColor(mContext.getResources().getColor(R.color.orange));
					}else{
						mCarTypeListView.setVisibility(View.VISIBLE);
						mAllCarTypeTextView.setVisibility(View.GONE);
					}
					
					mCarTypeYearListView.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The chosen position is stored so the next rebuild of the adapter
							// keeps the highlight.
							mSelectedCarTypeYearPos = position;
							mCarTypeYearArrayAdapter.setSelectedPos(position);
							if (position == 0) {// 点击不限
								mCarTypeListView.setVisibility(View.GONE);
								mAllCarTypeTextView.setVisibility(View.VISIBLE);
								// The "all styles" text is orange only when no specific car style
								// is chosen.
								if(mSelectedCarTypeId <= 0 ){
									mAllCarTypeTextView.setTextColor(mContext.getResources().getColor(R.color.orange));
								} else {
									mAllCarTypeTextView.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
								}
								// Choosing "所有" clears the car id and the year filter in every
								// page model.
								mAllCarTypeTextView.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setYear(null);
										mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setYear(null);
										mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setYear(null);
										mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setYear(null);
										mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setYear(null);
										mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setCarId(0);
										mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setCarId(0);
										mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setCarId(0);
										mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setCarId(0);
										mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setCarId(0);
										// The icon returns to its closed look, unlike the
										// style-pick path, which sets the opened icon.
										mOpenCarTypeImageView.setImageResource(R.drawable.buy_car_open_car_type);
										refreshByCurrentItem();
										mCarTypeListView.setAdapter(null);
										mSelectedCarTypeId = -1;
										mCarTypeLinearLayout.setVisibility(View.GONE);
									}
								});
							} else {
								// The "款" suffix is stripped for the filter value, so "2015款"
								// becomes "2015", while the query below binds the unstripped
								// adapter item.
								final String year = mYearList.get(position).replace("款", "");
								mAllCarTypeTextView.setVisibility(View.GONE);
								mCarTypeListView.setVisibility(View.VISIBLE);
								
								// Reads car types of this series and year from the local content
								// provider; the year is bound as a selection argument.
								String sql = "car_serials_id = " + carSerialsId + " and year_type = ?";
								String[] selectionArgs = new String[] { String.valueOf(mCarTypeYearArrayAdapter.getItem(position)) };
								Cursor cursor = mContext.getContentResolver().query(CarTypeItem.getContentUri(), null,
										sql, selectionArgs, null);
								// The adapter is told the current style id so it can mark that
								// row.
								final BuyCarTypeSelectedCursorAdapter mAdapter = new BuyCarTypeSelectedCursorAdapter(mContext, cursor, true, mSelectedCarTypeId);
								// ListView headers are added before setAdapter, so the old adapter
								// is cleared and the header removed first; this keeps exactly one
								// header across repeated year clicks.
								mCarTypeListView.removeHeaderView(mHeaderView);
								if(mCarTypeListView.getAdapter() != null){
									mCarTypeListView.setAdapter(null);
								}
								
								//handle the header view status
								if(year.equals(mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().getValue("y"))){
									mLimitTextView.setTextColor(mContext.getResources().getColor(R.color.orange));
								}else{
									mLimitTextView.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
								}
								mCarTypeListView.addHeaderView(mHeaderView);
								mCarTypeListView.setAdapter(mAdapter);
								
								mCarTypeListView.setOnItemClickListener(new OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										MobclickAgent.onEvent(mActivity, "选择车款-车款点击量");
										// Position 0 is the header row, because ListView counts
										// headers in item positions. It selects the year alone
										// with car id 0.
										if(position == 0){
											mLimitTextView.setTextColor(mContext.getResources().getColor(R.color.orange));
											mSelectedCarTypeId = -1;
											mAdapter.setSelectedId(mSelectedCarTypeId);
											
											mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setYear(year);
											mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setYear(year);
											mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setYear(year);
											mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setYear(year);
											mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setYear(year);
											
											mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setCarId(0);
											mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setCarId(0);
											mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setCarId(0);
											mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setCarId(0);
											mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setCarId(0);
										}else{
											mLimitTextView.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
											mSelectedCarTypeId = (int)id;
											
											mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setYear(null);
											mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setYear(null);
											mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setYear(null);
											mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setYear(null);
											mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setYear(null);
											
											mAdapter.setSelectedId(mSelectedCarTypeId);
											
											mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setCarId((int)id);
											mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setCarId((int)id);
											mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setCarId((int)id);
											mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setCarId((int)id);
											mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setCarId((int)id);
										}
										// Whichever row was picked, the panel closes, the icon
										// shows the opened state and only the visible page
										// reloads.
										mCarTypeLinearLayout.setVisibility(View.GONE);
										mOpenCarTypeImageView.setImageResource(R.drawable.buy_car_opened_car_type);
										refreshByCurrentItem();
									}
								});
							}
						}
					});
				} else {
					// The null-cursor branch shows the same retry state as a failed query.
					loadingFail();
				}
			}

			@Override
			public void onGetDataFailEnd(Exception e, Cursor result) {
				loadingFail();
			}
		}, carSerialsId, 0);
	}

	/**
	 * Pages are the fixed views in mViewList: instantiateItem adds the existing view to the pager,
	 * destroyItem removes it, and each view serves as its own key object.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			// Removal happens only when both the stored view and the container exist.
			if (mViewList.get(position) != null) {
				if (view != null) {
					((ViewPager) view).removeView(mViewList.get(position));
				}
			}
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(mViewList.get(position));
			return mViewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the page view itself as the key object.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved; the pages are always the same views held in mViewList.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	/**
	 * Only RESULT_OK results that carry an Intent are handled; anything else leaves the current
	 * filters as they are.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				return;
			}
			BuyCarCommonParamsModel buyCarCommonParamsModel = (BuyCarCommonParamsModel) data
					.getSerializableExtra(SCREEN_CONDITION);
			int conditionCount = data.getIntExtra(CONDITION_COUNT, 0);

			if (buyCarCommonParamsModel != null) {
				// A series counts as chosen when its name passes Util.isNull and its sid is
				// positive; the old year and style choices are then dropped and the style button
				// is shown with the series label. Otherwise the button and panel are hidden.
				if (!Util.isNull(buyCarCommonParamsModel.getSerialsName()) && buyCarCommonParamsModel.getSid() > 0) {
					mCarTypeYearListView.setAdapter(null);
					mCarTypeListView.setAdapter(null);
					mSelectedCarTypeYearPos = 0;
					mSelectedCarTypeId = -1;
		
					mOpenCarTypeImageView.setImageResource(R.drawable.buy_car_open_car_type);
					mOpenCarTypeImageView.setVisibility(View.VISIBLE);
					mCarSerialsTextView.setText(buyCarCommonParamsModel.getSerialsName() + " 车款");

				} else {
					mOpenCarTypeImageView.setVisibility(View.GONE);
					mCarTypeLinearLayout.setVisibility(View.GONE);
				}
				
				// Every accepted filter result clears the year and car id in all five models,
				// because a new result replaces any earlier year or style choice.
				mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setYear(null);
				mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setYear(null);
				mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setYear(null);
				mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setYear(null);
				mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setYear(null);
				
				mCarResouceOrderByAgeLittleUiModel.getCarListByAnyParametersModel().setCarId(0);
				mCarResouceOrderByDateNewUiModel.getCarListByAnyParametersModel().setCarId(0);
				mCarResouceOrderByDefaultUiModel.getCarListByAnyParametersModel().setCarId(0);
				mCarResouceOrderByMileLittleUiModel.getCarListByAnyParametersModel().setCarId(0);
				mCarResouceOrderByPriceUiModel.getCarListByAnyParametersModel().setCarId(0);

				
				// Stored before the page models are notified and before any later getCarYearType
				// call reads getSid from it.
				mBuyCarCommonParamsModel = buyCarCommonParamsModel;
				
				// A count of 3, for example, shows the badge with "3"; 0 or less hides it.
				if (conditionCount > 0) {
					mConditionCountTextView.setText(conditionCount + "");
					mConditionCountTextView.setVisibility(View.VISIBLE);
				} else {
					mConditionCountTextView.setVisibility(View.GONE);
				}
				// Each page model gets the same params object, and then only the visible page
				// reloads.
				mCarResouceOrderByDefaultUiModel.onActivityResult(requestCode, resultCode, data, mBuyCarCommonParamsModel);
				mCarResouceOrderByDateNewUiModel.onActivityResult(requestCode, resultCode, data, mBuyCarCommonParamsModel);
				mCarResouceOrderByPriceUiModel.onActivityResult(requestCode, resultCode, data, mBuyCarCommonParamsModel);
				mCarResouceOrderByMileLittleUiModel.onActivityResult(requestCode, resultCode, data,
						mBuyCarCommonParamsModel);
				mCarResouceOrderByAgeLittleUiModel.onActivityResult(requestCode, resultCode, data,
						mBuyCarCommonParamsModel);

				refreshByCurrentItem();
			}

		}
	}

	/**
	 * 刷新当前viewpager
	 */
	public void refreshByCurrentItem() {
		// An id matching no case reloads nothing. The date-new and age models use the
		// ...DataForRefresh method name, while the others use ...ForRefresh.
		switch (mCurrentItemId) {
		case R.id.valuation_relevance_order_by_default:
			mCarResouceOrderByDefaultUiModel.asyncGetCarSourceForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_datenew:
			mCarResouceOrderByDateNewUiModel.asyncGetCarSourceDataForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_price:
			mCarResouceOrderByPriceUiModel.asyncGetCarSourceForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_milelow:
			mCarResouceOrderByMileLittleUiModel.asyncGetCarSourceForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_agelittle:
			mCarResouceOrderByAgeLittleUiModel.asyncGetCarSourceDataForRefresh(true);
			break;
		}
	}
	
	/***
	 * 接收非wifi提示广播，弹出已切换小图模式的提示框
	 * 
	 */
	public class TipWifiSmallPicChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Skips the dialog while the activity is finishing, since a dialog cannot be shown
			// over an activity that is closing.
			if (mActivity.isFinishing()) {
				return;
			}
			CustomDialog noticeDialog = new CustomDialog.Builder(mActivity)
					.setTitle("提示")
					.setMessage("当前为非wifi网络，已自动切换到小图模式，您可以到更多里自由设置")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The only button just cancels the dialog; no setting is changed here.
							dialog.cancel();
						}
					}).create();
			noticeDialog.show();
		}
	}

	@Override
	public void onDestory() {
		mActivity.unregisterReceiver(mTipWifiSmallPicChangeReceiver);
		mCarResouceOrderByDefaultUiModel.onDestory();
		mCarResouceOrderByDateNewUiModel.onDestory();
		mCarResouceOrderByMileLittleUiModel.onDestory();
		mCarResouceOrderByPriceUiModel.onDestory();
		mCarResouceOrderByAgeLittleUiModel.onDestory();
	}
}
