/*
 * A CollectCompareCarUiModel builds the whole screen, and the activity only passes its creation,
 * destruction and activity results on to that model.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.common.ui.model.CollectCompareCarUiModel;

/**
 * 功能: 我的收藏中的车源
 */
public class CollectCompareCarActivity extends BaseActivity {

	private CollectCompareCarUiModel mCollectCarUiModel;
	public static final String CARDETAILID = "carDetailId";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCollectCarUiModel = new CollectCompareCarUiModel(this, this);
		setContentView(mCollectCarUiModel.getView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCollectCarUiModel.onDestory();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from activities started by the model return here and are passed to it unchanged.
		mCollectCarUiModel.onActivityResult(requestCode, resultCode, data);
	}

}
