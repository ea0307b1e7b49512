/*
 * Maps a car-for-sale listing between the network model SellCarModel, an AbsData row object and a
 * SQLite table reached through KssProvider. Column names are constants, sorted in a static block
 * into type sets that both constructors pass to AbsData. The model constructor copies every
 * listing field, including owner contact details and six photo slots, and the Cursor constructor
 * reloads a stored row. BUILDER owns the schema: createTable declares the same columns the sets
 * register, and an upgrade drops and rebuilds the table. getContentUri derives the Uri for these
 * rows from the provider's base Uri.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * 卖车列表
 */
public class SellCarItem extends AbsData {

    /**
     * Serves as both the table name and the Uri path segment, so renaming it moves both at once.
     */
    public final static String CONTENT_NAME = "db_ucar_sell_car_item";
    public static final String CITY_ID = "city_id";
    public static final String CAR_ID = "car_id";
    public static final String UCAR_ID = "ucar_id";
    public static final String SALE_STATUS = "sale_status";
    public static final String OPEN_STATUS = "open_status";
    /**
     * A text column, kept apart from the integer OPEN_STATUS.
     */
    public static final String CAR_ISOPEN = "car_isopen";
    public static final String VISRECORD = "visrecord";

    public static final String CAR_NAME = "car_name";
    public static final String CAR_COLOR = "car_color";
    public static final String CAR_REG = "car_reg";
    public static final String CAR_REG_ADDRESS = "car_reg_address";
    public static final String CAR_4S = "car_4s";

    public static final String CAR_MILEAGE = "car_mileage";
    public static final String CAR_USE = "car_use";
    public static final String CAR_PRICE = "car_price";
    public static final String CAR_INSURE_DUE_TIME = "car_insure_due_time";
    public static final String CAR_YEAR_DUE_TIME = "car_year_due_time";
    /**
     * The stored column name is the lowercase isinctransfer, which differs from the constant's
     * name.
     */
    public static final String CAR_IsIncTransfer = "isinctransfer";

    public static final String PICTURE_COUNT = "picture_count";

    public static final String CAR_USER_NAME = "car_user_name";
    public static final String CAR_USER_PHONE = "car_user_phone";
    public static final String CAR_USER_SEX = "car_user_sex";

    public static final String CAR_INTRO = "car_intro";

    /**
     * Six fixed photo columns, each filled from its own model getter; there is no slot beyond the
     * sixth.
     */
    public static final String CAR_PHOTO_01 = "car_photo_01";
    public static final String CAR_PHOTO_02 = "car_photo_02";
    public static final String CAR_PHOTO_03 = "car_photo_03";
    public static final String CAR_PHOTO_04 = "car_photo_04";
    public static final String CAR_PHOTO_05 = "car_photo_05";
    public static final String CAR_PHOTO_06 = "car_photo_06";

    public static final String OPEN_TIME = "open_time";

    /**
     * Filled on the first getContentUri call and reused after that.
     */
    private static Uri sContentUri = null;
    /**
     * Per-type column sets passed to AbsData; no long columns are registered, so COLUMNS_LONG
     * stays empty.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    public static final String TABLE_NAME = CONTENT_NAME;

    static {
        // The identifiers and the coded values (status, color, usage, 4S flag, owner sex, picture
        // count, transfer flag) are ints; everything from CAR_ISOPEN on is a string.
        COLUMNS_INT.add(_ID);
        COLUMNS_INT.add(CITY_ID);
        COLUMNS_INT.add(CAR_ID);
        COLUMNS_INT.add(UCAR_ID);
        COLUMNS_INT.add(SALE_STATUS);
        COLUMNS_INT.add(OPEN_STATUS);
        COLUMNS_INT.add(CAR_COLOR);
        COLUMNS_INT.add(CAR_4S);
        COLUMNS_INT.add(CAR_USE);
        COLUMNS_INT.add(PICTURE_COUNT);
        COLUMNS_INT.add(CAR_USER_SEX);
        COLUMNS_INT.add(CAR_IsIncTransfer);
        // OPEN_STATUS was already added above; a HashSet ignores a duplicate add, so the set still
        // holds 12 names.
        COLUMNS_INT.add(OPEN_STATUS);

        COLUMNS_STR.add(CAR_ISOPEN);
        COLUMNS_STR.add(VISRECORD);

        COLUMNS_STR.add(CAR_NAME);
        COLUMNS_STR.add(CAR_REG);
        COLUMNS_STR.add(CAR_REG_ADDRESS);
        // Mileage, price and both due times are kept as text, so they are stored exactly as the
        // model gives them, with no numeric parsing.
        COLUMNS_STR.add(CAR_MILEAGE);
        COLUMNS_STR.add(CAR_PRICE);
        COLUMNS_STR.add(CAR_INSURE_DUE_TIME);
        COLUMNS_STR.add(CAR_YEAR_DUE_TIME);

        COLUMNS_STR.add(CAR_USER_NAME);
        COLUMNS_STR.add(CAR_USER_PHONE);
        COLUMNS_STR.add(CAR_INTRO);

        COLUMNS_STR.add(CAR_PHOTO_01);
        COLUMNS_STR.add(CAR_PHOTO_02);
        COLUMNS_STR.add(CAR_PHOTO_03);
        COLUMNS_STR.add(CAR_PHOTO_04);
        COLUMNS_STR.add(CAR_PHOTO_05);
        COLUMNS_STR.add(CAR_PHOTO_06);

        COLUMNS_STR.add(OPEN_TIME);
    }

    /**
     * Copies every model field into the row through the setters below; a null model throws
     * NullPointerException at the first getter call.
     */
    public SellCarItem(Context context, SellCarModel sellCarModel) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(CAR_ID, sellCarModel.getCar_id());
        setInt(UCAR_ID, sellCarModel.getUcarid());
        setInt(CITY_ID, sellCarModel.getCity_id());
        setInt(SALE_STATUS, sellCarModel.getSaleStatus());
        setInt(CAR_COLOR, sellCarModel.getCar_color());
        setInt(CAR_4S, sellCarModel.getCar_4s());
        setInt(CAR_USE, sellCarModel.getCar_use());
        setInt(PICTURE_COUNT, sellCarModel.getPicture_count());
        setInt(CAR_USER_SEX, sellCarModel.getCar_user_sex());
        // The value for the isinctransfer column comes from getCar_isinct.
        setInt(CAR_IsIncTransfer, sellCarModel.getCar_isinct());
        setInt(OPEN_STATUS, sellCarModel.getOpenStatus());

        // CAR_ISOPEN is filled from getCar_isOpen as text, apart from the int OPEN_STATUS set just
        // above.
        setString(CAR_ISOPEN, sellCarModel.getCar_isOpen());
        setString(VISRECORD, sellCarModel.getVisRecord());

        setString(CAR_NAME, sellCarModel.getCar_name());
        setString(CAR_REG, sellCarModel.getCar_reg());
        setString(CAR_REG_ADDRESS, sellCarModel.getCar_reg_address());
        setString(CAR_MILEAGE, sellCarModel.getCar_mileage());
        setString(CAR_PRICE, sellCarModel.getCar_price());
        setString(CAR_INSURE_DUE_TIME, sellCarModel.getCar_insure_due_time());
        setString(CAR_YEAR_DUE_TIME, sellCarModel.getCar_year_due_time());

        setString(CAR_USER_NAME, sellCarModel.getCar_user_name());
        setString(CAR_USER_PHONE, sellCarModel.getCar_user_phone());
        setString(CAR_INTRO, sellCarModel.getCar_intro());

        setString(CAR_PHOTO_01, sellCarModel.getCar_photo_01());
        setString(CAR_PHOTO_02, sellCarModel.getCar_photo_02());
        setString(CAR_PHOTO_03, sellCarModel.getCar_photo_03());
        setString(CAR_PHOTO_04, sellCarModel.getCar_photo_04());
        setString(CAR_PHOTO_05, sellCarModel.getCar_photo_05());
        setString(CAR_PHOTO_06, sellCarModel.getCar_photo_06());

        // OPEN_TIME comes from getCar_open_time.
        setString(OPEN_TIME, sellCarModel.getCar_open_time());
    }

    /**
     * Rebuilds a listing from the cursor's current row with the same type sets as the model
     * constructor.
     */
    public SellCarItem(Cursor cursor) {
        super(cursor, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Appends CONTENT_NAME as one path segment to the provider's base Uri, giving that base
     * followed by /db_ucar_sell_car_item.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    /**
     * Points AbsData at the shared Uri of this table.
     */
    @Override
    protected Uri getBaseUri() {
        return SellCarItem.getContentUri();
    }

    /**
     * The overrides only delegate to AbsData but lock this instance, so calls on one item run one
     * at a time. setString and setInt are protected here, which leaves them open only to this
     * package and to subclasses.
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

    /**
     * Unlike the other accessors, getLong takes no lock.
     */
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

    /**
     * Locking here means a commit does not interleave with a setter call on the same item.
     */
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
            // Declares 12 INTEGER and 19 TEXT columns besides nothing else, one for each name in
            // COLUMNS_INT and COLUMNS_STR; a column added to a set needs a matching entry here for
            // the table to hold it. Every entry except the last, CAR_INTRO, ends in a comma, so
            // the text forms one comma-separated column list.
            sBuilder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                    .append(CAR_ID).append(" INTEGER, ")
                    .append(CITY_ID).append(" INTEGER, ")
                    .append(SALE_STATUS).append(" INTEGER, ")
                    .append(CAR_COLOR).append(" INTEGER, ")
                    .append(CAR_USE).append(" INTEGER, ")
                    .append(PICTURE_COUNT).append(" INTEGER, ")
                    .append(CAR_4S).append(" INTEGER, ")
                    .append(CAR_USER_SEX).append(" INTEGER, ")
                    .append(CAR_IsIncTransfer).append(" INTEGER, ")

                    .append(OPEN_STATUS).append(" INTEGER, ")

                    .append(UCAR_ID).append(" INTEGER, ")

                    .append(CAR_ISOPEN).append(" TEXT, ")
                    .append(VISRECORD).append(" TEXT, ")

                    .append(CAR_NAME).append(" TEXT, ")
                    .append(CAR_REG).append(" TEXT, ")
                    .append(CAR_REG_ADDRESS).append(" TEXT, ")
                    .append(CAR_MILEAGE).append(" TEXT, ")
                    .append(CAR_PRICE).append(" TEXT, ")
                    .append(CAR_INSURE_DUE_TIME).append(" TEXT, ")
                    .append(CAR_YEAR_DUE_TIME).append(" TEXT, ")

                    .append(CAR_USER_NAME).append(" TEXT, ")
                    .append(CAR_USER_PHONE).append(" TEXT, ")
                    .append(CAR_PHOTO_01).append(" TEXT, ")
                    .append(CAR_PHOTO_02).append(" TEXT, ")
                    .append(CAR_PHOTO_03).append(" TEXT, ")
                    .append(CAR_PHOTO_04).append(" TEXT, ")
                    .append(CAR_PHOTO_05).append(" TEXT, ")
                    .append(CAR_PHOTO_06).append(" TEXT, ")

                    .append(OPEN_TIME).append(" TEXT, ")
                    .append(CAR_INTRO).append(" TEXT ");
            // SQLUtility receives the table name and the column list as separate arguments.
            SQLUtility.createTable(db, TABLE_NAME, sBuilder.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS keeps the drop from failing when the table was never created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Ignores both version numbers: every upgrade drops the table, losing stored listings,
        // then recreates it empty; the application instance supplies the Context that createTable
        // takes.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTable(db);
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }

        // The table name returned to DatabaseHelper is the same string used in the Uri.
        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
