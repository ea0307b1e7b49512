/*
 * Shows the list of price-reduced cars by handing layout and behaviour to a PrivilegeCarUiModel,
 * whose view becomes the content and whose onDestory hook runs when the activity ends.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.newsellcar.ui.model.PrivilegeCarUiModel;

/**
 * 爆款减钱车辆列表
 */
public class PrivilegeCarActivity extends BaseActivity{

	public static final String CARDETAILID = "carDetailId";
	private PrivilegeCarUiModel mCollectCarUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCollectCarUiModel = new PrivilegeCarUiModel(this, this);
		setContentView(mCollectCarUiModel.getView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; the model was set in onCreate, so it is non-null here.
		mCollectCarUiModel.onDestory();
	}
	
	
}
