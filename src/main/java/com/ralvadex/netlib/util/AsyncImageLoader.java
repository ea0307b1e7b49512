package com.ralvadex.netlib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载
 */
@SuppressWarnings("unused")
public class AsyncImageLoader {
    private static final String TAG = "AsyncImageLoader";

    /**
     * 根据图片地址加载图片.
     *
     * @param activity
     * @param cacheFilePath
     * @param imgUrl
     */
    public static void loadImageFromUrl(Context activity, String cacheFilePath, String imgUrl) {
        // The cache path is checked as a file. Nothing is fetched when it is a directory or an
        // existing non-empty file, so a file that already holds data is never downloaded again.
        File d = new File(cacheFilePath);
        if (!d.isDirectory()) {
            //文件不存在
            if (!d.exists()) {
                loadimg(imgUrl, d);
                //文件存在，并且文件大小为0，重新加载
            } else if (d.length() < 1) {
                loadimg(imgUrl, d);
            }
        }
    }

    public static InputStream getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // Only the connect timeout is set; reads have no timeout.
        conn.setConnectTimeout(10 * 1000);
        return conn.getInputStream();
    }

    private static void loadimg(String imgUrl, File d) {
        InputStream inputStream = null;
        FileOutputStream outStream = null;
        try {
            // The output file is created before the request, so a failed request leaves an empty
            // file that the length check above will retry.
            outStream = new FileOutputStream(d);
            inputStream = getImage(imgUrl);
            if (inputStream != null) {
                int hasRead = 0;
                // Bytes are copied one at a time until end of stream. Any exception is printed and
                // swallowed, so callers get no signal that the download failed.
                while ((hasRead = inputStream.read()) != -1) {
                    outStream.write(hasRead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static String getFilePath(String remoteUrl) {
        if (remoteUrl == null)
            throw new RuntimeException("Null url passed in");
        remoteUrl = remoteUrl.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        return remoteUrl + "";
    }
}
