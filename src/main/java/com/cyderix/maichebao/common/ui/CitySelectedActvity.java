/*
 * Hosts a city selection screen whose content view comes from a CitySelectedUiModel built with
 * this activity.
 */
package com.cyderix.maichebao.common.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.common.ui.model.CitySelectedUiModel;

public class CitySelectedActvity extends BaseActivity {
	
	private CitySelectedUiModel mCitySelectedUiModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		mCitySelectedUiModel = new CitySelectedUiModel(this, this);
		setContentView(mCitySelectedUiModel.getView());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The model's teardown runs after the base activity's own onDestroy.
		mCitySelectedUiModel.onDestory();
	}
}
