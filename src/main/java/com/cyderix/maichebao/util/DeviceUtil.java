/*
 * View helpers: two forward to Util, and loadImage binds an AsyncIconLoader result to an
 * ImageView.
 */
package com.cyderix.maichebao.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;

/**
 * 界面相关的工具方法
 */
public class DeviceUtil {

	public static TextView getEmptyView(Context context, ListView listView, int txtId) {
		return Util.getEmptyView(context, listView, txtId);
	}

	public static void share(Context context, Activity activity, String content) {
		Util.share(context, activity, content);
	}

	/**
	 * 显示本地图片path。加载期间显示默认图；reload为true时不用缓存，重新读文件（同一路径的照片可能已被替换）。
	 * ImageView的tag记录当前路径，复用的视图只显示最后请求的图片。
	 */
	public static void loadImage(Context context, AsyncIconLoader loader, final ImageView imageView,
			String path, boolean reload) {
		// Set before loading so the callback can check that the view still wants this path.
		imageView.setTag(path);
		Bitmap bitmap = loader.loadBitmap(path, reload, new AsyncIconLoader.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap bitmap, String path) {
				// A reused row view may have been given another path before this decode finished;
				// the tag check drops the stale bitmap.
				if (bitmap != null && path.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// The default image stays if the decode fails, since the callback ignores null.
			imageView.setImageResource(R.drawable.default_image);
		}
	}
}
