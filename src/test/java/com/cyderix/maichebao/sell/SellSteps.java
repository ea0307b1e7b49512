package com.cyderix.maichebao.sell;

import static com.cyderix.maichebao.TestUi.*;

import android.app.Activity;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.home.MainActivity;

import org.robolectric.Robolectric;

/**
 * The user's steps on the selling screens, shared by their tests.
 */
public class SellSteps {

	/** Opens one of the selling modes of the home screen's first tab. */
	public static <T extends Activity> T openMode(int row, Class<T> screen) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView modes = (ListView) main.findViewById(R.id.main_listview);
		// The click starts the chosen mode's screen. That screen is then built from the Intent the
		// home screen sent.
		modes.performItemClick(null, row, modes.getAdapter().getItemId(row));
		return Robolectric.buildActivity(screen, next(main, screen)).setup().get();
	}

	/** Picks a car type through brand, series and type. */
	public static void pickModel(Activity from, int row, String brand, String series, String type) {
		// The picker screen is opened from row `row` of `from`. Brand, series and type are tapped
		// in that order, each on its own list and each found by its column text.
		pick(from, row, BrandSelectedActivity.class, picker -> {
			tapRow(picker.findViewById(R.id.brand_selected_list), column("master_brand_name"), brand);
			tapRow(picker.findViewById(R.id.brand_car_serials_listview), column("car_serials_name"), series);
			tapRow(picker.findViewById(R.id.brand_car_tye_listview), column("car_type_name"), type);
		});
	}
}
