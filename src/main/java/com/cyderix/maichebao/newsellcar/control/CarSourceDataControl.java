/*
 * Fetches car-source lists from the network, stores them in the local car table under
 * car_table_type 6 and the request's order id, and reports the number of cars to the caller's
 * listener. Refresh deletes that order's stored rows before inserting, so only the new results
 * remain; load only appends, for paging. Both read orderId from the request's parameter map and
 * return without a request or any callback when it is missing. The buy-car city name, id and pid
 * are passed both to getParams and to the request, so the parameters and the call use the same
 * city.
 */
package com.cyderix.maichebao.newsellcar.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.CarListByAnyParametersModel;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.dao.CarSourceDao;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.Util;

import java.util.Map;

public class CarSourceDataControl {

    private CarSourceDao mCarSourceDao;
    private Context         mContext;

    /**
     * The orderId is appended directly, so order 12 gives "car_table_type = 6 and order_id = 12".
     * The 6 must match the type passed to _doAddCarSourceItemsToDB so that refresh deletes the
     * same rows it inserts.
     */
    public String mSql = "car_table_type = 6 and order_id = ";

    public CarSourceDataControl(Context context,Activity activity){
        mContext = context;
        mCarSourceDao = new CarSourceDao(context,activity);
    }

    public static class CarSourceParamsModel{
    	public int pindex;
    	public int orderType;
    	public int orderId;
        public int serialsId;
    }


    public void getCarSourceForRefresh(final OnGetDataListener<Integer> onGetDataListener, CarListByAnyParametersModel carSourceParamsModel) {
    	Map<String, ?> paramsMap = carSourceParamsModel.getParams(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    	// The cast assumes the map stores orderId as a String; any other type throws
    	// ClassCastException.
    	final String orderId = (String) paramsMap.get("orderId");
    	
    	// No request is sent and the listener is never called, so a caller waiting for a callback
    	// gets none.
    	if (Util.isNull(orderId)) {
			return;
		}
        
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarListByAny(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {
            @Override
            public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarModel> asynModel) {
                GetCarModel carSourceModel = asynModel.result;
                // The delete runs only after a non-null result arrives, so a failed request leaves
                // the previously stored rows in place.
                if(carSourceModel!=null){
                    //清空之前跟orderId相关联的数据表
                    mContext.getContentResolver().delete(CarItem.getContentUri(), mSql + orderId, null);

                    // Integer.parseInt throws NumberFormatException if orderId is not numeric.
                    mCarSourceDao._doAddCarSourceItemsToDB(carSourceModel.getList(), Integer.parseInt(orderId), 6);
                    if(carSourceModel.getList()!=null){
                        onGetDataListener.onGetDataSuccessEnd(carSourceModel.getList().size());
                    }else {
                        // On refresh a null list is reported as a failure with count 0.
                        onGetDataListener.onGetDataFailEnd(asynModel.errorException, 0);
                    }
                }else {
                    onGetDataListener.onGetDataFailEnd(asynModel.errorException, 0);
                }

            }

            @Override
            public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarModel> listAsynModel) {
                onGetDataListener.onGetDataFailEnd(listAsynModel.errorException, 0);
            }
        },carSourceParamsModel,CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    }

    public void getCarSourceForLoad(final OnGetDataListener<Integer> onGetDataListener, CarListByAnyParametersModel carSourceParamsModel) {
    	
    	Map<String, ?> paramsMap = carSourceParamsModel.getParams(CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    	final String orderId = (String) paramsMap.get("orderId");
    	
    	if (Util.isNull(orderId)) {
			return;
		}
    	
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarListByAny(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {
            @Override
            public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarModel> asynModel) {
                GetCarModel carSourceModel = asynModel.result;
                if(carSourceModel!=null){
                    // No delete here: new rows are added next to those already stored for this
                    // order.
                    mCarSourceDao._doAddCarSourceItemsToDB(carSourceModel.getList(), Integer.parseInt(orderId), 6);
                    if(carSourceModel.getList()!=null){
                        onGetDataListener.onGetDataSuccessEnd(carSourceModel.getList().size());
                    }else {
                        // Unlike refresh, load reports a missing list or result as success with
                        // count 0.
                        onGetDataListener.onGetDataSuccessEnd(0);
                    }
                }else {
                    onGetDataListener.onGetDataSuccessEnd(0);
                }

            }

            @Override
            public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarModel> listAsynModel) {
                // A failed network request reaches the listener with the request's exception and
                // count 0.
                onGetDataListener.onGetDataFailEnd(listAsynModel.errorException, 0);
            }
        }, carSourceParamsModel,CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(), CityUtil.getBuyCarPid());
    }
    
}
