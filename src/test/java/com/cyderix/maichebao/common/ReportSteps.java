package com.cyderix.maichebao.common;

import static com.cyderix.maichebao.TestUi.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestServer;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.ralvadex.netlib.model.CarModel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Cars;
import backend.Data;
import backend.Data.Row;

/**
 * The user's steps into the car detail's side screens, shared by their tests.
 */
class ReportSteps {

	/** Opens the detail of a car for sale, as a car list does, and waits until it has loaded. */
	static CarDetailMainActivity detail(int ucarId) {
		// The server must run before the screen is built, or its first requests go nowhere.
		TestServer.start();
		Row car = Cars.get(ucarId);
		// The car's type row is found through the car's carId and supplies id, series and name.
		Row type = Data.find("cartypes", "id", car.s("carId"));
		CarModel model = new CarModel();
		model.setUcarid(ucarId);
		model.setCarId(type.i("id"));
		model.setSerialid(type.i("serialId"));
		model.setCarName(type.s("name"));
		model.setPurchaseMoney(car.s("price"));
		// The car's dealer is passed as the model's user id.
		model.setUserId(car.i("dealerId"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailMainActivity.class)
				.putExtra(CarDetailMainActivity.CARMODEL, model).putExtra("up", "买车");
		CarDetailMainActivity screen = Robolectric.buildActivity(CarDetailMainActivity.class, intent).setup().get();
		// the colour comes with the full detail only
		TestUi.waitFor(() -> text(screen.getWindow().getDecorView(), R.id.car_detail_color).length() > 0);
		return screen;
	}

	/** Taps a view and waits for the screen the activity starts. */
	static Intent tap(Activity from, View view, Class<?> screen) {
		view.performClick();
		return next(from, screen);
	}

	/** The rows of a list past its headers, each as the texts of its visible text views joined by "|". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Header and footer rows are skipped; a null adapter gives an empty list, so a row-count
		// wait keeps waiting.
		for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			// A fresh view is built for every row, with no reuse of an old one.
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	static String texts(View v) {
		// A hidden view adds nothing, and neither do its children.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// Each text gets a trailing "|", so an empty text still adds one.
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		// A view that is neither text nor group adds "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}
}
