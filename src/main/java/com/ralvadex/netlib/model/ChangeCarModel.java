/*
 * Collects details of a user's current car: brand and serial, type id, name and colour, two
 * due-date strings, registration and residence places, year and month strings, mileage, two price
 * strings and contact fields. Two int fields, carUse and carScheduledMaintenance, are meant to
 * take codes from the public constants and start at -1. Every member is a plain getter or setter;
 * none validates, converts or cross-checks values, so keeping ids and names consistent is left to
 * callers.
 */
package com.ralvadex.netlib.model;

public class ChangeCarModel {

    /**
     * Codes meant for carUse. setCarUse does not check them, so any int, including values outside
     * 0 to 3, is stored as given.
     */
    public static final int CAR_USE_NO_SERVICE = 0;
    public static final int CAR_USE_SERVICE = 1;
    public static final int CAR_USE_SERVICE_CONVERT_NO = 2;
    public static final int CAR_USE_lease = 3;

    /**
     * Codes meant for carScheduledMaintenance. Their numeric order differs from their declaration
     * order (MAINTENANCE_NO_4S is 1 and MAINTENANCE_YES_4S is 2), so compare against the constants
     * rather than relying on their position in this list.
     */
    public static final int MAINTENANCE_NO = 0;
    public static final int MAINTENANCE_YES_4S = 2;
    public static final int MAINTENANCE_NO_4S = 1;

    private int brandId;
    private String brandName;
    private String brandPic;
    private int serialsId;
    private String serialsName;
    private String carInsureDue;
    private String carYearDueTime;
    // -1 means not selected yet
    private int carUse = -1;
    /**
     * Shares the -1 not-selected default with carUse. No constant equals -1, so a caller can test
     * for -1 to tell that no choice has been stored yet.
     */
    private int carScheduledMaintenance = -1;

    /**
     * Each place keeps a city name and a city id side by side. Updating one does not touch the
     * other, and the ids default to 0 until set.
     */
    private String carRegPlaceCityName;
    private int carRegPlaceCityId;
    /**
     * The residence place also has a province id besides its city id and name, while the
     * registration place has only a city id and name.
     */
    private int placeOfAbodeProId;
    private int placeOfAbodeCityId;
    private String placeOfAbodeCityName;
    private String onTheCarMonth;
    /**
     * Prices, dates and mileage are kept as raw strings, so no numeric format or unit is enforced
     * here. A caller that needs arithmetic must parse them and handle null and malformed input
     * itself.
     */
    private String carPrice;
    private String recarPrice;
    private int carTypeId;
    private String carName;
    private String carColor;
    private String onTheCarYear;
    private String driveMil;
    /**
     * Contact fields are stored as typed. userSex is a free string, not one of the int codes
     * above.
     */
    private String userName;
    private String userSex;
    private String contactPhone;


    public int getPlaceOfAbodeProId() {
        return placeOfAbodeProId;
    }

    public void setPlaceOfAbodeProId(int placeOfAbodeProId) {
        this.placeOfAbodeProId = placeOfAbodeProId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public int getSerialsId() {
        return serialsId;
    }

    public void setSerialsId(int serialsId) {
        this.serialsId = serialsId;
    }

    public String getSerialsName() {
        return serialsName;
    }

    public void setSerialsName(String serialsName) {
        this.serialsName = serialsName;
    }

    public String getCarInsureDue() {
        return carInsureDue;
    }

    public void setCarInsureDue(String carInsureDue) {
        this.carInsureDue = carInsureDue;
    }

    public String getCarYearDueTime() {
        return carYearDueTime;
    }

    public void setCarYearDueTime(String carYearDueTime) {
        this.carYearDueTime = carYearDueTime;
    }

    public int getCarUse() {
        return carUse;
    }

    /**
     * Accepts any int. Pass one of the CAR_USE_ constants, or -1 to return to the not-selected
     * state.
     */
    public void setCarUse(int carUse) {
        this.carUse = carUse;
    }

    public int getCarScheduledMaintenance() {
        return carScheduledMaintenance;
    }

    public void setCarScheduledMaintenance(int carScheduledMaintenance) {
        this.carScheduledMaintenance = carScheduledMaintenance;
    }

    public String getCarRegPlaceCityName() {
        return carRegPlaceCityName;
    }

    public void setCarRegPlaceCityName(String carRegPlaceCityName) {
        this.carRegPlaceCityName = carRegPlaceCityName;
    }

    public String getPlaceOfAbodeCityName() {
        return placeOfAbodeCityName;
    }

    public void setPlaceOfAbodeCityName(String placeOfAbodeCityName) {
        this.placeOfAbodeCityName = placeOfAbodeCityName;
    }

    public String getOnTheCarMonth() {
        return onTheCarMonth;
    }

    public void setOnTheCarMonth(String onTheCarMonth) {
        this.onTheCarMonth = onTheCarMonth;
    }

    public String getRecarPrice() {
        return recarPrice;
    }

    public void setRecarPrice(String recarPrice) {
        this.recarPrice = recarPrice;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getOnTheCarYear() {
        return onTheCarYear;
    }

    public void setOnTheCarYear(String onTheCarYear) {
        this.onTheCarYear = onTheCarYear;
    }

    public int getCarRegPlaceCityId() {
        return carRegPlaceCityId;
    }

    public void setCarRegPlaceCityId(int carRegPlaceCityId) {
        this.carRegPlaceCityId = carRegPlaceCityId;
    }

    public String getDriveMil() {
        return driveMil;
    }

    public void setDriveMil(String driveMil) {
        this.driveMil = driveMil;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getPlaceOfAbodeCityId() {
        return placeOfAbodeCityId;
    }

    public void setPlaceOfAbodeCityId(int placeOfAbodeCityId) {
        this.placeOfAbodeCityId = placeOfAbodeCityId;
    }
}
