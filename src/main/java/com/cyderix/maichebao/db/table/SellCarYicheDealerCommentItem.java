/*
 * Maps one dealer comment between the network model SellCarYicheDealerCommentModel, an AbsData row
 * object and a SQLite table reached through KssProvider. Column names are constants, sorted in a
 * static block into type sets that both constructors pass to AbsData. The model constructor
 * converts the score to an integer and tags the row with a caller-given table type, so normal rows
 * and comment rows share one table. The Cursor constructor reloads a stored row. BUILDER creates
 * the table and rebuilds it on upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.SellCarYicheDealerCommentModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * Row holder for dealer comments; TABLE_TYPE tells the two kinds of row apart.
 */
public class SellCarYicheDealerCommentItem extends AbsData {

    /**
     * Serves as both the table name and the Uri path segment.
     */
    public final static String CONTENT_NAME = "db_ucar_sell_car_yiche_dealer_comment";
    /**
     * int, 用户ID
     */
    public static final String USERID = "UserID";
    public static final String DEALERID = "DealerID";
    /**
     * CommentID is stored as text, while the user and dealer IDs are ints.
     */
    public static final String COMMENTID = "CommentID";
    /**
     * text，用户昵称
     */
    public static final String USERNAME = "UserName";
    /**
     * int，评分乘以100
     */
    public static final String SCORE = "Score";
    /**
     * text，内容
     */
    public static final String CONTENT = "Content";
    /**
     * text，评价创建时间
     */
    public static final String CREATETIME = "CreateTime";
    /**
     * table	type，评论:1，Normal:0
     */
    public static final String TABLE_TYPE = "Table_type";
    /**
     * The two values the TABLE_TYPE column is meant to hold.
     */
    public static final int TABLE_TYPE_NORMAL = 0;
    public static final int TABLE_TYPE_COMMENT = 1;

    /**
     * Filled on the first getContentUri call and reused after that.
     */
    private static Uri sContentUri = null;
    /**
     * Per-type column sets passed to AbsData; the long and boolean sets stay empty for this table.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    public static final String TABLE_NAME = CONTENT_NAME;

    static {
        // _ID, both IDs, the scaled score and the row type are ints; the four remaining fields are
        // strings.
        COLUMNS_INT.add(_ID);
        COLUMNS_INT.add(USERID);
        COLUMNS_INT.add(DEALERID);
        COLUMNS_INT.add(SCORE);
        COLUMNS_INT.add(TABLE_TYPE);

        COLUMNS_STR.add(COMMENTID);
        COLUMNS_STR.add(USERNAME);
        COLUMNS_STR.add(CONTENT);
        COLUMNS_STR.add(CREATETIME);
    }

    /**
     * type goes straight into TABLE_TYPE without a check, so any int is stored; TABLE_TYPE_NORMAL
     * and TABLE_TYPE_COMMENT are the named values. A null model throws NullPointerException at the
     * first getter call.
     */
    public SellCarYicheDealerCommentItem(Context context, SellCarYicheDealerCommentModel sDealerModel,int type) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(DEALERID, sDealerModel.getDealerID());
        setInt(USERID, sDealerModel.getUserID());
        // Stores the score times 100 as an int, so 3.5 becomes 350 and readers divide by 100 to
        // get it back; the cast truncates toward zero, dropping any fraction of a hundredth.
        setInt(SCORE, (int) (sDealerModel.getScore() * 100f));
        setInt(TABLE_TYPE,type);

        setString(COMMENTID, sDealerModel.getCommentID());
        setString(CREATETIME, sDealerModel.getCreateTime());
        setString(USERNAME, sDealerModel.getUserName());
        setString(CONTENT, sDealerModel.getContent());
    }

    /**
     * Rebuilds a comment from the cursor's current row with the same type sets as the other
     * constructor.
     */
    public SellCarYicheDealerCommentItem(Cursor cursor) {
        super(cursor, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Appends CONTENT_NAME as one path segment to the provider's base Uri, giving that base
     * followed by /db_ucar_sell_car_yiche_dealer_comment.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    @Override
    protected Uri getBaseUri() {
        return SellCarYicheDealerCommentItem.getContentUri();
    }

    /**
     * The overrides only delegate to AbsData but lock this instance, so calls on one item run one
     * at a time; getLong takes no lock. setString and setInt are protected.
     */
    @Override
    protected synchronized void setString(String column, String value) {
        super.setString(column, value);
    }

    @Override
    public synchronized String getString(String column) {
        return super.getString(column);
    }

    @Override
    protected synchronized void setLong(String column, long value) {
        super.setLong(column, value);
    }

    @Override
    public long getLong(String column) {
        return super.getLong(column);
    }

    @Override
    protected synchronized void setInt(String column, int value) {
        super.setInt(column, value);
    }

    @Override
    public synchronized int getInt(String column) {
        return super.getInt(column);
    }

    @Override
    public synchronized void setBoolean(String column, Boolean value) {
        super.setBoolean(column, value);
    }

    @Override
    public synchronized void commitChange(ContentResolver cr) {
        super.commitChange(cr);
    }

    /**
     * Schema callbacks that DatabaseHelper uses for this table.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            final StringBuilder sBuilder = new StringBuilder();
            // Declares 5 INTEGER and 4 TEXT columns, one for each name in COLUMNS_INT and
            // COLUMNS_STR; every entry except CREATETIME ends in a comma, so the text forms one
            // comma-separated column list.
            sBuilder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                    .append(USERID).append(" INTEGER, ")
                    .append(DEALERID).append(" INTEGER, ")
                    .append(SCORE).append(" INTEGER, ")
                    .append(TABLE_TYPE).append(" INTEGER, ")

                    .append(COMMENTID).append(" TEXT, ")
                    .append(USERNAME).append(" TEXT, ")
                    .append(CONTENT).append(" TEXT, ")
                    .append(CREATETIME).append(" TEXT ");

            SQLUtility.createTable(db, TABLE_NAME, sBuilder.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS keeps the drop from failing when the table was never created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Ignores both version numbers: every upgrade drops the table, losing stored comments of
        // both types, then recreates it empty; the application instance supplies the Context that
        // createTable takes.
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
