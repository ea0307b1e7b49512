/*
 * Lets the user pick a consignment dealer in one city: it reads the city id from the intent,
 * fetches that city's dealers from the network API, lists them, and returns the tapped item under
 * NEW_SELL_CAR_CONSIGN_DEALER. It reuses the city-list layout and its loading panel. getData shows
 * the panel, a null result or a failure leaves it in a retry state, and tapping the retry text
 * fetches again with the same city id.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetNewSellCarConsignDealerModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.adapter.NewSellCarConsigenDealerAdapter;

import org.xmlpull.v1.XmlPullParser;

/***
 *    选择寄卖商家
 */
public class NewSellCarConsignDealerActivity extends BaseActivity {
	private ListView mListView;
	private Button mLeftImageButton, mRightButton;
	private TextView mActionBarTitle;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;
	private LinearLayout loadingLayout;
	private NewSellCarConsigenDealerAdapter mCarConsigenDealerAdapter;
	public static final String NEW_SELL_CAR_CONSIGN_DEALER = "new_sell_car_consign_dealer";
	/**
	 * Extra key for the city id; the value must be 0 or more, because initData closes the screen
	 * when it is below 0 or missing.
	 */
	public static final String CITY_ID = "city_id";
	/**
	 * -1 when the extra is absent; set once in initData and sent with every request.
	 */
	private int mCityId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_sell_car_consign_city_list);
		initUi();
		initData();
		setListener();
	}

	private void setListener() {

		loadingTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The spinner is GONE only after loadingFail, so a tap during a running request is
				// ignored.
				if (loadingProgressBar.getVisibility() == View.GONE) {
					getData();
				}
			}

		});
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Reached only after onSuccess has set the adapter, since the list has no items
				// before that.
				intent.putExtra(NEW_SELL_CAR_CONSIGN_DEALER,
						mCarConsigenDealerAdapter.getItem(position));
				setResult(RESULT_OK, intent);
				finish();

			}
		});

	}

	private void initUi() {
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
		mListView = (ListView) findViewById(R.id.main_listview_line);
		initLoading();
	}

	private void initLoading() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
		loadingTextView = (TextView) findViewById(R.id.loading_tv);
		// Hidden at start; getData shows it with the first request.
		loadingLayout.setVisibility(View.GONE);
	}

	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Retry state: spinner hidden, retry text on dark grey, and text colour from the orange
	 * selector, left as before if that selector cannot be parsed.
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
	 * Undoes loadingFail's changes and hides the list while a request runs.
	 */
	private void loadingVisible() {
		mListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
	}


	private void initData() {
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText("选择寄卖商家");
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setText("寄卖");
		mRightButton.setVisibility(View.GONE);
		// A caller that omits CITY_ID gets -1, which takes the finish branch, so no request is
		// sent.
		mCityId = getIntent().getIntExtra(CITY_ID, -1);
		if(mCityId<0){
			// finish only schedules the close, so onCreate still goes on to setListener after
			// this.
			finish();
		}else{
			getData();
		}

	}

	private void getData() {
		loadingVisible();
		AsyncCydeRixNetAPI
				.getAsyncKuaipanApiInstance()
				.asyncGetConsignDealer(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewSellCarConsignDealerModel>>() {

							@Override
							public void onSuccess(
									AsyncCydeRixNetAPI.AsynModel<GetNewSellCarConsignDealerModel> t) {
								// The panel is hidden before the null check and shown again on a
								// null result, so the failure text set by loadingFail is seen.
								loadingGone();
								if (t.result != null) {
									mCarConsigenDealerAdapter = new NewSellCarConsigenDealerAdapter(
											NewSellCarConsignDealerActivity.this, t.result.getList());
									mListView.setAdapter(mCarConsigenDealerAdapter);
								}else{
									loadingVisible();
									loadingFail();
								}

							}

							@Override
							public void onFail(
									AsyncCydeRixNetAPI.AsynModel<GetNewSellCarConsignDealerModel> t) {
								// The panel is already visible from getData; only the retry state
								// is set.
								loadingFail();

							}
						},mCityId);
	}
}
