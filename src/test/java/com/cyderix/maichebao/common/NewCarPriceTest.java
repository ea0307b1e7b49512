/*
 * Opens the new-car price list from car 1003's detail and checks that NewCarPriceActivity loads
 * series 501. It must list both car types in order with their prices, and mark only the type of
 * the car it came from.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.NewCarPriceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewCarPriceTest {

	@Test
	public void listsTheCarTypesOfTheSeriesWithTheirPrices() {
		// a 速腾 1.4TSI 自动豪华型
		CarDetailMainActivity detail = detail(1003);
		View page = detail.getWindow().getDecorView();
		// Tapping the new-car price field must start NewCarPriceActivity. The screen is then built
		// from that intent.
		Intent intent = tap(detail, page.findViewById(R.id.car_detail_new_car_sale_price), NewCarPriceActivity.class);
		NewCarPriceActivity prices = Robolectric.buildActivity(NewCarPriceActivity.class, intent).setup().get();
		ListView list = (ListView) prices.findViewById(R.id.new_car_list);
		// Both the adapter and a count of 2 are waited for, because the list fills asynchronously.
		TestUi.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// The series id goes out as sid.
		assertEquals("501", last("/CarBasicIno/ForJson/ApiCarBasicInfo.ashx").get("sid"));

		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("1.6L 自动舒适型", text(first, R.id.new_car_type_name));
		assertEquals("1.4TSI 自动豪华型", text(second, R.id.new_car_type_name));
		// this car's type is marked
		assertEquals(View.GONE, first.findViewById(R.id.new_car_price_comm).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.new_car_price_comm).getVisibility());
		// The bottom layout is visible on the screen once the list has loaded.
		assertEquals(View.VISIBLE, prices.findViewById(R.id.bottom_layout).getVisibility());
		assertEquals("14.98万", text(first, R.id.new_car_price));
		// The dealer price text keeps a leading space before the number.
		assertEquals(" 16.60万", text(second, R.id.new_car_dealer_price));
	}
}
