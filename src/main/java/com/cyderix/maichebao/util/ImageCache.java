/*
 * Memory cache of local images, either file paths or content URIs, keyed by a caller-chosen key
 * and capped by total bitmap bytes. fetchBitmap returns a cached bitmap, decodes on the spot, or
 * queues the decode on a two-thread pool. The pool posts results back to the main thread, which
 * caches them, clears the in-flight mark and calls the listener; the listener then gets the image
 * with fetchDrawable under the same key.
 */
package com.cyderix.maichebao.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.ralvadex.commonlib.util.ImageCacheUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 本地图片（文件路径或content://）的内存缓存，应用内一个实例。
 * 图片在后台线程解码并缩小，完成后在主线程通知OnLoadedListener。
 */
public class ImageCache {

	public interface OnLoadedListener {
		/**
		 * @param resultOk 是否加载成功；成功时可用fetchDrawable(key, ...)取图
		 */
		void onLoaded(String key, String uri, boolean resultOk);
	}

	private final Context mContext;
	private final LruCache<String, Bitmap> mMemoryCache;
	/** 正在加载的key，只在主线程读写 */
	private final Set<String> mLoading = new HashSet<String>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Two daemon threads, so at most two decodes run at once and the pool does not keep the
	 * process alive.
	 */
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ImageCache");
			thread.setDaemon(true);
			return thread;
		}
	});

	public ImageCache(Context context) {
		mContext = context;
		// 最多占用可用内存的1/8
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Measured in bytes, so the cap is a byte budget: with a 64 MB heap it is
				// 8,388,608 bytes, and a 100x100 ARGB_8888 bitmap counts 40,000.
				return value.getByteCount();
			}
		};
	}

	/**
	 * 取key对应的图片。已缓存时直接返回；否则返回null并从uri加载（缩放到width、height以内，
	 * FIT_XY时拉伸到正好width x height）。
	 * 
	 * @param cache 同步加载时结果是否放入缓存；异步加载的结果总是放入缓存，以便回调后用fetchDrawable取图
	 * @param async true时在后台加载、完成后回调listener；false时当场加载并返回结果
	 */
	public Bitmap fetchBitmap(final String key, final String uri, final OnLoadedListener listener,
			final int width, final int height, final ImageView.ScaleType scaleType, final boolean cache,
			boolean async) {
		Bitmap bitmap = mMemoryCache.get(key);
		if (bitmap != null && !bitmap.isRecycled()) {
			return bitmap;
		}
		if (!async) {
			bitmap = load(uri, width, height, scaleType);
			// With cache false the bitmap goes to the caller only, so the next call decodes it
			// again.
			if (bitmap != null && cache) {
				mMemoryCache.put(key, bitmap);
			}
			return bitmap;
		}
		// add returns false while the key is already loading, so a second request starts no decode
		// and its listener is never called; only the first listener hears the result.
		if (mLoading.add(key)) {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					final Bitmap result = load(uri, width, height, scaleType);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Cleared before the listener runs so that a listener can request the
							// key again.
							mLoading.remove(key);
							if (result != null) {
								mMemoryCache.put(key, result);
							}
							if (listener != null) {
								listener.onLoaded(key, uri, result != null);
							}
						}
					});
				}
			});
		}
		return null;
	}

	/**
	 * 已缓存的图片，按width、height和scaleType缩放；没有缓存时返回null
	 */
	public Drawable fetchDrawable(String key, int width, int height, ImageView.ScaleType scaleType) {
		Bitmap bitmap = mMemoryCache.get(key);
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		return new BitmapDrawable(mContext.getResources(), fit(bitmap, width, height, scaleType));
	}

	private Bitmap load(String uri, int width, int height, ImageView.ScaleType scaleType) {
		ImageCacheUtil util = new ImageCacheUtil(width, height);
		Bitmap bitmap;
		// Content-scheme strings go through the ContentResolver; anything else is treated as a
		// file path.
		if (uri.startsWith(ContentResolver.SCHEME_CONTENT)) {
			bitmap = util.getResizedBitmap(null, null, mContext.getContentResolver(), Uri.parse(uri));
		} else {
			bitmap = util.getResizedBitmap(uri, null, null, null);
		}
		return bitmap == null ? null : fit(bitmap, width, height, scaleType);
	}

	private static Bitmap fit(Bitmap bitmap, int width, int height, ImageView.ScaleType scaleType) {
		// Other scale types keep the decoded size; FIT_XY stretches, so a 200x150 decode with
		// 100x100 asked becomes exactly 100x100, losing the aspect ratio.
		if (scaleType == ImageView.ScaleType.FIT_XY
				&& (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		return bitmap;
	}
}
