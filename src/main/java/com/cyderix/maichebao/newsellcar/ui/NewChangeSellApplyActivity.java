/*
 * Hosts the sell and trade-in application screen; its view and its result handling both live in
 * NewChangeSellApplyUiModel, which gets this activity for both constructor arguments.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.newsellcar.ui.model.NewChangeSellApplyUiModel;

/***
 * 卖车、换购申请
 * 
 * */
public class NewChangeSellApplyActivity extends BaseActivity {
	public static final int CAR_TYPE_CAROWNERADDRESS_REQUET_CODE = 4;// 车主所在地
	public static final int CAR_TYPE_DEALER_REQUET_CODE = 5;// 经销商
	public static final int CAR_TYPE_FOR_CHANGE_CAR_REQUET_CODE = 1;// 卖车
	public static final int CAR_TYPE_FOR_MY_CAR_REQUET_CODE = 2;// 想要车型
	public static final int CAR_TYPE_REGISADDRESS_REQUET_CODE = 3;//卖车车辆所在地
	public static final int SELL_CAR_REQUET_CODE = 6;
	private NewChangeSellApplyUiModel mApplyUiModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplyUiModel = new NewChangeSellApplyUiModel(this, this);
		setContentView(mApplyUiModel.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result goes to the UI model with its request code; the codes above, 1 to 6, are all
		// distinct, so replies can be told apart by code.
		mApplyUiModel.onActivityResult(requestCode, resultCode, data);
	}
}
