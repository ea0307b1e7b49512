/*
 * Pull-to-refresh header that swaps its arrow, spinner and tip text among the pull, release and
 * refreshing states through the IPTRHead callbacks. Completion resets it to the pull state and
 * stamps the update time.
 */
package com.cyderix.maichebao.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyderix.maichebao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The pull-to-refresh header of PullToRefreshLinearLayout. mHeight is its measured height, known
 * once it is constructed.
 */
public class HeadView extends LinearLayout implements PullToRefreshLinearLayout.IPTRHead {

	/**
	 * Package-private, so other classes of this package can read it.
	 */
	int mHeight;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mTipsTextView;
	private TextView mLastUpdatedTextView;

	public HeadView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_pulltorefresh_head, this);
		mArrowImageView = (ImageView) findViewById(R.id.head_arrowImageView);
		mProgressBar = (ProgressBar) findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) findViewById(R.id.head_lastUpdatedTextView);
		// Measured with UNSPECIFIED specs before attachment, so mHeight is the layout's natural
		// height without any parent limit.
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeight = getMeasuredHeight();
	}

	@Override
	public void onPullToRefresh() {
		mArrowImageView.setVisibility(View.VISIBLE);
		// The arrow sits at 0 degrees for pulling; onReleaseToRefresh turns it 180.
		mArrowImageView.setRotation(0);
		mProgressBar.setVisibility(View.GONE);
		mTipsTextView.setText("下拉刷新");
	}

	@Override
	public void onReleaseToRefresh() {
		mArrowImageView.setVisibility(View.VISIBLE);
		mArrowImageView.setRotation(180);
		mProgressBar.setVisibility(View.GONE);
		mTipsTextView.setText("松开刷新");
	}

	@Override
	public void headerRefreshing() {
		// The spinner replaces the arrow while refreshing.
		mArrowImageView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mTipsTextView.setText("正在刷新...");
	}

	@Override
	public void onHeadeRefreshComplete() {
		// Reuses the pull state so the header is ready for the next drag.
		onPullToRefresh();
		// Stamped with the device's local time to the minute.
		mLastUpdatedTextView.setText("最后更新: "
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}
}
