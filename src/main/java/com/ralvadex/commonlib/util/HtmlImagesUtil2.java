/*
 * Turns HTML text into a Spanned whose images are downloaded in the background and kept in a
 * weak-reference cache keyed by image URL. On the first render, the image getter finds no cached
 * bitmap, starts a download and returns null. Once a bitmap is decoded it is cached and, after a
 * short pause, SenseInterface.setHtml is called so the caller can render again and get a scaled
 * drawable from the cache. The cache is guarded by locking the imgGetter object, which
 * getDrawable, the download task and recyled all share.
 */
package com.ralvadex.commonlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;

import com.ralvadex.commonlib.SenseInterface;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlImagesUtil2 {
    private Context mContext;
    private SenseInterface mSenseInterface;
    private TreeMap<String, WeakReference<Bitmap>> imageCache;

    public HtmlImagesUtil2(SenseInterface t, Context context) {
        this.mSenseInterface = t;
        this.mContext = context;
        imageCache = new TreeMap<String, WeakReference<Bitmap>>();
    }

    /**
     * Returns null for any input that Util.isNull rejects.
     */
    public Spanned getHtmlStr1(final String htmlstr) {
        if (!Util.isNull(htmlstr)) {
            Spanned html = Html.fromHtml(htmlstr, imgGetter, null);
            return html;
        }
        return null;
    }

    /**
     * A synchronized getDrawable locks this anonymous instance, which is imgGetter itself, so the
     * synchronized(imgGetter) blocks below use the same lock.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public synchronized Drawable getDrawable(String source) {
            if (imageCache != null && imageCache.containsKey(source)) {
                WeakReference<Bitmap> softReference = imageCache.get(source);
                Bitmap bitmap = softReference.get();
                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(mContext.getResources(),
                            bitmap);
                    // Both sides are taken from the intrinsic width: a 200-pixel-wide image
                    // becomes 120 by 100.
                    drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * .6),
                            (int) (drawable.getIntrinsicWidth() * .5));
                    return drawable;
                } else {
                    // The garbage collector cleared the weak reference, so the stale entry is
                    // dropped and the image is fetched again.
                    imageCache.remove(source);
                    getHtmlimage(source);
                }
            } else {
                getHtmlimage(source);
            }
            // On a miss the image has nothing to draw until a later render after the download.
            return null;
        }
    };

    private void getHtmlimage(final String source) {
        // Each cache miss starts its own task, even for a URL already being downloaded.
        new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... params) {
                Bitmap tempBitmap = null;
                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(source);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    InputStream is = httpResponse.getEntity().getContent();
                    tempBitmap = BitmapFactory.decodeStream(is);
                    if (tempBitmap != null && imageCache != null) {
                        Drawable Drawable = new BitmapDrawable(mContext.getResources(),
                                tempBitmap);
                        Drawable.setBounds(0, 0,
                                Drawable.getIntrinsicWidth(), Drawable.getIntrinsicWidth());
                        synchronized (imgGetter) {
                            imageCache.put(source, new WeakReference<Bitmap>(tempBitmap));
                        }
                        if (mSenseInterface != null) {
                            // The callback runs on the background thread after a 200 ms pause, not
                            // on the UI thread.
                            Thread.sleep(200);
                            mSenseInterface.setHtml();
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, including a null entity or a failed decode, is only printed, so
                    // the image stays uncached and the next render tries again.
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Recycles every cached bitmap that is still live and not yet recycled; the map entries
     * themselves are kept.
     */
    public void recyled() {
        if (imageCache != null && !imageCache.isEmpty()) {
            synchronized (imgGetter) {
                for (Map.Entry<String, WeakReference<Bitmap>> entry : imageCache.entrySet()) {
                    WeakReference<Bitmap> bitmaps = entry.getValue();
                    Bitmap bitmap = bitmaps.get();
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }
    }
}
