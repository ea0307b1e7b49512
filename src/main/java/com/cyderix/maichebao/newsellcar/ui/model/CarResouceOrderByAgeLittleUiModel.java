/*
 * Builds one car list page in one of three modes (buy, same price/type, keyword search), each with
 * its own data control and request parameter model. The constructor creates the mode's objects,
 * then runs initUi, initData and setListener in that order. Rows come only from a ContentResolver
 * cursor on the CarItem URI, which a ContentObserver requeries whenever that URI changes.
 * Pull-to-refresh and pull-to-load go through the data control, whose callbacks report only a row
 * count. The host must call onDestory to unregister the observer and close the cursor.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ralvadex.netlib.netModel.CarListByAnyParametersModel;
import com.ralvadex.netlib.netModel.SearchParametersModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.adapter.CarItemCursorAdapter;
import com.cyderix.maichebao.newsellcar.control.CarSourceDataControl;
import com.cyderix.maichebao.newsellcar.control.CommonPriceCommonCarTypeDataControl;
import com.cyderix.maichebao.newsellcar.control.SearchCarDataControl;
import com.cyderix.maichebao.newsellcar.model.BuyCarCommonParamsModel;
import com.cyderix.maichebao.newsellcar.ui.SearchCarResultActivity;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.widget.XListView;

public class CarResouceOrderByAgeLittleUiModel {

	private Context mContext;
	private BaseActivity mActivity;
	private View mCarResourceOrderByView;
	private XListView mCarResourceOrderByListView;
	private CarItemCursorAdapter mCarResourceAdapter;
	private Cursor mCarResouceCursor;
	/**
	 * Current page number, starting at 1. Refresh resets it to 1, load-more raises it before the
	 * request, and a failed load lowers it again.
	 */
	private int mIndex = 1;

	private CarListByAnyParametersModel mCarListByAnyParametersModel;
	private SearchParametersModel mSearchParamsModel;

	private CarSourceDataControl mCarSourceDataControl;
	private SearchCarDataControl mSearchCarDataControl;
	private CommonPriceCommonCarTypeDataControl mCommonCarTypeDataControl;

	/**
	 * The use type decides which control and params model the constructor creates; the fields for
	 * the other modes stay null.
	 */
	public static final int BUY_CAR_USE_TYPE = 1;
	public static final int SEARCH_CAR_USE_TYPE = 2;
	public static final int COMMON_PRICE_COMMON_USE_TYPE = 3;
	private int mUseType = BUY_CAR_USE_TYPE;
	/**
	 * Set only in search mode; it supplies the keywords for every search request.
	 */
	private SearchCarResultActivity mSearchCarResultActivity;

	public CarResouceOrderByAgeLittleUiModel(Context context,
			BaseActivity activity, int useType) {
		mContext = context;
		mActivity = activity;
		mCarResourceOrderByView = LayoutInflater.from(mContext).inflate(
				R.layout.buy_car_resource_order_by, null);
		mUseType = useType;
		switch (mUseType) {
		case BUY_CAR_USE_TYPE:
			mCarSourceDataControl = new CarSourceDataControl(mContext,
					mActivity);
			mCarListByAnyParametersModel = new CarListByAnyParametersModel(
					CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),
					CityUtil.getBuyCarPid());
			mCarListByAnyParametersModel.setCustomOrderId(5);
			break;
		case COMMON_PRICE_COMMON_USE_TYPE:
			mCommonCarTypeDataControl = new CommonPriceCommonCarTypeDataControl(
					mContext, mActivity);
			mCarListByAnyParametersModel = new CarListByAnyParametersModel(
					CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),
					CityUtil.getBuyCarPid());
			mCarListByAnyParametersModel.setCustomOrderId(5);
			break;

		case SEARCH_CAR_USE_TYPE:
			// Search mode needs the host to be a SearchCarResultActivity; any other BaseActivity
			// throws ClassCastException here.
			mSearchCarResultActivity = (SearchCarResultActivity) activity;
			mSearchCarDataControl = new SearchCarDataControl(mContext, mActivity);
			mSearchParamsModel = new SearchParametersModel(
					CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),
					CityUtil.getBuyCarPid());
			mSearchParamsModel.setOrderId("3");
			mSearchParamsModel.setOrderType("2");
			break;
		default:
			break;
		}
		// initUi must come before initData, because initData attaches the adapter to the list view
		// that initUi looks up. The observer is a field initializer, so it already exists when
		// initData registers it.
		initUi();
		initData();
		setListener();
	}

	/**
	 * Returns null in search mode, where only mSearchParamsModel is built.
	 */
	public CarListByAnyParametersModel getCarListByAnyParametersModel() {
		return mCarListByAnyParametersModel;
	}

	private void initUi() {
		mCarResourceOrderByListView = (XListView) mCarResourceOrderByView
				.findViewById(R.id.hot_car_list);
	}

	private void initData() {
		// The observer is registered in every mode, including an unknown use type; onDestory is
		// the only place it is removed.
		mContext.getContentResolver().registerContentObserver(
				CarItem.getContentUri(), false, mCarItemContentObserver);
		// In each mode the selection string is the control's mSql with the params model's
		// "orderId" value appended, so a change to the order id only takes effect when the query
		// runs again.
		switch (mUseType) {
		case BUY_CAR_USE_TYPE:
			// 查询车源数据，给适配器
			mCarResouceCursor = mContext.getContentResolver().query(
					CarItem.getContentUri(), null,
					mCarSourceDataControl.mSql
							+ mCarListByAnyParametersModel.getValue("orderId"),
					null, null);
			// The adapter reads only this cursor. The refresh and load callbacks get just a count,
			// so new rows appear only when the observer requeries.
			mCarResourceAdapter = new CarItemCursorAdapter(mContext,
					mCarResouceCursor, true, false);
			mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
			break;
		case COMMON_PRICE_COMMON_USE_TYPE:
			// 查询车源数据，给适配器
			mCarResouceCursor = mContext.getContentResolver().query(
					CarItem.getContentUri(),
					null,
					mCommonCarTypeDataControl.mSql
							+ mCarListByAnyParametersModel.getValue("orderId"),
					null, null);
			mCarResourceAdapter = new CarItemCursorAdapter(mContext,
					mCarResouceCursor, true, false);
			mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
			break;

		case SEARCH_CAR_USE_TYPE:
			// 查询车源数据，给适配器
			mCarResouceCursor = mContext.getContentResolver().query(
					CarItem.getContentUri(),
					null,
					mSearchCarDataControl.mSql
							+ mSearchParamsModel.getValue("orderId"), null,
					null);
			mCarResourceAdapter = new CarItemCursorAdapter(mContext,
					mCarResouceCursor, true, false);
			mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
			break;
		default:
			break;
		}

	}

	/**
	 * Changes the list params model, so it needs buy or common mode. The new flag takes effect on
	 * the next refresh or load request.
	 */
	public void setCarCertificationType(int carCertificationType) {
		mCarListByAnyParametersModel.setFlag(carCertificationType);
	}

	public void setCarSerialsId(int carSerialsId) {
		mCarListByAnyParametersModel.setBrandId(carSerialsId);
	}

	private void setListener() {
		mCarResourceOrderByListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					// Row positions include the list header. Tapping the first car row gives
					// position 1, which maps to adapter item 0.
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 减去列表头部
						CarItem carItem = mCarResourceAdapter
								.getItem(position - 1);
						// A null item (for example, no row at the offset position) starts nothing.
						if (carItem != null) {
							Intent carDetailIntent = new Intent(mContext,
									CarDetailMainActivity.class);
							carDetailIntent
									.putExtra("carModel",
											ModelChangeUtil.getCarModel(carItem));
							carDetailIntent
									.putExtra(
											"up",
											mContext.getString(R.string.main_buy_tab));
							mContext.startActivity(carDetailIntent);
						}
					}
				});
		mCarResourceOrderByListView
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {// 下拉刷新
						// A pull gesture already shows the header, so each refresh call passes
						// false to skip the programmatic refresh().
						switch (mUseType) {
						case BUY_CAR_USE_TYPE:
							asyncGetCarSourceDataForRefresh(false);
							break;
						case COMMON_PRICE_COMMON_USE_TYPE:
							asyncGetCommonPriceCommonCarTypeForRefresh(false);
							break;

						case SEARCH_CAR_USE_TYPE:
							asyncSearchResultDataForRefresh(false);
							break;
						default:
							break;
						}
					}

					@Override
					public void onLoadMore() {// 上拉加载更多
						switch (mUseType) {
						case BUY_CAR_USE_TYPE:
							// The index is raised and written into the params before the request,
							// so the request asks for the next page. The failure callbacks undo
							// this.
							mIndex++;
							mCarListByAnyParametersModel.setPageIndex(mIndex);
							asyncGetCarSourceDataForLoad();
							break;
						case COMMON_PRICE_COMMON_USE_TYPE:
							mIndex++;
							mCarListByAnyParametersModel.setPageIndex(mIndex);
							asyncGetCommonPriceCommonCarTypeForLoad();
							break;

						case SEARCH_CAR_USE_TYPE:
							// Search does not store the page in a params model; the load method
							// passes mIndex directly.
							mIndex++;
							asyncSearchResultDataForLoad();
							break;
						default:
							break;
						}
					}
				});
	}

	public void onDestory() {
		mContext.getContentResolver().unregisterContentObserver(
				mCarItemContentObserver);
		// The isClosed check lets a second onDestory call skip closing an already closed cursor.
		if (mCarResouceCursor != null && !mCarResouceCursor.isClosed()) {
			mCarResouceCursor.close();
		}
	}

	public View getView() {
		return mCarResourceOrderByView;
	}

	/**
	 * 异步获取同价位同车型下拉刷新数据
	 */
	public void asyncGetCommonPriceCommonCarTypeForRefresh(
			boolean isShowHeaderView) {
		// Pass true when refreshing from code, so the header shows even without a pull gesture.
		if (isShowHeaderView) {
			mCarResourceOrderByListView.refresh();
		}
		mIndex = 1;
		mCarListByAnyParametersModel.setPageIndex(mIndex);
		mCommonCarTypeDataControl.getCarSourceForRefresh(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						mCarResourceOrderByListView.updateRefreshTime();
						mCarResourceOrderByListView.stopRefresh();
						// The callback gets a row count. For example, 13 disables pull-to-load and
						// 25 enables it. A count of 0 also notifies the adapter so the list
						// redraws empty.
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
							if (t == 0 && mCarResourceAdapter != null) {
								mCarResourceAdapter.notifyDataSetChanged();
							}
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
						// This mode scrolls to the first row below the header; the other refresh
						// methods use setSelection(0).
						mCarResourceOrderByListView.setSelectionAfterHeaderView();
					}

					@Override
					public void onGetDataFailEnd(Exception exception, Integer t) {
						// On failure the toast is shown and the header closed; the rows already
						// shown and the reset mIndex of 1 stay as they are.
						mActivity.showMsgToast(mContext
								.getString(R.string.loading_failture));
						mCarResourceOrderByListView.stopRefresh();
					}
				}, mCarListByAnyParametersModel);
	}

	/**
	 * 异步获取同价位同车型上拉加载更多
	 */
	public void asyncGetCommonPriceCommonCarTypeForLoad() {
		// Uses whatever page index onLoadMore has just written into mCarListByAnyParametersModel.
		mCommonCarTypeDataControl.getCarSourceForLoad(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						mCarResourceOrderByListView.stopLoadMore();
						// 隐藏上拉加载
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
					}

					@Override
					public void onGetDataFailEnd(Exception exception, Integer t) {
						// Rolls back the page raised in onLoadMore. For example, page 2 goes to 3,
						// the load fails, and it returns to 2, so the next pull asks for page 3
						// again.
						mIndex--;
						mCarListByAnyParametersModel.setPageIndex(mIndex);
						mCarResourceOrderByListView.stopLoadMore();
					}
				}, mCarListByAnyParametersModel);
	}

	/**
	 * 异步请求上拉加载车源
	 */
	public void asyncGetCarSourceDataForLoad() {
		// Same flow as the same price/type load, but through CarSourceDataControl.
		mCarSourceDataControl.getCarSourceForLoad(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						mCarResourceOrderByListView.stopLoadMore();
						// 隐藏上拉加载
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
					}

					@Override
					public void onGetDataFailEnd(Exception exception, Integer t) {
						mIndex--;
						mCarListByAnyParametersModel.setPageIndex(mIndex);
						mCarResourceOrderByListView.stopLoadMore();
					}
				}, mCarListByAnyParametersModel);
	}

	/**
	 * 异步请求下拉刷新车源
	 */
	public void asyncGetCarSourceDataForRefresh(boolean isShowHeaderView) {
		// Here the page is reset before the header is shown; the order does not change the
		// request, which only starts afterwards.
		mIndex = 1;
		mCarListByAnyParametersModel.setPageIndex(mIndex);
		if (isShowHeaderView) {
			mCarResourceOrderByListView.refresh();
		}
		mCarSourceDataControl.getCarSourceForRefresh(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						mCarResourceOrderByListView.updateRefreshTime();
						mCarResourceOrderByListView.stopRefresh();
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
							if (t == 0 && mCarResourceAdapter != null) {
								mCarResourceAdapter.notifyDataSetChanged();
							}
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
						mCarResourceOrderByListView.setSelection(0);
					}

					@Override
					public void onGetDataFailEnd(Exception exception, Integer t) {
						mActivity.showMsgToast(mContext
								.getString(R.string.loading_failture));
						mCarResourceOrderByListView.stopRefresh();
					}
				}, mCarListByAnyParametersModel);
	}

	/**
	 * 异步获取上拉加载的搜索结果
	 */
	public void asyncSearchResultDataForLoad() {
		// The keywords come from the activity on every call, so a keyword change applies to the
		// next page request.
		mSearchCarDataControl.getSearchCarResultForLoad(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						// 隐藏上拉加载
						mCarResourceOrderByListView.stopLoadMore();
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
					}

					@Override
					public void onGetDataFailEnd(Exception exception, Integer t) {
						// Only mIndex is rolled back, since the search page travels as an
						// argument, not in mSearchParamsModel.
						mIndex--;
						mCarResourceOrderByListView.stopLoadMore();
					}
				}, mSearchCarResultActivity.getKeyWords(),
				mSearchParamsModel, mIndex);
	}

	/**
	 * 异步获取下拉刷新的搜索结果
	 */
	public void asyncSearchResultDataForRefresh(boolean isShowHeaderView) {
		mIndex = 1;
		if (isShowHeaderView) {
			mCarResourceOrderByListView.refresh();
		}
		// The refresh request takes no page argument. Resetting mIndex to 1 makes the next
		// load-more ask for page 2.
		mSearchCarDataControl.getSearchCarResultForRefresh(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						mCarResourceOrderByListView.updateRefreshTime();
						mCarResourceOrderByListView.stopRefresh();
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
							if (t == 0 && mCarResourceAdapter != null) {
								mCarResourceAdapter.notifyDataSetChanged();
							}
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
						mCarResourceOrderByListView.setSelection(0);
					}

					@Override
					public void onGetDataFailEnd(Exception exception, Integer t) {
						mActivity.showMsgToast(mContext
								.getString(R.string.loading_failture));
						mCarResourceOrderByListView.stopRefresh();
					}
				}, mSearchCarResultActivity.getKeyWords(), mSearchParamsModel);
	}

	/**
	 * new Handler() binds to the Looper of the thread that builds this model, so onChange and the
	 * requery run on that thread.
	 */
	private ContentObserver mCarItemContentObserver = new ContentObserver(
			new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// requery re-runs the existing query on the same cursor, so the adapter keeps the same
			// cursor object.
			if (mCarResouceCursor != null) {
				mCarResouceCursor.requery();
			}
			if (mCarResourceAdapter != null) {
				mCarResourceAdapter.notifyDataSetChanged();
			}
		};
	};

	/**
	 * Sets the price filter for the same price/type list; it applies on the next request.
	 */
	public void setCommonPrice(float price) {
		mCarListByAnyParametersModel.setPrice(price);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			BuyCarCommonParamsModel buyCarCommonParamsModel) {
		// Only RESULT_OK results with request code 1 in buy mode are handled; search and common
		// modes ignore every result.
		if (resultCode == Activity.RESULT_OK) {
			switch (mUseType) {
			case BUY_CAR_USE_TYPE:
				if (requestCode == 1 && buyCarCommonParamsModel != null) {
					// 选择国产或者进口
					mCarListByAnyParametersModel
							.setCountry(buyCarCommonParamsModel.getCountryId());
					// 选择车色
					mCarListByAnyParametersModel
							.setColorId(buyCarCommonParamsModel.getCarColor());
					// 选择车型
					mCarListByAnyParametersModel
							.setCarType(buyCarCommonParamsModel.getCarType());
					// 选择价格
					if (buyCarCommonParamsModel.getPriceId() <= 0) {
						// A price id of 0 or less means a custom range, sent as low and high
						// prices; a positive id picks a preset price band.
						mCarListByAnyParametersModel.setPriceLp(
								buyCarCommonParamsModel.getLpPrice(),
								buyCarCommonParamsModel.getHpPrice());
					} else {
						mCarListByAnyParametersModel
								.setPrice(buyCarCommonParamsModel.getPriceId());
					}
					// 车龄
					mCarListByAnyParametersModel.setCarAge(buyCarCommonParamsModel
							.getAgeId());
					// 车系级别
					mCarListByAnyParametersModel
							.setCARLEVELID(buyCarCommonParamsModel.getCarLevelId());
					// 排量
					mCarListByAnyParametersModel
							.setExhaust(buyCarCommonParamsModel.getExhaustId());

					// 变速器
					mCarListByAnyParametersModel.setGbx(buyCarCommonParamsModel
							.getGbxId());

					// 行驶里程
					mCarListByAnyParametersModel
							.setCarMile(buyCarCommonParamsModel.getMileId());

					// 是否有图片
					mCarListByAnyParametersModel
							.setPic(buyCarCommonParamsModel.getIsHavePic());

					// 是否有录像
					mCarListByAnyParametersModel
							.setVideo(buyCarCommonParamsModel.getIsHaveVideo());

					// 车系id
					if (buyCarCommonParamsModel.getSid() > 0) {
						// A positive series id replaces the brand filter and clears mbid.
						// Otherwise the brand id is set to the non-positive sid and the brand
						// comes from getBid().
						mCarListByAnyParametersModel
								.setBrandId(buyCarCommonParamsModel.getSid());
						mCarListByAnyParametersModel.setMbid(0);
					} else {
						mCarListByAnyParametersModel
								.setBrandId(buyCarCommonParamsModel.getSid());
						mCarListByAnyParametersModel
								.setMbid(buyCarCommonParamsModel.getBid());
					}
				}
				// Only the params are updated here and no request is sent; the caller has to
				// refresh for the filters to take effect.
				break;
			default:
				break;
			}

		}
	}
}
