/*
 * Entry screen for a valuation's details. All view logic is in ValuationDetailUiModel, which is
 * built with this activity and supplies the content view. The public constants are declared here
 * for other classes to use as extra keys and a request code; this class does not read them itself.
 */
package com.cyderix.maichebao.valuation.ui;

import android.os.Bundle;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.valuation.ui.model.ValuationDetailUiModel;

/**
 * 评估详细页面(显示入口)
 * 
 * 
 */
public class ValuationDetailActivity extends BaseActivity {


	private ValuationDetailUiModel mValuationDetailUiModel;
    public static final String CAR_DETAIL_MODEL = "cardetailmodel";
    public static final String CAR_MODEL = "carmodel";
    public static final String CAR_MODEL_PRICE= "carmodel_price";
    public static final int VALUATION_CAR_REQUEST_CODE_FOR_CITY=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mValuationDetailUiModel = new ValuationDetailUiModel(this, this);
		setContentView(mValuationDetailUiModel.getView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
