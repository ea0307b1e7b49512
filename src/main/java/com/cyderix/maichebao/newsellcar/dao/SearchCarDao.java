/*
 * Stores a collection of car models as car-table rows with the fixed type 2 and the caller's
 * orderId, through the context's ContentResolver.
 */
package com.cyderix.maichebao.newsellcar.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.db.table.CarItem;

import java.util.Collection;
import java.util.Vector;

public class SearchCarDao {
	private Context mContext;
	private Activity mActivity;
	
	public SearchCarDao(Context context,Activity activity){
		mContext = context;
		mActivity = activity;
	}
	
	/**
	 * A null or empty collection writes nothing. One model uses insert, and more use bulkInsert
	 * with an array sized to the vector.
	 */
	public void _doAddCarItemsToDB(Collection<CarModel> hotCarList,int orderId){
		if(hotCarList != null && hotCarList.size() != 0){
			Vector<ContentValues> hotCars = new Vector<ContentValues>();
			for(CarModel carModel:hotCarList){
				// 2: hot car type
				CarItem carItem = new CarItem(mContext, carModel, 2,orderId);
				hotCars.add(carItem.getAllValues(false, false));
			}
			if(hotCars.size() == 1){
				mContext.getContentResolver().insert(CarItem.getContentUri(),
						hotCars.elementAt(0));
			}else {
				mContext.getContentResolver().bulkInsert(CarItem.getContentUri(),
						hotCars.toArray(new ContentValues[hotCars.size()]));
			}
		}
	}
}
