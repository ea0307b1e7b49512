/*
 * Taps the brand 大众 in BrandSelectedActivity, waits for its series list, and collects the make
 * names that the rows show as visible headings.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.column;
import static com.cyderix.maichebao.TestUi.tapRow;
import static com.cyderix.maichebao.TestUi.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The brand → series → car type picker. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectedTest {

	@Test
	public void theSeriesOfABrandAreHeadedByTheirMakes() {
		TestServer.start();
		Activity picker = Robolectric.buildActivity(BrandSelectedActivity.class).setup().get();
		tapRow(picker.findViewById(R.id.brand_selected_list), column("master_brand_name"), "大众");
		ListView series = (ListView) picker.findViewById(R.id.brand_car_serials_listview);
		// Series load after the tap, so the test waits until all five are in the adapter.
		waitFor(() -> series.getAdapter() != null && series.getAdapter().getCount() == 5);

		Set<String> makes = new HashSet<String>();
		for (int i = 0; i < series.getAdapter().getCount(); i++) {
			// Each row view is built fresh with no recycled view, so its heading visibility comes
			// from that position alone.
			TextView make = (TextView) series.getAdapter().getView(i, null, series).findViewById(R.id.serials_brand_name);
			if (make.getVisibility() == View.VISIBLE) {
				makes.add(make.getText().toString());
			}
		}
		// The set ignores repeats, so this checks which makes head rows, not how many rows each
		// heads.
		assertEquals(new HashSet<String>(Arrays.asList("一汽-大众", "上汽大众")), makes);
	}
}
