/*
 * Sends two applications: one from a maker's offer form and one from a dealer's offer reached
 * through NewsInfoActivity. It then checks that MyApplyCarActivity lists them on its two pager
 * pages and that each entry opens the right screen. Both entries are deleted through edit mode,
 * and the NewsItem and ManufacturerItem tables are checked. The forms, the ORDER request and the
 * stored applications are all shared across the steps, so the order of the steps is fixed.
 */
package com.cyderix.maichebao.chanagecar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.chanagecar.ChangeCarTestSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.chanagecar.ui.MyApplyCarActivity;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.chanagecar.ui.PrivilegeManufacturerActivity;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.db.table.ManufacturerItem;
import com.cyderix.maichebao.db.table.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyApplyCarActivityTest {

	/** The list of the page at index of the pager (0 dealers, 1 makers). */
	private static AbsListView page(Activity activity, int index) {
		// Both pages use the same list id, so the lookup must start from the page view and not
		// from the activity, or it would always find the first page's list.
		View page = ((ViewGroup) activity.findViewById(R.id.tabpager)).getChildAt(index);
		return page.findViewById(R.id.main_listview_line);
	}

	@Test
	public void listsEditsAndDeletesMyApplications() {
		TestServer.start();
		// a maker's offer, then a dealer's offer, whose form keeps what I typed before
		Activity makerForm = ApplyActivityTest.makerApplyForm(201, "宝马3系");
		pickNewCar(makerForm, "320Li 时尚型");
		pickDealer(makerForm, "恒信宝马");
		fillMyCar(makerForm, "13800138000");
		send(makerForm);
		Activity news = Robolectric.buildActivity(NewsInfoActivity.class, NewsInfoActivityTest.offer(2)).setup().get();
		TestUi.waitFor(() -> news.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
		news.findViewById(R.id.change_car_newsinfo_apply).performClick();
		// next returns the intent the news screen launched, and that intent builds the dealer
		// form.
		Activity dealerForm = Robolectric.buildActivity(ApplyActivity.class, next(news, ApplyActivity.class)).setup().get();
		assertEquals("王明", text(dealerForm, R.id.change_car_user_name_value));
		// Only the new car is picked here; the rest of the form comes from what the maker form
		// saved.
		pickNewCar(dealerForm, "2.0TFSI 舒适型");
		send(dealerForm);
		// dealerid 1013 is the offer's dealer, the same id NewsInfoActivityTest finds as the
		// offer's tvaId; carname joins the series 奥迪A4L, a space and the picked type.
		assertEquals("1013", last(ApplyActivityTest.ORDER).get("dealerid"));
		assertEquals("奥迪A4L 2.0TFSI 舒适型", last(ApplyActivityTest.ORDER).get("carname"));

		Activity mine = Robolectric.buildActivity(MyApplyCarActivity.class).setup().get();
		// Pager index 0 holds dealer applications and index 1 holds maker applications.
		AbsListView dealers = page(mine, 0), makers = page(mine, 1);
		assertEquals(Arrays.asList("奥迪A4L 2.0TFSI 置换再享保险礼包"), rows(dealers, column("title")));
		assertEquals(Arrays.asList("宝马3系"), rows(makers, column("car_serials_name")));

		tapRow(dealers, column("title"), "奥迪A4L 2.0TFSI 置换再享保险礼包");
		assertEquals(2, next(mine, NewsInfoActivity.class).getIntExtra("news_info_id", 0));

		// the maker's offer, and from there its dealer
		mine.findViewById(R.id.change_car_manufacturer).performClick();
		// Maker rows are labelled by car_serials_name, not by title.
		tapRow(makers, column("car_serials_name"), "宝马3系");
		Intent makerIntent = next(mine, PrivilegeManufacturerActivity.class);
		Activity maker = Robolectric.buildActivity(PrivilegeManufacturerActivity.class, makerIntent).setup().get();
		assertEquals("置换宝马品牌车型补贴1万元", text(maker, R.id.change_car_same_brand_privilege));
		// The shown car name joins the series and the type picked on the maker form.
		assertEquals("宝马3系 320Li 时尚型", text(maker, R.id.change_car_name_value));
		assertEquals("恒信宝马", text(maker, R.id.change_car_vendor_value));
		maker.findViewById(R.id.change_car_vendor_layout).performClick();
		// The dealer 恒信宝马 picked on the form leads to vendor_id 1005.
		assertEquals(1005, next(maker, DealerInfoActivity.class).getIntExtra("vendor_id", 0));

		// edit: one row, then all that is left
		mine.findViewById(R.id.action_bar_right_btn).performClick();
		// In edit mode the right button's label changes to all_selected.
		assertEquals(mine.getString(R.string.all_selected), text(mine, R.id.action_bar_right_btn));
		// In edit mode a tap selects the row instead of opening it.
		tapRow(dealers, column("title"), "奥迪A4L 2.0TFSI 置换再享保险礼包");
		assertEquals(String.format(mine.getString(R.string.delete_count), 1), text(mine, R.id.delete));
		mine.findViewById(R.id.delete).performClick();
		TestUi.idle();
		assertEquals(Collections.emptyList(), stored(mine, NewsItem.getContentUri(), "news_type=1", "title"));
		assertEquals(Collections.emptyList(), rows(dealers, column("title")));
		// Deleting the selected dealer row leaves the maker page untouched.
		assertEquals(Arrays.asList("宝马3系"), rows(makers, column("car_serials_name")));

		// This tap on all_selected selects the one remaining maker row for the delete below.
		mine.findViewById(R.id.action_bar_right_btn).performClick();
		mine.findViewById(R.id.delete).performClick();
		TestUi.idle();
		assertEquals(Collections.emptyList(), stored(mine, ManufacturerItem.getContentUri(), null, "vendor_id"));
		// With both pages empty, the edit button hides.
		assertEquals(View.GONE, mine.findViewById(R.id.action_bar_right_btn).getVisibility());
	}
}
