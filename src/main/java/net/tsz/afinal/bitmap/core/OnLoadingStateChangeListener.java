/*
 * Callbacks reporting a bitmap load: started, succeeded with the bitmap, or failed.
 */
package net.tsz.afinal.bitmap.core;

import android.graphics.Bitmap;

public interface OnLoadingStateChangeListener {
	public void onLoading();
	public void onLoadSuccess(Bitmap bitmap);
	public void onLoadFail();
}
