/*
 * Robolectric test of the trade-in hub. It opens the hub for the default city, switches city
 * through the city picker and checks the reloaded list, the saved rows and the saved preference.
 * It then goes from a brand and series to the offers screen and into one news item. Picked screens
 * are built by hand from captured intents, and their results are fed back to the hub.
 */
package com.cyderix.maichebao.chanagecar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.chanagecar.ChangeCarTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.ChangeCarActivity;
import com.cyderix.maichebao.chanagecar.ui.ChangeCarMainActivity;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.db.table.ChangeNewCarItem;
import com.ralvadex.netlib.model.NewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ChangeCarMainActivityTest {

	/**
	 * Endpoint whose most recent request parameters show which cityid the hub asked for.
	 */
	private static final String NEWS = "/taocheapp/ReplaceNews.ashx";

	/**
	 * One long user path, since each step depends on the state the previous one left.
	 */
	@Test
	public void showsTheOffersOfTheChosenCityAndTheOffersOfASeries() {
		TestServer.start();
		Activity hub = Robolectric.buildActivity(ChangeCarMainActivity.class).setup().get();
		AbsListView latest = hub.findViewById(R.id.change_car_lastest_listview);
		// waitFor idles the main looper until the background request's rows reach the list,
		// failing after ten seconds; 7 rows are expected for the default city 201.
		TestUi.waitFor(() -> rows(latest, column("title")).size() == 7);
		assertEquals("奥迪A4L 2.0TFSI 置换再享保险礼包", rows(latest, column("title")).get(0));
		// last() gives the newest request on NEWS, so this checks the request behind the rows just
		// seen.
		assertEquals("201", last(NEWS).get("cityid"));
		assertEquals("北京", text(hub, R.id.action_bar_right_btn));
		// the latest list is the pager's second page, once
		ViewGroup pager = hub.findViewById(R.id.vPager);
		// Counts identity matches, so the check fails if the list is missing from the pager or was
		// added to it twice.
		int pages = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			pages += pager.getChildAt(i) == latest ? 1 : 0;
		}
		assertEquals(1, pages);

		// another city
		hub.findViewById(R.id.action_bar_right_btn).performClick();
		Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
		assertEquals(CitySelectedActvity.class.getName(), pick.getComponent().getClassName());
		// The picker receives the current city, 201, as its preselection.
		assertEquals(201, pick.getIntExtra("selected_city_selected", 0));
		// Robolectric does not launch started activities on its own, so the picker is built from
		// the captured intent.
		Activity city = Robolectric.buildActivity(CitySelectedActvity.class, pick).setup().get();
		tapRow(city.findViewById(R.id.brand_selected_list), column("pvc_name"), "重庆");
		// receiveResult calls the hub's onActivityResult with the picker's code and data, as the
		// return from the picker would.
		shadowOf(hub).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		// Choosing 301 reloads the list; the wait ends when it holds the 4 rows expected for that
		// city.
		TestUi.waitFor(() -> rows(latest, column("title")).size() == 4);
		assertEquals("301", last(NEWS).get("cityid"));
		assertEquals("重庆", text(hub, R.id.action_bar_right_btn));
		// Expects four stored entries under the selection statue=0, each with cityid 301, matching
		// the four rows shown.
		assertEquals(Arrays.asList("301", "301", "301", "301"),
				stored(hub, ChangeNewCarItem.getContentUri(), "statue=0", "cityid"));
		// 0 is only the default for a missing key, so reading 301 proves the choice was written to
		// user_info.
		assertEquals(301, hub.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("CHANGECAR_CITY_ID", 0));

		// a brand, then one of its series that has offers in the city
		tapRow(hub.findViewById(R.id.brand_selected_list), column("master_brand_name"), "宝马");
		// Each tapRow waits until a row with that value in the named column appears, so the series
		// list has loaded for the tapped brand before it is used.
		tapRow(hub.findViewById(R.id.brand_car_serials_listview), column("car_serials_name"), "宝马3系");

		// next() waits until the hub starts the offers screen and checks its class; that intent
		// then builds the screen.
		Activity offers = Robolectric.buildActivity(ChangeCarActivity.class, next(hub, ChangeCarActivity.class)).setup().get();
		AbsListView news = offers.findViewById(R.id.main_listview_line);
		// This list's items are NewsModel objects rather than table rows, so the label reads the
		// title directly instead of through column().
		Function<Object, String> title = o -> ((NewsModel) o).getTitle();
		// The news row and the privilege text must both be present before asserting, so the wait
		// covers each.
		TestUi.waitFor(() -> rows(news, title).size() == 1 && text(offers, R.id.change_car_same_brand_privilege).length() > 0);
		assertEquals("宝马3系", text(offers, R.id.action_bar_center_title_txtview));
		assertEquals("置换宝马品牌车型补贴1万元", text(offers, R.id.change_car_same_brand_privilege));
		assertEquals("置换其他品牌车型补贴6000元", text(offers, R.id.change_car_diff_brand_privilege));
		// The price line comes from a format resource filled with 33.96, so the expected text is
		// built from the same resource.
		assertEquals(offers.getString(R.string.change_car_newcar_apply_price2, "33.96"), text(offers, R.id.change_car_manufacturer_price));
		assertEquals("宝马3系以旧换新 置换礼遇1.5万", rows(news, title).get(0));

		tapRow(news, title, "宝马3系以旧换新 置换礼遇1.5万");
		Intent read = next(offers, NewsInfoActivity.class);
		// Missing extras would read as the default 0, so 3 and 201 show both were put on the
		// intent.
		assertEquals(3, read.getIntExtra("news_info_id", 0));
		assertEquals(201, read.getIntExtra("car_serials_id", 0));
	}
}
