/*
 * Serializable outcome of a price estimate: a result code, a message, and max, min, vendor and
 * reference prices kept as strings, each with a plain getter and setter.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 估价结果：result 1 成功（价格在 message 中），0 失败，其他值时 message 为错误信息
 */
public class ValuationModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 until setResult is called, and 0 is the failure code, so an unfilled object
	 * reads as failed.
	 */
	private int result;
	private String message;
	private String maxPrice;
	private String minPrice;
	/**
	 * Price strings are passed through unchanged; nothing here parses them or relates them to each
	 * other.
	 */
	private String vendorPrice;
	private String referencePrice;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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

	public String getVendorPrice() {
		return vendorPrice;
	}

	public void setVendorPrice(String vendorPrice) {
		this.vendorPrice = vendorPrice;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}
}
