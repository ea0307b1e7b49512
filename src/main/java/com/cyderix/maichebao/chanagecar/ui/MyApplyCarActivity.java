/*
 * Shows the user's applied-car screen, with the content view coming from MyApplyCarUiModel created
 * in onCreate.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.chanagecar.ui.model.MyApplyCarUiModel;

public class MyApplyCarActivity extends BaseActivity{

    private MyApplyCarUiModel myApplyCarUiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        myApplyCarUiModel = new MyApplyCarUiModel(this, this);
        setContentView(myApplyCarUiModel.getView());
    }

    /**
     * The body is empty and does not call super, so any result reaching this activity is
     * discarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
