/*
 * Follows a dealer from the dealer list to its appraisers. The detail row starts the appraiser
 * list with the dealer id, and that screen asks the api path for the first page of the dealer's
 * appraisers. Each row's call and SMS buttons show a confirmation dialog with the phone number,
 * and confirming starts the call or SMS intent.
 */
package com.cyderix.maichebao.newsellcar;

import static com.cyderix.maichebao.TestUi.*;
import static com.cyderix.maichebao.newsellcar.DealerSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerAppraiserListActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DealerAppraisersTest {

	@Test
	public void listsTheAppraisersToCallAndText() {
		NewSellCarDealerActivity list = openDealers();
		SellCarDealerDetailActivity detail = openDealer(list, dealerList(list), 301);
		detail.findViewById(R.id.sell_car_dealer_answer_layout).performClick();
		Intent intent = next(detail, SellCarDealerAppraiserListActivity.class);
		assertEquals(301, intent.getIntExtra("dealer_id", 0));
		SellCarDealerAppraiserListActivity screen = Robolectric.buildActivity(SellCarDealerAppraiserListActivity.class, intent)
				.setup().get();
		ListView appraisers = dealerList(screen);
		// The rows are read only after all three have arrived.
		TestUi.waitFor(() -> rows(appraisers) == 3);
		// The request names its method and the dealer id, and its pageindex starts at 1.
		Map<String, String> asked = last("/webapi/api.ashx");
		assertEquals("bit.tcappraiser", asked.get("method"));
		assertEquals("301", asked.get("dealerid"));
		assertEquals("1", asked.get("pageindex"));

		// getView is called on adapter position 1 directly, with no header offset added.
		View row = appraisers.getAdapter().getView(1, null, appraisers);
		assertEquals("张建", text(row, R.id.dealer_appraiser_name));
		assertEquals("擅长技能 : 二手车评估师，擅长德系、日系轿车",
				text(row, R.id.dealer_appraiser_introduce));

		row.findViewById(R.id.dealer_appraiser_call_phone).performClick();
		// The number must appear in the dialog, and confirming it starts the call intent checked
		// below.
		confirm("13910130101");
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13910130101", call.getDataString());

		row.findViewById(R.id.dealer_appraiser_sms).performClick();
		confirm("13910130101");
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13910130101", sms.getDataString());
	}

	/**
	 * Checks the message of the latest dialog and taps its button1, which here starts the call or
	 * SMS intent.
	 */
	private static void confirm(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, message(dialog));
		dialog.findViewById(R.id.button1).performClick();
	}
}
