/*
 * Hosts the privilege-car application screen, whose view comes from PrivilegeCarApplyUiModel. The
 * activity creates that model, shows its view, and forwards every onActivityResult to it. It
 * declares request codes 1 and 2 for car-type and sell-car-source results.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.common.ui.model.PrivilegeCarApplyUiModel;

public class PrivilegeCarActivity extends BaseActivity {

    private PrivilegeCarApplyUiModel mPrivilegeCarApply;
    public static final int CAR_TYPE_FOR_REQUET_CODE = 1;
    public static final int SELL_CAR_SOURCE_FOR_REQUEST_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPrivilegeCarApply = new PrivilegeCarApplyUiModel(this, this);
        setContentView(mPrivilegeCarApply.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPrivilegeCarApply.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


}
