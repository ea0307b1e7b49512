/*
 * Opens the same-price screen for series 501 at 13.5 and checks each sort tab's list against the
 * active cars in the backend Cars data. The default list is checked for paging and price band, the
 * date tab for its newest car, the price tab for its order either way, and the mileage and age
 * tabs for their order. It then switches to same series and opens a car detail. A second test,
 * under native graphics, waits for a row's photo bitmap and checks its size. The helpers parse
 * rows of the form name|price|mileage|year into numbers.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.CarDetailSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.CommonPriceCommonCarTypeResultActivity;
import com.ralvadex.netlib.model.CarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Cars;
import backend.Data.Row;

@RunWith(RobolectricTestRunner.class)
public class CarDetailSimilarCarsTest {

	@Test
	public void listsTheCarsOfThatPriceInEachTabsOrderAndOpensOne() throws Exception {
		TestServer.start();
		// as the detail of a 速腾 at 13.50万 opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPriceCommonCarTypeResultActivity.class)
				.putExtra("car_serials_id", 501).putExtra("price", 13.5f);
		Activity screen = Robolectric.buildActivity(CommonPriceCommonCarTypeResultActivity.class, intent).setup().get();
		// The expected band holds active cars (status 1) priced from 12 to 18 inclusive; more than
		// 20 ensures that a second page exists.
		List<Row> band = Cars.select(c -> c.i("status") == 1 && Double.parseDouble(c.s("price")) >= 12
				&& Double.parseDouble(c.s("price")) <= 18);
		assertTrue(band.size() > 20);

		ListView byDefault = list(screen, "mCarResouceOrderByDefaultUiModel");
		// The first page holds 20 rows.
		TestUi.waitFor(() -> rows(byDefault).size() == 20);
		for (String row : rows(byDefault)) {
			// Field 1 is the price; number drops everything from the first character that is
			// neither a digit nor a dot, so "13.50万" becomes 13.5.
			double price = number(row.split("\\|")[1]);
			assertTrue(row, price >= 12 && price <= 18);
		}
		loadMore(byDefault);
		// One tap on more must bring the list up to the whole band.
		TestUi.waitFor(() -> rows(byDefault).size() == band.size());

		screen.findViewById(R.id.valuation_relevance_order_by_datenew).performClick();
		ListView byDate = list(screen, "mCarResouceOrderByDateNewUiModel");
		TestUi.waitFor(() -> rows(byDate).size() == 20);
		// The newest car is the one with the greatest published string, and the first row on the
		// date tab must show its price followed by 万.
		Row newest = band.stream().max(Comparator.comparing((Row c) -> c.s("published"))).get();
		assertTrue(rows(byDate).get(0).contains(newest.s("price") + "万"));
		// The date tab must not show the same first page as the default order.
		assertNotEquals(rows(byDefault).subList(0, 20), rows(byDate));

		screen.findViewById(R.id.valuation_relevance_order_by_price).performClick();
		ListView byPrice = list(screen, "mCarResouceOrderByPriceUiModel");
		TestUi.waitFor(() -> rows(byPrice).size() == 20);
		List<Double> prices = column(rows(byPrice), 1);
		// The price tab may sort in either direction, and both are accepted.
		assertTrue(prices.toString(), sorted(prices) || sorted(reversed(prices)));

		screen.findViewById(R.id.valuation_relevance_order_by_milelow).performClick();
		ListView byMileage = list(screen, "mCarResouceOrderByMileLittleUiModel");
		TestUi.waitFor(() -> rows(byMileage).size() == 20);
		// Field 2 (mileage) must not decrease down the list.
		assertTrue(sorted(column(rows(byMileage), 2)));

		screen.findViewById(R.id.valuation_relevance_order_by_agelittle).performClick();
		ListView byAge = list(screen, "mCarResouceOrderByAgeLittleUiModel");
		TestUi.waitFor(() -> rows(byAge).size() == 20);
		// Field 3 (year) must not increase down the list; for example 2016, 2015, 2013 reverses to
		// 2013, 2015, 2016, which passes.
		assertTrue(sorted(reversed(column(rows(byAge), 3))));

		// same series: only the 速腾s, whatever their price
		screen.findViewById(R.id.car_detail_commont_cartype).performClick();
		// The same-series count covers active cars whose carId starts with 501, whatever their
		// price.
		int serials = Cars.select(c -> c.i("status") == 1 && c.s("carId").startsWith("501")).size();
		TestUi.waitFor(() -> rows(byAge).size() == serials);
		for (String row : rows(byAge)) {
			assertTrue(row, row.startsWith("速腾 "));
		}

		String first = rows(byAge).get(0);
		// Index 0 is the first car after any header views.
		tapRow(byAge, 0);
		Intent detail = next(screen, CarDetailMainActivity.class);
		CarModel car = (CarModel) detail.getSerializableExtra("carModel");
		assertTrue(first.contains(car.getCarName()));
		// The detail's up extra is the main_buy_tab label.
		assertEquals(screen.getString(R.string.main_buy_tab), detail.getStringExtra("up"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsEachCarsPhotoFromTheBackendUnderNativeGraphics() throws Exception {
		TestServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPriceCommonCarTypeResultActivity.class)
				.putExtra("car_serials_id", 501).putExtra("price", 13.5f);
		Activity screen = Robolectric.buildActivity(CommonPriceCommonCarTypeResultActivity.class, intent).setup().get();
		ListView list = list(screen, "mCarResouceOrderByDefaultUiModel");
		TestUi.waitFor(() -> rows(list).size() > 0);
		// The view at the header count is the first car row.
		ImageView photo = (ImageView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.car_image);
		// the stand-in's photos are 160x120; the fail image is not
		TestUi.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 160);
		// Height is checked only after the wait has seen width 160 on a BitmapDrawable.
		assertEquals(120, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
	}

	/**
	 * Splits each row on | and parses the field at index with number, so index 1 of "速腾
	 * x|13.50万|..." gives 13.5.
	 */
	private static List<Double> column(List<String> rows, int index) {
		List<Double> list = new ArrayList<Double>();
		for (String row : rows) {
			list.add(number(row.split("\\|")[index]));
		}
		return list;
	}

	/**
	 * Non-decreasing check: equal neighbours pass, and an empty or one-item list returns true.
	 */
	private static boolean sorted(List<Double> values) {
		for (int i = 1; i < values.size(); i++) {
			if (values.get(i) < values.get(i - 1)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reverses a copy, so the caller's list is left unchanged.
	 */
	private static List<Double> reversed(List<Double> values) {
		List<Double> list = new ArrayList<Double>(values);
		java.util.Collections.reverse(list);
		return list;
	}
}
