/*
 * Saves dealer and dealer-comment data from network models into their content-provider tables, and
 * updates a dealer's comment count. Dealer and comment collections are converted one item at a
 * time, then saved with insert for a single row or bulkInsert for more. Before each comment is
 * queued, any stored row with the same CommentID is deleted, so fetching it again replaces the row
 * instead of duplicating it. A single committed comment is stored alone with flag 1, where fetched
 * comments use 0.
 */
package com.cyderix.maichebao.newsellcar.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.model.SellCarYicheDealerCommentModel;
import com.ralvadex.netlib.model.SellCarYicheDealerModel;
import com.cyderix.maichebao.db.table.SellCarYicheDealerCommentItem;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;

import java.util.Collection;
import java.util.Vector;

public class SellCarDao {
	
	private Context mContext;
	private Activity mActivity;
	
	public SellCarDao(Context context,Activity activity){
		mContext = context;
		mActivity = activity;
	}
	
	public void _doAddSellCarDealerToDB(Collection<SellCarYicheDealerModel> hotCarList,int tableType){
		if(hotCarList != null && hotCarList.size() != 0){
			Vector<ContentValues> hotCars = new Vector<ContentValues>();
			for(SellCarYicheDealerModel carModel:hotCarList){
				SellCarYicheDealerItem carItem = new SellCarYicheDealerItem(mContext, carModel,tableType);
				hotCars.add(carItem.getAllValues(false, false));
			}
			if(hotCars.size() == 1){
				mContext.getContentResolver().insert(SellCarYicheDealerItem.getContentUri(),
						hotCars.elementAt(0));
			}else {
				mContext.getContentResolver().bulkInsert(SellCarYicheDealerItem.getContentUri(),
						hotCars.toArray(new ContentValues[hotCars.size()]));
			}
		}
	}
	
	/**
	 * Sets commentcount on each dealer row whose dealer_id matches. For example, (12, 305) runs
	 * update with the selection "dealer_id = 305". If no row matches, nothing changes.
	 */
	public void _updateSellCarDealer(int commentCount,int dealerID){
		ContentValues ct = new ContentValues();
		ct.put("commentcount", commentCount);
		mContext.getContentResolver().update(SellCarYicheDealerItem.getContentUri(), ct, "dealer_id = " + dealerID, null);
	}
	
	public void _doAddSellCarDealerCommentToDB(Collection<SellCarYicheDealerCommentModel> hotCarList){
		if(hotCarList != null && hotCarList.size() != 0){
			Vector<ContentValues> hotCars = new Vector<ContentValues>();
			for(SellCarYicheDealerCommentModel carModel:hotCarList){
				// replace an existing row with the same comment id
				Cursor cur=mContext.getContentResolver().query(SellCarYicheDealerCommentItem.getContentUri(), null, "CommentID = ?", new String[]{String.valueOf(carModel.getCommentID())}, null);
				// Only the first matching row is deleted. The cursor is closed after each lookup,
				// before the next model is read.
				if(cur.moveToNext()){
					mContext.getContentResolver().delete(SellCarYicheDealerCommentItem.getContentUri(), "_id = " +cur.getInt(cur.getColumnIndex("_id")), null);
				}
				cur.close();
				SellCarYicheDealerCommentItem carItem = new SellCarYicheDealerCommentItem(mContext, carModel, 0);
				hotCars.add(carItem.getAllValues(false, false));
			}
			if(hotCars.size() == 1){
				mContext.getContentResolver().insert(SellCarYicheDealerCommentItem.getContentUri(),
						hotCars.elementAt(0));
			}else {
				mContext.getContentResolver().bulkInsert(SellCarYicheDealerCommentItem.getContentUri(),
						hotCars.toArray(new ContentValues[hotCars.size()]));
			}
		}
	}
	
	/**
	 * Null input writes nothing. The row is built with getAllValues(true, true), where fetched
	 * lists use false, false, and it is written at once with insert.
	 */
	public void _doAddCommitSellCarDealerCommentToDB(SellCarYicheDealerCommentModel sellCarYicheDealerCommentModel){
		if(sellCarYicheDealerCommentModel != null){
				SellCarYicheDealerCommentItem carItem = new SellCarYicheDealerCommentItem(mContext, sellCarYicheDealerCommentModel, 1);
				mContext.getContentResolver().insert(SellCarYicheDealerCommentItem.getContentUri(),
						carItem.getAllValues(true, true));
		}
	}
}
