/*
 * Checks favourite dealers in the sell-car flow. Dealers 301, 302 and 306 are favourited from
 * their profiles. The main screen then opens CollectDealerActivity through the sell tab and the
 * my-collect entry. The list must show newest first, open SellCarDealerDetailActivity from a row,
 * and delete rows one at a time and all at once.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CollectDealerActivity;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectDealerTest {

	@Test
	public void listsOpensAndDeletesMyFavouriteDealers() {
		NewSellCarDealerActivity dealers = openDealers();
		for (int id : new int[] { 301, 302, 306 }) {
			// Each profile's favourite button is clicked once, so the order is 301, 302, 306.
			openDealer(dealers, dealerList(dealers), id).findViewById(R.id.action_bar_right_btn_01).performClick();
		}

		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.sell_rb).performClick();
		main.findViewById(R.id.relative_mycollect).performClick();
		// The collect screen is built from the intent the main screen started, so it sees the same
		// extras.
		Intent intent = next(main, CollectDealerActivity.class);
		CollectDealerActivity screen = Robolectric.buildActivity(CollectDealerActivity.class, intent).setup().get();
		assertEquals("个人中心", text(screen, R.id.action_bar_left_btn_01));
		ListView list = (ListView) screen.findViewById(R.id.main_listview);
		assertEquals(3, list.getCount());
		// the latest favourite first
		assertEquals(306, list.getAdapter().getItemId(0));

		// a row opens the profile, from the favourite
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		Intent open = next(screen, SellCarDealerDetailActivity.class);
		assertEquals(302, open.getIntExtra("dealerid", 0));
		// Opening from the favourites passes type 1 with the dealer id.
		assertEquals(1, open.getIntExtra("type", 0));
		SellCarDealerDetailActivity detail = Robolectric.buildActivity(SellCarDealerDetailActivity.class, open).setup().get();
		assertFalse(detail.isFinishing());
		assertEquals("北京中进众旺奥迪4S店(4S店)", text(detail, R.id.dealer_name));

		// edit: delete one
		screen.findViewById(R.id.action_bar_right_btn).performClick();
		// In edit mode the right button becomes "全选", select all.
		assertEquals("全选", text(screen, R.id.action_bar_right_btn));
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		assertEquals("删除(1)", text(screen, R.id.delete));
		screen.findViewById(R.id.delete).performClick();
		// Deleting row 1 (302) leaves 306 and 301 in that order.
		TestUi.waitFor(() -> list.getCount() == 2);
		assertEquals(306, list.getAdapter().getItemId(0));
		assertEquals(301, list.getAdapter().getItemId(1));

		// select all, delete the rest
		screen.findViewById(R.id.action_bar_right_btn).performClick();
		// The same button then selects every remaining row and changes to "取消全选". The delete count
		// becomes 2.
		assertEquals("取消全选", text(screen, R.id.action_bar_right_btn));
		assertEquals("删除(2)", text(screen, R.id.delete));
		screen.findViewById(R.id.delete).performClick();
		TestUi.waitFor(() -> list.getCount() == 0);
		// Once the list is empty, the edit button is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.action_bar_right_btn).getVisibility());
	}
}
