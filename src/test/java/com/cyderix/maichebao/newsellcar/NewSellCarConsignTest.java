/*
 * Fills the consignment form opened through openMode 3 and checks the request it sends. A
 * seven-digit phone number is refused with the phone-error string and nothing is posted, even
 * though the city and dealer are still empty at that point. An 11-digit number, a city and a
 * dealer are then set. One submit shows the success dialog and posts the car id, mileage, name,
 * phone, city id and dealer id, and confirming the dialog finishes the form.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.sell.SellSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarConsignActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarConsignCityActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarConsignDealerActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.ralvadex.netlib.model.NewSellCarConsignCity;
import com.ralvadex.netlib.model.NewSellCarConsignDealerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewSellCarConsignTest {

	/**
	 * This is the path of the consignment request; its recorded requests show what the submit
	 * sent.
	 */
	private static final String CONSIGN = "/maichebao/UcarDealer/InsertUcarSellCarConsignment.mcb";

	@Test
	public void consignsMyCarWithTheChosenDealer() {
		TestServer.start();
		Activity consign = openMode(3, NewSellCarConsignActivity.class);
		// Idling the main looper for 100 ms lets delayed work run, so the start of the guide
		// screen is recorded before it is checked.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		next(consign, SellCarFlowActivity.class);

		pickModel(consign, R.id.change_car_my_car_name_layout, "大众", "速腾", "1.6L 自动舒适型");
		// The picked model shows as series name plus type, and its car id, 50101, is later sent as
		// CarID.
		assertEquals("速腾 1.6L 自动舒适型", text(consign, R.id.change_car_my_car_name_value));
		((EditText) consign.findViewById(R.id.change_car_mileage_value)).setText("36000");
		((EditText) consign.findViewById(R.id.change_car_user_name_value)).setText("周洋");

		// a phone number too short is refused before anything is sent
		((EditText) consign.findViewById(R.id.change_car_contact_phone_value)).setText("1390013");
		int sent = TestServer.received(CONSIGN).size();
		consign.findViewById(R.id.new_sell_car_consign_commit).performClick();
		// The phone-error string is the one shown, so the phone check runs before the still-empty
		// city and dealer are checked, and the unchanged count shows that nothing was posted.
		assertEquals(consign.getString(R.string.change_car_warn_must_your_contact_phone_error), toast());
		assertEquals(sent, TestServer.received(CONSIGN).size());
		((EditText) consign.findViewById(R.id.change_car_contact_phone_value)).setText("13900139001");

		// City rows are matched by the NewSellCarConsignCity name rather than by position.
		pick(consign, R.id.change_car_city_layout, NewSellCarConsignCityActivity.class, city -> tapRow(
				city.findViewById(R.id.main_listview_line), o -> ((NewSellCarConsignCity) o).getCityName(), "上海"));
		assertEquals("上海", text(consign, R.id.change_car_city_value));
		// The dealer list for the chosen city is searched by dealer name, and the picked dealer is
		// later sent as EpID 7302.
		pick(consign, R.id.change_car_dealer_layout, NewSellCarConsignDealerActivity.class, dealer -> tapRow(
				dealer.findViewById(R.id.main_listview_line), o -> ((NewSellCarConsignDealerModel) o).getDealerName(), "上海宝山二手车寄售部"));
		assertEquals("上海宝山二手车寄售部", text(consign, R.id.change_car_dealer_value));

		consign.findViewById(R.id.new_sell_car_consign_commit).performClick();
		Dialog done = dialog();
		assertEquals(consign.getString(R.string.change_car_success), message(done));
		// The picked city is sent as CityID 2501 beside the car, mileage and contact fields typed
		// above.
		Map<String, String> order = last(CONSIGN);
		assertEquals("50101", order.get("CarID"));
		assertEquals("36000", order.get("Mileage"));
		assertEquals("周洋", order.get("UserName"));
		assertEquals("13900139001", order.get("Mobile"));
		assertEquals("2501", order.get("CityID"));
		assertEquals("7302", order.get("EpID"));
		done.findViewById(R.id.button1).performClick();
		assertTrue(consign.isFinishing());
	}
}
