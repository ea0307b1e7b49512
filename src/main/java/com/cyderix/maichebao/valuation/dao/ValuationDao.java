/*
 * Builds a selection filter over the car content provider that matches valuation history rows
 * (car_table_type '5' plus a car name and registration year), then uses it either to list those
 * rows newest first or to delete them. deletedHistory first reads the row with the given id to
 * learn its car id, name and year. It then drops the adapter's cached fall price for that car and
 * deletes every row that shares the name and year.
 */
package com.cyderix.maichebao.valuation.dao;

import android.content.Context;
import android.database.Cursor;

import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.valuation.adapter.ValuationItemCursorAdapter;

/**
 * 评估历史辅助类
 * 
 */
public class ValuationDao {

	public static StringBuilder getBuilder(String carBrandName,
			String carOnTheYear) {
		StringBuilder builder = new StringBuilder(50);
		builder.append("car_table_type").append(" = '")
				.append(5)
				.append("'");
		// 单引号转义，避免拼接的条件被篡改
		builder.append(" and ").append("car_name")
				.append(" ='").append(String.valueOf(carBrandName).replace("'", "''")).append("'");
		builder.append(" and ").append("on_the_car_year")
				.append(" ='").append(String.valueOf(carOnTheYear).replace("'", "''")).append("'");
		return builder;
	}

	public static Cursor queryHistoryDesc(Context mContext, String carBrandName,
			String carOnTheYear) {
		StringBuilder builder = getBuilder(carBrandName, carOnTheYear);
		Cursor cursor = mContext.getContentResolver().query(
				CarItem.getContentUri(), null, builder.toString(), null,
				"_id DESC");
		return cursor;
	}

	public static void deletedHistory(ValuationItemCursorAdapter iCursorAdapter, Context mContext, String id) {
		Cursor cursor = mContext.getContentResolver().query(
				CarItem.getContentUri(), null, "_id=" + id,
				null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int carid = cursor
					.getInt(cursor.getColumnIndex("car_id"));
			String carBrandName = cursor.getString(cursor
					.getColumnIndex("car_name"));
			String carOnTheYear = cursor.getString(cursor
					.getColumnIndex("on_the_car_year"));
			// The cursor is closed before the delete, so the read no longer holds it while the
			// same rows are removed.
			if (!cursor.isClosed()) {
				cursor.close();
			}
			// The key "carid_year" has the same shape as the one ValuationFallPrice passes to
			// addFallPrice, so the cached price for this car is removed along with its rows.
			iCursorAdapter.deletedFallPrice(carid + "_" + carOnTheYear);
			StringBuilder builder = getBuilder(carBrandName, carOnTheYear);
			mContext.getContentResolver().delete(
					CarItem.getContentUri(), builder.toString(), null);
		}
	}

}
