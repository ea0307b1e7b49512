/*
 * Maps the comparison parameters of one car type between the network CarTypeCompareModel, a
 * database Cursor and the db_ucar_car_compare_parametersitem table. The model constructor copies
 * two IDs, an update time and the parameter values into AbsData's typed column store. The Cursor
 * constructor rebuilds an item from a row using the same column sets. getContentUri supplies the
 * Uri that getBaseUri returns. BUILDER creates the table and uses the old schema version to decide
 * whether an upgrade keeps the table or rebuilds it.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.CarTypeCompareModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class CarCompareParameterItem extends AbsData {
    public static final String TABLE_NAME = "db_ucar_car_compare_parametersitem";
    public static final String CONTENT_NAME = "db_ucar_car_compare_parametersitem";

    public static final String CARID = "carid";
    public static final String UCARID = "ucarid";
    public static final String UPDATE_TIME = "update_time";

    /**
     * Each parameter constant is used both in COLUMNS_STR and in createTable, so the stored column
     * name is exactly the constant's spelling, mixed case included. SQLite compares column names
     * without regard to case.
     */
    public static final String OUTSET_LENGTH = "outset_length";
    public static final String OUTSET_HEIGHT = "OUTSET_HEIGHT";
    public static final String OutSet_Width = "OutSet_Width";
    public static final String OutSet_FrontTread = "OutSet_FrontTread";
    public static final String OutSet_BackTread = "OutSet_BackTread";
    public static final String Inset_TrunkCapacity = "Inset_TrunkCapacity";
    public static final String Perf_Weight = "Perf_Weight";
    public static final String Body_Doors = "Body_Doors";
    public static final String Perf_WindBlock = "Perf_WindBlock";
    public static final String Engine_Location = "Engine_Location";
    public static final String Engine_CylinderNum = "Engine_CylinderNum";
    public static final String Engine_ValvePerCylinder = "Engine_ValvePerCylinder";
    public static final String Engine_MaxPower = "Engine_MaxPower";
    public static final String Engine_PowerSpeed = "Engine_PowerSpeed";
    public static final String Engine_MaxNJ = "Engine_MaxNJ";
    public static final String Engine_NJSpeed = "Engine_NJSpeed";
    public static final String Engine_CompressRat = "Engine_CompressRat";
    public static final String Perf_ZongHeYouHao = "Perf_ZongHeYouHao";
    public static final String Engine_EnvirStandard = "Engine_EnvirStandard";
    public static final String Perf_AccelerateTime = "Perf_AccelerateTime";
    public static final String UnderPan_TransmissionType = "UnderPan_TransmissionType";
    public static final String UnderPan_FrontSuspensionType = "UnderPan_FrontSuspensionType";
    public static final String UnderPan_FrontTyreStandard = "UnderPan_FrontTyreStandard";
    public static final String UnderPan_RearTyreStandard = "UnderPan_RearTyreStandard";
    public static final String OutSet_MinWheelRadius = "OutSet_MinWheelRadius";



    /**
     * Only the key and the two car IDs are ints.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    static {
        COLUMNS_INT.add("_id");

        COLUMNS_INT.add(CARID);
        COLUMNS_INT.add(UCARID);
    }
    /**
     * UPDATE_TIME is the one long column.
     */
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    static {
        COLUMNS_LONG.add(UPDATE_TIME);
    }

    /**
     * Every parameter is held as a string, including measured values such as lengths, power and
     * acceleration time, so the model's string values are stored as text rather than as numbers.
     */
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    static {
        COLUMNS_STR.add(OUTSET_LENGTH);
        COLUMNS_STR.add(OUTSET_HEIGHT);
        COLUMNS_STR.add(OutSet_Width);
        COLUMNS_STR.add(OutSet_FrontTread);
        COLUMNS_STR.add(OutSet_BackTread);
        COLUMNS_STR.add(Inset_TrunkCapacity);
        COLUMNS_STR.add(Perf_Weight);
        COLUMNS_STR.add(Body_Doors);
        COLUMNS_STR.add(Perf_WindBlock);
        COLUMNS_STR.add(Engine_Location);
        COLUMNS_STR.add(Engine_CylinderNum);
        COLUMNS_STR.add(Engine_ValvePerCylinder);
        COLUMNS_STR.add(Engine_MaxPower);
        COLUMNS_STR.add(Engine_PowerSpeed);
        COLUMNS_STR.add(Engine_MaxNJ);
        COLUMNS_STR.add(Engine_NJSpeed);
        COLUMNS_STR.add(Engine_CompressRat);
        COLUMNS_STR.add(Perf_ZongHeYouHao);
        COLUMNS_STR.add(Engine_EnvirStandard);
        COLUMNS_STR.add(Perf_AccelerateTime);
        COLUMNS_STR.add(UnderPan_TransmissionType);
        COLUMNS_STR.add(UnderPan_FrontSuspensionType);
        COLUMNS_STR.add(UnderPan_FrontTyreStandard);
        COLUMNS_STR.add(UnderPan_RearTyreStandard);
        COLUMNS_STR.add(OutSet_MinWheelRadius);
    }
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

    //------cache content uri
    private static Uri sContentUri = null;

    /**
     * hold the compare parameters of a car type
     * @param context
     * @param model
     */
    public CarCompareParameterItem(Context context, CarTypeCompareModel model) {
        // Copies the two IDs, the update time and the 25 parameter strings that COLUMNS_STR lists.
        // No _id is set, so the key comes from AUTOINCREMENT.
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        this.setInt(CARID, model.getCarId());
        this.setInt(UCARID, model.getUcarId());
        this.setLong(UPDATE_TIME, model.getUpdateTime());
        this.setString(OUTSET_LENGTH, model.getOutsetLength());
        this.setString(OUTSET_HEIGHT, model.getOutsetHeight());
        this.setString(OutSet_Width, model.getOutsetWidth());
        this.setString(OutSet_FrontTread, model.getOutSetFrontTread());
        this.setString(OutSet_BackTread, model.getOutSetBackTread());
        this.setString(Inset_TrunkCapacity, model.getInsetTrunkCapacity());
        this.setString(Perf_Weight, model.getPerfWeight());
        this.setString(Body_Doors, model.getBodyDoors());
        this.setString(Perf_WindBlock, model.getPerfWindBlock());
        this.setString(Engine_Location, model.getEngineLocation());
        this.setString(Engine_CylinderNum, model.getEngineCylinderNum());
        this.setString(Engine_ValvePerCylinder, model.getEngineValvePerCylinder());
        this.setString(Engine_MaxPower, model.getEngineMaxPower());
        this.setString(Engine_PowerSpeed, model.getEnginePowerSpeed());
        this.setString(Engine_MaxNJ, model.getEngineMaxNJ());
        this.setString(Engine_NJSpeed, model.getEngineNJSpeed());
        this.setString(Engine_CompressRat, model.getEngineCompressRat());
        this.setString(Perf_ZongHeYouHao, model.getPerfZongHeYouHao());
        this.setString(Engine_EnvirStandard, model.getEngineEnvirStandard());
        this.setString(Perf_AccelerateTime, model.getPerfAccelerateTime());
        this.setString(UnderPan_TransmissionType, model.getUnderPanTransmissionType());
        this.setString(UnderPan_FrontSuspensionType, model.getUnderPanFrontSuspensionType());
        this.setString(UnderPan_FrontTyreStandard, model.getUnderPanFrontTyreStandard());
        this.setString(UnderPan_RearTyreStandard, model.getUnderPanRearTyreStandard());
        this.setString(OutSet_MinWheelRadius, model.getOutSetMinWheelRadius());
    }

    /**
     * hold a stored compare parameter item value read from the cursor
     * @param c
     */
    public CarCompareParameterItem(Cursor c) {
        // Rebuilds an item from the Cursor with the same four column sets, so UPDATE_TIME is read
        // as a long and the parameters as strings.
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * return the CarCompareParameterItem.Class content Uri
     */
    public static Uri getContentUri() {
        // Built once and cached, so every later call returns the provider's content Uri with the
        // table name appended.
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /** {@inheritDoc} */
    @Override
    protected Uri getBaseUri() {
        return CarCompareParameterItem.getContentUri();
    }
    /** {@inheritDoc} */
    @Override
    public synchronized void setString(String column, String value) {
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
    public synchronized void setInt(String column, int value) {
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
            // No column carries a NOT NULL constraint, so SQLite accepts null in any of them.
            // UPDATE_TIME, a long, goes into an INTEGER column. The last definition has no
            // trailing comma because SQLUtility.createTable receives the list as it stands.
            StringBuilder sb = new StringBuilder();
            sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(CARID).append(" INTEGER, ");
            sb.append(UCARID).append(" INTEGER, ");
            sb.append(UPDATE_TIME).append(" INTEGER, ");
            sb.append(OUTSET_LENGTH).append(" TEXT, ");
            sb.append(OUTSET_HEIGHT).append(" TEXT, ");
            sb.append(OutSet_Width).append(" TEXT, ");
            sb.append(OutSet_FrontTread).append(" TEXT, ");
            sb.append(OutSet_BackTread).append(" TEXT, ");
            sb.append(Inset_TrunkCapacity).append(" TEXT, ");
            sb.append(Perf_Weight).append(" TEXT, ");
            sb.append(Body_Doors).append(" TEXT, ");
            sb.append(Perf_WindBlock).append(" TEXT, ");
            sb.append(Engine_Location).append(" TEXT, ");
            sb.append(Engine_CylinderNum).append(" TEXT, ");
            sb.append(Engine_ValvePerCylinder).append(" TEXT, ");
            sb.append(Engine_MaxPower).append(" TEXT, ");
            sb.append(Engine_PowerSpeed).append(" TEXT, ");
            sb.append(Engine_MaxNJ).append(" TEXT, ");
            sb.append(Engine_NJSpeed).append(" TEXT, ");
            sb.append(Engine_CompressRat).append(" TEXT, ");
            sb.append(Perf_ZongHeYouHao).append(" TEXT, ");
            sb.append(Engine_EnvirStandard).append(" TEXT, ");
            sb.append(Perf_AccelerateTime).append(" TEXT, ");
            sb.append(UnderPan_TransmissionType).append(" TEXT, ");
            sb.append(UnderPan_FrontSuspensionType).append(" TEXT, ");
            sb.append(UnderPan_FrontTyreStandard).append(" TEXT, ");
            sb.append(UnderPan_RearTyreStandard).append(" TEXT, ");
            sb.append(OutSet_MinWheelRadius).append(" TEXT ");
            SQLUtility.createTable(db, TABLE_NAME, sb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS lets the drop succeed when the table was never created.
            String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(query);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The choice depends on the old schema version only. From version 2 the table and its
            // rows are kept unchanged; from version 1 or any other version the table is dropped
            // and recreated empty. For example, an upgrade from 2 to 3 leaves stored parameters in
            // place, while an upgrade from 1 to 3 discards them. True is returned in every case.
            switch (oldVersion) {
                case 1:
                    dropTable(db);
                    createTable(CyderixApplication.getInstance(), db);
                    break;
                case 2:
                    break;
                default:
                    dropTable(db);
                    createTable(CyderixApplication.getInstance(), db);
                    break;
            }
            return true;
        }
    };

}
