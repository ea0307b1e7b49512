// Stand-in for the afinal library's image loader: loads images over HTTP off the main thread
// into views, with a memory cache and a disk cache, and shows the fail image when a load fails.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalBitmap {
	private Context mContext;
	private File mCacheDir;
	private LruCache<String, Bitmap> mMemoryCache;
	private ExecutorService mExecutor;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private int mLoadfailImage;
	// the url each view waits for, so a reused view shows only its latest image
	private Map<View, String> mPending = new WeakHashMap<View, String>();

	private FinalBitmap(Context context, String diskCachePath, int memoryCacheSize, int poolSize) {
		mContext = context;
		mCacheDir = new File(diskCachePath);
		mMemoryCache = new LruCache<String, Bitmap>(Math.max(memoryCacheSize, 1)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		mExecutor = Executors.newFixedThreadPool(Math.max(poolSize, 1), new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "FinalBitmap");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public static FinalBitmap create(Context context, String diskCachePath,
			float memoryCachePercent, int memoryCacheSize, int poolSize) {
		// memoryCachePercent is ignored in this stub, so the memory cache is sized in bytes by
		// memoryCacheSize alone, unlike afinal, which can size that cache from a share of the
		// app's memory.
		return new FinalBitmap(context, diskCachePath, memoryCacheSize, poolSize);
	}

	public FinalBitmap configLoadfailImage(int resId) {
		mLoadfailImage = resId;
		return this;
	}

	public void display(final View view, final String url) {
		if (view == null) {
			return;
		}
		if (url == null || url.length() == 0) {
			mPending.remove(view);
			show(view, null);
			return;
		}
		Bitmap cached = mMemoryCache.get(url);
		if (cached != null) {
			mPending.remove(view);
			show(view, cached);
			return;
		}
		mPending.put(view, url);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							mMemoryCache.put(url, bitmap);
						}
						if (url.equals(mPending.get(view))) {
							mPending.remove(view);
							show(view, bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * A null bitmap shows the fail image.
	 */
	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			if (bitmap != null) {
				((ImageView) view).setImageBitmap(bitmap);
			} else if (mLoadfailImage != 0) {
				((ImageView) view).setImageResource(mLoadfailImage);
			}
		} else if (bitmap != null) {
			view.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
		} else if (mLoadfailImage != 0) {
			view.setBackgroundResource(mLoadfailImage);
		}
	}

	/**
	 * From the disk cache, else downloaded into it; null when it can't be had.
	 */
	private Bitmap load(String url) {
		File file = new File(mCacheDir, key(url));
		try {
			if (!file.exists()) {
				mCacheDir.mkdirs();
				File tmp = new File(mCacheDir, file.getName() + ".tmp");
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				try {
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(tmp);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
				} finally {
					conn.disconnect();
				}
				if (!tmp.renameTo(file)) {
					tmp.delete();
					return null;
				}
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private static String key(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(url.hashCode());
		}
	}
}
