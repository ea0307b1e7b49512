package com.cyderix.maichebao.valuation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.ralvadex.netlib.model.BrandSelectedModel;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

	static final String PATH = "/CydeRixApp/NewEvaluatePrice.ashx";

	/** Picks a car type through the brand screen, as its result comes back. */
	static void pickModel(Activity main, int serialId, String serialName, int carTypeId, String carTypeName) {
		main.findViewById(R.id.valuation_car_selected_brand).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).getNextStartedActivity();
		assertEquals(BrandSelectedActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(2, pick.getIntExtra("request_id", 0));
		BrandSelectedModel model = new BrandSelectedModel(1, serialId, carTypeId);
		model.setSerialsNmae(serialName);
		model.setCarTypeName(carTypeName);
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("brand_selected_model", model));
	}

	/** Picks the registration month, monthsAgo months before now, in the date dialog. */
	static String pickMonth(Activity main, int monthsAgo) {
		main.findViewById(R.id.valuation_car_on_the_car_year).performClick();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, -monthsAgo);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.idle();
		return String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	static void typeMileage(Activity main, String km) {
		((EditText) main.findViewById(R.id.valuation_car_kilometer)).setText(km);
	}

	static void start(Activity main) {
		main.findViewById(R.id.valuation_car_tv).performClick();
	}

	/** Waits for the screen the activity starts next. */
	static Intent started(Activity from, Class<?> screen) {
		TestUi.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The valuation range that the stand-in gives for these inputs. */
	static String rangeFor(int carTypeId, String month, String km) throws Exception {
		URL url = new URL("http://appapi.carmarket.example" + PATH + "?c=" + carTypeId + "&y=" + month + "&m=" + km);
		try (InputStream in = url.openStream()) {
			Matcher m = Pattern.compile("\"Message\":\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			m.find();
			return m.group(1);
		}
	}
}
