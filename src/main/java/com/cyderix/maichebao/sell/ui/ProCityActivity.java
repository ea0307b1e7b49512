/*
 * Lets the user pick one ProCityModel from a list fetched from the server and returns it to the
 * caller. initData binds an adapter to a still-null list and starts getData. A successful fetch
 * stores the list in mList and pushes it into the adapter. A tap on a row returns that model under
 * MODEL with RESULT_OK. Any tap closes the screen, and no result is set when the list has not
 * loaded.
 */
package com.cyderix.maichebao.sell.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.ralvadex.netlib.model.ProCityModel;
import com.ralvadex.netlib.netModel.GetProCityModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.sell.adapter.ProCityAdapter;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 省市选择
 */
public class ProCityActivity extends BaseActivity {
	/**
	 * Result-intent extra key for the chosen ProCityModel.
	 */
	public static final String MODEL = "model";

	private Button mLeftImageButton;
	private TextView mActionBarTitle;
	private ListView mListView;
	private ProCityAdapter mProCityAdapter;

	/**
	 * Null until the first successful fetch. The adapter update and the click handler both read
	 * it.
	 */
	private List<ProCityModel> mList = null;

	private LinearLayout loadingLayout;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_city_main);
		initUi();
		initData();
		setListener();
	};

	private void initUi() {
		mListView = (ListView) findViewById(R.id.main_listview);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
	}

	private void initData() {
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.query_city_warn);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setText(R.string.close);
		mProCityAdapter = new ProCityAdapter(this, mList);
		mListView.setAdapter(mProCityAdapter);

		// initLoading must run before getData, because loadingVisible uses the views it looks up.
		initLoading();
		getData();
	}

	private void getData() {
		loadingVisible();
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetProCityModel(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetProCityModel>>() {

					@Override
					public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetProCityModel> t) {
						loadingGone();
						// A null response hides the panel and leaves the list empty, with no retry
						// prompt.
						if (t != null && t.result != null) {
							mList = t.result.getLists();
							if (mList != null) {
								mProCityAdapter.setList(mList);
								mProCityAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFail(AsyncCydeRixNetAPI.AsynModel<GetProCityModel> t) {
						// Replaces the spinner with the retry text and the failure colors.
						loadingFail();
					}
				});
	}

	private void setListener() {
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
				// With 3 items, position 3 or beyond skips setResult. finish still runs, so the
				// caller gets the default RESULT_CANCELED.
				if (mList != null && mList.size() > position) {
					Intent intent = new Intent();
					ProCityModel model = mList.get(position);
					if (model != null) {
						intent.putExtra(MODEL, model);
						setResult(Activity.RESULT_OK, intent);
					}
				}
				finish();
			}
		});

	}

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
		XmlPullParser xrp = getResources().getXml(
				R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(),
					xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}
}
