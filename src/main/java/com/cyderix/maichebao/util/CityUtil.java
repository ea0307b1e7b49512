/*
 * Static getters for the buy-car and change-car city selections kept by the application instance;
 * each reads one SharedPreferencesUtil key from the matching map and returns the stored string
 * unchanged.
 */
package com.cyderix.maichebao.util;

import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.SharedPreferencesUtil;

/**
 * 读取应用内保存的买车城市和换车城市。
 * 买车只选了省份时城市名为空，调用方据此改用省份id；换车城市没有时为北京。
 */
public class CityUtil {

	public static String getBuyCarCityId() {
		return CyderixApplication.getInstance().getBuyCarCityMap()
				.get(SharedPreferencesUtil.BUYCAR_CITYID);
	}

	public static String getBuyCarCityName() {
		return CyderixApplication.getInstance().getBuyCarCityMap()
				.get(SharedPreferencesUtil.BUYCAR_CITYNAME);
	}

	public static String getBuyCarPid() {
		return CyderixApplication.getInstance().getBuyCarCityMap()
				.get(SharedPreferencesUtil.BUYCAR_PROID);
	}

	/**
	 * Change-car values come from a separate map, so they can differ from the buy-car selection.
	 */
	public static String getChangeCarCityId() {
		return CyderixApplication.getInstance().getChangeCarCityMap()
				.get(SharedPreferencesUtil.CHANGECAR_CITYID);
	}

	public static String getChangeCarCityName() {
		return CyderixApplication.getInstance().getChangeCarCityMap()
				.get(SharedPreferencesUtil.CHANGECAR_CITYNAME);
	}

	public static String getChangeCarProId() {
		return CyderixApplication.getInstance().getChangeCarCityMap()
				.get(SharedPreferencesUtil.CHANGECAR_PROID);
	}
}
