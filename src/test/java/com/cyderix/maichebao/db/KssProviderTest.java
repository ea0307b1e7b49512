/*
 * Robolectric tests of the app's content provider on the city and province tables. setUp registers
 * the provider with the test application before any resolver call. Each test then drives it
 * through the ContentResolver: a single insert, query and delete; a bulk insert in which one row
 * reuses a taken _ID; and a batch whose city insert takes its province id from the province insert
 * before it.
 */
package com.cyderix.maichebao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.cyderix.maichebao.db.table.CityItem;
import com.cyderix.maichebao.db.table.ProvinceItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The provider declared in the manifest, on the tables its DatabaseHelper builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KssProviderTest {

	private ContentResolver mResolver;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		// Registers the provider with the application, so the resolver calls below reach it.
		KssProvider.init(app, KssProvider.class);
		mResolver = app.getContentResolver();
	}

	private static ContentValues city(int cityId, String name) {
		ContentValues values = new ContentValues();
		values.put(CityItem.CITY_ID, cityId);
		values.put(CityItem.CITY_NAME, name);
		// Each city gets province id 2 unless a test replaces it.
		values.put(CityItem.PRV_ID, 2);
		return values;
	}

	private int count(String selection, String[] args) {
		Cursor cursor = mResolver.query(CityItem.getContentUri(), null, selection, args, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	@Test
	public void aRowIsInsertedQueriedAndDeleted() {
		Uri row = mResolver.insert(CityItem.getContentUri(), city(201, "北京"));
		assertNotNull(row);

		Cursor cursor = mResolver.query(CityItem.getContentUri(), null, CityItem.CITY_ID + "=?",
				new String[] { "201" }, null);
		cursor.moveToFirst();
		assertEquals(1, cursor.getCount());
		assertEquals("北京", cursor.getString(cursor.getColumnIndex(CityItem.CITY_NAME)));
		cursor.close();

		// Deleting by the row URI the insert returned removes only that row, which leaves the
		// table empty.
		assertEquals(1, mResolver.delete(row, null, null));
		assertEquals(0, count(null, null));
	}

	@Test
	public void aBulkInsertSkipsTheRowWhoseIdIsTaken() {
		ContentValues first = city(201, "北京");
		first.put(BaseColumns._ID, 1);
		ContentValues second = city(202, "天津");
		second.put(BaseColumns._ID, 2);
		ContentValues clash = city(203, "上海");
		clash.put(BaseColumns._ID, 1);

		// The clash repeats _ID 1. bulkInsert skips it and counts only the two rows that went in,
		// instead of failing the whole call.
		assertEquals(2, mResolver.bulkInsert(CityItem.getContentUri(),
				new ContentValues[] { first, second, clash }));
		assertEquals(2, count(null, null));
		assertEquals(0, count(CityItem.CITY_NAME + "=?", new String[] { "上海" }));
	}

	@Test
	public void aBatchAcrossTablesResolvesItsBackReferences() throws Exception {
		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
		batch.add(ContentProviderOperation.newInsert(ProvinceItem.getContentUri())
				.withValue(ProvinceItem.PRV_ID, 2).withValue(ProvinceItem.PVC_NAME, "北京")
				.withValue(ProvinceItem.FIRST_LETTER, "B").build());
		ContentValues city = city(201, "北京");
		// PRV_ID is removed so that the back reference alone supplies it.
		city.remove(CityItem.PRV_ID);
		// Back reference 0 puts the id parsed from the province insert's result URI into PRV_ID.
		// That is the new row's _id, not its PRV_ID of 2.
		batch.add(ContentProviderOperation.newInsert(CityItem.getContentUri()).withValues(city)
				.withValueBackReference(CityItem.PRV_ID, 0).build());

		ContentProviderResult[] results = mResolver.applyBatch(KssProvider.getContentUri().getAuthority(), batch);
		// The province URI's last segment is that new id, so exactly one city must carry it.
		assertEquals(1, count(CityItem.PRV_ID + "=?", new String[] { results[0].uri.getLastPathSegment() }));
	}
}
