/*
 * Robolectric tests of the car comparison flow. Each detail screen adds its car to the comparison,
 * and its badge counts the cars added across screens. The library screen lists those cars, lets
 * the user pick some and opens the grid with their ids; in edit mode it deletes the picked cars
 * from storage. The second test checks that the grid shows five cars starting at the gallery's
 * position and that later cars shift in when one is removed.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.CarTypeCompareActivity;
import com.cyderix.maichebao.common.ui.CollectCompareCarActivity;
import com.cyderix.maichebao.db.table.CarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {

	@Test
	public void addsTwoCarsAndComparesTheirParameters() {
		// a 速腾 1.6L and an 奥迪A4L 2.0TFSI
		CarDetailMainActivity first = detail(1001);
		first.findViewById(R.id.car_detail_compare_btn).performClick();
		// Lets the add finish before the badge is read.
		TestUi.idle();
		assertEquals("1", text(first.getWindow().getDecorView(), R.id.compare_count));
		CarDetailMainActivity second = detail(1011);
		// A new detail screen already shows 1, so the count comes from the stored cars and not
		// from the screen.
		assertEquals("1", text(second.getWindow().getDecorView(), R.id.compare_count));
		second.findViewById(R.id.car_detail_compare_btn).performClick();
		TestUi.idle();
		assertEquals("2", text(second.getWindow().getDecorView(), R.id.compare_count));

		Intent intent = tap(second, second.findViewById(R.id.action_bar_right_btn_next), CollectCompareCarActivity.class);
		CollectCompareCarActivity library = Robolectric.buildActivity(CollectCompareCarActivity.class, intent).setup().get();
		ListView cars = (ListView) library.findViewById(R.id.main_listview);
		assertEquals(2, rows(cars).size());
		View compare = library.findViewById(R.id.compare);
		// Compare stays disabled until cars are picked.
		assertTrue(!compare.isEnabled());
		pick(cars, 0);
		pick(cars, 1);
		Intent grid = tap(library, compare, CarTypeCompareActivity.class);
		// The ids come in the reverse of the order the cars were added: 1011 was added last and
		// comes first.
		assertEquals(Arrays.asList(1011, 1001), grid.getIntegerArrayListExtra(CarTypeCompareActivity.COMPARE_CARIDS));

		CarTypeCompareActivity screen = Robolectric.buildActivity(CarTypeCompareActivity.class, grid).setup().get();
		ListView table = (ListView) screen.findViewById(R.id.listView);
		// 4761 and 4644 are the two lengths, so waiting for both means each car's parameters have
		// loaded.
		TestUi.waitFor(() -> rows(table).toString().contains("4761") && rows(table).toString().contains("4644"));
		List<String> rows = rows(table);
		// one column per car, the newest first
		assertTrue(rows.toString(), rows.get(0).endsWith("车主报价|17.80万|13.50万||||"));
		assertTrue(rows.contains("技术参数|长(mm)|4761mm|4644mm||||"));
		assertTrue(rows.contains("最大功率(kW)|132kW|81kW||||"));
		// The parameter request names car type 10101, which is not either listed car's id.
		assertTrue(TestServer.received("/webapi/param.ashx").stream().anyMatch(p -> "10101".equals(p.get("carids"))));

		screen.findViewById(R.id.action_bar_left_btn_01).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Robolectric does not deliver the result by itself, so the grid's result is handed to the
		// library here; the library keeps both picks.
		shadowOf(library).receiveResult(grid, Activity.RESULT_OK, shadowOf(screen).getResultIntent());

		// edit: delete the 奥迪 from the library
		library.findViewById(R.id.action_bar_right_btn).performClick();
		// The right action bar button put the library into edit mode, which shows the delete
		// button.
		View delete = library.findViewById(R.id.delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// both cars are still picked: the 速腾 is unpicked
		assertEquals("删除(2)", text(library.getWindow().getDecorView(), R.id.delete));
		// pick toggles a row, so tapping index 1 again drops it and leaves one car to delete.
		pick(cars, 1);
		assertEquals("删除(1)", text(library.getWindow().getDecorView(), R.id.delete));
		delete.performClick();
		TestUi.idle();
		assertEquals(1, rows(cars).size());
		// Compare cars are stored with car_table_type 7, and only ucarid 1001 remains.
		Cursor left = library.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=7", null, null);
		assertEquals(1, left.getCount());
		left.moveToFirst();
		assertEquals(1001, left.getInt(left.getColumnIndex("ucarid")));
		left.close();
		// The second detail screen's badge follows the deletion back to 1.
		assertEquals("1", text(second.getWindow().getDecorView(), R.id.compare_count));
	}

	/**
	 * Taps by raw adapter position, which assumes the list has no header rows.
	 */
	private static void pick(ListView list, int index) {
		list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getAdapter().getItemId(index));
	}

	@Test
	public void deletingTheSecondCarKeepsTheLaterCarsInTheTable() {
		ArrayList<Integer> ids = new ArrayList<Integer>(Arrays.asList(1001, 1011, 1012, 1013, 1014, 1016, 1017));
		for (int id : ids) {
			detail(id).findViewById(R.id.car_detail_compare_btn).performClick();
		}
		Intent grid = new Intent(RuntimeEnvironment.getApplication(), CarTypeCompareActivity.class)
				.putIntegerArrayListExtra(CarTypeCompareActivity.COMPARE_CARIDS, ids);
		CarTypeCompareActivity screen = Robolectric.buildActivity(CarTypeCompareActivity.class, grid).setup().get();
		ListView table = (ListView) screen.findViewById(R.id.listView);
		Gallery gallery = (Gallery) screen.findViewById(R.id.compare_gallery);
		// the table shows five cars from the one the gallery is on
		gallery.setSelection(1);
		TestUi.idle();
		// With the gallery at index 1, the five columns are cars 1011, 1012, 1013, 1014 and 1016;
		// the first is 1011's 17.80万, as in the first test.
		assertEquals("基本信息|车主报价|17.80万|24.50万|46.00万|16.40万|29.80万|", rows(table).get(0));
		gallery.getAdapter().getView(1, null, gallery).findViewById(R.id.car_type_compare_cancel).performClick();
		// Cancelling 1011 leaves six cars. The window from index 1 now runs 1012 to 1017, and
		// 52.00万 moves in at the end.
		assertEquals(6, gallery.getAdapter().getCount());
		assertEquals("基本信息|车主报价|24.50万|46.00万|16.40万|29.80万|52.00万|", rows(table).get(0));
	}
}
