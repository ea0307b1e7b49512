/*
 * Maps one row of the city table to an AbsData record and declares how that table is created and
 * upgraded. Static sets sort each column name by value type. Both constructors hand those sets to
 * AbsData: one reads an existing row from a Cursor, the other builds a new record from a city id,
 * name and province id. Most accessor overrides add instance locking around the AbsData call, and
 * getBaseUri points AbsData at a Uri under the provider's base Uri. BUILDER is the DatabaseHelper
 * hook that issues this table's DDL.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class CityItem extends AbsData {
	public static final String TABLE_NAME = "db_ucar_city";
	
	public static final String CITY_NAME = "city_name";
	public static final String PRV_ID = "pvc_id";
	public static final String CITY_ID = "city_id";
	
	public static String CONTENT_NAME = "db_ucar_city";
	
	/**
	 * Column names grouped by value type; a name must sit in the set matching the setter or getter
	 * used for it, and must match a column built in createTable.
	 */
	private static final Set<String> COLUMNS_INT = new HashSet<String>();
	private static final Set<String> COLUMNS_STR = new HashSet<String>();
	private static final Set<String> COLUMNS_LONG = new HashSet<String>();
	private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
	static {
		COLUMNS_INT.add(BaseColumns._ID);
		COLUMNS_INT.add(CITY_ID);
		COLUMNS_INT.add(PRV_ID);
		COLUMNS_STR.add(CITY_NAME);
	}

	private static Uri sContentUri = null;

	/**
	 * Built on the first call by appending CONTENT_NAME as a path segment to KssProvider's Uri,
	 * then cached, so a later change to CONTENT_NAME does not reach the cached value.
	 */
	public static Uri getContentUri()
	{
		if (null == sContentUri)
		{
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(),CONTENT_NAME);
		}
		return sContentUri;
	}

	//establish a existed item
	public CityItem(Cursor cur) {
		super(cur, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
	}

	public CityItem(Context c,int cityId,String cityName,int prvId) {
		// Passes null for the long and boolean column sets, so only the string and int sets reach
		// AbsData from this constructor; the context argument is not read.
		super(true, COLUMNS_STR, COLUMNS_INT, null, null);
		setString(CITY_NAME, cityName);
		setInt(CITY_ID, cityId);
		setInt(PRV_ID, prvId);
	}
	
	/**
	 * Each synchronized override locks this item around the AbsData call, so concurrent set and
	 * get calls on one item run one at a time.
	 */
	@Override
	protected synchronized void setString(String columnName, String value) {
		super.setString(columnName, value);
	}

	@Override
	public synchronized String getString(String columnName) {
		return super.getString(columnName);
	}

	@Override
	protected synchronized void setLong(String columnName, long value) {
		super.setLong(columnName, value);
	}

	@Override
	public long getLong(String columnName) {
		return super.getLong(columnName);
	}

	@Override
	protected synchronized void setInt(String columnName, int value) {
		super.setInt(columnName, value);
	}

	@Override
	public synchronized int getInt(String columnName) {
		return super.getInt(columnName);
	}

	@Override
	public synchronized void setBoolean(String columnName, Boolean value) {
		super.setBoolean(columnName, value);
	}

	@Override
	public synchronized void commitChange(ContentResolver resolver) {
		super.commitChange(resolver);
	}

	@Override
	protected Uri getBaseUri() {
		return getContentUri();
	}
	
	public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

		@Override
		public void createTable(Context ctx, SQLiteDatabase db) {
			StringBuilder sql = new StringBuilder();

			sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");

			// The three data columns are NOT NULL, so SQLite rejects a row that lacks the city
			// name, province id or city id.
			sql.append(CITY_NAME).append(" TEXT NOT NULL, ");
			sql.append(PRV_ID).append(" INTEGER NOT NULL, ");
			sql.append(CITY_ID).append(" INTEGER NOT NULL");

			SQLUtility.createTable(db, TABLE_NAME, sql.toString());
		}

		@Override
		public void dropTable(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

		@Override
		public boolean updateTable(SQLiteDatabase db, int from, int to) {
			// Returns true without touching the table for any from/to pair, so existing city rows
			// survive a schema version change.
			return true;
		}

		@Override
		public String getTableName() {
			return TABLE_NAME;
		}
	};

}
