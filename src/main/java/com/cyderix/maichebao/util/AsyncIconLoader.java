/*
 * Decodes local image files off the main thread, shrunk to the width and height given at
 * construction, and keeps each result in a path-keyed map until recyled() empties it. loadBitmap
 * either answers from the map at once or starts a thread whose result is posted back to the main
 * thread, cached there and handed to the ImageCallback.
 */
package com.cyderix.maichebao.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ralvadex.commonlib.util.ImageCacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 在后台线程把本地图片解码并缩小到不超过给定宽高，按路径缓存。
 * 宿主界面销毁时调用recyled()释放所有图片。
 */
public class AsyncIconLoader {

	public interface ImageCallback {
		/** 在主线程回调，解码失败时bitmap为null */
		void imageLoaded(Bitmap bitmap, String path);
	}

	/**
	 * Shared by every load thread; it carries the size bound passed to the constructor.
	 */
	private final ImageCacheUtil mImageCacheUtil;
	/** 只在主线程读写 */
	private final Map<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public AsyncIconLoader(int width, int height) {
		mImageCacheUtil = new ImageCacheUtil(width, height);
	}

	/**
	 * 返回已缓存的图片；没有缓存（或reload为true）时返回null，在后台解码后回调。
	 */
	public Bitmap loadBitmap(final String path, boolean reload, final ImageCallback callback) {
		Bitmap cached = mBitmaps.get(path);
		if (cached != null && !cached.isRecycled() && !reload) {
			return cached;
		}
		new Thread() {
			@Override
			public void run() {
				// A failed decode yields null here, and the callback still runs with that null.
				final Bitmap bitmap = mImageCacheUtil.getResizedBitmap(path, null, null, null);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							// Failed decodes are not cached, so the next call for that path tries
							// again.
							mBitmaps.put(path, bitmap);
						}
						callback.imageLoaded(bitmap, path);
					}
				});
			}
		}.start();
		return null;
	}

	/**
	 * 回收缓存的所有图片
	 */
	public void recyled() {
		for (Bitmap bitmap : mBitmaps.values()) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		mBitmaps.clear();
	}
}
