/*
 * Shows the user's car listings from the local SellCarItem table in a pull-to-refresh list and
 * keeps them in step with the server. getData fetches the list. On success it deletes the synced
 * rows and inserts the fresh ones. The content observer then requeries the shared cursor, so the
 * adapter redraws. A reload starts on create, on pull, on a tap on the failed loading text, on a
 * REFRESH intent, and on an OK result from the detail screen. initUi must run before initData and
 * setListener, because both use the views it looks up.
 */
package com.cyderix.maichebao.sell.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.SellCarModel;
import com.ralvadex.netlib.netModel.GetSellCarNetModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.db.table.SellCarItem;
import com.cyderix.maichebao.sell.adapter.SellMyCarCursorAdapter;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.widget.PullRefreshListView;

import org.xmlpull.v1.XmlPullParser;

/**
 * 开通类
 */
public class OpenActivity extends BaseActivity {
	public static final String PHONE_SHOW = "phone_show";
	/**
	 * Boolean extra read in onNewIntent. When true, it reloads with the header spinner instead of
	 * the loading panel.
	 */
	public static final String REFRESH = "refresh";
	/** 未认证 */
	public static final int AUTH_NO = 0;
	/** 已认证 */
	public static final int AUTH = 1;
	/**
	 * Width and height passed to the AsyncIconLoader constructor.
	 */
	private static final int MWITH_PHOTO = 400;
	private static final int MHEIGHT_PHOTO = 300;

	public static int NEW_ACTION = 1, DELETE_ACTION = 3, SALE_ACTION = 4;

	private Button mLeftImageButton;
	private Button mRightButton;
	private TextView mActionBarTitle;
	private Button mAnswerButton;

	private PullRefreshListView mPublishedListView;
	private SellMyCarCursorAdapter sellMyCarCursorAdapterOpened;
	private SellCarDao mSellCarDao;
	private AsyncIconLoader mAsyncIconLoader;
	private LinearLayout loadingLayout;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;

	private String mValue;
	private Cursor cursorOpenAll;
	/**
	 * Private and never reassigned, so every request sends 0 (AUTH_NO).
	 */
	private int mAuth_flg = 0;

	/** 开通状态--开通中 */
	public static final int OPENSTATUS_OPENNING = -10;
	/** 开通状态--未开通 */
	public static final int OPENSTATUS_READY = -9;
	/** 开通状态--黑名单 */
	public static final int OPENSTATUS_NOPASS_BLACK = -1;
	/** 开通状态--删除 */
	public static final int OPENSTATUS_DELETE = 0;
	/** 开通状态--通过 */
	public static final int OPENSTATUS_PASS = 1;
	/** 开通状态--下架 */
	public static final int OPENSTATUS_DOWN_SHELF = 2;
	/** 开通状态--审核中 */
	public static final int OPENSTATUS_EXAMINE = 3;
	/** 开通状态--售出 */
	public static final int OPENSTATUS_SALE = 4;
	/** 开通状态--不通过 6 */
	public static final int OPENSTATUS_NOPASS6 = 6;
	/** 开通状态--不通过 7 */
	public static final int OPENSTATUS_NOPASS7 = 7;
	/** 开通状态--删除 */
	public static final int OPENSTATUS_DELETE9 = 9;
	/** 开通状态--错误状态 */
	public static final int OPENSTATUS_ERROR = -11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUi calls findViewById.
		setContentView(R.layout.open_main_layout);
		initUi();
		initData();
		setListener();
		SellUtil.setView(mPublishedListView);
		SellUtil.setOpenActivity(this);
	}

	private void setListener() {
		// After a failure, loadingFail turns this text into a retry prompt, and tapping it reloads
		// with the panel shown.
		loadingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData(true);
			}
		});
		mAnswerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OpenActivity.this,
						SellCarMainActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("up", OpenActivity.this
						.getString(R.string.my_car_source));
				startActivity(intent);
			}
		});

		// A pull reloads without the full loading panel because the list header already shows
		// progress.
		mPublishedListView
				.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						getData(false);
					}
				});
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPublishedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent carDetailIntent = new Intent(OpenActivity.this,
						CarDetailMainActivity.class);
				carDetailIntent.putExtra("current_flg", 1);
				carDetailIntent.putExtra("up",
						getString(R.string.my_car_source));
				// position 0 is the pull-to-refresh header
				SellCarModel model = sellMyCarCursorAdapterOpened
						.getItem(position - 1);
				carDetailIntent.putExtra("carModel",
						model);
				// The extra is added only when Util.isNull reports a value.
				String visrecord = model.getVisRecord();
				if (!Util.isNull(visrecord)) {
					carDetailIntent.putExtra("visrecord",
							visrecord);
				}
				// Request code 1 matches the case in onActivityResult that reloads the list.
				startActivityForResult(carDetailIntent, 1);
			}
		});
	}

	private void initData() {

		String up = this.getIntent().getStringExtra("up");
		if (!Util.isNull(up)) {
			mLeftImageButton.setText(up);
		}

		mValue = Util.getImei(this);
		mSellCarDao = SellCarDao.getInstance(this);
		mAsyncIconLoader = new AsyncIconLoader(MWITH_PHOTO, MHEIGHT_PHOTO);

		// 注册观察者
		getContentResolver().registerContentObserver(
				SellCarItem.getContentUri(), true,
				mCursorOpenedContentObserver);

		// This cursor lives as long as the activity. The observer requeries it and onDestroy
		// closes it.
		cursorOpenAll = mSellCarDao._doQuerySellCarStatusList_NoStatus(OPENSTATUS_READY);
		sellMyCarCursorAdapterOpened = new SellMyCarCursorAdapter(this,
				cursorOpenAll, true, mAsyncIconLoader);
		mPublishedListView.setAdapter(sellMyCarCursorAdapterOpened);
		// The first load shows the loading panel.
		getData(true);
		mSellCarDao = SellCarDao.getInstance(this);
	}

	private void initUi() {
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.my_car_source);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mRightButton.setVisibility(View.GONE);

		mPublishedListView = (PullRefreshListView) findViewById(R.id.app_List_pull);
		// The list shows this view when the adapter has no rows. Its button opens
		// SellCarMainActivity.
		View empty = com.cyderix.maichebao.util.Util.getEmptyTxtAndView_Btn(getApplicationContext(),
				mPublishedListView,
				R.string.valuation_relevance_empty,
				R.string.quick_open);
		mAnswerButton = (Button) empty.findViewById(R.id.btn);
		mPublishedListView.setEmptyView(empty);

		initLoading();
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			boolean refresh = intent.getBooleanExtra(REFRESH, false);
			if (refresh) {
				// refreshing() shows the header progress. onRefreshComplete in either callback
				// hides it again.
				mPublishedListView.refreshing();
				getData(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are ignored. An OK result with any request code other than 1 closes this
		// screen.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 刷新
				mPublishedListView.refreshing();
				getData(false);
				break;

			default:
				finish();
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消注册观察者
		getContentResolver().unregisterContentObserver(
				mCursorOpenedContentObserver);
		// The observer is unregistered first, so no later change can requery the cursor being
		// closed.
		if (mAsyncIconLoader != null) {
			mAsyncIconLoader.recyled();
		}

		if (cursorOpenAll != null && !cursorOpenAll.isClosed()) {
			cursorOpenAll.close();
		}
	}

	/** 为 了 监 听 数 据 库 的 变 化 而 作 的 观 察 者 */
	private ContentObserver mCursorOpenedContentObserver = new ContentObserver(
			new Handler() {
			}) {

		// Fires for changes under SellCarItem's URI and its descendants, because true was passed
		// at registration. The Handler was made on the UI thread, so this runs there. It is how
		// getData's delete and insert reach the list.
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (cursorOpenAll != null) {
				cursorOpenAll.requery();
			}
		}
	};

	private void initLoading() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
		loadingTextView = (TextView) findViewById(R.id.loading_tv);
	}

	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		// Clears the failure background that loadingFail set.
		loadingTextView.setBackgroundColor(0x00000000);
		loadingTextView.setTextColor(ColorStateList
				.valueOf(getResources().getColor(R.color.grey)));
	}

	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
	}

	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(getResources().getColor(
				R.color.gray_bg_item_dark));
		// If the selector cannot be parsed, the exception is swallowed and the text keeps its
		// previous color.
		XmlPullParser xrp = getResources().getXml(
				R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(),
					xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	/**
	 * showLoading true drives the full loading panel. false relies on the list header alone.
	 */
	public void getData(final boolean showLoading) {
		if (showLoading) {
			loadingVisible();
		}
		// Sends the value from Util.getImei, the auth flag and the buy-car city id.
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetSellCarList(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarNetModel>>() {

					@Override
					public void onSuccess(
							AsyncCydeRixNetAPI.AsynModel<GetSellCarNetModel> t) {
						if (showLoading) {
							loadingGone();
						}
						GetSellCarNetModel model = t.result;
						if (model != null) {
							// Removes every row with open_status above -9. Rows at -9 (READY), -10
							// (OPENNING) and -11 (ERROR) survive the reload, while statuses 0 to 9
							// are replaced by the server list.
							getContentResolver().delete(
									SellCarItem.getContentUri(),
									"open_status > -9", null);
							mSellCarDao
									._doAddSellCarItemsToDBAndStatus(model.getList());
							mPublishedListView.onRefreshComplete();
						} else {
							// A null result ends the refresh but keeps the old rows and shows no
							// failure.
							mPublishedListView.onRefreshComplete();
						}
					}

					@Override
					public void onFail(
							AsyncCydeRixNetAPI.AsynModel<GetSellCarNetModel> t) {
						// The header always stops. The retry prompt appears only when the panel
						// was showing.
						mPublishedListView.onRefreshComplete();
						if (showLoading) {
							loadingFail();
						}
					}
				}, mValue, mAuth_flg, CityUtil.getBuyCarCityId());

	}
}
