package com.cyderix.maichebao.chanagecar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.chanagecar.ui.VendorListActivity;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.common.ui.CarTypeActivity;
import com.ralvadex.netlib.model.VendorModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The user's steps on the car-replacement screens, shared by their tests.
 */
class ChangeCarTestSteps {

	/** Waits for a row whose label is text, then taps it. */
	static void tapRow(AbsListView list, Function<Object, String> label, String text) {
		TestUi.waitFor(() -> row(list, label, text) >= 0);
		int position = row(list, label, text);
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	/** The labels of the list's rows, headers left out. */
	static List<String> rows(AbsListView list, Function<Object, String> label) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			String s = item == null ? null : label.apply(item);
			if (s != null) {
				out.add(s);
			}
		}
		return out;
	}

	private static int row(AbsListView list, Function<Object, String> label, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item != null && text.equals(label.apply(item))) {
				return i;
			}
		}
		return -1;
	}

	/** A column of the table rows a list shows. */
	static Function<Object, String> column(String name) {
		return o -> {
			try {
				java.lang.reflect.Method get = o.getClass().getMethod("getString", String.class);
				get.setAccessible(true);
				return (String) get.invoke(o, name);
			} catch (Exception e) {
				return null;
			}
		};
	}

	/** Opens the picker behind a row of the form, lets choose pick, and hands the result back. */
	static void pick(Activity form, int row, Class<? extends Activity> screen, Consumer<Activity> choose) {
		form.findViewById(row).performClick();
		Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
		choose.accept(picker);
		TestUi.waitFor(() -> picker.isFinishing());
		shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Picks the new car on the apply form. */
	static void pickNewCar(Activity apply, String carType) {
		pick(apply, R.id.change_car_name_layout, CarTypeActivity.class,
				picker -> tapRow(picker.findViewById(R.id.cartype_selected_list), column("car_type_name"), carType));
	}

	/** Picks a dealer of the new car on the apply form of a maker's offer. */
	static void pickDealer(Activity apply, String dealer) {
		pick(apply, R.id.change_car_dealer_layout, VendorListActivity.class, picker -> {
			tapRow(picker.findViewById(R.id.main_listview), o -> ((VendorModel) o).getVendorShortName(), dealer);
			picker.findViewById(R.id.new_sell_car_vendor_commit).performClick();
		});
	}

	/** Fills in my car, its month, mileage, name and phone. */
	static void fillMyCar(Activity apply, String phone) {
		pick(apply, R.id.change_car_my_car_name_layout, BrandSelectedActivity.class, picker -> {
			tapRow(picker.findViewById(R.id.brand_selected_list), column("master_brand_name"), "奥迪");
			tapRow(picker.findViewById(R.id.brand_car_serials_listview), column("car_serials_name"), "奥迪A4L");
			tapRow(picker.findViewById(R.id.brand_car_tye_listview), column("car_type_name"), "1.8TFSI 手动舒适型");
		});
		apply.findViewById(R.id.change_car_on_license_plate_date_layout).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2013, 5, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUi.idle();
		((EditText) apply.findViewById(R.id.change_car_mileage_value)).setText("42000");
		((EditText) apply.findViewById(R.id.change_car_user_name_value)).setText("王明");
		((EditText) apply.findViewById(R.id.change_car_contact_phone_value)).setText(phone);
	}

	/** Sends the form and waits for the dialog that tells it went through. */
	static Dialog send(Activity apply) {
		apply.findViewById(R.id.action_bar_right_btn).performClick();
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for the screen the activity starts next. */
	static Intent started(Activity from, Class<?> screen) {
		TestUi.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, which the app shows in a view of its own. */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** One column of the rows of a table that match where. */
	static List<String> stored(Activity activity, Uri table, String where, String column) {
		List<String> out = new ArrayList<String>();
		try (Cursor c = activity.getContentResolver().query(table, null, where, null, "_id")) {
			while (c.moveToNext()) {
				out.add(c.getString(c.getColumnIndex(column)));
			}
		}
		return out;
	}

	static Map<String, String> last(List<Map<String, String>> received) {
		return received.get(received.size() - 1);
	}
}
