/*
 * Records the brand, series and car type a user has picked, with their ids, names, pictures and
 * reference price, as a Serializable bean. It starts empty or from three ids and is read and
 * written through plain accessors. It can be cleared back to a sentinel state with reset().
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 全程车提问，用户选择的车型对象
 * 
 */
public class BrandSelectedModel implements Serializable {
	/**
	 * Explicit serial version, so the serialised form does not depend on a value generated from
	 * the class shape.
	 */
	private static final long serialVersionUID = -714197039819277613L;

	public BrandSelectedModel() {
	}

	/**
	 * Sets only the three ids; names, pictures and price stay null until set, unlike the empty
	 * strings reset() leaves.
	 */
	public BrandSelectedModel(int brandId, int serialsId, int carTypeId) {
		this.brandId = brandId;
		this.serialsId = serialsId;
		this.carTypeId = carTypeId;
	}

	/**
	 * Marks nothing as selected: the three ids become -1 and all six string fields become empty
	 * rather than null, so callers can test an id against -1 and read the strings without null
	 * checks. A fresh object from the no-argument constructor has ids 0 and null strings instead,
	 * so reset() must be called to reach this form.
	 */
	public void reset() {
		this.brandId = -1;
		this.serialsId = -1;
		this.carTypeId = -1;
		this.brandName = "";
		this.serialsNmae = "";
		this.carTypeName = "";
		this.serialsPicUrl = "";
		this.carReferPrice = "";
		this.brandPic = "";

	}

	private int brandId;
	private int serialsId;
	private int carTypeId;
	private String serialsPicUrl;
	private String brandPic;
	private String brandName;
	private String serialsNmae;
	private String carTypeName;

	public String getBrandPic() {
		return brandPic;
	}

	public void setBrandPic(String brandPic) {
		this.brandPic = brandPic;
	}

	private String carReferPrice;

	public String getCarReferPrice() {
		return carReferPrice;
	}

	public void setCarReferPrice(String carReferPrice) {
		this.carReferPrice = carReferPrice;
	}

	public String getSerialsPicUrl() {
		return serialsPicUrl;
	}

	public void setSerialsPicUrl(String serialsPicUrl) {
		this.serialsPicUrl = serialsPicUrl;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getSerialsNmae() {
		return serialsNmae;
	}

	public void setSerialsNmae(String serialsNmae) {
		this.serialsNmae = serialsNmae;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getSerialsId() {
		return serialsId;
	}

	public void setSerialsId(int serialsId) {
		this.serialsId = serialsId;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

}
