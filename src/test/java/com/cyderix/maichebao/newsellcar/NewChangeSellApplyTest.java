/*
 * Files one trade-in request and checks that it reaches every chosen dealer. Submitting with no
 * new car chosen is refused with a warning, and nothing is sent. The new car, the user's own car,
 * the city and two dealers are then picked in their own screens, and the date, mileage, name and
 * phone are typed in. One submit produces one order per dealer; each order carries the same car,
 * city, date and contact fields and differs only in dealerid.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.sell.SellSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.VendorListActivity;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.newsellcar.ui.NewChangeSellApplyActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.ralvadex.netlib.model.VendorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewChangeSellApplyTest {

	/**
	 * This is the path of the trade-in order; the request count taken on it before the first
	 * submit is the base that both checks below compare against.
	 */
	private static final String ORDER = "/webapi/replacecarorder.ashx";

	@Test
	public void sendsOneTradeInRequestToEachChosenDealer() {
		TestServer.start();
		Activity apply = openMode(2, NewChangeSellApplyActivity.class);
		// Idling the main looper for 100 ms lets delayed work run, so the start of the guide
		// screen is recorded before it is checked.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		next(apply, SellCarFlowActivity.class);

		// nothing chosen yet
		int sent = TestServer.received(ORDER).size();
		apply.findViewById(R.id.new_sell_car_consign_commit).performClick();
		// The missing new car is reported with the form's own warning string, and the unchanged
		// count shows that nothing was posted.
		assertEquals(apply.getString(R.string.change_car_warn_must_car_name), toast());
		assertEquals(sent, TestServer.received(ORDER).size());

		pickModel(apply, R.id.change_car_name_layout, "大众", "速腾", "1.4TSI 自动豪华型");
		assertEquals("速腾 1.4TSI 自动豪华型", text(apply, R.id.change_car_name_value));
		pickModel(apply, R.id.change_car_my_car_name_layout, "奥迪", "奥迪A4L", "1.8TFSI 手动舒适型");
		assertEquals("奥迪A4L 1.8TFSI 手动舒适型", text(apply, R.id.change_car_my_car_name_value));
		pick(apply, R.id.change_car_city_layout, CitySelectedActvity.class,
				city -> tapRow(city.findViewById(R.id.brand_selected_list), column("pvc_name"), "北京"));
		assertEquals("北京", text(apply, R.id.change_car_city_value));
		// Both dealers are tapped before the commit button, so the screen returns a selection of
		// two, shown as "已选择2个经销商".
		pick(apply, R.id.change_car_dealer_layout, VendorListActivity.class, vendors -> {
			tapRow(vendors.findViewById(R.id.main_listview), o -> ((VendorModel) o).getVendorShortName(), "亚之杰大众");
			tapRow(vendors.findViewById(R.id.main_listview), o -> ((VendorModel) o).getVendorShortName(), "博瑞大众");
			vendors.findViewById(R.id.new_sell_car_vendor_commit).performClick();
		});
		assertEquals("已选择2个经销商", text(apply, R.id.change_car_dealer_value));

		// The month counts from zero: 8 is shown as "2016-09" and sent as recarbuymonth "09".
		pickDate(apply, R.id.change_car_on_license_plate_date_layout, 2016, 8);
		assertEquals("2016-09", text(apply, R.id.change_car_on_license_plate_date_value));
		((EditText) apply.findViewById(R.id.change_car_mileage_value)).setText("58000");
		((EditText) apply.findViewById(R.id.change_car_user_name_value)).setText("孙悦");
		((EditText) apply.findViewById(R.id.change_car_contact_phone_value)).setText("13700137000");
		apply.findViewById(R.id.new_sell_car_consign_commit).performClick();

		// The success dialog is read before the orders are counted, so the test then waits until
		// exactly two new requests have been recorded.
		Dialog done = dialog();
		assertEquals(apply.getString(R.string.change_car_success), message(done));
		TestUi.waitFor(() -> TestServer.received(ORDER).size() == sent + 2);
		// Requests recorded before this submit are left out by starting the sublist at the base
		// count.
		List<Map<String, String>> orders = TestServer.received(ORDER).subList(sent, sent + 2);
		// Dealer ids are gathered in a set, so the check does not depend on which order was
		// recorded first.
		TreeSet<String> dealers = new TreeSet<String>();
		for (Map<String, String> order : orders) {
			dealers.add(order.get("dealerid"));
			// Every order carries the same car ids, 50102 for the new car and 10102 for the user's
			// car, and city 201 from the city pick.
			assertEquals("50102", order.get("carid"));
			assertEquals("10102", order.get("recarid"));
			assertEquals("201", order.get("cityid"));
			assertEquals("2016", order.get("recarbuyyear"));
			assertEquals("09", order.get("recarbuymonth"));
			assertEquals("58000", order.get("miles"));
			assertEquals("孙悦", order.get("uname"));
			assertEquals("13700137000", order.get("usermobile"));
		}
		// The two dealers picked by name are sent as ids 1002 and 1014, one order each.
		assertEquals(new TreeSet<String>(Arrays.asList("1002", "1014")), dealers);
		done.findViewById(R.id.button1).performClick();
		assertTrue(apply.isFinishing());
	}
}
