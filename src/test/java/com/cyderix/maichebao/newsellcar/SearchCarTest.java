/*
 * Drives the buy-car search from the buy screen, through the keyword screen and its suggestion
 * list, into the result screen, and then runs a second search typed on the result screen. Each
 * screen is built from the intent its predecessor started, taken with next, so the steps must run
 * in this order. The expected suggestion count, car ids and match counts are what TestServer
 * answers for these keywords. No car is set up by the test itself.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.BuyCarSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.newsellcar.ui.BuyCarActivity;
import com.cyderix.maichebao.newsellcar.ui.SearchCarActivity;
import com.cyderix.maichebao.newsellcar.ui.SearchCarResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SearchCarTest {

	@Test
	public void aSearchWordListsOnlyTheCarsThatMatchIt() throws Exception {
		TestServer.start();
		BuyCarActivity buy = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
		buy.findViewById(R.id.car_source_search).performClick();
		SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, next(buy, SearchCarActivity.class))
				.setup().get();

		// nothing typed: no search
		search.findViewById(R.id.car_search_btn).performClick();
		// An empty keyword must stop at this toast, and the next assertion proves the search
		// button started no screen.
		assertEquals("请输入关键字！", toast());
		assertNull(shadowOf(search).getNextStartedActivity());

		// suggestions for the word, each with its cars on sale
		((TextView) search.findViewById(R.id.car_search_search_text)).setText("宝马");
		ListView suggestions = (ListView) search.findViewById(R.id.search_car_auto_list);
		// Suggestions load after the text changes, so the test polls until the adapter exists and
		// holds all four rows before reading any of them.
		TestUi.waitFor(() -> suggestions.getAdapter() != null && suggestions.getCount() == 4);
		// The series row is found by its shown name rather than by a fixed position, because
		// suggestion order is not asserted; series stays -1 when no row has that name.
		int series = -1;
		for (int i = 0; i < suggestions.getCount(); i++) {
			TextView name = (TextView) suggestions.getAdapter().getView(i, null, suggestions).findViewById(R.id.search_car_autotext_name);
			series = "宝马3系".equals(name.getText().toString()) ? i : series;
		}
		assertEquals("2辆", ((TextView) suggestions.getAdapter().getView(series, null, suggestions)
				.findViewById(R.id.search_car_autotext_count)).getText().toString());
		// Tapping a suggestion opens the result screen with the suggestion's text as its keyword,
		// which the next lines check.
		suggestions.performItemClick(null, series, series);
		Intent found = next(search, SearchCarResultActivity.class);
		assertEquals("宝马3系", found.getStringExtra(SearchCarActivity.KEY_WORD));

		// the cars of that series only
		SearchCarResultActivity result = Robolectric.buildActivity(SearchCarResultActivity.class, found).setup().get();
		ListView list = list(result, "mCarResouceOrderByDefaultUiModel", R.id.hot_car_list);
		// the count comes with its own call
		TestUi.waitFor(() -> rows(list) == 2 && text(result, R.id.search_result_count_textview).length() > 0);
		// Ids are compared as sets so the order of the result rows does not matter.
		assertEquals(new HashSet<Integer>(Arrays.asList(1014, 1015)), new HashSet<Integer>(ucarids(list)));
		assertTrue(shown(list, 0, R.id.car_name).startsWith("宝马3系 "));
		assertEquals("共搜索到2辆车", text(result, R.id.search_result_count_textview));

		// another word on the result screen
		((TextView) result.findViewById(R.id.car_search_search_text)).setText("奥迪");
		result.findViewById(R.id.car_search_btn).performClick();
		// The new search refills the same list view, so the wait holds until exactly the four ids
		// of the new keyword are shown. Every row is then checked to start with that keyword.
		TestUi.waitFor(() -> new HashSet<Integer>(Arrays.asList(1011, 1012, 1013, 1033)).equals(new HashSet<Integer>(ucarids(list))));
		for (int i = 0; i < rows(list); i++) {
			assertTrue(shown(list, i, R.id.car_name).startsWith("奥迪"));
		}
	}
}
