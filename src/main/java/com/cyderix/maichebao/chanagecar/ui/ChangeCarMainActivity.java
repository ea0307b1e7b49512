/*
 * Hosts the change-car main screen, whose content view and logic come from ChangeNewCarUiModel.
 * Activity results and destruction are passed on to that model.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.chanagecar.ui.model.ChangeNewCarUiModel;

public class ChangeCarMainActivity extends BaseActivity {

    /**
     * This is the request code for the city picker result handled by the UI model.
     */
    public static final int CITY_REQUEST_CODE = 1;

    private ChangeNewCarUiModel mChangeCarUiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mChangeCarUiModel = new ChangeNewCarUiModel(this, this);
        setContentView(mChangeCarUiModel.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        mChangeCarUiModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {

        // The model is cleaned up before super.onDestroy, while the activity is still intact.
        mChangeCarUiModel.onDestory();

        super.onDestroy();
    }
}
