/*
 * Builds a car-change news detail screen: it inflates a layout, wires the action bar, the bottom
 * actions and a WebView, then fills the WebView from one news record. The constructor runs initUi,
 * initData and setListener in that order. initData reads intent extras and, for a positive news
 * id, looks for a saved row in the NewsItem content provider. If a row is found it shows that row;
 * otherwise it fetches the news through the async net API behind a loading overlay. Both paths end
 * in setWebView, which merges the fields into an asset HTML template, and the collect button
 * toggles between inserting and deleting the saved row.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.NewsModel;
import com.ralvadex.netlib.netModel.GetNewsInfoModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.db.table.NewsItem;
import com.cyderix.maichebao.util.Tools;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

/**
 * 置换界面-换车资讯UI逻辑模块
 * 
 */
public class NewsInfoUiModel {
	/**
	 * Intent extra keys: LEFT_TITLE and NEWS_INFO_ID are read in initData, and NEWS_INFO carries
	 * the model to ApplyActivity.
	 */
	public static final String LEFT_TITLE = "left_title";
	public static final String NEWS_INFO = "news_info";
	public static final String NEWS_INFO_ID = "news_info_id";


	private BaseActivity mActivity;
	private WebView mNewsContentWebView;
	private Button mLeftButton;
	private TextView mActionBarTitle;
	private TextView mContactDealerTextView;
	private TextView mApplyTextView;
	private NewsModel mNewsInfo;
	/**
	 * -1 means no id; initData loads content only when the id is above 0.
	 */
	private int mNewsId = -1;
	private int mCarSerialsId;
	private String mCarSerialsName;
	private String mBrandPic;
	private Cursor mNewsCursor;
	private float mScale;
	private View mChangeCarNewsInfoView;
	private Button mRightCollectButton;
	/**
	 * Tracks whether a matching saved row exists; it is set by the query in initData, flipped by
	 * the collect button, and decides whether a tap deletes or inserts.
	 */
	private boolean isCollected = false;
	private Context mContext;
	private LinearLayout loadingLayout;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;
	/**
	 * initUi must run before initData, because initData writes into the views and may toggle the
	 * loading overlay; listeners are attached last.
	 */
	public NewsInfoUiModel(Context context, BaseActivity activity) {
		mContext = context;
		mActivity = activity;
		mChangeCarNewsInfoView = LayoutInflater.from(context).inflate(
				R.layout.change_car_newsinfo, null);
		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mLeftButton = (Button) mChangeCarNewsInfoView
				.findViewById(R.id.action_bar_left_btn_01);
		mLeftButton.setVisibility(View.VISIBLE);
		// mScale must be read here, before initWebViewUiSetting compares it to 2.0.
		mScale = mContext
				.getResources().getDisplayMetrics().density;
		mActionBarTitle = (TextView) mChangeCarNewsInfoView
				.findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.change_car_newsinfo);
		mRightCollectButton = (Button) mChangeCarNewsInfoView
				.findViewById(R.id.action_bar_right_btn);
		mContactDealerTextView = (TextView) mChangeCarNewsInfoView
				.findViewById(R.id.change_car_newsinfo_contact_dealer);
		mApplyTextView = (TextView) mChangeCarNewsInfoView
				.findViewById(R.id.change_car_newsinfo_apply);
		mNewsContentWebView = (WebView) mChangeCarNewsInfoView
				.findViewById(R.id.change_car_content);
		initWebViewUiSetting();
		initLoading();
	}
	/**
	 * 说明:初始化loadin view
	 */
	private void initLoading(){
		this.loadingLayout = (LinearLayout)this.mChangeCarNewsInfoView.findViewById(R.id.loading_layout);
		this.loadingProgressBar = (ProgressBar)this.mChangeCarNewsInfoView.findViewById(R.id.loading_pb);
		this.loadingTextView = (TextView)this.mChangeCarNewsInfoView.findViewById(R.id.loading_tv);
		loadingVisible();
		this.loadingTextView.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// A retry tap reloads only when the spinner is hidden, which happens only after
				// loadingFail; taps during a load are ignored.
				if(NewsInfoUiModel.this.loadingProgressBar.getVisibility() == View.GONE){
					setNewsInfoFromNet();
				}
			}
		});
	}
	private void loadingGone(){
		this.loadingLayout.setVisibility(View.GONE);
	}
	/**
	 * Failure state: hides the spinner, shows the refresh text on a gray background and tints it
	 * with the button selector colors; if the selector cannot be parsed, the text keeps its
	 * previous color.
	 */
	private void loadingFail(){
		this.loadingProgressBar.setVisibility(View.GONE);
		this.loadingTextView.setText(R.string.refresh_loading);
		this.loadingTextView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg_item_dark));
		XmlPullParser xrp = mContext.getResources().getXml(R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(),xrp);
			this.loadingTextView.setTextColor(csl);
		} catch (Exception e) {

		}
		
	}
	/**
	 * Reverses loadingFail: 0x00000000 is a fully transparent ARGB background, and the text goes
	 * back to plain grey.
	 */
	private void loadingVisible(){
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.loadingProgressBar.setVisibility(View.VISIBLE);
		this.loadingTextView.setText(R.string.progress_loading);
		this.loadingTextView.setBackgroundColor(0x00000000);
		this.loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
	}

	private void initWebViewUiSetting() {
		WebSettings ws = mNewsContentWebView.getSettings();
		ws.setAllowFileAccess(false);
		ws.setJavaScriptEnabled(false);
		ws.setBuiltInZoomControls(true);
		ws.setDefaultTextEncodingName("utf-8");
		// At a density of exactly 2.0 the WebView keeps its default initial scale; at any other
		// density the initial scale is set to 1.
		if (mScale != 2.0) {
			mNewsContentWebView.setInitialScale(1);
		}
		ws.setUseWideViewPort(true);
		mNewsContentWebView
				.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mNewsContentWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links load inside this WebView; returning true marks the navigation as handled
				// here.
				view.loadUrl(url);
				return true;
			}

		});
	}

	private void initData() {
		String leftTitle = mActivity.getIntent().getStringExtra(LEFT_TITLE);
		// When the extra is null or empty, the button keeps its layout text.
		if (!Util.isNull(leftTitle)) {
			mLeftButton.setText(leftTitle);
		}
		// These extra keys must match the senders' keys exactly as spelled here.
		mCarSerialsId = mActivity.getIntent().getIntExtra(
				"car_serials_id", -1);
		mCarSerialsName = mActivity.getIntent().getStringExtra(
				"car_serails_name");
		mBrandPic = mActivity.getIntent().getStringExtra("brand_pic");
		mNewsId = mActivity.getIntent().getIntExtra(NEWS_INFO_ID, -1);
		// With no positive id nothing is loaded, and the overlay stays visible with its spinner.
		if (mNewsId > 0) {
			// For id 42 the selection reads: news_type = '0' and news_id ='42'; type 0 is also the
			// type the collect handler inserts.
			StringBuilder builder = new StringBuilder(50)
					.append("news_type").append(" = ")
					.append("'").append(0).append("'");
			builder.append(" and ").append("news_id")
					.append(" ='").append(mNewsId).append("'");
			mNewsCursor = mActivity.getContentResolver().query(
					NewsItem.getContentUri(), null, builder.toString(), null,
					null);
			// A found row means the news was saved earlier: the overlay is hidden, the button
			// shows the saved state, and no network call is made.
			if (mNewsCursor != null && mNewsCursor.getCount() > 0) {
				loadingGone();
				isCollected = true;
				mRightCollectButton.setVisibility(View.VISIBLE);
				mRightCollectButton
						.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_store_selector);
				// The cursor must sit on its first row before setNewsInfoFromDB reads columns.
				mNewsCursor.moveToFirst();
				// 设置值
				setNewsInfoFromDB();
			} else {
				isCollected = false;
				mRightCollectButton.setVisibility(View.VISIBLE);
				mRightCollectButton
						.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
				setNewsInfoFromNet();
			}
		}

	}

	/**
	 * Requires mNewsCursor to be positioned on a row; the column names must match the NewsItem
	 * table.
	 */
	private void setNewsInfoFromDB() {
		mNewsInfo = new NewsModel();
		mNewsInfo.setNewsId(mNewsId);
		mNewsInfo.setCarSerailsName(mNewsCursor.getString(mNewsCursor
				.getColumnIndex("car_serials_name")));
		mNewsInfo.setTitle(mNewsCursor.getString(mNewsCursor
				.getColumnIndex("title")), false);
		mNewsInfo.setTime(mNewsCursor.getString(mNewsCursor
				.getColumnIndex("TIME")));
		mNewsInfo.setContentOfWeb(mNewsCursor.getString(mNewsCursor
				.getColumnIndex("content_of_web")), false);
		mNewsInfo.setCarSerialsId(mNewsCursor.getInt(mNewsCursor
				.getColumnIndex("car_serials_id")));
		mNewsInfo.setTvaId(mNewsCursor.getInt(mNewsCursor
				.getColumnIndex("tva_id")));
		mNewsInfo.setAuthor(mNewsCursor.getString(mNewsCursor
				.getColumnIndex("author")));
		setWebView(mNewsInfo);
	}

	private void setNewsInfoFromNet() {
		// Resets the overlay to the loading state, which also makes this method usable for
		// retries.
		loadingVisible();
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncNewsInfo(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewsInfoModel>>() {

					@Override
					public void onSuccess(
							AsyncCydeRixNetAPI.AsynModel<GetNewsInfoModel> t) {
						GetNewsInfoModel model = t.result;
						// A null result shows the retryable failure state, while a result with no
						// news model closes the activity.
						if(model != null){
							mNewsInfo = model.getNewsModel();
							if (mNewsInfo == null) {
								mActivity.finish();
							} else {
								// Id and series come from this screen's own fields, so a later
								// save or apply carries the values the screen was opened with.
								mNewsInfo.setNewsId(mNewsId);
								mNewsInfo.setCarSerialsId(mCarSerialsId);
								mNewsInfo.setCarSerailsName(mCarSerialsName);
								setWebView(mNewsInfo);
								// The overlay is hidden only after the page is handed to the
								// WebView.
								loadingGone();
							}
						}else{
							loadingFail();
						}
					}

					@Override
					public void onFail(
							AsyncCydeRixNetAPI.AsynModel<GetNewsInfoModel> t) {
						loadingFail();
					}

				}, mNewsId);

	}

	private void setListener() {
		mLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		mContactDealerTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the dealer page needs both a cursor and a model; the dealer id comes
				// from tva_id, and ids of 0 or below are ignored.
				if (mNewsCursor != null && mNewsInfo != null) {
					int dearlerId =mNewsInfo.getTvaId();
					if (dearlerId > 0) {
						Intent dealerIntent = new Intent(mActivity,
								DealerInfoActivity.class);
						dealerIntent.putExtra("action_type", 1);
						dealerIntent.putExtra("right_title", "置换详情");
						dealerIntent.putExtra("vendor_id", dearlerId);
						mActivity.startActivity(dealerIntent);
					}
				}
			}
		});
		mApplyTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mNewsInfo != null){
					// The brand picture is attached just before the model is passed on, because
					// neither load path fills it.
					mNewsInfo.setBrandPic(mBrandPic);
					Intent intent = new Intent(mActivity, ApplyActivity.class);
					intent.putExtra(NEWS_INFO, mNewsInfo);
					mActivity.startActivity(intent);
				}
			}
		});
		mRightCollectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps do nothing until a model has loaded.
				if(mNewsInfo != null){
				if (isCollected) {
					// Uses the same selection as initData, so it deletes exactly the row that
					// query would find.
					StringBuilder builder = new StringBuilder(50)
							.append("news_type").append(" = ")
							.append("'").append(0).append("'");
					builder.append(" and ").append("news_id")
							.append(" ='").append(mNewsId).append("'");
					mActivity.getContentResolver().delete(
							NewsItem.getContentUri(), builder.toString(), null);
					mActivity
							.showMsgToast(mContext
									.getString(R.string.car_detail_store_cancel));
					isCollected = false;
					mRightCollectButton
							.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
				} else {
					// Type 0 keeps the inserted row matchable by the type-0 selection in initData
					// and in the delete branch.
					NewsItem newsItem = new NewsItem(mActivity, mNewsInfo, 0);
					mActivity.getContentResolver().insert(
							NewsItem.getContentUri(),
							newsItem.getAllValues(false, true));
					mActivity.showMsgToast(mContext
							.getString(R.string.car_detail_store_success));
					isCollected = true;
					mRightCollectButton
							.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_store_selector);
				}
			}
			}
		});
	}

	/**
	 * 将资讯内容填入html模板并加载到WebView
	 * 
	 * @param news
	 */
	private void setWebView(NewsModel news) {
		// If the asset cannot be read, html stays empty, the replacements change nothing and a
		// blank page loads.
		String html = "";
		String mimeType = "text/html";
		String encoding = "utf-8";
		try {
			html = Tools.convertStreamToString(mContext
					.getResources().getAssets().open("news_all.html"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each placeholder tag is replaced with its field, or with an empty string, so no raw tags
		// reach the page; String.replace substitutes every occurrence.
		if (!Util.isNull(news.getTitle())) {
			html = html.replace("<x:title/>", news.getTitle());
		} else {
			html = html.replace("<x:title/>", "");
		}
		if (!Util.isNull(news.getAuthor())) {
			html = html.replace("<x:author/>", news.getAuthor());
		} else {
			html = html.replace("<x:author/>", "");
		}
		if (!Util.isNull(news.getTime())) {
			html = html.replace("<x:publishtime/>", news.getTime());
		} else {
			html = html.replace("<x:publishtime/>", "");
		}

		if (!Util.isNull(news.getContentOfWeb())) {
			html = html.replace("<x:content/>", news.getContentOfWeb());
		} else {
			html = html.replace("<x:content/>", "");
		}
		mNewsContentWebView.loadDataWithBaseURL("file:///android_asset/", html,
				mimeType, encoding, "");
	}

	/**
	 * Returns the inflated root, which the host activity places on screen.
	 */
	public View getView() {
		return mChangeCarNewsInfoView;
	}

}
