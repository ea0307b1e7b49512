/*
 * Builds the auction sell-car form as a standalone view that a host activity embeds. The
 * constructor inflates the layout, finds the widgets, sets the action-bar text and then wires the
 * click listeners. The car and the city are picked in other activities started for result, so the
 * host must forward onActivityResult here; that is how the chosen car type id and city id reach
 * mCarid and mCityid. On submit, getToastId checks the fields in a fixed order and stores the
 * trimmed name and the phone, then one async request sends them. A tip dialog then reports the
 * result, and only the success dialog closes the activity.
 */
package com.cyderix.maichebao.sell.ui.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.ProCityModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.sell.ui.ProCityActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class SellCarAuctionUiModel {

    private Context mContext;

    private BaseActivity mActivity;

    private View mView;

    private TextView mTitileTextView;

    private Button mLeftImageButton;

    private Button mRightButton;

    private RelativeLayout mCarNameLayout;

    private TextView mCarNameTextView;

    private EditText mUserNameEditText;

    private EditText mPhoneEditText;

    private TextView mRegistAddressTextView;

    private Button mCommitButton;

    private BrandSelectedModel mBrandSelectedModel;

    /**
     * Sent as the city id with the request; it stays 2 until a city result arrives that carries a
     * model.
     */
    private int mCityid = 2;

    /**
     * Car type id sent with the request; it is 0 until a brand result arrives whose three names
     * are all non-empty.
     */
    private int mCarid;

    /**
     * mName and mPhone are assigned inside getToastId only as validation reaches each step, and
     * the submit call reads them afterwards.
     */
    private String mName;

    private String mPhone;

    /**
     * Request code for the city picker; the brand picker uses the literal 17, and the two must
     * differ for onActivityResult to route correctly.
     */
    private static final int PROCITY_REQUESTID = 1;

    public SellCarAuctionUiModel(Context context, BaseActivity activity) {
        mContext = context;
        mActivity = activity;
        // Inflated with no parent, so nothing is shown until the host adds getView() to its own
        // layout.
        mView = LayoutInflater.from(context).inflate(R.layout.sellcar_auction, null);
        // initUi must run first, because initData and setListener dereference the widget fields it
        // fills.
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mTitileTextView = (TextView) mView.findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) mView.findViewById(R.id.action_bar_left_btn_01);
        mRightButton = (Button) mView.findViewById(R.id.action_bar_right_btn);
        mCarNameLayout = (RelativeLayout) mView.findViewById(R.id.car_name_layout);
        mCarNameTextView = (TextView) mView.findViewById(R.id.car_name);
        mUserNameEditText = (EditText) mView.findViewById(R.id.car_user_name);
        mPhoneEditText = (EditText) mView.findViewById(R.id.car_user_phone);
        mRegistAddressTextView = (TextView) mView.findViewById(R.id.car_regis_address);
        mCommitButton = (Button) mView.findViewById(R.id.commit);
    }

    private void initData() {
        mTitileTextView.setVisibility(View.VISIBLE);
        mTitileTextView.setText(R.string.sell_car_auction);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mLeftImageButton.setText(R.string.sell_car);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.sell_car_flow);
    }

    /**
     * Five drawable ids in display order, handed to the flow screen under "flow_images"; each call
     * builds a new list.
     */
    public static ArrayList<Integer> getRes() {
        ArrayList<Integer> res = new ArrayList<Integer>();
        res.add(R.drawable.sell_aution_01);
        res.add(R.drawable.sell_aution_02);
        res.add(R.drawable.sell_aution_03);
        res.add(R.drawable.sell_aution_04);
        res.add(R.drawable.sell_aution_05);
        return res;
    }

    private void setListener() {
        mCommitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isPass also fills mName and mPhone, so it must run before the request reads
                // them.
                if (isPass()) {
                    MobclickAgent.onEvent(mContext, "拍卖-订单提交");
                    // The progress dialog is dismissed in both onSuccess and onFail.
                    mActivity.showProgressDialog();
                    // Argument order after the callback is city id, phone, car id, name and the
                    // fixed value 3.
                    AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncSellCarAuction(
                            new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<Map<String, Object>>>() {

                                @Override
                                public void onSuccess(AsyncCydeRixNetAPI.AsynModel<Map<String, Object>> t) {
                                    mActivity.dismissProgressDialog();
                                    boolean result_b = false;
                                    if (t != null) {
                                        Map<String, Object> map = t.result;
                                        if (map != null && !map.isEmpty()) {
                                            // parseBoolean is true only for "true" in any letter
                                            // case, so "TRUE" gives success while null or "1" fall
                                            // through to the failure dialog.
                                            String result = (String) map.get("Result");
                                            result_b = Boolean.parseBoolean(result);
                                            if (result_b) {
                                                cretateDialog(R.string.sell_car_auction_commit_success);
                                                return;
                                            }
                                        }
                                    }
                                    // Reached when the model is null, the map is null or empty, or
                                    // Result is not true.
                                    cretateDialog(R.string.sell_car_auction_commit_fail);

                                }

                                @Override
                                public void onFail(AsyncCydeRixNetAPI.AsynModel<Map<String, Object>> t) {
                                    mActivity.dismissProgressDialog();
                                    cretateDialog(R.string.sell_car_auction_commit_fail);
                                }
                            }, mCityid, mPhone, mCarid, mName, 3);
                }
            }
        });
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mRegistAddressTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProCityActivity.class);
                // The chosen city comes back through the host's onActivityResult under
                // PROCITY_REQUESTID.
                mActivity.startActivityForResult(intent, PROCITY_REQUESTID);
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "拍卖-卖车流程");
                Intent intent = new Intent(mContext, SellCarFlowActivity.class);
                intent.putIntegerArrayListExtra("flow_images", getRes());
                mActivity.startActivity(intent);
                // Zero means the current screen gets no exit animation.
                mActivity.overridePendingTransition(R.anim.flow_top_in, 0);
            }
        });
        mCarNameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent brandSelectedIntent =
                        new Intent(mContext, BrandSelectedActivity.class);
                // Passes request id 2, the current selection (null on the first pick) and the
                // screen title as the "up" label.
                brandSelectedIntent
                        .putExtra("request_id", 2);
                brandSelectedIntent
                        .putExtra("selected_brand_model_selected",
                                mBrandSelectedModel);
                brandSelectedIntent.putExtra("up",
                        mActivity.getString(R.string.sell_car_auction));
                // 17 must match the branch in onActivityResult that reads "brand_selected_model".
                mActivity.startActivityForResult(brandSelectedIntent,
                        17);
            }
        });
    }

    /**
     * Does nothing when the activity is missing or already finishing, so no dialog is attached to
     * a closing window.
     */
    private void cretateDialog(final int message) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new CustomDialog.Builder(mActivity).setTitle(R.string.tip).setMessage(message)
                .setPositiveButton(mActivity.getString(R.string.iknow),
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The message id decides the outcome: only the success dialog
                                // finishes the activity, while the failure dialog leaves the form
                                // open for another try.
                                if (R.string.sell_car_auction_commit_success == message) {
                                    mActivity.finish();
                                }

                            }
                        }).create().show();
    }

    /**
     * Toasts the first failing rule and blocks submission; returns true only when getToastId gives
     * 0.
     */
    private boolean isPass() {
        int toastId = getToastId();
        if (toastId != 0) {
            mActivity.showMsgToast(mContext.getResources().getString(toastId));
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: car name, user name empty, name characters, name length over 8, phone
     * empty, phone format, then city text, and the first failure wins. For example, a valid name
     * with an empty phone returns no_user_phone, and mName has already been stored. A
     * nine-character name fails the length step. The phone is not trimmed.
     */
    private int getToastId() {
        int toastId = 0;
        if (Util.isNull(mCarNameTextView.getText().toString())) {
            toastId = R.string.no_car_name;
        } else {
            mName = mUserNameEditText.getText().toString().trim();
            if (Util.isNull(mName)) {
                toastId = R.string.no_user_name;
            } else if (!Util.isAllHanziOrEnglish(mName)) {
                toastId = R.string.change_car_warn_must_your_name_hanzi_yingwen;
            } else if (mUserNameEditText.getText().toString().trim().length() > 8) {
                toastId = R.string.no_user_name_index_out;
            } else {
                mPhone = mPhoneEditText.getText().toString();
                if (Util.isNull(mPhone)) {
                    toastId = R.string.no_user_phone;
                } else if (!Util.isPhone(mPhone)) {
                    toastId = R.string.change_car_warn_must_your_contact_phone_error;
                } else {
                    String cityName = mRegistAddressTextView.getText().toString();
                    if (Util.isNull(cityName)) {
                        toastId = R.string.query_city_warn;
                    }
                }
            }
        }
        return toastId;
    }

    /**
     * Routes by request code and ignores resultCode; a null intent changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 17) {
                // The stored model is replaced even when its names turn out empty, and the next
                // brand pick passes it back as the current selection.
                mBrandSelectedModel =
                        (BrandSelectedModel) data
                                .getSerializableExtra("brand_selected_model");
                if (mBrandSelectedModel != null) {
                    String brand = mBrandSelectedModel.getBrandName();
                    String serials = mBrandSelectedModel.getSerialsNmae();
                    String carType = mBrandSelectedModel.getCarTypeName();
                    // The label is series, a space, then car type, with the brand left out; for
                    // example, series "X" and type "Y" show "X Y".
                    if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(serials)
                            && !TextUtils.isEmpty(carType)) {
                        String carName = serials + " " + carType;
                        mCarNameTextView.setText(carName);
                        mCarid = mBrandSelectedModel.getCarTypeId();
                    }
                }
            } else if (requestCode == PROCITY_REQUESTID) {
                // Showing the city name also satisfies the last validation step.
                ProCityModel model = (ProCityModel) data.getSerializableExtra("model");
                if (model != null) {
                    mRegistAddressTextView.setText(model.getCityName());
                    mCityid = model.getCityId();
                }
            }
        }
    }

    public View getView() {
        return mView;
    }
}
