/*
 * Bundles the details of a car picked for an exchange: the serial id, name and picture URL, the
 * new car's name, type, type id and colour, the vendor id and name, and an attached ExchangeModel.
 * Each field has a plain getter and setter with no checks.
 */
package com.ralvadex.netlib.model;

public class ChangeCarManufacturerModel {


    /**
     * Int ids default to 0 and strings to null until set, so a caller cannot tell an unset id from
     * an explicit 0.
     */
    private int carSerialId;
    private String newCarName;
    private String carSerialsName;
    private String newCarTypeName;
    private String newCarColor;
    private int newCarTypeId;

    private String serialsPicUrl;
    private int vendorId;
    private String vendorName;

    /**
     * Starts as null and is only filled through setmExchangeModel. The getter hands back the
     * stored reference itself.
     */
    private ExchangeModel mExchangeModel;

    public String getSerialsPicUrl() {
        return serialsPicUrl;
    }

    public void setSerialsPicUrl(String serialsPicUrl) {
        this.serialsPicUrl = serialsPicUrl;
    }

    public int getCarSerialId() {
        return carSerialId;
    }

    public void setCarSerialId(int carSerialId) {
        this.carSerialId = carSerialId;
    }

    public String getNewCarName() {
        return newCarName;
    }

    public void setNewCarName(String newCarName) {
        this.newCarName = newCarName;
    }

    public String getCarSerialsName() {
        return carSerialsName;
    }

    public void setCarSerialsName(String carSerialsName) {
        this.carSerialsName = carSerialsName;
    }

    public String getNewCarTypeName() {
        return newCarTypeName;
    }

    public void setNewCarTypeName(String newCarTypeName) {
        this.newCarTypeName = newCarTypeName;
    }

    public String getNewCarColor() {
        return newCarColor;
    }

    public void setNewCarColor(String newCarColor) {
        this.newCarColor = newCarColor;
    }

    public int getNewCarTypeId() {
        return newCarTypeId;
    }

    public void setNewCarTypeId(int newCarTypeId) {
        this.newCarTypeId = newCarTypeId;
    }

    public ExchangeModel getmExchangeModel() {
        return mExchangeModel;
    }

    public void setmExchangeModel(ExchangeModel mExchangeModel) {
        this.mExchangeModel = mExchangeModel;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
