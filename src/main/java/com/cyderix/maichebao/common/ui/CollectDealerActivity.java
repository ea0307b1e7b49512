/*
 * Hosts a dealer-favourites screen whose view and behaviour come entirely from a
 * CollectSellCarDealerMainUiModel, built in onCreate and told to release itself in onDestroy.
 */
package com.cyderix.maichebao.common.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.newsellcar.ui.model.CollectSellCarDealerMainUiModel;

/**
 * 收藏经销商
 */
public class CollectDealerActivity extends BaseActivity {

    public static final String CARDETAILID = "carDetailId";

    CollectSellCarDealerMainUiModel mCollectSellCarDealerMainUiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCollectSellCarDealerMainUiModel = new CollectSellCarDealerMainUiModel(CollectDealerActivity.this, this);
        setContentView(mCollectSellCarDealerMainUiModel.getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The UI model was created in onCreate, so it is released here after the activity's own
        // teardown.
        mCollectSellCarDealerMainUiModel.onDestory();
    }
}
