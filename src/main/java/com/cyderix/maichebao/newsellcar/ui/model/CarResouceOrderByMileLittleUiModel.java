/*
 * Builds and drives one paged car list whose data source depends on a use type: plain car source,
 * keyword search results, or common-price cars. The constructor picks the data control and request
 * parameters for that type, inflates the layout, then binds a CarItem content-provider cursor to
 * the list. Pull-to-refresh and load-more go to the async method for the type, and each callback
 * updates the list's refresh and load-more state. A ContentObserver on the CarItem URI requeries
 * the cursor when rows change. onDestory must be called to unregister that observer and close the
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
 * 车源页界面列表模块
 *
 */
public class CarResouceOrderByMileLittleUiModel {

    /**
     * Use-type constants; the value passed to the constructor fixes which control, parameter model
     * and query branch this instance uses for its whole life.
     */
    public static final int BUY_CAR_USE_TYPE = 1;//车源
    public static final int SEARCH_CAR_USE_TYPE = 2;//搜索车源
    public static final int COMMON_PRICE_COMMON_USE_TYPE = 3;//普通价格的普通车源
    /**
     * Request parameters used only in search mode; the other two modes use
     * mCarListByAnyParametersModel instead, so each mode leaves the other model null.
     */
    private SearchParametersModel mCarSourceParamsModel;
    private int mUseType = BUY_CAR_USE_TYPE;
    private Context mContext;
    private BaseActivity mActivity;
    private XListView mCarResourceOrderByListView;
    private View mCarResourceOrderByView;
    private CarSourceDataControl mCarSourceDataControl;
    private SearchCarDataControl mSearchCarDataControl;
    private CommonPriceCommonCarTypeDataControl mCommonCarTypeDataControl;
    private CarItemCursorAdapter mCarResourceAdapter;
    /**
     * Page number of the last page requested: refresh resets it to 1, load more raises it before
     * the request, and a failed load lowers it again.
     */
    private int mIndex = 1;
    private Cursor mCarResouceCursor;
    private CarListByAnyParametersModel mCarListByAnyParametersModel;
    private SearchCarResultActivity mSearchCarResultActivity;
    /**
     * The Handler is created on the thread that builds this object, so onChange runs on that
     * thread's looper.
     */
    private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Requery reloads the rows the data controls write into the CarItem provider, and
            // notifyDataSetChanged makes the list redraw them; both are null-checked because the
            // observer is registered before the cursor and adapter exist.
            if (null != mCarResouceCursor)
                mCarResouceCursor.requery();//重新加载
            if (null != mCarResourceAdapter)
                mCarResourceAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Any useType other than the three constants leaves every control and model null, so the query
     * switch and the refresh and load-more handlers then do nothing.
     */
    public CarResouceOrderByMileLittleUiModel(Context context, BaseActivity activity, int useType) {
        mContext = context;
        mActivity = activity;
        mUseType = useType;
        mCarResourceOrderByView = LayoutInflater.from(context).inflate(R.layout.buy_car_resource_order_by, null);

        switch (mUseType){
            case BUY_CAR_USE_TYPE:
                mCarSourceDataControl = new CarSourceDataControl(context, activity);
                mCarListByAnyParametersModel=new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                mCarListByAnyParametersModel.setCustomOrderId(4);

                break;

            case SEARCH_CAR_USE_TYPE:
                // In search mode the activity must be a SearchCarResultActivity, or this cast
                // throws ClassCastException; its keywords are read for every search request.
                mSearchCarResultActivity = (SearchCarResultActivity) activity;
                mSearchCarDataControl = new SearchCarDataControl(context, activity);
                mCarSourceParamsModel = new SearchParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                mCarSourceParamsModel.setOrderId("2");
                mCarSourceParamsModel.setOrderType("1");


                break;
            case COMMON_PRICE_COMMON_USE_TYPE:
                mCommonCarTypeDataControl = new CommonPriceCommonCarTypeDataControl(context, activity);
                mCarListByAnyParametersModel=new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                mCarListByAnyParametersModel.setCustomOrderId(4);
                break;
        }

        // Order matters: initUi must find the list before initData sets its adapter, and
        // setListener uses that adapter in its click handler.
        initUi();
        initData();
        setListener();
    }


    /**
     * Returns null in search mode, where this model is never created.
     */
    public CarListByAnyParametersModel getCarListByAnyParametersModel() {
        return mCarListByAnyParametersModel;
    }

    private void initUi() {
        mCarResourceOrderByListView = (XListView) mCarResourceOrderByView.findViewById(R.id.hot_car_list);

    }

    /**
     * Only usable in buy or common-price mode, since it writes to mCarListByAnyParametersModel.
     */
    public void setCarCertificationType(int type) {
        mCarListByAnyParametersModel.setFlag(type);
    }

    public void setCarSerialsId(int id) {
        mCarListByAnyParametersModel.setBrandId(id);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //注册内容观察者
        mContext.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mCarItemContentObserver);
        // Each branch queries CarItem with a selection made by appending the model's "orderId"
        // value to the control's mSql, then wraps the cursor in a CarItemCursorAdapter on the
        // list.
        switch (mUseType) {
            case BUY_CAR_USE_TYPE:
                mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, mCarSourceDataControl.mSql+mCarListByAnyParametersModel.getValue("orderId"), null, null);

                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);

                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);

                break;
            case SEARCH_CAR_USE_TYPE:
                mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, mSearchCarDataControl.mSql +mCarSourceParamsModel.getValue("orderId"), null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
            case COMMON_PRICE_COMMON_USE_TYPE:
                mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, mCommonCarTypeDataControl.mSql+mCarListByAnyParametersModel.getValue("orderId"), null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
        }
    }

    private void setListener() {
        //列表项点击
        mCarResourceOrderByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is taken as the list header, so row 1 maps to adapter item 0; a null
                // item starts no detail screen.
                CarItem item = mCarResourceAdapter.getItem(position - 1);
                if (item != null) {
                    Intent intent = new Intent(mContext, CarDetailMainActivity.class);
                    intent.putExtra("carModel", ModelChangeUtil.getCarModel(item));
                    intent.putExtra("up", mContext.getString(R.string.main_buy_tab));
                    mContext.startActivity(intent);
                }
            }
        });
        //下拉刷新和加载更多监听
        mCarResourceOrderByListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // false means the list's own pull gesture already shows the refreshing state, so
                // refresh() is not called again.
                switch (mUseType) {
                    case BUY_CAR_USE_TYPE:
                        asyncGetCarSourceForRefresh(false);
                        break;
                    case SEARCH_CAR_USE_TYPE:
                        asyncSearchResultDataForRefresh(false);

                        break;
                    case COMMON_PRICE_COMMON_USE_TYPE:
                        asyncGetCommonPriceCommonCarTypeForRefresh(false);

                        break;
                }

            }

            @Override
            public void onLoadMore() {
                switch (mUseType) {
                    case BUY_CAR_USE_TYPE:
                        // The page is raised before the request; if it fails, the load method's
                        // error callback lowers it back.
                        mIndex++;
                        mCarListByAnyParametersModel.setPageIndex(mIndex);
                        asyncGetCarSourceForLoad();

                        break;
                    case SEARCH_CAR_USE_TYPE:
                        mIndex++;
                        // Search mode does not store the page in a model;
                        // asyncSearchResultDataForLoad passes mIndex to the control as an
                        // argument.
                        asyncSearchResultDataForLoad();

                        break;
                    case COMMON_PRICE_COMMON_USE_TYPE:
                        mIndex++;
                        mCarListByAnyParametersModel.setPageIndex(mIndex);

                        asyncGetCommonPriceCommonCarTypeForLoad();
                        break;
                }
            }
        });

    }

    public void onDestory() {
        // Stops further requery calls and releases the cursor; the isClosed check lets this run
        // more than once.
        mContext.getContentResolver().unregisterContentObserver(mCarItemContentObserver);
        if (mCarResouceCursor != null && !mCarResouceCursor.isClosed())
            mCarResouceCursor.close();
    }

    public View getView() {
        return mCarResourceOrderByView;
    }

    /**
     * 通用车源为下拉刷新
     */
    public void asyncGetCommonPriceCommonCarTypeForRefresh(boolean isLoading) {
        // true is for calls from code rather than a pull gesture, so the list shows its refreshing
        // header.
        if (isLoading)
            mCarResourceOrderByListView.refresh();
        mIndex = 1;
        mCarListByAnyParametersModel.setPageIndex(mIndex);

        mCommonCarTypeDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer length) {
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                // A page is treated as full at 20 rows: 20 or more keeps load more on, while for
                // example 7 rows means the last page and load more is turned off.
                if (length < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    // With 0 rows the observer may never fire, so the adapter is told directly to
                    // redraw the now empty list.
                    if (length == 0) {
                        if (mCarResourceAdapter != null)
                            mCarResourceAdapter.notifyDataSetChanged();//下拉刷新时，没有数据了，需要刷新一下
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
                // Scrolls back to the first data row below the header once a refresh has finished.
                mCarResourceOrderByListView.setSelectionAfterHeaderView();

            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer ret) {
                // A failed refresh keeps the list as it was and only shows a toast; mIndex stays
                // at 1.
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();

            }
        }, mCarListByAnyParametersModel);
    }
    /**
     * 通用车源为加载更多
     */
    public void asyncGetCommonPriceCommonCarTypeForLoad() {
        mCommonCarTypeDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer length) {
                mCarResourceOrderByListView.stopLoadMore();
                if (length < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer ret) {
                // Undoes the increment from onLoadMore, so if page 3 fails mIndex and the model go
                // back to 2 and the next load asks for page 3 again.
                mIndex--;
                mCarListByAnyParametersModel.setPageIndex(mIndex);
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * Like the other setters it changes only the stored parameters; the new price is sent with the
     * next refresh or load.
     */
    public void setCommonPrice(float price) {
        mCarListByAnyParametersModel.setPrice(price);
    }

    /**
     * 购车  加载更多
     */
    public void asyncGetCarSourceForLoad() {
        // Sends the parameter model, whose page index onLoadMore has already raised, to the
        // car-source control.
        mCarSourceDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {
            /**
             * 获取数据成功
             */
            @Override
            public void onGetDataSuccessEnd(Integer length) {
                mCarResourceOrderByListView.stopLoadMore();
                if (length < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer ret) {
                mIndex--;
                mCarListByAnyParametersModel.setPageIndex(mIndex);
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * 购车  刷新
     */
    public void asyncGetCarSourceForRefresh(boolean isLoading) {
        // Here the page is reset before the refreshing header is shown; the common-price refresh
        // does the same steps in the opposite order, with the same result.
        mIndex = 1;
        mCarListByAnyParametersModel.setPageIndex(mIndex);
        if (isLoading)
            mCarResourceOrderByListView.refresh();
        mCarSourceDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {
            /**
             * 获取数据成功
             */
            @Override
            public void onGetDataSuccessEnd(Integer length) {
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                if (length < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    if (length == 0) {
                        if (mCarResourceAdapter != null)
                            mCarResourceAdapter.notifyDataSetChanged();//下拉刷新时，没有数据了，需要刷新一下
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
                mCarResourceOrderByListView.setSelectionAfterHeaderView();
            }


            @Override
            public void onGetDataFailEnd(Exception e, Integer ret) {
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();
            }
        }, mCarListByAnyParametersModel);
    }


    /**
     * 搜索车源  加载更多
     */
    public void asyncSearchResultDataForLoad() {
        // The control gets the search activity's current keywords, the search parameters and
        // mIndex, which onLoadMore has already raised.
        mSearchCarDataControl.getSearchCarResultForLoad(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer length) {
                mCarResourceOrderByListView.stopLoadMore();
                if (length < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer ret) {
                // Only mIndex is rolled back, because in search mode the page travels as an
                // argument and not inside the model.
                mIndex--;
                mCarResourceOrderByListView.stopLoadMore();

            }
        }, mSearchCarResultActivity.getKeyWords(), mCarSourceParamsModel, mIndex);
    }

    /**
     * 搜索车源  刷新更多
     */
    public void asyncSearchResultDataForRefresh(boolean isLoading) {
        // Unlike load more, the search refresh call is given no page number; only mIndex is reset
        // to 1 for the load-more calls that follow.
        mIndex = 1;
        if (isLoading)
            mCarResourceOrderByListView.refresh();
        mSearchCarDataControl.getSearchCarResultForRefresh(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer length) {
                // Apart from not scrolling to the first row, the search success handling matches
                // the other refresh callbacks.
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                if (length < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    if (length == 0) {
                        if (mCarResourceAdapter != null)
                            mCarResourceAdapter.notifyDataSetChanged();//下拉刷新时，没有数据了，需要刷新一下
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer ret) {
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();


            }
        }, mSearchCarResultActivity.getKeyWords(), mCarSourceParamsModel);
    }


    /**
     * 选车页面返回处理
     *
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, BuyCarCommonParamsModel model) {
        // Only a RESULT_OK return in buy mode with request code 1 and a non-null model changes the
        // filters; every other case is ignored and nothing is fetched here.
        if (resultCode == Activity.RESULT_OK) {
            switch (mUseType) {
                case BUY_CAR_USE_TYPE://购车
                    if (requestCode == 1) {
                        if (model != null) {
                            mCarListByAnyParametersModel.setCountry(model.getCountryId());
                            mCarListByAnyParametersModel.setColorId(model.getCarColor());
                            mCarListByAnyParametersModel.setCarType(model.getCarType());
                            // A price id of 0 or less means no fixed price band, so the low and
                            // high price range is used; a positive id sets that price band
                            // instead.
                            if (model.getPriceId() <= 0)
                                //如果固定价格单位为0
                                mCarListByAnyParametersModel.setPriceLp(model.getLpPrice(), model.getHpPrice());
                            else
                                mCarListByAnyParametersModel.setPrice(model.getPriceId());
                            mCarListByAnyParametersModel.setCarAge(model.getAgeId());
                            mCarListByAnyParametersModel.setCARLEVELID(model.getCarLevelId());
                            mCarListByAnyParametersModel.setExhaust(model.getExhaustId());
                            mCarListByAnyParametersModel.setGbx(model.getGbxId());
                            mCarListByAnyParametersModel.setCarMile(model.getMileId());
                            mCarListByAnyParametersModel.setPic(model.getIsHavePic());
                            mCarListByAnyParametersModel.setVideo(model.getIsHaveVideo());

                            // Brand id always takes the sid; when sid is positive mbid is cleared
                            // to 0, and otherwise mbid takes the model's bid, so sid 0 with bid 12
                            // filters by bid 12 alone.
                            if (model.getSid()>0){
                                mCarListByAnyParametersModel.setBrandId(model.getSid());
                                mCarListByAnyParametersModel.setMbid(0);
                            }else{
                                mCarListByAnyParametersModel.setBrandId(model.getSid());
                                mCarListByAnyParametersModel.setMbid(model.getBid());
                            }
                        }
                    }

                    break;
            }
        }
    }
}
