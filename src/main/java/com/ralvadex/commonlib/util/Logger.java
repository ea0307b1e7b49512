package com.ralvadex.commonlib.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
