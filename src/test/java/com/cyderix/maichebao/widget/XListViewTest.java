/*
 * Checks the two XListView listener callbacks on a three-row list. Enabling pull-load must call
 * onLoadMore once the footer is reached. A downward pull on the header must call onRefresh only
 * when the finger is released. setUp attaches counting listeners and lays the list out before each
 * test.
 */
package com.cyderix.maichebao.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

	private XListView mListView;
	/**
	 * JUnit makes a new test instance for each test, so both counters start at zero every time.
	 */
	private int mRefreshCount;
	private int mLoadMoreCount;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mListView = new XListView(activity, null);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				mRefreshCount++;
			}

			@Override
			public void onLoadMore() {
				mLoadMoreCount++;
			}
		});
		mListView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		activity.setContentView(mListView);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void reachingTheFooterLoadsMore() {
		assertEquals(0, mLoadMoreCount);
		// With only three rows the footer is already on screen, so enabling pull-load and letting
		// the looper run is enough to trigger exactly one load.
		mListView.setPullLoadEnable(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, mLoadMoreCount);
	}

	@Test
	public void pullingTheHeaderDownRefreshes() {
		mListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// A 390-pixel pull; the refresh must not fire during the move, only after ACTION_UP.
		mListView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
		assertEquals(0, mRefreshCount);
		mListView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals(1, mRefreshCount);
	}
}
