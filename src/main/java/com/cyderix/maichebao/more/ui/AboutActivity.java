/*
 * Shows the app name followed by its version name, read from the package manager, with a back
 * button that closes the screen.
 */
package com.cyderix.maichebao.more.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		Button leftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		TextView versionTextView = (TextView) findViewById(R.id.about_version);

		actionBarTitle.setText("关于");
		actionBarTitle.setVisibility(View.VISIBLE);
		leftImageButton.setVisibility(View.VISIBLE);
		leftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Starts empty so that if the lookup fails, the screen still shows the app name followed
		// by a space.
		String version = "";
		try {
			// Flag 0 asks for the basic package info, which includes versionName.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		versionTextView.setText(getString(R.string.app_name) + " " + version);
	}
}
