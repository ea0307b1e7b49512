/*
 * Opens dealer 301 from the dealer list and checks its profile: the fields filled from its data,
 * the introduction that expands on "more", a phone call started only from the confirm dialog, the
 * map screen started with the dealer's address and coordinates, and the favourite toggle.
 * Robolectric only records the screens the profile starts, so each is read from its intent, and
 * the map screen is built by hand from that intent. The favourite is checked through the content
 * provider rather than the UI, which shows that each tap writes or removes a stored row.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.RatingBar;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.DealerBaiduMapActivity;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DealerProfileTest {

	@Test
	public void showsCallsMapsAndFavouritesADealer() {
		NewSellCarDealerActivity list = openDealers();
		// The list is loaded first, so the tap on dealer 301's row builds the detail intent from
		// the loaded data.
		SellCarDealerDetailActivity detail = openDealer(list, dealerList(list), 301);

		assertEquals("北京精诚二手车经营有限公司(专业公司)", text(detail, R.id.dealer_name));
		// A rating of 4.5 shows both in the stars and as the score text; the 0.01 delta absorbs
		// float rounding.
		assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.ratingbar2)).getRating(), 0.01);
		assertEquals("4.5分", text(detail, R.id.dealer_comment_count));
		assertEquals("用户评价(3)", text(detail, R.id.sell_car_dealer_answer));
		assertEquals("各品牌", text(detail, R.id.sell_car_brand));
		assertEquals("在售36辆", text(detail, R.id.sell_car_statistics_saleing));
		assertEquals("已售120辆", text(detail, R.id.sell_car_statistics_saled));
		assertEquals("北京市朝阳区北四环东路108号", text(detail, R.id.sell_car_dealer_address));
		// a used-car company swaps cars but takes no new-car trade-in
		assertEquals(View.GONE, detail.findViewById(R.id.sell_car_dealer_change_new_car_layout).getVisibility());
		// Dealer 301 hides the new-car trade-in entry and shows the old-car one; dealer 302 in the
		// trade-in test shows the reverse.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.sell_car_dealer_change_old_car_layout).getVisibility());

		// the introduction's "more"
		assertEquals(View.GONE, detail.findViewById(R.id.sell_car_introduction).getVisibility());
		// The introduction stays hidden until its "more" control is tapped, and then it shows the
		// full text.
		detail.findViewById(R.id.sell_car_introduction_more).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.sell_car_introduction).getVisibility());
		assertTrue(text(detail, R.id.sell_car_introduction).startsWith("专业收购各品牌二手车"));

		// call, after the confirm dialog
		detail.findViewById(R.id.sell_car_dealer_phone_layout).performClick();
		// The confirm dialog shows the number before any call intent is started.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("4008101301", dialogText(dialog, R.id.message));
		// The call starts from the dialog's positive button and yields an ACTION_CALL intent whose
		// tel: URI carries the same number.
		dialog.findViewById(R.id.button1).performClick();
		Intent call = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008101301", call.getDataString());

		// the map with the dealer's place
		detail.findViewById(R.id.sell_car_dealer_address_layout).performClick();
		// The map screen is built from the recorded intent; the text read from its map view holds
		// the address on one line and the latitude and longitude on the next.
		Activity map = Robolectric.buildActivity(DealerBaiduMapActivity.class,
				next(detail, DealerBaiduMapActivity.class)).setup().get();
		assertEquals("北京北京市朝阳区北四环东路108号\n39.9928, 116.4102", text(map, R.id.bmapView));

		// favourite on, then off
		detail.findViewById(R.id.action_bar_right_btn_01).performClick();
		assertEquals("收藏成功", toast());
		// Each tap flips the favourite: the first stores one row of table type 1 for dealer 301
		// and the second removes it, so the count goes 1 then 0.
		assertEquals(1, favourites(detail, 301));
		detail.findViewById(R.id.action_bar_right_btn_01).performClick();
		assertEquals("已取消收藏", toast());
		assertEquals(0, favourites(detail, 301));
	}

	/**
	 * Counts the stored favourites for one dealer by querying rows whose table_type is 1 and whose
	 * dealer_id matches; the cursor is closed before the count is returned.
	 */
	private static int favourites(Activity activity, int dealerId) {
		Cursor c = activity.getContentResolver().query(SellCarYicheDealerItem.getContentUri(), null,
				"table_type = 1 and dealer_id = " + dealerId, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Reads the text of a TextView inside a dialog, such as the confirm dialog's message.
	 */
	private static String dialogText(Dialog dialog, int id) {
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}
}
