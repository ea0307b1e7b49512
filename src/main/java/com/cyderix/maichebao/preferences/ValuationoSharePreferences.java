/*
 * Stores one timestamp in a private preferences file and reports whether more than fourteen days
 * have passed since it.
 */
package com.cyderix.maichebao.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存车辆预算时间
 * 
 */
public class ValuationoSharePreferences {

	private static final String SP_NAME = "config_valuation";
	public static final String VALUATION_DATE = "valuation_date";
	/**
	 * Hours in fourteen days: 336.
	 */
	private static final int HOUR = 24 * 14;
	private static final int MODE = Context.MODE_PRIVATE;

	public static void commitDateSharePreference(Context mContext,
			long currentDate) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(VALUATION_DATE, currentDate);
		editor.commit();
	}

	public static boolean isGetData(Context mContext, long currentDate) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		long date = sp.getLong(VALUATION_DATE,0);
		// 60*60*1000*336 = 1,209,600,000 ms, which fits in int before being widened to long. Both
		// values are treated as milliseconds, and a gap of exactly that length returns false.
		if ((currentDate - date) > (60 * 60 * 1000 * HOUR)) {
			return true;
		} else {
			return false;
		}
	}

	public static void initSharePreference(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		SharedPreferences.Editor editor = sp.edit();
		// Resetting to 0 makes the next isGetData return true for any current time more than
		// fourteen days past the epoch.
		editor.putLong(VALUATION_DATE, 0);
		editor.commit();
	}
}
