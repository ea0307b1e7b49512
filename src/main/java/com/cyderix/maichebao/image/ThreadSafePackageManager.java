/*
 * Keeps a PackageManager, given at construction, in a final field.
 */
package com.cyderix.maichebao.image;

import android.content.pm.PackageManager;

/**
 * 持有应用的PackageManager，由CyderixApplication惰性创建一次
 */
public class ThreadSafePackageManager {

	private final PackageManager mPackageManager;

	public ThreadSafePackageManager(PackageManager packageManager) {
		mPackageManager = packageManager;
	}
}
