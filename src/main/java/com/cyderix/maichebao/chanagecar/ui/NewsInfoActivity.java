/*
 * Shows the news detail screen, whose content view is built by NewsInfoUiModel.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.chanagecar.ui.model.NewsInfoUiModel;

public class NewsInfoActivity extends BaseActivity{

    private NewsInfoUiModel mNewsInfoUiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mNewsInfoUiModel = new NewsInfoUiModel(this, this);
        setContentView(mNewsInfoUiModel.getView());
    }

}
