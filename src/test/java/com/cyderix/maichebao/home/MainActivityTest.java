/*
 * Checks the home screen: its tabs, logging in and out from the personal centre, choosing the city
 * from a location fix, and the prompt shown on back. Each test starts TestServer first, builds
 * MainActivity through its whole lifecycle, and then idles the UI so the work queued at start has
 * run. Screens started for a result are built on their own, and their result is passed back by
 * hand with receiveResult.
 */
package com.cyderix.maichebao.home;

import static com.cyderix.maichebao.TestUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.SharedPreferencesUtil;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.more.ui.LoginManagerActivity;
import com.cyderix.maichebao.widget.ForbidDragViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		// Started before each test, so the home screen's start-up requests have a server to answer
		// them.
		TestServer.start();
	}

	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the tasks queued while the activity started, so the pages are filled before a test
		// reads them.
		TestUi.idle();
		return activity;
	}

	@Test
	public void eachTabShowsItsPage() {
		MainActivity activity = start();
		ForbidDragViewPager pager = (ForbidDragViewPager) activity.findViewById(R.id.tabpager);
		View screen = activity.getWindow().getDecorView();
		// A canvas the size of the window. Drawing the window into it lets the views work out
		// scroll frames as they would on a real screen.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		int[] tabs = { R.id.valuation_rb, R.id.sell_rb, R.id.more_rb, R.id.buy_rb };
		// Read with the same index i as tabs and titles, so the three arrays must stay in step.
		int[] pages = { 1, 2, 3, 0 };
		String[] titles = { "估价", "个人中心", "设置", "卖车" };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			// the pager scrolls as the screen draws frames
			for (int f = 0; f < 60; f++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				screen.draw(canvas);
			}
			assertEquals(pages[i], pager.getCurrentItem());
			View page = null;
			// The shown page is the child whose left edge equals the pager's scroll offset. If no
			// child matches, page stays null and the title lookup below fails.
			for (int c = 0; c < pager.getChildCount(); c++) {
				if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
					page = pager.getChildAt(c);
				}
			}
			assertEquals(titles[i], text(page, R.id.action_bar_center_title_txtview));
		}
	}

	@Test
	public void logInFromThePersonalCentreShowsTheUserAndLogOutClearsIt() {
		MainActivity activity = start();
		activity.findViewById(R.id.sell_rb).performClick();
		activity.findViewById(R.id.relative_accout_manager).performClick();
		// The row starts login for a result, so the intent comes from the started-for-result
		// queue. The same intent is used again below when the result is passed back.
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(LoginManagerActivity.class.getName(), login.getComponent().getClassName());

		LoginManagerActivity loginActivity = Robolectric.buildActivity(LoginManagerActivity.class, login).setup().get();
		((EditText) loginActivity.findViewById(R.id.more_manager_user)).setText("张三");
		// no password: refused
		loginActivity.findViewById(R.id.more_manager_login).performClick();
		// An empty password is refused with a toast, and the login screen stays open.
		assertEquals("请输入密码", toast());
		assertFalse(loginActivity.isFinishing());

		((EditText) loginActivity.findViewById(R.id.more_manager_pass)).setText("secret");
		loginActivity.findViewById(R.id.more_manager_login).performClick();
		TestUi.waitFor(() -> loginActivity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
		// The one accepted attempt sends exactly one request to the login path.
		assertEquals(1, TestServer.received("/webapi/user.ashx").size());

		// Passing the result back by hand, with no data intent, makes the home screen show the
		// typed user name in the account row.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals("张三", text(activity, R.id.text_myaccout));

		// with a token the same row logs out
		activity.findViewById(R.id.relative_accout_manager).performClick();
		// Once logged in, the same row opens a confirmation dialog instead of the login screen.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出当前账号吗？", message(dialog));
		// Tapping button1 logs the user out: the account text becomes empty, and the row starts
		// the login screen again.
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("", text(activity, R.id.text_myaccout));
		activity.findViewById(R.id.relative_accout_manager).performClick();
		assertEquals(LoginManagerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void aNetworkFixSetsTheBuyCarCity() {
		// The location fix comes from these system properties, which the activity reads during
		// start(). They are cleared in finally so that no later test sees them.
		System.setProperty("location.province", "广东省");
		System.setProperty("location.city", "广州市");
		try {
			start();
		} finally {
			System.clearProperty("location.province");
			System.clearProperty("location.city");
		}
		// The located city ends up in the application's buy-car city map as a shorter name and an
		// id, read back after start() returns.
		assertEquals("广州", CyderixApplication.getInstance().getBuyCarCityMap().get(SharedPreferencesUtil.BUYCAR_CITYNAME));
		assertEquals("601", CyderixApplication.getInstance().getBuyCarCityMap().get(SharedPreferencesUtil.BUYCAR_CITYID));
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity activity = start();
		// A back key-down opens the exit prompt instead of finishing the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您确定要退出吗?", message(dialog));
		// button2 closes the prompt, and the activity keeps running.
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
