package com.ralvadex.commonlib.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 按最大宽高缩放图片，并压缩为 JPEG 字节
 */
public class ImageCacheUtil {
	private static final int JPEG_QUALITY = 80;

	private int mMaxWidth;
	private int mMaxHeight;

	public ImageCacheUtil(int maxWidth, int maxHeight) {
		mMaxWidth = maxWidth;
		mMaxHeight = maxHeight;
	}

	/**
	 * 从文件路径、字节或 Uri（依次取第一个非空的来源）读取图片，缩放到最大宽高以内；读取失败返回 null
	 */
	public Bitmap getResizedBitmap(String path, byte[] data, ContentResolver resolver, Uri uri) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			decode(path, data, resolver, uri, opts);
			if (opts.outWidth <= 0 || opts.outHeight <= 0) {
				return null;
			}
			int sample = 1;
			while (opts.outWidth / (sample * 2) >= mMaxWidth && opts.outHeight / (sample * 2) >= mMaxHeight) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			Bitmap bitmap = decode(path, data, resolver, uri, opts);
			if (bitmap == null) {
				return null;
			}
			float scale = Math.min((float) mMaxWidth / bitmap.getWidth(), (float) mMaxHeight / bitmap.getHeight());
			if (scale >= 1) {
				return bitmap;
			}
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			return scaled;
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public byte[] bitmapToBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
			return null;
		}
		return out.toByteArray();
	}

	private static Bitmap decode(String path, byte[] data, ContentResolver resolver, Uri uri,
			BitmapFactory.Options opts) throws Exception {
		if (path != null) {
			return BitmapFactory.decodeFile(path, opts);
		}
		if (data != null) {
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		}
		if (resolver != null && uri != null) {
			InputStream in = resolver.openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in, null, opts);
			} finally {
				in.close();
			}
		}
		return null;
	}
}
