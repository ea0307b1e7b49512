/*
 * ListView whose first row is a pull-to-refresh header that grows and shrinks with touch moves by
 * changing its height. The touch handler tracks raw Y between events; once the header is taller
 * than its natural height, lifting the finger switches to refreshing and calls onRefresh,
 * otherwise the header collapses. mRefreshing blocks dragging while a refresh runs.
 */
package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyderix.maichebao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-to-refresh header at list position 0. Pulling the header fully into view
 * and releasing calls onRefresh; the owner ends the refresh with onRefreshComplete.
 */
public class PullRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Finger travel is divided by this to move the header. */
	private static final float OFFSET_RADIO = 1.7f;

	private OnRefreshListener mOnRefreshListener;
	private View mHeaderView;
	private ImageView mImageView;
	private ProgressBar mProgressBar;
	private TextView mTextView;
	private TextView mUpdatedAtTextView;
	/**
	 * Natural height of the header, the pull distance needed before a release refreshes.
	 */
	private int mHeaderHeight;
	/**
	 * -1 means no previous touch Y is known.
	 */
	private float mLastY = -1;
	private boolean mRefreshing = false;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
		mImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mUpdatedAtTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		// The header's visible part is an exact height inside a wrapping layout, so it can shrink
		// to nothing.
		LinearLayout headerLayout = new LinearLayout(context);
		headerLayout.addView(mHeaderView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as a non-selectable list header, so the header is list position 0.
		addHeaderView(headerLayout, null, false);
	}

	public void setonRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	/**
	 * Shows the header as refreshing; it does not call onRefresh.
	 */
	public void refreshing() {
		mRefreshing = true;
		mImageView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mTextView.setText("正在刷新...");
		// Snaps the header to its natural height, whether it was stretched past it or hidden.
		setHeaderHeight(mHeaderHeight);
		setSelection(0);
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mImageView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mTextView.setText("下拉刷新");
		mUpdatedAtTextView.setText("最后更新: "
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		setHeaderHeight(0);
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
		// Clamped at 0: at 30, a move of -85 gives 30 + (int)(-85 / 1.7) = -20, stored as 0.
		lp.height = Math.max(height, 0);
		mHeaderView.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				// A move without a known last Y only starts tracking, giving a delta of 0.
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Drags only at the top and never while refreshing; once hidden, the header ignores
			// upward moves. super.onTouchEvent still gets every event.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// Finger travel is damped, so 170 pixels down grow the header by 100.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				boolean ready = getHeaderHeight() > mHeaderHeight;
				mTextView.setText(ready ? "松开刷新" : "下拉刷新");
				// The arrow points up once a release would refresh.
				mImageView.setRotation(ready ? 180 : 0);
				// Keeps position 0 in view so the growing header stays at the top.
				setSelection(0);
			}
			break;
		default:
			// Up, cancel and every other action end tracking and decide the release.
			mLastY = -1;
			if (!mRefreshing && getHeaderHeight() > 0) {
				if (getHeaderHeight() > mHeaderHeight) {
					// refreshing() does not call the listener itself, so it is called here.
					refreshing();
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
