/*
 * Walks the dealer list screen through its filters, entering it from the home screen. The first
 * page asks for 20 dealers with no city, loading more appends the second page, and a refresh goes
 * back to page 1. The test then applies the score sort, a brand and series filter and a city
 * filter, each time waiting until the request parameters and the row count match. At the end a row
 * opens its dealer's profile, and the stored dealer rows are checked against the last loaded list.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FindDealerTest {

	@Test
	public void pagesFiltersAndSortsTheDealers() {
		TestServer.start();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView modes = (ListView) main.findViewById(R.id.main_listview);
		// Position 4 of the home list is the entry that starts the dealer list screen.
		modes.performItemClick(null, 4, modes.getAdapter().getItemId(4));
		NewSellCarDealerActivity screen = Robolectric.buildActivity(NewSellCarDealerActivity.class,
				next(main, NewSellCarDealerActivity.class)).setup().get();
		// the first visit shows the selling guide
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// The 100 ms idle of the main looper lets delayed work run, so the start of the guide
		// screen is recorded by the time it is checked.
		next(screen, SellCarFlowActivity.class);

		XListView list = (XListView) dealerList(screen);
		TestUi.waitFor(() -> rows(list) == 20);
		Map<String, String> asked = last(LIST);
		// The first page asks for 20 rows and sends no CityID, so dealers from the whole country
		// are listed.
		assertEquals("20", asked.get("PageSize"));
		assertNull(asked.get("CityID"));

		// load more: the rest of the country's dealers
		((View) screen.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
		// The footer's parent takes the click; page 2 adds 4 dealers to the first 20, giving 24
		// rows.
		TestUi.waitFor(() -> rows(list) == 24);
		assertEquals("2", last(LIST).get("PageIndex"));
		// pull to refresh: the first page again
		list.refresh();
		// Refreshing drops the second page: the list goes back to 20 rows and PageIndex 1.
		TestUi.waitFor(() -> rows(list) == 20);
		assertEquals("1", last(LIST).get("PageIndex"));

		// sort by score: the best rated first
		screen.findViewById(R.id.new_sellcar_order_rb).performClick();
		ListView orders = (ListView) screen.findViewById(R.id.main_listview_line);
		// Item 1 of the order menu is the score sort; it is sent as SortType 1 and puts dealer 302
		// at adapter position 1.
		orders.performItemClick(null, 1, 1);
		TestUi.waitFor(() -> "1".equals(last(LIST).get("SortType")) && list.getAdapter().getItemId(1) == 302);
		assertEquals("评分最高", text(screen, R.id.new_sellcar_order_rb));

		// brand 大众, series 速腾: dealers that buy it
		screen.findViewById(R.id.new_sellcar_brand_rb).performClick();
		ListView brands = (ListView) screen.findViewById(R.id.brand_selected_list);
		// The brand and series lists fill after the menu opens, so each id is waited for before it
		// is tapped.
		TestUi.waitFor(() -> position(brands, 5) > 0);
		int b = position(brands, 5);
		brands.performItemClick(null, b, 5);
		ListView series = (ListView) screen.findViewById(R.id.brand_car_serials_listview);
		TestUi.waitFor(() -> position(series, 501) > 0);
		int s = position(series, 501);
		series.performItemClick(null, s, 501);
		// Picking series 501 sends it as Cs_Id and cuts the list to 15 dealers, and the tab then
		// shows the series name.
		TestUi.waitFor(() -> "501".equals(last(LIST).get("Cs_Id")) && rows(list) == 15);
		assertEquals("速腾", text(screen, R.id.new_sellcar_brand_rb));

		// city 北京: Beijing's dealers of 大众, best rated first
		screen.findViewById(R.id.new_sellcar_city_rb).performClick();
		// The city menu holds a list with the same id as the brand list, so the last match in the
		// window's view tree is taken.
		ListView provinces = (ListView) lastView(screen.getWindow().getDecorView(), R.id.brand_selected_list);
		int beijing = -1;
		ListAdapter pa = provinces.getAdapter();
		// The loop keeps the last row whose id is 2, which is the province tapped next.
		for (int i = 0; i < pa.getCount(); i++) {
			if (pa.getItemId(i) == 2) {
				beijing = i;
			}
		}
		provinces.performItemClick(null, beijing, 2);
		// Province id 2 is sent as CityID 201; with the series filter and score sort still
		// applied, 5 dealers remain, with dealer 301 at adapter position 1.
		TestUi.waitFor(() -> "201".equals(last(LIST).get("CityID")) && rows(list) == 5);
		assertEquals("北京", text(screen, R.id.new_sellcar_city_rb));
		assertEquals(301, list.getAdapter().getItemId(1));

		// a row opens its dealer
		SellCarDealerDetailActivity detail = openDealer(screen, list, 306);
		assertEquals("北京诚信行二手车有限公司(专业公司)", text(detail, R.id.dealer_name));
		assertFalse(detail.isFinishing());
		// Five stored rows of table type 2 match the five dealers of the last load, not the 24
		// loaded earlier.
		Cursor stored = screen.getContentResolver().query(SellCarYicheDealerItem.getContentUri(), null, "table_type = 2", null, null);
		assertEquals(5, stored.getCount());
		stored.close();
	}

	/** The last view in the tree with this id (the pager's pages share ids). */
	private static View lastView(View root, int id) {
		// Children are visited in order and a later match replaces an earlier one, so of the root
		// and its nested views with this id, the one reached last is returned, or null if none
		// matches.
		View found = root.getId() == id ? root : null;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = lastView(((ViewGroup) root).getChildAt(i), id);
				found = v != null ? v : found;
			}
		}
		return found;
	}
}
