package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.newsellcar.ui.model.BuyCarUiModel;

/**
 * Buy a car: the cars for sale in five orders, with filter and search; BuyCarUiModel builds the
 * screen and takes the filter's result.
 */
public class BuyCarActivity extends BaseActivity {

	private BuyCarUiModel mBuyCarUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model is built first because setContentView shows the view it creates.
		mBuyCarUiModel = new BuyCarUiModel(this, this);
		setContentView(mBuyCarUiModel.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on unfiltered to the model.
		mBuyCarUiModel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The model is released first, before the activity's own teardown runs.
		mBuyCarUiModel.onDestory();
		super.onDestroy();
	}
}
