/*
 * Keeps a count per app version in a private preferences file. The key is update_count plus the
 * current version code, so each new version starts again from 0.
 */
package com.cyderix.maichebao.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.commonlib.util.Util;

/**
 * 版本升级counts
 * 
 */
public class UpdateSharePreferences {

	private static final String SP_NAME = "config_update";
	private static final String UPDATE_COUNT = "update_count";
	private static final int MODE = Context.MODE_PRIVATE;

	public static void commitDateSharePreference(Context mContext,
			int count) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		SharedPreferences.Editor editor = sp.edit();
		// For version code 15 the key is update_count_15.
		editor.putInt(UPDATE_COUNT+"_"+Util.getVersionCode(mContext), count);
		editor.commit();
	}

	public static int getCount(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		int count = sp.getInt(UPDATE_COUNT+"_"+Util.getVersionCode(mContext),0);
		return count;
	}

	public static boolean isUpdate(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		int count = sp.getInt(UPDATE_COUNT+"_"+Util.getVersionCode(mContext),0);
		// True while fewer than 2 have been recorded for this version. A missing entry reads 0, so
		// a newly installed version reports true.
		if (count < 2) {
			return true;
		} else {
			return false;
		}
	}
}
