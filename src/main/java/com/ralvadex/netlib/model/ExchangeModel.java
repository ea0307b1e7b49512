/*
 * Serializable holder for a manufacturer trade-in offer: an id, the same-brand and other-brand
 * privilege texts, and a price range kept as strings exactly as set.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 厂商置换优惠
 */
public class ExchangeModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No setter is shown, so in objects filled only through these accessors it stays 0.
	 */
	private int exchangeId;
	private String diffBrandPrivilege;
	private String sameBrandPrivilege;
	/**
	 * Prices are strings, so nothing here parses them or checks that max is not below min.
	 */
	private String maxPrice;
	private String minPrice;

	public int getExchangeId() {
		return exchangeId;
	}

	public String getDiffBrandPrivilege() {
		return diffBrandPrivilege;
	}

	public void setDiffBrandPrivilege(String diffBrandPrivilege) {
		this.diffBrandPrivilege = diffBrandPrivilege;
	}

	public String getSameBrandPrivilege() {
		return sameBrandPrivilege;
	}

	public void setSameBrandPrivilege(String sameBrandPrivilege) {
		this.sameBrandPrivilege = sameBrandPrivilege;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
}
