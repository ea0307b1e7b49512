/*
 * Routes every ContentProvider request under one authority to a set of sub-providers. onCreate
 * builds the sub-providers, numbers their Uri match codes after the reserved call code 0, and
 * records per code the handling sub-provider, its SQLiteOpenHelper and whether it batches, plus a
 * method-name table for call. Query, insert, update, delete, getType and bulkInsert match the Uri,
 * look up that code's sub-provider and pass it the helper's database; applyBatch groups operations
 * by batch-capable code when a batch touches only one group. shutdown tears down the sub-providers
 * and closes the helpers.
 */
package com.cyderix.maichebao.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用来管理多个数据库的Provider
 *
 * 使用此Provider需要在AndroidManifest.xml中声明
 */
public class KssProvider extends AbsContentProvider {
    private static final int BASE_MATCH = 0;
    /**
     * Code 0 is kept for the "call" path and has no sub-provider, so row operations on that Uri
     * throw Unknown URI; inserts there are caught earlier by isCall.
     */
    private static final int CALL_MATCH = BASE_MATCH + 0;
    /**
     * Cached statically once built from the static authority, so they are shared across instances.
     */
    private static Uri sContentUri = null;
    private static Uri sCallUri = null;
    private static final String URI_PATH_CALL = "call";
    protected UriMatcher mURIMatcher;
    private AbsSubProvider<KssProvider>[] mProviders;
    /**
     * Match code to the sub-provider that registered it; unregistered codes, including
     * UriMatcher.NO_MATCH, look up as null.
     */
    private SparseArray<AbsSubProvider<KssProvider>> mMatchProviders;
    /**
     * Holds only codes listed by getMatchForApplyBatch; if it is empty every batch goes to the
     * default path.
     */
    private SparseArray<AbsSubProvider<KssProvider>> mBatchProviders;
    private SparseArray<SQLiteOpenHelper> mOpenHelpers;
    /**
     * Method name to sub-provider; a later sub-provider naming the same method replaces an earlier
     * one.
     */
    private HashMap<String, AbsSubProvider<KssProvider>> mCallProviders;

    public static Uri getContentUri() {
        if (sContentUri == null) {
            String authority = getAuthority();
            sContentUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority);
        }
        return sContentUri;
    }

    public static Uri getCallUri() {
        if (sCallUri == null) {
            sCallUri = Uri.withAppendedPath(getContentUri(), URI_PATH_CALL);
        }
        return sCallUri;
    }

    /**
     * Builds the array on first use and runs each sub-provider's onCreate once; after shutdown
     * clears mProviders, the next call builds fresh instances.
     */
    private AbsSubProvider<KssProvider>[] getProviders(String authority) {
        if (mProviders == null) {
            mProviders = new AbsSubProvider[] {
                new UcarProvider(this, authority),
            };

            for (AbsSubProvider<KssProvider> p : mProviders) {
                p.onCreate();
            }
        }

        return mProviders;
    }

    @Override
    public boolean onCreate() {
        mMatchProviders = new SparseArray<AbsSubProvider<KssProvider>>();
        mBatchProviders = new SparseArray<AbsSubProvider<KssProvider>>();
        mOpenHelpers = new SparseArray<SQLiteOpenHelper>();
        mCallProviders = new HashMap<String, AbsSubProvider<KssProvider>>();
        String authority = getAuthority();
        AbsSubProvider<KssProvider>[] providers = getProviders(authority);

        if (mURIMatcher == null) {
            mURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mURIMatcher.addURI(authority, URI_PATH_CALL, CALL_MATCH);

            // Example: if the first sub-provider's registerMatch returns 3, codes 1, 2 and 3 map
            // to it and the next sub-provider starts at 4.
            int baseMatch = BASE_MATCH + 1;
            for (AbsSubProvider<KssProvider> provider: providers) {
                int ret = provider.registerMatch(mURIMatcher, baseMatch);
                if (ret > 0) {
                    int max = baseMatch + ret;
                    for (int i = baseMatch; i < max; ++i) {
                        mMatchProviders.put(i, provider);
                    }
                    baseMatch = max;
                }
            }
        }

        // Runs on every onCreate, whether or not the matcher was just built.
        for (AbsSubProvider<KssProvider> provider: providers) {
            provider.registerSQLiteOpenHelper(mOpenHelpers);
            String[] calls = provider.getCallMathed();
            if (calls != null) {
                for (String call: calls) {
                    mCallProviders.put(call, provider);
                }
            }
            int[] match = provider.getMatchForApplyBatch();
            if (match != null) {
                for (int m : match) {
                    mBatchProviders.put(m, provider);
                }
            }
        }

        return true;
    }

    @Override
    public void shutdown() {
        // Sub-providers are shut down before their helpers are closed.
        if (mProviders != null) {
            for (AbsSubProvider<KssProvider> p : mProviders) {
                p.shutdown();
            }
            mProviders = null;
        }
        if (mOpenHelpers != null) {
            int size = mOpenHelpers.size();
            SQLiteOpenHelper helper;
            for (int i = 0; i < size; ++i) {
                helper = mOpenHelpers.valueAt(i);
                helper.close();
            }
            mOpenHelpers.clear();
            mOpenHelpers = null;
        }
        if (mCallProviders != null) {
            mCallProviders.clear();
            mCallProviders = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public String getType(Uri uri) {
        // The call code and unmatched Uris find no sub-provider here and throw.
        int match = mURIMatcher.match(uri);
        AbsSubProvider<KssProvider> subProvider = mMatchProviders.get(match);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return subProvider.getType(uri, match);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        int match = mURIMatcher.match(uri);
        AbsSubProvider<KssProvider> subProvider = mMatchProviders.get(match);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // The database comes from the helper registered under the same code; with none, the
        // sub-provider receives null and must cope with it.
        SQLiteOpenHelper helper = mOpenHelpers.get(match);
        return subProvider.query(helper == null? null : helper.getReadableDatabase(), match, uri, projection, selection,
                selectionArgs, sortOrder);
    }

    @Override
    public Uri insertRow(Uri uri, ContentValues values) {
        int match = mURIMatcher.match(uri);
        AbsSubProvider<KssProvider> subProvider = mMatchProviders.get(match);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteOpenHelper helper = mOpenHelpers.get(match);
        return subProvider.insert(helper == null? null : helper.getWritableDatabase(), match, uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int match = mURIMatcher.match(uri);
        AbsSubProvider<KssProvider> subProvider = mMatchProviders.get(match);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteOpenHelper helper = mOpenHelpers.get(match);
        return subProvider.update(helper == null? null : helper.getWritableDatabase(), match, uri, values, selection,
                selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = mURIMatcher.match(uri);
        AbsSubProvider<KssProvider> subProvider = mMatchProviders.get(match);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteOpenHelper helper = mOpenHelpers.get(match);
        return subProvider.delete(helper == null? null : helper.getWritableDatabase(), match, uri, selection, selectionArgs);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int match = mURIMatcher.match(uri);
        AbsSubProvider<KssProvider> subProvider = mMatchProviders.get(match);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        if (!subProvider.isSupportBulkInsert(match)) {
            // The default bulkInsert calls insert per row, which reenters this provider's insert
            // and insertRow.
            return super.bulkInsert(uri, values);
        }
        SQLiteOpenHelper helper = mOpenHelpers.get(match);
        return subProvider.bulkInsert(helper == null? null : helper.getWritableDatabase(), match, uri, values);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // With no batch-capable codes the whole list takes the default per-operation applyBatch.
        if (mBatchProviders.size() <= 0) {
            return super.applyBatch(operations);
        }
        int count = operations.size();
        // Remembers each operation's position in the caller's list so grouped results can be
        // written back there.
        HashMap<ContentProviderOperation, Integer> indexMap = new HashMap<ContentProviderOperation, Integer>();
        ArrayList<ContentProviderOperation> unbatchOpers = new ArrayList<ContentProviderOperation>();
        SparseArray<ArrayList<ContentProviderOperation>> match2Opers = new SparseArray<ArrayList<ContentProviderOperation>>();
        // Splits operations into those for non-batch codes and per-match groups.
        for (int i = 0; i < count; ++i) {
            ContentProviderOperation oper = operations.get(i);
            indexMap.put(oper, i);
            Uri uri = oper.getUri();
            int match = mURIMatcher.match(uri);
            AbsSubProvider<KssProvider> subProvider = mBatchProviders.get(match);
            if (subProvider == null) {
                unbatchOpers.add(oper);
            } else {
                ArrayList<ContentProviderOperation> opers = match2Opers.get(match);
                if (opers == null) {
                    opers = new ArrayList<ContentProviderOperation>();
                    match2Opers.put(match, opers);
                }
                opers.add(oper);
            }
        }

        // Back-references index the caller's order, which regrouping would change, so a batch that
        // spans more than one group runs whole through the default per-operation path.
        if (match2Opers.size() + (unbatchOpers.isEmpty() ? 0 : 1) > 1) {
            return super.applyBatch(operations);
        }

        // Example: op0 and op1 both matching batch code 2 form the single group {2: [op0, op1]};
        // the sub-provider returns r[0] and r[1], which indexMap places at result[0] and
        // result[1]. An empty list returns an empty array.
        ContentProviderResult[] result = new ContentProviderResult[count];

        int size = unbatchOpers.size();
        if (size > 0) {
            // Reached only when no operation hit a batch code; the default applyBatch applies each
            // operation through this provider's insert, update and delete.
            ContentProviderResult[] r = super.applyBatch(unbatchOpers);
            for (int i = 0; i < size; ++i) {
                result[indexMap.get(unbatchOpers.get(i))] = r[i];
            }
        }
        size = match2Opers.size();
        for (int i = 0; i < size; ++i) {
            int match = match2Opers.keyAt(i);
            ArrayList<ContentProviderOperation> opers = match2Opers.valueAt(i);
            AbsSubProvider<KssProvider> subProvider = mBatchProviders.get(match);
            SQLiteOpenHelper helper = mOpenHelpers.get(match);
            ContentProviderResult[] r
                    = subProvider.applyBatch(helper == null? null : helper.getWritableDatabase(), match, opers);
            int innerSize = opers.size();
            for (int j = 0; j < innerSize; ++j) {
                result[indexMap.get(opers.get(j))] = r[j];
            }
        }

        return result;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Unknown method names throw instead of returning null as the base class default does.
        AbsSubProvider<KssProvider> subProvider = mCallProviders.get(method);
        if (subProvider == null) {
            throw new IllegalArgumentException("Unknown method: " + method);
        }
        return subProvider.call(method, arg, extras);
    }

    @Override
    protected boolean isCall(Uri uri) {
        // Only the exact "call" path under this authority yields code 0, so only inserts there are
        // unpacked as calls.
        return mURIMatcher.match(uri) == CALL_MATCH;
    }

}
