/*
 * Holds one dealer's consignment details: the int ids cityID, proId and epId, the dealer's name,
 * address and contact fields, the cydeRixSales contact pair, and a remark. Each has a plain getter
 * and setter. Instances can be serialized, and no setter checks its input.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

public class NewSellCarConsignDealerModel implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes;
     * altering it makes existing streams fail to load.
     */
    private static final long serialVersionUID = -5281754891354195472L;
    /**
     * The three ids are ints and read 0 until set; every String field reads null until set.
     */
    private int cityID;
    private int proId;
    private int epId;
    private String dealerAddress;
    private String dealerName;
    private String dealerUserEmail;
    private String dealerUserName;
    private String dealerUserTel;
    /**
     * cydeRixSales and cydeRixSalesTel are stored as unvalidated text, like the dealer contact
     * fields.
     */
    private String cydeRixSales;
    private String cydeRixSalesTel;
    private String remark;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getEpId() {
        return epId;
    }

    public void setEpId(int epId) {
        this.epId = epId;
    }

    public String getDealerAddress() {
        return dealerAddress;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerUserEmail() {
        return dealerUserEmail;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setDealerUserEmail(String dealerUserEmailString) {
        this.dealerUserEmail = dealerUserEmailString;
    }

    public String getDealerUserName() {
        return dealerUserName;
    }

    public void setDealerUserName(String dealerUserName) {
        this.dealerUserName = dealerUserName;
    }

    public String getDealerUserTel() {
        return dealerUserTel;
    }

    public void setDealerUserTel(String dealerUserTel) {
        this.dealerUserTel = dealerUserTel;
    }

    public String getCydeRixSales() {
        return cydeRixSales;
    }

    public void setCydeRixSales(String cydeRixSales) {
        this.cydeRixSales = cydeRixSales;
    }

    public String getCydeRixSalesTel() {
        return cydeRixSalesTel;
    }

    public void setCydeRixSalesTel(String cydeRixSalesTel) {
        this.cydeRixSalesTel = cydeRixSalesTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
