package com.cyderix.maichebao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws a section header pinned over its top row. The adapter names the header
 * state and text for the top row; adapters call configureHeaderView from onScroll.
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	/**
	 * This alpha is passed to configurePinnedHeader, so headers are always drawn fully opaque.
	 */
	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		// The header is drawn over the rows, so no fading edge shows through it.
		if (mHeaderView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Adapters that do not implement PinnedHeaderAdapter leave mAdapter null, and
		// configureHeaderView then does nothing.
		mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is not a child of the list, so it is measured and laid out here by hand.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			// The header is pinned at the list's top-left corner.
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
		}
	}

	/**
	 * Shows the header for the row at position, or hides it when the adapter says so or the list
	 * holds no rows.
	 */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		// getCount() is checked first, so getPinnedHeaderState is never asked about an empty list.
		if (getCount() == 0
				|| mAdapter.getPinnedHeaderState(position) == PinnedHeaderAdapter.PINNED_HEADER_GONE) {
			mHeaderViewVisible = false;
		} else {
			mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
			// The new text may change the header's size.
			measureChild(mHeaderView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			mHeaderViewVisible = true;
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// The header is drawn after the rows so it covers the top one.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
