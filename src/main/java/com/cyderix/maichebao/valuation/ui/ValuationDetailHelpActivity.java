/*
 * Help screen that shows the price bounds passed in as intent extras. These are the T and VIN
 * minimum and maximum as doubles and an optional personal purchase price as a string. A zero or
 * missing bound shows the no-data text, and any other value is shown with a 万 suffix. Tapping the
 * root layout closes the screen.
 */
package com.cyderix.maichebao.valuation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 评估详细帮助页面
 * 
 * 
 */
public class ValuationDetailHelpActivity extends BaseActivity {

	private LinearLayout mLayout;
	private TextView mTMinTextView;// T机构最低价
	private TextView mTMaxTextView;// T机构最高价
	private TextView mVMinTextView;// VIN评估最低
	private TextView mVMaxTextView;// VIN评估最高

	private TextView mCValueTextView;// 个人收车

	private LinearLayout mLinearLayout;// 个人收车layout

	public static final String VMAX = "vmax";// VIN评估最高

	public static final String VMIN = "vmin";// VIN评估最低

	public static final String TMAX = "tmax";// T机构最高价

	public static final String TMIN = "tmin";// T机构最低价

	public static final String CVALUE = "cvalue";// 个人收车

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An analytics event is recorded each time this screen is created.
		MobclickAgent.onEvent(this, "估价-估价说明");
		setContentView(R.layout.valuation_help_layout);
		// initUi must run first, since initData writes into the views it looks up.
		initUi();
		initData();
	}

	private void initUi() {
		mLayout = (LinearLayout) findViewById(R.id.layout);
		mTMinTextView = (TextView) findViewById(R.id.min_t);
		mTMaxTextView = (TextView) findViewById(R.id.max_t);
		mVMinTextView = (TextView) findViewById(R.id.min_v);
		mVMaxTextView = (TextView) findViewById(R.id.max_v);
		mCValueTextView = (TextView) findViewById(R.id.car_scoure);
		mLinearLayout = (LinearLayout) findViewById(R.id.car_scoure_layout);
	}

	private void initData() {
		// A missing extra defaults to 0, so it looks the same as a real zero and both show the
		// no-data text.
		double tmin = getIntent().getDoubleExtra(TMIN, 0);// T机构最低
		double tmax = getIntent().getDoubleExtra(TMAX, 0);// T机构最高
		double vmin = getIntent().getDoubleExtra(VMIN, 0);// V估价最低
		double vmax = getIntent().getDoubleExtra(VMAX, 0);// V估价最高
		String cvalue = getIntent().getStringExtra(CVALUE);// 个人收车
		// The personal purchase row is only made visible when a non-empty value was passed;
		// otherwise it keeps its layout visibility.
		if (!Util.isNull(cvalue)) {
			mLinearLayout.setVisibility(View.VISIBLE);
			mCValueTextView.setText(cvalue + "万");
		}
		if (tmin == 0) {// T估价
			mTMinTextView.setText(R.string.car_detail_no_data_soon);
		} else {
			// Concatenating a double uses Double.toString, so 12.5 shows as "12.5万" and 12 as
			// "12.0万".
			mTMinTextView.setText(tmin + "万");
		}

		if (tmax == 0) {
			mTMaxTextView.setText(R.string.car_detail_no_data_soon);
		} else {
			mTMaxTextView.setText(tmax + "万");
		}

		if (vmin == 0) {// V估价
			mVMinTextView.setText(R.string.car_detail_no_data_soon);
		} else {
			mVMinTextView.setText(vmin + "万");
		}

		if (vmax == 0) {
			mVMaxTextView.setText(R.string.car_detail_no_data_soon);
		} else {
			mVMaxTextView.setText(vmax + "万");
		}

		// The whole layout acts as a dismiss area.
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
