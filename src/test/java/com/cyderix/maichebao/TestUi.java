package com.cyderix.maichebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Drives the main looper for tests while the app's background calls to the backend stand-in run,
 * and takes the user's steps that the tests of several screens share.
 */
public class TestUi {

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is on the wall clock because background calls run in real time. The sleep
		// below gives them time between checks.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles before each check so results posted to the main thread are applied first.
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws AssertionError, which ends the loop.
				fail("timed out waiting on the main looper");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and returns without checking again, so the caller
				// may go on with the condition still false.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Waits for the screen the activity starts next. */
	public static Intent next(Activity from, Class<?> screen) {
		// peek leaves the intent queued. getNextStartedActivity then removes it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Taps a row of the screen that opens the picker, chooses there and hands the result back. */
	public static void pick(Activity from, int row, Class<? extends Activity> screen, Consumer<Activity> choose) {
		from.findViewById(row).performClick();
		// Removes the intent that was started for a result. This throws NullPointerException if
		// the click started nothing for a result.
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
		choose.accept(picker);
		// The picker must call finish. Its result code and data are read only after it does.
		waitFor(() -> picker.isFinishing());
		// Hands the result back with the original intent, so from's onActivityResult matches the
		// request.
		shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Waits for a row whose label is text, then taps it. */
	public static void tapRow(AbsListView list, Function<Object, String> label, String text) {
		waitFor(() -> row(list, label, text) >= 0);
		// Looked up again because waitFor only reports that a match exists.
		int position = row(list, label, text);
		// The view argument is null, so item listeners that use the view receive null.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	private static int row(AbsListView list, Function<Object, String> label, String text) {
		// The adapter is checked on each step. A null adapter means no rows and gives -1.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			// The first matching row wins, and later duplicates are never reached.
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
				// Uses a public getString(String) found by reflection. Items without one, or calls
				// that fail, give null, which never equals text.
				Method get = o.getClass().getMethod("getString", String.class);
				get.setAccessible(true);
				return (String) get.invoke(o, name);
			} catch (Exception e) {
				return null;
			}
		};
	}

	/** Taps a row of the screen and sets the date dialog it opens to the first of the month (0 is January). */
	public static void pickDate(Activity screen, int row, int year, int month) {
		screen.findViewById(row).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The day is fixed at 1 and month is zero-based, so 11 is December.
		date.updateDate(year, month, 1);
		// The positive button confirms the date and fires the dialog's date-set listener.
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Waits for a dialog with a message and gives it. */
	public static Dialog dialog() {
		// Dialogs that have no view with R.id.message never satisfy this wait and time out.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** The message a dialog shows. */
	public static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	/** The page that one of the screen's models shows, by the model's field. */
	public static View page(Object screen, String model) throws Exception {
		Field f = screen.getClass().getDeclaredField(model);
		f.setAccessible(true);
		// The field's value must have a public getView(). A null field value throws
		// NullPointerException.
		return (View) f.get(screen).getClass().getMethod("getView").invoke(f.get(screen));
	}

	/** What the screen's text view with this id shows. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** What the text view with this id under parent shows. */
	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, which the app shows in a view of its own. */
	public static String toast() {
		idle();
		// Throws if no toast was shown or if its view is not a TextView.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** The parameters of the last request the stand-in received on path. */
	public static Map<String, String> last(String path) {
		List<Map<String, String>> all = TestServer.received(path);
		// Throws IndexOutOfBoundsException when no request reached the path.
		return all.get(all.size() - 1);
	}
}
