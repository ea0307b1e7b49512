/*
 * Serializable carrier for one fall-price result. ValuationFallPrice fills it as its two valuation
 * answers arrive, and ValuationFallPriceListActivity reads it, either through callback or from the
 * VALUATIONFALLPRICE intent extra.
 */
package com.cyderix.maichebao.valuation.dao;

import java.io.Serializable;

public class ValuationFallPriceInfo implements Serializable {

	/**
	 * Range text as returned by the service, set only from the today request.
	 */
	private String today_valuation;// 今天的车系的评估范围

	private String mfallPrice;// 跌价

	private Double today_D = 0.0;// 今天的评估值

	private Double today_7D = 0.0;// 七天前的评估值

	public Double getToday_D() {
		return today_D;
	}

	public void setToday_D(Double today_D) {
		this.today_D = today_D;
	}

	public Double getToday_7D() {
		return today_7D;
	}

	public void setToday_7D(Double today_7d) {
		today_7D = today_7d;
	}
	

	public String getToday_valuation() {
		return today_valuation;
	}

	public void setToday_valuation(String today_valuation) {
		this.today_valuation = today_valuation;
	}

	public String getMfallPrice() {
		return mfallPrice;
	}

	public void setMfallPrice(String mfallPrice) {
		this.mfallPrice = mfallPrice;
	}

}
