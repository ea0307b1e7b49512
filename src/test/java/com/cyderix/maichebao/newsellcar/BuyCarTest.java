/*
 * Tests the buy screen's car list against TestServer: the filter screen started for a result, the
 * certified toggle, the car type and year pickers, and the typed price limits. Each test opens the
 * screen through opened(), which waits for the first 20 rows. The tests then read the list through
 * reflection on private fields and check the parameters of the last list query. The filter
 * screen's results are passed back with receiveResult. Waits on request counts show that a new
 * query was sent before its parameters are read.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.BuyCarSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.newsellcar.model.BuyCarCommonParamsModel;
import com.cyderix.maichebao.newsellcar.ui.BuyCarActivity;
import com.cyderix.maichebao.newsellcar.ui.ScreenCarAcitvity;
import com.cyderix.maichebao.newsellcar.ui.model.BuyCarUiModel;
import com.ralvadex.netlib.model.CarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BuyCarTest {

	/**
	 * Path of the car list query. The filter screen's result count and the buy screen's list both
	 * ask it, so last(ANY) is the newest query from either screen.
	 */
	static final String ANY = "/CydeRixApp/GetCarListAny.ashx";

	@Test
	public void aFilterNarrowsTheListToTheMatchingCars() throws Exception {
		BuyCarActivity buy = opened();
		ListView list = cars(buy);

		// filter: mid-size cars with an automatic gearbox
		buy.findViewById(R.id.car_source_screen).performClick();
		// The filter screen is started for a result. Its intent is kept so the result can be
		// handed back below.
		IntentForResult asked = shadowOf(buy).getNextStartedActivityForResult();
		assertEquals(ScreenCarAcitvity.class.getName(), asked.intent.getComponent().getClassName());
		ScreenCarAcitvity screen = Robolectric.buildActivity(ScreenCarAcitvity.class, asked.intent).setup().get();
		screen.findViewById(R.id.screen_select_rank_layout).performClick();
		// Each condition row shows its option list inside the filter screen's frame layout. pick
		// taps the item whose text matches.
		pick(options(screen), "中型车");
		screen.findViewById(R.id.screen_select_gearbox_layout).performClick();
		pick(options(screen), "自动");
		TestUi.waitFor(() -> "共找到11辆车".equals(text(screen, R.id.screen_result_count)));
		// The count is shown only after the query comes back, so these parameters belong to the
		// query that carries both conditions.
		Map<String, String> sent = last(ANY);
		assertEquals("4", sent.get("carlevelid"));
		assertEquals("2", sent.get("gbx"));

		// the lists reload with the conditions
		screen.findViewById(R.id.screen_result_count).performClick();
		assertTrue(screen.isFinishing());
		Intent result = shadowOf(screen).getResultIntent();
		shadowOf(buy).receiveResult(asked.intent, Activity.RESULT_OK, result);
		// The result makes the buy screen reload with the conditions. The ids are compared as
		// sets, so the order of the rows is not checked.
		TestUi.waitFor(() -> rows(list) == 11);
		assertEquals(new HashSet<Integer>(Arrays.asList(1007, 1008, 1011, 1014, 1015, 1018, 1019, 1025, 1027, 1031, 1032)),
				new HashSet<Integer>(ucarids(list)));
		// The condition badge counts the two chosen conditions.
		assertEquals("2", text(buy, R.id.car_source_condition_count));

		// certified cars only
		buy.findViewById(R.id.car_source_certificate).performClick();
		// The five certified cars are all among the eleven above, so the toggle adds to the filter
		// rather than replacing it.
		TestUi.waitFor(() -> rows(list) == 5);
		assertEquals(new HashSet<Integer>(Arrays.asList(1007, 1011, 1014, 1018, 1025)), new HashSet<Integer>(ucarids(list)));

		// the filter opens again on the chosen conditions
		buy.findViewById(R.id.car_source_screen).performClick();
		Intent again = shadowOf(buy).getNextStartedActivityForResult().intent;
		ScreenCarAcitvity reopened = Robolectric.buildActivity(ScreenCarAcitvity.class, again).setup().get();
		// The filter screen opens again with the current conditions from its intent. Its count of
		// 5 shows that it also takes in the certified toggle.
		assertEquals("中型车", text(reopened, R.id.screen_select_rank_textview));
		assertEquals("自动", text(reopened, R.id.screen_select_gearbox_textview));
		TestUi.waitFor(() -> "共找到5辆车".equals(text(reopened, R.id.screen_result_count)));

		// a row opens the car's detail
		int first = ucarids(list).get(0);
		tap(list, 0);
		Intent detail = next(buy, CarDetailMainActivity.class);
		// The detail screen gets the row's CarModel under "carModel", and its id matches the first
		// id read before the tap.
		assertEquals(first, ((CarModel) detail.getSerializableExtra("carModel")).getUcarid());
	}

	@Test
	public void allCarTypesDropsTheYearFilter() throws Exception {
		BuyCarActivity buy = opened();

		// the filter comes back with the series 奥迪A4L
		buy.findViewById(R.id.car_source_screen).performClick();
		IntentForResult asked = shadowOf(buy).getNextStartedActivityForResult();
		// A result built by hand stands in for the filter screen. Only a series id and name are
		// set, and the buy screen sends that id as brandid.
		BuyCarCommonParamsModel conditions = new BuyCarCommonParamsModel();
		conditions.setSid(101);
		conditions.setSerialsName("奥迪A4L");
		shadowOf(buy).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra(BuyCarUiModel.SCREEN_CONDITION, conditions));
		TestUi.waitFor(() -> "101".equals(last(ANY).get("brandid")));

		// all the car types of one year
		buy.findViewById(R.id.buy_car_open_car_type_imageview).performClick();
		ListView years = (ListView) buy.findViewById(R.id.buy_car_type_year);
		TestUi.waitFor(() -> years.getAdapter() != null && years.getCount() > 1);
		// The year's label, with its suffix character removed, is what the list query is expected
		// to send as y.
		String year = String.valueOf(years.getItemAtPosition(1)).replace("款", "");
		years.performItemClick(null, 1, years.getItemIdAtPosition(1));
		ListView types = (ListView) buy.findViewById(R.id.buy_car_type_list);
		// Counted before the tap, so the wait below ends only on the query that this tap sends.
		int asked1 = TestServer.received(ANY).size();
		types.performItemClick(null, 0, types.getItemIdAtPosition(0));
		TestUi.waitFor(() -> TestServer.received(ANY).size() > asked1);
		assertEquals(year, last(ANY).get("y"));

		// then every car type: the year goes too
		buy.findViewById(R.id.buy_car_open_car_type_imageview).performClick();
		TestUi.waitFor(() -> years.getAdapter() != null && years.getCount() > 1);
		// Picks year row 0 this time, before tapping all_car_type.
		years.performItemClick(null, 0, years.getItemIdAtPosition(0));
		int asked2 = TestServer.received(ANY).size();
		buy.findViewById(R.id.all_car_type).performClick();
		TestUi.waitFor(() -> TestServer.received(ANY).size() > asked2);
		// Choosing every car type sends no y, while the series kept from the filter is still sent
		// as brandid.
		assertEquals(null, last(ANY).get("y"));
		assertEquals("101", last(ANY).get("brandid"));
	}

	@Test
	public void clearingTheTypedPricesDropsThePriceFilter() throws Exception {
		BuyCarActivity buy = opened();
		buy.findViewById(R.id.car_source_screen).performClick();
		Intent asked = shadowOf(buy).getNextStartedActivityForResult().intent;
		ScreenCarAcitvity screen = Robolectric.buildActivity(ScreenCarAcitvity.class, asked).setup().get();
		screen.findViewById(R.id.screen_select_price_layout).performClick();
		// The highest-price box is a private field of the filter screen, reached through
		// reflection by its field name.
		EditText highest = (EditText) field(screen, "mHighestEditText");

		// up to 20万
		type(screen, highest, "20");
		// Typing 20 into the highest box and closing it sends hp as 20 and labels the price row as
		// an upper limit.
		TestUi.waitFor(() -> "20".equals(last(ANY).get("hp")));
		assertEquals("20万以下", text(screen, R.id.screen_select_price_textview));

		// both boxes emptied: no price limit is asked for
		int asked1 = TestServer.received(ANY).size();
		// The highest box is emptied and the lowest box was never filled, so the next query
		// carries neither hp nor lp.
		type(screen, highest, "");
		TestUi.waitFor(() -> TestServer.received(ANY).size() > asked1);
		assertEquals(null, last(ANY).get("hp"));
		assertEquals(null, last(ANY).get("lp"));
	}

	/** The buy screen, on the first page of all the cars for sale. */
	private static BuyCarActivity opened() throws Exception {
		// The server is started here, before the activity, so the first list load gets an answer.
		TestServer.start();
		BuyCarActivity buy = Robolectric.buildActivity(BuyCarActivity.class).setup().get();
		ListView list = cars(buy);
		// The first page holds 20 rows. Waiting for it means the first load has finished before a
		// test changes any conditions.
		TestUi.waitFor(() -> rows(list) == 20);
		return buy;
	}

	/** The list of the default order's page. */
	private static ListView cars(BuyCarActivity buy) throws Exception {
		// The default-order list sits on a page that belongs to the screen's private UI model.
		// Both field names must match the screen's code.
		return list(field(buy, "mBuyCarUiModel"), "mCarResouceOrderByDefaultUiModel", R.id.hot_car_list);
	}

	/** Types into a price box with the screen's own keyboard, then closes it with back. */
	private static void type(ScreenCarAcitvity screen, EditText box, String price) {
		// A touch down at (1,1) focuses the box the way a finger would. The text is then set
		// directly, and the back key goes straight to the screen's onKeyDown.
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		box.setText(price);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The option list the filter shows for the chosen condition. */
	private static ListView options(ScreenCarAcitvity screen) {
		// The frame layout's first child is taken as the option list, so a condition row must have
		// been tapped just before.
		return (ListView) ((ViewGroup) screen.findViewById(R.id.screen_content_framelayout)).getChildAt(0);
	}
}
