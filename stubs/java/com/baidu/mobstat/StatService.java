// Stand-in for the Baidu mobile statistics SDK: no statistics service here, so it records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setOn(Context context, int exceptionType) {
	}
}
