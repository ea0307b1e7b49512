package com.cyderix.maichebao.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that a finger cannot drag: it pages only through setCurrentItem.
 */
public class ForbidDragViewPager extends ViewPager {

	public ForbidDragViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Touches go on to the page's own views.
		return false;
	}

	/**
	 * Returning false ignores drags on the pager itself, while setCurrentItem still changes the
	 * page.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
