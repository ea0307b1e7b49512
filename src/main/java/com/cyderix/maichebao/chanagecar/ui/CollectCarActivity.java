/*
 * Shows the collected-cars screen built by CollectCarUiModel, which is created first because it
 * supplies the content view.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.chanagecar.ui.model.CollectCarUiModel;

public class CollectCarActivity extends BaseActivity{

    private CollectCarUiModel mCollectCarUiModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mCollectCarUiModel = new CollectCarUiModel(this, this);
        setContentView(mCollectCarUiModel.getView());

    }

    /**
     * The override is empty and does not call super, so results from started activities are
     * dropped here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
