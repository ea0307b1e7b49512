/*
 * Maps one dealer record from the network model to a row of the db_ucar_sell_car_yiche_dealer
 * table, reached through the content provider under a URI built from the table name. The model
 * constructor copies each model field into a typed value keyed by its column name. The Cursor
 * constructor rebuilds an item from a stored row. Both constructors hand the same four column-type
 * sets to the base class. The static BUILDER creates and drops the table, and its SQL column list
 * has to stay in step with those sets and the column constants.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.SellCarYicheDealerModel;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class SellCarYicheDealerItem extends  AbsData{
    public static final String TABLE_NAME = "db_ucar_sell_car_yiche_dealer";
    public static final String CONTENT_NAME = TABLE_NAME;


    public static final String DEALER_ID = "dealer_id";
    public static final String PROVINCEID = "provinceid";
    public static final String CITYID = "cityid";
    public static final String SALECOUNT = "salecount";
    public static final String INSALECOUNT = "insalecount";
    public static final String OUTSALECOUNT = "outsalecount";
    public static final String COMMENTCOUNT = "commentcount";
    public static final String WORTH = "worth";
    public static final String TOTALSCORE = "totalscore";
    public static final String TAOCHESCORE  = "taochescore";
    public static final String YIPAI_DEALER_ID = "yipai_dealer_id";

    public static final String FULLNAME = "fullname";
    public static final String SHORTNAME = "shortname";
    public static final String PROVINCENAME = "provincename";
    public static final String CITYNAME = "cityname";
    public static final String LOGOIMAGE = "logoimage";
    public static final String TYPE = "type";
    public static final String BRAND = "brand";
    public static final String INTRODUCTION = "introduction";
    public static final String ADDRESS = "address";
    public static final String TEL400 = "tel400";
    public static final String BAIDUMAP = "baiduMap";


    /**
     * Separates rows of this one table by list kind, so the same dealer can sit in the table
     * twice: once with 1 as a favorite and once with 2 as a normal entry.
     */
    public static final String TABLE_TYPE= "table_type";
    public static final int TABLE_TYPE_NORMAL = 2;
    /**
     * 收藏列表
     */
    public static final int TABLE_TYPE_COLLECT = 1;




    /**
     * These sets group the column names by the Java type each value is stored as, and every
     * constructor passes them to the base class. A new column needs an entry here, a setter call
     * in the model constructor and a definition in createTable. COLUMNS_LONG and COLUMNS_BOOL stay
     * empty for this table.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

   static {
       COLUMNS_INT.add(_ID);
       COLUMNS_INT.add(DEALER_ID);
       COLUMNS_INT.add(PROVINCEID);
       COLUMNS_INT.add(CITYID);
       COLUMNS_INT.add(SALECOUNT);
       COLUMNS_INT.add(INSALECOUNT);
       COLUMNS_INT.add(OUTSALECOUNT);
       COLUMNS_INT.add(COMMENTCOUNT);
       COLUMNS_INT.add(WORTH);
       COLUMNS_INT.add(TOTALSCORE);
       COLUMNS_INT.add(TAOCHESCORE);
       COLUMNS_INT.add(TABLE_TYPE);
       COLUMNS_INT.add(YIPAI_DEALER_ID);

       COLUMNS_STR.add(FULLNAME);
       COLUMNS_STR.add(SHORTNAME);
       COLUMNS_STR.add(PROVINCENAME);
       COLUMNS_STR.add(CITYNAME);
       COLUMNS_STR.add(LOGOIMAGE);
       COLUMNS_STR.add(TYPE);
       COLUMNS_STR.add(BRAND);
       COLUMNS_STR.add(INTRODUCTION);
       COLUMNS_STR.add(ADDRESS);
       COLUMNS_STR.add(TEL400);
       COLUMNS_STR.add(BAIDUMAP);
    }




    /**
     * table_type is stored without a check, so any int ends up in the row, not only
     * TABLE_TYPE_NORMAL or TABLE_TYPE_COLLECT.
     */
    public SellCarYicheDealerItem(Context context,SellCarYicheDealerModel sDealerModel,int table_type) {
        super(true,COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(DEALER_ID, sDealerModel.getDealerId());
        setInt(PROVINCEID,sDealerModel.getProvinceId());
        setInt(CITYID,sDealerModel.getCityId());
        setInt(SALECOUNT,sDealerModel.getSaleCount());
        setInt(INSALECOUNT,sDealerModel.getInSaleCount());
        setInt(OUTSALECOUNT,sDealerModel.getOutSaleCount());
        setInt(COMMENTCOUNT,sDealerModel.getCommentCount());
        setInt(WORTH,sDealerModel.getWorth());
        // Scores are kept as integer hundredths. The value is scaled by 100 and the cast drops the
        // rest of the fraction toward zero, so 4.567 becomes 456, and a reader divides by 100 to
        // get the score back.
        setInt(TOTALSCORE,(int)(sDealerModel.getTotalScore()*100));
        setInt(TAOCHESCORE,(int)(sDealerModel.getCyderixScore()*100));
        setInt(TABLE_TYPE,table_type);
        setInt(YIPAI_DEALER_ID,sDealerModel.getYiPaiId());

        setString(FULLNAME,sDealerModel.getFullName());
        setString(SHORTNAME,sDealerModel.getShortName());
        setString(PROVINCENAME,sDealerModel.getProvinceName());
        setString(CITYNAME,sDealerModel.getCityName());
        setString(LOGOIMAGE,sDealerModel.getLogoImage());
        setString(TYPE,sDealerModel.getTypeStr());
        setString(BRAND,sDealerModel.getBrand());
        setString(INTRODUCTION,sDealerModel.getIntroduction());
        setString(ADDRESS,sDealerModel.getAddress());
        setString(TEL400,sDealerModel.getTel400());
        setString(BAIDUMAP,sDealerModel.getBaiduMap());
    }

    /**
     * Hands the cursor to the base class together with the same column sets the model constructor
     * uses.
     */
    public SellCarYicheDealerItem(Cursor c) {
        super(c , true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }




    private static Uri sContentUri = null;

    /**
     * Built on the first call by appending the table name to the provider's base URI, then cached
     * in sContentUri and returned as is on later calls.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(
                    KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /**
     * These overrides add only a lock on this item around the inherited call. Setters run by a
     * constructor and reads or commitChange on the same object from other threads therefore don't
     * interleave.
     */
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

    /**
     * Gives the base class this table's provider URI, the same cached value that getContentUri
     * returns.
     */
    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * 创建表的Builder
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Column types mirror the sets above: every int column is INTEGER and every string
            // column is TEXT. The last entry has no trailing comma because the whole list goes to
            // SQLUtility.createTable as one column definition body.
            StringBuilder str = new StringBuilder();
            // SQLite fills _ID on insert; AUTOINCREMENT makes it a rowid alias whose values are
            // not reused after a delete.
            str.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            str.append(DEALER_ID).append(" INTEGER, ");
            str.append(PROVINCEID).append(" INTEGER, ");
            str.append(CITYID).append(" INTEGER, ");
            str.append(SALECOUNT).append(" INTEGER, ");
            str.append(INSALECOUNT).append(" INTEGER, ");
            str.append(OUTSALECOUNT).append(" INTEGER, ");
            str.append(COMMENTCOUNT).append(" INTEGER, ");
            str.append(WORTH).append(" INTEGER, ");
            str.append(TOTALSCORE).append(" INTEGER, ");
            str.append(TAOCHESCORE).append(" INTEGER, ");
            str.append(TABLE_TYPE).append(" INTEGER, ");
            str.append(YIPAI_DEALER_ID).append(" INTEGER, ");

            str.append(FULLNAME).append(" TEXT, ");
            str.append(SHORTNAME).append(" TEXT, ");
            str.append(PROVINCENAME).append(" TEXT, ");
            str.append(CITYNAME).append(" TEXT, ");
            str.append(LOGOIMAGE).append(" TEXT, ");
            str.append(TYPE).append(" TEXT, ");
            str.append(BRAND).append(" TEXT, ");
            str.append(INTRODUCTION).append(" TEXT, ");
            str.append(ADDRESS).append(" TEXT, ");
            str.append(TEL400).append(" TEXT, ");
            str.append(BAIDUMAP).append(" TEXT ");

            SQLUtility.createTable(db, TABLE_NAME, str.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS makes this a no-op when the table was never created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Leaves the table unchanged on any version change, so a column added to createTable
            // only appears after the table is dropped and created again.
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
