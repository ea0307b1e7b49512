/*
 * Checks the list of favourite dealers. DealerInfoActivity is opened for dealers 303 and 309 and
 * each is favourited through its right button. CollectDealerInfoActivity must then list both,
 * newest first, and open a DealerInfoActivity with its own extras. In edit mode it deletes a
 * picked dealer. The CarItem-free DealerItem table is checked through DealerInfoTest.favourites.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CollectDealerInfoActivity;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Data;

@RunWith(RobolectricTestRunner.class)
public class CollectDealerInfoTest {

	@Test
	public void listsOpensAndDeletesTheFavouriteDealers() {
		TestServer.start();
		// two dealers favourited from the dealer page that a car detail opens
		for (int id : new int[] { 303, 309 }) {
			// action_type 2 and the right title match what a car detail passes when it opens a
			// dealer.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealerInfoActivity.class)
					.putExtra("action_type", 2).putExtra("vendor_id", id).putExtra("right_title", "车源详情");
			DealerInfoActivity dealer = Robolectric.buildActivity(DealerInfoActivity.class, intent).setup().get();
			// The full name appears only after the dealer has loaded. Clicking favourite before
			// then could store nothing.
			TestUi.waitFor(() -> text(dealer.getWindow().getDecorView(), R.id.dealer_detail_full_name).length() > 0);
			dealer.findViewById(R.id.action_bar_right_btn).performClick();
		}

		CollectDealerInfoActivity screen = Robolectric.buildActivity(CollectDealerInfoActivity.class).setup().get();
		View page = screen.getWindow().getDecorView();
		assertEquals(screen.getString(R.string.dealer_collect), text(page, R.id.action_bar_center_title_txtview));
		ListView list = (ListView) screen.findViewById(R.id.main_listview_line);
		// the latest favourite first
		assertEquals(2, rows(list).size());
		// The first row's text is given as the failure message, to show what came first instead of
		// 309.
		assertTrue(rows(list).get(0), rows(list).get(0).contains(Data.find("dealers", "id", 309).s("shortName")));
		assertTrue(rows(list).get(1).contains(Data.find("dealers", "id", 303).s("shortName")));

		// Row 1 holds dealer 303 because it was favourited first.
		Intent open = tap(screen, list, DealerInfoActivity.class, 1);
		assertEquals(303, open.getIntExtra(DealerInfoActivity.VENDOR_ID, 0));
		assertEquals(2, open.getIntExtra(DealerInfoActivity.ACTION_TYPE, 0));
		// When the dealer is opened from here, the right title is "经销商收藏", not the title passed
		// when it was favourited.
		assertEquals("经销商收藏", open.getStringExtra(DealerInfoActivity.RIGHT_TITLE));

		// edit: pick the first and delete it
		screen.findViewById(R.id.action_bar_right_btn).performClick();
		// the bar under the list (the rows hold views of the same id)
		assertEquals(View.VISIBLE, ((View) screen.findViewById(R.id.delete).getParent()).getVisibility());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
		// The delete button reads the delete_count format filled with 1.
		assertEquals(String.format(screen.getString(R.string.delete_count), 1), text(page, R.id.delete));
		screen.findViewById(R.id.delete).performClick();
		// The list and table update after the delete are flushed before counting.
		TestUi.idle();
		assertEquals(1, rows(list).size());
		// Only dealer 309, the first row, loses its favourite row. Dealer 303's row stays.
		assertEquals(0, DealerInfoTest.favourites(screen, 309));
		assertEquals(1, DealerInfoTest.favourites(screen, 303));
	}

	private static Intent tap(android.app.Activity from, ListView list, Class<?> screen, int index) {
		// The row's view is built from the adapter and clicked with its position and id. The
		// started intent is then taken with next for the given screen class.
		list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getAdapter().getItemId(index));
		return next(from, screen);
	}
}
