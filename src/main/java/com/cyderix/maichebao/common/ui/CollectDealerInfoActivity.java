/*
 * Hosts the favourite dealers screen: CollectDealerUiModel builds the view, and onDestroy hands
 * cleanup to the model after the base class has run its own.
 */
package com.cyderix.maichebao.common.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.common.ui.model.CollectDealerUiModel;

/**
 * 收藏的经销商（商家主页中收藏）
 */
public class CollectDealerInfoActivity extends BaseActivity {

	private CollectDealerUiModel mCollectDealerUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCollectDealerUiModel = new CollectDealerUiModel(this, this);
		setContentView(mCollectDealerUiModel.getView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCollectDealerUiModel.onDestory();
	}
}
