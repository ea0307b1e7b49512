// Stand-in for the afinal library's bitmap helpers.
package net.tsz.afinal.bitmap.core;

import android.content.Context;

import java.io.File;

public class BitmapCommonUtils {

	/**
	 * The folder uniqueName in the app's cache directory.
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		// This stub always uses the internal cache folder, unlike afinal, which uses the external
		// cache folder when external storage is mounted.
		return new File(context.getCacheDir(), uniqueName);
	}
}
