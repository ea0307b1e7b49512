/*
 * Hosts the dealer application screen by building a NewSellCarDealerUiModel bound to this activity
 * and using its view as the whole content, then passes every activity result straight to that
 * model.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.newsellcar.ui.model.NewSellCarDealerUiModel;

/**
 * 入驻申请
 */

public class NewSellCarDealerActivity extends BaseActivity {

    private NewSellCarDealerUiModel mApplyUiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyUiModel = new NewSellCarDealerUiModel(this, this);
        setContentView(mApplyUiModel.getView());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model is assigned in onCreate, so it already exists when any result is delivered
        // here.
        mApplyUiModel.onActivityResult(requestCode, resultCode, data);
    }

}
