/*
 * Builds the default-ordered car list used by three screens: the buy-car picker, search results,
 * and common-price/common-model lists. The useType passed to the constructor fixes which of these
 * it serves. The constructor inflates the layout, picks a data controller and parameter model for
 * that mode, then binds a CarItem cursor from the content provider to an XListView.
 * Pull-to-refresh and load-more callbacks call the matching controller and share the page counter
 * mIndex; those callbacks get only a row count, while a content observer requeries the cursor
 * whenever CarItem content changes. Owners must call onDestory to release the observer and cursor.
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
 * 选车界面中的默认排序
 */
public class CarResouceOrderByDefaultUiModel {

    /**
     * Mode values for useType; the constructor, initData, both list callbacks and onActivityResult
     * switch on them, and any other value leaves controllers, models, cursor and adapter unset.
     */
    public static final int BUY_CAR_USE_TYPE = 1;
    public static final int SEARCH_CAR_USE_TYPE = 2;
    public static final int COMMON_PRICE_COMMON_USE_TYPE = 3;
    private int mUseType = BUY_CAR_USE_TYPE; //有三种类型 1：选车界面 2：搜索结果界面 3：常见价格常见车型
    private Context mContext;
    private BaseActivity mActivity;
    private View mCarResourceOrderByView;
    private XListView mCarResourceOrderByListView;
    private Cursor mCarResouceCursor;
    private CarItemCursorAdapter mCarResourceAdapter;
    /**
     * Page number starting at 1: a refresh resets it to 1, load-more increments it before
     * fetching, and a failed load-more decrements it again (1 -> 2 -> 1).
     */
    private int mIndex = 1;
    /**
     * Set only in search mode, where it supplies the keywords for both search requests.
     */
    private SearchCarResultActivity mSearchCarResultActivity;

    //选车的数据控制器
    private CarSourceDataControl mCarSourceDataControl;

    //常见价格常见车型的数据控制做器
    private CommonPriceCommonCarTypeDataControl mCommonCarTypeDataControl;

    //选车用的加载关键字参数
    private CarListByAnyParametersModel mCarListByAnyParametersModel;

    /**
     * Search-mode controller and parameters. The search model starts with orderId "0" and
     * orderType "1", and it never receives the page number here, because load-more passes mIndex
     * as a separate argument.
     */
    private SearchCarDataControl mSearchCarDataControl;
    private SearchParametersModel mCarSourceParamsModel;  //搜索结果使用类
    /**
     * Built with a Handler created on the thread that constructs this object, so onChange arrives
     * on that thread's looper; it reruns the cursor query and redraws the adapter.
     */
    private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The observer is registered before initData assigns the cursor and adapter, and in an
            // unknown mode both stay null, hence the checks.
            if (null != mCarResouceCursor)
                mCarResouceCursor.requery();  //设置cursor的数据发生变化
            if (null != mCarResourceAdapter) {
                mCarResourceAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context {@link Context}
     */
    public CarResouceOrderByDefaultUiModel(Context context, BaseActivity activity, int useType) {
        // The steps keep a fixed order: inflate before initUi looks up the list, create the mode's
        // controller and model before initData builds its query from them, and create the list
        // view before listeners are attached.
        mContext = context;
        mActivity = activity;
        mUseType = useType;
        mCarResourceOrderByView = LayoutInflater.from(mContext).inflate(R.layout.buy_car_resource_order_by, null);
        switch (mUseType) {
            case BUY_CAR_USE_TYPE:
                mCarSourceDataControl = new CarSourceDataControl(context, activity);
                // City name, id and pid are read from CityUtil once, when this object is built,
                // and the custom order id starts at 0.
                mCarListByAnyParametersModel = new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                mCarListByAnyParametersModel.setCustomOrderId(0);
                break;
            case SEARCH_CAR_USE_TYPE:
                // If the activity is not a SearchCarResultActivity, the constructor returns here
                // after inflating. That skips initUi, initData, setListener and the first refresh,
                // so getView yields the layout with no adapter or listeners.
                if (activity instanceof SearchCarResultActivity) {
                    mSearchCarResultActivity = (SearchCarResultActivity) activity;
                    mSearchCarDataControl = new SearchCarDataControl(context,activity);
                    mCarSourceParamsModel = new SearchParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                    mCarSourceParamsModel.setOrderId("0");
                    mCarSourceParamsModel.setOrderType("1");

                } else {
                    return;
                }
                break;
            case COMMON_PRICE_COMMON_USE_TYPE:
                mCommonCarTypeDataControl = new CommonPriceCommonCarTypeDataControl(context, activity);
                mCarListByAnyParametersModel = new CarListByAnyParametersModel(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
                mCarListByAnyParametersModel.setCustomOrderId(0);
        }
        initUi();
        initData();
        setListener();
        // Runs last, once the adapter and refresh listener are in place.
        mCarResourceOrderByListView.refresh();
    }

    /**
     * Returns the live model held by this object, so a caller's changes reach the next request; it
     * is null in search mode.
     */
    public CarListByAnyParametersModel getCarListByAnyParametersModel() {
        return mCarListByAnyParametersModel;
    }


    /**
     * 初始化界面
     */
    private void initUi() {
        mCarResourceOrderByListView = (XListView) mCarResourceOrderByView.findViewById(R.id.hot_car_list);

    }

    /**
     * These three setters only write into the buy-car style model, which exists only in buy-car
     * and common-price modes. They fetch nothing, so a refresh is needed for a new value to reach
     * the list.
     */
    public void setCarCertificationType(int mCarCertificationtype){
        mCarListByAnyParametersModel.setFlag(mCarCertificationtype);
    }

    public void setCommonPrice(float mCommonPrice){
        mCarListByAnyParametersModel.setPrice(mCommonPrice);
    }

    public void setCarSerialsId(int carSerialsId){
        mCarListByAnyParametersModel.setBrandId(carSerialsId);
    }

    /**
     * 初始化数据源
     */
    private void initData() {
        // notifyForDescendants is false, so only changes notified on exactly CarItem's content URI
        // reach the observer.
        mContext.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mCarItemContentObserver);
        switch (mUseType) {
            case BUY_CAR_USE_TYPE:
                // The selection is the controller's mSql text with the model's "orderId" value
                // appended, and projection, arguments and sort order are null. The cursor is owned
                // here and closed in onDestory.
                mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, mCarSourceDataControl.mSql + mCarListByAnyParametersModel.getValue("orderId"), null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
            case SEARCH_CAR_USE_TYPE:
                // Same query shape, built from the search controller's mSql and the search model's
                // orderId.
                mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, mSearchCarDataControl.mSql + mCarSourceParamsModel.getValue("orderId"), null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
            case COMMON_PRICE_COMMON_USE_TYPE:
                mCarResouceCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, mCommonCarTypeDataControl.mSql + mCarListByAnyParametersModel.getValue("orderId"), null, null);
                mCarResourceAdapter = new CarItemCursorAdapter(mContext, mCarResouceCursor, true, false);
                mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
                break;
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        //单个item的点击事件
        mCarResourceOrderByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is shifted down by one before reading the adapter, so tapping position
                // 1 reads adapter item 0 and position 0 is treated as a row ahead of the data. A
                // null item opens nothing.
                CarItem carItem = mCarResourceAdapter.getItem(position - 1);
                if (null != carItem) {
                    Intent intent = new Intent(mContext, CarDetailMainActivity.class);
                    // The detail screen receives the row, converted by ModelChangeUtil, under
                    // "carModel", and the buy tab's label under "up".
                    intent.putExtra("carModel", ModelChangeUtil.getCarModel(carItem));
                    intent.putExtra("up", mContext.getString(R.string.main_buy_tab));
                    mContext.startActivity(intent);
                }
            }
        });
        //刷新的事件监听器
        mCarResourceOrderByListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false because the list is already in its refresh state;
                // true would call refresh() on the list again.
                switch (mUseType) {
                    case BUY_CAR_USE_TYPE:
                        asyncGetCarSourceForRefresh(false);
                        break;
                    case SEARCH_CAR_USE_TYPE:
                        asyncSearchResultDataForRefresh(false);
                        break;
                    case COMMON_PRICE_COMMON_USE_TYPE:
                        asyncGetCommonPriceCommonCarTypeForRefresh(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Each mode advances mIndex before fetching. Buy-car and common-price store it in
                // their model, while search passes it straight into the request.
                switch (mUseType) {
                    case BUY_CAR_USE_TYPE:
                        mIndex++;
                        mCarListByAnyParametersModel.setPageIndex(mIndex);
                        asyncGetCarSourceDataForLoad();
                        break;
                    case SEARCH_CAR_USE_TYPE:
                        mIndex++;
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

    /**
     * 接受消息,并页面销毁时，取消订阅
     */
    public void onDestory() {
        // The owner calls this when the screen is destroyed. It unregisters the observer first so
        // no later change requeries the cursor, then closes the cursor if it is still open.
        mContext.getContentResolver().unregisterContentObserver(mCarItemContentObserver);
        if (null != mCarResouceCursor && !mCarResouceCursor.isClosed()) {
            mCarResouceCursor.close();
        }
    }

    /**
     * 获取视图
     *
     * @return {@link View}
     */
    public View getView() {
        return mCarResourceOrderByView;
    }

    /**
     * 异步获取常见价格常见车型的选车数据
     * @param isLoading
     */
    public void asyncGetCommonPriceCommonCarTypeForRefresh(boolean isLoading) {
        // With isLoading true, the list's refresh() is triggered so the list shows its refresh
        // state. Paging restarts at page 1 in the model before the request goes out.
        if (isLoading) {
            mCarResourceOrderByListView.refresh();
        }
        mIndex = 1;
        mCarListByAnyParametersModel.setPageIndex(mIndex);
        mCommonCarTypeDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer size) {
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                // A page of 20 or more rows keeps load-more enabled, while fewer, for example 12,
                // turns it off. With 0 rows the adapter is also redrawn directly.
                if (size < 20) { //小于20的情况，不用加载
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    if (size == 0 && null != mCarResourceAdapter) {
                        mCarResourceAdapter.notifyDataSetChanged();
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
                // Moves the selection to the first row after the header on every successful
                // refresh.
                mCarResourceOrderByListView.setSelectionAfterHeaderView();
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer datas) {
                // On failure the page number and the shown rows stay as they were; only a toast is
                // shown and the refresh state ends.
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();
            }
        }, mCarListByAnyParametersModel);

    }

    /**
     * 获取常见车型常见价格的选车加载数据
     */
    public void asyncGetCommonPriceCommonCarTypeForLoad() {
        mCommonCarTypeDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer size) {
                mCarResourceOrderByListView.stopLoadMore();
                if (size < 20) {
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer datas) {
                // A failed load-more steps the page back, for example from 3 to 2, and writes it
                // to the model, so the next load-more asks for page 3 again.
                mIndex--;
                mCarListByAnyParametersModel.setPageIndex(mIndex);
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * 异步获取更多的选车界面的数据
     */
    public void asyncGetCarSourceDataForLoad() {
        // Follows the same paging rules as the common-price load: under 20 rows ends paging, and a
        // failure rolls mIndex and the model's page index back by one.
        mCarSourceDataControl.getCarSourceForLoad(new OnGetDataListener<Integer>() {

            @Override
            public void onGetDataSuccessEnd(Integer datas) {
                mCarResourceOrderByListView.stopLoadMore();
                if (datas < 20) { //小于20的情况，不用加载
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer datas) {
                mIndex--;
                mCarListByAnyParametersModel.setPageIndex(mIndex);
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * 异步刷新选车界面的车源数据
     */
    public void asyncGetCarSourceForRefresh(boolean isLoading) {
        // Mirrors the common-price refresh but goes through CarSourceDataControl; the page is
        // reset before the request so the first page is fetched.
        if (isLoading) {
            mCarResourceOrderByListView.refresh();
        }
        mIndex = 1;
        mCarListByAnyParametersModel.setPageIndex(mIndex);
        mCarSourceDataControl.getCarSourceForRefresh(new OnGetDataListener<Integer>() {

            @Override
            public void onGetDataSuccessEnd(Integer size) {
                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                if (size < 20) { //小于20的情况，不用加载
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    if (size == 0 && null != mCarResourceAdapter) {
                        mCarResourceAdapter.notifyDataSetChanged();
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
                mCarResourceOrderByListView.setSelectionAfterHeaderView();
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer datas) {
                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();
            }
        }, mCarListByAnyParametersModel);
    }

    /**
     * 异步用搜索结果界面的搜索结果
     */
    public void asyncSearchResultDataForLoad() {
        // Keywords are read from the search activity at call time and mIndex is passed as the
        // page, so the increment in onLoadMore has to happen first.
        mSearchCarDataControl.getSearchCarResultForLoad(new OnGetDataListener<Integer>() {


            @Override
            public void onGetDataSuccessEnd(Integer datas) {
                mCarResourceOrderByListView.stopLoadMore();
                if (datas < 20) { //搜索结果页面小于20的情况，不用加载
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer datas) {

                // Only mIndex is rolled back here, since this class never stores a page number in
                // the search model.
                mIndex--;
                mCarResourceOrderByListView.stopLoadMore();
            }
        }, mSearchCarResultActivity.getKeyWords(), mCarSourceParamsModel,mIndex);
    }

    /**
     * Resets mIndex to 1 but, unlike the search load-more, sends no page argument; the controller
     * gets only the keywords and the search model. Success handling matches the other refreshes,
     * except that it does not move the selection after the header.
     */
    public void asyncSearchResultDataForRefresh(boolean isLoading) {
        mIndex = 1;
        if(isLoading){
            mCarResourceOrderByListView.refresh();
        }
        mSearchCarDataControl.getSearchCarResultForRefresh(new OnGetDataListener<Integer>() {
            @Override
            public void onGetDataSuccessEnd(Integer datas) {

                mCarResourceOrderByListView.updateRefreshTime();
                mCarResourceOrderByListView.stopRefresh();
                if (datas < 20) { //搜索结果页面小于20的情况，不用加载
                    mCarResourceOrderByListView.setPullLoadEnable(false);
                    if (datas == 0 && null != mCarResourceAdapter) {
                        mCarResourceAdapter.notifyDataSetChanged();
                    }
                } else {
                    mCarResourceOrderByListView.setPullLoadEnable(true);
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Integer datas) {

                mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
                mCarResourceOrderByListView.stopRefresh();
            }
        }, mSearchCarResultActivity.getKeyWords(),mCarSourceParamsModel);
    }

    /**
     * 获取选车条件界面返回的数据
     *
     * @param requestCode             int
     * @param resultCode              int
     * @param data                    {@link Intent}
     * @param buyCarCommonParamsModel {@link BuyCarCommonParamsModel}
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, BuyCarCommonParamsModel buyCarCommonParamsModel) {
        // Only a RESULT_OK return with request code 1 in buy-car mode is handled; other modes and
        // codes are ignored, and a null params model changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (mUseType) {
                case BUY_CAR_USE_TYPE:
                    if (requestCode == 1) {
                        if (null != buyCarCommonParamsModel) {

                            mCarListByAnyParametersModel.setCountry(buyCarCommonParamsModel.getCountryId());  //设置国家

                            //设置价格
                            if (buyCarCommonParamsModel.getPriceId() <= 0) {
                                // With a price id of 0 or less, the low/high price pair is sent; a
                                // positive id is sent on its own through setPrice.
                                mCarListByAnyParametersModel.setPriceLp(buyCarCommonParamsModel.getLpPrice(), buyCarCommonParamsModel.getHpPrice());
                            } else {
                                mCarListByAnyParametersModel.setPrice(buyCarCommonParamsModel.getPriceId());
                            }

                            mCarListByAnyParametersModel.setColorId(buyCarCommonParamsModel.getCarColor());  //设置颜色
                            mCarListByAnyParametersModel.setCarType(buyCarCommonParamsModel.getCarType());   //设置车身形式：轿车 suv
                            mCarListByAnyParametersModel.setCarAge(buyCarCommonParamsModel.getAgeId());    //设置车龄
                            mCarListByAnyParametersModel.setCARLEVELID(buyCarCommonParamsModel.getCarLevelId()); //设置级别
                            mCarListByAnyParametersModel.setExhaust(buyCarCommonParamsModel.getExhaustId()); //设置排量
                            mCarListByAnyParametersModel.setGbx(buyCarCommonParamsModel.getGbxId());  //设置 变速箱
                            mCarListByAnyParametersModel.setCarMile(buyCarCommonParamsModel.getMileId());  //设置公里数
                            mCarListByAnyParametersModel.setPic(buyCarCommonParamsModel.getIsHavePic()); //设置是否有图
                            mCarListByAnyParametersModel.setVideo(buyCarCommonParamsModel.getIsHaveVideo()); //设置是否有视频

                            //设置品牌，根据SID判断
                            if (buyCarCommonParamsModel.getSid() > 0) {
                                // With a positive sid such as 57, brandId becomes 57 and mbid is
                                // cleared to 0. Otherwise brandId takes the non-positive sid and
                                // mbid takes the bid value.
                                mCarListByAnyParametersModel.setBrandId(buyCarCommonParamsModel.getSid());  //brandid等于sid，mbid等于0
                                mCarListByAnyParametersModel.setMbid(0);
                            } else {
                                mCarListByAnyParametersModel.setBrandId(buyCarCommonParamsModel.getSid()); //mbid=bid,brandid=sid
                                mCarListByAnyParametersModel.setMbid(buyCarCommonParamsModel.getBid());
                            }
                        }
                    }
                    // Filters are only written into the model and no fetch starts here, so the
                    // caller must trigger a refresh to apply them.
                    break;
            }
        }
    }
}
