package com.cyderix.maichebao.newsellcar;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.db.table.CarItem;
import com.ralvadex.netlib.model.CarModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's steps on the car lists of the buying screens, shared by their tests.
 */
public class BuyCarSteps {

	/** A field of a screen or model, by name. */
	public static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, so a field declared in a
		// superclass throws NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(name);
		// Lets the test read private fields of screens and models.
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The list with this id on the page of one of the owner's models. */
	public static ListView list(Object owner, String model, int id) throws Exception {
		return (ListView) TestUi.page(owner, model).findViewById(id);
	}

	/** Rows of a list, less its header and footer views. */
	public static int rows(ListView list) {
		// The count includes header and footer views. For example, 22 entries with one header and
		// one footer make 20 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The car ids of the rows, top to bottom. */
	public static List<Integer> ucarids(ListView list) {
		List<Integer> ids = new ArrayList<Integer>();
		ListAdapter adapter = list.getAdapter();
		// Adapter positions include the header and footer views, so the loop starts after the
		// headers and stops before the footers. Any other row item fails the CarItem cast.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			ids.add(((CarItem) adapter.getItem(i)).getInt("ucarid"));
		}
		return ids;
	}

	/** What one row shows in the view with this id. */
	public static String shown(ListView list, int row, int id) {
		// Row 0 is the first car, which sits after the header views.
		int position = row + list.getHeaderViewsCount();
		// A null convertView makes the adapter build a fresh row rather than return the one on
		// screen.
		View view = list.getAdapter().getView(position, null, list);
		TextView text = (TextView) view.findViewById(id);
		// A hidden view reads as "", so a hidden text and an empty one look the same here.
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	/** Taps the row (0 is the first car). */
	public static void tap(ListView list, int row) {
		int position = row + list.getHeaderViewsCount();
		// The position includes the headers, as the list's item click listener expects.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Taps the option with this text. */
	public static void pick(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			// The option itself must equal the text, so the options have to be strings. The first
			// match wins.
			if (text.equals(list.getItemAtPosition(i))) {
				// No row view is passed, so the click must not need one.
				list.performItemClick(null, i, list.getItemIdAtPosition(i));
				return;
			}
		}
		// Fails the test when no option matches.
		throw new AssertionError("no option " + text);
	}

	/** A car for sale as the lists hand it on. */
	public static CarModel car(int ucarid, String brand, String name, String price, String mileage, String year) {
		CarModel car = new CarModel();
		car.setUcarid(ucarid);
		car.setBrandName(brand);
		car.setCarName(name);
		car.setPurchaseMoney(price);
		car.setMileage(mileage);
		car.setOnTheCarYear(year);
		return car;
	}
}
