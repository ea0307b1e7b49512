/*
 * Sell-car application screen that hands view building and activity results to ApplyUiModel.
 * ApplyUiModel is created before setContentView because the content view comes from it.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.chanagecar.ui.model.ApplyUiModel;

/**
 * 卖车申请
 */
public class ApplyActivity extends BaseActivity{

    /**
     * Request codes 1 to 6 are distinct so that results can be told apart. Every result reaches
     * mApplyUiModel through onActivityResult.
     */
    public static final int CAR_TYPE_FOR_CHANGE_CAR_REQUET_CODE = 1;
    public static final int CAR_TYPE_FOR_MY_CAR_REQUET_CODE = 2;
    public static final int CAR_TYPE_REGISADDRESS_REQUET_CODE = 3;
    public static final int CAR_TYPE_CAROWNERADDRESS_REQUET_CODE = 4;
    public static final int CAR_TYPE_DEALER_REQUET_CODE = 5;
    public static final int SELL_CAR_REQUET_CODE = 6;

    private ApplyUiModel mApplyUiModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mApplyUiModel = new ApplyUiModel(this, this);
        setContentView(mApplyUiModel.getView());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the model without calling super.
        mApplyUiModel.onActivityResult(requestCode, resultCode, data);
    }
}
