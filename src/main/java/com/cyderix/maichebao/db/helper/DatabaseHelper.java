/*
 * Opens a SQLite database through SQLiteOpenHelper and hands all schema work to a list of
 * DBBuilder objects, one per table. On first creation every builder creates its table. On upgrade
 * each builder's updateTable runs inside one shared transaction. On downgrade every table is
 * dropped and rebuilt through onCreate. AbsDBBuilder supplies a fixed table name, a DROP TABLE IF
 * EXISTS and an updateTable that reports no update.
 */
package com.cyderix.maichebao.db.helper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String	LOG_TAG		= "DatabaseHelper";
	/**
	 * Same value that is passed to the superclass, so the framework's newVersion equals it.
	 */
	private final int			mDbVersion;
	private final DBBuilder[]	mBuilders;
	private final Context		mContext;

	public DatabaseHelper(Context context, String dbName, int dbVersion, DBBuilder... builders) {
		super(context, dbName, null, dbVersion);
		mContext = context;
		mDbVersion = dbVersion;
		mBuilders = builders;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	   Log.e("CCTEST", "ONcRESTE");
		if (mBuilders != null) {
			for (DBBuilder builder : mBuilders) {
				builder.createTable(mContext, db);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.e("CCTEST", "oldVersion " + oldVersion+ "newVersion" + newVersion + "mDbVersion" + mDbVersion);
		// The framework calls onUpgrade only when the stored version is below the requested one,
		// so this check normally holds; for example, stored 2 and requested 3 runs the builders.
		if (oldVersion < mDbVersion) {
			db.beginTransaction();
			boolean isNeedCreated = true;
			try {
				for (DBBuilder builder : mBuilders) {
					// Once a builder returns false, the conditional yields false without calling
					// later builders; for example, results true then false means a third builder
					// is never called.
					isNeedCreated =  (isNeedCreated ? builder.updateTable(db, oldVersion, newVersion) : false);
				}
				if(isNeedCreated) {
				}
				// A SQLException skips this line, so endTransaction rolls back the changes of
				// every builder, not just the failing one.
				db.setTransactionSuccessful();
			}catch (SQLException e) {
			    e.printStackTrace();
			}finally {
				db.endTransaction();
			}
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion > newVersion) {
			if (mBuilders != null) {
				for (DBBuilder builder : mBuilders) {
					builder.dropTable(db);
				}
				// Tables are dropped before onCreate runs, so each one comes back empty with the
				// current schema.
				onCreate(db);
			}
		}
	}

	public interface DBBuilder {

		void createTable(Context context, SQLiteDatabase db);

		void dropTable(SQLiteDatabase db);

		/**
		 * @return 更新是否成功
		 */
		boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion);

		String getTableName();
	}

	public static abstract class AbsDBBuilder implements DBBuilder {

		private final String	TABLE_NAME;

		protected AbsDBBuilder(String tableName) {
			this.TABLE_NAME = tableName;
		}

		@Override
		public void dropTable(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

		@Override
		public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			return false;
		}

		@Override
		public String getTableName() {
			return TABLE_NAME;
		}
	}

}
