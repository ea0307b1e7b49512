package com.cyderix.maichebao.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.TestUi;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The user's steps on the selling screens, shared by their tests.
 */
public class SellSteps {

	/** Opens one of the selling modes of the home screen's first tab. */
	public static <T extends Activity> T openMode(int row, Class<T> screen) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView modes = (ListView) main.findViewById(R.id.main_listview);
		modes.performItemClick(null, row, modes.getAdapter().getItemId(row));
		return Robolectric.buildActivity(screen, next(main, screen)).setup().get();
	}

	/** Waits for the screen the activity starts next. */
	public static Intent next(Activity from, Class<?> screen) {
		TestUi.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps a row of the screen that opens the picker, chooses there and hands the result back. */
	public static void pick(Activity from, int row, Class<? extends Activity> screen, java.util.function.Consumer<Activity> choose) {
		from.findViewById(row).performClick();
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
		choose.accept(picker);
		TestUi.waitFor(() -> picker.isFinishing());
		shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Picks a car type through brand, series and type. */
	public static void pickModel(Activity from, int row, String brand, String series, String type) {
		pick(from, row, BrandSelectedActivity.class, picker -> {
			tapRow(picker.findViewById(R.id.brand_selected_list), column("master_brand_name"), brand);
			tapRow(picker.findViewById(R.id.brand_car_serials_listview), column("car_serials_name"), series);
			tapRow(picker.findViewById(R.id.brand_car_tye_listview), column("car_type_name"), type);
		});
	}

	/** Waits for a row whose label is text, then taps it. */
	public static void tapRow(AbsListView list, Function<Object, String> label, String text) {
		TestUi.waitFor(() -> row(list, label, text) >= 0);
		int position = row(list, label, text);
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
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
	public static Function<Object, String> column(String name) {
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

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, which the app shows in a view of its own. */
	public static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Waits for a dialog with a message and gives it. */
	public static Dialog dialog() {
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		return ShadowDialog.getLatestDialog();
	}

	public static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	public static Map<String, String> last(List<Map<String, String>> received) {
		return received.get(received.size() - 1);
	}
}
