/*
 * Checks the rows of the settings tab: feedback, share, about and update. Each test builds the
 * home screen with TestServer running, idles it and switches to the settings tab. It then taps one
 * row and inspects either the intent the activity started or the latest toast. Mail and share go
 * through a chooser, so the real intent is taken out of its EXTRA_INTENT.
 */
package com.cyderix.maichebao.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.more.ui.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingMainUiModelTest {

	/**
	 * The home screen, built fresh before every test and already on the settings tab.
	 */
	private MainActivity mActivity;

	@Before
	public void setUp() {
		TestServer.start();
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestUi.idle();
		// After this click the settings rows are found through the home activity, so every test
		// starts from the settings page.
		mActivity.findViewById(R.id.more_rb).performClick();
	}

	@Test
	public void feedbackOpensAMailToTheTeam() {
		mActivity.findViewById(R.id.setting_feedback).performClick();
		// The feedback intent is wrapped in a chooser. The SENDTO intent inside carries the mail
		// address and the subject.
		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:feedback@carmarket.example", intent.getDataString());
		assertEquals("意见反馈", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsTheAppsShareText() {
		mActivity.findViewById(R.id.setting_share).performClick();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(mActivity.getString(R.string.share_cyderix), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsTheAppAndItsVersion() {
		mActivity.findViewById(R.id.setting_about).performClick();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		String text = ((TextView) about.findViewById(R.id.about_version)).getText().toString();
		// Only the start of the version text is compared with the app name, so whatever follows it
		// is not checked.
		assertTrue(text, text.startsWith(about.getString(R.string.app_name)));
	}

	@Test
	public void checkingForUpdatesSaysTheAppIsUpToDate() {
		mActivity.findViewById(R.id.setting_update).performClick();
		// Idled so the queued work of the update check has run before the latest toast is read.
		TestUi.idle();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}
}
