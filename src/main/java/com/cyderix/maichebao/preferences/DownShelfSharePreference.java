/*
 * Appends a car id to a comma-separated list kept under one key in a private preferences file. An
 * empty or absent value becomes just the id; otherwise the id follows a comma, e.g. "12" plus 34
 * gives "12,34". Duplicates are not checked.
 */
package com.cyderix.maichebao.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvadex.commonlib.util.Util;

/**
 * 下架缓存
 *
 */
public class DownShelfSharePreference {

	private static final String SP_NAME = "config_downshelf";
	private static final String UCARIDS = "downshelf_ucarids";
	private static final int MODE = Context.MODE_PRIVATE;

	public static void commitUcaridSharePreference(Context mContext,
			int ucarid) {
		SharedPreferences sp = mContext.getSharedPreferences(
				SP_NAME, MODE);
		SharedPreferences.Editor editor = sp.edit();
		String ucarids = sp.getString(UCARIDS,"");
		if(!Util.isNull(ucarids)){
			ucarids = ucarids + "," + ucarid;
		} else {
			ucarids = String.valueOf(ucarid);
		}
		editor.putString(UCARIDS, ucarids);
		editor.commit();

	}

}
