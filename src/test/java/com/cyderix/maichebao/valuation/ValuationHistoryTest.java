/*
 * Values two cars from the valuation tab, then checks the saved-valuations list. The newest comes
 * first, and each row's range matches what rangeFor gives for its car id, month and mileage. The
 * test then opens the detail, price-drop and history screens from a row. The expected price drop
 * is worked out from the mileages the server actually received. Finally the list's edit mode
 * deletes the newer valuation, and the local car table is counted to show that only its rows went.
 */
package com.cyderix.maichebao.valuation;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.valuation.ValuationTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.valuation.ui.ValuationCarListActivity;
import com.cyderix.maichebao.valuation.ui.ValuationDetailActivity;
import com.cyderix.maichebao.valuation.ui.ValuationFallPriceListActivity;
import com.cyderix.maichebao.valuation.ui.ValuationHistoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ValuationHistoryTest {

	@Test
	public void listsValuationsWithPriceDropsAndHistoryAndDeletesOne() throws Exception {
		TestServer.start();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.valuation_rb).performClick();
		main.findViewById(R.id.valuation_car_result_mount_textview).performClick();
		// With nothing valued yet, the result link only shows a toast.
		assertEquals(main.getString(R.string.valuation_no_data), toast());

		pickModel(main, 101, "奥迪A4L", 10101, "2.0TFSI 舒适型");
		// pickMonth returns the chosen month text so the expected range can be rebuilt with
		// rangeFor.
		String oldMonth = pickMonth(main, 36);
		typeMileage(main, "30000");
		start(main);
		// Each valuation opens a detail screen. Taking that intent here means the later next(main,
		// ...) finds the list's intent and not a leftover one.
		next(main, ValuationDetailActivity.class);
		pickModel(main, 102, "奥迪A6L", 10201, "TFSI 标准型");
		String month = pickMonth(main, 12);
		typeMileage(main, "60000");
		start(main);
		next(main, ValuationDetailActivity.class);

		main.findViewById(R.id.valuation_car_result_mount_textview).performClick();
		Activity list = Robolectric.buildActivity(ValuationCarListActivity.class,
				next(main, ValuationCarListActivity.class)).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.main_listview);
		ListAdapter rows = listView.getAdapter();
		// The list has a footer view, so it is left out of the count of valuations.
		TestUi.waitFor(() -> rows.getCount() - listView.getFooterViewsCount() == 2);

		// newest first: the A6L, then the older A4L
		View row = rows.getView(0, null, listView);
		String range = rangeFor(10201, month, "60000");
		assertEquals("奥迪A6L TFSI 标准型", text(row, R.id.car_name));
		assertEquals(range + "万", text(row, R.id.valuation_price));
		assertEquals("60000公里", text(row, R.id.mileage));
		// The two cars must show different ranges, so a row cannot pass by matching the other car.
		assertNotEquals(text(row, R.id.valuation_price), text(rows.getView(1, null, listView), R.id.valuation_price));
		assertEquals(rangeFor(10101, oldMonth, "30000") + "万", text(rows.getView(1, null, listView), R.id.valuation_price));

		row.findViewById(R.id.valuation_new_layout).performClick();
		Activity detail = Robolectric.buildActivity(ValuationDetailActivity.class,
				next(list, ValuationDetailActivity.class)).setup().get();
		assertEquals(range + "万", text(detail, R.id.valuation_txt));

		// the drop: valued again for today's mileage and for a week's driving less
		row.findViewById(R.id.valuation_fall_price_layout).performClick();
		Activity fall = Robolectric.buildActivity(ValuationFallPriceListActivity.class,
				next(list, ValuationFallPriceListActivity.class)).setup().get();
		// Starts from today's mileage and keeps the lowest mileage sent for car 10201. That is the
		// mileage the drop screen valued for a week's less driving.
		int weekAgo = 60000;
		for (Map<String, String> sent : TestServer.received(PATH)) {
			if ("10201".equals(sent.get("c"))) {
				weekAgo = Math.min(weekAgo, Integer.parseInt(sent.get("m")));
			}
		}
		String weekRange = rangeFor(10201, month, "" + weekAgo);
		// The drop is the difference of the two ranges' upper ends in 万, times 10000 for yuan. For
		// example, "20.1-22.3" and "19.8-21.9" give (22.3-21.9)*10000 = 4000.00元.
		double drop = (Double.valueOf(weekRange.split("-")[1]) - Double.valueOf(range.split("-")[1])) * 10000;
		String shown = String.format("%.2f元", drop);
		TestUi.waitFor(() -> {
			// Each poll advances the main looper by 200 ms so the drop screen's delayed work can
			// run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return shown.equals(text(fall, R.id.fall_price));
		});
		assertTrue(weekAgo < 60000 && drop > 0);
		assertEquals(String.format(main.getString(R.string.valuation_fall_price_today), range),
				text(fall, R.id.today_valuation));

		row.findViewById(R.id.valuation_history_layout).performClick();
		Activity history = Robolectric.buildActivity(ValuationHistoryListActivity.class,
				next(list, ValuationHistoryListActivity.class)).setup().get();
		ListView historyList = (ListView) history.findViewById(R.id.main_listview);
		// The A6L was valued once, so its history holds a single entry at 60000 km.
		assertEquals(1, historyList.getAdapter().getCount());
		assertEquals("60000公里", text(historyList.getAdapter().getView(0, null, historyList), R.id.mileage));
		historyList.performItemClick(historyList.getAdapter().getView(0, null, historyList), 0, 0);
		next(history, ValuationDetailActivity.class);

		// edit, select the A6L, delete it
		list.findViewById(R.id.action_bar_right_btn).performClick();
		// After the edit button, a row tap selects the row for deletion instead of opening it.
		listView.performItemClick(rows.getView(0, null, listView), 0, rows.getItemId(0));
		list.findViewById(R.id.delete).performClick();
		TestUi.waitFor(() -> rows.getCount() - listView.getFooterViewsCount() == 1);
		assertEquals("奥迪A4L 2.0TFSI 舒适型", text(rows.getView(0, null, listView), R.id.car_name));
		// Only the deleted car's valuation rows, type 5, are gone from the table; the A4L's row
		// remains.
		assertEquals(0, count("car_table_type=5 and car_id=10201"));
		assertEquals(1, count("car_table_type=5 and car_id=10101"));
	}

	/**
	 * Counts the car table's rows that match a raw where clause and closes the cursor before
	 * returning.
	 */
	private static int count(String where) {
		Cursor c = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
				.query(CarItem.getContentUri(), null, where, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
