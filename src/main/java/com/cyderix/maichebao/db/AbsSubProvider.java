/*
 * Contract for one sub-provider hosted inside a parent ContentProvider: the parent has it register
 * Uri match codes and SQLiteOpenHelpers, then forwards each request for those codes to the
 * matching abstract method with the database from that code's helper, or null if none is
 * registered. Optional hooks opt into call methods, bulkInsert and applyBatch.
 */
package com.cyderix.maichebao.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;

abstract class AbsSubProvider<T extends ContentProvider> {
    protected final T mParent;
    protected final Context mContext;
    protected final ContentResolver mResolver;
    protected final String mAuthority;
    protected final String DIR_BASE_TYPE;
    protected final String ITEM_BASE_TYPE;

    public AbsSubProvider(T parent, String authority) {
        mParent = parent;
        // parent.getContext() must already be set, so instances are built only after the parent is
        // attached, as in KssProvider.onCreate.
        mContext = parent.getContext();
        mResolver = mContext.getContentResolver();
        mAuthority = authority;
        // For example, authority "a.b" gives "vnd.android.cursor.dir/a.b".
        DIR_BASE_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + authority;
        ITEM_BASE_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + authority;
    }

    /**
     * Adds this sub-provider's Uris with codes counting up from start and returns how many codes
     * it used; the parent assigns codes start to start+ret-1 to this instance, and a result of 0
     * or less claims none.
     */
    protected abstract int registerMatch(UriMatcher matcher, int start);

    /**
     * Helpers must be stored under the match codes they serve, because the parent looks up each
     * request's database by match code.
     */
    protected abstract void registerSQLiteOpenHelper(SparseArray<SQLiteOpenHelper> array);

    protected String[] getCallMathed() {
        return null;
    }

    /**
     * Returning false makes the parent fall back to ContentProvider's default bulkInsert, which
     * inserts rows one at a time.
     */
    protected boolean isSupportBulkInsert(int match) {
        return false;
    }

    protected int[] getMatchForApplyBatch() {
        return null;
    }

    protected void onCreate() {

    }

    protected void shutdown() {

    }

    public abstract String getType(Uri uri, int match);

    public abstract Cursor query(SQLiteDatabase db, int match, Uri uri, String[] projection,
                                String selection, String[] selectionArgs, String sortOrder);

    public abstract Uri insert(SQLiteDatabase db, int match, Uri uri, ContentValues values);

    public abstract int update(SQLiteDatabase db, int match, Uri uri, ContentValues values,
                               String selection, String[] selectionArgs);

    public abstract int delete(SQLiteDatabase db, int match, Uri uri, String selection,
                               String[] selectionArgs);

    public int bulkInsert(SQLiteDatabase db, int match, Uri uri, ContentValues[] values) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " not support bulkInsert");
    }

    /**
     * Results must follow the order of operations, because the parent copies r[j] back to the
     * caller's position of operations.get(j).
     */
    public ContentProviderResult[] applyBatch(SQLiteDatabase db,
                                              int match, ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " not support applyBatch");
    }

    public Bundle call(String method, String arg, Bundle extras) {
        return null;
    }
}
