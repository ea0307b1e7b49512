/*
 * Keeps the app's settings in one private SharedPreferences file, reached through a Context that
 * CyderixApplication stores with init during its onCreate; every method fails with a
 * NullPointerException if called before that. Two city selections, buy-car and change-car, are
 * each stored as a city name and id plus a province name and id, and read back as string maps with
 * defaults filled in. The boolean flags for wifi images, the first and second tips, push and
 * location all read as true until written. Every write uses commit, so it finishes before the
 * method returns.
 */
package com.cyderix.maichebao;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyderix.maichebao.util.Util;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtil {

	/**
	 * Every key in this class lives in this one file.
	 */
	private static final String USERINFO = "user_info";
	/** 城市ID */
	public static final String BUYCAR_CITYID = "BUYCAR_CITY_ID";
	/** 城市名 */
	public static final String BUYCAR_CITYNAME = "BUYCAR_CITY_NAME";
	public static final String BUYCAR_PROID = "BUYCAR_PRO_ID";
	public static final String BUYCAR_PRONAME = "BUYCAR_PRO_NAME";

	/** 城市ID */
	public static final String CHANGECAR_CITYID = "CHANGECAR_CITY_ID";
	/** 城市名 */
	public static final String CHANGECAR_CITYNAME = "CHANGECAR_CITY_NAME";
	public static final String CHANGECAR_PROID = "CHANGECAR_PRO_ID";
	public static final String CHANGECAR_PRONAME = "CHANGECAR_PRO_NAME";

	/** wifi打开图片 */
	public static final String IS_WIFI_IMAGE = "is_wifi_image";

	/** 第一次 */
	public static final String IS_WIFI_IMAGE_TIP = "is_wifi_image_tip";

	public static final String IS_SCEOND_WIFI_IMAGE_TIP = "is_second_wifi_image_tip";

	/** 推送开关 */
	public static final String IS_OPEN_PUSH = "is_open_push";
	/** 定位开关 */
	public static final String IS_LOCATION_POS = "is_location_pos";

	/**
	 * Static, so it lasts for the whole process once init has been called.
	 */
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * The city pair is always written, even with a null name; the province pair is written only
	 * when Util.isNull accepts proName, so a call like ("A", 5, null, 0) leaves the old province
	 * in place.
	 */
	static void writeBuyCarCitySharedPreferences(String cityName, int cityId,
			String proName, int proId) {
		SharedPreferences info = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = info.edit();
		editor.putString(BUYCAR_CITYNAME, cityName);
		editor.putInt(BUYCAR_CITYID, cityId);
		if (!Util.isNull(proName)) {
			editor.putString(BUYCAR_PRONAME, proName);
			editor.putInt(BUYCAR_PROID, proId);
		}
		editor.commit();
	}

	/**
	 * Ints are turned into strings, so a missing id reads as "0". The province name defaults to
	 * the R.string.nationwide text when the city name is rejected, and to "" otherwise.
	 */
	static Map<String, String> readBuyCarCitySharedPreferences() {
		Map<String, String> mapCity = new HashMap<String, String>();
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		String cityName = sp.getString(BUYCAR_CITYNAME, null);
		mapCity.put(BUYCAR_CITYNAME, cityName);
		mapCity.put(BUYCAR_CITYID, String.valueOf(sp.getInt(BUYCAR_CITYID, 0)));
		if (Util.isNull(cityName)) {
			mapCity.put(BUYCAR_PRONAME,
					sp.getString(BUYCAR_PRONAME,
							mContext.getString(R.string.nationwide)));
			mapCity.put(BUYCAR_PROID,
					String.valueOf(sp.getInt(BUYCAR_PROID, 0)));
		} else {
			mapCity.put(BUYCAR_PRONAME, sp.getString(BUYCAR_PRONAME, ""));
			mapCity.put(BUYCAR_PROID,
					String.valueOf(sp.getInt(BUYCAR_PROID, 0)));
		}
		return mapCity;
	}

	/**
	 * Each pair is saved only when its name passes Util.isNull and its id is above zero, in two
	 * separate commits. A pair that fails keeps whatever was stored before, for example (name, 0)
	 * for the city.
	 */
	static void writeChangeCarCitySharedPreferences(String cityName,
			int cityId, String proName, int proId) {

		if (!Util.isNull(cityName) && cityId > 0) {
			SharedPreferences info = mContext.getSharedPreferences(USERINFO,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = info.edit();
			editor.putString(CHANGECAR_CITYNAME, cityName);
			editor.putInt(CHANGECAR_CITYID, cityId);
			editor.commit();
		}

		if (!Util.isNull(proName) && proId > 0) {
			SharedPreferences info = mContext.getSharedPreferences(USERINFO,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = info.edit();
			editor.putString(CHANGECAR_PRONAME, proName);
			editor.putInt(CHANGECAR_PROID, proId);
			editor.commit();
		}
	}

	/**
	 * Both pairs fall back to the R.string.beijing text, with id 201 for the city and 2 for the
	 * province. This happens when nothing is stored and also when a stored pair fails the same
	 * name and id check, so the map never holds an id of zero or less.
	 */
	static Map<String, String> readChangeCarCitySharedPreferences() {
		Map<String, String> mapCity = new HashMap<String, String>();
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);

		String cityName = sp.getString(CHANGECAR_CITYNAME,
				mContext.getString(R.string.beijing));
		int cityId = sp.getInt(CHANGECAR_CITYID, 201);

		if (!Util.isNull(cityName) && cityId > 0) {
			mapCity.put(CHANGECAR_CITYNAME, cityName);
			mapCity.put(CHANGECAR_CITYID, String.valueOf(cityId));
		} else {
			mapCity.put(CHANGECAR_CITYNAME,
					mContext.getString(R.string.beijing));
			mapCity.put(CHANGECAR_CITYID, String.valueOf(201));
		}

		String proName = sp.getString(CHANGECAR_PRONAME,
				mContext.getString(R.string.beijing));
		int proId = sp.getInt(CHANGECAR_PROID, 2);

		if (!Util.isNull(proName) && proId > 0) {
			mapCity.put(CHANGECAR_PRONAME, proName);
			mapCity.put(CHANGECAR_PROID, String.valueOf(proId));
		} else {
			mapCity.put(CHANGECAR_PRONAME,
					mContext.getString(R.string.beijing));
			mapCity.put(CHANGECAR_PROID, String.valueOf(2));
		}
		return mapCity;
	}

	/**
	 * 是否wifi下打开图片
	 * 
	 * @param setWifi
	 */
	static void writeIsWifiSharedPreferences(boolean setWifi) {
		SharedPreferences info = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = info.edit();
		editor.putBoolean(IS_WIFI_IMAGE, setWifi);
		editor.commit();
	}

	/**
	 * Reads as true when never written, which is the value initWifi loads on a fresh install.
	 */
	static boolean readIsWifiSharedPreferences() {
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		boolean setWifi = sp.getBoolean(IS_WIFI_IMAGE, true);
		return setWifi;
	}

	/**
	 * Like the other flag readers below, this returns true until the matching writer has stored a
	 * value.
	 */
	public static boolean readIsSecondSharedPreferences() {
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		boolean setSecond = sp.getBoolean(IS_SCEOND_WIFI_IMAGE_TIP, true);
		return setSecond;
	}

	/**
	 * 第二次写入flag
	 * 
	 * @param setIsSecond
	 */
	public static void writeIsSecondSharedPreferences(boolean setIsSecond) {
		SharedPreferences info = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = info.edit();
		editor.putBoolean(IS_SCEOND_WIFI_IMAGE_TIP, setIsSecond);
		editor.commit();
	}

	public static boolean readIsFirstSharedPreferences() {
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		boolean setIsFirst = sp.getBoolean(IS_WIFI_IMAGE_TIP, true);
		return setIsFirst;
	}

	/**
	 * 第一次写入flag
	 * 
	 * @param setIsFrist
	 */
	public static void writeIsFirstSharedPreferences(boolean setIsFrist) {
		SharedPreferences info = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = info.edit();
		editor.putBoolean(IS_WIFI_IMAGE_TIP, setIsFrist);
		editor.commit();
	}

	public static boolean readIsOpenPushSharedPreferences() {
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		boolean isOpenPush = sp.getBoolean(IS_OPEN_PUSH, true);
		return isOpenPush;
	}

	/**
	 * 推送开关
	 * 
	 * @param isOpenPush
	 */
	public static void writePushStateSharedPreferences(boolean isOpenPush) {
		SharedPreferences info = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = info.edit();
		editor.putBoolean(IS_OPEN_PUSH, isOpenPush);
		editor.commit();
	}

	/**定位开关*/
	public static boolean readIsLocationPosSharedPreferences() {
		SharedPreferences sp = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		boolean isOpenPush = sp.getBoolean(IS_LOCATION_POS, true);
		return isOpenPush;
	}

	/**
	 * 定位开关
	 * 
	 * @param locationPos
	 */
	public static void writeIsLocationPosSharedPreferences(boolean locationPos) {
		SharedPreferences info = mContext.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = info.edit();
		editor.putBoolean(IS_LOCATION_POS, locationPos);
		editor.commit();
	}

}
