/*
 * Checks that ForbidDragViewPager ignores a finger drag but still changes page when setCurrentItem
 * is called. A three-page adapter adds and removes fixed TextViews directly on the pager. The
 * pager is laid out by idling the main looper, a synthetic leftward drag is dispatched, and the
 * current item must stay 0 until setCurrentItem(2) moves it.
 */
package com.cyderix.maichebao.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForbidDragViewPagerTest {

	@Test
	public void aDragDoesNotPageButSetCurrentItemDoes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ForbidDragViewPager pager = new ForbidDragViewPager(activity, null);
		final View[] pages = { new TextView(activity), new TextView(activity), new TextView(activity) };
		// Each page view is its own key object, which is why isViewFromObject compares by
		// identity; the container argument is ignored because it is the pager itself.
		pager.setAdapter(new ForbidDragPagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				pager.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				pager.removeView(pages[position]);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		activity.setContentView(pager);
		shadowOf(Looper.getMainLooper()).idle();

		// The drag runs from x 300 to x 5 within 30 ms, a 295-pixel leftward swipe that an
		// ordinary ViewPager would take as a request for the next page.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 5, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 5, 100, 0));
		// Idling runs anything the touch handling posted, so the item read below is the settled
		// one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());

		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
	}
}
