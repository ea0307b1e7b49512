/*
 * Saves cars, car details and parameter sets chosen for comparison, checking with a query each
 * time whether a matching row already exists. The car and detail methods insert only when no row
 * with that ucar id and table type is found, so repeat calls add no duplicates. The parameter
 * method inserts a new row or updates the one keyed by car id. Each cursor is closed after its
 * check.
 */
package com.cyderix.maichebao.common.dao;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.model.CarDetailModel;
import com.ralvadex.netlib.model.CarTypeCompareModel;
import com.cyderix.maichebao.db.table.CarCompareParameterItem;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.db.table.CarItem;

public class CarTypeCompareDao {

    private Context mContext;
    
    @SuppressWarnings("unused")
    private Activity mActivity;
    
    public CarTypeCompareDao(Context context, Activity activity){
        mContext = context;
        mActivity = activity;
    }
    
    /**
     * 添加某车型详情列表项目到数据库
     * @param carModel
     */
    public void _doAddCarItemToDB(CarDetailModel carModel){
        if(null==carModel){
            return;
        }
        
        // For ucar id 88 the selection reads ucarid = '88' and car_table_type ='7', so only this
        // car's table-type-7 rows count.
        StringBuilder sb = new StringBuilder(50);
        sb.append("ucarid")
        .append(" = ")
        .append("'")
        .append(carModel.getUcarId())
        .append("'");
        sb.append(" and ").append("car_table_type")
        .append(" ='")
        .append(7)
        .append("'");
        
        Cursor query = mContext.getContentResolver().query(CarItem.getContentUri(), null, sb.toString(), null, null);
        // A null cursor is treated like no match and leads to an insert, and an existing row is
        // left unchanged.
        if(query == null || query.getCount() == 0){
            CarItem cItem = new CarItem(mContext, carModel, 7);
            mContext.getContentResolver().insert(CarItem.getContentUri(), cItem.getAllValues(false, false));
        }
        if(query != null){
            query.close();
        }
    }
    
    /**
     * 添加用来对比的车辆详情信息到数据库
     * @param carDetailModel
     */
    public void _doAddCompareCarDetailToDB(CarDetailModel carDetailModel){
        if (null == carDetailModel) {
            return;
        }
        
        // The selection is unquoted here: ucar id 88 gives ucarid = 88 and car_table_type=1.
        Cursor cursor = mContext.getContentResolver().query(CarDetailItem.getContentUri(), 
                null, "ucarid = " + carDetailModel.getUcarId() + " and car_table_type=1", null, null);
        // Inserts only when no type-1 detail row exists for this car; an existing row is kept as
        // it is, not refreshed.
        if (cursor.getCount() == 0) {
            CarDetailItem carDetailItem = new CarDetailItem(mContext, carDetailModel, 1);
            mContext.getContentResolver().insert(CarDetailItem.getContentUri(), carDetailItem.getAllValues(false, false));
        }
        if (cursor != null) {
            cursor.close();
        }
    }
    
    /**
     * 添加用来对比的车型参数信息
     * @param carTypeCompareModel
     */
    public void _doAddCompareParametersToDB(CarTypeCompareModel carTypeCompareModel){
        if (null == carTypeCompareModel) {
            return;
        }
        
        // A car id of zero or less returns before any query, so the carid selection is only built
        // for positive ids.
        if (carTypeCompareModel.getCarId() <= 0) {
            return;
        }

        Cursor cursor = mContext.getContentResolver().query(CarCompareParameterItem.getContentUri(), 
                null, "carid = " + carTypeCompareModel.getCarId(), null, null);
        // No row for this car id means insert, and any match means update, which keeps one
        // parameter set per car.
        if (cursor.getCount() == 0) {
            CarCompareParameterItem carCompareParameterItem = new CarCompareParameterItem(mContext,carTypeCompareModel);
            mContext.getContentResolver().insert(CarCompareParameterItem.getContentUri(), carCompareParameterItem.getAllValues(false, false));
        } else {
            CarCompareParameterItem carCompareParameterItem = new CarCompareParameterItem(mContext,carTypeCompareModel);
            // The update passes getAllValues(false, true), unlike the insert's (false, false), and
            // reuses the same carid selection.
            mContext.getContentResolver().update(CarCompareParameterItem.getContentUri(), carCompareParameterItem.getAllValues(false, true), "carid = " + carTypeCompareModel.getCarId(), null);
        }
        if (cursor != null) {
            cursor.close();
        }
    }
    
}
