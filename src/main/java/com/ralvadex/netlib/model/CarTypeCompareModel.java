/*
 * Holds one car type's comparison specs as plain strings. Callers feed key/value pairs to
 * setKeyValue, which routes each recognised key to its matching setter, and the getters then read
 * the values back. The key constants are private, so setKeyValue is the only place that ties a key
 * string to a field; callers either go through it or call the setters directly. Alongside the
 * specs the model carries two int ids, a CarDetailModel created with the object, and a millisecond
 * timestamp taken at construction that callers can overwrite.
 */
package com.ralvadex.netlib.model;

public class CarTypeCompareModel {
    /**
     * setKeyValue compares against these key strings with exact, case-sensitive String.equals.
     * Each constant maps to exactly one field, so a key that differs from these in case or spacing
     * matches nothing and is dropped.
     */
    private static final String KEY_OUTSET_LENGTH = "OutSet_Length";
    private static final String KEY_OUTSET_WIDTH = "OutSet_Width";
    private static final String KEY_OUTSET_HEIGHT = "OutSet_Height";
    private static final String KEY_OUTSET_FRONT_TREAD = "OutSet_FrontTread";
    private static final String KEY_OUTSET_BACK_TREAD = "OutSet_BackTread";
    private static final String KEY_INSET_TRUNK_CAPACITY = "Inset_TrunkCapacity";

    /**
     * The blank-line grouping of these constants means nothing to the code. No two keys are equal,
     * so the order of the checks in setKeyValue never changes which field is set.
     */
    private static final String KEY_Engine_NJSpeed = "Engine_NJSpeed";
    private static final String KEY_Perf_Weight = "Perf_Weight";
    private static final String KEY_Body_Doors = "Body_Doors";
    private static final String KEY_Perf_WindBlock = "Perf_WindBlock";


    private static final String KEY_Engine_Location = "Engine_Location";
    private static final String KEY_Engine_CylinderNum = "Engine_CylinderNum";
    private static final String KEY_Engine_ValvePerCylinder = "Engine_ValvePerCylinder";
    private static final String KEY_Engine_MaxPower = "Engine_MaxPower";
    private static final String KEY_Engine_PowerSpeed = "Engine_PowerSpeed";
    private static final String KEY_Engine_MaxNJ = "Engine_MaxNJ";
    private static final String KEY_Engine_CompressRat = "Engine_CompressRat";
    private static final String KEY_Perf_ZongHeYouHao = "Perf_ZongHeYouHao";
    private static final String KEY_Engine_EnvirStandard = "Engine_EnvirStandard";
    private static final String KEY_Perf_AccelerateTime = "Perf_AccelerateTime";

    /**
     * These last five keys follow the same pattern: each constant has one branch in setKeyValue
     * and one matching String field below.
     */
    private static final String KEY_UnderPan_TransmissionType = "UnderPan_TransmissionType";
    private static final String KEY_UnderPan_FrontSuspensionType = "UnderPan_FrontSuspensionType";
    private static final String KEY_UnderPan_FrontTyreStandard = "UnderPan_FrontTyreStandard";
    private static final String KEY_UnderPan_RearTyreStandard = "UnderPan_RearTyreStandard";
    private static final String KEY_OutSet_MinWheelRadius = "OutSet_MinWheelRadius";

    /**
     * Both ids are plain ints that default to 0 until set. Nothing in this class links them to the
     * spec fields or to carDetailModel.
     */
    private int carId;
    private int ucarId;
    /**
     * Created eagerly, so getCarDetailModel returns a non-null object on a fresh instance.
     * setCarDetailModel replaces the reference outright and stores null if given null.
     */
    private CarDetailModel carDetailModel = new CarDetailModel();

    /**
     * Each spec value is stored exactly as passed, with no parsing, trimming or unit handling. A
     * field stays null until a matching key or setter supplies a value.
     */
    private String outsetLength;
    private String outsetHeight;
    private String outsetWidth;
    private String outSetFrontTread;
    private String outSetBackTread;
    private String insetTrunkCapacity;
    private String engineNJSpeed;
    private String perfWeight;
    private String bodyDoors;
    private String perfWindBlock;
    private String engineLocation;
    private String engineCylinderNum;
    private String engineValvePerCylinder;
    private String engineMaxPower;

    private String enginePowerSpeed;
    private String engineMaxNJ;
    private String engineCompressRat;
    private String perfZongHeYouHao;
    private String engineEnvirStandard;
    private String perfAccelerateTime;

    private String underPanTransmissionType;
    private String underPanFrontSuspensionType;
    private String underPanFrontTyreStandard;
    private String underPanRearTyreStandard;
    private String outSetMinWheelRadius;

    /**
     * Stamped with wall-clock milliseconds since the epoch when the object is constructed, not
     * when its fields are filled. setUpdateTime overwrites it, and nothing here refreshes it when
     * setKeyValue or a setter changes a spec.
     */
    private long updateTime = System.currentTimeMillis();


    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getUcarId() {
        return ucarId;
    }

    public void setUcarId(int ucarId) {
        this.ucarId = ucarId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Routes one key/value pair to the field named by the key. The checks are separate ifs rather
     * than else-if, but all 25 keys are distinct, so at most one branch fires; for example
     * ("Perf_Weight", "1500") sets only perfWeight. An unknown key, a key in a different case, or
     * a null key is ignored, since constant.equals(null) is false. A null value clears the field,
     * and calling again with the same key overwrites the earlier value, so the last call wins.
     */
    public void setKeyValue(String key, String value) {
        if (KEY_OUTSET_LENGTH.equals(key)) {
            setOutsetLength(value);
        }
        if (KEY_OUTSET_WIDTH.equals(key)) {
            setOutsetWidth(value);
        }
        if (KEY_OUTSET_HEIGHT.equals(key)) {
            setOutsetHeight(value);
        }
        if (KEY_OUTSET_FRONT_TREAD.equals(key)) {
            setOutSetFrontTread(value);
        }
        if (KEY_OUTSET_BACK_TREAD.equals(key)) {
            setOutSetBackTread(value);
        }
        if (KEY_INSET_TRUNK_CAPACITY.equals(key)) {
            setInsetTrunkCapacity(value);
        }


        // A key matched here still falls through the remaining ifs. Each of those compares false,
        // so the extra checks cost time but change nothing.
        if (KEY_Engine_NJSpeed.equals(key)) {
            setEngineNJSpeed(value);
        }
        if (KEY_Perf_Weight.equals(key)) {
            setPerfWeight(value);
        }
        if (KEY_Body_Doors.equals(key)) {
            setBodyDoors(value);
        }
        if (KEY_Perf_WindBlock.equals(key)) {
            setPerfWindBlock(value);
        }


        if (KEY_Engine_Location.equals(key)) {
            setEngineLocation(value);
        }
        if (KEY_Engine_CylinderNum.equals(key)) {
            setEngineCylinderNum(value);
        }
        if (KEY_Engine_ValvePerCylinder.equals(key)) {
            setEngineValvePerCylinder(value);
        }
        if (KEY_Engine_MaxPower.equals(key)) {
            setEngineMaxPower(value);
        }

        if (KEY_Engine_PowerSpeed.equals(key)) {
            setEnginePowerSpeed(value);
        }
        if (KEY_Engine_MaxNJ.equals(key)) {
            setEngineMaxNJ(value);
        }
        if (KEY_Engine_CompressRat.equals(key)) {
            setEngineCompressRat(value);
        }
        if (KEY_Perf_ZongHeYouHao.equals(key)) {
            setPerfZongHeYouHao(value);
        }

        if (KEY_Engine_EnvirStandard.equals(key)) {
            setEngineEnvirStandard(value);
        }
        if (KEY_Perf_AccelerateTime.equals(key)) {
            setPerfAccelerateTime(value);
        }
        if (KEY_UnderPan_TransmissionType.equals(key)) {
            setUnderPanTransmissionType(value);
        }
        if (KEY_UnderPan_FrontSuspensionType.equals(key)) {
            setUnderPanFrontSuspensionType(value);
        }
        if (KEY_UnderPan_FrontTyreStandard.equals(key)) {
            setUnderPanFrontTyreStandard(value);
        }
        if (KEY_UnderPan_RearTyreStandard.equals(key)) {
            setUnderPanRearTyreStandard(value);
        }
        if (KEY_OutSet_MinWheelRadius.equals(key)) {
            setOutSetMinWheelRadius(value);
        }
    }

    /**
     * Returns the stored reference itself, not a copy. Changes made through it are seen by every
     * holder of this model.
     */
    public CarDetailModel getCarDetailModel() {
        return carDetailModel;
    }

    public void setCarDetailModel(CarDetailModel carDetailModel) {
        this.carDetailModel = carDetailModel;
    }

    /**
     * Each spec getter returns exactly what its setter or setKeyValue last stored, or null if
     * neither has run for that field.
     */
    public String getOutsetLength() {
        return outsetLength;
    }

    public void setOutsetLength(String outsetLength) {
        this.outsetLength = outsetLength;
    }

    public String getOutsetHeight() {
        return outsetHeight;
    }

    public void setOutsetHeight(String outsetHeight) {
        this.outsetHeight = outsetHeight;
    }

    public String getOutsetWidth() {
        return outsetWidth;
    }

    public void setOutsetWidth(String outsetWidth) {
        this.outsetWidth = outsetWidth;
    }

    public String getOutSetFrontTread() {
        return outSetFrontTread;
    }

    public void setOutSetFrontTread(String outSetFrontTread) {
        this.outSetFrontTread = outSetFrontTread;
    }

    public String getOutSetBackTread() {
        return outSetBackTread;
    }

    public void setOutSetBackTread(String outSetBackTread) {
        this.outSetBackTread = outSetBackTread;
    }

    public String getInsetTrunkCapacity() {
        return insetTrunkCapacity;
    }

    public void setInsetTrunkCapacity(String insetTrunkCapacity) {
        this.insetTrunkCapacity = insetTrunkCapacity;
    }

    public String getPerfWeight() {
        return perfWeight;
    }

    public void setPerfWeight(String perfWeight) {
        this.perfWeight = perfWeight;
    }

    public String getBodyDoors() {
        return bodyDoors;
    }

    public void setBodyDoors(String bodyDoors) {
        this.bodyDoors = bodyDoors;
    }

    public String getPerfWindBlock() {
        return perfWindBlock;
    }

    public void setPerfWindBlock(String perfWindBlock) {
        this.perfWindBlock = perfWindBlock;
    }

    public String getEngineLocation() {
        return engineLocation;
    }

    public void setEngineLocation(String engineLocation) {
        this.engineLocation = engineLocation;
    }

    public String getEngineCylinderNum() {
        return engineCylinderNum;
    }

    public void setEngineCylinderNum(String engineCylinderNum) {
        this.engineCylinderNum = engineCylinderNum;
    }

    public String getEngineValvePerCylinder() {
        return engineValvePerCylinder;
    }

    public void setEngineValvePerCylinder(String engineValvePerCylinder) {
        this.engineValvePerCylinder = engineValvePerCylinder;
    }

    public String getEngineMaxPower() {
        return engineMaxPower;
    }

    public void setEngineMaxPower(String engineMaxPower) {
        this.engineMaxPower = engineMaxPower;
    }

    public String getEnginePowerSpeed() {
        return enginePowerSpeed;
    }

    public void setEnginePowerSpeed(String enginePowerSpeed) {
        this.enginePowerSpeed = enginePowerSpeed;
    }

    public String getEngineMaxNJ() {
        return engineMaxNJ;
    }

    public void setEngineMaxNJ(String engineMaxNJ) {
        this.engineMaxNJ = engineMaxNJ;
    }

    /**
     * The accessor order here does not follow the key order in setKeyValue. Only the name pairing
     * between key constant, setter and field matters.
     */
    public String getEngineNJSpeed() {
        return engineNJSpeed;
    }

    public void setEngineNJSpeed(String engineNJSpeed) {
        this.engineNJSpeed = engineNJSpeed;
    }

    public String getEngineCompressRat() {
        return engineCompressRat;
    }

    public void setEngineCompressRat(String engineCompressRat) {
        this.engineCompressRat = engineCompressRat;
    }

    public String getPerfZongHeYouHao() {
        return perfZongHeYouHao;
    }

    public void setPerfZongHeYouHao(String perfZongHeYouHao) {
        this.perfZongHeYouHao = perfZongHeYouHao;
    }

    public String getEngineEnvirStandard() {
        return engineEnvirStandard;
    }

    public void setEngineEnvirStandard(String engineEnvirStandard) {
        this.engineEnvirStandard = engineEnvirStandard;
    }

    public String getPerfAccelerateTime() {
        return perfAccelerateTime;
    }

    public void setPerfAccelerateTime(String perfAccelerateTime) {
        this.perfAccelerateTime = perfAccelerateTime;
    }

    public String getUnderPanTransmissionType() {
        return underPanTransmissionType;
    }

    public void setUnderPanTransmissionType(String underPanTransmissionType) {
        this.underPanTransmissionType = underPanTransmissionType;
    }

    public String getUnderPanFrontSuspensionType() {
        return underPanFrontSuspensionType;
    }

    public void setUnderPanFrontSuspensionType(String underPanFrontSuspensionType) {
        this.underPanFrontSuspensionType = underPanFrontSuspensionType;
    }

    public String getUnderPanFrontTyreStandard() {
        return underPanFrontTyreStandard;
    }

    public void setUnderPanFrontTyreStandard(String underPanFrontTyreStandard) {
        this.underPanFrontTyreStandard = underPanFrontTyreStandard;
    }

    public String getUnderPanRearTyreStandard() {
        return underPanRearTyreStandard;
    }

    public void setUnderPanRearTyreStandard(String underPanRearTyreStandard) {
        this.underPanRearTyreStandard = underPanRearTyreStandard;
    }

    public String getOutSetMinWheelRadius() {
        return outSetMinWheelRadius;
    }

    public void setOutSetMinWheelRadius(String outSetMinWheelRadius) {
        this.outSetMinWheelRadius = outSetMinWheelRadius;
    }
}
