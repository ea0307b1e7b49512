/*
 * Checks the favourites screen end to end. It keeps two offers by tapping the favourite button on
 * their detail screens, then opens CollectCarActivity and reads its list rows. It opens one entry
 * and turns its favourite off there, and checks that the still-open list drops it. Finally it
 * deletes the last entry through edit mode and checks the NewsItem table, the list and the edit
 * button. The steps share the favourites stored through the app's content provider, so their order
 * matters.
 */
package com.cyderix.maichebao.chanagecar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.chanagecar.ChangeCarTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.CollectCarActivity;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.db.table.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollectCarActivityTest {

	/**
	 * Waits until the loading layout is gone before tapping the right action-bar button, so the
	 * tap happens on a loaded offer; the same tap stores a favourite in NewsInfoActivityTest.
	 */
	private static void keep(int newsId) {
		Activity news = Robolectric.buildActivity(NewsInfoActivity.class, NewsInfoActivityTest.offer(newsId)).setup().get();
		TestUi.waitFor(() -> news.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		news.findViewById(R.id.action_bar_right_btn).performClick();
	}

	@Test
	public void listsOpensAndDeletesFavouriteOffers() {
		TestServer.start();
		keep(1);
		keep(2);
		Activity kept = Robolectric.buildActivity(CollectCarActivity.class).setup().get();
		AbsListView list = kept.findViewById(R.id.main_listview_line);
		assertEquals(kept.getString(R.string.change_news_collect), text(kept, R.id.action_bar_center_title_txtview));
		// Offer 2 is listed first, even though offer 1 was kept first.
		assertEquals(Arrays.asList("奥迪A4L 2.0TFSI 置换再享保险礼包", "奥迪A4L置换补贴最高2万元"), rows(list, column("title")));

		tapRow(list, column("title"), "奥迪A4L置换补贴最高2万元");
		Intent open = next(kept, NewsInfoActivity.class);
		// The tapped title belongs to offer 1, so the screen must launch the detail with
		// news_info_id 1.
		assertEquals(1, open.getIntExtra("news_info_id", 0));
		Activity news = Robolectric.buildActivity(NewsInfoActivity.class, open).setup().get();
		String html = Shadows.shadowOf((WebView) news.findViewById(R.id.change_car_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<p>到店评估旧车，当天可签约。</p>"));

		// no longer a favourite there, so no longer here
		news.findViewById(R.id.action_bar_right_btn).performClick();
		// Lets queued work run so the already-open favourites list can reload; the activity is not
		// rebuilt.
		TestUi.idle();
		assertEquals(Arrays.asList("奥迪A4L 2.0TFSI 置换再享保险礼包"), rows(list, column("title")));

		// The first tap enters edit mode; the second taps the same button again, which then
		// selects every row, so with one row left the delete label reads count 1.
		kept.findViewById(R.id.action_bar_right_btn).performClick();
		kept.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals(String.format(kept.getString(R.string.delete_count), 1), text(kept, R.id.delete));
		kept.findViewById(R.id.delete).performClick();
		TestUi.idle();
		// news_type=0 is the filter under which favourites are stored, as in NewsInfoActivityTest.
		assertEquals(Collections.emptyList(), stored(kept, NewsItem.getContentUri(), "news_type=0", "title"));
		assertEquals(Collections.emptyList(), rows(list, column("title")));
		assertEquals(View.GONE, kept.findViewById(R.id.action_bar_right_btn).getVisibility());
	}
}
