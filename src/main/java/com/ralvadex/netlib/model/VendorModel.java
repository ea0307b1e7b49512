/*
 * Holds one dealer's identity, business mode, brands, sale counts, contact details and map
 * coordinates as a serializable mutable bean. Each field has a getter and setter that store and
 * return it unchanged, so unset Strings read as null and unset counts as 0. The two VENDORBIZMODE
 * constants are texts a caller can compare with vendorBizMode. The fixed serialVersionUID lets
 * earlier serialized instances still deserialize after compatible field changes.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 经销商数据模型.
 * 
 */
public class VendorModel implements Serializable {

	/**
	 * 系列化UID
	 */
	private static final long serialVersionUID = -2190280946246842362L;

	/**
	 * 4s店模式
	 */
	public static final String VENDORBIZMODE_4S = "4S店";

	/**
	 * 综合店模式
	 */
	public static final String VENDORBIZMODE_MULTI = "综合店,综合品牌";

	/**
	 * 4S店编号
	 */
	private int vendorId;

	/**
	 * 代码(4s查询参数)
	 */
	private String vendorCode;
	/**
	 * 4S店经营模式
	 */
	private String vendorBizMode;

	/**
	 * 经销商是否被用户收藏
	 */
	private boolean isFavourite;
	/**
	 * 经销商全称
	 */
	private String vendorFullName;

	/**
	 * 经销商短名称,主要用于列表数据的展示
	 */
	private String vendorShortName;

	/**
	 * 路网经销商类型
	 */
	private String vendorType;
	/**
	 * 经销商主营品牌
	 */
	private String mainBrand;
	/**
	 * 经销商主品牌
	 */
	private String mastBrand;
	/**
	 * 经销商在售车数量
	 */
	private int publishCount;
	/**
	 * 经销商已售车数量
	 */
	private int soldCount;
	/**
	 * 经销商联系人
	 */
	private String linkMan;
	/**
	 * 经销商电话
	 */
	private String vendorTel;

	/**
	 * 经销商销售地址
	 */
	private String vendorSaleAddr;

	/**
	 * 路网地址
	 */
	private String vendorSite;

	/**
	 * 400电话
	 */
	private String callCenterNumber;

	/**
	 * 经销商纬度
	 */
	private String googleMapLat;

	/**
	 * 经销商经度
	 */
	private String googleMapLng;

	/**
	 * Stored and returned as plain text, with no parsing or default value.
	 */
	private String weighing;

	/**
	 * The pair isFavourite and setFavourite makes a bean property named favourite, which starts
	 * false.
	 */
	public boolean isFavourite() {
		return isFavourite;
	}

	public void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getMastBrand() {
		return mastBrand;
	}

	public void setMastBrand(String mastBrand) {
		this.mastBrand = mastBrand;
	}

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
	}

	public String getVendorCode() {
		return vendorCode;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	public int getPublishCount() {
		return publishCount;
	}

	public void setPublishCount(int publishCount) {
		this.publishCount = publishCount;
	}

	/**
	 * publishCount and soldCount are independent ints; nothing keeps them non-negative or relates
	 * one to the other.
	 */
	public int getSoldCount() {
		return soldCount;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}

	public String getMainBrand() {
		return mainBrand;
	}

	public void setMainBrand(String mainBrand) {
		this.mainBrand = mainBrand;
	}

	public int getVendorId() {
		return vendorId;
	}

	public void setVendorId(int vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorFullName() {
		return vendorFullName;
	}

	public void setVendorFullName(String vendorFullName) {
		this.vendorFullName = vendorFullName;
	}

	public String getVendorShortName() {
		return vendorShortName;
	}

	public void setVendorShortName(String vendorShortName) {
		this.vendorShortName = vendorShortName;
	}

	public String getVendorTel() {
		return vendorTel;
	}

	public void setVendorTel(String vendorTel) {
		this.vendorTel = vendorTel;
	}

	public String getVendorSaleAddr() {
		return vendorSaleAddr;
	}

	public void setVendorSaleAddr(String vendorSaleAddr) {
		this.vendorSaleAddr = vendorSaleAddr;
	}

	public String getCallCenterNumber() {
		return callCenterNumber;
	}

	public void setCallCenterNumber(String callCenterNumber) {
		this.callCenterNumber = callCenterNumber;
	}

	public String getVendorSite() {
		return vendorSite;
	}

	public void setVendorSite(String vendorSite) {
		this.vendorSite = vendorSite;
	}

	/**
	 * Latitude and longitude are Strings, so numeric use needs parsing. Double.parseDouble throws
	 * NumberFormatException on an empty string and NullPointerException on null.
	 */
	public String getGoogleMapLat() {
		return googleMapLat;
	}

	public void setGoogleMapLat(String googleMapLat) {
		this.googleMapLat = googleMapLat;
	}

	public String getGoogleMapLng() {
		return googleMapLng;
	}

	public void setGoogleMapLng(String googleMapLng) {
		this.googleMapLng = googleMapLng;
	}

	public String getWeighing() {
		return weighing;
	}

	public void setWeighing(String weighing) {
		this.weighing = weighing;
	}

	/**
	 * VENDORBIZMODE_MULTI is a single string that contains a comma. An equals check against this
	 * value matches only a mode holding that whole text, not either part alone.
	 */
	public String getVendorBizMode() {
		return vendorBizMode;
	}

	/**
	 * No check ties the stored mode to the two constants, so any text, including null, is
	 * accepted.
	 */
	public void setVendorBizMode(String vendorBizMode) {
		this.vendorBizMode = vendorBizMode;
	}

}
