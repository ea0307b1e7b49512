/*
 * Builds the dealer review panel: a rating bar, a review count, a "write review" entry and a paged
 * pull-to-refresh list. The list reads from a cursor over the dealer-comment content URI, filtered
 * by dealer ID and sorted newest first. The constructor inflates the layout, binds the views,
 * loads the first page and wires the listeners, in that order. A ContentObserver requeries the
 * cursor whenever that URI changes, so the adapter redraws. Refresh resets the page counter to 1
 * and load-more advances it, and the count returned by the data control decides whether more pages
 * may be pulled. The host must forward onActivityResult and call onDestory.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvadex.netlib.model.SellCarYicheDealerModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.SellCarYicheDealerCommentItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.more.ui.LoginManagerActivity;
import com.cyderix.maichebao.newsellcar.adapter.SellCarYicheDealersCommentItemCursorAdapter;
import com.cyderix.maichebao.newsellcar.control.SellCarYicheDealerDataControl;
import com.cyderix.maichebao.newsellcar.ui.SellCarCommentActivity;
import com.cyderix.maichebao.preferences.LoginSharePreferences;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import org.xmlpull.v1.XmlPullParser;

/**
 * 新卖车经销商评论ui的model
 * @ClassName: SellCarDealerCommentUiModel
 */
public class SellCarDealerCommentUiModel {
	/** 评论数据变化监听 */
	private ContentObserver mCollectCarContentObserver;
	
	private Context mContext;
	private View sellCarDealerCommentView;
	private RatingBar mRatingBar;
	private TextView mCommentCountTextView;//评论多少条
	private TextView mCommentTextView;//我要评价
	private XListView mSellCarDealerCommentListView;//评论listview
	private SellCarYicheDealersCommentItemCursorAdapter mCarItemCursorAdapter;
	private BaseActivity mActivity;
	/**
	 * Page number sent with load-more requests; refresh sets it back to 1, and a failed load-more
	 * steps it back so the same page is asked for again.
	 */
	private int mIndex = 1; // 页面号
	
	private SellCarYicheDealerDataControl mSellCarYicheDealerDataControl;
	private SellCarYicheDealerModel mSellCarYicheDealerModel;
	/**
	 * The adapter reads from this cursor; the observer requeries it, and it must be closed in
	 * onDestory.
	 */
	private Cursor mSellCarDealerCommentCursor;
	private TextView loadingTextView;//加载
	private ProgressBar loadingProgressBar;//转圈框
	private LinearLayout loadingLayout;//加载布局
	
	/** 去登录*/
	public static final int REQUEST_ID_FOR_LOGIN = 30001;
	/** 去填写评论*/
	public static final int REQUEST_ID_FOR_COMMENT = 30002;
	
	public SellCarDealerCommentUiModel(Context context, BaseActivity mActivity, SellCarYicheDealerModel yicheDealerModel) {
		this.mContext = context;
		this.mActivity = mActivity;
		sellCarDealerCommentView = LayoutInflater.from(context).inflate(R.layout.sell_car_dealer_comment_list, null);
		mSellCarYicheDealerDataControl = new SellCarYicheDealerDataControl(context, mActivity);
		mSellCarYicheDealerModel = yicheDealerModel;
		// The observer's Handler is created on the constructing thread, so onChange runs there. It
		// requeries the shared cursor and notifies the adapter, both null-checked because they
		// only exist once initData has run.
		mCollectCarContentObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				if(mSellCarDealerCommentCursor!=null){
					mSellCarDealerCommentCursor.requery();
				}
				if(mCarItemCursorAdapter!=null){
					mCarItemCursorAdapter.notifyDataSetChanged();
				}
			}
			
		};
		
		// Order matters: initData reads the views found by initUi, and it starts the first refresh
		// before setListener attaches the list's refresh callbacks.
		initUi();
		initData();
		setListener();
	}
	
	/** 初始化控件*/
	private void initUi() {
		
		mRatingBar = (RatingBar) sellCarDealerCommentView.findViewById(R.id.ratingbar2);
		mCommentCountTextView = (TextView) sellCarDealerCommentView.findViewById(R.id.sell_car_comment_count);
		mCommentTextView = (TextView) sellCarDealerCommentView.findViewById(R.id.sell_car_comment);
		mSellCarDealerCommentListView=(XListView) sellCarDealerCommentView.findViewById(R.id.sell_car_dealer_comment_list);
		// With an empty view attached, the list shows the empty-state text when the cursor has no
		// rows.
		View emptyView = Util.getEmptyTxtAndView(mContext,mSellCarDealerCommentListView, R.string.sell_car_comment_empty);
		mSellCarDealerCommentListView.setEmptyView(emptyView);
		// Runs after the list view is found, because loadingVisible hides that list.
		initLoading();
		
	}
	
	/** 初始化数据*/
	private void initData() {
		mRatingBar.setRating(mSellCarYicheDealerModel.getTotalScore());
		mCommentCountTextView.setText(String.format(mActivity.getString(R.string.sell_car_commit_count), mSellCarYicheDealerModel.getCommentCount()));
		//注册数据监听
		mContext.getContentResolver().registerContentObserver(SellCarYicheDealerCommentItem.getContentUri(), true, mCollectCarContentObserver);
		//读取数据库中Cursor
		mSellCarDealerCommentCursor =mContext. getContentResolver().query(SellCarYicheDealerCommentItem.getContentUri(), null, "DealerID = "+mSellCarYicheDealerModel.getDealerId(), null, "CreateTime desc ");
		mCarItemCursorAdapter = new SellCarYicheDealersCommentItemCursorAdapter(mContext, mSellCarDealerCommentCursor, false);
		mSellCarDealerCommentListView.setAdapter(mCarItemCursorAdapter);
		// Passing true shows the full-panel loading state and hides the list until the first page
		// answers.
		asyncGetSellCarYicheDealersCommentDataForRefresh(true);
	}
	
	/** 
	* 关联loading都控件 
	* @Title: initLoading 
	* @return void
	*/
	private void initLoading(){
		loadingLayout = (LinearLayout)sellCarDealerCommentView.findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar)sellCarDealerCommentView.findViewById(R.id.loading_pb);
		loadingTextView = (TextView)sellCarDealerCommentView.findViewById(R.id.loading_tv);
		loadingVisible();
		loadingTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry works only in the failed state: loadingVisible shows the progress bar and
				// only loadingFail hides it, so taps during an active load are ignored.
				if(loadingProgressBar.getVisibility()==View.GONE){
					asyncGetSellCarYicheDealersCommentDataForRefresh(true);
				}
			}
		});
	}
	
	/** 设置loading*/
	private void loadingVisible(){
		loadingLayout.setVisibility(View.VISIBLE);
		mSellCarDealerCommentListView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		// Restores the grey text and transparent background that loadingFail replaces, so the
		// panel looks like a loading state again after a failed attempt.
		loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
	}
	
	/** 加载完成 */
	private void loadingGone(){
		loadingLayout.setVisibility(View.GONE);
		mSellCarDealerCommentListView.setVisibility(View.VISIBLE);
	}
	
	/** 加载失败*/
	private void loadingFail(){
		// Turns the loading label into a tap-to-retry button: the spinner goes away, the
		// background darkens and the text takes the orange selector's colours.
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(mContext.getResources().getColor(
				R.color.gray_bg_item_dark));
		Resources resources = mContext.getResources();
		XmlPullParser xrp = resources.getXml(R.drawable.orange_btn_txt_selector);
		ColorStateList csl = null;
		try {
			// If the selector XML cannot be parsed, the exception is swallowed and the text keeps
			// its previous colour.
			csl = ColorStateList.createFromXml(resources, xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}
	
	/** 监听 */
	private void setListener() {
		mCommentTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "经销商详情-撰写评价");
				// Without a stored login token the user goes to login first; onActivityResult then
				// opens the review form once login returns RESULT_OK.
				if (Util.isNull(LoginSharePreferences.getToken(mContext))) {
					Intent intent = new Intent(mActivity, LoginManagerActivity.class);
					mActivity.startActivityForResult(intent, REQUEST_ID_FOR_LOGIN);
				} else {
					Intent intent = new Intent(mActivity, SellCarCommentActivity.class);
					intent.putExtra("dealer_id", mSellCarYicheDealerModel.getDealerId());
					mActivity.startActivityForResult(intent, REQUEST_ID_FOR_COMMENT);
				}
			}
		});
		// 列表点击监听
		mSellCarDealerCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
					}
				});
		// 设置listview监听
		mSellCarDealerCommentListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-down passes false, so a failure shows a toast instead of replacing the list
				// with the retry panel.
				asyncGetSellCarYicheDealersCommentDataForRefresh(false);
			}

			@Override
			public void onLoadMore() {
				asyncGetSellCarYicheDealersCommentDataForLoad();
			}

		});
	}
	
	/**
	 * 
	 * 释放
	 */
	public void onDestory() {
		// The host must call this when it is torn down; otherwise the observer stays registered
		// and the cursor stays open.
		mContext.getContentResolver().unregisterContentObserver(mCollectCarContentObserver);
		if (mSellCarDealerCommentCursor != null) {
			mSellCarDealerCommentCursor.close();
		}
	}
	
	
	/**
	 * 
	 * @Title: getView 
	 * @return View
	 */
	public View getView() {
		return sellCarDealerCommentView;
	}
	
	
	/**
	 * 
	 * 下拉刷新
	 * @param isLoading
	 */
	public void asyncGetSellCarYicheDealersCommentDataForRefresh(final boolean isLoading) {
		// Refresh always starts again from page 1.
		mIndex = 1;
		if(isLoading){
			loadingVisible();
		}
		mSellCarYicheDealerDataControl.getSellCarDealersCommentForRefresh(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer result) {
						if(isLoading){
							loadingGone();
						}
						mSellCarDealerCommentListView.updateRefreshTime();
						mSellCarDealerCommentListView.stopRefresh();
						// 20 is the threshold for allowing further pages: a result of 12 turns
						// load-more off, while a result of 20 leaves it on.
						if(result.intValue() < 20)
						{
							mSellCarDealerCommentListView.setPullLoadEnable(false);
							// For a result of 0 the adapter is also notified so the list redraws.
							if(result.intValue() == 0)
							{
								if ( mCarItemCursorAdapter!= null) {
									mCarItemCursorAdapter.notifyDataSetChanged();
								}
							}
						}else{
							mSellCarDealerCommentListView.setPullLoadEnable(true);
						}
						// Scrolls back to the first row after each successful refresh.
						mSellCarDealerCommentListView.setSelection(0);
					}

					@Override
					public void onGetDataFailEnd(Exception ex, Integer result) {
						if(isLoading){
							loadingFail();
						}else{
							mActivity.showMsgToast(mContext.getString(R.string.loading_failture));
						}
						mSellCarDealerCommentListView.stopRefresh();
					}

				}, mSellCarYicheDealerModel.getDealerId());
	}
	
	/** 
	 * 翻页加载 
	 */
	public void asyncGetSellCarYicheDealersCommentDataForLoad() {
		// The counter is advanced before the request so the new value is sent; after a refresh,
		// the first load-more asks for page 2.
		mIndex++;
		mSellCarYicheDealerDataControl.getSellCarDealersCommentForLoad(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer result) {
						mSellCarDealerCommentListView.stopLoadMore();
						if(result.intValue() < 20)
						{
							mSellCarDealerCommentListView.setPullLoadEnable(false);
						}else{
							mSellCarDealerCommentListView.setPullLoadEnable(true);
						}
					}

					@Override
					public void onGetDataFailEnd(Exception ex, Integer result) {
						// Undoes the increment: after a failure on page 2 the counter is back at
						// 1, and the next load-more asks for page 2 again.
						mIndex--;
						mSellCarDealerCommentListView.stopLoadMore();

					}

				}, mSellCarYicheDealerModel.getDealerId(),mIndex);
	}
	
	/** 
	 * activity 回调 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only RESULT_OK results are handled, so cancelled login or review screens change nothing.
		if(resultCode == Activity.RESULT_OK){
			// After login succeeds the review form opens directly, continuing the flow started by
			// the "write review" tap. After a review is submitted, the count label is re-read from
			// the same dealer model object.
			if(requestCode == REQUEST_ID_FOR_LOGIN){
				// 填写评论界面
				Intent intent = new Intent(mContext, SellCarCommentActivity.class);
				intent.putExtra("dealer_id", mSellCarYicheDealerModel.getDealerId());
				mActivity.startActivityForResult(intent, REQUEST_ID_FOR_COMMENT);
			}else if(requestCode == REQUEST_ID_FOR_COMMENT){
				// 填写了评论之后,调整评论条数
				mCommentCountTextView.setText(String.format(mActivity.getString(R.string.sell_car_commit_count), mSellCarYicheDealerModel.getCommentCount()));
			}
		}
	}

}
