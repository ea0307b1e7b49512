/*
 * Runs the swap application from dealer 306's profile. PrivilegeCarActivity is started, and it
 * picks the dealer's car through CarSourceSelectedActivity for a result. The user's own car is
 * picked through pickCar. Contact details are entered, and a phone number that is too short is
 * rejected with no request sent. A valid form posts HuanGouCarInfo JSON to SWAP. The success
 * dialog closes the screen, and the chosen car is kept in the CarItem table as type 4.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.PrivilegeCarActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.newsellcar.ui.CarSourceSelectedActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;
import com.ralvadex.netlib.model.CarModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeCarApplyTest {

	/**
	 * This is the path of the swap request. TestServer.received(SWAP) counts what was sent.
	 */
	private static final String SWAP = "/taocheapp/HuanGou.ashx";

	@Test
	public void swapsMyCarForOneOfTheDealersCars() throws Exception {
		NewSellCarDealerActivity list = openDealers();
		SellCarDealerDetailActivity detail = openDealer(list, dealerList(list), 306);
		detail.findViewById(R.id.sell_car_dealer_change_old_car_layout).performClick();
		PrivilegeCarActivity apply = Robolectric.buildActivity(PrivilegeCarActivity.class,
				next(detail, PrivilegeCarActivity.class)).setup().get();
		// The back label names the dealer screen it came from.
		assertEquals("经销商详情", text(apply, R.id.action_bar_left_btn_01));

		// the dealer's car
		apply.findViewById(R.id.privilege_car_name_layout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
		assertEquals(CarSourceSelectedActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The car picker is scoped to dealer 306.
		assertEquals(306, pick.intent.getIntExtra("dealerid", 0));
		CarSourceSelectedActivity cars = Robolectric.buildActivity(CarSourceSelectedActivity.class, pick.intent).setup().get();
		ListView stock = (ListView) cars.findViewById(R.id.sell_car_dealer_car_source_list);
		// Here rows returns a count. The dealer has two cars in stock.
		TestUi.waitFor(() -> rows(stock) == 2);
		assertEquals("306", last("/CydeRixApp/GetCarListAny.ashx").get("tvaid"));
		long ucarid = stock.getAdapter().getItemId(1);
		// Row 1 may hold either of the two stock cars, so the test accepts both and uses whichever
		// it finds.
		assertTrue(ucarid == 1021 || ucarid == 1029);
		stock.performItemClick(null, 1, ucarid);
		// The picker puts the clicked car into its result intent as selected_car_model.
		CarModel car = (CarModel) shadowOf(cars).getResultIntent().getSerializableExtra("selected_car_model");
		assertEquals(ucarid, car.getUcarid());
		// That result is fed back to the apply screen, which shows the brand and car name joined
		// by a space.
		shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
		assertEquals(car.getBrandName() + " " + car.getCarName(), text(apply, R.id.privilege_car_name_value));

		// my car
		apply.findViewById(R.id.privilege_car_my_car_name_layout).performClick();
		ShadowActivity.IntentForResult mine = shadowOf(apply).getNextStartedActivityForResult();
		// pickCar builds the reply the picker would give for ids 5, 501 and 50101. The screen
		// shows "速腾 1.6L 自动舒适型".
		shadowOf(apply).receiveResult(mine.intent, Activity.RESULT_OK, pickCar(mine.intent, 5, 501, 50101));
		assertEquals("速腾 1.6L 自动舒适型", text(apply, R.id.privilege_car_my_car_name_value));

		((Spinner) apply.findViewById(R.id.privilege_car_user_sex_value)).setSelection(0);
		((EditText) apply.findViewById(R.id.privilege_car_user_name_value)).setText("李雷");
		// a phone number one digit short
		((EditText) apply.findViewById(R.id.privilege_car_contact_phone_value)).setText("1380013800");
		// Idle first, so any request still pending is in the count taken next.
		TestUi.idle();
		int sent = TestServer.received(SWAP).size();
		apply.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals(apply.getString(R.string.change_car_warn_must_your_contact_phone_error), toast());
		// The short number shows the phone error toast, and no swap request goes out.
		assertEquals(sent, TestServer.received(SWAP).size());

		((EditText) apply.findViewById(R.id.privilege_car_contact_phone_value)).setText("13800138001");
		apply.findViewById(R.id.action_bar_right_btn).performClick();
		// The wait ends only when a new request has arrived and the success dialog has its button.
		TestUi.waitFor(() -> TestServer.received(SWAP).size() > sent && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button1) != null);
		// The form is sent as JSON in HuanGouCarInfo, with the car in CarInfo[0].
		JSONObject swap = new JSONObject(last(SWAP).get("HuanGouCarInfo")).getJSONArray("CarInfo").getJSONObject(0);
		assertEquals(ucarid, swap.getLong("MbCarID"));
		assertEquals(50101, swap.getInt("CarID"));
		assertEquals("李雷", swap.getString("LinkMan"));
		assertEquals("13800138001", swap.getString("Phone"));
		// Spinner position 0 is sent as "先生".
		assertEquals("先生", swap.getString("sex"));

		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals(apply.getString(R.string.change_car_success), message(done));
		done.findViewById(R.id.button1).performClick();
		// Confirming the success dialog finishes the apply screen.
		assertTrue(apply.isFinishing());
		// kept as my privilege car
		Cursor c = apply.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type = 4", null, null);
		assertTrue(c.moveToFirst());
		assertEquals(ucarid, c.getLong(c.getColumnIndex("ucarid")));
		c.close();
	}
}
