/*
 * Converts a collection of dealer appraiser models into rows of the appraiser table, one
 * SellCarDealerAppraiserItem per model, and writes them through the context's ContentResolver.
 */
package com.cyderix.maichebao.newsellcar.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ralvadex.netlib.model.SellCarDealerAppraiser;
import com.cyderix.maichebao.db.table.SellCarDealerAppraiserItem;

import java.util.Collection;
import java.util.Vector;

public class SellCarDealerAppraiserDao {
	
	private Context mContext;
	private Activity mActivity;
	
	public SellCarDealerAppraiserDao(Context context,Activity activity){
		mContext = context;
		mActivity = activity;
	}
	
	/**
	 * Null or empty input writes nothing. A single appraiser uses insert, and two or more go in
	 * one bulkInsert call; for example, five appraisers give a five-element ContentValues array.
	 */
	public void _doAddSellCarDealerAppraiserToDB(Collection<SellCarDealerAppraiser> hotCarList){
		if(hotCarList != null && hotCarList.size() != 0){
			Vector<ContentValues> hotCars = new Vector<ContentValues>();
			for(SellCarDealerAppraiser carModel:hotCarList){
				SellCarDealerAppraiserItem carItem = new SellCarDealerAppraiserItem(mContext, carModel);
				hotCars.add(carItem.getAllValues(false, false));
			}
			if(hotCars.size() == 1){
				mContext.getContentResolver().insert(SellCarDealerAppraiserItem.getContentUri(),
						hotCars.elementAt(0));
			}else {
				mContext.getContentResolver().bulkInsert(SellCarDealerAppraiserItem.getContentUri(),
						hotCars.toArray(new ContentValues[hotCars.size()]));
			}
		}
	}
}
