package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyderix.maichebao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with a pull-to-refresh header (always list position 0) and a load-more footer. A pull
 * past the header's height calls onRefresh; reaching the footer, or tapping it, calls onLoadMore
 * while loading is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Finger travel is divided by this to move the header. */
	private static final float OFFSET_RADIO = 1.8f;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	private View mHeaderContainer;
	private ImageView mHeaderArrowImageView;
	private ProgressBar mHeaderProgressBar;
	private TextView mHeaderHintTextView;
	private TextView mHeaderTimeTextView;
	private int mHeaderViewHeight;

	private View mFooterView;
	private View mFooterContent;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterHintTextView;

	private float mLastY = -1;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		// The header's visible part is an exact height inside a wrapping layout, so it can shrink
		// to nothing.
		LinearLayout headerView = new LinearLayout(context);
		mHeaderContainer = inflater.inflate(R.layout.xlistview_header, null);
		headerView.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderViewHeight = mHeaderContainer.findViewById(R.id.xlistview_header_content)
				.getLayoutParams().height;
		mHeaderArrowImageView = (ImageView) mHeaderContainer.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHintTextView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTimeTextView = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHintTextView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}

	/**
	 * Shows or hides the footer; loading more is possible only while it is shown.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		setFooterLoading(false);
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the header as refreshing and calls onRefresh, as a pull does.
	 */
	public void refresh() {
		setSelection(0);
		startRefresh();
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderState(STATE_NORMAL);
		setVisibleHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		setFooterLoading(false);
	}

	public void updateRefreshTime() {
		mHeaderTimeTextView.setText("最后更新: "
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderState(STATE_REFRESHING);
		setVisibleHeight(mHeaderViewHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		setFooterLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setFooterLoading(boolean loading) {
		mFooterProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		mFooterHintTextView.setText(loading ? "正在加载..." : "查看更多");
	}

	private int getVisibleHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeaderContainer.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		mHeaderProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
		mHeaderArrowImageView.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
		// The arrow points up once a release would refresh.
		mHeaderArrowImageView.setRotation(state == STATE_READY ? 180 : 0);
		if (state == STATE_READY) {
			mHeaderHintTextView.setText("松开刷新数据");
		} else if (state == STATE_REFRESHING) {
			mHeaderHintTextView.setText("正在加载...");
		} else {
			mHeaderHintTextView.setText("下拉刷新");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (!mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				setHeaderState(getVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
				setSelection(0);
			}
			break;
		default:
			mLastY = -1;
			if (!mPullRefreshing && getVisibleHeight() > 0) {
				if (getVisibleHeight() > mHeaderViewHeight) {
					startRefresh();
				} else {
					setVisibleHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// The footer is on screen once the last visible row is the last one; rows are needed
		// besides the header and footer.
		if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}
}
