/*
 * Shows the sell-car screen built by a UI model and forwards result, key and destroy callbacks to
 * that model. On entry, when the "flow_net" preference reports the intro as not yet seen, the
 * image list is taken from the model, and the flow intro is started 60 ms later through a handler
 * message.
 */
package com.cyderix.maichebao.sell.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.preferences.SellCarFlowSharePreferences;
import com.cyderix.maichebao.sell.ui.model.SellCarMainUiModel;
import com.cyderix.maichebao.util.SellUtil;

import java.util.ArrayList;

public class SellCarMainActivity extends BaseActivity {
	public static String TYPE = "type";
	private SellCarMainUiModel mSellCarMainUiModel;
	private ArrayList<Integer> mRes = null;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// mRes is only set when the intro is unseen, so otherwise this message does
				// nothing.
				if (mRes != null) {
					SellUtil.startFlow(SellCarMainActivity.this, mRes,
							"flow_net");
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSellCarMainUiModel = new SellCarMainUiModel(this, this);
		setContentView(mSellCarMainUiModel.getView());

		// 流程介绍未看过时，延迟展示
		if (!SellCarFlowSharePreferences.getFlow(this,
				"flow_net")) {
			mRes = SellCarMainUiModel.getRes();
			mHandler.sendEmptyMessageDelayed(1, 60);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSellCarMainUiModel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The model consumes the key when it returns true; otherwise default handling applies,
		// such as back closing the activity.
		if (!mSellCarMainUiModel.onKeyDown(keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSellCarMainUiModel != null) {
			mSellCarMainUiModel.onDestroy();
		}

	}
}
