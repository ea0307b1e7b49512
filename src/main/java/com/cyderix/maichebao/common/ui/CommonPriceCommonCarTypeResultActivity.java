/*
 * Screen showing recommended cars that match either a given price or a given car series, each list
 * sortable five ways. onCreate builds one UI model per sort order, then initUi, initData and
 * setListener run in that order. initData reads the price and series id from the launching Intent
 * and pages the five model views through a ViewPager. The sort buttons, page swipes and the two
 * mode buttons share mCurrentItemId and mCommonType, then ask the matching model to refresh.
 * onDestroy releases every model.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByAgeLittleUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByDateNewUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByDefaultUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByMileLittleUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByPriceUiModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 同价格同车系车源推荐
 * 
 * */

public class CommonPriceCommonCarTypeResultActivity extends BaseActivity {
	/**
	 * Values of mCommonType: same-series mode is 1 and same-price mode is 0.
	 */
	public static final int COMMON_CAR_TYPE = 1;
	public static final int COMMON_CAR_PRICE = 0;
	/**
	 * Intent extra keys read in initData. A missing extra reads as 0.
	 */
	public static final String PRICE = "price";
	public static final String CAR_SERIALS_ID = "car_serials_id";
	/** 返回 */
	private Button mBackButton;
	/** 默认 */
	private Button mDefaultRd;
	/**
	 * Page positions; these must match the order in which initData adds the model views to
	 * mViewList.
	 */
	public static final int DEFAULT_INDEX = 0;
	/** 最新 */
	private Button mDateNewRd;
	public static final int DATENEW_INDEX = 1;
	/** 价格 */
	private Button mPriceRd;
	public static final int PRICE_INDEX = 2;
	/** 里程 */
	private Button mMileLittleRd;
	public static final int MILELITTLE_INDEX = 3;
	/** 车龄 */
	private Button mAgeLittleRd;
	public static final int AGELITTLE_INDEX = 4;
	/** 同价格 */
	private Button mCarDetailCommonPriceBtn;
	/** 同车系 */
	private Button mCarDetailCommonCarTypeBtn;

	/* 列表视图 */
	private ViewPager mPager;
	/**
	 * Filled once in initData with five views, indexed by the *_INDEX constants; the pager adapter
	 * reads it directly.
	 */
	private List<View> mViewList = new ArrayList<View>();
	/* 默认选中的按键 */
	private int mCurrentItemId = R.id.valuation_relevance_order_by_default;
	/* 当前选中同价同车系哪个 */
	private int mCommonType = COMMON_CAR_PRICE;

	/**
	 * One model per sort order. Each is created for the same-price/same-series use and supplies
	 * the view for its page.
	 */
	private CarResouceOrderByDefaultUiModel mCarResouceOrderByDefaultUiModel;
	private CarResouceOrderByDateNewUiModel mCarResouceOrderByDateNewUiModel;
	private CarResouceOrderByPriceUiModel mCarResouceOrderByPriceUiModel;
	private CarResouceOrderByMileLittleUiModel mCarResouceOrderByMileLittleUiModel;
	private CarResouceOrderByAgeLittleUiModel mCarResouceOrderByAgeLittleUiModel;

	/**
	 * Copied from the Intent once, and kept so the mode buttons can reapply them after the models'
	 * filters have been zeroed.
	 */
	private float mPrice;
	private int mCarSerialsId;

	/**
	 * The models must exist before initData asks them for views, and initUi must run first so the
	 * views that initData and setListener use are found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Records a Umeng analytics event each time this screen is created.
		MobclickAgent.onEvent(this, "同价/同车系车源推荐");

		mCarResouceOrderByDefaultUiModel = new CarResouceOrderByDefaultUiModel(
				this, this, CarResouceOrderByDefaultUiModel.COMMON_PRICE_COMMON_USE_TYPE);
		mCarResouceOrderByDateNewUiModel = new CarResouceOrderByDateNewUiModel(
				this, this, CarResouceOrderByDateNewUiModel.COMMON_PRICE_COMMON_USE_TYPE);
		mCarResouceOrderByPriceUiModel = new CarResouceOrderByPriceUiModel(
				this, this, CarResouceOrderByPriceUiModel.COMMON_PRICE_COMMON_USE_TYPE);
		mCarResouceOrderByMileLittleUiModel = new CarResouceOrderByMileLittleUiModel(
				this, this, CarResouceOrderByMileLittleUiModel.COMMON_PRICE_COMMON_USE_TYPE);
		mCarResouceOrderByAgeLittleUiModel = new CarResouceOrderByAgeLittleUiModel(
				this, this, CarResouceOrderByAgeLittleUiModel.COMMON_PRICE_COMMON_USE_TYPE);

		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		// The layout must be set before any findViewById below, or those lookups return null.
		setContentView(R.layout.common_price_common_cartype_result);
		mBackButton = (Button) findViewById(R.id.common_price_commont_catype_back_btn);
		// The back button's label is set in code here, not taken from the layout.
		mBackButton.setText("返回");
		mDefaultRd = (Button) findViewById(R.id.valuation_relevance_order_by_default);
		mDateNewRd = (Button) findViewById(R.id.valuation_relevance_order_by_datenew);
		mPriceRd = (Button) findViewById(R.id.valuation_relevance_order_by_price);
		mMileLittleRd = (Button) findViewById(R.id.valuation_relevance_order_by_milelow);
		mAgeLittleRd = (Button) findViewById(R.id.valuation_relevance_order_by_agelittle);
		mPager = (ViewPager) findViewById(R.id.common_price_commont_catype_tabpager);
		mCarDetailCommonPriceBtn = (Button) findViewById(R.id.car_detail_common_price);
		mCarDetailCommonCarTypeBtn = (Button) findViewById(R.id.car_detail_commont_cartype);
	}

	/**
	 * The views are added in position order, so page 2 holds the price-sorted list and PRICE_INDEX
	 * points to it.
	 */
	private void initData() {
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
		ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
		mPager.setAdapter(mViewPagerAdapter);

		// The first argument is highlighted and the rest are reset, so the default sort starts
		// selected to match page 0.
		initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd,
				mAgeLittleRd);
		mPager.setCurrentItem(DEFAULT_INDEX);

		// The screen opens in same-price mode, so only the price is pushed to the models here; the
		// series id is applied only when the series button is pressed.
		mPrice = getIntent().getFloatExtra(PRICE, 0);
		mCarSerialsId = getIntent().getIntExtra(CAR_SERIALS_ID, 0);
		mCarResouceOrderByDefaultUiModel.setCommonPrice(mPrice);
		mCarResouceOrderByDateNewUiModel.setCommonPrice(mPrice);
		mCarResouceOrderByAgeLittleUiModel.setCommonPrice(mPrice);
		mCarResouceOrderByMileLittleUiModel.setCommonPrice(mPrice);
		mCarResouceOrderByPriceUiModel.setCommonPrice(mPrice);
		// mCurrentItemId still holds the default-sort id at this point, so only the default model
		// is refreshed on open.
		refreshByCurrentItem();
	}

	private void setListener() {
		mCarDetailCommonPriceBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pressing the already active mode only shows a toast, with no style change and no
				// reload.
				if (mCommonType == COMMON_CAR_PRICE) {
					showMsgToast("当前已经是同价格车源");
				} else {
					// The active mode button gets the pressed background and orange text, and the
					// other gets the normal background and white text.
					int csl2 = getResources().getColor(R.color.orange);
					int csl1 = getResources().getColor(R.color.white);
					mCarDetailCommonPriceBtn
							.setBackgroundResource(R.drawable.buy_car_left_btn_press);
					mCarDetailCommonPriceBtn.setTextColor(csl2);
					mCarDetailCommonCarTypeBtn
							.setBackgroundResource(R.drawable.buy_car_right_btn_normal);
					mCarDetailCommonCarTypeBtn.setTextColor(csl1);
					mCommonType = COMMON_CAR_PRICE;
					// The two modes are exclusive. Same-price sends the stored price and a series
					// id of 0 to all five models; same-series sends price 0 and the stored id.
					mCarResouceOrderByDefaultUiModel.setCommonPrice(mPrice);
					mCarResouceOrderByDateNewUiModel.setCommonPrice(mPrice);
					mCarResouceOrderByAgeLittleUiModel.setCommonPrice(mPrice);
					mCarResouceOrderByMileLittleUiModel.setCommonPrice(mPrice);
					mCarResouceOrderByPriceUiModel.setCommonPrice(mPrice);
					mCarResouceOrderByDefaultUiModel.setCarSerialsId(0);
					mCarResouceOrderByDateNewUiModel.setCarSerialsId(0);
					mCarResouceOrderByAgeLittleUiModel.setCarSerialsId(0);
					mCarResouceOrderByMileLittleUiModel.setCarSerialsId(0);
					mCarResouceOrderByPriceUiModel.setCarSerialsId(0);
					// Only the model for the visible sort is reloaded. The other models keep their
					// new filters until they are next refreshed.
					refreshByCurrentItem();
				}
			}
		});

		mCarDetailCommonCarTypeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCommonType == COMMON_CAR_TYPE) {
					showMsgToast("当前已经是同车系车源");
				} else {
					int csl2 = getResources().getColor(R.color.orange);
					int csl1 = getResources().getColor(R.color.white);
					mCarDetailCommonCarTypeBtn
							.setBackgroundResource(R.drawable.buy_car_right_btn_press);
					mCarDetailCommonCarTypeBtn.setTextColor(csl2);
					mCarDetailCommonPriceBtn
							.setBackgroundResource(R.drawable.buy_car_left_btn_normal);
					mCarDetailCommonPriceBtn.setTextColor(csl1);
					mCommonType = COMMON_CAR_TYPE;
					mCarResouceOrderByDefaultUiModel.setCommonPrice(0);
					mCarResouceOrderByDateNewUiModel.setCommonPrice(0);
					mCarResouceOrderByAgeLittleUiModel.setCommonPrice(0);
					mCarResouceOrderByMileLittleUiModel.setCommonPrice(0);
					mCarResouceOrderByPriceUiModel.setCommonPrice(0);
					mCarResouceOrderByDefaultUiModel
							.setCarSerialsId(mCarSerialsId);
					mCarResouceOrderByDateNewUiModel
							.setCarSerialsId(mCarSerialsId);
					mCarResouceOrderByAgeLittleUiModel
							.setCarSerialsId(mCarSerialsId);
					mCarResouceOrderByMileLittleUiModel
							.setCarSerialsId(mCarSerialsId);
					mCarResouceOrderByPriceUiModel.setCarSerialsId(mCarSerialsId);
					refreshByCurrentItem();
				}
			}
		});

		mBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		mDefaultRd.setOnClickListener(btnListener);
		mDateNewRd.setOnClickListener(btnListener);
		mPriceRd.setOnClickListener(btnListener);
		mMileLittleRd.setOnClickListener(btnListener);
		mAgeLittleRd.setOnClickListener(btnListener);

		// Swiping mirrors the sort buttons: each position sets mCurrentItemId, restyles the tabs
		// and reloads its model.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case DEFAULT_INDEX:
					mCurrentItemId = R.id.valuation_relevance_order_by_default;
					initButtonState(mDefaultRd, mDateNewRd, mPriceRd,
							mMileLittleRd, mAgeLittleRd);
					mCarResouceOrderByDefaultUiModel
							.asyncGetCommonPriceCommonCarTypeForRefresh(true);
					break;
				case DATENEW_INDEX:
					mCurrentItemId = R.id.valuation_relevance_order_by_datenew;
					initButtonState(mDateNewRd, mDefaultRd, mPriceRd,
							mMileLittleRd, mAgeLittleRd);
					mCarResouceOrderByDateNewUiModel
							.asyncGetCommonPriceCommonCarTypeForRefresh(true);
					break;
				// The price tab has its own styling because its right-hand arrow shows the sort
				// direction, which initButtonState would reset to the neutral arrow.
				case PRICE_INDEX:
					mCurrentItemId = R.id.valuation_relevance_order_by_price;
					ColorStateList csl1 = getResources().getColorStateList(
							R.color.orange);
					ColorStateList csl2 = getResources().getColorStateList(
							R.color.black);
					// Each selection flips the price model's order type. A current value of 2
					// becomes 3 with the high arrow. Anything else, including the first value,
					// becomes 2 with the low arrow. Example: 2 → 3 → 2 → 3.
					int orderType = 2;
					if (mCarResouceOrderByPriceUiModel
							.getOrderTypeForCarResouce() == 2) {
						orderType = 3;
						mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.buy_car_resource_price_high,
								R.drawable.buy_car_top_bar_bottom);
					} else {
						orderType = 2;
						mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.buy_car_resource_price_low,
								R.drawable.buy_car_top_bar_bottom);
					}
					// The new order type is stored before the refresh call, so that request uses
					// the new direction.
					mCarResouceOrderByPriceUiModel
							.setOrderTypeForCarResouce(orderType);
					mCarResouceOrderByPriceUiModel
							.asyncGetCommonPriceCommonCarTypeForRefresh(true);
					mPriceRd.setTextColor(csl1);

					// The other four tabs are reset by hand here. Any icons they had are cleared,
					// and the price button's background is left as it is.
					mDateNewRd.setTextColor(csl2);
					mDateNewRd.setBackgroundDrawable(null);
					mDateNewRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);

					mDefaultRd.setTextColor(csl2);
					mDefaultRd.setBackgroundDrawable(null);
					mDefaultRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							0);

					mMileLittleRd.setTextColor(csl2);
					mMileLittleRd.setBackgroundDrawable(null);
					mMileLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							0, 0);

					mAgeLittleRd.setTextColor(csl2);
					mAgeLittleRd.setBackgroundDrawable(null);
					mAgeLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							0, 0);
					break;
				case MILELITTLE_INDEX:
					mCurrentItemId = R.id.valuation_relevance_order_by_milelow;
					initButtonState(mMileLittleRd, mDateNewRd, mPriceRd,
							mDefaultRd, mAgeLittleRd);
					mCarResouceOrderByMileLittleUiModel
							.asyncGetCommonPriceCommonCarTypeForRefresh(true);
					break;
				case AGELITTLE_INDEX:
					mCurrentItemId = R.id.valuation_relevance_order_by_agelittle;
					initButtonState(mAgeLittleRd, mDateNewRd, mPriceRd,
							mDefaultRd, mMileLittleRd);
					mCarResouceOrderByAgeLittleUiModel
							.asyncGetCommonPriceCommonCarTypeForRefresh(true);
					break;

				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Shared by the five sort buttons and dispatched on the tapped view's id. Each case records
	 * the id for refreshByCurrentItem, restyles the tabs, reloads the model and moves the pager to
	 * the matching page.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.valuation_relevance_order_by_default:
				mCurrentItemId = R.id.valuation_relevance_order_by_default;
				initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd,
						mAgeLittleRd);
				mCarResouceOrderByDefaultUiModel
						.asyncGetCommonPriceCommonCarTypeForRefresh(true);
				mPager.setCurrentItem(DEFAULT_INDEX);
				break;
			case R.id.valuation_relevance_order_by_datenew:
				mCurrentItemId = R.id.valuation_relevance_order_by_datenew;
				initButtonState(mDateNewRd, mDefaultRd, mPriceRd, mMileLittleRd,
						mAgeLittleRd);
				mCarResouceOrderByDateNewUiModel
						.asyncGetCommonPriceCommonCarTypeForRefresh(true);
				mPager.setCurrentItem(DATENEW_INDEX);
				break;
			// Same direction flip as the price case of onPageSelected: order type 2 becomes 3, and
			// any other value becomes 2, with the arrow icon to match.
			case R.id.valuation_relevance_order_by_price:
				mCurrentItemId = R.id.valuation_relevance_order_by_price;
				ColorStateList csl1 = getResources().getColorStateList(
						R.color.orange);
				ColorStateList csl2 = getResources().getColorStateList(
						R.color.black);
				int orderType = 2;
				if (mCarResouceOrderByPriceUiModel
						.getOrderTypeForCarResouce() == 2) {
					orderType = 3;
					mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.buy_car_resource_price_high,
							R.drawable.buy_car_top_bar_bottom);
				} else {
					orderType = 2;
					mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.buy_car_resource_price_low,
							R.drawable.buy_car_top_bar_bottom);
				}
				mCarResouceOrderByPriceUiModel
						.setOrderTypeForCarResouce(orderType);
				mCarResouceOrderByPriceUiModel
						.asyncGetCommonPriceCommonCarTypeForRefresh(true);
				mPriceRd.setTextColor(csl1);

				mDateNewRd.setTextColor(csl2);
				mDateNewRd.setBackgroundDrawable(null);
				mDateNewRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				mDefaultRd.setTextColor(csl2);
				mDefaultRd.setBackgroundDrawable(null);
				mDefaultRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				mMileLittleRd.setTextColor(csl2);
				mMileLittleRd.setBackgroundDrawable(null);
				mMileLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);

				mAgeLittleRd.setTextColor(csl2);
				mAgeLittleRd.setBackgroundDrawable(null);
				mAgeLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
				// The pager is moved last, after the new order type and styles have been applied.
				mPager.setCurrentItem(PRICE_INDEX);
				break;
			case R.id.valuation_relevance_order_by_milelow:
				mCurrentItemId = R.id.valuation_relevance_order_by_milelow;
				initButtonState(mMileLittleRd, mDateNewRd, mPriceRd,
						mDefaultRd, mAgeLittleRd);
				mCarResouceOrderByMileLittleUiModel
						.asyncGetCommonPriceCommonCarTypeForRefresh(true);
				mPager.setCurrentItem(MILELITTLE_INDEX);
				break;
			case R.id.valuation_relevance_order_by_agelittle:
				mCurrentItemId = R.id.valuation_relevance_order_by_agelittle;
				initButtonState(mAgeLittleRd, mDateNewRd, mPriceRd,
						mDefaultRd, mMileLittleRd);
				mCarResouceOrderByAgeLittleUiModel
						.asyncGetCommonPriceCommonCarTypeForRefresh(true);
				mPager.setCurrentItem(AGELITTLE_INDEX);
				break;
			}
		}
	};

	/**
	 * Adapter over the fixed mViewList. Each page's view object is also its key, which is why
	 * isViewFromObject compares by identity.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			// A null stored view or a null container means there is nothing to remove.
			if (mViewList.get(position) == null) {
				return;
			}
			if (container == null) {
				return;
			}
			((ViewPager) container).removeView(mViewList.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mViewList.size();
		}

		/**
		 * Adds the prebuilt view rather than inflating a new one, so every page keeps the same
		 * view object each time it is attached.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViewList.get(position));
			return mViewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null saves no adapter state; pages come back from mViewList, and restoreState
		 * ignores its input.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * Only forwards to the base class; this screen handles no results itself.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Calls onDestory on all five models after the base cleanup, because every model was created
	 * in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCarResouceOrderByAgeLittleUiModel.onDestory();
		mCarResouceOrderByDateNewUiModel.onDestory();
		mCarResouceOrderByDefaultUiModel.onDestory();
		mCarResouceOrderByMileLittleUiModel.onDestory();
		mCarResouceOrderByPriceUiModel.onDestory();
	}

	/**
	 * btn1 becomes the selected tab, with orange text and the bottom-bar drawable; its background
	 * is left unchanged. The others get black text and no background. btn3 gets the neutral price
	 * arrow; every call in this class passes mPriceRd in that place, so the price tab loses its
	 * direction arrow when another sort is chosen.
	 */
	private void initButtonState(Button btn1, Button btn2, Button btn3,
			Button btn4, Button btn5) {
		ColorStateList csl1 = getResources().getColorStateList(R.color.orange);
		ColorStateList csl2 = getResources().getColorStateList(R.color.black);

		btn1.setTextColor(csl1);
		btn1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
				R.drawable.buy_car_top_bar_bottom);

		btn2.setTextColor(csl2);
		btn2.setBackgroundDrawable(null);
		btn2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		btn3.setTextColor(csl2);
		btn3.setBackgroundDrawable(null);
		btn3.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.buy_car_resource_price_normal, 0);

		btn4.setTextColor(csl2);
		btn4.setBackgroundDrawable(null);
		btn4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		btn5.setTextColor(csl2);
		btn5.setBackgroundDrawable(null);
		btn5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	/**
	 * Reloads only the model for the selected sort, which is chosen by the view id in
	 * mCurrentItemId. An id that matches no case does nothing.
	 */
	public void refreshByCurrentItem() {
		switch (mCurrentItemId) {
		case R.id.valuation_relevance_order_by_default:
			mCarResouceOrderByDefaultUiModel.asyncGetCommonPriceCommonCarTypeForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_datenew:
			mCarResouceOrderByDateNewUiModel.asyncGetCommonPriceCommonCarTypeForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_price:
			mCarResouceOrderByPriceUiModel.asyncGetCommonPriceCommonCarTypeForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_milelow:
			mCarResouceOrderByMileLittleUiModel.asyncGetCommonPriceCommonCarTypeForRefresh(true);
			break;
		case R.id.valuation_relevance_order_by_agelittle:
			mCarResouceOrderByAgeLittleUiModel.asyncGetCommonPriceCommonCarTypeForRefresh(true);
			break;
		}
	}
}
