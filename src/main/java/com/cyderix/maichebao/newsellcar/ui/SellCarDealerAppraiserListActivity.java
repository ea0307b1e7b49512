/*
 * Shows a dealer's appraisal Q&A entries from a content-provider cursor filtered by dealer id, and
 * fetches pages from the network through a control object. A ContentObserver on the item URI
 * requeries the cursor and refreshes the adapter whenever that data changes. Refresh resets the
 * page index to 1, and load-more advances it. A reply with fewer than 20 items turns off
 * pull-to-load. A first-time or retried refresh uses a full-screen loading overlay that becomes a
 * tap-to-retry label on failure, while pull-to-refresh failures show only a toast.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.SellCarDealerAppraiserItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.adapter.SellCarDealerAppraiserCursorAdapter;
import com.cyderix.maichebao.newsellcar.control.SellCarDealerAppraiserControl;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.XListView;

import org.xmlpull.v1.XmlPullParser;

/**
 * 经销商评估问答列表主界面
 * 
 * 
 */
public class SellCarDealerAppraiserListActivity extends BaseActivity {
	// 参数
	public static final String DEALER_ID = "dealer_id";

	private Button mLeftImageButton;
	private TextView mActionBarTitle;

	private int mDealerId;

	private XListView mListView;
	private SellCarDealerAppraiserCursorAdapter mSellCarDealerAppraiserAdapter;
	/**
	 * Page number of the last requested page, starting at 1.
	 */
	private int mIndex = 1;

	// 加载loading
	private LinearLayout loadingLayout;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;

	// control
	private SellCarDealerAppraiserControl mSellCarDealerAppraiserControl;

	// cursor
	private Cursor mCursor;
	/**
	 * The Handler is created during field setup, so change callbacks run on the thread that built
	 * the activity.
	 */
	private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (mCursor != null) {
				// Reloads the rows for the current dealer filter before the adapter redraws.
				mCursor.requery();
			}
			if (mSellCarDealerAppraiserAdapter != null) {
				mSellCarDealerAppraiserAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_car_dealer_appraiser);

		mSellCarDealerAppraiserControl = new SellCarDealerAppraiserControl(SellCarDealerAppraiserListActivity.this,
				SellCarDealerAppraiserListActivity.this);

		mDealerId = getIntent().getIntExtra(DEALER_ID, 0);

		// A missing or non-positive dealer id closes the screen before any view, listener or query
		// is set up.
		if (mDealerId <= 0) {
			finish();
		} else {
			initUi();
			setListener();
			initData();
		}
	}

	private void initUi() {
		mListView = (XListView) findViewById(R.id.hot_car_list);

		final View line = Util.getEmptyTxtAndView(this, mListView, R.string.sell_car_dealer_appraiser_empty);
		mListView.setEmptyView(line);
		
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mLeftImageButton.setText("经销商详情");
		mLeftImageButton.setVisibility(View.VISIBLE);

		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText("评估问答");

		initLoading();
	}

	private void initLoading() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
		loadingTextView = (TextView) findViewById(R.id.loading_tv);
		loadingVisible();
		loadingTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadingProgressBar.getVisibility() == View.GONE) {
					// Acts only once the spinner is hidden, which happens in the failed state, so
					// taps during loading do not start a second request.
					asyncGetSellCarDealerAppraiserForRefresh(true);
				}
			}
		});
	}

	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
		// If the color list cannot be read from this XML resource, the error is ignored and the
		// text keeps the grey color set in the loading state.
		XmlPullParser xrp = getResources().getXml(R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
	}

	private void initData() {
		// The observer is registered before the query so changes made by the network fetch reach
		// this cursor.
		getContentResolver().registerContentObserver(SellCarDealerAppraiserItem.getContentUri(), false, mCarItemContentObserver);
		mCursor = getContentResolver().query(SellCarDealerAppraiserItem.getContentUri(), null, "dealerID = " + mDealerId,
				null, null);
		mSellCarDealerAppraiserAdapter = new SellCarDealerAppraiserCursorAdapter(this, mCursor, true);
		mListView.setAdapter(mSellCarDealerAppraiserAdapter);

		asyncGetSellCarDealerAppraiserForRefresh(true);
	}

	private void setListener() {
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Passing false keeps the overlay hidden during pull-to-refresh, and a failure
				// shows a toast instead.
				asyncGetSellCarDealerAppraiserForRefresh(false);
			}

			@Override
			public void onLoadMore() {
				asyncGetSellCarDealerAppraiserForLoad();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(mCarItemContentObserver);
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
	}

	/**
	 * 异步从网络加载经销商评估问答列表-刷新
	 */
	public void asyncGetSellCarDealerAppraiserForRefresh(final boolean isLoading) {
		// Refresh always restarts paging from page 1.
		mIndex = 1;
		if (isLoading) {
			loadingVisible();
		}
		mSellCarDealerAppraiserControl.getSellCarDealerAprpaiserForRefresh(new OnGetDataListener<Integer>() {
			@Override
			public void onGetDataSuccessEnd(Integer t) {
				if (isLoading) {
					loadingGone();
				}
				mListView.updateRefreshTime();
				mListView.stopRefresh();
				// A count under 20 is taken as the last page, e.g. 20 keeps load-more enabled and
				// 7 disables it. When the count is 0, the adapter is notified directly.
				if (t < 20) {
					mListView.setPullLoadEnable(false);
					if (t == 0 && mSellCarDealerAppraiserAdapter != null) {
						mSellCarDealerAppraiserAdapter.notifyDataSetChanged();
					}
				} else {
					mListView.setPullLoadEnable(true);
				}
				// Scrolls back to the first row after each successful refresh.
				mListView.setSelection(0);
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer t) {
				// On a first load or retry, the overlay turns into a retry label, and on a
				// pull-to-refresh the list stays visible with a toast.
				if (isLoading) {
					loadingFail();
				} else {
					showMsgToast(getString(R.string.loading_failture));
				}
				mListView.stopRefresh();
			}
		}, mDealerId);
	}

	/**
	 * 异步从网络加载经销商评估问答列表-加载更多
	 */
	public void asyncGetSellCarDealerAppraiserForLoad() {
		// The page is advanced before the request, e.g. from 1 to 2 after a refresh. A failure
		// undoes it, so the next attempt asks for the same page again.
		mIndex++;
		mSellCarDealerAppraiserControl.getSellCarDealerAprpaiserForLoad(new OnGetDataListener<Integer>() {
			@Override
			public void onGetDataSuccessEnd(Integer t) {
				mListView.stopLoadMore();
				if (t < 20) {
					mListView.setPullLoadEnable(false);
				} else {
					mListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void onGetDataFailEnd(Exception e, Integer t) {
				mIndex--;
				mListView.stopLoadMore();
			}
		}, mDealerId, mIndex);
	}
}
