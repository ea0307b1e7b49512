/*
 * Hosts the car type selection screen. onCreate builds a CarTypeSelectedUiModel with this activity
 * and uses its view as the content, and onDestroy calls that model's onDestory after the
 * superclass teardown.
 */
package com.cyderix.maichebao.common.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.common.ui.model.CarTypeSelectedUiModel;

/**
 * 车型选择页（汽车页）
 */
public class CarTypeActivity extends BaseActivity {
	/** 传入Bundle存储车型数据车型ID Key */
	public static final String CARDETAILID = "carDetailId";
	private CarTypeSelectedUiModel mCarTypeSelectedUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCarTypeSelectedUiModel = new CarTypeSelectedUiModel(this, this);
		setContentView(mCarTypeSelectedUiModel.getView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCarTypeSelectedUiModel.onDestory();
	}
}
