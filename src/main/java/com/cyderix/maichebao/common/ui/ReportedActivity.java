/*
 * Shows the paged list of reports for the car passed in the starting intent, and hands the latest
 * report total back to the caller when the screen closes. Each page is fetched by getInitData
 * through the asynchronous network API, and its callbacks update the adapter, the list's refresh
 * and load-more state, and the loading overlay. mPindex is shared between the pull-to-refresh,
 * load-more, retry and report-result paths: each sets it first and then calls getInitData. The
 * report button opens ReportActivity, and a successful result from it reloads the list from page
 * 1.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.ReportedModel;
import com.ralvadex.netlib.netModel.GetReportedModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.ReportedAdapter;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ReportedActivity extends BaseActivity {

	/**
	 * Key of the result extra that carries the report total back to the caller, from both the left
	 * button and the back key.
	 */
	public static final String COUNT = "count";
	public static final String REPORTED_DATA = "REPORTED_DATA";
	public static final String TITLE = "title";
	/**
	 * Request code used to start ReportActivity; onActivityResult reloads the list only for this
	 * code.
	 */
	public static int REPORT_REQUEST_ID = 0x01;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private Button mRightButton;
	private TextView mAuthIntroTextView;
	private XListView mReportedListView;
	private ReportedAdapter mReportedAdapter;
	private LinearLayout mLoadingLayout;
	private ProgressBar mLoadingProgressBar;
	private TextView mLoadingTextView;
	private BaseCarDetailModel mCarDetailModel;
	private int mUcarid;
	/**
	 * One-based page index sent with each request; 1 means the first page.
	 */
	private int mPindex = 1;
	/**
	 * Last total reported by the server; stays 0 if no page has loaded yet.
	 */
	private int count = 0;
	/**
	 * The same list object is given to the adapter, so an append on load-more shows up after
	 * notifyDataSetChanged.
	 */
	private List<ReportedModel> mList = new ArrayList<ReportedModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reported_layout);
		// initUi must run before initData, because initData writes to the views it looks up;
		// listeners are attached last.
		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
		mAuthIntroTextView = (TextView) findViewById(R.id.reported_count);
		mReportedListView = (XListView) findViewById(R.id.reported_list);
		View emptyView = Util.getEmptyTxtAndView(this, mReportedListView, R.string.car_detail_reported_no);
		mReportedListView.setEmptyView(emptyView);
		initLoading();
	}

	private void initData() {
		String up = getIntent().getStringExtra("up");
		mLeftImageButton.setText(up);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mRightButton.setVisibility(View.VISIBLE);
		mRightButton.setText(R.string.report);
		mActionBarTitle.setText(R.string.reported);
		mCarDetailModel = (BaseCarDetailModel) getIntent().getSerializableExtra(REPORTED_DATA);
		// Without a car model in the intent, no adapter is set and no request is made, so the
		// overlay shown by initLoading stays on screen.
		if (mCarDetailModel != null) {
			mUcarid = mCarDetailModel.getUcarId();
			mReportedAdapter = new ReportedAdapter(this, mList);
			mReportedListView.setAdapter(mReportedAdapter);
			getInitData(true,false);
		}
	}

	/**
	 * isLoading chooses between the full overlay and a toast on failure; isMore chooses between
	 * appending a page and replacing the list. The caller must set mPindex before calling.
	 */
	private void getInitData(final boolean isLoading,final boolean isMore) {
		if(isLoading){
			loadingVisible();
		}
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncReportedList(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetReportedModel>>() {

					@Override
					public void onSuccess(final AsyncCydeRixNetAPI.AsynModel<GetReportedModel> t) {
						if(isLoading){
							loadingGone();
						}
						if(isMore){
							mReportedListView.stopLoadMore();
						}else{
							mReportedListView.updateRefreshTime();
							mReportedListView.stopRefresh();
						}

						GetReportedModel model = t.result;
						// If the result or its list is null, only the refresh and load-more
						// stopping above takes effect and the shown data stays as it was.
						if (model != null && model.getList() != null) {
							count = model.getCount();
							if(count > 0){
								mAuthIntroTextView.setVisibility(View.VISIBLE);
								mAuthIntroTextView.setText(String.format(getResources().getString(R.string.reported_count), count));
							}else{
								mAuthIntroTextView.setVisibility(View.GONE);
							}

							// Each request asks for 20 items, so a shorter page is taken as the
							// last one: 20 items keep load-more on, while 7 turn it off.
							if(model.getList().size()<20){
								mReportedListView.setPullLoadEnable(false);
							}else{
								mReportedListView.setPullLoadEnable(true);
							}
							if(isMore){
								mList.addAll(model.getList());
							}else{
								// A refresh replaces the list object, so setList is needed to
								// point the adapter at the new one before later load-more appends.
								mList = model.getList();
							}
							mReportedAdapter.setList(mList);
							mReportedAdapter.notifyDataSetChanged();
							
						}
					}

					@Override
					public void onFail(AsyncCydeRixNetAPI.AsynModel<GetReportedModel> t) {
						if(isLoading){
							loadingFail();
						}else{
							showMsgToast(getString(R.string.loading_failture));
						}
						if(isMore){
							// Undoes the increment from onLoadMore so the next load-more asks for
							// the same page again; for example, a failed page 3 sets the index
							// back to 2, and the next scroll requests 3.
							mPindex--;
							mReportedListView.stopLoadMore();
						}else{
							mReportedListView.stopRefresh();
						}
					}
				}, mUcarid,mPindex,20);
	}

	private void setListener() {
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same result as the back key: the current total with RESULT_OK.
				Intent data = new Intent();
				data.putExtra(COUNT, count);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		mRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCarDetailModel != null) {
					Intent intent = new Intent(ReportedActivity.this, ReportActivity.class);
					intent.putExtra("REPORT_DATA", mCarDetailModel);
					intent.putExtra("up", getString(R.string.reported));
					ReportedActivity.this.startActivityForResult(intent, REPORT_REQUEST_ID);
				}
			}
		});

		mReportedListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh always restarts at page 1, without the overlay.
				mPindex = 1;
				getInitData(false,false);
			}

			@Override
			public void onLoadMore() {
				mPindex += 1;
				getInitData(false,true);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is taken over to return the total; every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent data = new Intent();
			data.putExtra(COUNT, count);
			setResult(RESULT_OK, data);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == REPORT_REQUEST_ID) {
			mPindex = 1;
			getInitData(false,false);
		}
	}
	
	/** 初始化 载入进程. */
	private void initLoading() {
		mLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		mLoadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
		mLoadingTextView = (TextView) findViewById(R.id.loading_tv);
		// The overlay is shown at once on create and stays until the first successful response
		// hides it.
		loadingVisible();
		mLoadingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry works only after loadingFail has hidden the progress bar, so taps during a
				// load are ignored.
				if (mLoadingProgressBar.getVisibility() == View.GONE) {
					mPindex = 1;
					getInitData(true,false);
				}
			}
		});
	}

	// 载入成功
	private void loadingGone() {
		mLoadingLayout.setVisibility(View.GONE);
	}

	// 载入失败
	private void loadingFail() {
		mLoadingProgressBar.setVisibility(View.GONE);
		mLoadingTextView.setText(R.string.refresh_loading);
		mLoadingTextView.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
		// The text color comes from an XML color selector; if parsing throws, the text keeps its
		// previous color.
		XmlPullParser xrp = getResources().getXml(R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
			mLoadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}
	private void loadingVisible(){
		// Undoes every change loadingFail makes: shows the progress bar and restores the loading
		// text, background and color.
		mLoadingLayout.setVisibility(View.VISIBLE);
		mLoadingProgressBar.setVisibility(View.VISIBLE);
		mLoadingTextView.setText(R.string.progress_loading);
		mLoadingTextView.setBackgroundColor(Color.TRANSPARENT);
		mLoadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
	}
}
