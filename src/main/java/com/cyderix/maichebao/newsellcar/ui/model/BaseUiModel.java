/*
 * Declares the lifecycle every UI model implements: it supplies its own View, sets up data,
 * widgets and listeners, and takes activity-result and destroy callbacks from its host
 * BaseActivity.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyderix.maichebao.BaseActivity;

public abstract class BaseUiModel {

	/**
	 * Context and host activity are kept private here, so subclasses must hold their own copies to
	 * use them.
	 */
	private Context mContext;
	private BaseActivity mActivity;

	public BaseUiModel(Context context, BaseActivity activity) {
		mContext = context;
		mActivity = activity;
	}

	protected abstract View getView();

	protected abstract void initData();

	protected abstract void initUi();

	protected abstract void setListener();

	protected abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	protected abstract void onDestory();
}
