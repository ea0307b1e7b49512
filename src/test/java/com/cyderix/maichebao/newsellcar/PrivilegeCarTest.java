/*
 * Shows that PrivilegeCarActivity lists the cars written through CarDetailDao and drops a deleted
 * one. The screen starts empty, and two cars written with _doAddPrivilegCarItemToDB then appear
 * with 1018 above 1011. Tapping a row starts the car detail screen with that row's car model.
 * Deleting row 0 leaves 1011, both in the list and as the only stored row of car_table_type 4.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.BuyCarSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.dao.CarDetailDao;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.newsellcar.ui.PrivilegeCarActivity;
import com.ralvadex.netlib.model.CarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeCarTest {

	@Test
	public void listsTheSwappedCarsAndDropsTheDeleted() throws Exception {
		PrivilegeCarActivity screen = Robolectric.buildActivity(PrivilegeCarActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.main_listview_line);
		// No cars are stored yet, so the list has no rows.
		assertEquals(0, list.getCount());

		// two cars kept by swaps
		CarDetailDao dao = new CarDetailDao(screen, screen);
		// Cars written through the DAO appear without any action on the screen, listed as 1018
		// then 1011, the reverse of the order they were added.
		dao._doAddPrivilegCarItemToDB(car(1011, "奥迪A4L", "2014款 2.0TFSI 舒适型", "17.80", "9.1", "2016-07"));
		dao._doAddPrivilegCarItemToDB(car(1018, "雅阁", "2018款 2.0L 舒适版", "13.20", "6.9", "2019-01"));
		TestUi.waitFor(() -> ucarids(list).equals(Arrays.asList(1018, 1011)));
		assertEquals("雅阁 2018款 2.0L 舒适版", shown(list, 0, R.id.car_name));

		// a row opens the car's detail
		tap(list, 1);
		Intent detail = next(screen, CarDetailMainActivity.class);
		// Row 1 is car 1011, which is passed to the detail screen as the serialized carModel
		// extra.
		assertEquals(1011, ((CarModel) detail.getSerializableExtra("carModel")).getUcarid());

		// delete one
		screen.findViewById(R.id.action_bar_right_btn).performClick();
		// After the action-bar button is tapped, tapping row 0 and then the delete button removes
		// car 1018.
		tap(list, 0);
		screen.findViewById(R.id.delete).performClick();
		TestUi.waitFor(() -> ucarids(list).equals(Arrays.asList(1011)));
		// Exactly one row of car_table_type 4 remains, so the delete reached storage as well as
		// the list.
		Cursor stored = screen.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=4", null, null);
		assertEquals(1, stored.getCount());
		stored.close();
	}
}
