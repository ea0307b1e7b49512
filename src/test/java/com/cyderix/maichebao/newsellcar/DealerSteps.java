package com.cyderix.maichebao.newsellcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;

import org.robolectric.Robolectric;

/**
 * The user's steps on the dealer screens, shared by the dealer tests.
 */
public class DealerSteps {

	/**
	 * Dealer list path. openDealers counts the requests to it.
	 */
	public static final String LIST = "/maichebao/UcarDealer/GetDealerList.mcb";

	/** The "find a dealer" screen with its first page shown. */
	public static NewSellCarDealerActivity openDealers() {
		// Started before the screen so that its first request reaches the test server.
		TestServer.start();
		// Counted before the screen is built so the wait needs a new request, not one left by an
		// earlier test.
		int asked = TestServer.received(LIST).size();
		NewSellCarDealerActivity list = Robolectric.buildActivity(NewSellCarDealerActivity.class).setup().get();
		// Waits for both the request and at least one row to show.
		TestUi.waitFor(() -> TestServer.received(LIST).size() > asked && rows(dealerList(list)) > 0);
		return list;
	}

	public static ListView dealerList(Activity activity) {
		// The dealer list and the appraiser list both use this id.
		return (ListView) activity.findViewById(R.id.hot_car_list);
	}

	/** Rows of a list, less its header and footer views. */
	public static int rows(ListView list) {
		// Same count as BuyCarSteps.rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The list position of the row with this id, or -1. */
	public static int position(ListView list, long id) {
		ListAdapter adapter = list.getAdapter();
		if (adapter == null) {
			return -1;
		}
		// Positions include header views, so the result can go straight to performItemClick. Rows
		// are matched by getItemId, which here is the dealer id.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemId(i) == id) {
				return i;
			}
		}
		return -1;
	}

	/** Opens a dealer's profile from the list, as a tap on its row does. */
	public static SellCarDealerDetailActivity openDealer(Activity from, ListView list, int dealerId) {
		// Does not wait, so the dealer must already be in the list. An absent dealer gives -1.
		int pos = position(list, dealerId);
		list.performItemClick(null, pos, list.getAdapter().getItemId(pos));
		Intent intent = TestUi.next(from, SellCarDealerDetailActivity.class);
		// A missing extra reads as 0 and fails the check.
		assertEquals(dealerId, intent.getIntExtra("dealerid", 0));
		return Robolectric.buildActivity(SellCarDealerDetailActivity.class, intent).setup().get();
	}

	/** Picks brand, series and car type on the brand screen started for a result; gives its result. */
	public static Intent pickCar(Intent pick, int brandId, int serialId, int carTypeId) {
		assertEquals(BrandSelectedActivity.class.getName(), pick.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(BrandSelectedActivity.class, pick).setup().get();
		// Order matters. Each list fills only after the previous tap, and tap waits for its row.
		tap(screen, R.id.brand_selected_list, brandId);
		tap(screen, R.id.brand_car_serials_listview, serialId);
		tap(screen, R.id.brand_car_tye_listview, carTypeId);
		// Choosing the car type closes the brand screen with its result.
		assertTrue(screen.isFinishing());
		return shadowOf(screen).getResultIntent();
	}

	/** Taps the row with this id once the list shows it. */
	public static void tap(Activity screen, int listId, long id) {
		ListView list = (ListView) screen.findViewById(listId);
		// The lists fill asynchronously, so the test waits until the row exists.
		TestUi.waitFor(() -> position(list, id) >= 0);
		int pos = position(list, id);
		list.performItemClick(null, pos, id);
	}
}
