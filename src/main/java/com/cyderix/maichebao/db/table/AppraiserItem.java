/*
 * Maps one expert record between the network AppraiserModel, a database Cursor and the
 * db_appraiser_consult table. The model constructor copies each model field into the typed column
 * store kept by AbsData. The Cursor constructor rebuilds an item from a stored row using the same
 * four column sets. getContentUri builds the provider address that getBaseUri hands to AbsData,
 * and BUILDER creates, drops and upgrades the table with column definitions that must match those
 * sets.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.AppraiserModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * Each column appears three times: as a name constant, in one of the typed column sets, and in
 * BUILDER's schema. A new column needs all three so that reads, writes and the table stay in step.
 */
public class AppraiserItem extends AbsData {
    public static final String TABLE_NAME = "db_appraiser_consult";
    public static final String CONTENT_NAME = "db_appraiser_consult";
    /**          专家ID                         */
    public static final String CERTIFIEDID           = "certifiedid";
    /**          专家用户ID                      */
    public static final String CERTIFIEDUSERID       = "certifieduserid";
    /**          城市ID                           */
    public static final String CITYID                = "cityid";
    /**          回答数                            */
    public static final String REPLYCOUNT            = "replycount";
    /**          最佳回答数                        */
    public static final String BESTREPLYCOUNT        = "bestreplycount";
    /**          累计回答数                     */
    public static final String TOTALREPLYCOUNT       = "totalreplycount";
    /**          累计最佳回答数                    */
    public static final String TOTALBESTREPLYCOUNT   = "totalbestreplycount";
    /**          专家用户名称                       */
    public static final String CERTIFIEDUSERNAME     = "certifiedusername";
    /**          头像                            */
    public static final String USERLOGO              = "userlogo";
    /**          城市名称                          */
    public static final String CITYNAME              = "cityname";
    /**
     * Filled from the model's expert user name and kept as a TEXT NOT NULL column beside the
     * certified user name.
     */
    public static final String EXPERTUSERNAME        = "expertusername";
    /**          所属公司                         */
    public static final String COMPANYNAME           = "companyname";
    /**          链接                               */
    public static final String LINKURL               = "linkurl";
    /**          擅长领域                         */
    public static final String EXPERTFIELD           = "expertfield";
    /**          专家简介                         */
    public static final String EXPERTSUMMARY         = "expertsummary";
    /**          专家等级                         */
    public static final String EXPERTGRADE           = "expertgrade";


    /**
     * The column sets tell AbsData which type each column is read and written as. "_id" is listed
     * so the table's autoincrement key is classed as an int, like the counts and IDs.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    static {
        COLUMNS_INT.add("_id");
        COLUMNS_INT.add(CERTIFIEDID);
        COLUMNS_INT.add(CERTIFIEDUSERID);
        COLUMNS_INT.add(CITYID);
        COLUMNS_INT.add(REPLYCOUNT);
        COLUMNS_INT.add(BESTREPLYCOUNT);
        COLUMNS_INT.add(TOTALREPLYCOUNT);
        COLUMNS_INT.add(TOTALBESTREPLYCOUNT);
    }

    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    static {
        COLUMNS_STR.add(CERTIFIEDUSERNAME);
        COLUMNS_STR.add(USERLOGO);
        COLUMNS_STR.add(CITYNAME);
        COLUMNS_STR.add(EXPERTUSERNAME);
        COLUMNS_STR.add(COMPANYNAME);
        COLUMNS_STR.add(LINKURL);
        COLUMNS_STR.add(EXPERTFIELD);
        COLUMNS_STR.add(EXPERTSUMMARY);
        COLUMNS_STR.add(EXPERTGRADE);
    }

    /**
     * Left empty because this table has no long or boolean columns, yet AbsData's constructors
     * still take a set for each type.
     */
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();

    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

    //------cache content uri
    private static Uri sContentUri = null;

    /**
     * Copies each model value into its typed column. No _id is set, so the row key is left to the
     * table's AUTOINCREMENT.
     */
    public AppraiserItem(Context context, AppraiserModel model) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        this.setInt(CERTIFIEDID, model.getCertifiedID());
        this.setInt(CERTIFIEDUSERID, model.getCertifiedUserId());
        this.setInt(CITYID, model.getCityId());
        this.setInt(REPLYCOUNT, model.getReplyCount());
        this.setInt(BESTREPLYCOUNT, model.getBestReplyCount());
        this.setInt(TOTALBESTREPLYCOUNT, model.getTotalBestReplyCount());
        this.setInt(TOTALREPLYCOUNT, model.getTotalReplyCount());
        this.setString(CERTIFIEDUSERNAME, model.getCertifiedUserName());
        this.setString(USERLOGO, model.getUserLogo());
        this.setString(CITYNAME, model.getCityName());
        this.setString(EXPERTUSERNAME, model.getExpertUserName());
        this.setString(COMPANYNAME, model.getCompanyName());
        this.setString(LINKURL, model.getLinkUrl());
        this.setString(EXPERTGRADE, model.getExpertGrade());
        this.setString(EXPERTSUMMARY, model.getExpertSummary());
        this.setString(EXPERTFIELD, model.getExpertField());
    }

    /**
     * Rebuilds an item from the Cursor, classing its columns by the same four sets that the model
     * constructor uses, so values read back keep the types they were written with.
     */
    public AppraiserItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * return the AppraiserItem.Class content Uri
     */
    public static Uri getContentUri() {
        // Built on the first call and cached in a static field, so later calls return the same
        // Uri: the provider's content Uri with the path segment db_appraiser_consult appended.
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /** {@inheritDoc} */
    @Override
    protected Uri getBaseUri() {
        // Gives AbsData this table's address for its own provider calls.
        return AppraiserItem.getContentUri();
    }
    /** {@inheritDoc} */
    @Override
    protected synchronized void setString(String column, String value) {
        super.setString(column, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized String getString(String column) {
        return super.getString(column);
    }

    /** {@inheritDoc} */
    @Override
    protected synchronized void setLong(String column, long value) {
        super.setLong(column, value);
    }

    /** {@inheritDoc} */
    @Override
    public long getLong(String column) {
        return super.getLong(column);
    }

    /** {@inheritDoc} */
    @Override
    protected synchronized void setInt(String column, int value) {
        super.setInt(column, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int getInt(String column) {
        return super.getInt(column);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void setBoolean(String column, Boolean value) {
        super.setBoolean(column, value);
    }
    /** {@inheritDoc} */
    @Override
    public synchronized void commitChange(ContentResolver resolver) {
        super.commitChange(resolver);
    }
    /** Build table **/
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {
        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Only the comma-separated column definitions are built here, and
            // SQLUtility.createTable receives them together with TABLE_NAME. Every column is NOT
            // NULL, so SQLite rejects any row that lacks a value for one of them.
            StringBuilder sb = new StringBuilder();
            sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(CERTIFIEDID).append(" INTEGER NOT NULL, ");
            sb.append(CERTIFIEDUSERID).append(" INTEGER NOT NULL, ");
            sb.append(CITYID).append(" INTEGER NOT NULL, ");
            sb.append(REPLYCOUNT).append(" INTEGER NOT NULL, ");
            sb.append(BESTREPLYCOUNT).append(" INTEGER NOT NULL, ");
            sb.append(TOTALBESTREPLYCOUNT).append(" INTEGER NOT NULL, ");
            sb.append(TOTALREPLYCOUNT).append(" INTEGER NOT NULL, ");
            sb.append(CERTIFIEDUSERNAME).append(" TEXT NOT NULL, ");
            sb.append(CITYNAME).append(" TEXT NOT NULL, ");
            sb.append(LINKURL).append(" TEXT NOT NULL, ");
            sb.append(EXPERTGRADE).append(" TEXT NOT NULL, ");
            sb.append(EXPERTSUMMARY).append(" TEXT NOT NULL, ");
            sb.append(EXPERTUSERNAME).append(" TEXT NOT NULL, ");
            sb.append(EXPERTFIELD).append(" TEXT NOT NULL, ");
            sb.append(COMPANYNAME).append(" TEXT NOT NULL, ");
            sb.append(USERLOGO).append(" TEXT NOT NULL");
            SQLUtility.createTable(db, TABLE_NAME, sb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS lets this run without error on a database where the table was never
            // created.
            String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(query);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both version numbers are ignored. Any upgrade drops the table and recreates it
            // empty, so stored expert rows are lost, and the method always returns true.
            // updateTable receives no Context, so the application instance is passed to
            // createTable.
            dropTable(db);
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }
    };
}
