package com.cyderix.maichebao.valuation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.ralvadex.netlib.model.BrandSelectedModel;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user's steps on the valuation tab of the home screen, shared by the valuation tests.
 */
class ValuationTestSteps {

	/**
	 * Both the app's requests and rangeFor use this path, so TestServer.received(PATH) sees every
	 * valuation request.
	 */
	static final String PATH = "/CydeRixApp/NewEvaluatePrice.ashx";

	/** Picks a car type through the brand screen, as its result comes back. */
	static void pickModel(Activity main, int serialId, String serialName, int carTypeId, String carTypeName) {
		main.findViewById(R.id.valuation_car_selected_brand).performClick();
		// Only the Intent is taken; the brand screen is never built.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		// The same start also sits in the plain started-activity queue. Taking it here keeps it
		// out of later next() calls.
		shadowOf(main).getNextStartedActivity();
		assertEquals(BrandSelectedActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(2, pick.getIntExtra("request_id", 0));
		BrandSelectedModel model = new BrandSelectedModel(1, serialId, carTypeId);
		model.setSerialsNmae(serialName);
		model.setCarTypeName(carTypeName);
		// The picker's result is handed straight back, as if the brand screen had finished with
		// RESULT_OK.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("brand_selected_model", model));
	}

	/** Picks the registration month, monthsAgo months before now, in the date dialog. */
	static String pickMonth(Activity main, int monthsAgo) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, -monthsAgo);
		// pickDate is given the 0-based Calendar month, while the returned string is 1-based and
		// zero-padded: MONTH 2 gives "-03".
		TestUi.pickDate(main, R.id.valuation_car_on_the_car_year, c.get(Calendar.YEAR), c.get(Calendar.MONTH));
		return String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	static void typeMileage(Activity main, String km) {
		((EditText) main.findViewById(R.id.valuation_car_kilometer)).setText(km);
	}

	static void start(Activity main) {
		main.findViewById(R.id.valuation_car_tv).performClick();
	}

	/** The valuation range that the stand-in gives for these inputs. */
	static String rangeFor(int carTypeId, String month, String km) throws Exception {
		// Asks with the same c, y and m the app sends. The range, "low-high" in 万, is the first
		// "Message" string value in the reply.
		URL url = new URL("http://appapi.carmarket.example" + PATH + "?c=" + carTypeId + "&y=" + month + "&m=" + km);
		try (InputStream in = url.openStream()) {
			Matcher m = Pattern.compile("\"Message\":\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			m.find();
			return m.group(1);
		}
	}
}
