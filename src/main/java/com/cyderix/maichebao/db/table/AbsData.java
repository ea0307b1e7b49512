/*
 * Holds one row of a content-provider table as two ContentValues: mValues with the last loaded or
 * committed state, and mChangedValues with pending edits. Getters look in the pending set first,
 * then in the loaded set. Typed setters check that the column belongs to that type's set, and they
 * store a value only when it differs from the loaded one. commitChange inserts or updates through
 * a ContentResolver depending on whether the row has a positive _ID, then folds the pending values
 * into mValues. reload refreshes from a cursor or from the provider. Subclasses supply the column
 * sets and getBaseUri.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.util.LangUtils;

abstract class AbsData implements BaseColumns {

	private static final long				serialVersionUID			= -4038988705827676938L;
	@SuppressWarnings("unused")
	private static final String				LOG_TAG						= "AbsData";
	/**
	 * Column names by type. A null set means no columns of that type are read, and the matching
	 * setter then accepts any non-empty name.
	 */
	private final Set<String>				COLUMNS_STR;
	private final Set<String>				COLUMNS_INT;
	private final Set<String>				COLUMNS_LONG;
	private final Set<String>				COLUMNS_BOOL;
	private final ContentValues				mValues;
	private final ContentValues				mChangedValues;
	/**
	 * Kept so that reload reads cursors with the same rule the object was built with.
	 */
	private final boolean					mIgnoreNotExist;

	protected AbsData(Set<String> cols_str, Set<String> cols_int, Set<String> cols_long, Set<String> cols_bool) {
		this(true, cols_str, cols_int, cols_long, cols_bool);
	}

	protected AbsData(boolean ignoreNotExist, Set<String> cols_str, Set<String> cols_int, Set<String> cols_long, Set<String> cols_bool) {
		this.mIgnoreNotExist = ignoreNotExist;
		this.COLUMNS_INT = cols_int;
		this.COLUMNS_LONG = cols_long;
		this.COLUMNS_STR = cols_str;
		this.COLUMNS_BOOL = cols_bool;
		this.mValues = new ContentValues();
		this.mChangedValues = new ContentValues();
	}

	protected AbsData(Cursor c, boolean ignoreNotExist, Set<String> cols_str, Set<String> cols_int, Set<String> cols_long, Set<String> cols_bool) {
		this(ignoreNotExist, cols_str, cols_int, cols_long, cols_bool);
		init(c, ignoreNotExist);
	}

	/**
	 * Reads every declared column from the cursor's current row into mValues and overwrites
	 * earlier loaded values. The cursor must already be positioned on a row, and pending edits are
	 * left untouched.
	 */
	private void init(Cursor c, boolean ignoreNotExist) {
		Set<String> cols_str = COLUMNS_STR;
		Set<String> cols_int = COLUMNS_INT;
		Set<String> cols_long = COLUMNS_LONG;
		Set<String> cols_bool = COLUMNS_BOOL;
		int index;
		if (cols_str != null) {
			for (String col : cols_str) {
				index = c.getColumnIndex(col);
				if (index < 0 && ignoreNotExist) {
					continue;
				}
				mValues.put(col, c.getString(index));
			}
		}
		if (cols_long != null) {
			for (String col : cols_long) {
				index = c.getColumnIndex(col);
				if (index < 0 && ignoreNotExist) {
					continue;
				}
				mValues.put(col, c.getLong(index));
			}
		}
		if (cols_int != null) {
			for (String col : cols_int) {
				index = c.getColumnIndex(col);
				if (index < 0 && ignoreNotExist) {
					continue;
				}
				mValues.put(col, c.getInt(index));
			}
		}
		if (cols_bool != null) {
			int flag;
			for (String col : cols_bool) {
				index = c.getColumnIndex(col);
				if (index < 0 && ignoreNotExist) {
					continue;
				}
				flag = c.getInt(index);
				// Any non-zero stored value is normalized, so 5 is stored as 1 and later reads
				// compare against 1.
				flag = (flag == 0) ? 0 : 1;
				mValues.put(col, flag);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String col) {
		Object result;
		if (mChangedValues.containsKey(col)) {
			result = mChangedValues.get(col);
		} else {
			result = mValues.get(col);
		}
		// Unchecked cast: the caller's expected type must match the stored type, or a
		// ClassCastException appears where the result is used.
		return (T) result;
	}

	protected void setString(String col, String str) {
		if (TextUtils.isEmpty(col) || (COLUMNS_STR != null && !COLUMNS_STR.contains(col))) {
			throw new IllegalArgumentException(col + " is not a String column.");
		}
		// Uses null-safe equality. Setting the loaded value back drops the pending edit: loaded
		// "a", then set "b" and then "a", leaves nothing to commit.
		if (LangUtils.equals(mValues.getAsString(col), str)) {
			mChangedValues.remove(col);
		} else {
			mChangedValues.put(col, str);
		}
	}

	public String getString(String col) {
		String result;
		if (mChangedValues.containsKey(col)) {
			result = mChangedValues.getAsString(col);
		} else {
			result = mValues.getAsString(col);
		}
		return result;
	}

	protected void setLong(String col, long val) {
		if (TextUtils.isEmpty(col) || (COLUMNS_LONG != null && !COLUMNS_LONG.contains(col))) {
			throw new IllegalArgumentException(col + " is not a long column.");
		}
		if (LangUtils.equals(mValues.getAsLong(col), val)) {
			mChangedValues.remove(col);
		} else {
			mChangedValues.put(col, val);
		}
	}

	/** 默认返回-1 */
	public long getLong(String col) {
		Long result;
		if (mChangedValues.containsKey(col)) {
			result = mChangedValues.getAsLong(col);
		} else {
			result = mValues.getAsLong(col);
		}
		// A column that was never loaded or set returns -1 here.
		return result == null ? -1 : result;
	}

	protected void setInt(String col, int val) {
		if (TextUtils.isEmpty(col) || (COLUMNS_INT != null && !COLUMNS_INT.contains(col))) {
			throw new IllegalArgumentException(col + " is not a int column.");
		}
		_setInt(col, val);
	}

	/**
	 * Shared by setInt and setBoolean, so booleans are kept as int 0 or 1 and compared against the
	 * loaded int.
	 */
	private final void _setInt(String col, int val) {
		if (LangUtils.equals(mValues.getAsInteger(col), val)) {
			mChangedValues.remove(col);
		} else {
			mChangedValues.put(col, val);
		}
	}

	/** 默认返回-1 */
	public int getInt(String col) {
		Integer result;
		if (mChangedValues.containsKey(col)) {
			result = mChangedValues.getAsInteger(col);
		} else {
			result = mValues.getAsInteger(col);
		}
		return result == null ? -1 : result;
	}

	protected void setBoolean(String col, Boolean flag) {
		if (TextUtils.isEmpty(col) || (COLUMNS_BOOL != null && !COLUMNS_BOOL.contains(col))) {
			throw new IllegalArgumentException(col + " is not a bool column.");
		}
		// The flag must be non-null, because it is unboxed here.
		_setInt(col, flag ? 1 : 0);
	}

	public boolean getBoolean(String col) {
		int flag = getInt(col);
		return flag == 0 ? false : true;
	}

	public int getId() {
		return getInt(_ID);
	}

	public boolean needCommitChange() {
		return mChangedValues.size() > 0;
	}

	/**
	 * Does nothing when no edit is pending, so no provider call is made.
	 */
	public void commitChange(ContentResolver resolver) {
		if (needCommitChange()) {
			Uri uri = getUri();
			// With no positive _ID the row is inserted. The new id is read back, so getUri
			// points at the inserted row afterwards.
			if (uri == null) {
				Uri inserted = resolver.insert(getBaseUri(), mChangedValues);
				if (inserted != null) {
					mValues.put(_ID, (int) ContentUris.parseId(inserted));
				}
			} else {
				// Updates the single row addressed by the id URI, with no extra selection, and
				// writes only the changed columns.
				resolver.update(uri, mChangedValues, null, null);
			}
			// After either path, pending values count as loaded, so later setters compare against
			// them.
			mValues.putAll(mChangedValues);
			mChangedValues.clear();
		}
	}

	/**
	 * Without a positive id there is no URI to query, so only abandonChange has any effect.
	 */
	public void reload(ContentResolver resolver, boolean abandonChange) {
		Uri uri = getUri();
		if (uri == null) {
			if (abandonChange) {
				mChangedValues.clear();
			}
		} else {
			Cursor c = null;
			try {
				c = resolver.query(uri, null, null, null, null);
				// An empty result is passed on as null, which the cursor overload treats as having
				// no data.
				reload(c != null && c.moveToFirst() ? c : null, abandonChange);
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
	}

	public void reload(Cursor c, boolean abandonChange) {
		int id = getId();
		// The row is taken only if this object has no id yet or the ids match; for example, id 7
		// against a cursor row with _ID 9 leaves the values as they were.
		if (c != null && (id <= 0 || id == c.getInt(c.getColumnIndexOrThrow(_ID)))) {
			init(c, mIgnoreNotExist);
			if (abandonChange) {
				mChangedValues.clear();
			} else {
				// Pending edits that now equal the freshly loaded values are collected first and
				// removed after the loop, rather than during the iteration over the map.
				Set<String> temp = new HashSet<String>();
				Iterator<Map.Entry<String, Object>> iterator = mChangedValues.valueSet().iterator();
				Map.Entry<String, Object> entry;
				String key;
				Object value;
				while (iterator.hasNext()) {
					entry = iterator.next();
					key = entry.getKey();
					value = entry.getValue();
					if (LangUtils.equals(value, mValues.get(key))) {
						temp.add(key);
					}
				}
				Iterator<String> keys = temp.iterator();
				while (keys.hasNext()) {
					key = keys.next();
					mChangedValues.remove(key);
				}
			}
		} else if (abandonChange) {
			mChangedValues.clear();
		}
	}

	public void delete(ContentResolver resolver) {
		Uri uri = getUri();
		if (uri != null) {
			// Only the provider row is removed; the local values stay as they are.
			resolver.delete(uri, null, null);
		}
	}

	public ContentValues getUncommitedValues(boolean commit) {
		// Copy of the pending edits. With commit true they are marked as loaded without any
		// provider call.
		ContentValues result = new ContentValues(mChangedValues);
		if (commit) {
			mValues.putAll(mChangedValues);
			mChangedValues.clear();
		}
		return result;
	}

	public ContentValues getAllValues(boolean containsId, boolean commit) {
		// Pending edits override loaded values in the copy; for example, loaded title "a" and
		// pending "b" yields "b".
		ContentValues result = new ContentValues(mValues);
		result.putAll(mChangedValues);
		if (commit) {
			mValues.putAll(mChangedValues);
			mChangedValues.clear();
		}
		if (!containsId) {
			// _ID is removed from the returned copy only, after any commit.
			result.remove(_ID);
		}
		return result;
	}

	public Uri getUri() {
		Uri result = null;
		int id = getId();
		// An _ID that is 0, negative or absent (read as -1) gives no URI, and commitChange takes
		// that to mean a new row.
		if (id > 0) {
			result = ContentUris.withAppendedId(getBaseUri(), id);
		}
		return result;
	}

	protected abstract Uri getBaseUri();
}
