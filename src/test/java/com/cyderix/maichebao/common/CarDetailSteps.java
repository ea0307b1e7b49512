package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;

import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.CommonPriceCommonCarTypeResultActivity;
import com.cyderix.maichebao.db.table.CarItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Cars;
import backend.Data;
import backend.Data.Row;

/**
 * The user's steps on the car lists and the car detail, shared by the car-detail tests.
 */
class CarDetailSteps {

	/**
	 * Opens the detail of a stand-in car as the app does: from the cars of its price (the
	 * "same price, same series" screen), by a tap on its row.
	 */
	static Activity openDetail(int ucarid) throws Exception {
		Row car = Cars.get(ucarid);
		Row type = Data.find("cartypes", "id", car.s("carId"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPriceCommonCarTypeResultActivity.class)
				.putExtra("car_serials_id", type.i("serialId")).putExtra("price", Float.parseFloat(car.s("price")));
		int asked = TestServer.received(CAR_LIST).size();
		Activity similar = Robolectric.buildActivity(CommonPriceCommonCarTypeResultActivity.class, intent).setup().get();
		ListView list = list(similar, "mCarResouceOrderByDefaultUiModel");
		// the screen asks for a first page without the price, then for the price's page: wait for
		// the rows of the price's page
		TestUi.waitFor(() -> TestServer.received(CAR_LIST).size() >= asked + 3 && rows(list).size() > 0
				&& rows(list).stream().allMatch(r -> inPriceAsked(r.split("\\|")[1])));
		int index = -1;
		while (index < 0) {
			for (int i = 0; i < rows(list).size() && index < 0; i++) {
				CarItem item = (CarItem) list.getAdapter().getItem(i + list.getHeaderViewsCount());
				if (item.getInt("ucarid") == ucarid) {
					index = i;
				}
			}
			if (index < 0) {
				int shown = rows(list).size();
				loadMore(list);
				TestUi.waitFor(() -> rows(list).size() > shown);
			}
		}
		tapRow(list, index);
		Intent detail = next(similar, CarDetailMainActivity.class);
		return Robolectric.buildActivity(CarDetailMainActivity.class, detail).setup().get();
	}

	static final String CAR_LIST = "/CydeRixApp/GetCarListAny.ashx";

	private static boolean inPriceAsked(String price) {
		List<Map<String, String>> asked = TestServer.received(CAR_LIST);
		Map<String, String> last = asked.get(asked.size() - 1);
		return number(price) >= Double.parseDouble(last.get("lp")) && number(price) <= Double.parseDouble(last.get("hp"));
	}

	/** The detail page of the car detail screen. */
	static View page(Activity detail) throws Exception {
		return TestUi.page(detail, "mbBaseCarDetailUiModel");
	}

	/** The list that one of the screen's models shows, by the model's field. */
	static ListView list(Object screen, String model) throws Exception {
		return (ListView) TestUi.page(screen, model).findViewById(R.id.hot_car_list);
	}

	/** The rows the list shows, each as "name|price|mileage|year". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(text(row, R.id.car_name) + "|" + text(row, R.id.car_price) + "|" + text(row, R.id.car_mileage) + "|"
					+ text(row, R.id.car_ontheyear));
		}
		return rows;
	}

	/** Taps "more" at the end of the list. */
	static void loadMore(ListView list) {
		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
	}

	/** Taps the row at index (0 is the first car). */
	static void tapRow(ListView list, int index) {
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	static double number(String text) {
		return Double.parseDouble(text.replaceAll("[^0-9.].*$", ""));
	}
}
