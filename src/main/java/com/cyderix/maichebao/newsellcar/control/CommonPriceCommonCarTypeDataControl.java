/*
 * Fetches car-source lists from the network for one order id and stores them in the local car
 * table under car_table_type 9, then reports the number of cars to the caller's listener. The
 * refresh and load paths match the type-6 control in CarSourceDataControl except for this table
 * type and the Util class used for the null check. Both return early, without a request or any
 * callback, when the parameter map has no orderId. The buy-car city name, id and pid are passed
 * both to getParams and to the request so the two agree.
 */
package com.cyderix.maichebao.newsellcar.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.CarListByAnyParametersModel;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.dao.CarSourceDao;
import com.cyderix.maichebao.util.CityUtil;

import java.util.Map;

public class CommonPriceCommonCarTypeDataControl {

    private CarSourceDao mCarSourceDao;
    private Context mContext;

    /**
     * Order 12 gives "car_table_type = 9 and order_id = 12"; the 9 must match the type passed to
     * _doAddCarSourceItemsToDB, or refresh would delete rows it never inserted.
     */
    public String mSql = "car_table_type = 9 and order_id = ";

    public CommonPriceCommonCarTypeDataControl(Context context, Activity activity) {
        mContext = context;
        mCarSourceDao = new CarSourceDao(context, activity);
    }

    /**
     * refresh 直接删除数据库的关联的车源数据
     * 同时重新请求回来的车源数据加入到数据库
     */
    public void getCarSourceForRefresh(final OnGetDataListener<Integer> onGetDataListener,
            CarListByAnyParametersModel carSourceParamsModel) {
    	
    	Map<String, ?> paramsMap = carSourceParamsModel.getParams(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    	// The cast assumes the map stores orderId as a String; any other type throws
    	// ClassCastException.
    	final String orderId = (String) paramsMap.get("orderId");
    	
    	// The listener is never called on this path, so a caller waiting for a callback gets none.
    	if (Util.isNull(orderId)) {
			return;
		}

        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarListByAny(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {
                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarModel> asynModel) {
                        GetCarModel carSourceModel = asynModel.result;
                        // The stored rows are deleted only once a non-null result has arrived, so
                        // a failed request keeps the old rows.
                        if (carSourceModel != null) {
                            //清空之前跟orderId相关联的数据表
                            mContext.getContentResolver()
                                    .delete(CarItem.getContentUri(), mSql + orderId, null);

                            // Runs after the delete so the inserted rows are the only ones left
                            // for this order; parseInt throws if orderId is not numeric.
                            mCarSourceDao._doAddCarSourceItemsToDB(carSourceModel.getList(),
                                    Integer.parseInt(orderId),
                                    9);
                            if (carSourceModel.getList() != null) {
                                onGetDataListener.onGetDataSuccessEnd(carSourceModel.getList().size());
                            } else {
                                // A null list on refresh is reported as a failure with count 0.
                                onGetDataListener.onGetDataFailEnd(asynModel.errorException, 0);
                            }
                        } else {
                            onGetDataListener.onGetDataFailEnd(asynModel.errorException, 0);
                        }

                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarModel> listAsynModel) {
                        // Network failure passes the request's exception to the listener with
                        // count 0.
                        onGetDataListener.onGetDataFailEnd(listAsynModel.errorException, 0);
                    }
                }, carSourceParamsModel, CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    }

    /**
     * load 不做数据库数据清空
     * 请求回来的车源数据加入到数据库
     */
    public void getCarSourceForLoad(final OnGetDataListener<Integer> onGetDataListener,
            CarListByAnyParametersModel carSourceParamsModel) {
    	Map<String, ?> paramsMap = carSourceParamsModel.getParams(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    	final String orderId = (String) paramsMap.get("orderId");
    	
    	if (Util.isNull(orderId)) {
			return;
		}

        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarListByAny(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {
                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarModel> asynModel) {
                        GetCarModel carSourceModel = asynModel.result;
                        if (carSourceModel != null) {
                            mCarSourceDao._doAddCarSourceItemsToDB(carSourceModel.getList(),
                                    Integer.parseInt(orderId),
                                    9);
                            if (carSourceModel.getList() != null) {
                                onGetDataListener.onGetDataSuccessEnd(carSourceModel.getList().size());
                            } else {
                                // On load a missing list or result counts as success with 0 cars,
                                // where refresh would report a failure.
                                onGetDataListener.onGetDataSuccessEnd(0);
                            }
                        } else {
                            onGetDataListener.onGetDataSuccessEnd(0);
                        }

                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarModel> listAsynModel) {
                        // A failed request reaches the listener the same way as on refresh.
                        onGetDataListener.onGetDataFailEnd(listAsynModel.errorException, 0);
                    }
                }, carSourceParamsModel, CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    }

}
