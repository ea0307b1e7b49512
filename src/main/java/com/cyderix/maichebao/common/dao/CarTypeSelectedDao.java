/*
 * Writes car-type and series lists to the database through the ContentResolver. Both methods turn
 * each model into a table item and collect its getAllValues(false, false) row in a Vector. They
 * then send one row with insert or several with bulkInsert. Null or empty input returns without
 * any resolver call.
 */
package com.cyderix.maichebao.common.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ralvadex.netlib.model.CarTypeModel;
import com.ralvadex.netlib.model.SeriesModel;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.db.table.SeriesItem;

import java.util.Collection;
import java.util.Vector;

public class CarTypeSelectedDao {
    
    private Context mContext;

    @SuppressWarnings("unused")
    private Activity mActivity;

    public CarTypeSelectedDao(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * 添加车类型信息到数据库
     * @param carTypeList
     * 
     */
    public void _doAddCarTypesToDB(Collection<CarTypeModel> carTypeList, int carSerialsId) {
        if (null == carTypeList || carTypeList.size() == 0) {
            return;
        }
        
        Vector<ContentValues> carTypes = new Vector<ContentValues>();
        for (CarTypeModel carTypeModel : carTypeList) {
            // 保存车系id
            carTypeModel.setCarSerialsId(carSerialsId);
            
            CarTypeItem carTypeItem = new CarTypeItem(mContext, carTypeModel);
            carTypes.add(carTypeItem.getAllValues(false, false));
        }

        // A list of four types gives one bulkInsert of four rows, and a single type uses a plain
        // insert.
        if (carTypes.size() == 1) {
            mContext.getContentResolver().insert(CarTypeItem.getContentUri(), carTypes.elementAt(0));
        } else {
            mContext.getContentResolver().bulkInsert(CarTypeItem.getContentUri(),
                    carTypes.toArray(new ContentValues[carTypes.size()]));
        }
    }

    /**
     * 添加从第一级列表项点击后到第二级选择的所有车系的信息
     */
    public void _doAddSerialsItemsToDB(Collection<SeriesModel> brandList) {
        if (null == brandList || brandList.size() == 0) {
            return;
        }

        Vector<ContentValues> serials = new Vector<ContentValues>();
        // Series are written as they arrive, with no brand id or brand name set here.
        for (SeriesModel serialsModel : brandList) {
            SeriesItem serialsItem = new SeriesItem(mContext, serialsModel);
            serials.add(serialsItem.getAllValues(false, false));
        }

        if (serials.size() == 1) {
            mContext.getContentResolver().insert(SeriesItem.getContentUri(), serials.elementAt(0));
        } else {
            mContext.getContentResolver().bulkInsert(SeriesItem.getContentUri(),
                    serials.toArray(new ContentValues[serials.size()]));
        }
    }

}
