/*
 * A vertical LinearLayout that adds pull-down-to-refresh by inserting a header as child 0 with a
 * negative top margin equal to its height, which keeps it hidden above the content.
 * onInterceptTouchEvent takes over a drag when canScroll allows it. onTouchEvent then moves the
 * header margin by 0.4 of the finger movement and updates the pull or release state. On up or
 * cancel the header either starts a refresh (margin at or above 0) or hides again. A refresh pins
 * the header at margin 0 and calls the listener, whose owner must later call
 * doHeadRefreshCompleted. That call animates the header away through the Scroller, which
 * computeScroll turns into margin changes each frame.
 */
package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;

public class PullToRefreshLinearLayout extends LinearLayout implements AbsListView.OnScrollListener {
    public static final String TAG = "hh";
    public static final float TOUCH_RATE = 0.4f; // 手指位移乘以该比率作为header的位移
    private HeadView mHeaderView;
    private View mFooterView;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;

    private Scroller mScroller;// 使用scroller实现滚动
    private int mHeaderViewHeight; // 顶部header的高度
    /**
     * mHeaderState holds one of the three state constants below; mLastMotionY is the raw screen Y
     * of the last handled touch.
     */
    private int mHeaderState, mLastMotionY;
    private boolean isRefreshing = false;
    private AdapterView<?> mAdapterView;
    private ScrollView scrollView;
    private ListView list;

    private final static int PULL_TO_REFRESH = 2;
    private final static int RELEASE_TO_REFRESH = 3;
    private final static int REFRESHING = 4;

    public PullToRefreshLinearLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        // The accelerate-decelerate interpolator makes the hide animation in
        // onHeadeRefreshComplete ease in and out.
        mScroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        LayoutInflater.from(getContext());

        addHeadView();
    }

    /**
     * @Description 添加下拉刷新的HeaderView
     */
    private void addHeadView() {
        // The header's height comes from its mHeight field; a top margin of minus that height
        // places it wholly above the layout's top edge.
        mHeaderView = new HeadView(getContext());
        mHeaderViewHeight = mHeaderView.mHeight;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, mHeaderViewHeight);
        lp.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, lp);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are added, so the header added in init is child 0 and
        // the search skips it.
        initAdapterView();
        addFootView(mAdapterView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = false;

        // getRawY is screen-relative, so moving the header and content while dragging does not
        // distort the deltas.
        int y = (int) e.getRawY();
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastMotionY is not updated here, so the delta is measured from the down point
                // until the gesture is intercepted.
                int deltaY = y - mLastMotionY;
                // 滑动中
                if (canScroll(deltaY))
                    intercept = true;
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mLastMotionY;

                // mLastMotionY is updated after each move, so headeMoveProcess receives
                // incremental deltas.
                headeMoveProcess(deltaY);

                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                headUpProcess();
                break;
        }
        // Because init made the view clickable, super.onTouchEvent returns true and the layout
        // keeps receiving the rest of the gesture.
        return super.onTouchEvent(event);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshLinearLayout view);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    /**
     * @param deltaY
     * @Description 根据偏移量调节HeaderView的位置
     */
    private void headeMoveProcess(int deltaY) {

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        // Example with height 100: margin -100 and a 50 px downward move gives -100 + 20 = -80.
        int newTopMargin = (int) (lp.topMargin + deltaY * TOUCH_RATE);

        // 这里对上拉做一下限制
        if (deltaY < 0 && (lp.topMargin <= -mHeaderViewHeight)) {
            newTopMargin = lp.topMargin;
        }
        lp.topMargin = newTopMargin;
        mHeaderView.setLayoutParams(lp);
        invalidate();

        // Header callbacks fire only when the state actually changes: a margin of 0 or more means
        // fully revealed, and a margin between -height and 0 means partly pulled.
        if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
            mHeaderView.onReleaseToRefresh();
            mHeaderState = RELEASE_TO_REFRESH;
        } else if (newTopMargin < 0 && newTopMargin > -mHeaderViewHeight && mHeaderState != PULL_TO_REFRESH) {
            mHeaderView.onPullToRefresh();
            mHeaderState = PULL_TO_REFRESH;
        }
    }

    /**
     * @Description 在up的时候，根据当前的状态，回滚到合适的位置。
     */
    private void headUpProcess() {

        // While refreshing, a header dragged below margin 0 snaps back to 0 so it stays exactly
        // visible.
        if (isRefreshing) {
            if (getHeaderTopMargin() > 0) {
                setHeaderTopMargin(0);
            }

        } else {
            int topMargin = getHeaderTopMargin();
            if (topMargin >= 0) {
                // 开始刷新
                headerRefreshing();
            } else {
                // 还没有执行刷新，重新隐藏
                setHeaderTopMargin(-mHeaderViewHeight);
            }
        }

    }

    private void headerRefreshing() {
        // The isRefreshing guard prevents a second refresh; with no listener set, the refresh
        // completes immediately.
        if (!isRefreshing) {
            doHeadRefreshing();
            if (mOnHeaderRefreshListener != null)
                mOnHeaderRefreshListener.onHeaderRefresh(this);
            else
                doHeadRefreshCompleted();
        }
    }

    /**
     * @Description 刷新完成之后，隐藏HeaderView
     */
    private void onHeadeRefreshComplete() {
        isRefreshing = false;
        // The hide animation starts from the view's message queue, after the current call returns.
        post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
                int startY = lp.topMargin;
                // startScroll takes a distance, not a target: from margin 0 with height 100, dy is
                // -100 over 200 ms.
                int endY = -mHeaderViewHeight - startY;
                mScroller.startScroll(0, startY, 0, endY, 200);
                mHeaderState = PULL_TO_REFRESH;
                mHeaderView.onHeadeRefreshComplete();
            }
        });
    }

    @Override
    public void computeScroll() {
        // Each frame copies the Scroller's current Y into the header margin; postInvalidate is
        // requested on every call, whether or not a scroll is running.
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            setHeaderTopMargin(y);
        }
        postInvalidate();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer, if set, becomes visible once the list has scrolled past its first item.
        if (firstVisibleItem != 0) {
            if (mFooterView != null && !mFooterView.isShown()) {
                mFooterView.setVisibility(View.VISIBLE);
            }
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                final View lastItemView = list.getChildAt(list.getChildCount() - 1);

                if (lastItemView != null) {
                    if (list.getBottom() == lastItemView.getBottom()) {

                    }

                }
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void initAdapterView() {

        findContentAdapterView(this, true);
        // Only a ListView gets this layout as its scroll listener.
        if (mAdapterView != null && mAdapterView instanceof ListView) {
            list = (ListView) mAdapterView;
        }
        if (list != null) {
            list.setOnScrollListener(this);
        }
    }

    /**
     * Depth-first search; a later matching view overwrites an earlier one, so the last AdapterView
     * or ScrollView found wins.
     */
    private void findContentAdapterView(ViewGroup vg, boolean isroot) {
        int count = vg.getChildCount();
        int start = 0;
        // 根布局的第0个子View是HeaderView，跳过
        if (isroot)
            start = 1;
        for (int i = start; i < count; i++) {
            View view = vg.getChildAt(i);
            if (view instanceof AdapterView<?>) {
                mAdapterView = (AdapterView<?>) view;
            }
            if (view instanceof ScrollView) {
                scrollView = (ScrollView) view;
            }
            if (view instanceof ViewGroup) {
                findContentAdapterView((ViewGroup) view, false);
            }
        }
    }

    private boolean canScroll(int deltaY) {
        boolean flag = false;
        // A downward drag is taken only when the ScrollView is at its top or when no scrollable
        // content was found. An upward drag is taken whenever the header is at least partly
        // visible.
        if (deltaY > 0) {
            if (scrollView != null && scrollView.getScrollY() == 0) {
                flag = true;
            } else if (mAdapterView == null && scrollView == null) {
                flag = true;
            }
        } else if (getHeaderTopMargin() > -mHeaderViewHeight) {
            flag = true;
        }
        return flag;
    }

    private int getHeaderTopMargin() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        return params.topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
        invalidate();
    }

    private void addFootView(AdapterView<?> mAdapterView) {
    }

    /**
     * Can also be called directly to show the refreshing header: it sets the state and pins the
     * margin at 0 without calling the listener.
     */
    public void doHeadRefreshing() {
        isRefreshing = true;
        mHeaderState = REFRESHING;
        setHeaderTopMargin(0);
        mHeaderView.headerRefreshing();
    }

    /**
     * The listener's owner must call this when its work is done, or the header stays pinned in the
     * refreshing state.
     */
    public void doHeadRefreshCompleted() {
        onHeadeRefreshComplete();
    }

    /**
     * These callbacks match the methods this layout invokes on mHeaderView as the pull state
     * changes.
     */
    public interface IPTRHead {

        void headerRefreshing();

        void onReleaseToRefresh();

        void onPullToRefresh();

        void onHeadeRefreshComplete();
    }

}
