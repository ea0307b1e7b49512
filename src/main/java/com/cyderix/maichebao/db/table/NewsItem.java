/*
 * Stores a news article as a row of db_ucar_news, built either from a NewsModel plus a type chosen
 * by the caller or from a Cursor. Four static sets group the column names by value type and go to
 * AbsData with every instance. NEWS_TYPE separates collected news (0) from modified-car entries
 * (1), so one table holds both kinds. The content URI is built once from KssProvider's base URI
 * and returned by getBaseUri. Most of the overridden accessors only add synchronized. BUILDER
 * creates the table and leaves it untouched on upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.NewsModel;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description 描述：新闻收藏实体类
 */

public class NewsItem extends AbsData {
	public static final String TABLE_NAME = "db_ucar_news";
	/**
	 * Reusing TABLE_NAME keeps the URI path segment equal to the table name.
	 */
	public static final String CONTENT_NAME = TABLE_NAME;// Content URI

	public static final String NEWS_ID = "news_id";// 新闻 ID
	public static final String CAR_SERIALS_ID = "car_serials_id";// 车系id
	public static final String TVA_ID = "tva_id";// 车型id
	public static final String NEWS_TYPE = "news_type";// 0：表示收藏 1:表示改装

	public static final String NEW_CAR_TYPE_ID = "new_car_type_id";// 改装车型id
	public static final String CAR_SERIALS_NAME = "car_serials_name";// 车系名称
	public static final String NEW_CAR_NAME = "new_car_name";// 改装车型名称
	public static final String NEW_CAR_COLOR = "new_car_color";

	public static final String TITLE = "title";// 标题
	public static final String CONTENT_OF_WEB = "content_of_web";// 网页新闻url
	public static final String AUTHOR = "author";// 作者
	public static final String TIME = "TIME";// 时间

	/**
	 * The two values written to NEWS_TYPE by the constructor's newsType argument.
	 */
	public static final int NEWS_TYPE_COLLECT = 0;
	public static final int NEWS_TYPE_CHANGE = 1;

	/**
	 * Only the int and string sets are filled; the long and boolean sets stay empty.
	 */
	private static final Set<String> COLUMNS_INT = new HashSet<String>();
	private static final Set<String> COLUMNS_STR = new HashSet<String>();
	private static final Set<String> COLUMNS_LONG = new HashSet<String>();
	private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

	static {

		// INT类型
		COLUMNS_INT.add(_ID);
		COLUMNS_INT.add(NEWS_ID);
		COLUMNS_INT.add(CAR_SERIALS_ID);
		COLUMNS_INT.add(TVA_ID);
		COLUMNS_INT.add(NEWS_TYPE);
		COLUMNS_INT.add(NEW_CAR_TYPE_ID);

		// STR
		COLUMNS_STR.add(TITLE);
		COLUMNS_STR.add(CONTENT_OF_WEB);
		COLUMNS_STR.add(AUTHOR);
		COLUMNS_STR.add(TIME);
		COLUMNS_STR.add(CAR_SERIALS_NAME);
		COLUMNS_STR.add(NEW_CAR_NAME);
		COLUMNS_STR.add(NEW_CAR_COLOR);

	}

	/**
	 * newsType comes from the caller rather than from the model, so the same article can be saved
	 * either as a collected item or as a modified-car item. newsBean must be non-null, since its
	 * getters are called right away. _ID is left for SQLite's AUTOINCREMENT.
	 */
	public NewsItem(Context context, NewsModel newsBean, int newsType) {
		super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

		setInt(NEWS_ID, newsBean.getNewsId());
		setInt(CAR_SERIALS_ID, newsBean.getCarSerialsId());
		setInt(TVA_ID, newsBean.getTvaId());
		setInt(NEWS_TYPE, newsType);
		setInt(NEW_CAR_TYPE_ID, newsBean.getNewCarTypeId());

		setString(NEW_CAR_NAME, newsBean.getNewCarName());
		setString(NEW_CAR_COLOR, newsBean.getNewCarColor());

		setString(CAR_SERIALS_NAME, newsBean.getCarSerailsName());
		setString(AUTHOR, newsBean.getAuthor());
		setString(TITLE, newsBean.getTitle());
		setString(CONTENT_OF_WEB, newsBean.getContentOfWeb());
		setString(TIME, newsBean.getTime());
	}

	/**
	 * Reads the cursor's current row back into an item, using the same column sets.
	 */
	public NewsItem(Cursor c) {
		super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
	}

	/**
	 * Built on the first call from the provider's base URI plus CONTENT_NAME, then cached.
	 */
	public static Uri getContentUri() {
		if (sContentUri == null) {
			sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
		}
		return sContentUri;
	}

	@Override
	protected Uri getBaseUri() {
		return getContentUri();
	}

	/**
	 * Static, so every NewsItem shares this cached URI.
	 */
	private static Uri sContentUri = null;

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

	/**
	 * Synchronized like most accessors, so a commit cannot overlap another synchronized accessor
	 * on the same item.
	 */
	@Override
	public synchronized void commitChange(ContentResolver cr) {
		super.commitChange(cr);
	}

	public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

		@Override
		public void createTable(Context mContext, SQLiteDatabase db) {
			// Columns are appended as "name TYPE, " fragments. TIME comes last with no comma, so a
			// new column goes before it or the comma has to move.
			StringBuilder builder = new StringBuilder();
			// INT
			// 需要自增长id
			builder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
			builder.append(NEWS_ID).append(" INTEGER, ");
			builder.append(CAR_SERIALS_ID).append(" INTEGER, ");
			builder.append(TVA_ID).append(" INTEGER, ");
			builder.append(NEWS_TYPE).append(" INTEGER, ");
			builder.append(NEW_CAR_TYPE_ID).append(" INTEGER, ");

			// TEXT
			builder.append(CAR_SERIALS_NAME).append(" TEXT, ");
			builder.append(NEW_CAR_NAME).append(" TEXT, ");
			builder.append(NEW_CAR_COLOR).append(" TEXT, ");
			builder.append(TITLE).append(" TEXT, ");
			builder.append(CONTENT_OF_WEB).append(" TEXT, ");
			builder.append(AUTHOR).append(" TEXT, ");
			builder.append(TIME).append(" TEXT ");

			SQLUtility.createTable(db, TABLE_NAME, builder.toString());

		}

		@Override
		public void dropTable(SQLiteDatabase db) {
			// IF EXISTS keeps this from failing when the table was never created.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		}

		@Override
		public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
			return true;
		}

		@Override
		public String getTableName() {
			return TABLE_NAME;
		}

	};
}
