/*
 * Builds a self-contained dealer list screen. The constructor inflates the layout and binds the
 * list to a cursor over stored dealer rows whose table_type is 2. It then starts a first refresh
 * behind a full-screen loading panel. The list shows whatever that cursor holds: when the content
 * URI changes, the observer requeries the cursor and notifies the adapter, so the fetch callbacks
 * here only manage loading state, paging and the pull-to-load switch. Brand, series and order
 * filters go with every fetch, and onDestory must be called to unregister the observer and close
 * the cursor.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.adapter.SellCarYicheDealersItemCursorAdapter;
import com.cyderix.maichebao.newsellcar.control.SellCarYicheDealerDataControl;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.XListView;

import org.xmlpull.v1.XmlPullParser;

/**
 * 卖车经销商uimodel
 * 
 */
public class SellCarDealerUiModel {

	private Context mContext;
	private View mCarResourceOrderByView;
	private SellCarYicheDealersItemCursorAdapter mCarResourceAdapter;
	private SellCarYicheDealerDataControl mCarDataControl;
	private Cursor mCarResouceCursor;
	private XListView mCarResourceOrderByListView;
	private BaseActivity mActivity;
	/**
	 * Page number for load-more requests. It is reset to 1 on every refresh, so the first
	 * load-more asks for page 2, and it is rolled back if a load fails.
	 */
	private int mIndex = 1;
	public static final int BUY_CAR_USE_TYPE = 1;
	public static final int SEARCH_CAR_USE_TYPE = 2;

	// 加载过度
	private LinearLayout loadingLayout;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;
	
	/**
	 * Filter values sent with every fetch. Changing them through the setters does not reload, so a
	 * caller must call the refresh method afterwards.
	 */
	private int mBrandId = 0;
	private int mSerialsId = 0;
	private int mOrderId = 0;

	public SellCarDealerUiModel(Context context,BaseActivity activity) {
		this.mContext = context;
		this.mActivity = activity;
		// Inflated with no parent; getView hands this root to the caller, which attaches it.
		mCarResourceOrderByView = LayoutInflater.from(context).inflate(
				R.layout.sell_car_dealer_ui_model, null);
		mCarDataControl = new SellCarYicheDealerDataControl(context,activity);
		// Order matters: initUi must find the list and loading views before initData sets the
		// adapter and starts a refresh that toggles them. The observer field is already assigned
		// here, because field initializers run before the constructor body.
		initUi();
		initData();
		setListener();
	}
	
	private void initUi(){
		
		mCarResourceOrderByListView = (XListView) mCarResourceOrderByView
				.findViewById(R.id.hot_car_list);
		// 加载过渡
		initLoading();
		View v = Util.getEmptyTxtAndView(mContext, mCarResourceOrderByListView, R.string.sell_car_dealer_empty);
		mCarResourceOrderByListView.setEmptyView(v);
	}
	
	private void initData(){
		mContext.getContentResolver().registerContentObserver(
				SellCarYicheDealerItem.getContentUri(), false ,
				mCarItemContentObserver);
		// Only rows with table_type 2 are shown. The cursor stays open for the object's life and
		// is closed in onDestory.
		mCarResouceCursor = mContext.getContentResolver().query(
				SellCarYicheDealerItem.getContentUri(), null,
				"table_type = 2", null, null);
		mCarResourceAdapter = new SellCarYicheDealersItemCursorAdapter(mContext, mCarResouceCursor,true,false);
		mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
		
		asyncGetSellCarYicheDealersDataForRefresh(true);
	}
	
	private void setListener(){
		mCarResourceOrderByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent(mActivity,SellCarDealerDetailActivity.class);
				// The clicked row's id from the cursor adapter is narrowed to int and sent as the
				// dealer id.
				intent.putExtra("dealerid", (int)id);
				mActivity.startActivity(intent);
			}
		});
		
		mCarResourceOrderByListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				asyncGetSellCarYicheDealersDataForRefresh(false);
			}

			@Override
			public void onLoadMore() {
				asyncGetSellCarYicheDealersDataForLoad();
			}

		});
	}
	
	/**
	 * Must be called when the host is destroyed. Otherwise the observer keeps this object and its
	 * context registered with the resolver, and the cursor stays open.
	 */
	public void onDestory(){
		mContext.getContentResolver().unregisterContentObserver(mCarItemContentObserver);
		if (mCarResouceCursor != null && !mCarResouceCursor.isClosed()) {
			mCarResouceCursor.close();
		}
	}
	
	public View getView(){
		return mCarResourceOrderByView;
	}
	
	/**
	 * Its Handler is created in the field initializer, so it binds to the looper of the thread
	 * that constructs this object, and onChange runs on that thread.
	 */
	private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (mCarResouceCursor != null) {
				// requery reruns the same query in place, so the adapter keeps its cursor and only
				// needs a notify.
				mCarResouceCursor.requery();
			}
			if (mCarResourceAdapter != null) {
				mCarResourceAdapter.notifyDataSetChanged();
			}
		}
	};

	private void initLoading() {
		loadingLayout = (LinearLayout) mCarResourceOrderByView
				.findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) mCarResourceOrderByView
				.findViewById(R.id.loading_pb);
		loadingTextView = (TextView) mCarResourceOrderByView
				.findViewById(R.id.loading_tv);
		loadingVisible();
		mCarResourceOrderByListView.setVisibility(View.GONE);
		loadingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only loadingFail hides the progress bar, so tapping the text retries only after
				// a failed full-screen load, never while a load is still running.
				if (loadingProgressBar.getVisibility() == View.GONE) {
					asyncGetSellCarYicheDealersDataForRefresh(true);
				}
			}
		});
	}

	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
		mCarResourceOrderByListView.setVisibility(View.VISIBLE);
	}

	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(mContext.getResources().getColor(
				R.color.gray_bg_item_dark));
		XmlPullParser xrp = mContext.getResources().getXml(
				R.drawable.orange_btn_txt_selector);
		// If the selector cannot be parsed, the error is ignored and the text keeps its previous
		// color.
		try {
			ColorStateList csl = ColorStateList.createFromXml(
					mContext.getResources(), xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		mCarResourceOrderByListView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
	}

	/**
	 * With isLoading true, the full-screen loading panel is shown and a failure is reported inside
	 * it. False is the pull-to-refresh path, which reports a failure with a toast instead.
	 */
	public void asyncGetSellCarYicheDealersDataForRefresh(final boolean isLoading) {
		mIndex = 1;
		if (isLoading) {
			loadingVisible();
		}
		mCarDataControl.getSellCarYicheDealersForRefresh(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer count) {
						if (isLoading) {
							loadingGone();
						}
						mCarResourceOrderByListView.updateRefreshTime();
						mCarResourceOrderByListView.stopRefresh();
						// Fewer than 20 rows is treated as the end of the list: 19 turns
						// pull-to-load off, while 20 or more keeps it on.
						if (count < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
							if (count == 0 && mCarResourceAdapter != null) {
								mCarResourceAdapter.notifyDataSetChanged();
							}
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
						mCarResourceOrderByListView
								.setSelectionAfterHeaderView();
					}

					@Override
					public void onGetDataFailEnd(Exception ex, Integer count) {
						if (isLoading) {
							loadingFail();
						} else {
							mActivity.showMsgToast(mContext
									.getString(R.string.loading_failture));
						}
						mCarResourceOrderByListView.stopRefresh();
					}

				}, mBrandId, mSerialsId,
				mOrderId);
	}

	public void asyncGetSellCarYicheDealersDataForLoad() {
			// Incremented before the request so the next page is asked for, e.g. 1 becomes 2 after
			// a refresh.
			mIndex++;
		mCarDataControl.getSearchCarResultForLoad(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer count) {
						mCarResourceOrderByListView.stopLoadMore();
						if (count < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
					}

					@Override
					public void onGetDataFailEnd(Exception e, Integer count) {
						// Undoes the increment so the next load-more retries the same page.
						mIndex--;
						mCarResourceOrderByListView.stopLoadMore();
					}

				}, mBrandId, mSerialsId,
				mOrderId, mIndex);
	}


	public int getmBrandId() {
		return mBrandId;
	}

	public void setmBrandId(int mBrandId) {
		this.mBrandId = mBrandId;
	}

	public int getmSerialsId() {
		return mSerialsId;
	}

	public void setmSerialsId(int mSerialsId) {
		this.mSerialsId = mSerialsId;
	}

	public int getmOrderId() {
		return mOrderId;
	}

	public void setmOrderId(int mOrderId) {
		this.mOrderId = mOrderId;
	}
}
