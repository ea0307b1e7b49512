package com.cyderix.maichebao.chanagecar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.chanagecar.ui.model.ChangeCarUiModel;

/**
 * Change-car offers of the series passed as "brand_selected_model"; ChangeCarUiModel builds the
 * screen and closes it when the extra is missing.
 */
public class ChangeCarActivity extends BaseActivity {

	private ChangeCarUiModel mChangeCarUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model is built first because setContentView shows the view it creates.
		mChangeCarUiModel = new ChangeCarUiModel(this, this);
		setContentView(mChangeCarUiModel.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on unfiltered; the model decides what to do with it.
		mChangeCarUiModel.onActivityResult(requestCode, resultCode, data);
	}
}
