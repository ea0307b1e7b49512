/*
 * Applies, from dealer 302's profile, to trade in the user's car for a new one. The apply screen
 * first refuses to submit with no new car chosen. The new car then comes from the dealer's series
 * screen and the user's own car from the brand screen, each run by hand and answered through
 * receiveResult. Once the date, sex, mileage, name and phone are filled in, one order is posted
 * and its fields are checked one by one. The success dialog closes the screen, and the filled form
 * stays in the database for later use.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.common.ui.CarSerialsSelectedActivity;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DealerTradeInTest {

	/**
	 * This is the path of the trade-in order; counting requests to it before and after a tap shows
	 * whether anything was posted.
	 */
	private static final String ORDER = "/webapi/replacecarorder.ashx";

	@Test
	public void tradesInMyCarForANewOneAtThisDealer() {
		NewSellCarDealerActivity list = openDealers();
		SellCarDealerDetailActivity detail = openDealer(list, dealerList(list), 302);
		// Dealer 302 is the opposite case to 301: it hides the old-car swap and shows the new-car
		// trade-in entry.
		assertEquals(View.GONE, detail.findViewById(R.id.sell_car_dealer_change_old_car_layout).getVisibility());
		detail.findViewById(R.id.sell_car_dealer_change_new_car_layout).performClick();
		Intent intent = next(detail, ApplyActivity.class);
		// The dealer id handed to the apply screen is 1001, and the same value comes back as the
		// order's dealerid below.
		assertEquals(1001, intent.getIntExtra("yi_pai_id", 0));
		ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();

		// nothing chosen yet
		int sent = TestServer.received(ORDER).size();
		apply.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals("请选择意向新车", toast());
		// The request count is unchanged, so the missing new car stops the submit before any
		// request is sent.
		assertEquals(sent, TestServer.received(ORDER).size());

		// the new car, from the dealer's series
		apply.findViewById(R.id.change_car_name_layout).performClick();
		ShadowActivity.IntentForResult newCar = shadowOf(apply).getNextStartedActivityForResult();
		assertEquals(CarSerialsSelectedActivity.class.getName(), newCar.intent.getComponent().getClassName());
		CarSerialsSelectedActivity series = Robolectric.buildActivity(CarSerialsSelectedActivity.class, newCar.intent)
				.setup().get();
		// The series screen lists four series for this dealer; waitRows waits until the adapter
		// holds exactly four.
		assertEquals(4, waitRows(series, R.id.brand_car_serials_listview, 4));
		tap(series, R.id.brand_car_serials_listview, 101);
		tap(series, R.id.brand_car_tye_listview, 10101);
		// Picking a car type finishes the series screen with the choice as its result, which is
		// then passed to the apply screen.
		assertTrue(series.isFinishing());
		shadowOf(apply).receiveResult(newCar.intent, Activity.RESULT_OK, shadowOf(series).getResultIntent());
		assertEquals("奥迪A4L 2.0TFSI 舒适型", text(apply, R.id.change_car_name_value));

		// my car
		apply.findViewById(R.id.change_car_my_car_name_layout).performClick();
		ShadowActivity.IntentForResult myCar = shadowOf(apply).getNextStartedActivityForResult();
		// The user's own car is asked for with request code 2, which tells this result apart from
		// the new car's.
		assertEquals(2, myCar.requestCode);
		shadowOf(apply).receiveResult(myCar.intent, Activity.RESULT_OK, pickCar(myCar.intent, 5, 501, 50101));
		assertEquals("速腾 1.6L 自动舒适型", text(apply, R.id.change_car_my_car_name_value));

		// The month argument counts from zero: 4 is shown as "05", and the order later splits the
		// date into year "2012" and month "05".
		pickDate(apply, R.id.change_car_on_license_plate_date_layout, 2012, 4);
		assertEquals("2012-05", text(apply, R.id.change_car_on_license_plate_date_value));
		((Spinner) apply.findViewById(R.id.change_car_user_sex_value)).setSelection(1);
		((EditText) apply.findViewById(R.id.change_car_mileage_value)).setText("52000");
		((EditText) apply.findViewById(R.id.change_car_user_name_value)).setText("王芳");
		((EditText) apply.findViewById(R.id.change_car_contact_phone_value)).setText("13800138000");
		TestUi.idle();
		apply.findViewById(R.id.action_bar_right_btn).performClick();

		// Waits until a new order request is recorded and the latest dialog has its confirm
		// button, before either is read.
		TestUi.waitFor(() -> TestServer.received(ORDER).size() > sent
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button1) != null);
		Map<String, String> order = last(ORDER);
		// carid and carname are the new car picked from the series screen; recarid is the user's
		// car, 50101, picked from the brand screen.
		assertEquals("10101", order.get("carid"));
		assertEquals("奥迪A4L 2.0TFSI 舒适型", order.get("carname"));
		assertEquals("1001", order.get("dealerid"));
		assertEquals("50101", order.get("recarid"));
		assertEquals("52000", order.get("miles"));
		assertEquals("2012", order.get("recarbuyyear"));
		assertEquals("05", order.get("recarbuymonth"));
		assertEquals("王芳", order.get("uname"));
		assertEquals("13800138000", order.get("usermobile"));
		// Spinner position 1, set above, is sent as the sex text "女士".
		assertEquals("女士", order.get("usersex"));

		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("提交成功，商家会尽快与您联系", ((android.widget.TextView) done.findViewById(R.id.message)).getText().toString());
		done.findViewById(R.id.button1).performClick();
		// Confirming the success dialog finishes the apply screen.
		assertTrue(apply.isFinishing());
		// the form is kept for the next time
		Cursor c = apply.getContentResolver().query(ChangeCarItem.getContentUri(), null, "table_type=2", null, null);
		// moveToFirst is asserted, so a missing stored row fails here rather than in getString.
		assertTrue(c.moveToFirst());
		assertEquals("王芳", c.getString(c.getColumnIndex("car_user_name")));
		c.close();
	}

	/**
	 * Waits until the list's adapter holds exactly n items and returns that count; unlike rows,
	 * this count includes any header and footer items.
	 */
	private static int waitRows(Activity screen, int listId, int n) {
		android.widget.ListView list = (android.widget.ListView) screen.findViewById(listId);
		TestUi.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		return list.getAdapter().getCount();
	}
}
