/*
 * Stores one answer as a row of db_my_answer_detail_item behind KssProvider. Each field of an
 * AnswerDetailModel is copied into a typed column through AbsData's setters, or an item is rebuilt
 * from a Cursor; both paths pass AbsData the same four column sets. Besides the answer text,
 * counters and author fields, a row carries a send status and holds the creation time twice, once
 * as text and once as milliseconds. BUILDER creates the table and, on any version change, drops it
 * and creates it again.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.AnswerDetailModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class MyAnswerDetailItem extends AbsData {

    public static final String TABLE_NAME = "db_my_answer_detail_item";
    public static final String CONTENT_NAME = TABLE_NAME;

    public static final String AOID = "aoid";
    public static final String QOID = "qoid";
    public static final String FIGHTCOUNT = "fightcount";
    public static final String HOLDCOUNT = "holdcount";
    public static final String BODY = "body";
    public static final String USERID = "userid";
    public static final String NAME = "name";
    public static final String USERTYPE = "usertype";
    /**
     * Value of the usertype column that marks an appraiser; this class names no other usertype
     * values.
     */
    public static final int USERTYPE_APPRAISER = 1;
    public static final String ISBEST = "isbest";
    public static final String CREATETIME = "createtime";
    /**
     * Kept beside the text CREATETIME as a long in an INTEGER column; the constructor copies both
     * from the model separately.
     */
    public static final String CREATETIME_MILLISECOND = "createtimemillisecond";
    public static final String TABLEBODY = "tablebody";
    public static final String IS_FIRST_ANSWER = "isfirstanswer";

    /**
     * 发送状态
     */
    public static final String SEND_STATUS = "sendstatus";
    /**
     * Values written to the sendstatus column: 1 while loading, 2 on success and 3 on failure.
     */
    public static final int SEND_STATUS_LODING = 1;
    public static final int SEND_STATUS_SUCCESS = 2;
    public static final int SEND_STATUS_FAIL = 3;

    /**
     * ISBEST and SEND_STATUS are grouped with the ints, IS_FIRST_ANSWER is the only boolean and
     * CREATETIME_MILLISECOND is the only long.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<>();
    private static final Set<String> COLUMNS_STR = new HashSet<>();
    private static final Set<String> COLUMNS_LONG = new HashSet<>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<>();

    static {
        COLUMNS_INT.add(_ID);
        COLUMNS_INT.add(AOID);
        COLUMNS_INT.add(QOID);
        COLUMNS_INT.add(FIGHTCOUNT);

        COLUMNS_INT.add(HOLDCOUNT);
        COLUMNS_INT.add(USERID);
        COLUMNS_INT.add(USERTYPE);
        COLUMNS_INT.add(ISBEST);
        COLUMNS_INT.add(SEND_STATUS);

        COLUMNS_LONG.add(CREATETIME_MILLISECOND);

        COLUMNS_BOOL.add(IS_FIRST_ANSWER);

        COLUMNS_STR.add(BODY);
        COLUMNS_STR.add(TABLEBODY);
        COLUMNS_STR.add(NAME);
        COLUMNS_STR.add(CREATETIME);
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
     * Copies every model field through the setter that matches its column set; the result of
     * isFirstAnswer is boxed into the Boolean that setBoolean takes.
     */
    public MyAnswerDetailItem(Context context, AnswerDetailModel answerModel) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setInt(AOID, answerModel.getAoid());
        setInt(FIGHTCOUNT, answerModel.getFightCount());
        setInt(HOLDCOUNT, answerModel.getHoldCount());
        setInt(QOID, answerModel.getQoId());
        setInt(USERID, answerModel.getUserId());

        setInt(USERTYPE, answerModel.getUserType());
        setInt(ISBEST, answerModel.getIsBest());
        setInt(SEND_STATUS, answerModel.getSendStatus());
        setLong(CREATETIME_MILLISECOND, answerModel.getCreateTimeMillisecond());
        setBoolean(IS_FIRST_ANSWER, answerModel.isFirstAnswer());

        setString(BODY, answerModel.getBody());
        setString(TABLEBODY, answerModel.getTableBody());
        setString(NAME, answerModel.getName());
        setString(CREATETIME, answerModel.getCreateTime());
    }

    /**
     * Rebuilds an item from a Cursor, passing AbsData the same flag and column sets as the model
     * constructor.
     */
    public MyAnswerDetailItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }


    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * Unlike ManufacturerItem, this class makes setString and setInt public, so code outside it
     * can change these fields. The synchronized overrides only add the instance lock around the
     * AbsData call.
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

    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            StringBuilder sb = new StringBuilder();

            // _ID is the AUTOINCREMENT primary key, so SQLite assigns it to each inserted row that
            // lacks one.
            sb.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(AOID).append(" INTEGER, ");
            sb.append(FIGHTCOUNT).append(" INTEGER, ");
            sb.append(HOLDCOUNT).append(" INTEGER, ");
            sb.append(QOID).append(" INTEGER, ");
            sb.append(USERID).append(" INTEGER, ");

            sb.append(USERTYPE).append(" INTEGER, ");
            sb.append(ISBEST).append(" INTEGER, ");
            sb.append(SEND_STATUS).append(" INTEGER, ");
            sb.append(CREATETIME_MILLISECOND).append(" INTEGER, ");
            // SQLite has no separate boolean storage class, so a column declared BOOLEAN gets
            // NUMERIC affinity.
            sb.append(IS_FIRST_ANSWER).append(" BOOLEAN, ");

            sb.append(BODY).append(" TEXT, ");
            sb.append(TABLEBODY).append(" TEXT, ");
            sb.append(NAME).append(" TEXT, ");
            // Last definition, so it carries no trailing comma; a column appended after it needs a
            // comma added here.
            sb.append(CREATETIME).append(" TEXT ");


            SQLUtility.createTable(db, TABLE_NAME, sb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Drops and recreates the table on any version change, so every stored answer is lost on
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
