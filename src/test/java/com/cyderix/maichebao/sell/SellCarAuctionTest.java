/*
 * Checks the auction form, opened as the second selling mode of the home screen. It refuses to
 * submit without a car model. Once a model, a registration city, a name and a phone are filled in,
 * it sends one auction request carrying the picked ids and the contact. It closes when its success
 * dialog is confirmed.
 */
package com.cyderix.maichebao.sell;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.sell.SellSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.sell.ui.ProCityActivity;
import com.cyderix.maichebao.sell.ui.SellCarAuctionActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.ralvadex.netlib.model.ProCityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SellCarAuctionTest {

	private static final String AUCTION = "/CydeRixApp/AddPaiMaiInfo.ashx";

	@Test
	public void sendsTheAuctionRequestOfTheChosenCarAndCity() {
		TestServer.start();
		Activity auction = openMode(1, SellCarAuctionActivity.class);
		// the first visit shows the selling guide
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		next(auction, SellCarFlowActivity.class);

		// no car model yet
		int sent = TestServer.received(AUCTION).size();
		auction.findViewById(R.id.commit).performClick();
		assertEquals(auction.getString(R.string.no_car_name), toast());
		assertEquals(sent, TestServer.received(AUCTION).size());

		pickModel(auction, R.id.car_name_layout, "大众", "速腾", "1.6L 自动舒适型");
		assertEquals("速腾 1.6L 自动舒适型", text(auction, R.id.car_name));
		// The city screen's rows are ProCityModel items, so the row is matched by its city name.
		pick(auction, R.id.car_regis_address, ProCityActivity.class,
				city -> tapRow(city.findViewById(R.id.main_listview), o -> ((ProCityModel) o).getCityName(), "上海"));
		assertEquals("上海", text(auction, R.id.car_regis_address));
		((EditText) auction.findViewById(R.id.car_user_name)).setText("李强");
		((EditText) auction.findViewById(R.id.car_user_phone)).setText("13900139000");
		auction.findViewById(R.id.commit).performClick();

		Dialog done = dialog();
		assertEquals(auction.getString(R.string.sell_car_auction_commit_success), message(done));
		Map<String, String> request = last(AUCTION);
		// The request carries the ids of the picked city and car type rather than the names shown
		// on the form.
		assertEquals("2501", request.get("cityId"));
		assertEquals("50101", request.get("carId"));
		assertEquals("李强", request.get("username"));
		assertEquals("13900139000", request.get("phone"));
		done.findViewById(R.id.button1).performClick();
		// Confirming the success dialog closes the form.
		assertTrue(auction.isFinishing());
	}
}
