/*
 * Maps one answer record to a row of the db_answer table, either from the network model
 * AnswerModelTc or from a database cursor. Static column sets list the integer and text columns.
 * They feed AbsData's typed checks and mirror the CREATE TABLE statement that BUILDER builds. The
 * content URI is built lazily under the provider's root. The typed getters, the setters and
 * commitChange are overridden; all of them except getLong are synchronized wrappers, so edits and
 * commits on one instance take turns.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.AnswerModelTc;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class AnswerItem extends AbsData {
	/**
	 * Used both as the table name and as the path segment of the content URI.
	 */
	public static final String					CONTENT_NAME				= "db_answer";
	public static final String					TABLE_NAME					= CONTENT_NAME;
	public static final String					QOID                        = "qoid";
    public static final String                  REPLYCOUNT                  = "replycount";
    public static final String                  ISSOLVE                     = "issolve";
    public static final String                  CHANNEL_ID                  = "channel_Id";
    public static final String                  STATUS                      = "status";
    
    
    public static final String                  TITLE                       = "title";
    public static final String                  LASTREPLYTIME               = "lastreplytime";
    public static final String                  CREATETIME                  = "createtime";
    public static final String                  LASTMODIFYTIME              = "lastmodifytime";
    public static final String                  BODY                        = "body";
    public static final String                  CATEGORIES                  = "categories";
    public static final String                  CATESPELL                   = "catespell";
    public static final String                  BRANDNAME                   = "brandname";
    public static final String                  BRANDSPELL                  = "brandspell";
    public static final String                  REPLYBODY                   = "replybody";
	
    /**
     * Named values for the STATUS column.
     */
    public static final int                     STATUS_SOLVE                = 1;
    public static final int                     STATUS_UN_SOLVE             = 0;
    public static final int                     STATUS_ALL                  = -1;
	/**
	 * Shared by all instances. COLUMNS_LONG and COLUMNS_BOOL stay empty but not null, so setLong
	 * and setBoolean throw for every column. _ID is listed as an int, so init loads it and getId
	 * can read it.
	 */
	private static final Set<String>			COLUMNS_INT					= new HashSet<String>();
	private static final Set<String>			COLUMNS_STR					= new HashSet<String>();
	private static final Set<String>			COLUMNS_LONG				= new HashSet<String>();
	private static final Set<String>			COLUMNS_BOOL				= new HashSet<String>();
	private static Uri							sContentUri					= null;

	static {
		COLUMNS_INT.add(_ID);
		COLUMNS_INT.add(QOID);
		COLUMNS_INT.add(REPLYCOUNT);
		COLUMNS_INT.add(ISSOLVE);
		COLUMNS_INT.add(CHANNEL_ID);
		COLUMNS_INT.add(STATUS);
		
		COLUMNS_STR.add(TITLE);
		COLUMNS_STR.add(LASTREPLYTIME);
		COLUMNS_STR.add(CREATETIME);
		COLUMNS_STR.add(LASTMODIFYTIME);
		COLUMNS_STR.add(BODY);
		COLUMNS_STR.add(CATEGORIES);
		COLUMNS_STR.add(CATESPELL);
		COLUMNS_STR.add(BRANDNAME);
		COLUMNS_STR.add(REPLYBODY);

	}

	public static Uri getContentUri() {
		if (sContentUri == null) {
			// The provider root URI with "db_answer" appended as a path segment, cached after the
			// first call.
			sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
		}
		return sContentUri;
	}

	/**
	 * Schema builder for DatabaseHelper. Its column list must stay in step with the static sets,
	 * because a cursor is read only through the names listed there.
	 */
	public static final DatabaseHelper.DBBuilder	BUILDER	= new DatabaseHelper.DBBuilder() {

												@Override
												public void createTable(Context context, SQLiteDatabase db) {
													StringBuilder sBuilder = new StringBuilder();
													// Autoincrement gives each inserted row a new
													// positive id, which commitChange reads back so that
													// getUri can address the row.
													sBuilder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
													sBuilder.append(QOID).append(" INTEGER, ");
													sBuilder.append(REPLYCOUNT).append(" INTEGER, ");
													sBuilder.append(ISSOLVE).append(" INTEGER, ");
													sBuilder.append(CHANNEL_ID).append(" INTEGER, ");
													sBuilder.append(STATUS).append(" INTEGER, ");
                                                    
													sBuilder.append(TITLE).append(" TEXT, ");
													sBuilder.append(LASTREPLYTIME).append(" TEXT, ");
													sBuilder.append(CREATETIME).append(" TEXT, ");
													sBuilder.append(LASTMODIFYTIME).append(" TEXT, ");
													sBuilder.append(BODY).append(" TEXT, ");
													sBuilder.append(CATEGORIES).append(" TEXT, ");
													sBuilder.append(CATESPELL).append(" TEXT, ");
													sBuilder.append(BRANDNAME).append(" TEXT, ");
													sBuilder.append(REPLYBODY).append(" TEXT");
													SQLUtility.createTable(db, TABLE_NAME, sBuilder.toString());
												}

												@Override
												public void dropTable(SQLiteDatabase db) {
													db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
												}

												// Any upgrade drops and recreates the table, so
												// stored answers are lost. Returning true lets
												// DatabaseHelper.onUpgrade go on to the next
												// builder.
												@Override
												public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
													dropTable(db);
													// updateTable receives no Context, so the
													// application instance is passed to createTable.
													createTable(CyderixApplication.getInstance(), db);
													return true;
												}

												@Override
												public String getTableName() {
													return TABLE_NAME;
												}
											};

	/**
	 * Nothing is loaded yet, so each setter compares against null. Every int value becomes a
	 * pending edit, while a null string from the model records no edit. With no _ID, the first
	 * commitChange inserts the row.
	 */
	public AnswerItem(Context context, AnswerModelTc answer, int status) {
		super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
		setInt(QOID, answer.getQoid());
		setInt(REPLYCOUNT, answer.getReplycount());
		setInt(ISSOLVE, answer.getIssolve());
		setInt(CHANNEL_ID, answer.getChannelId());
		setInt(STATUS, status);
		
		setString(TITLE, answer.getTitle());
		setString(LASTREPLYTIME, answer.getLastreplytime());
		setString(CREATETIME, answer.getCreatetime());
		setString(LASTMODIFYTIME, answer.getLastmodifytime());
		setString(BODY, answer.getBody());
		setString(CATEGORIES, answer.getCategories());
		setString(CATESPELL, answer.getCatespell());
		setString(BRANDNAME, answer.getBrandname());
		setString(REPLYBODY, answer.getReplybody());
		
	}

	public AnswerItem(Cursor c) {
		// Columns missing from the cursor are skipped, so a projection without BODY leaves
		// getString(BODY) returning null.
		super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
	}

	
    @Override
    protected synchronized void setString(String col, String str) {
        super.setString(col, str);
    }
 
    /** 先根据是否有更新数据，如果有的话则显示更新过的，否则显示原始的 */
    @Override
    public synchronized String getString(String col) {
        return super.getString(col);
    }

    @Override
    protected synchronized void setLong(String col, long val) {
        super.setLong(col, val);
    }
	
    /** 默认返回-1 */
    @Override
    public long getLong(String col) {
        return super.getLong(col);
    }

    @Override
    protected synchronized void setInt(String col, int val) {
        super.setInt(col, val);
    }
 
    @Override
    public synchronized int getInt(String col) {
        return super.getInt(col);
    }

    @Override
    public synchronized void setBoolean(String col, Boolean flag) {
        super.setBoolean(col, flag);
    }

    /** 用该接口提交更改 */
    @Override
    public synchronized void commitChange(ContentResolver resolver) {
        super.commitChange(resolver);
    }


	@Override
	protected Uri getBaseUri() {
		return getContentUri();
	}
}
