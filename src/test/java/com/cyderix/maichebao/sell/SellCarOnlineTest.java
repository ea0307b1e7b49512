/*
 * Publishes a car through the sell screen's three pages: photos, details, then description. Two
 * photos are picked from the album that SellData puts in the media store, and a third comes from a
 * camera intent whose output file the test writes itself. On the details page a missing model and
 * a short phone number are refused. Publishing sends the AddCar request, stores the car locally
 * with server picture addresses, and the published-car list shows it. Gallery and camera results
 * are relayed by hand with receiveResult, innermost screen first.
 */
package com.cyderix.maichebao.sell;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.sell.SellSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.db.table.SellCarItem;
import com.cyderix.maichebao.gallery.GalleryActivity;
import com.cyderix.maichebao.gallery.GalleryItemActivity;
import com.cyderix.maichebao.sell.ui.OpenActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.sell.ui.SellCarMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SellCarOnlineTest {

	private static final String ADD = "/CydeRixApp/AddCar.ashx";

	@Test
	public void publishesMyCarWithItsPhotos() throws Exception {
		TestServer.start();
		// The returned id must appear as PhoneID in the uploaded car information.
		String device = SellData.device("imei-sell-online");
		// The album "相机" is given three pictures, so the image grid later holds three items.
		SellData.album("相机", "car_front.png", "car_side.png", "car_back.png");
		SellCarMainActivity sell = openMode(0, SellCarMainActivity.class);
		// the first visit shows the selling guide
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		next(sell, SellCarFlowActivity.class);

		// two photos from the album
		sell.findViewById(R.id.picture).performClick();
		sell.findViewById(R.id.photo1).performClick();
		Intent albums = shadowOf(sell).getNextStartedActivityForResult().intent;
		assertEquals(GalleryActivity.class.getName(), albums.getComponent().getClassName());
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, albums).setup().get();
		GridView albumGrid = (GridView) gallery.findViewById(R.id.gridview_gallery);
		assertEquals("相机", albumGrid.getAdapter().getItem(0));
		albumGrid.performItemClick(null, 0, 0);
		Intent images = shadowOf(gallery).getNextStartedActivityForResult().intent;
		GalleryItemActivity album = Robolectric.buildActivity(GalleryItemActivity.class, images).setup().get();
		GridView imageGrid = (GridView) album.findViewById(R.id.gridview_gallery);
		assertEquals(3, imageGrid.getAdapter().getCount());
		// The first and third images are picked. The next-button label then carries the count 2.
		for (int i : new int[] { 0, 2 }) {
			imageGrid.performItemClick(imageGrid.getAdapter().getView(i, null, imageGrid), i, i);
		}
		assertEquals(album.getString(R.string.photo_next, 2), text(album, R.id.photo_next));
		album.findViewById(R.id.photo_next).performClick();
		// Results travel inward: the image screen answers the album screen, which closes itself
		// and answers the sell screen. This order is needed because each result goes to the screen
		// that started the next one.
		shadowOf(gallery).receiveResult(images, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		assertTrue(gallery.isFinishing());
		shadowOf(sell).receiveResult(albums, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

		// a third from the camera
		sell.findViewById(R.id.carmera).performClick();
		sell.findViewById(R.id.photo3).performClick();
		Intent camera = shadowOf(sell).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes to EXTRA_OUTPUT and its result carries no data. So the test writes the
		// picture at that path before returning RESULT_OK with null.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		SellData.photo(new File(output.getPath()));
		shadowOf(sell).receiveResult(camera, Activity.RESULT_OK, null);
		sell.findViewById(R.id.photo_next).performClick();

		// the car's details; a phone number too short is refused
		sell.findViewById(R.id.info_next).performClick();
		// With no model picked, the details page refuses to go on and names the missing model
		// first.
		assertEquals(sell.getString(R.string.no_car_name), toast());
		pickModel(sell, R.id.car_name_layout, "大众", "速腾", "1.6L 自动舒适型");
		pickDate(sell, R.id.car_regis_time_layout, 2019, 4);
		pick(sell, R.id.car_regis_address_layout, CitySelectedActvity.class,
				city -> tapRow(city.findViewById(R.id.brand_selected_list), column("pvc_name"), "北京"));
		((Spinner) sell.findViewById(R.id.car_color)).setSelection(2);
		((Spinner) sell.findViewById(R.id.car_use)).setSelection(1);
		// Spinner selections are reported through posted callbacks, so the looper is idled before
		// the form is read.
		TestUi.idle();
		((EditText) sell.findViewById(R.id.car_mileage)).setText("52000");
		((EditText) sell.findViewById(R.id.car_sale_price)).setText("12.5");
		((EditText) sell.findViewById(R.id.car_user_name)).setText("王磊");
		((EditText) sell.findViewById(R.id.car_user_phone)).setText("1391234567");
		// A ten-digit phone number is refused with the contact-phone error, and the page stays
		// until an eleven-digit number is typed.
		sell.findViewById(R.id.info_next).performClick();
		assertEquals(sell.getString(R.string.change_car_warn_must_your_contact_phone_error), toast());
		((EditText) sell.findViewById(R.id.car_user_phone)).setText("13912345678");
		sell.findViewById(R.id.info_next).performClick();

		// the description, then publish (on a mobile network the user confirms first)
		((EditText) sell.findViewById(R.id.car_intro_et)).setText("一手车，按时保养。");
		// The request count before publishing lets the wait tell this upload apart from earlier
		// requests.
		int sent = TestServer.received(ADD).size();
		sell.findViewById(R.id.car_comming_soon).performClick();
		// The first dialog is the mobile-network confirmation. The one after it reports that the
		// car joined the publish queue.
		dialog().findViewById(R.id.button1).performClick();
		Dialog queued = dialog();
		assertEquals("已加入发布队列", message(queued));
		// The upload runs in the background, so the test waits for both the request and the stored
		// row.
		TestUi.waitFor(() -> TestServer.received(ADD).size() > sent && SellData.published(sell) != null);

		String info = last(ADD).get("Car_Informations");
		// Values are checked as sent. Typed price 12.5 goes as "12.50", and pickDate's year 2019
		// with month 4 goes as "2019-05".
		for (String field : new String[] { "\"CarID\":50101", "\"CityID\":201", "\"OnTheCarYear\":\"2019-05\"", "\"Mileage\":\"52000\"",
				"\"CarColor\":\"白色\"", "\"PurchaseMoney\":\"12.50\"", "\"CarType\":1", "\"LinkMan\":\"王磊\"", "\"Phone\":\"13912345678\"",
				"\"CarOwnerDistribution\":\"一手车，按时保养。\"", "\"PhoneID\":\"" + device + "\"" }) {
			assertTrue(field + " in " + info, info.contains(field));
		}
		Map<String, String> car = SellData.published(sell);
		int id = Integer.parseInt(car.get("ucar_id"));
		assertEquals("3", car.get("open_status"));
		for (int i = 1; i <= 3; i++) {
			// Each of the three photo columns now holds a server picture address that starts with
			// the new car id.
			assertTrue(car.get("car_photo_0" + i).startsWith("http://m.autoportal.example/sell/" + id + "_"));
		}

		// my published cars show it
		queued.findViewById(R.id.button1).performClick();
		OpenActivity mine = Robolectric.buildActivity(OpenActivity.class, next(sell, OpenActivity.class)).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.app_List_pull);
		TestUi.waitFor(() -> SellData.rows(list).contains(id));
		// Only the newly published car is listed for this device.
		assertEquals(1, SellData.rows(list).size());
	}
}
