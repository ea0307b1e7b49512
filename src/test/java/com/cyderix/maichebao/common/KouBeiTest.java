/*
 * Checks word of mouth on a car series in two places. The first is the koubei page inside the car
 * detail for car 1001, loaded with model 501. The second is the stand-alone KouBeiActivity, opened
 * by BRAND_ID for series 201 and then for series 104, which has no reviews. Each screen's request
 * to KOUBEI is checked through its modelid, and its ListView rows are compared in order.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.KouBeiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KouBeiTest {

	/**
	 * This is the path every word-of-mouth request goes to. last(KOUBEI) reads the newest one.
	 */
	private static final String KOUBEI = "/api/ralvadex/HandlerKoubeiReport.ashx";

	@Test
	public void showsTheOwnersWordOnTheSeries() throws Exception {
		// the detail's page: strengths and weaknesses on top, impression first among the aspects
		CarDetailMainActivity detail = detail(1001);
		// The koubei tab must be selected before its page is looked up and loaded.
		detail.findViewById(R.id.main_car_koubei).performClick();
		View page = page(detail, "mBeiUiModel");
		ListView list = (ListView) page.findViewById(R.id.car_params_lv);
		TestUi.waitFor(() -> rows(list).size() > 0);
		assertEquals("501", last(KOUBEI).get("modelid"));
		assertEquals("油耗低，空间够用，保值率高。", text(page, R.id.kou_bei_good));
		assertEquals("隔音一般，后排中间地台凸起。", text(page, R.id.kou_bei_bad));
		// Each row reads aspect, text and a trailing empty field, joined by "|". "印象" comes first
		// and "综合" last.
		assertEquals(Arrays.asList("印象|省心耐用的家用车。|", "外观|中规中矩，耐看。|", "空间|后排腿部空间宽裕，后备箱规整。|",
				"动力|市区够用，高速超车略显吃力。|", "油耗|综合油耗7升左右。|", "综合|家用代步的稳妥之选。|"), rows(list));

		// J39: the stand-alone screen for a series, with its own title bar
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KouBeiActivity.class)
				.putExtra(KouBeiActivity.BRAND_ID, 201).putExtra("up", "车源详情");
		KouBeiActivity screen = Robolectric.buildActivity(KouBeiActivity.class, intent).setup().get();
		ListView all = (ListView) screen.findViewById(R.id.car_params_lv);
		TestUi.waitFor(() -> rows(all).size() > 0);
		// The stand-alone screen sends BRAND_ID as modelid, here 201.
		assertEquals("201", last(KOUBEI).get("modelid"));
		assertEquals(Arrays.asList("印象|开着最有乐趣的车。|", "优点|操控好，驾驶乐趣足。|", "缺点|后排空间小，悬挂偏硬。|",
				"操控|指哪打哪，过弯稳。|", "安全|安全配置齐全。|"), rows(all));
		View bar = screen.findViewById(R.id.action_bar_center_title_txtview);
		// The title bar's parent is visible on this screen, unlike the page inside the detail.
		assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.car_params_index_more).getVisibility());
		assertEquals("用户口碑", text(screen.getWindow().getDecorView(), R.id.action_bar_center_title_txtview));
		assertEquals("车源详情", text(screen.getWindow().getDecorView(), R.id.action_bar_left_btn_01));
		// The back button on the left finishes the screen.
		screen.findViewById(R.id.action_bar_left_btn_01).performClick();
		assertEquals(true, screen.isFinishing());

		// a series nobody has reviewed shows the empty text
		intent.putExtra(KouBeiActivity.BRAND_ID, 104);
		KouBeiActivity none = Robolectric.buildActivity(KouBeiActivity.class, intent).setup().get();
		ListView empty = (ListView) none.findViewById(R.id.car_params_lv);
		// With no rows, the row count cannot show that the load finished, so the wait is for the
		// adapter instead.
		TestUi.waitFor(() -> empty.getAdapter() != null);
		assertEquals(0, rows(empty).size());
		assertEquals(View.VISIBLE, empty.getEmptyView().getVisibility());
	}
}
