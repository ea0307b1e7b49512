/*
 * Holds the fields of a consultation request as plain properties that are set one by one:
 * category, car, mileage, phone, dealer id, city and question text. Only phonecode gets a value at
 * construction; every other field stays null or 0 until its setter runs.
 */
package com.ralvadex.netlib.model;

import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.NetContext;

public class ConsultContentModel {
    private int cateid;//分类
    private String asktype;
    private String catename;//品牌或者车型名称
    /**
     * carid and drivingmileage are kept as Strings, unlike the int ids, so no number parsing or
     * range check happens on them.
     */
    private String carid;
    private String drivingmileage;//公里数
    private String phone;
    private int certifieduserId;//经销商id
    private String buycardate;
    private String phonecode;//手机唯一识别码
    private String title;//内容
    private int cityid;//城市id

    /**
     * Fills phonecode from NetUtil.getImei with the application held by NetContext's shared
     * instance, so each construction calls into that context; setPhonecode can still overwrite the
     * result.
     */
    public ConsultContentModel() {
        phonecode = NetUtil.getImei(NetContext.getNetContextInstance().getApplication());
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getAsktype() {
        return asktype;
    }

    public void setAsktype(String asktype) {
        this.asktype = asktype;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getDrivingmileage() {
        return drivingmileage;
    }

    public void setDrivingmileage(String drivingmileage) {
        this.drivingmileage = drivingmileage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCertifieduserId() {
        return certifieduserId;
    }

    public void setCertifieduserId(int certifieduserId) {
        this.certifieduserId = certifieduserId;
    }

    public String getBuycardate() {
        return buycardate;
    }

    public void setBuycardate(String buycardate) {
        this.buycardate = buycardate;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

}
