/*
 * Takes one device's published-car list through a car's life: a locally stored car whose upload
 * failed sits beside car ON_SALE, which the server lists for this device id. The server car is
 * marked sold and then deleted. The failed car is published again, and the republished car is
 * edited to a lower price. Each step opens the detail from the list, confirms a dialog, and hands
 * the detail's result back to the list with back, in that order. The after-method puts the server
 * car's status back for later runs.
 */
package com.cyderix.maichebao.sell;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.sell.SellSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.sell.ui.OpenActivity;
import com.cyderix.maichebao.sell.ui.SellCarMainActivity;
import com.ralvadex.netlib.model.SellCarModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import backend.Cars;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {

	/**
	 * Request paths whose last received parameters the test reads through last.
	 */
	private static final String UPDATE = "/taocheapp/UpdataCar.ashx";
	private static final String ADD = "/CydeRixApp/AddCar.ashx";
	/** The car on sale that the stand-in holds for this device. */
	private static final int ON_SALE = 1038;

	@After
	public void putTheCarBackOnSale() {
		// The test marks this car sold and then deleted. Setting status back to "1" after every
		// run, pass or fail, keeps it on sale for the next test.
		Cars.update(ON_SALE, Collections.singletonMap("status", "1"));
	}

	@Test
	public void managesMyPublishedCars() throws Exception {
		TestServer.start();
		// The list is asked for by device id, and this id is the one whose list is expected to
		// contain ON_SALE.
		SellData.device("imei-1038");
		// a car of mine whose upload failed earlier
		SellCarModel failed = new SellCarModel();
		// A negative id keeps this row out of SellData.published, which reads only rows with
		// ucar_id above zero. The same -321 is the key given to the DAO and is later expected as
		// UcarId in the upload.
		failed.setUcarid(-321);
		failed.setCar_id(50102);
		failed.setCar_name("速腾 1.4TSI 自动豪华型");
		failed.setCity_id(601);
		failed.setCar_reg_address("广州");
		failed.setCar_reg("2017-03");
		failed.setCar_mileage("61000");
		failed.setCar_price("9.8");
		failed.setCar_user_name("陈晓");
		failed.setCar_user_sex(1);
		failed.setCar_user_phone("13600136000");
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "failed.png");
		SellData.photo(photo);
		failed.setCar_photo_01(photo.getPath());
		failed.setPicture_count(1);
		failed.setCar_open_time("2026-01-02 10:00:00");
		// A failed open status and its message are what this row carries; the retry step later
		// expects the publish-again label on its detail.
		failed.setOpenStatus(-11);
		failed.setVisRecord("发布失败，请稍后重试");
		SellCarDao.getInstance(RuntimeEnvironment.getApplication())._doAddSellCarItemToDB(failed, -321);

		// personal centre, published cars: my failed car and the stand-in's car of this device
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.sell_rb).performClick();
		main.findViewById(R.id.relative_has_publish_car).performClick();
		// The personal centre starts the list for a result, so its intent comes from the
		// for-result queue, not the plain started-activity queue.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		OpenActivity mine = Robolectric.buildActivity(OpenActivity.class, open).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.app_List_pull);
		// Both the local row and the server row must load, in any order.
		TestUi.waitFor(() -> new HashSet<Integer>(SellData.rows(list)).equals(new HashSet<Integer>(Arrays.asList(ON_SALE, -321))));

		// sold
		Activity detail = openCar(mine, list, ON_SALE);
		// The button's visibility and label follow the car status, which loads after the screen
		// opens. Waiting for the on-sale label makes sure this click marks the car sold.
		TestUi.waitFor(() -> detail.findViewById(R.id.sell_car_btn).getVisibility() == View.VISIBLE
				&& detail.getString(R.string.sell_open_sale).equals(text(detail, R.id.sell_car_btn)));
		detail.findViewById(R.id.sell_car_btn).performClick();
		dialog().findViewById(R.id.button1).performClick();
		back(mine, detail);
		// Action id "4" with the car's id is the request sent for marking it sold. Once the result
		// reaches the list, that row's status becomes 4.
		assertEquals("4", last(UPDATE).get("actionid"));
		assertEquals(String.valueOf(ON_SALE), last(UPDATE).get("ucarid"));
		TestUi.waitFor(() -> status(list, ON_SALE) == 4);

		// deleted
		Activity sold = openCar(mine, list, ON_SALE);
		TestUi.waitFor(() -> sold.findViewById(R.id.sell_car_deleted).getVisibility() == View.VISIBLE);
		// marked sold today, published earlier
		assertEquals(String.format(sold.getString(R.string.car_detail_sale_warn), new SimpleDateFormat("yyyy年MM月dd日").format(new Date())),
				text(sold, R.id.car_detail_no_pass));
		sold.findViewById(R.id.sell_car_deleted).performClick();
		dialog().findViewById(R.id.button1).performClick();
		back(mine, sold);
		// Action id "3" deletes the car. Afterwards the list holds only the local failed row.
		assertEquals("3", last(UPDATE).get("actionid"));
		TestUi.waitFor(() -> SellData.rows(list).equals(Arrays.asList(-321)));

		// published again
		Activity retry = openCar(mine, list, -321);
		TestUi.waitFor(() -> retry.getString(R.string.sell_open_again).equals(text(retry, R.id.sell_car_btn)));
		retry.findViewById(R.id.sell_car_btn).performClick();
		dialog().findViewById(R.id.button1).performClick();
		// Republishing stores the car under the server's new id with open status "3". published
		// finds it only once that id is positive.
		TestUi.waitFor(() -> SellData.published(mine) != null && "3".equals(SellData.published(mine).get("open_status")));
		// The upload still names the local id -321 in Car_Informations.
		assertTrue(last(ADD).get("Car_Informations").contains("\"UcarId\":-321"));
		int id = Integer.parseInt(SellData.published(mine).get("ucar_id"));
		// The list then shows only the new id, so the failed row was replaced rather than kept
		// beside it.
		TestUi.waitFor(() -> SellData.rows(list).equals(Arrays.asList(id)));

		// edited: a lower price
		Activity review = openCar(mine, list, id);
		TestUi.waitFor(() -> review.findViewById(R.id.sell_car_editor).getVisibility() == View.VISIBLE);
		review.findViewById(R.id.sell_car_editor).performClick();
		SellCarMainActivity edit = Robolectric.buildActivity(SellCarMainActivity.class, next(review, SellCarMainActivity.class))
				.setup().get();
		// The photo page is passed unchanged, and only the price is changed on the details page
		// before publishing.
		edit.findViewById(R.id.photo_next).performClick();
		((EditText) edit.findViewById(R.id.car_sale_price)).setText("8.6");
		edit.findViewById(R.id.info_next).performClick();
		edit.findViewById(R.id.car_comming_soon).performClick();
		dialog().findViewById(R.id.button1).performClick();
		// The typed 8.6 is stored on the server with two decimals, as "8.60".
		TestUi.waitFor(() -> "8.60".equals(Cars.get(id).s("price")));
		Map<String, String> sent = last(ADD);
		assertTrue(sent.get("Car_Informations").contains("\"UcarId\":" + id));
		assertEquals(1, Cars.images(Cars.get(id)).size());
	}

	/** The last request to open a detail. */
	private static Intent sDetail;

	/** Taps the car's row and opens its detail in the "my car" mode. */
	private static Activity openCar(OpenActivity mine, ListView list, int ucarId) {
		// The row is looked up by car id because list order changes as cars are sold, deleted and
		// republished.
		int position = SellData.position(list, ucarId);
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
		// Kept so that back can hand the same request intent to receiveResult.
		sDetail = intent;
		assertEquals(CarDetailMainActivity.class.getName(), intent.getComponent().getClassName());
		// Flag value 1 is the "my car" mode the list must open the detail in.
		assertEquals(1, intent.getIntExtra("current_flg", 0));
		return Robolectric.buildActivity(CarDetailMainActivity.class, intent).setup().get();
	}

	/** Waits for the detail to close and hands its result back to the list. */
	private static void back(OpenActivity mine, Activity detail) {
		// The detail finishes only after the confirmed request completes, so the result is read
		// after isFinishing turns true.
		TestUi.waitFor(() -> detail.isFinishing());
		shadowOf(mine).receiveResult(sDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	private static int status(ListView list, int ucarId) {
		Object item = list.getItemAtPosition(SellData.position(list, ucarId));
		// Any item that is not a SellCarModel gives -100, a value no wait in this test looks for.
		return item instanceof SellCarModel ? ((SellCarModel) item).getOpenStatus() : -100;
	}
}
