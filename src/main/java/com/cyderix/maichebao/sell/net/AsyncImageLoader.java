/*
 * Downloads an image URL into a local file on the calling thread, but only when that file is
 * missing or empty. loadImageFromUrl resolves the target file and decides whether to fetch.
 * loadimg opens the connection through getImage, copies the bytes and deletes the file if the copy
 * fails. getFilePath turns a URL into a flat string.
 */
package com.cyderix.maichebao.sell.net;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncImageLoader {
	private static final String TAG = "AsyncImageLoader";

	public static void loadImageFromUrl(Context context, String resource,
			final String imageUrl) {

		// the photo folder may not exist yet
		File file = com.ralvadex.commonlib.util.Util.getFile(resource);

		// Directories are skipped. An existing non-empty file is not fetched again.
		if (!file.isDirectory()) {
			if (!file.exists()) {
				loadimg(imageUrl, file);
			} else {
				if (file.length() < 1) {
					loadimg(imageUrl, file);
				}
			}

		}
	}

	public static InputStream getImage(String path) throws Exception {

		URL url = new URL(path);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		conn.setRequestMethod("GET");

		conn.setConnectTimeout(10 * 1000);

		// The caller owns the returned stream and must close it.
		return conn.getInputStream();

	}

	private static void loadimg(final String imageUrl, final File file) {

		FileOutputStream fos = null;

		InputStream is = null;

		boolean completed = false;

		try {

			// Opening the stream creates or truncates the file before the request is made. A
			// failed download therefore deletes the partial file, and the next call retries it.
			fos = new FileOutputStream(file);// 将文件输出到本地

			is = getImage(imageUrl);

			if (is != null) {

				// Copies one byte per read until read returns -1 at end of stream.
				int data = is.read();

				while (data != -1) {

					fos.write(data);

					data = is.read();

				}
			}

			completed = true;

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			try {

				if (is != null) {

					is.close();

				}

				if (fos != null) {

					fos.close();

				}

			} catch (IOException e1) {

				e1.printStackTrace();

			}

			// completed is still false when any step above threw.
			if (!completed) {

				file.delete();

			}
		}
	}

	public static String getFilePath(String url) {
		if (url == null) {
			throw new RuntimeException("Null url passed in");
		} else {
			url = url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
			return "" + url;
		}
	}
}
