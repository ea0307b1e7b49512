/*
 * Carries one car type's listing data: ids, a name, a year-type string, a sale state, three price
 * strings, a string update time and a client-side request timestamp. Every member is a plain
 * getter/setter pair with no checks and no derived values.
 */
package com.ralvadex.netlib.model;

public class CarTypeModel {

    private int id;
    private int carTypeId;
    private String carTypeName;
    private String yearType;
    /**
     * Kept as the string given, unlike requestTime, and never compared or parsed in this class.
     */
    private String updateTime;
    private String firstLetter;
    private String carSalestate;
    /**
     * referencePrice and carReferPrice are separate fields with separate accessors. Setting one
     * leaves the other unchanged.
     */
    private String referencePrice;
    private String carReferPrice;//参考价格
    private String dealerPrice;
    private int carSerialsId;
    /**
     * Set from the millisecond clock when the object is built, so it records when this instance
     * was created rather than any value from the data source. setRequestTime overwrites it.
     */
    private long requestTime = System.currentTimeMillis();
    /**
     * An int code stored as given, defaulting to 0. Its values carry no meaning inside this class,
     * and it is independent of the string carSalestate.
     */
    private int isState;


    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getCarSerialsId() {
        return carSerialsId;
    }

    public void setCarSerialsId(int carSerialsId) {
        this.carSerialsId = carSerialsId;
    }

    public int getIsState() {
        return isState;
    }

    public void setIsState(int isState) {
        this.isState = isState;
    }

    public String getCarSalestate() {
        return carSalestate;
    }

    public void setCarSalestate(String carSalestate) {
        this.carSalestate = carSalestate;
    }

    public String getCarReferPrice() {
        return carReferPrice;
    }

    public void setCarReferPrice(String carReferPrice) {
        this.carReferPrice = carReferPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getYearType() {
        return yearType;
    }

    public void setYearType(String yearType) {
        this.yearType = yearType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
