package com.cyderix.maichebao.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Adapter of a ForbidDragViewPager: each page is added to and removed from the pager by the
 * subclass.
 */
public abstract class ForbidDragPagerAdapter extends PagerAdapter {

	/**
	 * Subclasses must implement these View overloads, because PagerAdapter's ViewGroup versions
	 * forward to them.
	 */
	@Override
	public abstract Object instantiateItem(View container, int position);

	@Override
	public abstract void destroyItem(View container, int position, Object object);
}
