/*
 * Checks that touching a letter on SideBar shows that letter in the attached TextView and scrolls
 * the attached ListView to that letter's first row. LetterAdapter supplies the SectionIndexer
 * lookups, treating a letter's character code as its section. The list and a 30-pixel-wide bar sit
 * side by side in a LinearLayout, so after layout the bar has a real height against which a
 * touch's y can be mapped to a letter.
 */
package com.cyderix.maichebao.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideBarTest {

	/** Rows whose sections are their first letters, as the app's indexed adapters give them. */
	private static class LetterAdapter extends ArrayAdapter<String> implements SectionIndexer {
		LetterAdapter(Activity activity, String[] rows) {
			super(activity, android.R.layout.simple_list_item_1, rows);
		}

		/**
		 * The section is compared as a char code, so 'C' (67) matches the first row starting with
		 * C; -1 means no row has that letter.
		 */
		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < getCount(); i++) {
				if (getItem(i).charAt(0) == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// The inverse lookup returns the row's first char code, e.g. 67 for "C45".
			return getItem(position).charAt(0);
		}

		@Override
		public Object[] getSections() {
			return null;
		}
	}

	@Test
	public void touchingALetterShowsItsFirstRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String[] rows = new String[60];
		for (int i = 0; i < rows.length; i++) {
			// The first character is 'A' + i / 20, so rows 0 to 19 start with A, 20 to 39 with B,
			// and 40 to 59 with C; for example i = 45 gives "C45", and C's first row is 40.
			rows[i] = (char) ('A' + i / 20) + String.valueOf(i);
		}
		ListView listView = new ListView(activity);
		listView.setAdapter(new LetterAdapter(activity, rows));
		SideBar sideBar = new SideBar(activity, null);
		TextView letterView = new TextView(activity);
		sideBar.setListView(listView);
		sideBar.setTextView(letterView);
		LinearLayout layout = new LinearLayout(activity);
		layout.addView(listView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		layout.addView(sideBar, new LinearLayout.LayoutParams(30, LinearLayout.LayoutParams.MATCH_PARENT));
		activity.setContentView(layout);
		shadowOf(Looper.getMainLooper()).idle();

		// "#ABC...": C is the fourth of 27 letters.
		float y = sideBar.getHeight() * 3.5f / 27;
		sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("C", letterView.getText().toString());
		// 40 is the first C row built above, so the bar must have scrolled the list there.
		assertEquals(40, listView.getFirstVisiblePosition());
	}
}
