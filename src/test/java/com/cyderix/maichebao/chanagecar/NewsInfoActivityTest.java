/*
 * Opens offer 2 on NewsInfoActivity and checks the NewsInfo request and the HTML the WebView
 * loads. It turns the favourite on, off and on again, checking the toast and the NewsItem rows. It
 * then shows that a stored favourite reopens without a new request, follows the contact-dealer
 * link to DealerInfoActivity, and checks the NewsModel that the apply button hands to
 * ApplyActivity. offer() builds the launch intent that the other change-car tests reuse.
 */
package com.cyderix.maichebao.chanagecar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.chanagecar.ChangeCarTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.db.table.NewsItem;
import com.ralvadex.netlib.model.NewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewsInfoActivityTest {

	private static final String PATH = "/taocheapp/NewsInfo.ashx";

	/**
	 * The extra keys are written exactly as NewsInfoActivity reads them; left_title becomes the
	 * left action-bar label, as checked below.
	 */
	static Intent offer(int newsId) {
		return new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("car_serials_id", 101)
				.putExtra("news_info_id", newsId).putExtra("car_serails_name", "奥迪A4L").putExtra("left_title", "换新车");
	}

	/**
	 * Reads the HTML last passed to loadDataWithBaseURL through Robolectric's WebView shadow,
	 * since nothing is rendered.
	 */
	private static String page(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.change_car_content)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void readsAnOfferKeepsItAsFavouriteAndLeadsToItsDealer() {
		TestServer.start();
		Activity news = Robolectric.buildActivity(NewsInfoActivity.class, offer(2)).setup().get();
		TestUi.waitFor(() -> news.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		// The newsid parameter comes from the intent's news_info_id.
		assertEquals("2", last(PATH).get("newsid"));
		assertEquals("换新车", text(news, R.id.action_bar_left_btn_01));
		String html = page(news);
		assertTrue(html, html.contains("<h1>奥迪A4L 2.0TFSI 置换再享保险礼包</h1>"));
		assertTrue(html, html.contains("<p>置换购买2.0TFSI车型，加送首年商业险。</p>"));
		assertTrue(html, html.contains("<span>本站编辑</span><span>2015-03-14</span>"));

		// favourite on, off, and on again
		news.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals(news.getString(R.string.car_detail_store_success), toast());
		// A favourite is stored as a NewsItem row with news_type=0 and its news_id.
		assertEquals(Arrays.asList("奥迪A4L 2.0TFSI 置换再享保险礼包"), stored(news, NewsItem.getContentUri(), "news_type=0 and news_id=2", "title"));
		news.findViewById(R.id.action_bar_right_btn).performClick();
		assertEquals(news.getString(R.string.car_detail_store_cancel), toast());
		assertEquals(Collections.emptyList(), stored(news, NewsItem.getContentUri(), "news_type=0", "title"));
		// The third tap leaves the offer a favourite, which the reopen check below depends on.
		news.findViewById(R.id.action_bar_right_btn).performClick();

		// a favourite opens from the phone, without asking the server again
		int asked = TestServer.received(PATH).size();
		Activity again = Robolectric.buildActivity(NewsInfoActivity.class, offer(2)).setup().get();
		assertTrue(page(again).contains("<p>置换购买2.0TFSI车型，加送首年商业险。</p>"));
		assertEquals(asked, TestServer.received(PATH).size());

		// the dealer of the offer
		news.findViewById(R.id.change_car_newsinfo_contact_dealer).performClick();
		Intent dealerIntent = next(news, DealerInfoActivity.class);
		assertEquals(1013, dealerIntent.getIntExtra("vendor_id", 0));
		Activity dealer = Robolectric.buildActivity(DealerInfoActivity.class, dealerIntent).setup().get();
		// Dealer details arrive asynchronously, so the test waits for the full name before
		// checking it.
		TestUi.waitFor(() -> text(dealer, R.id.dealer_detail_full_name).length() > 0);
		assertEquals("北京燕英奥迪汽车销售服务有限公司", text(dealer, R.id.dealer_detail_full_name));

		// apply for it
		news.findViewById(R.id.change_car_newsinfo_apply).performClick();
		// The whole offer is passed as a serialised NewsModel; its tvaId matches the dealer id
		// above, and its series matches the extras of offer().
		NewsModel model = (NewsModel) next(news, ApplyActivity.class).getSerializableExtra("news_info");
		assertEquals(1013, model.getTvaId());
		assertEquals(101, model.getCarSerialsId());
		assertEquals("奥迪A4L", model.getCarSerailsName());
	}
}
