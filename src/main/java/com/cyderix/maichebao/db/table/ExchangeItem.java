/*
 * Maps one exchange (trade-in offer) row to an AbsData record and declares that table's schema.
 * Static sets tell AbsData which columns hold ints and which hold strings. One constructor copies
 * an ExchangeModel's privileges, price bounds and id into a new record, and the other rebuilds a
 * record from a Cursor row. Setters and most getters lock the item around AbsData, and getBaseUri
 * gives AbsData this table's Uri. BUILDER creates the table with every data column required and
 * leaves it unchanged on upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralvadex.netlib.model.ExchangeModel;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class ExchangeItem  extends  AbsData{

    public static final String TABLE_NAME = "db_ucar_exchange";

    public static final String SAME_BRAND_PRIVILEGE = "same_brand_privilege";
    public static final String DIFF_BRAND_PRIVILEGE = "diff_brand_privilege";
    public static final String MINPRICE = "min_price";
    public static final String MAXPRICE = "max_price";
    public static final String EXCHANGE_ID = "exchange_id";

    public static final String CONTENT_NAME = "db_ucar_exchange";

    /**
     * Two int columns, the exchange id and _id, plus four string columns; each name must match a
     * column built in createTable.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    static
    {
        COLUMNS_INT.add(EXCHANGE_ID);
        COLUMNS_INT.add(BaseColumns._ID);
        COLUMNS_STR.add(SAME_BRAND_PRIVILEGE);
        COLUMNS_STR.add(DIFF_BRAND_PRIVILEGE);
        COLUMNS_STR.add(MINPRICE);
        COLUMNS_STR.add(MAXPRICE);
    }

    private static Uri sContentUri = null;

    /**
     * Package-private, unlike the other tables' getters, so only code in this package can fetch
     * the Uri directly; it is built on the first call and then cached.
     */
    static Uri getContentUri()
    {
        if (null == sContentUri)
        {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(),CONTENT_NAME);
        }

        return sContentUri;
    }

    /**
     * exchangeModel must not be null, since its getters are read at once; the context argument is
     * not read.
     */
    public ExchangeItem(Context c,ExchangeModel exchangeModel)
    {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setString(SAME_BRAND_PRIVILEGE, exchangeModel.getSameBrandPrivilege());
        setString(DIFF_BRAND_PRIVILEGE, exchangeModel.getDiffBrandPrivilege());
        // Prices are kept as strings in TEXT columns, so SQL comparisons on them are textual:
        // "100" sorts before "20".
        setString(MINPRICE, exchangeModel.getMinPrice());
        setString(MAXPRICE, exchangeModel.getMaxPrice());
        setInt(EXCHANGE_ID, exchangeModel.getExchangeId());
    }

    //establish a existed item
    public ExchangeItem(Cursor cur)
    {
        super(cur, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Each synchronized override locks this item around the AbsData call, so concurrent updates to
     * one item run in turn.
     */
    @Override
    protected synchronized void setString(String columnName, String value)
    {
        super.setString(columnName, value);
    }

    @Override
    public synchronized String getString(String columnName)
    {
        return super.getString(columnName);
    }

    @Override
    protected synchronized void setLong(String columnName, long value)
    {
        super.setLong(columnName, value);
    }

    @Override
    public long getLong(String columnName)
    {
        return super.getLong(columnName);
    }

    @Override
    protected synchronized void setInt(String columnName, int value)
    {
        super.setInt(columnName, value);
    }

    @Override
    public synchronized int getInt(String columnName)
    {
        return super.getInt(columnName);
    }

    @Override
    public synchronized void setBoolean(String columnName, Boolean value)
    {
        super.setBoolean(columnName, value);
    }

    @Override
    public synchronized void commitChange(ContentResolver resolver)
    {
        super.commitChange(resolver);
    }

    @Override
    protected Uri getBaseUri()
    {
        return getContentUri();
    }

    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder()
    {

        @Override
        public void createTable(Context ctx, SQLiteDatabase db)
        {
            StringBuilder sql = new StringBuilder();

            sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            // Every data column is NOT NULL, so a model that returns null for any privilege or
            // price string makes SQLite reject the row.
            sql.append(EXCHANGE_ID).append(" INTEGER NOT NULL, ");
            sql.append(SAME_BRAND_PRIVILEGE).append(" TEXT NOT NULL, ");
            sql.append(DIFF_BRAND_PRIVILEGE).append(" TEXT NOT NULL, ");
            sql.append(MINPRICE).append(" TEXT NOT NULL, ");
            sql.append(MAXPRICE).append(" TEXT NOT NULL ");

            SQLUtility.createTable(db, TABLE_NAME, sql.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int from, int to) {
            // Returns true for any from/to pair without altering the table, so a schema change
            // here needs code added to this method.
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };

}
