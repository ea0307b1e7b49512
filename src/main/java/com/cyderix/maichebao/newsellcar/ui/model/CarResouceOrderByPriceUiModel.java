/*
 * Builds a pull-to-refresh car list backed by a cursor over the CarItem content URI, in one of
 * three modes chosen at construction: all listed cars, keyword search results, or cars for a
 * common price. The mode decides which data control fetches pages and which parameter model
 * carries filters, order and page index. The other mode's objects stay null. Refresh resets the
 * page counter to 1, load-more advances it, and each fetch callback stops the list's spinner and
 * turns further loading on or off from the returned count. A content observer requeries the cursor
 * whenever CarItem data changes, and onDestory must be called to unregister it and close the
 * cursor.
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
 * Description: 资源列表排序Model
 */

public class CarResouceOrderByPriceUiModel {

    /**
     * Used for inflating the layout, for the content resolver and for starting the detail
     * activity.
     */
    private Context mContext;
    /**
     * Filter, order and page parameters for BUY_CAR and COMMON_PRICE modes. It is null in search
     * mode, so the setters that touch it work only in those two modes.
     */
    private CarListByAnyParametersModel mCarListByAnyParametersModel;
    /**
     * Fetcher for BUY_CAR mode only; its mSql supplies the start of the cursor's selection.
     */
    private CarSourceDataControl mCarSourceDataControl;
    private View mCarResourceOrderByView;
    /**
     * One of the three *_USE_TYPE constants; any other value leaves every control, parameter model
     * and the adapter unset.
     */
    private int mUseType = BUY_CAR_USE_TYPE;

    /**
     * Current page number, starting at 1. It is reset to 1 on refresh, incremented before each
     * load-more, and decremented back when a load fails.
     */
    private int mIndex = 1;

    /**
     * Host activity, used for failure toasts; in search mode it is also cast to
     * SearchCarResultActivity.
     */
    private BaseActivity mActivity;

    private CarItemCursorAdapter mCarResourceAdapter;
    /**
     * Cursor over the CarItem rows shown by the adapter; the observer requeries it and onDestory
     * closes it.
     */
    private Cursor mCarResouceCursor;
    /**
     * List widget with pull-to-refresh and load-more; setListener makes its callbacks dispatch on
     * mUseType.
     */
    private XListView mCarResourceOrderByListView;
    /**
     * The same object as mActivity, set only in search mode so the search keywords can be read.
     */
    private SearchCarResultActivity mSearchCarResultActivity;
    /**
     * 从全部社会来源车数据跳转过来
     */
    public static final int BUY_CAR_USE_TYPE = 1;
    /**
     * 从全网搜车结果跳转过来
     */
    public static final int SEARCH_CAR_USE_TYPE = 2;
    /**
     * 从价格换车款跳转过来
     */
    public static final int COMMON_PRICE_COMMON_USE_TYPE = 3;
    /** 搜车数据获取类 */
    private SearchCarDataControl mSearchCarDataControl;
    /** 价格换车款Model */
    private CommonPriceCommonCarTypeDataControl mCommonCarTypeDataControl;
    /**
     * Sort order written into the list model's custom order id; starts at 2.
     */
    private int mOrderTypeForCarResouce = 2;
    /**
     * Sort order for search mode, kept as a string in the search model's order type; starts at
     * "1".
     */
    private String mOrderTypeForSearch = "1";
    /**
     * Search parameters, created only in search mode.
     */
    private SearchParametersModel mCarSourceParamsModel;

    /**
     * @param useType：数据使用类型，1：数据通过社会车源数据获得，2：数据通过搜车结果数据获得，3：数据通过价格换车款数据获得
     */
    public CarResouceOrderByPriceUiModel(Context context, BaseActivity activity, int useType) {
        mContext = context;
        mActivity = activity;
        mUseType = useType;
        // Inflated with a null parent, so the caller must attach the view returned by getView().
        mCarResourceOrderByView = LayoutInflater.from(mContext).inflate(R.layout.buy_car_resource_order_by, null);
        // Creates only the objects the mode needs; both parameter models are seeded with the same
        // city name, city id and pid from CityUtil.
        switch (mUseType) {
            case BUY_CAR_USE_TYPE: {
                mCarSourceDataControl = new CarSourceDataControl(mContext, mActivity);
                mCarListByAnyParametersModel = new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(),
                        CityUtil.getBuyCarCityId(),
                        CityUtil.getBuyCarPid());
                mCarListByAnyParametersModel.setCustomOrderId(mOrderTypeForCarResouce);
                break;
            }
            case SEARCH_CAR_USE_TYPE: {
                mSearchCarResultActivity = (SearchCarResultActivity) mActivity;
                mSearchCarDataControl = new SearchCarDataControl(mContext, mActivity);
                mCarSourceParamsModel = new SearchParametersModel(CityUtil.getBuyCarCityName(),
                        CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                // The search model gets a fixed order id of "1" and a separate order type;
                // initData reads the order id back when building the query.
                mCarSourceParamsModel.setOrderId("1");
                mCarSourceParamsModel.setOrderType(mOrderTypeForSearch);
                break;
            }
            case COMMON_PRICE_COMMON_USE_TYPE: {
                mCommonCarTypeDataControl = new CommonPriceCommonCarTypeDataControl(mContext, mActivity);
                mCarListByAnyParametersModel = new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(),
                        CityUtil.getBuyCarCityId(),
                        CityUtil.getBuyCarPid());
                mCarListByAnyParametersModel.setCustomOrderId(mOrderTypeForCarResouce);
                break;
            }
            default:
                break;
        }
        // Order matters: initUi finds the list view, and initData then attaches the adapter to it
        // while setListener registers its callbacks.
        initUi();
        initData();
        setListener();
    }

    /**
     * Returns null in search mode.
     */
    public CarListByAnyParametersModel getCarListByAnyParametersModel() {
        return mCarListByAnyParametersModel;
    }

    private void initUi() {
        mCarResourceOrderByListView = (XListView) mCarResourceOrderByView.findViewById(R.id.hot_car_list);
    }

    public int getOrderTypeForCarResouce() {
        return mOrderTypeForCarResouce;
    }

    /**
     * Needs the list model, so it applies only in BUY_CAR and COMMON_PRICE modes; the price is
     * used from the next fetch.
     */
    public void setCommonPrice(float price) {
        mCarListByAnyParametersModel.setPrice(price);
    }

    /**
     * Updates the stored value and the model together, so getOrderTypeForCarResouce and the next
     * fetch agree.
     */
    public void setOrderTypeForCarResouce(int orderType) {
        mOrderTypeForCarResouce = orderType;
        mCarListByAnyParametersModel.setCustomOrderId(orderType);
    }

    public String getOrderTypeForSearch() {
        return mOrderTypeForSearch;
    }

    /**
     * Needs mCarSourceParamsModel, which exists only in search mode.
     */
    public void setOrderTypeForSearch(String orderTypeForSearch) {
        mOrderTypeForSearch = orderTypeForSearch;
        mCarSourceParamsModel.setOrderType(orderTypeForSearch);
    }

    /**
     * 设置认证类型
     * 
     * @param carCertificationType
     */
    public void setCarCertificationType(int carCertificationType) {
        // Writes the list model's flag field; it takes effect on the next fetch.
        mCarListByAnyParametersModel.setFlag(carCertificationType);
    }

    /**
     * 设置车系
     * 
     * @param carSerialsId 车系ID
     */
    public void setCarSerialsId(int carSerialsId) {
        // Sets the list model's brand id, the same field onActivityResult fills from the filter's
        // sid.
        mCarListByAnyParametersModel.setBrandId(carSerialsId);
    }

    private void initData() {
        // The observer watches only the exact CarItem URI, not its descendants (false), and stays
        // registered until onDestory.
        mContext.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mCarItemContentObserver);
        switch (mUseType) {
            case BUY_CAR_USE_TYPE:
                // The selection string is the control's mSql followed by the model's "orderId"
                // value. No selection args or sort order are passed, so the concatenated string is
                // the whole query condition.
                mCarResouceCursor =
                        mContext.getContentResolver().query(CarItem.getContentUri(), null, mCarSourceDataControl.mSql
                                + mCarListByAnyParametersModel.getValue("orderId"),
                                null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                // Each known mode binds its own adapter; in an unknown mode the list gets no
                // adapter.
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
            case SEARCH_CAR_USE_TYPE:
                mCarResouceCursor =
                        mContext.getContentResolver().query(CarItem.getContentUri(), null, mSearchCarDataControl.mSql
                                + mCarSourceParamsModel.getValue("orderId"),
                                null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
            case COMMON_PRICE_COMMON_USE_TYPE:
                mCarResouceCursor =
                        mContext.getContentResolver().query(CarItem.getContentUri(), null,
                                mCommonCarTypeDataControl.mSql
                                        + mCarListByAnyParametersModel.getValue("orderId"),
                                null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
            default:
                break;
        }
    }

    private void setListener() {
        mCarResourceOrderByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                // The list places a header row at position 0 before the adapter rows, so
                // subtracting 1 gives the adapter row: a tap at position 3 reads item 2.
                CarItem carItem = mCarResourceAdapter.getItem(position - 1);
                // If getItem yields null, the tap is ignored.
                if (carItem != null) {
                    Intent carDetailIntent = new Intent(mContext, CarDetailMainActivity.class);
                    // The detail screen gets the row converted to a car model, plus the buy tab's
                    // title as its "up" label.
                    carDetailIntent.putExtra("carModel", ModelChangeUtil.getCarModel(carItem));
                    carDetailIntent.putExtra("up", mContext.getString(R.string.main_buy_tab));
                    mContext.startActivity(carDetailIntent);
                }
            }
        });
        mCarResourceOrderByListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down passes false because the list already shows its refresh header;
                // outside callers pass true to make the list show it first.
                switch (mUseType) {
                    case BUY_CAR_USE_TYPE:
                        asyncGetCarSourceForRefresh(false);
                        break;
                    case SEARCH_CAR_USE_TYPE:
                        asyncSearchResultDataForRefresh(false);
                        break;
                    case COMMON_PRICE_COMMON_USE_TYPE: {
                        asyncGetCommonPriceCommonCarTypeForRefresh(false);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                switch (mUseType) {
                    case BUY_CAR_USE_TYPE: {
                        // The page index goes up before the request. If the load fails, the
                        // callback steps it back so a retry asks for the same page: if page 2
                        // fails, mIndex returns to 1 and the next pull asks for 2 again.
                        mIndex++;
                        mCarListByAnyParametersModel.setPageIndex(mIndex);
                        asyncGetCarSourceDataForLoad();
                        break;
                    }
                    case SEARCH_CAR_USE_TYPE: {
                        // Search mode keeps the page only in mIndex and passes it as an argument,
                        // rather than writing it into a model.
                        mIndex++;
                        asyncSearchResultDataForLoad();
                        break;
                    }
                    case COMMON_PRICE_COMMON_USE_TYPE: {
                        mIndex++;
                        mCarListByAnyParametersModel.setPageIndex(mIndex);
                        asyncGetCommonPriceCommonCarTypeForLoad();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * new Handler() binds to the looper of the thread that constructs this object, so onChange
     * runs there.
     */
    private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Requery reruns the query built in initData, and the adapter then redraws from the
            // reloaded rows.
            if (mCarResouceCursor != null) {
                mCarResouceCursor.requery();
            }

            if (mCarResourceAdapter != null) {
                mCarResourceAdapter.notifyDataSetChanged();
            }
        };
    };

    /**
     * Must be called when the host goes away; until then the resolver keeps the observer, and
     * through it this object and its views, referenced.
     */
    public void onDestory() {
        mContext.getContentResolver().unregisterContentObserver(mCarItemContentObserver);
        // The isClosed check lets this run more than once without closing an already closed
        // cursor.
        if (mCarResouceCursor != null && !mCarResouceCursor.isClosed())
            mCarResouceCursor.close();
    }

    /**
     * Returns the same inflated view on every call; the constructor has already bound it and set
     * its listeners.
     */
    public View getView() {

        return mCarResourceOrderByView;
    }

    /**
     * Refresh for common price mode. It shows the header if asked, resets the page to 1 in both
     * the field and the model, then fetches with the model.
     */
    public void asyncGetCommonPriceCommonCarTypeForRefresh(boolean isLoading) {
        if (isLoading)
            mCarResourceOrderByListView.refresh();
        mIndex = 1;
        mCarListByAnyParametersModel.setPageIndex(mIndex);
        mCommonCarTypeDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer t) {
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                // t is the count the control reports for this page. A count under 20 is taken as
                // the last page, so load-more is disabled: 12 rows disables it, while 20 keeps it
                // on.
                if (t < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    // With zero rows, the adapter is notified directly so the list redraws as
                    // empty.
                    if (t == 0 && mCarResourceAdapter != null) {
                        mCarResourceAdapter.notifyDataSetChanged();
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }

                // Scrolls to the first row after the header so the new first page is in view.
                mCarResourceOrderByListView.setSelectionAfterHeaderView();
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer t) {
                // A failed refresh shows a toast and stops the header; mIndex stays at 1.
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));

                mCarResourceOrderByListView.stopRefresh();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * Expects onLoadMore to have already advanced mIndex and the model's page index.
     */
    public void asyncGetCommonPriceCommonCarTypeForLoad() {
        mCommonCarTypeDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer t) {
                mCarResourceOrderByListView.stopLoadMore();

                if (t < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer t) {
                // Undoes the increment made in onLoadMore, in both the field and the model, so the
                // next load asks for the same page again.
                mIndex--;
                mCarListByAnyParametersModel.setPageIndex(mIndex);
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * Load-more for BUY_CAR mode; it follows the same 20-row rule and the same rollback on
     * failure, but goes through CarSourceDataControl.
     */
    public void asyncGetCarSourceDataForLoad() {
        mCarSourceDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer t) {
                mCarResourceOrderByListView.stopLoadMore();

                if (t < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer t) {
                mIndex--;
                mCarListByAnyParametersModel.setPageIndex(mIndex);
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * 获取社会库存车源数据
     */
    public void asyncGetCarSourceForRefresh(boolean isLoading) {
        // Resets paging before the fetch so the first page replaces whatever was loaded before.
        mIndex = 1;
        mCarListByAnyParametersModel.setPageIndex(mIndex);
        if (isLoading)
            mCarResourceOrderByListView.refresh();
        mCarSourceDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {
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

                mCarResourceOrderByListView.setSelectionAfterHeaderView();
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer t) {
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * Passes the search activity's keywords, the search model, and mIndex, which onLoadMore has
     * already advanced.
     */
    public void asyncSearchResultDataForLoad() {
        mSearchCarDataControl.getSearchCarResultForLoad(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer t) {
                mCarResourceOrderByListView.stopLoadMore();

                if (t < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer t) {
                // Only the field is stepped back, because the page number travels as an argument
                // rather than inside the model.
                mIndex--;
                mCarResourceOrderByListView.stopLoadMore();
            }
        },
                mSearchCarResultActivity.getKeyWords(),
                mCarSourceParamsModel,
                mIndex);
    }

    /**
     * Resets only mIndex; the refresh call takes no page argument, and the control is given the
     * keywords and search model.
     */
    public void asyncSearchResultDataForRefresh(boolean isLoading) {
        mIndex = 1;
        if (isLoading)
            mCarResourceOrderByListView.refresh();
        mSearchCarDataControl.getSearchCarResultForRefresh(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer t) {
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();

                // Applies the same 20-row last-page rule as the other two modes.
                if (t < 20) {
                    if (t == 0 && mCarResourceAdapter != null) {
                        mCarResourceAdapter.notifyDataSetChanged();
                    }
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer t) {
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();
            }
        },
                mSearchCarResultActivity.getKeyWords(),
                mCarSourceParamsModel);
    }

    /**
     * 更新筛选条件
     * 
     * @param requestCode : 请求码
     * @param resultCode : 返回码
     * @param data : 返回数据，可能为空
     */
    public void onActivityResult(int requestCode,
            int resultCode,
            Intent data,
            BuyCarCommonParamsModel buyCarCommonParamsModel) {
        // Filters are applied only for a successful result in BUY_CAR mode with request code 1;
        // every other case leaves them unchanged. This method does not start a fetch, so the new
        // filters apply from the next one.
        if (resultCode == Activity.RESULT_OK) {
            switch (mUseType) {
                case BUY_CAR_USE_TYPE:
                    if (requestCode == 1) {// 筛选
                        // A null filter model leaves every filter as it was.
                        if (buyCarCommonParamsModel != null) {
                            mCarListByAnyParametersModel.setCountry(buyCarCommonParamsModel.getCountryId());
                            mCarListByAnyParametersModel.setColorId(buyCarCommonParamsModel.getCarColor());
                            mCarListByAnyParametersModel.setCarType(buyCarCommonParamsModel.getCarType());
                            // A price id of 0 or less means a custom range, so the low and high
                            // prices are set; otherwise the preset price id is used.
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
                            // A positive sid sets the brand id and clears mbid to 0. Otherwise the
                            // brand id takes the non-positive sid and mbid takes the bid.
                            if (buyCarCommonParamsModel.getSid() > 0) {
                                mCarListByAnyParametersModel.setBrandId(buyCarCommonParamsModel.getSid());
                                mCarListByAnyParametersModel.setMbid(0);
                            } else {
                                mCarListByAnyParametersModel.setBrandId(buyCarCommonParamsModel.getSid());
                                mCarListByAnyParametersModel.setMbid(buyCarCommonParamsModel.getBid());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
