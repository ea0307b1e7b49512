/*
 * Follows car 1001 to its dealer: the viewing-place map, then the dealer screen. The dealer screen
 * loads through VendorDetail.ashx, calls after a confirm dialog, opens the map, and toggles the
 * favourite flag in the DealerItem table. The favourites helper counts favourite rows for a dealer
 * and is shared with CollectDealerInfoTest.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.DealerBaiduMapActivity;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.db.table.DealerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Cars;
import backend.Data;
import backend.Data.Row;

@RunWith(RobolectricTestRunner.class)
public class DealerInfoTest {

	@Test
	public void findsTheCarAndItsDealerCallsAndFavouritesIt() {
		// a 速腾 sold by a 4S dealer
		CarDetailMainActivity detail = detail(1001);
		View page = detail.getWindow().getDecorView();
		// The dealer name is filled asynchronously, and both layouts below depend on the loaded
		// detail.
		TestUi.waitFor(() -> text(page, R.id.car_detail_belongs_to_dealers).length() > 0);

		// The viewing-place map receives the address shown on the page and the city "北京".
		Intent place = tap(detail, page.findViewById(R.id.car_detail_see_car_place_layout), DealerBaiduMapActivity.class);
		assertEquals(text(page, R.id.car_detail_see_car_place), place.getStringExtra("address"));
		assertEquals("北京", place.getStringExtra("city_name"));
		// The map screen is only built from the intent, to show it starts with these extras.
		Robolectric.buildActivity(DealerBaiduMapActivity.class, place).setup();

		Intent intent = tap(detail, page.findViewById(R.id.car_detail_belongs_to_dealers_layout), DealerInfoActivity.class);
		assertEquals(2, intent.getIntExtra(DealerInfoActivity.ACTION_TYPE, 0));
		int vendor = Cars.get(1001).i("dealerId");
		// The dealer id passed on is the car's dealerId from the backend data.
		assertEquals(vendor, intent.getIntExtra(DealerInfoActivity.VENDOR_ID, 0));
		DealerInfoActivity dealer = Robolectric.buildActivity(DealerInfoActivity.class, intent).setup().get();
		View screen = dealer.getWindow().getDecorView();
		TestUi.waitFor(() -> text(screen, R.id.dealer_detail_full_name).length() > 0);
		// The detail request sends the dealer id as tvaid.
		assertEquals(String.valueOf(vendor), last("/taocheapp/VendorDetail.ashx").get("tvaid"));
		Row row = Data.find("dealers", "id", vendor);
		assertEquals(row.s("shortName"), text(screen, R.id.action_bar_center_title_txtview));
		assertEquals(row.s("fullName"), text(screen, R.id.dealer_detail_full_name));
		assertEquals("车源详情", text(screen, R.id.action_bar_left_btn_01));

		// call, after confirming the number
		dealer.findViewById(R.id.dealer_detail_call_phone).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The number is read from the confirm dialog's message, and the call must dial that same
		// text.
		String number = text(dialog.getWindow().getDecorView(), R.id.message);
		dialog.findViewById(R.id.button1).performClick();
		Intent call = shadowOf(dealer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());

		Intent map = tap(dealer, dealer.findViewById(R.id.dealer_detail_view_map), DealerBaiduMapActivity.class);
		// The map intent needs non-empty latitude and longitude strings as well as the address
		// shown.
		assertTrue(map.getStringExtra("maplat").length() > 0 && map.getStringExtra("maplng").length() > 0);
		assertEquals(text(screen, R.id.dealer_detail_shop_address), map.getStringExtra("address"));

		// favourite on, off and on again
		View favourite = dealer.findViewById(R.id.action_bar_right_btn);
		assertEquals(View.VISIBLE, favourite.getVisibility());
		favourite.performClick();
		// Each click flips the favourite and shows a matching toast. The table count follows: 1,
		// 0, then 1 again.
		assertEquals(dealer.getString(R.string.car_detail_store_success), toast());
		assertEquals(1, favourites(dealer, vendor));
		favourite.performClick();
		assertEquals(dealer.getString(R.string.car_detail_store_cancel), toast());
		assertEquals(0, favourites(dealer, vendor));
		favourite.performClick();
		assertEquals(1, favourites(dealer, vendor));
	}

	static int favourites(android.content.Context context, int vendorId) {
		// The id is concatenated into the selection. The result counts rows with is_favourite=1,
		// so a removed favourite gives 0.
		Cursor c = context.getContentResolver().query(DealerItem.getContentUri(), null,
				"is_favourite=1 and tva_id=" + vendorId, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
