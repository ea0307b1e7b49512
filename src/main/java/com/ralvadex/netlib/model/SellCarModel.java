/*
 * Holds one car-sale listing as a mutable bean: private fields, each with a getter and setter
 * pair, and no logic between them. Every field starts at Java's default until a setter runs: 0 for
 * the int fields and null for the String fields. So a caller reading an unset price gets null, not
 * an empty string. The class implements Serializable and every field is a primitive or a String,
 * so a filled instance can go whole through Java serialization.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

public class SellCarModel implements Serializable {
    /**
     * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException. Adding or removing fields under the same value keeps old data
     * readable, with the missing fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int fields cannot be null, so 0 is both the unset value and a possible real value;
     * reading them cannot tell an absent id from an id of 0.
     */
    private int id;
    private int ucarid;
    private int city_id;
    private int car_id;
    private int car_use_type;
    private int saleStatus;
    private String car_name;
    private String car_reg;
    private String car_reg_address;
    /**
     * Mileage, price and the due-time fields are kept as text, so no unit, number format or date
     * format is checked here. A value such as "12.5" comes back exactly as stored, and any
     * arithmetic needs parsing by the caller.
     */
    private String car_mileage;
    private int car_color;
    private String car_price;
    private String car_insure_due_time;
    private String car_year_due_time;
    private int car_use;
    private int car_4s;
    private String car_user_name;
    private int car_user_sex;
    private String car_user_phone;
    private String car_intro;
    private int openStatus;
    /**
     * Photos sit in six separate slots rather than a list, so a seventh image has nowhere to go,
     * and nothing here keeps picture_count equal to the number of non-null slots.
     */
    private String car_photo_01;
    private String car_photo_02;
    private String car_photo_03;
    private String car_photo_04;
    private String car_photo_05;
    private String car_photo_06;
    private String car_open_time;
    /**
     * car_isOpen is a String while openStatus is an int; the two are stored independently, and
     * setting one never changes the other.
     */
    private String car_isOpen;
    private int picture_count;
    private String visRecord;
    private int car_isinct;

    // 该用户是否有卖车认证，1代表有，0代表没有
    public static final int AUTH_NO = 0;
    public static final int AUTH = 1;

    public int getId() {
        return id;
    }

    /**
     * Like every setter here, this assigns the value directly with no range check, so negative or
     * repeated ids are accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getUcarid() {
        return ucarid;
    }

    public void setUcarid(int ucarid) {
        this.ucarid = ucarid;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public int getCar_use_type() {
        return car_use_type;
    }

    public void setCar_use_type(int car_use_type) {
        this.car_use_type = car_use_type;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_reg() {
        return car_reg;
    }

    public void setCar_reg(String car_reg) {
        this.car_reg = car_reg;
    }

    public String getCar_reg_address() {
        return car_reg_address;
    }

    public void setCar_reg_address(String car_reg_address) {
        this.car_reg_address = car_reg_address;
    }

    public String getCar_mileage() {
        return car_mileage;
    }

    public void setCar_mileage(String car_mileage) {
        this.car_mileage = car_mileage;
    }

    public int getCar_color() {
        return car_color;
    }

    public void setCar_color(int car_color) {
        this.car_color = car_color;
    }

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public String getCar_insure_due_time() {
        return car_insure_due_time;
    }

    public void setCar_insure_due_time(String car_insure_due_time) {
        this.car_insure_due_time = car_insure_due_time;
    }

    public String getCar_year_due_time() {
        return car_year_due_time;
    }

    public void setCar_year_due_time(String car_year_due_time) {
        this.car_year_due_time = car_year_due_time;
    }

    public int getCar_use() {
        return car_use;
    }

    public void setCar_use(int car_use) {
        this.car_use = car_use;
    }

    public int getCar_4s() {
        return car_4s;
    }

    public void setCar_4s(int car_4s) {
        this.car_4s = car_4s;
    }

    public String getCar_user_name() {
        return car_user_name;
    }

    public void setCar_user_name(String car_user_name) {
        this.car_user_name = car_user_name;
    }

    public int getCar_user_sex() {
        return car_user_sex;
    }

    public void setCar_user_sex(int car_user_sex) {
        this.car_user_sex = car_user_sex;
    }

    public String getCar_user_phone() {
        return car_user_phone;
    }

    public void setCar_user_phone(String car_user_phone) {
        this.car_user_phone = car_user_phone;
    }

    public String getCar_intro() {
        return car_intro;
    }

    public void setCar_intro(String car_intro) {
        this.car_intro = car_intro;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getCar_photo_01() {
        return car_photo_01;
    }

    public void setCar_photo_01(String car_photo_01) {
        this.car_photo_01 = car_photo_01;
    }

    public String getCar_photo_02() {
        return car_photo_02;
    }

    public void setCar_photo_02(String car_photo_02) {
        this.car_photo_02 = car_photo_02;
    }

    public String getCar_photo_03() {
        return car_photo_03;
    }

    public void setCar_photo_03(String car_photo_03) {
        this.car_photo_03 = car_photo_03;
    }

    public String getCar_photo_04() {
        return car_photo_04;
    }

    public void setCar_photo_04(String car_photo_04) {
        this.car_photo_04 = car_photo_04;
    }

    public String getCar_photo_05() {
        return car_photo_05;
    }

    public void setCar_photo_05(String car_photo_05) {
        this.car_photo_05 = car_photo_05;
    }

    public String getCar_photo_06() {
        return car_photo_06;
    }

    public void setCar_photo_06(String car_photo_06) {
        this.car_photo_06 = car_photo_06;
    }

    public String getCar_open_time() {
        return car_open_time;
    }

    public void setCar_open_time(String car_open_time) {
        this.car_open_time = car_open_time;
    }

    public String getCar_isOpen() {
        return car_isOpen;
    }

    public void setCar_isOpen(String car_isOpen) {
        this.car_isOpen = car_isOpen;
    }

    public int getPicture_count() {
        return picture_count;
    }

    /**
     * Setting the count does not add or clear photo slots; with three photos set, a count of 5 is
     * still stored as 5.
     */
    public void setPicture_count(int picture_count) {
        this.picture_count = picture_count;
    }

    public String getVisRecord() {
        return visRecord;
    }

    public void setVisRecord(String visRecord) {
        this.visRecord = visRecord;
    }

    public int getCar_isinct() {
        return car_isinct;
    }

    /**
     * The class defines no equals, hashCode or toString. Two listings with identical fields still
     * compare unequal with equals, and each prints as its class name and hash code.
     */
    public void setCar_isinct(int car_isinct) {
        this.car_isinct = car_isinct;
    }

}
