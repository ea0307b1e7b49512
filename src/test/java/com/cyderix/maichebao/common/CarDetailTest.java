/*
 * Drives the car detail screen under Robolectric against the local TestServer and checks it
 * against the backend's own car records. Each test opens a car through openDetail and page from
 * CarDetailSteps, then waits for the asynchronous load before asserting. The tests cover the shown
 * fields, gallery, video, tabs and sharing; a pull to refresh; the seller's call and text dialog;
 * the favourite flag kept in the CarItem table; valuation; and the swap offer. The pull-to-refresh
 * step changes car 1001's price in the backend and restores it in a finally block, so later steps
 * and tests read 13.50 again.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.CarDetailSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.GalleryActivity;
import com.cyderix.maichebao.common.ui.PrivilegeCarActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.valuation.ui.ValuationDetailActivity;
import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.common.ui.model.BaseCarDetailUiModel;
import com.cyderix.maichebao.widget.PullToRefreshLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Cars;
import backend.Data.Row;

@RunWith(RobolectricTestRunner.class)
public class CarDetailTest {

	@Test
	public void showsEachCarWithItsPricesImagesVideoAndPages() throws Exception {
		// Each test starts TestServer first, because the detail screen loads from it as soon as it
		// opens.
		TestServer.start();
		Activity detail = openDetail(1001);
		View page = page(detail);
		Map<String, Object> car = Cars.detail(Cars.get(1001));
		// the stand-in's detail replaces what the list gave
		TestUi.waitFor(() -> car.get("VendorName").equals(text(page, R.id.car_detail_belongs_to_dealers)));
		assertEquals("速腾 2014款 1.6L 自动舒适型", text(page, R.id.car_detail_title));
		assertEquals("13.50万", text(page, R.id.car_detail_sell_price));
		// EvaPrice is a "low-high" range, so the expected text is the two parts rejoined with "万".
		// For example, "12.10-13.20" would be expected as "12.10-13.20万".
		String[] range = ((String) car.get("EvaPrice")).split("-");
		assertEquals(range[0] + "-" + range[1] + "万", text(page, R.id.car_detail_tcgj_tv));
		assertEquals("黑色", text(page, R.id.car_detail_color));
		assertEquals("自动", text(page, R.id.car_detail_gearbox));
		assertEquals(View.VISIBLE, page.findViewById(R.id.car_detail_video).getVisibility());

		AdapterView<?> gallery = (AdapterView<?>) page.findViewById(R.id.car_detail_gallery);
		// Which image list the screen uses depends on the application's 2G-picture flag, so the
		// expected string is read from the same flag.
		String images = (String) car.get(CyderixApplication.getInstance().ismIs2gPic() ? "imgsPath" : "BigImagesUrl");
		// join gives the adapter's items separated by "|", the same form as the backend field, so
		// one comparison checks the order and the count together.
		assertEquals(images, join(gallery.getAdapter()));
		// Clicking position 2 must open GalleryActivity for a result, with the full image array
		// and the position 2 already selected.
		gallery.performItemClick(gallery.getAdapter().getView(2, null, gallery), 2, 2);
		ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(GalleryActivity.class.getName(), open.intent.getComponent().getClassName());
		assertArrayEquals(images.split("\\|"), open.intent.getStringArrayExtra(GalleryActivity.IMAGEPATHS));
		assertEquals(2, open.intent.getIntExtra(GalleryActivity.SELECTED_POS, -1));
		// The result hands back position 3, and the gallery must follow it. This shows the screen
		// handles the gallery's reply, not only the launch.
		shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra(GalleryActivity.SELECTED_POS, 3));
		assertEquals(BaseCarDetailUiModel.REQUEST_FOR_GALLERY_CODE, open.requestCode);
		assertEquals(3, gallery.getSelectedItemPosition());

		page.findViewById(R.id.car_detail_play_video).performClick();
		Intent video = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The video URL is built from the car's VideoUnique between a fixed prefix and ".mp4".
		assertEquals("http://m.autoportal.example/video/" + car.get("VideoUnique") + ".mp4", video.getDataString());

		// the parameters and word-of-mouth pages
		ViewPager pager = (ViewPager) detail.findViewById(R.id.main_car_tabpager);
		// The pager holds three pages. The params and koubei tabs select pages 1 and 2.
		assertEquals(3, pager.getAdapter().getCount());
		detail.findViewById(R.id.main_car_params).performClick();
		assertEquals(1, pager.getCurrentItem());
		detail.findViewById(R.id.main_car_koubei).performClick();
		assertEquals(2, pager.getCurrentItem());
		// the word of mouth on the car's series
		View koubei = TestUi.page(detail, "mBeiUiModel");
		TestUi.waitFor(() -> "油耗低，空间够用，保值率高。".equals(text(koubei, R.id.kou_bei_good)));
		// The word-of-mouth request asks for model 501.
		assertEquals("501", last("/api/ralvadex/HandlerKoubeiReport.ashx").get("modelid"));

		// share
		detail.findViewById(R.id.action_bar_right_btn_01).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The share text puts no space between the series and the year ("速腾2014款"), unlike the
		// title shown on the page.
		assertEquals(String.format(detail.getString(R.string.share_sms_body), "速腾2014款 1.6L 自动舒适型", "13.50"),
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// a pull reloads the car from the stand-in
		Cars.update(1001, Collections.singletonMap("price", "12.90"));
		// The finally block puts the price back even if the wait times out, so no other check sees
		// 12.90.
		try {
			// pull sends a synthetic down, drag and release gesture. The new price only appears if
			// the layout treats this as a refresh and reloads the car.
			pull((PullToRefreshLinearLayout) page.findViewById(R.id.ptr));
			TestUi.waitFor(() -> "12.90万".equals(text(page, R.id.car_detail_sell_price)));
		} finally {
			Cars.update(1001, Collections.singletonMap("price", "13.50"));
		}

		// another car shows its own
		Activity other = openDetail(1002);
		View otherPage = page(other);
		// Car 1002 has a private seller, so the contact button starts with the name followed by
		// "(个人)".
		TestUi.waitFor(() -> text(otherPage, R.id.car_detail_user_ta_btn).startsWith("李女士(个人)"));
		assertEquals("12.40万", text(otherPage, R.id.car_detail_sell_price));
		AdapterView<?> otherGallery = (AdapterView<?>) otherPage.findViewById(R.id.car_detail_gallery);
		assertEquals(Cars.images(Cars.get(1002)).size(), otherGallery.getAdapter().getCount());
		// Comparing the joined image lists shows the second screen did not reuse the first car's
		// gallery.
		assertNotEquals(join(gallery.getAdapter()), join(otherGallery.getAdapter()));
		// For this car the dealer row is hidden.
		assertEquals(View.GONE, otherPage.findViewById(R.id.car_detail_belongs_to_dealers_layout).getVisibility());
	}

	@Test
	public void callsOrTextsTheSeller() throws Exception {
		TestServer.start();
		Activity detail = openDetail(1002);
		View page = page(detail);
		Row car = Cars.get(1002);
		// Waiting until the button text holds the phone number shows the detail has loaded.
		TestUi.waitFor(() -> text(page, R.id.car_detail_user_ta_btn).contains(car.s("linkTel")));
		assertTrue(text(page, R.id.car_detail_user_ta_btn).startsWith(car.s("linkMan") + "(个人)"));

		page.findViewById(R.id.car_detail_user_ta_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog text is the link prompt string followed directly by the number.
		assertEquals(detail.getString(R.string.car_detail_phone_link_ta) + car.s("linkTel"), shown(dialog.findViewById(R.id.txt)));
		dialog.findViewById(R.id.phone).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + car.s("linkTel"), call.getDataString());

		page.findViewById(R.id.car_detail_user_ta_btn).performClick();
		// The button is clicked again because the call choice closed the first dialog. The latest
		// dialog is then the new one.
		ShadowDialog.getLatestDialog().findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + car.s("linkTel"), sms.getDataString());
		// The SMS body fills the car_detail_sms format with the title, registration date, mileage
		// and price, in that order.
		assertEquals(String.format(detail.getString(R.string.car_detail_sms), "速腾 2014款 1.6L 自动舒适型", car.s("registered"),
				car.s("mileage"), car.s("price")), sms.getStringExtra("sms_body"));
	}

	@Test
	public void keepsAFavouriteInTheTableUntilItIsTakenOff() throws Exception {
		TestServer.start();
		Activity detail = openDetail(1001);
		View page = page(detail);
		// The swap button becomes visible only once the 4S dealer's detail has loaded. Waiting for
		// it keeps the collect button from being read too early.
		TestUi.waitFor(() -> "4S店".equals(Cars.detail(Cars.get(1001)).get("VendorType"))
				&& page.findViewById(R.id.car_detail_change_car).getVisibility() == View.VISIBLE);
		assertEquals(detail.getString(R.string.collect), text(page, R.id.car_detail_collect_btn));

		page.findViewById(R.id.car_detail_collect_btn).performClick();
		assertEquals(detail.getString(R.string.has_collected), text(page, R.id.car_detail_collect_btn));
		// A single favourite row with price "13.50" shows that one click stores one row and no
		// duplicate.
		List<String> prices = favourites(detail, 1001);
		assertEquals(Collections.singletonList("13.50"), prices);

		page.findViewById(R.id.car_detail_collect_btn).performClick();
		assertEquals(detail.getString(R.string.collect), text(page, R.id.car_detail_collect_btn));
		assertTrue(favourites(detail, 1001).isEmpty());

		// kept when the car is opened again
		page.findViewById(R.id.car_detail_collect_btn).performClick();
		detail.finish();
		View again = page(openDetail(1001));
		assertEquals(detail.getString(R.string.has_collected), text(again, R.id.car_detail_collect_btn));
	}

	@Test
	public void valuesThisCarByItsTypeMonthAndMileage() throws Exception {
		TestServer.start();
		Activity detail = openDetail(1001);
		View page = page(detail);
		Map<String, Object> car = Cars.detail(Cars.get(1001));
		// The valuation text ends with "万" only after the estimate range has loaded.
		TestUi.waitFor(() -> text(page, R.id.car_detail_tcgj_tv).endsWith("万"));

		page.findViewById(R.id.car_detail_valuation_btn).performClick();
		Intent valuation = next(detail, ValuationDetailActivity.class);
		// The valuation request sends 50101 in c, "2019-05" in y and "5.2" in m.
		Map<String, String> sent = last("/CydeRixApp/NewEvaluatePrice.ashx");
		assertEquals("50101", sent.get("c"));
		assertEquals("2019-05", sent.get("y"));
		assertEquals("5.2", sent.get("m"));
		CarModel model = (CarModel) valuation.getSerializableExtra("carmodel");
		// The CarModel passed to the valuation screen holds the EvaPrice range as its purchase
		// money, and the listed price travels separately.
		assertEquals(car.get("EvaPrice"), model.getPurchaseMoney());
		assertEquals("13.50", valuation.getStringExtra("carmodel_price"));

		// Building ValuationDetailActivity from the captured intent checks that the receiving
		// screen shows the range it was given.
		Activity shown = Robolectric.buildActivity(ValuationDetailActivity.class, valuation).setup().get();
		assertEquals(car.get("EvaPrice") + "万", text(shown, R.id.valuation_txt));
	}

	@Test
	public void swapsMyCarForThisCarAtA4SDealerOnly() throws Exception {
		TestServer.start();
		Activity detail = openDetail(1001);
		View page = page(detail);
		TestUi.waitFor(() -> page.findViewById(R.id.car_detail_change_car).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.car_detail_change_car).performClick();
		Intent swap = next(detail, PrivilegeCarActivity.class);
		// The swap screen receives this car's CarModel (ucarid 1001) and the detail title as its
		// back label.
		assertEquals(1001, ((CarModel) swap.getSerializableExtra("car_model")).getUcarid());
		assertEquals(detail.getString(R.string.car_detail), swap.getStringExtra("up"));
		Activity apply = Robolectric.buildActivity(PrivilegeCarActivity.class, swap).setup().get();
		assertEquals("速腾 2014款 1.6L 自动舒适型", text(apply, R.id.privilege_car_name_value));

		// a car of a dealer that is no 4S店
		Row other = Cars.get(1010);
		// This first confirms that car 1010's dealer is not a 4S dealer, so the hidden button
		// below is caused by the vendor type.
		assertEquals("专业公司", Cars.detail(other).get("VendorType"));
		View otherPage = page(openDetail(1010));
		TestUi.waitFor(() -> Cars.detail(other).get("VendorName").equals(text(otherPage, R.id.car_detail_belongs_to_dealers)));
		// For the non-4S dealer the swap button stays GONE after the detail has loaded.
		assertEquals(View.GONE, otherPage.findViewById(R.id.car_detail_change_car).getVisibility());
	}

	/** The prices of the favourite rows of a car in the table. */
	private static List<String> favourites(Activity activity, int ucarid) {
		List<String> list = new ArrayList<String>();
		// This matches rows with car_table_type 3 and this ucarid. The try-with-resources closes
		// the cursor, and no match gives an empty list.
		try (Cursor c = activity.getContentResolver().query(CarItem.getContentUri(), null,
				"ucarid = ? and car_table_type = 3", new String[] { String.valueOf(ucarid) }, null)) {
			while (c.moveToNext()) {
				list.add(c.getString(c.getColumnIndex("purchase_money")));
			}
		}
		return list;
	}

	private static String shown(View view) {
		// The view must be a TextView. Any other view throws ClassCastException.
		return ((android.widget.TextView) view).getText().toString();
	}

	private static String join(Adapter adapter) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Items are separated by "|" with no leading separator. Items a, b and c give "a|b|c",
			// and an empty adapter gives "".
			sb.append(i > 0 ? "|" : "").append(adapter.getItem(i));
		}
		return sb.toString();
	}

	private static void pull(PullToRefreshLinearLayout view) {
		// All three events share one down time, so the layout sees a single gesture.
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y=10, moves to y=1000 after 50 ms and lifts there at 100 ms.
		// That is a 990-pixel downward drag.
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, 1000, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, 1000, 0));
	}
}
