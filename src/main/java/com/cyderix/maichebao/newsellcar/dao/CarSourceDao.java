/*
 * Turns collections of network car models into rows of the car table and writes them through the
 * context's ContentResolver at CarItem's URI. Each model becomes one CarItem whose
 * getAllValues(false, false) gives the row. Both methods write nothing for null or empty input.
 * Both send one row with insert and two or more with a single bulkInsert. They differ only in the
 * CarItem constructor used to set the type and id columns.
 */
package com.cyderix.maichebao.newsellcar.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.db.table.CarItem;

import java.util.Collection;
import java.util.Vector;

public class CarSourceDao {
	
	private Context mContext;
	private Activity mActivity;
	
	public CarSourceDao(Context context,Activity activity){
		mContext = context;
		mActivity = activity;
	}
	
	/**
	 * Each model is tagged with the caller's CAR_TYPE and orderId. For example, three models end
	 * in one bulkInsert of a three-element ContentValues array, while one model goes through a
	 * plain insert.
	 */
	public void _doAddCarSourceItemsToDB(Collection<CarModel> carSourceList,int orderId,int CAR_TYPE){
		if(carSourceList != null && carSourceList.size() != 0){
			Vector<ContentValues> carSourceVector = new Vector<ContentValues>();
			for(CarModel carModel:carSourceList){
				CarItem carItem = new CarItem(mContext,carModel,CAR_TYPE,orderId);
				carSourceVector.add(carItem.getAllValues(false, false));
			}
			if(carSourceVector.size() == 1){
				mContext.getContentResolver().insert(CarItem.getContentUri(),
						carSourceVector.elementAt(0));
			}else {
				mContext.getContentResolver().bulkInsert(CarItem.getContentUri(),
						carSourceVector.toArray(new ContentValues[carSourceVector.size()]));
			}
		}
	}
	
	/**
	 * Uses the CarItem constructor that takes dealerId before the model, with the type fixed, so
	 * each row built here carries the given dealer id.
	 */
	public void _doSellCarYicheDealerCarSourceItemsToDB(Collection<CarModel> carSourceList,int dealerId){
		if(carSourceList != null && carSourceList.size() != 0){
			Vector<ContentValues> carSourceVector = new Vector<ContentValues>();
			for(CarModel carModel:carSourceList){
				// 8: dealer car source type
				CarItem carItem = new CarItem(mContext,dealerId, carModel,8);
				carSourceVector.add(carItem.getAllValues(false, false));
			}
			if(carSourceVector.size() == 1){
				mContext.getContentResolver().insert(CarItem.getContentUri(),
						carSourceVector.elementAt(0));
			}else {
				mContext.getContentResolver().bulkInsert(CarItem.getContentUri(),
						carSourceVector.toArray(new ContentValues[carSourceVector.size()]));
			}
		}
	}
}
