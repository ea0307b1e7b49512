/*
 * Base ContentProvider that keeps its manifest authority in a static field and lets clients run
 * named calls either through ContentResolver.call or, if that fails or on API 10 and older,
 * through an insert that carries the call in ContentValues. On the provider side, insert asks
 * isCall about the Uri, then unpacks method, argument and Bundle and dispatches to the instance
 * call; any other Uri goes to insertRow.
 */
package com.cyderix.maichebao.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

import com.ralvadex.commonlib.util.JavaCalls;

abstract class AbsContentProvider extends ContentProvider {
    private static final String CALL_METHOD = "call_method";
    private static final String CALL_ARG = "call_arg";
    private static final String CALL_BUNDLE = "call_bundle";
    private static final String LOG_TAG = "AbsContentProvider";
    /**
     * Shared by every instance and subclass; set by attachInfo or init, and getAuthority throws
     * while it is still null.
     */
    private static String sAuthority = null;

    public AbsContentProvider() {

    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Assigned before super.attachInfo because the framework's attachInfo runs onCreate, and
        // subclass onCreate code calls getAuthority.
        sAuthority = info.authority;

        super.attachInfo(context, info);
    }

    /**
     * For use before the framework instantiates the provider: takes the authority of the manifest
     * entry whose class name equals clasz.getName(). A package lookup failure also ends in the
     * IllegalArgumentException; once set, sAuthority is kept.
     */
    public static void init(Context c, Class<? extends AbsContentProvider> clasz) {
        if (sAuthority == null) {
            ProviderInfo info = null;
            ProviderInfo[] providerInfos = null;
            try {
                providerInfos = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (providerInfos != null) {
                String className = clasz.getName();
                for (int i = 0; i < providerInfos.length; ++i) {
                    if (className.equals(providerInfos[i].name)) {
                        info = providerInfos[i];
                        break;
                    }
                }
            }
            if (info == null) {
                throw new IllegalArgumentException("Not found the definition for this Provider in AndroidManifest.xml.");
            }
            sAuthority = info.authority;
        }
    }
    public static String getAuthority() {
        if (sAuthority == null) {
            throw new RuntimeException("The method must call after class instantiated by framework.");
        }
        return sAuthority;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;
        // On a call Uri the Bundle returned by call is dropped and insert returns null.
        if (isCall(uri)) {
            call(values.getAsString(CALL_METHOD), values.getAsString(CALL_ARG), byteToBundle(values.getAsByteArray(CALL_BUNDLE)));
        } else {
            ret = insertRow(uri, values);
        }
        return ret;
    }

    public abstract Uri insertRow(Uri uri, ContentValues values);

    /**
     * call a method
     */
    public static Bundle call(ContentResolver resolver, Uri authority, String method, String data,            Bundle extras) {
        // The Uri argument must be one the provider's isCall accepts, since on the insert fallback
        // any other Uri is stored as a row; result stays null on that path.
        Bundle result = null;
        boolean done = false;
        try {
            // Above API 10 the resolver's call is invoked by name through JavaCalls; any Throwable
            // from it, including one raised by the provider's own call, leaves done false and
            // resends the request as an insert.
            if (Build.VERSION.SDK_INT > 10) {
                result = (Bundle) JavaCalls.callMethodOrThrow(resolver,
                        "call", authority, method, data, extras);
                done = true;
            }
        } catch (Throwable e) {
        }
        if (done == false) {
            // try invoke in old way
            resolver.insert(authority, transforeToContentValues(method, data, extras));
        }
        return result;
    }

    /**
     * Sub class can overwrite this method if you want support old way.
     * We not recommend to use old way to visit a content provider.
     * @param method called method
     * @param data called data
     * @return return a result if success, otherwise return null
     */
    @Override
    public Bundle call(String method, String data, Bundle extras) {
        return null;
    }

    /**
     * This default treats every Uri as a row insert, so the insert fallback reaches call only in
     * subclasses that override it.
     */
    protected boolean isCall(Uri uri) {
        return false;
    }

    private static ContentValues transforeToContentValues(String method, String data, Bundle extras) {
        ContentValues values = new ContentValues();
        values.put(CALL_METHOD, method);
        values.put(CALL_ARG, data);
        if (extras != null) {
            values.put(CALL_BUNDLE, bundleToByte(extras));
        }
        return values;
    }

    private static byte[] bundleToByte(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            // The Bundle is flattened to raw Parcel bytes; recycle in finally returns the Parcel
            // to the pool even if writing throws.
            bundle.writeToParcel(p, 0);
            return p.marshall();
        } finally {
            p.recycle();
        }
    }

    private static Bundle byteToBundle(byte[] data) {
        if (data == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before the Bundle is read back.
            p.setDataPosition(0);
            return Bundle.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
