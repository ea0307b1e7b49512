/*
 * Robolectric tests of the form that applies for a maker's exchange offer. The first test walks
 * from the offers screen to the form and picks the new car, dealer and own car through the shared
 * steps. It then checks that a bad phone number sends nothing, and that a good one sends an order
 * whose recorded parameters match the picks and stores the dealer and contact. The second test
 * opens the form straight away, without the offers screen's model, and checks that it closes even
 * with a car already stored.
 */
package com.cyderix.maichebao.chanagecar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.chanagecar.ChangeCarTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.chanagecar.ui.ChangeCarActivity;
import com.cyderix.maichebao.chanagecar.ui.model.ApplyUiModel;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.db.table.ManufacturerItem;
import com.ralvadex.netlib.model.BrandSelectedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {

	/**
	 * Path of the order request; TestServer.received(ORDER) lists the parameters of each order
	 * sent so far.
	 */
	static final String ORDER = "/webapi/replacecarorder.ashx";

	/** The apply form of the maker's offer for a series, opened from the series' offers. */
	static Activity makerApplyForm(int serialId, String serialName) {
		BrandSelectedModel series = new BrandSelectedModel(2, serialId, -1);
		series.setSerialsNmae(serialName);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCarActivity.class)
				.putExtra("brand_selected_model", series);
		Activity offers = Robolectric.buildActivity(ChangeCarActivity.class, intent).setup().get();
		// Waits for the offer text to load, because an apply tap before that carries no exchange
		// model and the form would close at once.
		TestUi.waitFor(() -> text(offers, R.id.change_car_same_brand_privilege).length() > 0);
		offers.findViewById(R.id.change_car_apply).performClick();
		// next returns the intent the offers screen started, which becomes the form's launch
		// intent.
		return Robolectric.buildActivity(ApplyActivity.class, next(offers, ApplyActivity.class)).setup().get();
	}

	@Test
	public void appliesToAMakersOfferThroughTheChosenDealer() {
		TestServer.start();
		Activity apply = makerApplyForm(201, "宝马3系");
		assertEquals("宝马3系", text(apply, R.id.action_bar_left_btn_01));

		pickNewCar(apply, "320Li 时尚型");
		assertEquals("宝马3系 320Li 时尚型", text(apply, R.id.change_car_name_value));
		pickDealer(apply, "恒信宝马");
		assertEquals("恒信宝马", text(apply, R.id.change_car_dealer_value));
		fillMyCar(apply, "1380013");
		assertEquals("奥迪A4L 1.8TFSI 手动舒适型", text(apply, R.id.change_car_my_car_name_value));
		// The date shown as "2013-06" is sent below split into the year 2013 and the month 06.
		assertEquals("2013-06", text(apply, R.id.change_car_on_license_plate_date_value));

		// a phone number too short is refused before anything is sent
		int sent = TestServer.received(ORDER).size();
		apply.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals(apply.getString(R.string.change_car_warn_must_your_contact_phone_error), toast());
		// The unchanged count proves the phone check ran before any request went out.
		assertEquals(sent, TestServer.received(ORDER).size());

		((EditText) apply.findViewById(R.id.change_car_contact_phone_value)).setText("13800138000");
		Dialog done = send(apply);
		assertEquals(apply.getString(R.string.change_car_success), message(done));
		// last gives the parameters of the newest order, so these asserts read the request just
		// sent.
		Map<String, String> order = last(ORDER);
		assertEquals("20101", order.get("carid"));
		assertEquals("宝马3系 320Li 时尚型", order.get("carname"));
		assertEquals("1005", order.get("dealerid"));
		assertEquals("201", order.get("cityid"));
		assertEquals("王明", order.get("uname"));
		assertEquals("13800138000", order.get("usermobile"));
		assertEquals("10102", order.get("recarid"));
		assertEquals("42000", order.get("miles"));
		assertEquals("2013", order.get("recarbuyyear"));
		assertEquals("06", order.get("recarbuymonth"));

		// After sending, both the chosen dealer and the contact name are kept in the app's tables.
		assertEquals(Arrays.asList("恒信宝马"), stored(apply, ManufacturerItem.getContentUri(), "vendor_id=1005", "vendor_name"));
		assertEquals(Arrays.asList("王明"), stored(apply, ChangeCarItem.getContentUri(), "table_type=2", "car_user_name"));
		done.findViewById(R.id.button1).performClick();
		// Confirming the success dialog closes the form.
		assertTrue(apply.isFinishing());
	}

	@Test
	public void aMakersFormTappedBeforeItsOfferLoadedClosesWithACarStored() {
		ContentValues car = new ContentValues();
		// Table type 2 is the same selection the first test uses to read back its stored contact.
		car.put(ChangeCarItem.TABLE_TYPE, 2);
		car.put(ChangeCarItem.CAR_NAME, "奥迪A4L 1.8TFSI 手动舒适型");
		car.put(ChangeCarItem.RECAR_ID, 10102);
		RuntimeEnvironment.getApplication().getContentResolver().insert(ChangeCarItem.getContentUri(), car);
		// the offers page sends no exchange model until its request has answered
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class)
				.putExtra("brand_selected_model", new BrandSelectedModel(2, 201, -1))
				.putExtra(ApplyUiModel.ACTION_TYPE, ApplyUiModel.ACTION_TYPE_MANUFACTURER);
		// The form finishes during setup instead of showing, even though a car is stored.
		assertTrue(Robolectric.buildActivity(ApplyActivity.class, intent).setup().get().isFinishing());
	}
}
