package com.cyderix.maichebao.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;

/**
 * Map of a dealer or car location. Extras (all strings): "maplat", "maplng" (may be empty or
 * absent), "address", "city_name" and "left_title", the back button's label.
 */
public class DealerBaiduMapActivity extends BaseActivity {

	private MapView mMapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geocoder);
		TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		Button leftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mMapView = (MapView) findViewById(R.id.bmapView);

		String address = getIntent().getStringExtra("address");
		String cityName = getIntent().getStringExtra("city_name");
		// A missing address extra leaves the title blank.
		actionBarTitle.setText(address);
		actionBarTitle.setVisibility(View.VISIBLE);
		leftImageButton.setText(getIntent().getStringExtra("left_title"));
		leftImageButton.setVisibility(View.VISIBLE);
		leftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// No separator is added. For example, city "A" and address "B" give the label "AB".
		String label = cityName == null ? address : cityName + address;
		// Each coordinate is parsed on its own, so one can be NaN while the other is valid.
		mMapView.setMarker(parseCoordinate(getIntent().getStringExtra("maplat")),
				parseCoordinate(getIntent().getStringExtra("maplng")), label);
	}

	/**
	 * A missing or unreadable coordinate is NaN, so only the address is marked.
	 */
	private static double parseCoordinate(String value) {
		try {
			// parseDouble throws NullPointerException for an absent extra and
			// NumberFormatException for empty or non-numeric text. The catch turns both into NaN.
			return Double.parseDouble(value);
		} catch (Exception e) {
			return Double.NaN;
		}
	}
}
