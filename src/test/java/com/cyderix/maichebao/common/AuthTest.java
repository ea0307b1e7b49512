/*
 * Opens the detail of car 1001, taps its maker certification badge and then its platform
 * certification badge, and builds AuthActivity from each launched intent. For each screen it waits
 * for the certification text, then checks the Identification request's parameters and the fields
 * shown.
 */
package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.common.ReportSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.AuthActivity;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

	private static final String AUTH = "/CydeRixApp/Identification.ashx";

	@Test
	public void showsTheMakersAndTheMarketplacesCertification() {
		// a 速腾 certified by the maker and by the marketplace
		CarDetailMainActivity detail = detail(1001);
		// The decor view lets lookups reach every view in the window.
		View page = detail.getWindow().getDecorView();
		// The badge appears only after the detail loads, so the test waits before tapping it.
		TestUi.waitFor(() -> page.findViewById(R.id.audi_auth).getVisibility() == View.VISIBLE);

		Intent intent = tap(detail, page.findViewById(R.id.audi_auth), AuthActivity.class);
		AuthActivity maker = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
		View screen = maker.getWindow().getDecorView();
		TestUi.waitFor(() -> text(screen, R.id.auth_info).length() > 0);
		Map<String, String> asked = last(AUTH);
		assertEquals("1001", asked.get("dvtid"));
		// mainbrandid is sent as "5" for this car's maker certification.
		assertEquals("5", asked.get("mainbrandid"));
		assertEquals("大众授权经销商认证，车况透明。", text(screen, R.id.auth_info));
		assertTrue(text(screen, R.id.auth_what).endsWith("认证编号：RZ1001"));
		assertTrue(text(screen, R.id.auth_content).startsWith("128项检测\n"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.auth_content_string).getVisibility());
		// The intro is the intent's title extra followed by 认证车源.
		assertEquals(intent.getStringExtra("title") + "认证车源", text(screen, R.id.auth_intro));

		intent = tap(detail, page.findViewById(R.id.cyderix_auth), AuthActivity.class);
		AuthActivity own = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
		View screen2 = own.getWindow().getDecorView();
		TestUi.waitFor(() -> text(screen2, R.id.auth_info).length() > 0);
		// For the platform's own certification the request sends dvtid "0" instead of the car id.
		assertEquals("0", last(AUTH).get("dvtid"));
		assertEquals("平台检测师对车辆进行全面检测，并对检测结果负责。", text(screen2, R.id.auth_info));
	}
}
