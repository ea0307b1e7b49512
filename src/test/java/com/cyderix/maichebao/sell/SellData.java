package com.cyderix.maichebao.sell;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.cyderix.maichebao.db.table.SellCarItem;
import com.ralvadex.netlib.model.SellCarModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device the selling tests run on: its id, its storage and the photos in its album.
 */
public class SellData {

	/** Pictures of the album, as the device's media store lists them. */
	private static final List<String[]> sImages = new ArrayList<String[]>();

	/** Gives the device an id and a mounted card; returns the id. */
	public static String device(String imei) {
		// Permission is granted before the device id is set, so code that reads the id through
		// TelephonyManager may read it. Storage is reported mounted so that code checking the
		// card's state goes on.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return imei;
	}

	/** Puts pictures into an album of the media store. */
	public static void album(String bucket, String... names) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
		dir.mkdirs();
		// Each call replaces the whole album, and ids restart at 1. For names "a.png" and "b.png"
		// the ids are "1" and "2". Each row is id, path, bucket and name, in the column order
		// Media.query uses.
		sImages.clear();
		for (String name : names) {
			File file = new File(dir, name);
			photo(file);
			sImages.add(new String[] { String.valueOf(sImages.size() + 1), file.getPath(), bucket, name });
		}
		// "media" is the media store's authority, so the app's media store queries reach Media.
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** Writes a small picture, as a camera does. */
	public static void photo(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		// The red value is 40 plus (name length × 7) mod 200, so it stays between 40 and 239. A
		// 5-character name gives 40 + 35 = 75.
		bitmap.eraseColor(Color.rgb(40 + file.getName().length() * 7 % 200, 90, 160));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The stored car that the stand-in took, by column, or null. */
	public static Map<String, String> published(Activity activity) {
		// Only rows with a ucar_id above 0 count, and only the first of them is returned. The
		// LinkedHashMap keeps the cursor's column order. The result is null when no such row
		// exists.
		try (Cursor c = activity.getContentResolver().query(SellCarItem.getContentUri(), null, "ucar_id > 0", null, null)) {
			if (!c.moveToFirst()) {
				return null;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.put(c.getColumnName(i), c.getString(i));
			}
			return row;
		}
	}

	/** The ids of the cars a list of published cars shows. */
	public static List<Integer> rows(ListView list) {
		List<Integer> ids = new ArrayList<Integer>();
		// A list without an adapter gives an empty list. Items that aren't SellCarModel are
		// skipped.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof SellCarModel) {
				ids.add(((SellCarModel) item).getUcarid());
			}
		}
		return ids;
	}

	/** The list position of a car's row, or -1. */
	public static int position(ListView list, int ucarId) {
		// Returns the first matching position. Returns -1 when there is no adapter or no match.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof SellCarModel && ((SellCarModel) item).getUcarid() == ucarId) {
				return i;
			}
		}
		return -1;
	}

	/** The device's media store, as far as the album screens ask it. */
	public static class Media extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME });
			for (String[] image : sImages) {
				// The selection string is ignored. With no args every picture is listed; otherwise
				// only args[0] counts, matched against the bucket column.
				if (args == null || args[0].equals(image[2])) {
					c.addRow(image);
				}
			}
			return c;
		}

		/** The scan that handing a file to the camera asks for: the file stays as it is. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// The path in arg comes back as a file Uri under EXTRA_STREAM. The file itself is
			// neither read nor written.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Nothing is stored here; the album changes only through album().
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
