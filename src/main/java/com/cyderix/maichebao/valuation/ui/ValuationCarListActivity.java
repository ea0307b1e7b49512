/*
 * Screen whose view and behaviour live in ValuationUiModel. The activity builds the model with
 * itself as both arguments, shows the model's view, and forwards onDestroy so the model can
 * release what it holds.
 */
package com.cyderix.maichebao.valuation.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.valuation.ui.model.ValuationUiModel;

public class ValuationCarListActivity extends BaseActivity {

	private ValuationUiModel mValuationUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mValuationUiModel = new ValuationUiModel(this, this);
		setContentView(mValuationUiModel.getView());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mValuationUiModel.onDestory();
	}
}
