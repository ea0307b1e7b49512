/*
 * Wraps ContentResolver calls on SellCarItem's content URI behind a single shared instance.
 * SellCarModel objects are turned into ContentValues with SellCarItem.getAllValues. Rows are
 * matched on ucar_id, and filtered or updated on open_status. The query methods return open
 * cursors for the caller to close, except _doQuerySellCarPhotoName, which closes its own. Every
 * selection is built by joining an int into the string, with no selection arguments.
 */
package com.cyderix.maichebao.sell.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.db.table.SellCarItem;

import java.util.Collection;
import java.util.Vector;

public class SellCarDao {

	/**
	 * The context from the first getInstance call, used for every ContentResolver access.
	 */
	private Context mContext = null;

	private static SellCarDao mSellCarDao = null;

	private SellCarDao(Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * Only the first call's context is kept, and later calls ignore their argument.
	 */
	public static SellCarDao getInstance(Context context) {
		if (mSellCarDao == null) {
			mSellCarDao = new SellCarDao(context);
		}
		return mSellCarDao;
	}

	/**
	 * Null or empty input does nothing. One model uses insert, and two or more use a single
	 * bulkInsert, with no check for existing rows.
	 */
	public void _doAddSellCarItemsToDB(Collection<SellCarModel> sellCars) {
		if (sellCars != null && sellCars.size() > 0) {
			Vector<ContentValues> cVVector = new Vector<ContentValues>();
			for (SellCarModel sellCarModel : sellCars) {
				SellCarItem sellCarItem = new SellCarItem(mContext, sellCarModel);
				cVVector.add(sellCarItem.getAllValues(false, false));
			}

			// add to database

			if (cVVector.size() == 1) {
				mContext.getContentResolver().insert(SellCarItem.getContentUri(), cVVector.elementAt(0));
			} else {
				mContext.getContentResolver().bulkInsert(SellCarItem.getContentUri(), cVVector.toArray(new ContentValues[cVVector.size()]));
			}
		}
	}

	/**
	 * Like _doAddSellCarItemsToDB, but a model is skipped when a row with its ucarid already
	 * exists. If every model is skipped, bulkInsert receives an empty array.
	 */
	public void _doAddSellCarItemsToDBAndStatus(Collection<SellCarModel> sellCars) {
		if (sellCars != null && sellCars.size() > 0) {
			Vector<ContentValues> cVVector = new Vector<ContentValues>();
			for (SellCarModel sellCarModel : sellCars) {
				// mSellCarDao is this same singleton. Each lookup cursor is closed right away,
				// whether or not it held a row.
				Cursor cursor = mSellCarDao._doQuerySellCar(sellCarModel.getUcarid());
				if (cursor != null && cursor.moveToFirst()) {
					cursor.close();
					continue;
				}
				if (cursor != null) {
					cursor.close();
				}
				SellCarItem sellCarItem = new SellCarItem(mContext, sellCarModel);
				cVVector.add(sellCarItem.getAllValues(false, false));
			}

			// add to database
			if (cVVector.size() == 1) {
				mContext.getContentResolver().insert(SellCarItem.getContentUri(), cVVector.elementAt(0));
			} else {
				mContext.getContentResolver().bulkInsert(SellCarItem.getContentUri(), cVVector.toArray(new ContentValues[cVVector.size()]));
			}
		}
	}

	/**
	 * Replaces any row whose ucar_id equals the ucarId argument, not the model's own id, by
	 * deleting it and then inserting the model's values.
	 */
	public void _doAddSellCarItemToDB(SellCarModel sellCarModel, int ucarId) {
		SellCarItem sellCarItem = new SellCarItem(mContext, sellCarModel);
		mContext.getContentResolver().delete(SellCarItem.getContentUri(), "ucar_id = " + ucarId, null);
		mContext.getContentResolver().insert(SellCarItem.getContentUri(), sellCarItem.getAllValues(false, false));
	}

	/**
	 * Changes only open_status, on every row with that ucar_id.
	 */
	public void _doUpdateSellStatus(int status, int ucarid) {
		ContentValues values = new ContentValues();
		values.put("open_status", status);
		mContext.getContentResolver().update(SellCarItem.getContentUri(), values, "ucar_id=" + ucarid, null);
	}

	/**
	 * Stores the error text in visrecord together with the new status.
	 */
	public void _doUpdateSellStatusAndError(int status, int ucarid, String error) {
		ContentValues values = new ContentValues();
		values.put("open_status", status);
		values.put("visrecord", error);
		mContext.getContentResolver().update(SellCarItem.getContentUri(), values, "ucar_id=" + ucarid, null);
	}

	public Cursor _doQuerySellCar(int ucarId) {
		Cursor cursor = mContext.getContentResolver().query(SellCarItem.getContentUri(), null, "ucar_id=" + ucarId, null, null);
		return cursor;
	}

	public Cursor _doQuerySellCarStatus(int status) {
		Cursor cursor = mContext.getContentResolver().query(SellCarItem.getContentUri(), null, "open_status=" + status, null, null);
		return cursor;
	}

	public Cursor _doQuerySellCarStatusList_NoStatus(int status) {
		// Returns every row whose status differs from the argument, newest open_time first.
		Cursor cursor = mContext.getContentResolver().query(SellCarItem.getContentUri(), null, "open_status!=" + status, null,
				"open_time desc");
		return cursor;
	}

	public Cursor _doQuerySellCarAll() {
		// Returns all rows in ascending open_time order.
		Cursor cursor = mContext.getContentResolver().query(SellCarItem.getContentUri(), null, null, null, "open_time");
		return cursor;
	}

	/**
	 * Returns the named column's value from the first row for the car, or null when there is no
	 * row. The cursor is closed on both paths.
	 */
	public String _doQuerySellCarPhotoName(int ucarId, String column) {
		Cursor cursor = mContext.getContentResolver().query(SellCarItem.getContentUri(), null, "ucar_id=" + ucarId, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			String value = cursor.getString(cursor.getColumnIndex(column));
			if (cursor != null) {
				cursor.close();
			}
			return value;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
	}

	/**
	 * 删除
	 */
	public boolean _doDeleteSellCarDetail(int ucarid) {
		// True when at least one row was removed.
		int ret = mContext.getContentResolver().delete(SellCarItem.getContentUri(), "ucar_id=" + ucarid, null);
		return ret > 0;
	}

}
