/*
 * Stores and removes car-detail, discounted-car and change-car application rows through the
 * ContentResolver. Each add method wraps one model in its table item class and inserts
 * getAllValues(false, false). The delete method builds its own selection and reports whether
 * anything was removed. The change-car path deletes before it inserts, so it replaces earlier
 * table_type=1 rows.
 */
package com.cyderix.maichebao.common.dao;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.model.CarDetailModel;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.db.table.ChangeCarItem;

public class CarDetailDao {

    private Context mContext;
    
    @SuppressWarnings("unused")
    private Activity mActivity;
    
    public CarDetailDao(Context context, Activity activity){
        mContext = context;
        mActivity = activity;
    }
    
    /**
     * 添加车辆详情信息到数据库
     * @param carDetailModel
     */
    public void _doAddCarDetailToDB(CarDetailModel carDetailModel){
        // Rejects null and any model whose ucar id is zero or negative, so only positive ids are
        // stored.
        if (null == carDetailModel || carDetailModel.getUcarId() <= 0) {
            return;
        }
        
        CarDetailItem carDetailItem = new CarDetailItem(mContext, carDetailModel);
        mContext.getContentResolver().insert(CarDetailItem.getContentUri(), carDetailItem.getAllValues(false, false));
    }
    
    /**
     * 添加优惠车型列表项目到数据库
     * @param cModel
     */
    public void _doAddPrivilegCarItemToDB(CarModel cModel){
        if(null==cModel){
            return;
        }
        // The item is built from mActivity rather than mContext, with table type 4, while the
        // insert still goes through mContext's resolver.
        CarItem carItem = new CarItem(mActivity, cModel, 4);
        mContext.getContentResolver().insert(CarItem.getContentUri(), carItem.getAllValues(false, false));
    }
    
    /**
     * 删除车辆对应的车辆详情
     * @param ucarId
     */
    public boolean _doDeleteCarDetail(int ucarId){
        // The selection compares both columns as quoted literals. For ucarId 15 it reads ucarid =
        // '15' and car_table_type ='0', so detail rows of other table types for the same car are
        // kept.
        StringBuilder sb = new StringBuilder(50);
        sb.append("ucarid")
        .append(" = ")
        .append("'")
        .append(ucarId)
        .append("'");
        sb.append(" and ").append("car_table_type")
        .append(" ='")
        .append(0)
        .append("'");
        
        int count = mContext.getContentResolver().delete(CarDetailItem.getContentUri(), sb.toString(),null);
        
        // True only when the provider reports at least one deleted row.
        return (count>0);
    }
    
    /**
     * 添加待换车型申请信息到数据库
     * @param changeCarModel
     */
    public void _doAddChangeCarModelApplyToDB(ChangeCarModel changeCarModel){
        if(null==changeCarModel){
            return;
        }
        
        // Clears all earlier table_type=1 application rows first, so the new one is the only row
        // this path leaves.
        mContext.getContentResolver().delete(ChangeCarItem.getContentUri(), "table_type=1", null);
        
        ChangeCarItem changeCarItem = new ChangeCarItem(mContext, changeCarModel, 1);
        mContext.getContentResolver().insert(ChangeCarItem.getContentUri(), changeCarItem.getAllValues(false, false));
    }
    
}
