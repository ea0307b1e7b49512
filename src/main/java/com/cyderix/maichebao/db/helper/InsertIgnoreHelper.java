/*
 * Holds a database and a table name so callers can insert many rows into one table with conflicts
 * skipped, passing each row to SQLUtility with no null-column hack.
 */
package com.cyderix.maichebao.db.helper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 对一张表执行"INSERT OR IGNORE"。与主键或唯一约束冲突的行被跳过，insert返回-1；
 * 其他错误抛出SQLException。
 */
public class InsertIgnoreHelper {

	private final SQLiteDatabase mDb;
	private final String mTable;

	public InsertIgnoreHelper(SQLiteDatabase db, String table) {
		mDb = db;
		mTable = table;
	}

	public long insert(ContentValues values) {
		return SQLUtility.insertWithOnConflict(mDb, mTable, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
	}
}
