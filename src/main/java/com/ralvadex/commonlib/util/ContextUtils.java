package com.ralvadex.commonlib.util;

import android.app.Application;

/**
 * 保存应用的 Application
 */
public class ContextUtils {
	private static Application sApplication;

	public static void initApplication(Application application) {
		sApplication = application;
	}
}
