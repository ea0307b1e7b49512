/*
 * Holds one province as a row of db_ucar_province: its id, its name and a first-letter value
 * derived from that name. Instances come either from a Cursor or from an id and a name. Both
 * constructors hand the int and string column sets to AbsData. The content URI is built once from
 * KssProvider's base URI. BUILDER creates the table with every data column NOT NULL and does
 * nothing on upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;
import com.cyderix.maichebao.util.Tools;

import java.util.HashSet;
import java.util.Set;

public class ProvinceItem extends AbsData {
	public static final String TABLE_NAME = "db_ucar_province";
	public static final String PRV_ID = "pvc_id";
	public static final String PVC_NAME = "pvc_name";
	public static final String FIRST_LETTER = "first_letter";
	/**
	 * Unlike TABLE_NAME this is not final. getContentUri caches its first result, so changing
	 * CONTENT_NAME after that call no longer changes the URI.
	 */
	public static String CONTENT_NAME = TABLE_NAME;
	private static final Set<String> COLUMNS_INT = new HashSet<String>();
	private static final Set<String> COLUMNS_STR = new HashSet<String>();
	private static final Set<String> COLUMNS_LONG = new HashSet<String>();
	private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

	/**
	 * Static cache shared by every ProvinceItem and filled on the first getContentUri call.
	 */
	private static Uri sContentUri = null;

	static {
		COLUMNS_INT.add(_ID);
		COLUMNS_INT.add(PRV_ID);
		COLUMNS_STR.add(PVC_NAME);
		COLUMNS_STR.add(FIRST_LETTER);
	}

	public ProvinceItem(Cursor c) {
		super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
	}

	public static Uri getContentUri() {
		if (sContentUri == null) {
			sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
		}
		return sContentUri;
	}

	/**
	 * Passes null for the long and boolean sets, while the cursor constructor passes the empty
	 * sets.
	 */
	public ProvinceItem(Context context, int prc_id, String pvc_name) {
		super(true, COLUMNS_STR, COLUMNS_INT, null, null);
		setString(PVC_NAME, pvc_name);
		setInt(PRV_ID, prc_id);
		// FIRST_LETTER is computed from pvc_name with Tools.converterToFirstSpell, so callers
		// never supply it and it follows the name it was built from.
		setString(FIRST_LETTER, Tools.converterToFirstSpell(pvc_name));
	}

	@Override
	protected synchronized void setString(String key, String value) {
		super.setString(key, value);
	}

	@Override
	public synchronized String getString(String key) {
		return super.getString(key);
	}

	@Override
	protected synchronized void setLong(String key, long value) {
		super.setLong(key, value);
	}

	@Override
	public long getLong(String key) {
		return super.getLong(key);
	}

	@Override
	protected synchronized void setInt(String key, int value) {
		super.setInt(key, value);
	}

	@Override
	public synchronized int getInt(String key) {
		return super.getInt(key);
	}

	@Override
	public synchronized void setBoolean(String key, Boolean value) {
		super.setBoolean(key, value);
	}

	@Override
	public synchronized void commitChange(ContentResolver cr) {
		super.commitChange(cr);
	}

	@Override
	protected Uri getBaseUri() {
		return getContentUri();
	}

	/**
	 * Tells DatabaseHelper how to create, drop and upgrade the province table.
	 */
	public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {
		@Override
		public void createTable(Context mContext, SQLiteDatabase db) {
			StringBuilder builder = new StringBuilder();
			builder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
			// SQLite rejects any insert that leaves pvc_name, first_letter or pvc_id null. PRV_ID
			// is the last column and carries no trailing comma.
			builder.append(PVC_NAME).append(" TEXT NOT NULL, ");
			builder.append(FIRST_LETTER).append(" TEXT NOT NULL, ");
			builder.append(PRV_ID).append(" INTEGER NOT NULL");

			SQLUtility.createTable(db, TABLE_NAME, builder.toString());

		}

		@Override
		public void dropTable(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

		@Override
		public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only reports true; the table and its rows stay as they are on any version change.
			return true;
		}

		@Override
		public String getTableName() {
			return TABLE_NAME;
		}

	};
}
