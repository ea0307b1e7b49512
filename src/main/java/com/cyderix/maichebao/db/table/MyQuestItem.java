/*
 * Maps a user's own question, received as a MyQuestionModel, to a row of the db_myquest table and
 * reads such rows back. Column names are grouped by value type in four static sets, and every
 * instance hands these sets to AbsData. One constructor copies values from the model and the other
 * reads them from a Cursor. Rows are addressed through a content URI built once from KssProvider's
 * base URI, and most of the overridden accessors only add synchronized before delegating to the
 * base class. BUILDER defines the schema and, on any version change, drops and recreates the
 * table.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.MyQuestionModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description: 描述：我 - 我的提问
 */
public class MyQuestItem extends AbsData {
    public static final String TABLE_NAME = "db_myquest";
    /**
     * Values of the issolve column, matching the 0 and 1 meanings noted on ISSOLVE.
     */
    public static final int STATUS_UN_SOLVE = 0;
    public static final int STATUS_SOLVE = 1;

    /**
     * Holds the same string as TABLE_NAME, so the URI path segment and the table name match;
     * changing only one of them would make them differ.
     */
    public static final String CONTENT_NAME = "db_myquest";
    /**
     * app:类型，16：提问，17：求回答
     */
    public static final int QUEST = 16;
    public static final int ANSWER = 17;
    //We use 2 and 3 for is new ask
    public static final int HAS_NEW_ASK = 2;
    public static final int NOT_NEW_ASK = 3;
    public static final String ISSOLVE = "issolve";// 是否解决问题 1已解决 0未解决
    public static final String EVID = "evid";
    public static final String REPLYCOUNT = "replycount";//回复数
    public static final String TITLE = "title";//标题
	public static final String CREATETIME = "createtime";
	public static final String BODY = "body";
	public static final String CITYNAME = "cityname";
	public static final String LASTREPLYTIME = "lastreplytime";
	public static final String BRANDNAME = "brandname";
	public static final String CATEGORIES = "categories";
	public static final String DEALERREPLYCOUNT = "dealerreplycount";
	public static final String VIEWCOUNT = "viewcount";//浏览数
	public static final String USERREPLYCOUNT = "userreplycount";
	public static final String PVCNAME = "pvcname";
	public static final String ANSWERCOUNT = "answercount";
	public static final String TYPE = "type";//app:类型，16：提问，17：求回答
	public static final String QOID = "qoid";
	public static final String ISNEWASK = "isnewask";//判断是否新的提问信息，状态2，3，本地定义 2：新提问，3：老提问
	
	/**
	 * Each set lists the column names of one value type. COLUMNS_LONG and COLUMNS_BOOL are never
	 * filled here and stay empty.
	 */
	private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
	
	static{
		COLUMNS_INT.add(_ID);
		COLUMNS_INT.add(QOID);
		COLUMNS_INT.add(REPLYCOUNT);
		COLUMNS_INT.add(ISSOLVE);
		COLUMNS_INT.add(DEALERREPLYCOUNT);
		COLUMNS_INT.add(EVID);
		COLUMNS_INT.add(VIEWCOUNT);
		COLUMNS_INT.add(USERREPLYCOUNT);
		COLUMNS_INT.add(ANSWERCOUNT);
		
		COLUMNS_STR.add(TITLE);
		COLUMNS_STR.add(CREATETIME);
		COLUMNS_STR.add(BODY);
		COLUMNS_STR.add(CITYNAME);
		COLUMNS_STR.add(LASTREPLYTIME);
		COLUMNS_STR.add(BRANDNAME);
		COLUMNS_STR.add(CATEGORIES);
		COLUMNS_STR.add(BRANDNAME);
		COLUMNS_STR.add(PVCNAME);
		
		// TYPE and ISNEWASK are added to the int set after the strings; the schema also declares
		// both of them INTEGER.
		COLUMNS_INT.add(TYPE);
		COLUMNS_INT.add(ISNEWASK);
	}

    /**
     * questionMod is dereferenced at once, so a null model throws NullPointerException. _ID is
     * never set here; the schema declares it AUTOINCREMENT, so SQLite assigns it when a row is
     * inserted without it.
     */
    public MyQuestItem(Context context, MyQuestionModel questionMod) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
            int dealerreplycount = questionMod.getDealerreplycount();
            int issolve = questionMod.getIssolve();
            int evid = questionMod.getEvid();
            int replycount = questionMod.getReplycount();
            String title = questionMod.getTitle();
            String createtime = questionMod.getCreatetime();
            String body = questionMod.getBody();
            String cityname = questionMod.getCityname();
            String lastreplytime = questionMod.getLastreplytime();
            String brandname = questionMod.getBrandname();
            String categories = questionMod.getCategories();
            int viewcount = questionMod.getViewcount();
            int userreplyCount = questionMod.getUserreplyCount();
            String pvcName = questionMod.getPvcName();
            int answercoutn = questionMod.getAnswercoutn();
            int qoid = questionMod.getQoid();

            setInt(QOID, qoid);
            setInt(REPLYCOUNT, replycount);
            setInt(ISSOLVE, issolve);
            setInt(DEALERREPLYCOUNT, dealerreplycount);
            setInt(EVID, evid);
            setInt(VIEWCOUNT, viewcount);
            setInt(USERREPLYCOUNT, userreplyCount);
            setInt(ANSWERCOUNT, answercoutn);

            setString(TITLE, title);
            setString(CREATETIME, createtime);
            setString(BODY, body);
            setString(CITYNAME, cityname);
            setString(LASTREPLYTIME, lastreplytime);
            setString(BRANDNAME, brandname);
			setString(PVCNAME, pvcName);

            setString(CATEGORIES, categories);
            // TYPE is filled from the model's answertype, not from a field named type.
            setInt(ISNEWASK, questionMod.getIsNewAsk());
            setInt(TYPE, questionMod.getAnswertype());

    }

    /**
     * Rebuilds an item from the cursor's current row, using the same four column sets as the model
     * constructor.
     */
    public MyQuestItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * The first call appends CONTENT_NAME to the provider's base URI and caches the result; later
     * calls return the cached Uri.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    /**
     * Static, so one cached URI is shared by every MyQuestItem.
     */
    private static Uri sContentUri = null;

    @Override
    protected Uri getBaseUri() {
        return getContentUri();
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
    public synchronized void setInt(String key, int value) {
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

    /**
     * Tells DatabaseHelper how to create, drop and upgrade this table.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context mContext, SQLiteDatabase db) {
            // Each column is appended as a "name TYPE, " fragment. The last one, ISNEWASK, has no
            // trailing comma, so a new column goes before it or the comma has to move.
            StringBuilder builder = new StringBuilder();
            //需要自增长id
            builder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            builder.append(DEALERREPLYCOUNT).append(" INTEGER, ");
            builder.append(ISSOLVE).append(" INTEGER, ");
            builder.append(EVID).append(" INTEGER, ");
            builder.append(REPLYCOUNT).append(" INTEGER, ");
            builder.append(VIEWCOUNT).append(" INTEGER, ");
            builder.append(USERREPLYCOUNT).append(" INTEGER, ");
            builder.append(QOID).append(" INTEGER, ");
            builder.append(ANSWERCOUNT).append(" INTEGER, ");

            builder.append(TITLE).append(" TEXT, ");
            builder.append(CREATETIME).append(" TEXT, ");
            builder.append(BODY).append(" TEXT, ");
            builder.append(CITYNAME).append(" TEXT, ");
            builder.append(LASTREPLYTIME).append(" TEXT, ");

            builder.append(BRANDNAME).append(" TEXT, ");
            builder.append(CATEGORIES).append(" TEXT, ");
			builder.append(PVCNAME).append(" TEXT, ");

            builder.append(TYPE).append(" INTEGER, ");//app:类型，16：提问，17：求回答
            builder.append(ISNEWASK).append(" INTEGER ");//是否时新的问答信息，2，3


            // Only the column definitions are built here; the table name is passed separately.
            SQLUtility.createTable(db, TABLE_NAME, builder.toString());

        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table is dropped and recreated whatever oldVersion and newVersion are, so every
            // stored question is lost on any version change. The application instance supplies the
            // Context, because none is passed in.
            dropTable(db);
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

    };
}
