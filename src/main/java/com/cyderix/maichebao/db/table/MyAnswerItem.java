/*
 * Maps one question entry between an AnswerModel and a row of db_my_answer_item behind
 * KssProvider. A row carries reply counters by kind, read and delete flags, city, province, brand,
 * category and the latest answer text. The model constructor copies each field into a typed column
 * through AbsData's setters. The Cursor constructor rebuilds an item through AbsData using the
 * same four column sets, and commitChange hands a ContentResolver to AbsData under the instance
 * lock. The int, long, boolean and string sets line up with the INTEGER, BOOLEAN and TEXT
 * declarations in BUILDER, and any database version change drops the table and rebuilds it empty.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.AnswerModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class MyAnswerItem extends AbsData {

    public static final String TABLE_NAME = "db_my_answer_item";
    public static final String CONTENT_NAME = TABLE_NAME;


    public static final String EVID = "evid";
    public static final String VIEWCOUNT = "viewcount";
    public static final String DESIGNATIONUSERID = "designationuserid";
    public static final String QOID = "qoid";
    public static final String ZHUANJIAREPLYCOUNT = "zhuanjiareplycount";
    public static final String USERREPLYCOUNT = "userreplycount";
    public static final String DEALERREPLYCOUNT = "dealerreplycount";
    public static final String TITLE = "title";
    public static final String CREATETIME = "createtime";
    /**
     * Holds the creation time as a long in an INTEGER column, beside the text CREATETIME; the
     * constructor copies each of them from the model separately.
     */
    public static final String CREATETIME_MILLISECOND = "createtimemillisecond";
    public static final String BODY = "body";
    public static final String CITYNAME = "cityname";
    public static final String LASTREPLYTIME = "lastreplytime";
    public static final String CERTIFIEDUSERLOGO = "certifieduserlogo";// 头像
    public static final String CERTIFIEDUSERNAME = "certifiedusername";// 用户名
    /**
     * ISREAD and ISDELETE are the only boolean columns; they are declared BOOLEAN, which SQLite
     * treats with NUMERIC affinity.
     */
    public static final String ISREAD = "isread";
    public static final String ISDELETE = "isdelete";
    /**
     * Despite the name, this column holds a string rather than a flag: it is in COLUMNS_STR,
     * declared TEXT and filled with setString.
     */
    public static final String ISSOLVE = "issolve";
    public static final String BRANDNAME = "brandname";
    public static final String CATEGORIES = "categories";
    public static final String PVCNAME = "pvcname";
    public static final String NAME = "name";
    public static final String LASTANSWER = "lastanswer";


    /**
     * Each of the 23 columns named above sits in exactly one set: 7 ints plus the inherited _ID, 1
     * long, 2 booleans and 13 strings. Adding a column needs a set entry, a setter call in the
     * constructor and a definition in createTable.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<>();
    private static final Set<String> COLUMNS_STR = new HashSet<>();
    private static final Set<String> COLUMNS_LONG = new HashSet<>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<>();

    static {
        COLUMNS_INT.add(_ID);
        COLUMNS_INT.add(EVID);
        COLUMNS_INT.add(VIEWCOUNT);
        COLUMNS_INT.add(DESIGNATIONUSERID);
        COLUMNS_INT.add(ZHUANJIAREPLYCOUNT);

        COLUMNS_INT.add(USERREPLYCOUNT);
        COLUMNS_INT.add(DEALERREPLYCOUNT);
        COLUMNS_INT.add(QOID);

        COLUMNS_LONG.add(CREATETIME_MILLISECOND);

        COLUMNS_BOOL.add(ISREAD);
        COLUMNS_BOOL.add(ISDELETE);

        COLUMNS_STR.add(TITLE);
        COLUMNS_STR.add(CREATETIME);
        COLUMNS_STR.add(BODY);
        COLUMNS_STR.add(CITYNAME);
        COLUMNS_STR.add(LASTREPLYTIME);
        COLUMNS_STR.add(ISSOLVE);
        COLUMNS_STR.add(BRANDNAME);
        COLUMNS_STR.add(CATEGORIES);
        COLUMNS_STR.add(PVCNAME);
        COLUMNS_STR.add(NAME);
        COLUMNS_STR.add(CERTIFIEDUSERLOGO);
        COLUMNS_STR.add(CERTIFIEDUSERNAME);
        COLUMNS_STR.add(LASTANSWER);

    }

    private static Uri sContentUri = null;

    /**
     * Appends TABLE_NAME to the provider URI on the first call and returns that cached Uri after
     * that.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /**
     * Fills all 23 named columns from the model. CREATETIME and LASTREPLYTIME keep the model's
     * strings, while CREATETIME_MILLISECOND takes the long; the boolean values are boxed for
     * setBoolean.
     */
    public MyAnswerItem(Context context, AnswerModel answerModel) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setInt(EVID, answerModel.getEvId());
        setInt(VIEWCOUNT, answerModel.getViewCount());
        setInt(DESIGNATIONUSERID, answerModel.getDesignationUserId());
        setInt(QOID, answerModel.getQoId());

        setInt(ZHUANJIAREPLYCOUNT, answerModel.getZhuanJiaReplyCount());
        setInt(USERREPLYCOUNT, answerModel.getUserreplyCount());
        setInt(DEALERREPLYCOUNT, answerModel.getDealerreplyCount());
        setLong(CREATETIME_MILLISECOND, answerModel.getCreateTimeMillisecond());
        setBoolean(ISREAD, answerModel.isRead());
        setBoolean(ISDELETE, answerModel.isDelete());

        setString(CERTIFIEDUSERLOGO, answerModel.getCertifiedUserLogo());
        setString(CERTIFIEDUSERNAME, answerModel.getCertifiedUserName());
        setString(TITLE, answerModel.getTitle());
        setString(CREATETIME, answerModel.getCreateTime());
        setString(BODY, answerModel.getBody());
        setString(CITYNAME, answerModel.getCityName());
        setString(LASTREPLYTIME, answerModel.getLastreplyTime());
        setString(ISSOLVE, answerModel.getIsSolve());
        setString(BRANDNAME, answerModel.getBrandName());
        setString(CATEGORIES, answerModel.getCategories());
        setString(PVCNAME, answerModel.getPvcName());
        setString(NAME, answerModel.getName());
        setString(LASTANSWER, answerModel.getLastAnswer());
    }

    /**
     * Rebuilds an item from a Cursor, passing AbsData the same flag and column sets as the model
     * constructor.
     */
    public MyAnswerItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }


    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * setString and setInt are public here, so code outside the class can change fields before
     * commitChange. Like the other synchronized overrides, they only wrap the AbsData call in the
     * instance lock.
     */
    @Override
    public synchronized void setString(String name, String value) {
        super.setString(name, value);
    }

    @Override
    public synchronized String getString(String name) {
        return super.getString(name);
    }

    @Override
    protected synchronized void setLong(String name, long value) {
        super.setLong(name, value);
    }

    @Override
    public long getLong(String name) {
        return super.getLong(name);
    }

    @Override
    public synchronized void setInt(String name, int value) {
        super.setInt(name, value);
    }

    @Override
    public synchronized int getInt(String name) {
        return super.getInt(name);
    }

    @Override
    public synchronized void setBoolean(String name, Boolean value) {
        super.setBoolean(name, value);
    }

    @Override
    public synchronized void commitChange(ContentResolver cr) {
        super.commitChange(cr);
    }

    /**
     * Schema hooks for DatabaseHelper: create, drop, upgrade and table name for this table.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Collects only the comma-separated column definitions, which SQLUtility.createTable
            // receives together with the table name.
            StringBuilder sb = new StringBuilder();

            // _ID is the AUTOINCREMENT primary key, so SQLite gives each inserted row that lacks
            // an _ID a new id.
            sb.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(EVID).append(" INTEGER, ");
            sb.append(VIEWCOUNT).append(" INTEGER, ");
            sb.append(DESIGNATIONUSERID).append(" INTEGER, ");
            sb.append(QOID).append(" INTEGER, ");
            sb.append(ZHUANJIAREPLYCOUNT).append(" INTEGER, ");

            sb.append(USERREPLYCOUNT).append(" INTEGER, ");
            sb.append(DEALERREPLYCOUNT).append(" INTEGER, ");
            sb.append(CREATETIME_MILLISECOND).append(" INTEGER, ");
            sb.append(ISREAD).append(" BOOLEAN, ");
            sb.append(ISDELETE).append(" BOOLEAN, ");

            sb.append(CERTIFIEDUSERLOGO).append(" TEXT, ");
            sb.append(LASTANSWER).append(" TEXT, ");
            sb.append(CERTIFIEDUSERNAME).append(" TEXT, ");
            sb.append(TITLE).append(" TEXT, ");
            sb.append(CREATETIME).append(" TEXT, ");
            sb.append(BODY).append(" TEXT, ");
            sb.append(CITYNAME).append(" TEXT, ");
            sb.append(LASTREPLYTIME).append(" TEXT, ");
            sb.append(ISSOLVE).append(" TEXT, ");
            sb.append(BRANDNAME).append(" TEXT, ");
            sb.append(CATEGORIES).append(" TEXT, ");
            sb.append(PVCNAME).append(" TEXT, ");
            // NAME closes the list, so it carries no trailing comma; a column appended after it
            // needs a comma added here.
            sb.append(NAME).append(" TEXT ");


            SQLUtility.createTable(db, TABLE_NAME, sb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Drops and recreates the table on any version change, so every stored row is lost on
        // upgrade. CyderixApplication.getInstance() supplies the Context that createTable takes,
        // because this hook receives none.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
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
