/*
 * Lists one dealer's car sources from the CarItem content provider and returns the tapped car to
 * the caller as a CarModel. onCreate reads the dealer id and builds the views. It then opens a
 * cursor filtered by the control's mSql plus that id, and asks the control to refresh. A
 * ContentObserver on CarItem's URI requeries the cursor on every change, so updates to that table
 * reach the list without a new query. Refresh resets the page index mIndex to 1, load-more raises
 * it, and a reply counting fewer than 20 turns load-more off.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.adapter.CarItemCursorAdapter;
import com.cyderix.maichebao.newsellcar.control.SellCarYicheDealerCarSourceControl;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.XListView;

import org.xmlpull.v1.XmlPullParser;

/***
 * 
 * 查看具体经销商车源
 * 
 */
public class CarSourceSelectedActivity extends BaseActivity {
	/**
	 * Extra key under which the chosen CarModel is returned with RESULT_OK.
	 */
	public static final String SELECTED_CAR_MODEL = "selected_car_model";
	/**
	 * Extra key for the dealer id; if the caller omits it, mDealerId becomes 0.
	 */
	public static final String DEALERID = "dealerid";
	private Button mLeftImageButton;
	private SellCarYicheDealerCarSourceControl mSellCarYicheDealerCarSourceControl;
    private int mDealerId;
	private XListView mCarResourceOrderByListView;
	private CarItemCursorAdapter mCarResourceAdapter;
	/**
	 * Page number sent with load-more requests: 1 at start and after each refresh, raised before a
	 * load and lowered again if that load fails.
	 */
	private int mIndex = 1;
	private TextView mActionBarTitle;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;
	private LinearLayout loadingLayout;
	private Cursor mCarResouceCursor;
	/**
	 * The Handler binds to the thread that constructs the activity, so onChange runs there and may
	 * touch the list; the requery reloads the rows before the adapter redraws.
	 */
	private ContentObserver mCarItemContentObserver = new ContentObserver(new Handler()) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (mCarResouceCursor != null) {
				mCarResouceCursor.requery();
			}
			if (mCarResourceAdapter != null) {
				mCarResourceAdapter.notifyDataSetChanged();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_car_dealer_car_source);
		// Must exist before initData, which reads the control's mSql to build the query.
		mSellCarYicheDealerCarSourceControl = new SellCarYicheDealerCarSourceControl(
				this, this);

		// Read before initData, because the cursor selection and every fetch use it.
		mDealerId = getIntent().getIntExtra(DEALERID,0);
		initUi();
		initData();
		setListener();

	}

	private void initUi() {
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText("意向车源");
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mLeftImageButton.setText("换购旧车");
		mLeftImageButton.setVisibility(View.VISIBLE);
		mCarResourceOrderByListView = (XListView) findViewById(R.id.sell_car_dealer_car_source_list);
		View empty = Util.getEmptyTxtAndView(this,
				mCarResourceOrderByListView, R.string.empty_hot);
		mCarResourceOrderByListView.setEmptyView(empty);

		initLoading();
	}

	private void initData() {
		getContentResolver().registerContentObserver(CarItem.getContentUri(),
				false, mCarItemContentObserver);
		// The selection is mSql with the dealer id appended as text, with no selection args:
		// dealer 15 gives mSql followed by "15".
		mCarResouceCursor = getContentResolver().query(CarItem.getContentUri(),
				null,
				mSellCarYicheDealerCarSourceControl.mSql + mDealerId
						, null, null);
		mCarResourceAdapter = new CarItemCursorAdapter(this,
				mCarResouceCursor, true, false);
		mCarResourceOrderByListView.setAdapter(mCarResourceAdapter);
		// true shows the full-screen loading panel for this first fetch only.
		asyncGetCarSourceDataForRefresh(true);

	}

	private void setListener() {
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mCarResourceOrderByListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 列表头部占用第一个位置
						CarItem carItem = mCarResourceAdapter.getItem(position-1);
						CarModel carModel = getCarModel(carItem);
						Intent intent = new Intent();
						intent.putExtra(SELECTED_CAR_MODEL, carModel);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
		mCarResourceOrderByListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				asyncGetCarSourceDataForRefresh(false);
			}

			@Override
			public void onLoadMore() {
				asyncGetCarSourceDataForLoad();
			}
		});
	}
	
	/**
	 * Builds the CarModel returned to the caller from four columns of the tapped row.
	 */
	private CarModel getCarModel(CarItem carItem){
		CarModel carModel = new CarModel();
		carModel.setBrandName(carItem.getString("brandname"));
		carModel.setCarName(carItem.getString("car_name"));
		carModel.setUcarid(carItem.getInt("ucarid"));
		carModel.setCarId(carItem.getInt("car_id"));
		return carModel;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observer is removed before the cursor closes, so no later change can requery a
		// closed cursor.
		getContentResolver().unregisterContentObserver(mCarItemContentObserver);
		if (mCarResouceCursor != null && !mCarResouceCursor.isClosed()) {
			mCarResouceCursor.close();
		}

	}

	private void initLoading() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
		loadingTextView = (TextView) findViewById(R.id.loading_tv);
		loadingVisible();
		loadingTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (loadingProgressBar.getVisibility() == View.GONE) {
				}
			}
		});
	}

	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
		mCarResourceOrderByListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Retry state: spinner hidden, retry text on dark grey, and text colour from the orange
	 * selector; if that selector cannot be parsed the text keeps its earlier colour.
	 */
	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView
				.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
		XmlPullParser xrp = getResources().getXml(
				R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(
					getResources(), xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	/**
	 * Undoes loadingFail's changes and hides the list until a fetch finishes.
	 */
	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		mCarResourceOrderByListView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

	}

	/**
	 * isLoading is true only for the first fetch from initData; pull-to-refresh passes false, so a
	 * failed refresh shows a toast and leaves the list in place.
	 */
	public void asyncGetCarSourceDataForRefresh(final boolean isLoading) {
		mIndex = 1;
		if (isLoading)
			loadingVisible();
		mSellCarYicheDealerCarSourceControl.getSellCarYicheDealerCarSourceRefresh(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						if (isLoading)
							loadingGone();
						mCarResourceOrderByListView.updateRefreshTime();
						mCarResourceOrderByListView.stopRefresh();
						// Fewer than 20 is taken as the last page: 12 disables load-more, 20 keeps
						// it on. With 0 the adapter is told to redraw so the empty view can show.
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
							if (t == 0 && mCarResourceAdapter != null) {
								mCarResourceAdapter.notifyDataSetChanged();
							}
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}
						mCarResourceOrderByListView.setSelection(0);

					}

					@Override
					public void onGetDataFailEnd(Exception e, Integer t) {
						if (isLoading) {
							loadingFail();
						} else {
							showMsgToast(getString(R.string.loading_failture));
						}
						mCarResourceOrderByListView.stopRefresh();
					}
				},mDealerId);
	}

	/**
	 * mIndex is raised first, so the request asks for the next page: after a refresh the first
	 * load sends 2.
	 */
	public void asyncGetCarSourceDataForLoad() {
		mIndex++;
		mSellCarYicheDealerCarSourceControl.getSellCarYicheDealerCarSourceForLoad(
				new OnGetDataListener<Integer>() {

					@Override
					public void onGetDataSuccessEnd(Integer t) {
						mCarResourceOrderByListView.stopLoadMore();
						if (t < 20) {
							mCarResourceOrderByListView.setPullLoadEnable(false);
						} else {
							mCarResourceOrderByListView.setPullLoadEnable(true);
						}

					}

					@Override
					public void onGetDataFailEnd(Exception e, Integer t) {
						// Undoes the increment so the next load-more retries the same page: a
						// failed request for page 3 leaves mIndex at 2, and the retry sends 3
						// again.
						mIndex--;
						mCarResourceOrderByListView.stopLoadMore();
					}
				},mDealerId, mIndex);
	}
}
