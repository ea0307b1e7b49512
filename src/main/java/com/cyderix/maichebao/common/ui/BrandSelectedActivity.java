package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.common.ui.model.BrandSelectedUiModelTest;

/**
 * Brand, series and car type picker. BrandSelectedUiModelTest builds the screen from the launching
 * Intent and sets the result ("brand_selected_model").
 */
public class BrandSelectedActivity extends BaseActivity {

	private BrandSelectedUiModelTest mBrandSelectedUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model reads the launching Intent, so it is built before its view is set.
		mBrandSelectedUiModel = new BrandSelectedUiModelTest(this, this);
		setContentView(mBrandSelectedUiModel.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on unfiltered to the model.
		mBrandSelectedUiModel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The model is released first, before the activity's own teardown runs.
		mBrandSelectedUiModel.onDestory();
		super.onDestroy();
	}
}
