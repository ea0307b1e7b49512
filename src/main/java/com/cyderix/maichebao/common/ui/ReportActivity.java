/*
 * Lets the user report a listed car: one of six reason buttons picks a numeric report type, and an
 * optional remark of up to 100 characters is added. The submit button sends a ReportModel through
 * AsyncCydeRixNetAPI. The model is built in initData from the car passed in REPORT_DATA, then
 * updated by the button listener and the submit handler. mCause holds the text of the selected
 * button and decides whether a type is set. On success the activity returns RESULT_OK with the
 * chosen type under TYPE.
 */
package com.cyderix.maichebao.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.ReportModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;

public class ReportActivity extends BaseActivity {

    /**
     * REPORT_DATA is read as the car being reported; TYPE carries the submitted reason code back
     * in the result Intent.
     */
    public static final String TYPE = "TYPE";
    public static final String REPORT_DATA = "REPORT_DATA";
    /**
     * Reason codes sent as the report type; -1 stands for no reason selected.
     */
    public static final int price_false = 1;
    public static final int info_false = 2;
    public static final int car_sale = 3;
    public static final int phone_false = 4;
    public static final int photo_info_false = 6;
    public static final int serve_false = 7;

    private Button mLeftButton;
    private Button mRightButton;
    private TextView mTitleTextView;

    // 其他意见
    private EditText mOtherDesEditText;
    private TextView mOtherCountTextView;

    /**
     * Text of the currently selected reason button; empty or null when none is selected.
     */
    private String mCause;

    // 六个举报原因button
    private Button mButton01;
    private Button mButton02;
    private Button mButton03;
    private Button mButton04;
    private Button mButton05;
    private Button mButton06;

    private ReportModel mReportModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_layout);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mLeftButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mTitleTextView = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
        mOtherDesEditText = (EditText) findViewById(R.id.report_content_other_des);
        mOtherCountTextView = (TextView) findViewById(R.id.consult_content_other_des_count);

        mButton01 = (Button) findViewById(R.id.btn01);
        mButton02 = (Button) findViewById(R.id.btn02);
        mButton03 = (Button) findViewById(R.id.btn03);
        mButton04 = (Button) findViewById(R.id.btn04);
        mButton05 = (Button) findViewById(R.id.btn05);
        mButton06 = (Button) findViewById(R.id.btn06);

    }

    private void initData() {
        BaseCarDetailModel model = (BaseCarDetailModel) getIntent().getSerializableExtra(REPORT_DATA);
        String up = getIntent().getStringExtra("up");
        mReportModel = new ReportModel();
        // -1 makes isPass reject submission until a reason button sets a real code.
        mReportModel.setType(-1);
        // The model is used directly, so REPORT_DATA must hold a BaseCarDetailModel.
        mReportModel.setUcarid(model.getUcarId());
        mReportModel.setUcarsererialnumber(model.getUcarSerialNumber());

        mTitleTextView.setText(R.string.report);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(up);
        mTitleTextView.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.submit);
    }

    private void setListener() {
        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The remark is copied into the model on each tap, before validation, so it always
                // matches the current text.
                mReportModel.setRemark(mOtherDesEditText.getText().toString());
                if (isPass()) {
                    showProgressDialog(R.string.progress_commit);
                    AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncSummitReport(
                            new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<Boolean>>() {

                                @Override
                                public void onSuccess(AsyncCydeRixNetAPI.AsynModel<Boolean> t) {
                                    dismissProgressDialog();
                                    // A call that reaches onSuccess can still carry false, which
                                    // shows the same failure toast as onFail.
                                    boolean b = t.result;
                                    if (b) {
                                        showMsgToast("举报成功,感谢您做出的贡献!");
                                        Intent intent = new Intent();
                                        // The caller receives the reason code that was submitted.
                                        intent.putExtra(TYPE, mReportModel.getType());
                                        setResult(Activity.RESULT_OK, intent);

                                        finish();
                                    } else {
                                        showMsgToast("举报失败，请重试!");
                                    }
                                }

                                @Override
                                public void onFail(AsyncCydeRixNetAPI.AsynModel<Boolean> t) {
                                    dismissProgressDialog();
                                    showMsgToast("举报失败，请重试!");
                                }
                            }, mReportModel);
                } else {
                    showMsgToast("请选择举报原因!");
                }
            }

        });

        mLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReportActivity.this.finish();
            }
        });

        mOtherDesEditText.addTextChangedListener(new TextWatcher() {
            private int editStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the counter with the current length on every edit; the 100-character
                // limit is checked only in isPass.
                mOtherCountTextView.setText(String.format(getResources().getString(R.string.car_intro_size),
                        mOtherDesEditText.getText().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while putting the cursor back at its saved position
                // and re-adds itself afterward, so that call runs without this watcher attached.
                editStart = mOtherDesEditText.getSelectionStart();
                mOtherDesEditText.removeTextChangedListener(this);
                mOtherDesEditText.setSelection(editStart);
                mOtherDesEditText.addTextChangedListener(this);
            }
        });

        mButton01.setOnClickListener(buttonListener);
        mButton02.setOnClickListener(buttonListener);
        mButton03.setOnClickListener(buttonListener);
        mButton04.setOnClickListener(buttonListener);
        mButton05.setOnClickListener(buttonListener);
        mButton06.setOnClickListener(buttonListener);

    }

    View.OnClickListener buttonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each case passes its own button first to initButtonState, then sets the type from
            // whether a cause remains. Tapping btn01 once gives price_false (1); tapping it again
            // clears mCause and resets the type to -1. btn03 maps to photo_info_false, btn04 to
            // car_sale and btn05 to phone_false.
            switch (v.getId()) {
                case R.id.btn01:
                    initButtonState(mButton01, mButton02, mButton03, mButton04, mButton05, mButton06);
                    if (!Util.isNull(mCause)) {
                        mReportModel.setType(price_false);
                    } else {
                        mReportModel.setType(-1);
                    }
                    break;
                case R.id.btn02:
                    initButtonState(mButton02, mButton01, mButton03, mButton04, mButton05, mButton06);
                    if (!Util.isNull(mCause)) {
                        mReportModel.setType(info_false);
                    } else {
                        mReportModel.setType(-1);
                    }
                    break;
                case R.id.btn03:
                    initButtonState(mButton03, mButton02, mButton01, mButton04, mButton05, mButton06);
                    if (!Util.isNull(mCause)) {
                        mReportModel.setType(photo_info_false);
                    } else {
                        mReportModel.setType(-1);
                    }
                    break;
                case R.id.btn04:
                    initButtonState(mButton04, mButton02, mButton03, mButton01, mButton05, mButton06);
                    if (!Util.isNull(mCause)) {
                        mReportModel.setType(car_sale);
                    } else {
                        mReportModel.setType(-1);
                    }
                    break;
                case R.id.btn05:
                    initButtonState(mButton05, mButton02, mButton03, mButton04, mButton01, mButton06);
                    if (!Util.isNull(mCause)) {
                        mReportModel.setType(phone_false);
                    } else {
                        mReportModel.setType(-1);
                    }
                    break;
                case R.id.btn06:
                    initButtonState(mButton06, mButton02, mButton03, mButton04, mButton05, mButton01);
                    if (!Util.isNull(mCause)) {
                        mReportModel.setType(serve_false);
                    } else {
                        mReportModel.setType(-1);
                    }
                    break;

            }
        }
    };

    /**
     * Single-selection toggle: btn1 is the tapped button. If its text equals mCause it is
     * deselected and mCause cleared; otherwise it becomes the selection. The other five are always
     * deselected, so at most one button is selected.
     */
    private void initButtonState(Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6) {
        if (btn1.getText().toString().equals(mCause)) {
            btn1.setSelected(false);
            mCause = "";
        } else {
            btn1.setSelected(true);
            mCause = btn1.getText().toString();
        }
        btn2.setSelected(false);
        btn3.setSelected(false);
        btn4.setSelected(false);
        btn5.setSelected(false);
        btn6.setSelected(false);
    }

    /**
     * 判断用户输入是否正确
     */
    private boolean isPass() {
        boolean b = false;

        // Passes only when a reason code is set and the remark has at most 100 characters; e.g. a
        // 101-character remark shows the over-size toast and returns false.
        if (mReportModel.getType() != -1) {
            String s = mOtherDesEditText.getText().toString();
            if (s != null && s.length() > 100) {
                showMsgToast(getString(R.string.car_intro_size_over));
            } else {
                b = true;
            }
        }
        return b;
    }
}
