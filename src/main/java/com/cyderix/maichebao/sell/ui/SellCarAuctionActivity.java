/*
 * Hosts the view built by SellCarAuctionUiModel and forwards activity results to it. While the
 * "flow_auction" preference reads false, it also starts a guide flow through SellUtil.startFlow
 * shortly after creation.
 */
package com.cyderix.maichebao.sell.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.preferences.SellCarFlowSharePreferences;
import com.cyderix.maichebao.sell.ui.model.SellCarAuctionUiModel;
import com.cyderix.maichebao.util.SellUtil;

import java.util.ArrayList;

public class SellCarAuctionActivity extends BaseActivity {

	private SellCarAuctionUiModel mSellCarAuctionUiModel;

	private ArrayList<Integer> mRes = null;

	/**
	 * Created on the UI thread. It handles message 1, which onCreate posts 60 ms after setting the
	 * content view.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (mRes != null) {
					SellUtil.startFlow(SellCarAuctionActivity.this, mRes,
							"flow_auction");
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSellCarAuctionUiModel = new SellCarAuctionUiModel(this, this);
		setContentView(mSellCarAuctionUiModel.getView());
		// mRes is filled only here, so when the flag is true the handler does nothing.
		if (!SellCarFlowSharePreferences.getFlow(this, "flow_auction")) {
			mRes = SellCarAuctionUiModel.getRes();
			mHandler.sendEmptyMessageDelayed(1, 60L);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The UI model handles every result, whatever the request code.
		mSellCarAuctionUiModel.onActivityResult(requestCode, resultCode, data);
	}

}
