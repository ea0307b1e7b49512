package com.cyderix.maichebao.chanagecar;

import static com.cyderix.maichebao.TestUi.*;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.EditText;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.ui.VendorListActivity;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.common.ui.CarTypeActivity;
import com.ralvadex.netlib.model.VendorModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The user's steps on the car-replacement screens, shared by their tests.
 */
class ChangeCarTestSteps {

	/** The labels of the list's rows, headers left out. */
	static List<String> rows(AbsListView list, Function<Object, String> label) {
		List<String> out = new ArrayList<String>();
		// A list whose adapter is not set yet gives an empty result instead of throwing, so
		// waitFor can poll it.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// Header positions usually carry a null item and are dropped, as is any row whose
			// label is null.
			String s = item == null ? null : label.apply(item);
			if (s != null) {
				out.add(s);
			}
		}
		return out;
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
			// After the tap, the commit button must be pressed before the form receives the
			// dealer.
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
		// Month 5 shows as 2013-06 on the form, because the picker counts months from 0.
		pickDate(apply, R.id.change_car_on_license_plate_date_layout, 2013, 5);
		((EditText) apply.findViewById(R.id.change_car_mileage_value)).setText("42000");
		((EditText) apply.findViewById(R.id.change_car_user_name_value)).setText("王明");
		((EditText) apply.findViewById(R.id.change_car_contact_phone_value)).setText(phone);
	}

	/** Sends the form and waits for the dialog that tells it went through. */
	static Dialog send(Activity apply) {
		// This is the same button that validates the form. With an incomplete form a toast appears
		// and no dialog, so callers fill a valid phone first.
		apply.findViewById(R.id.action_bar_right_btn).performClick();
		return dialog();
	}

	/** One column of the rows of a table that match where. */
	static List<String> stored(Activity activity, Uri table, String where, String column) {
		List<String> out = new ArrayList<String>();
		// Sorting by _id keeps rows in insertion order for list comparisons. The try block closes
		// the cursor.
		try (Cursor c = activity.getContentResolver().query(table, null, where, null, "_id")) {
			while (c.moveToNext()) {
				// The column must exist in the table, because getColumnIndex gives -1 for an
				// unknown name.
				out.add(c.getString(c.getColumnIndex(column)));
			}
		}
		return out;
	}
}
