/*
 * Drives the valuation tab of MainActivity under Robolectric against TestServer. It first checks
 * the toasts shown when the car type or mileage is missing, then picks a model and a month, types
 * a mileage and starts a valuation. The request the server recorded, the detail screen and its
 * help screen are then compared with a range read directly from the same endpoint. A higher
 * mileage must lower the top of the range. Repeating the first inputs must reuse the stored result
 * without a new request, and the history then counts two entries.
 */
package com.cyderix.maichebao.valuation;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.valuation.ValuationTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.valuation.ui.ValuationDetailActivity;
import com.cyderix.maichebao.valuation.ui.ValuationDetailHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ValueMyCarTest {

	@Test
	public void valuesACarAndReadsTheSameValuationBack() throws Exception {
		TestServer.start();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.valuation_rb).performClick();
		// no valuation yet: the history entry stays hidden
		assertEquals(View.GONE, main.findViewById(R.id.valuation_car_result_show_relativelayout).getVisibility());

		// With nothing chosen, the first missing input reported is the car type. The second start,
		// after type and month are set, stops at the mileage toast instead.
		start(main);
		assertEquals(main.getString(R.string.valuation_car_selected_car_type_tip), toast());
		pickModel(main, 101, "奥迪A4L", 10101, "2.0TFSI 舒适型");
		assertEquals("奥迪A4L 2.0TFSI 舒适型", text(main, R.id.valuation_car_type_name_textview));
		String month = pickMonth(main, 24);
		assertEquals(month, text(main, R.id.valuation_car_on_the_car_year_textview));
		start(main);
		assertEquals(main.getString(R.string.valuation_car_selected_car_milege_tip), toast());

		typeMileage(main, "30000");
		start(main);
		// The mileage is filled in now, so this start gets past validation and launches the detail
		// screen; its intent is kept to build that activity below.
		Intent detailIntent = next(main, ValuationDetailActivity.class);
		// The query of the latest request to PATH, as a map of parameter names, shows what the app
		// actually sent for c, y and m.
		Map<String, String> sent = last(PATH);
		assertEquals("10101", sent.get("c"));
		assertEquals(month, sent.get("y"));
		assertEquals("30000", sent.get("m"));

		// The expected range is fetched from the server with the same three parameters, so the
		// test does not hard-code prices that depend on mileage and month.
		String range = rangeFor(10101, month, "30000");
		Activity detail = Robolectric.buildActivity(ValuationDetailActivity.class, detailIntent).setup().get();
		assertEquals(range + "万", text(detail, R.id.valuation_txt));
		assertTrue(text(detail, R.id.valuation_detail_newcar_price_sum).contains("指导价32.28万"));
		assertTrue(text(detail, R.id.valuation_detail_newcar_price_sale).contains("报价29.80万"));
		// The range has the form "min-max". For example, "15.2-16.8" splits into two ends, which
		// the detail screen shows as "15.20万" and "16.80万" (two decimals), while the help screen
		// shows Double.toString, "15.2万".
		String[] ends = range.split("-");
		assertEquals(String.format("%.2f万", Double.valueOf(ends[0])), text(detail, R.id.min_v));
		assertEquals(String.format("%.2f万", Double.valueOf(ends[1])), text(detail, R.id.max_v));

		detail.findViewById(R.id.warn).performClick();
		Activity help = Robolectric.buildActivity(ValuationDetailHelpActivity.class,
				next(detail, ValuationDetailHelpActivity.class)).setup().get();
		assertEquals(Double.valueOf(ends[0]) + "万", text(help, R.id.min_v));

		// more kilometres, a lower price
		typeMileage(main, "90000");
		start(main);
		next(main, ValuationDetailActivity.class);
		String worn = rangeFor(10101, month, "90000");
		// Tripling the mileage must change the server's range, and the assertion below requires
		// its upper end to drop.
		assertNotEquals(range, worn);
		assertTrue(Double.valueOf(worn.split("-")[1]) < Double.valueOf(ends[1]));

		// the same car, month and mileage again: read back from the table
		typeMileage(main, "30000");
		// The request count is taken before the repeat; if it is unchanged afterwards, the detail
		// came from the locally stored valuation rather than from the server.
		int asked = TestServer.received(PATH).size();
		start(main);
		Intent again = next(main, ValuationDetailActivity.class);
		assertEquals(asked, TestServer.received(PATH).size());
		detail = Robolectric.buildActivity(ValuationDetailActivity.class, again).setup().get();
		assertEquals(range + "万", text(detail, R.id.valuation_txt));
		// Two distinct valuations (30000 and 90000 km) are stored, so the history line is
		// formatted with 2 and its row becomes visible.
		assertEquals(String.format(main.getString(R.string.valuation_car_result_mount), 2),
				text(main, R.id.valuation_car_result_mount_textview));
		assertEquals(View.VISIBLE, main.findViewById(R.id.valuation_car_result_show_relativelayout).getVisibility());
	}
}
