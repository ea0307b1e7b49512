/*
 * Checks the favourite-cars screen. Three cars are first stored through
 * CarDetailControl.collectCar, which writes them into the CarItem table. CollectCarActivity shows
 * them in two lists, one by time and one by price. It asks GetCarsStatus.ashx for their status,
 * opens a detail on a tap, and deletes a picked row from both lists and the table.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.BuyCarSteps.*;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.control.CarDetailControl;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.CollectCarActivity;
import com.cyderix.maichebao.db.table.CarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollectCarTest {

	@Test
	public void listsTheFavouritesMarkedAsTheStandInSaysAndDropsTheDeleted() throws Exception {
		TestServer.start();
		// favourited from their details: one on sale, one sold since, one in review
		CarDetailControl control = new CarDetailControl(RuntimeEnvironment.getApplication(), null);
		control.collectCar(car(1001, "速腾", "2019款 1.6L 自动舒适型", "13.50", "5.2", "2019-05"));
		control.collectCar(car(1039, "速腾", "2014款 1.6L 自动舒适型", "10.50", "11.4", "2016-07"));
		control.collectCar(car(1040, "朗逸", "2022款 1.5L 自动风尚版", "11.90", "0.6", "2024-01"));

		CollectCarActivity screen = Robolectric.buildActivity(CollectCarActivity.class).setup().get();
		ListView byTime = list(screen, "mCollectCarByCollectTimeUiModel", R.id.main_listview);
		ListView byPrice = list(screen, "mCollectCarByPriceUiModel", R.id.main_listview);
		// The time list puts the last collected car first, the reverse of the order of the three
		// collectCar calls.
		assertEquals(Arrays.asList(1040, 1039, 1001), ucarids(byTime));
		// The price list sorts by price, highest first: 13.50, 11.90, 10.50.
		assertEquals(Arrays.asList(1001, 1040, 1039), ucarids(byPrice));
		TestUi.waitFor(() -> "该车已售出".equals(shown(byTime, 1, R.id.pbar_txt)));
		// The status request sends the ucarids ascending and joined by commas, whatever order the
		// list shows.
		assertEquals("1001,1039,1040", last("/CydeRixApp/GetCarsStatus.ashx").get("ucarids"));
		assertEquals("该车源已失效", shown(byTime, 0, R.id.pbar_txt));
		// The car still on sale, 1001, shows no status text.
		assertEquals("", shown(byTime, 2, R.id.pbar_txt));

		// a row opens the car's detail
		tap(byTime, 2);
		next(screen, CarDetailMainActivity.class);

		// delete the sold car
		screen.findViewById(R.id.action_bar_right_btn).performClick();
		tap(byTime, 1);
		assertEquals("删除(1)", text(screen, R.id.delete));
		screen.findViewById(R.id.delete).performClick();
		// Deleting car 1039 removes it from both lists, which still keep their own orders.
		TestUi.waitFor(() -> ucarids(byTime).equals(Arrays.asList(1040, 1001)));
		assertEquals(Arrays.asList(1001, 1040), ucarids(byPrice));
		Cursor stored = screen.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=3", null, null);
		// Two favourite rows (car_table_type 3) remain in the table after the delete.
		assertEquals(2, stored.getCount());
		stored.close();
	}
}
