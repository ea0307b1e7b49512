/*
 * Fall-price detail screen with two ways in. With a CarModel extra it starts a ValuationFallPrice
 * that reports back through callback, showing a progress bar until then. With a
 * ValuationFallPriceInfo extra it reads the vendor price and registration date from extras and
 * renders at once. Both paths end in setUiView. That method shows the registration date, animates
 * the fall price, shows today's range, and draws total depreciation (vendor price minus today's
 * top valuation) on the bar view. If both extras are present, both paths run.
 */
package com.cyderix.maichebao.valuation.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.valuation.dao.ValuationFallPrice;
import com.cyderix.maichebao.valuation.dao.ValuationFallPriceInfo;
import com.cyderix.maichebao.widget.BSR;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 点击跌价明细显示效果
 * 
 * 
 */
public class ValuationFallPriceListActivity extends BaseActivity {

	private ProgressBar mProgressBar;
	private Button mLeftImageButton;// 评估历史记录的按钮
	private TextView mActionBarTitle;// 中间的名称
	private TextView mOnTheYearCarTextView;// 上牌日期
	private TextView mTodayTextView;// 时间

	private TextView mFallPriceTextView;// 跌价

	private TextView mFallPriceTotalTextView;
	private TextView mTodayValuationTextView;// 评估信息

	public static final String VENDORPRICE = "vendorprice";// 车辆原价

	public static final String ONTHEYEARDATE = "ontheyeardate";// 汽车上牌日期

	public static final String VALUATIONFALLPRICE = "valuationfallprice";

	public static final String CARMODEL = "carmodel";// 车实体

	private String mVendorprice;

	private String mOnTheYear;

	private BSR mBsr1;

	/**
	 * Shared with mHandler, which reads it when each animation message arrives.
	 */
	private double mfallPrice;// 跌价

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valuation_car_fallprice_list);
		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mBsr1 = (BSR) findViewById(R.id.bSR1);
		mProgressBar = (ProgressBar) findViewById(R.id.load_progressBar);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mOnTheYearCarTextView = (TextView) findViewById(R.id.ontheyeardate);
		mTodayTextView = (TextView) findViewById(R.id.today);
		mFallPriceTextView = (TextView) findViewById(R.id.fall_price);
		mFallPriceTotalTextView = (TextView) findViewById(R.id.fall_price_total);
		mTodayValuationTextView = (TextView) findViewById(R.id.today_valuation);
	}

	private void initData() {
		mLeftImageButton.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.valuation_car_fall_price);
		mLeftImageButton.setText(R.string.valuation_car_log);// 评估历史
		CarModel carModel = (CarModel) this.getIntent().getSerializableExtra(
				CARMODEL);
		ValuationFallPriceInfo valuationFallPriceInfo = (ValuationFallPriceInfo) this
				.getIntent().getSerializableExtra(VALUATIONFALLPRICE);
		if (carModel != null) {
			// The result arrives later through callback, which ValuationFallPrice calls only once
			// it has found a non-negative drop.
			ValuationFallPrice valuationFallPrice = new ValuationFallPrice(this);
			mOnTheYear = carModel.getOnTheCarYear();
			mVendorprice = carModel.getVendorprice();
			valuationFallPrice.getFallPrice(carModel);
			mProgressBar.setVisibility(View.VISIBLE);
		}

		if (valuationFallPriceInfo != null) {
			// These two extras are read only on this path; the CarModel path takes the same values
			// from the model.
			mVendorprice = this.getIntent().getStringExtra(VENDORPRICE);// 车辆原价
			mOnTheYear = this.getIntent().getStringExtra(ONTHEYEARDATE);// 上牌日期
			String fallPrice = valuationFallPriceInfo.getMfallPrice();
			String valuation_today = valuationFallPriceInfo
					.getToday_valuation();
			Double valuation_today_max = valuationFallPriceInfo.getToday_D();
			setUiView(fallPrice, valuation_today, valuation_today_max);
		}

		// Grows the bar horizontally from zero to full width about its centre over one second.
		ScaleAnimation mScaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		mScaleAnimation.setDuration(1000);
		mBsr1.startAnimation(mScaleAnimation);
	}

	public void callback(ValuationFallPriceInfo valuationFallPriceInfo) {
		mProgressBar.setVisibility(View.GONE);
		if (valuationFallPriceInfo != null) {
			String fallPrice = valuationFallPriceInfo.getMfallPrice();
			String valuation_today = valuationFallPriceInfo
					.getToday_valuation();
			Double valuation_today_max = valuationFallPriceInfo.getToday_D();
			setUiView(fallPrice, valuation_today, valuation_today_max);
		}
	}

	private void setUiView(String fallPrice, String valuation_today,
			Double valuation_today_max) {
		mOnTheYearCarTextView.setText("上牌" + mOnTheYear);
		// A null or empty value counts as 0; the check below also sends a negative value to the
		// "--" display.
		mfallPrice = Util.isNull(fallPrice) ? 0 : Double.parseDouble(fallPrice);// 跌价
		if (Util.isNull(fallPrice) || !(mfallPrice >= 0)) {
			mFallPriceTextView.setText("--");
		} else {
			mFallPriceTextView.setText("0元");
			if (mfallPrice != 0) {
				// Queues ten messages 100 ms apart. For a fall of 1800 the text steps through 180,
				// 200, 225, about 257.14, 300, 360, 450, 600, 900 and reaches 1800 at 900 ms.
				for (int i = 0; i < 10; i++) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = i;
					mHandler.sendMessageDelayed(msg, i * 100);
				}
			}
		}

		mTodayValuationTextView
				.setText(String.format(
						getString(R.string.valuation_fall_price_today),
						valuation_today));

		Double valuation_total = 0.0;
		String valuation_total_str = "";
		// Any exception in this block, such as an unparsable vendor price, skips the rest of it.
		// The date and bar are then left unset and valuation_total_str stays empty, so the total
		// line below is not updated.
		try {
			Double vendorprice_d = Double.parseDouble(mVendorprice);
			valuation_total = vendorprice_d - valuation_today_max;
			valuation_total_str = String.valueOf(valuation_total);
			valuation_total_str = Util.getDoubleString(valuation_total_str);

			SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
			Date dd = new Date();
			String today = ft.format(dd);
			mTodayTextView.setText(today);

			double vmax = 0.0;
			double vmin = 0.0;

			valuation_today = Util.getDouble(valuation_today);

			// The two ends of the "a-b" range are ordered before use, so "9.8-10.5" gives vmin 9.8
			// and vmax 10.5 whichever end comes first.
			String[] arr = valuation_today.split("-");
			if (arr != null && arr.length == 2) {
				double today_max = Double.valueOf(arr[0]);
				double today_min = Double.valueOf(arr[1]);
				if (today_max >= today_min) {
					vmax = today_max;
					vmin = today_min;
				} else {
					vmax = today_min;
					vmin = today_max;
				}
			}

			// If today's valuation is above the vendor price, say 16 against 15, the total shows
			// "0". The bar is then drawn with all three values at the vendor price and a false
			// flag.
			if (valuation_total < 0) {
				valuation_total_str = "0";
				mBsr1.setText(vendorprice_d, vendorprice_d, vendorprice_d,
						false);
			} else {
				mBsr1.setText(vendorprice_d, vmin, vmax, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!Util.isNull(valuation_total_str)) {
			mFallPriceTotalTextView.setText(String.format(
					getString(R.string.valuation_fall_price_total),
					valuation_total_str));
		}
	}

	/**
	 * Created during construction on the main thread, so its messages are handled on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				int i = msg.arg1;
				// i runs from 0 to 9, so the divisor is never zero and the last step shows the
				// full fall price.
				double zoom = (mfallPrice) / (10 - i);
				String fallPrice = Util.getDoubleString(zoom + "");
				mFallPriceTextView.setText(fallPrice + "元");
			}

		};
	};

	private void setListener() {
		// The left button is labelled as the history entry but simply closes this screen.
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
