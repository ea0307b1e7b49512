/*
 * Shows a pull-to-refresh list of cars read through a content-provider cursor, in one of three
 * modes chosen at construction: buy, search results, or regular price and regular type. The
 * constructor builds the data control and parameter model for its mode, inflates the layout, opens
 * the cursor and attaches the click and pull listeners. Refresh and load-more ask the mode's data
 * control to fetch asynchronously. The registered content observer then requeries the cursor, so
 * new rows reach the adapter. The page counter mIndex is shared by all three modes, and onDestory
 * must be called to unregister the observer and close the cursor.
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

/**
 * by column_date 的新列表布局对象
 */
public class CarResouceOrderByDateNewUiModel {
	/**
	 * Root view inflated without a parent; the host gets it from getView and attaches it itself.
	 */
	private View mCarResourceOrderByView;
	private XListView mCarResourceOrderByListView;
	private Context mContext;
	private BaseActivity mActivity;

	/**
	 * Page counter for whichever mode is active; every refresh resets it to 1 and load-more raises
	 * it before requesting.
	 */
	private int mIndex = 1;
	/**
	 * The Handler is created on the thread that builds this object, so onChange runs there; it
	 * requeries the cursor and redraws the adapter, which is how rows written by the data controls
	 * reach the screen.
	 */
	private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (mCarResouceCursor != null) {
				mCarResouceCursor.requery();
			}

			if (mCarResourceAdapter != null) {
				mCarResourceAdapter.notifyDataSetChanged();
			}
		};
	};

	private Cursor mCarResouceCursor;
	private CarItemCursorAdapter mCarResourceAdapter;

	private CarSourceDataControl mCarSourceDataControl;

	private CarListByAnyParametersModel mCarListByAnyParametersModel;

	/**
	 * 标志目前的对象是为哪个功能服务的
	 */
	private int mUseType = BUY_CAR_USE_TYPE;
	/**
	 * 购车服务的标示
	 */
	public static final int BUY_CAR_USE_TYPE = 1;
	/**
	 * 搜索结果列表服务的标示
	 */
	public static final int SEARCH_CAR_USE_TYPE = 2;

	/**
	 * 常规车源常规车型服务的标示
	 */
	public static final int COMMON_PRICE_COMMON_USE_TYPE = 3;

	/**
	 * @param context
	 * @param activity
	 * @param useType
	 */
	public CarResouceOrderByDateNewUiModel(Context context, BaseActivity activity, int useType) {
		mContext = context;
		mActivity = activity;

		mUseType = useType;
		mCarResourceOrderByView = LayoutInflater.from(context).inflate(R.layout.buy_car_resource_order_by, null);

		// Only the fields for the chosen mode are set and the others stay null, so methods
		// belonging to another mode must not be called on this instance.
		switch (mUseType) {
		case BUY_CAR_USE_TYPE:
			mCarSourceDataControl = new CarSourceDataControl(context, activity);
			mCarListByAnyParametersModel = new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(),
					CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
			mCarListByAnyParametersModel.setCustomOrderId(1);
			break;

		case SEARCH_CAR_USE_TYPE:
			// Search mode needs a SearchCarResultActivity, because its keywords are read on every
			// search request.
			mSearchCarResultActivity = (SearchCarResultActivity) activity;
			mSearchCarDataControl = new SearchCarDataControl(mContext, mActivity);
			mCarSourceParamsModel = new SearchParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),
					CityUtil.getBuyCarPid());
			// Search mode orders through a SearchParametersModel, whose orderId value is appended
			// to the query in initData.
			mCarSourceParamsModel.setOrderId("5");
			mCarSourceParamsModel.setOrderType("2");
			break;

		case COMMON_PRICE_COMMON_USE_TYPE:
			mCommonCarTypeDataControl = new CommonPriceCommonCarTypeDataControl(context, activity);
			mCarListByAnyParametersModel = new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(),
					CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
			mCarListByAnyParametersModel.setCustomOrderId(1);
			break;
		}

		// initUi must run before initData, which attaches the adapter to the list view found
		// there; both depend on the mode fields set by the switch above.
		initUi();
		initData();
		setListener();
	}

	public CarListByAnyParametersModel getCarListByAnyParametersModel() {
		return mCarListByAnyParametersModel;
	}

	private void initUi() {
		mCarResourceOrderByListView = (XListView) mCarResourceOrderByView.findViewById(R.id.hot_car_list);
	}

	/**
	 * 对车源进行过滤的时候用到，主要用来设置参数模型
	 * 
	 * @param carCertificationType
	 */
	public void setCarCertificationType(int carCertificationType) {
		// Usable in buy and regular modes only; search mode leaves this model null.
		mCarListByAnyParametersModel.setFlag(carCertificationType);
	}

	/**
	 * 对车源进行过滤的时候用到，主要用来设置参数模型
	 * 
	 * @param carSerialsId
	 */
	public void setCarSerialsId(int carSerialsId) {
		mCarListByAnyParametersModel.setBrandId(carSerialsId);
	}

	private void initData() {
		// The observer is registered before the first query and stays registered until onDestory.
		mContext.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mCarItemContentObserver);
		switch (mUseType) {
		case BUY_CAR_USE_TYPE:
			// The selection is the control's mSql string with the model's orderId value appended,
			// and it has no selection arguments.
			mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null,
					mCarSourceDataControl.mSql + mCarListByAnyParametersModel.getValue("orderId"), null, null);

			mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
			mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
			break;

		case SEARCH_CAR_USE_TYPE:
			mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null,
					mSearchCarDataControl.mSql + mCarSourceParamsModel.getValue("orderId"), null, null);

			mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
			mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
			break;

		case COMMON_PRICE_COMMON_USE_TYPE:
			mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null,
					mCommonCarTypeDataControl.mSql + mCarListByAnyParametersModel.getValue("orderId"), null, null);

			mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
			mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
			break;
		}
	}

	private void setListener() {
		mCarResourceOrderByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position includes the list's header row, so one is subtracted: tapping the
				// first car gives position 1 and adapter item 0.
				CarItem carItem = mCarResourceAdapter.getItem(position - 1);
				if (carItem != null) {
					Intent intent = new Intent(mContext, CarDetailMainActivity.class);
					// The detail screen gets the row converted to a car model plus the buy-tab
					// title as its "up" label.
					intent.putExtra("carModel", ModelChangeUtil.getCarModel(carItem));
					intent.putExtra("up", mContext.getString(R.string.main_buy_tab));
					mContext.startActivity(intent);
				}
			}
		});

		mCarResourceOrderByListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// False is passed because the user has already pulled the header, so the list is
				// already in its refreshing state.
				switch (mUseType) {
				case BUY_CAR_USE_TYPE:
					asyncGetCarSourceDataForRefresh(false);
					break;

				case SEARCH_CAR_USE_TYPE:
					asyncSearchResultDataForRefresh(false);
					break;

				case COMMON_PRICE_COMMON_USE_TYPE:
					asyncGetCommonPriceCommonCarTypeForRefresh(false);
					break;

				default:
					break;
				}

			}

			@Override
			public void onLoadMore() {
				switch (mUseType) {
				case BUY_CAR_USE_TYPE:
					// The page is raised and written into the parameter model before the request;
					// the failure callbacks undo this.
					mIndex++;
					mCarListByAnyParametersModel.setPageIndex(mIndex);
					asyncGetCarSourceDataForLoad();
					break;

				case SEARCH_CAR_USE_TYPE:
					// Search mode keeps the page only in mIndex and passes it to the control as an
					// argument.
					mIndex++;
					asyncSearchResultDataForLoad();
					break;

				case COMMON_PRICE_COMMON_USE_TYPE:
					mIndex++;
					mCarListByAnyParametersModel.setPageIndex(mIndex);
					asyncGetCommonPriceCommonCarTypeForLoad();
					break;

				default:
					break;
				}
			}
		});
	}

	public void onDestory() {
		// Observer and cursor outlive the view unless this is called; a cursor that is already
		// closed is left alone.
		mContext.getContentResolver().unregisterContentObserver(mCarItemContentObserver);
		if (mCarResouceCursor != null && !mCarResouceCursor.isClosed()) {
			mCarResouceCursor.close();
		}
	}

	public View getView() {
		return mCarResourceOrderByView;
	}

	/**
	 * Set only in regular price and regular type mode.
	 */
	private CommonPriceCommonCarTypeDataControl mCommonCarTypeDataControl;

	/**
	 * 下拉刷新用的
	 * 
	 * @param isLoading
	 */
	public void asyncGetCommonPriceCommonCarTypeForRefresh(boolean isLoading) {

		// True is for refreshes started from code: refresh() shows the header as if the user had
		// pulled.
		if (isLoading) {
			mCarResourceOrderByListView.refresh();
		}

		// Refresh always restarts from page 1, so a later load-more continues from page 2.
		mIndex = 1;
		mCarListByAnyParametersModel.setPageIndex(mIndex);
		mCommonCarTypeDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {

			@Override
			public void onGetDataSuccessEnd(Integer count) {
				mCarResourceOrderByListView.updateRefreshTime();
				mCarResourceOrderByListView.stopRefresh();
				// A page of fewer than 20 rows is taken as the last one: 12 rows turns
				// pull-to-load off, while 20 rows keeps it on.
				if (count < 20) {
					mCarResourceOrderByListView.setPullLoadEnable(false);
					// With no rows there may be no change for the observer to report, so the
					// adapter is redrawn here.
					if (count == 0 && mCarResourceAdapter != null) {
						mCarResourceAdapter.notifyDataSetChanged();
					}
				} else {
					mCarResourceOrderByListView.setPullLoadEnable(true);
				}
				// 下拉刷新的时候把位置移到header那里去，数据再次刷新好
				mCarResourceOrderByListView.setSelectionAfterHeaderView();
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer count) {
				// On failure a toast is shown, and the page index and load-more setting are left
				// as they were.
				mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
				mCarResourceOrderByListView.stopRefresh();
			}
		}, mCarListByAnyParametersModel);
	}

	public void asyncGetCommonPriceCommonCarTypeForLoad() {

		mCommonCarTypeDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {

			@Override
			public void onGetDataSuccessEnd(Integer count) {
				mCarResourceOrderByListView.stopLoadMore();
				if (count < 20) {
					mCarResourceOrderByListView.setPullLoadEnable(false);
				} else {
					mCarResourceOrderByListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer count) {
				// Rolls back the page raised by onLoadMore: at page 3 a pull raises it to 4, and a
				// failure returns it to 3 so the next pull asks for 4 again.
				mIndex--;
				mCarListByAnyParametersModel.setPageIndex(mIndex);
				mCarResourceOrderByListView.stopLoadMore();
			}
		}, mCarListByAnyParametersModel);
	}

	/**
	 * Only for buy and regular modes, where this parameter model exists.
	 */
	public void setCommonPrice(float price) {
		mCarListByAnyParametersModel.setPrice(price);
	}

	/**
	 * 上拉加载异步
	 */
	public void asyncGetCarSourceDataForLoad() {

		// Same flow as the regular-mode load: result counts of fewer than 20 end paging, and a
		// failure rolls the page back.
		mCarSourceDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {

			@Override
			public void onGetDataSuccessEnd(Integer count) {
				mCarResourceOrderByListView.stopLoadMore();
				if (count < 20) {
					mCarResourceOrderByListView.setPullLoadEnable(false);
				} else {
					mCarResourceOrderByListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer count) {
				mIndex--;
				mCarListByAnyParametersModel.setPageIndex(mIndex);
				mCarResourceOrderByListView.stopLoadMore();
			}
		}, mCarListByAnyParametersModel);
	}

	/**
	 * 下拉刷新用的
	 * 
	 * @param isLoading
	 */
	public void asyncGetCarSourceDataForRefresh(boolean isLoading) {
		// Like the regular-mode refresh, but the page is reset before refresh() is called; both
		// happen before the request is sent.
		mIndex = 1;
		mCarListByAnyParametersModel.setPageIndex(mIndex);

		if (isLoading) {
			mCarResourceOrderByListView.refresh();
		}

		mCarSourceDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {

			@Override
			public void onGetDataSuccessEnd(Integer count) {
				mCarResourceOrderByListView.updateRefreshTime();
				mCarResourceOrderByListView.stopRefresh();
				if (count < 20) {
					mCarResourceOrderByListView.setPullLoadEnable(false);
					if (count == 0 && mCarResourceAdapter != null) {
						mCarResourceAdapter.notifyDataSetChanged();
					}
				} else {
					mCarResourceOrderByListView.setPullLoadEnable(true);
				}
				// 下拉刷新的时候把位置移到header那里去，数据再次刷新好
				mCarResourceOrderByListView.setSelectionAfterHeaderView();
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer count) {
				mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
				mCarResourceOrderByListView.stopRefresh();
			}
		}, mCarListByAnyParametersModel);
	}

	/**
	 * The three search-mode fields, set only when the instance is built with SEARCH_CAR_USE_TYPE.
	 */
	private SearchCarDataControl mSearchCarDataControl;
	private SearchCarResultActivity mSearchCarResultActivity;
	private SearchParametersModel mCarSourceParamsModel;

	/**
	 * 上拉加载更多
	 */
	public void asyncSearchResultDataForLoad() {

		mSearchCarDataControl.getSearchCarResultForLoad(new OnGetDataListener<Integer>() {

			@Override
			public void onGetDataSuccessEnd(Integer count) {
				mCarResourceOrderByListView.stopLoadMore();
				if (count < 20) {
					mCarResourceOrderByListView.setPullLoadEnable(false);
				} else {
					mCarResourceOrderByListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer count) {
				// Only mIndex is rolled back, because search paging never writes the page into a
				// parameter model.
				mIndex--;
				mCarResourceOrderByListView.stopLoadMore();
			}
		}, mSearchCarResultActivity.getKeyWords(), mCarSourceParamsModel, mIndex);
	}

	/**
	 * 下拉刷新
	 * 
	 * @param isLoading
	 */
	public void asyncSearchResultDataForRefresh(boolean isLoading) {

		// The refresh request does not take a page; the reset matters for the next load-more,
		// which sends mIndex.
		mIndex = 1;

		if (isLoading) {
			mCarResourceOrderByListView.refresh();
		}

		// Unlike the other refreshes, a successful search refresh does not move the selection back
		// to the header.
		mSearchCarDataControl.getSearchCarResultForRefresh(new OnGetDataListener<Integer>() {

			@Override
			public void onGetDataSuccessEnd(Integer count) {
				mCarResourceOrderByListView.updateRefreshTime();
				mCarResourceOrderByListView.stopRefresh();
				if (count < 20) {
					mCarResourceOrderByListView.setPullLoadEnable(false);
					if (count == 0 && mCarResourceAdapter != null) {
						mCarResourceAdapter.notifyDataSetChanged();
					}
				} else {
					mCarResourceOrderByListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer count) {
				mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
				mCarResourceOrderByListView.stopRefresh();
			}
		}, mSearchCarResultActivity.getKeyWords(), mCarSourceParamsModel);
	}

	/**
	 * 处理onActivityResult返回的筛选条件，对车源进行筛选
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @param buyCarCommonParamsModel
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data,
			BuyCarCommonParamsModel buyCarCommonParamsModel) {
		// Only a RESULT_OK with request code 1 in buy mode and a non-null params model changes
		// anything, and only the parameter model is updated: no reload is started here.
		if (resultCode == Activity.RESULT_OK) {
			switch (mUseType) {
			case BUY_CAR_USE_TYPE:
				if (requestCode == 1 && buyCarCommonParamsModel != null) {
					mCarListByAnyParametersModel.setCountry(buyCarCommonParamsModel.getCountryId());

					mCarListByAnyParametersModel.setColorId(buyCarCommonParamsModel.getCarColor());
					mCarListByAnyParametersModel.setCarType(buyCarCommonParamsModel.getCarType());

					// A price id of zero or below selects the custom low–high range; a positive id
					// selects a preset price.
					if (buyCarCommonParamsModel.getPriceId() <= 0) {
						mCarListByAnyParametersModel.setPriceLp(buyCarCommonParamsModel.getLpPrice(),
								buyCarCommonParamsModel.getHpPrice());
					} else {
						mCarListByAnyParametersModel.setPrice(buyCarCommonParamsModel.getPriceId());
					}

					mCarListByAnyParametersModel.setCarAge(buyCarCommonParamsModel.getAgeId());
					mCarListByAnyParametersModel.setCARLEVELID(buyCarCommonParamsModel.getCarLevelId());
					mCarListByAnyParametersModel.setExhaust(buyCarCommonParamsModel.getExhaustId());
					mCarListByAnyParametersModel.setGbx(buyCarCommonParamsModel.getGbxId());
					mCarListByAnyParametersModel.setCarMile(buyCarCommonParamsModel.getMileId());
					mCarListByAnyParametersModel.setPic(buyCarCommonParamsModel.getIsHavePic());
					mCarListByAnyParametersModel.setVideo(buyCarCommonParamsModel.getIsHaveVideo());

					// With a positive sid the brand is set and mbid cleared to 0; otherwise the
					// brand gets the non-positive sid and mbid takes the params' bid.
					if (buyCarCommonParamsModel.getSid() > 0) {
						mCarListByAnyParametersModel.setBrandId(buyCarCommonParamsModel.getSid());
						mCarListByAnyParametersModel.setMbid(0);
					} else {
						mCarListByAnyParametersModel.setBrandId(buyCarCommonParamsModel.getSid());
						mCarListByAnyParametersModel.setMbid(buyCarCommonParamsModel.getBid());
					}
				}
				break;

			// Search and regular modes ignore filter results.
			default:
				break;
			}
		}
	}
}
