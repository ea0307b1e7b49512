/*
 * Builds and runs the consignment-sale request form. It inflates a layout, pre-fills it from the
 * first stored row with table_type=2, lets the user pick a car model, city and dealer in
 * activities started for result, then validates the fields and posts the request asynchronously.
 * mChangeCarModel gathers car, city and contact details as they are read or picked.
 * mNewSellCarConsignCommitModel gets the dealer id straight from the dealer picker and copies the
 * other fields from mChangeCarModel just before sending. The host activity must show getView() and
 * pass its onActivityResult calls here.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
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
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.NewSellCarConsignCity;
import com.ralvadex.netlib.model.NewSellCarConsignCommitModel;
import com.ralvadex.netlib.model.NewSellCarConsignDealerModel;
import com.ralvadex.netlib.netModel.GetReturnModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.control.ChangeCarDataControl;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarConsignCityActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarConsignDealerActivity;
import com.cyderix.maichebao.preferences.SellCarFlowSharePreferences;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.widget.CustomDialog;

import java.util.ArrayList;

/**
 * 【卖车】“我要寄卖”功能按钮的首页，待选车型、个人信息填写页面
 */
public class NewSellCarConsignUiModel {
    private Context mContext;
    private BaseActivity mActivity;
    /**
     * Root of the inflated form; every view lookup in initUi searches under it, and getView hands
     * it to the host.
     */
    private View mApplyView;
    /**
     * Runs the delayed sell-flow guide when the stored flow_sale flag is unset; see the
     * constructor.
     */
    private Handler mHandler;
    /******************************************************
     * UI
     ******************************************************/
    private Button mLeftButton;
    private Button mRightButton;
    private TextView mMyCarCityTextView;
    private TextView mDealerTextView;

    private TextView mMyCarNameTextView;
    private EditText mCarMileageEditText;
    private EditText mUserNamEditText;
    private EditText mContactPhoneEditText;

    private TextView mActionBarTitle;

    private RelativeLayout mMyCarNameRelativeLayout;
    private RelativeLayout mMyCarCityRelativeLayout;
    private RelativeLayout mDealerRelativeLayout;
    private TextView mCommitTextView;

    /*****************************************************
     * data
     *****************************************************/
    private static final int CAR_TYPE_FOR_CHANGE_CAR_REQUET_CODE = 1;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so each
     * picker's result reaches its own case.
     */
    private static final int CAR_TYPE_FOR_MY_CAR_REQUET_CODE = 2;//选择车名时候用
    private static final int CAR_TYPE_CAROWNERADDRESS_REQUET_CODE = 4;
    private static final int CAR_TYPE_DEALER_REQUET_CODE = 5;
    /**
     * Working form state: filled from the database at start, updated by the car and city pickers,
     * and given the text-field values on submit.
     */
    private ChangeCarModel mChangeCarModel;
    /**
     * Built from mChangeCarModel on the first car-name click and later replaced by the picker's
     * result, so the picker reopens with the last choice.
     */
    private BrandSelectedModel mMyBrandSelectedModel;//用于拿我的车名字
    private BrandSelectedModel mChangeBrandSelectedModel;
    private ChangeCarDataControl mCarDataControl;
    /**
     * Request body; its EpID is set by the dealer picker and reset to 0 whenever the chosen city
     * or province changes.
     */
    private NewSellCarConsignCommitModel mNewSellCarConsignCommitModel;

    public NewSellCarConsignUiModel(Context con, BaseActivity act) {
        mContext = con;
        mActivity = act;
        mApplyView = LayoutInflater.from(mContext).inflate(R.layout.new_consign_sell_car_apply, null);
        mCarDataControl = new ChangeCarDataControl(mContext, mActivity);
        // A Handler built without a looper argument binds to the constructing thread's looper;
        // message 1 opens the sell-flow guide with the five images from getRes.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    SellUtil.startFlow(mActivity, getRes(), "flow_sale");
                }
            }

        };
        // The guide opens only when the flow_sale preference is false, 60 ms after construction,
        // so the form is laid out first.
        if (!SellCarFlowSharePreferences.getFlow(mActivity, "flow_sale")) {
            mHandler.sendEmptyMessageDelayed(1, 60);
        }
        // Order matters: initUi must find the views before initData writes text into them, and
        // initManufacturer inside initData must create mChangeCarModel before the database read
        // fills it.
        initUi();
        initData();
        setListener();
    }

    /**
     * Finds each view in the inflated layout and sets up the action bar; the left button closes
     * the host activity.
     */
    private void initUi() {
        mCommitTextView = (TextView) mApplyView.findViewById(R.id.new_sell_car_consign_commit);
        mLeftButton = (Button) mApplyView.findViewById(R.id.action_bar_left_btn_01);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        mActionBarTitle = (TextView) mApplyView.findViewById(R.id.action_bar_center_title_txtview);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText("寄卖");

        mRightButton = (Button) mApplyView.findViewById(R.id.action_bar_right_btn);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("卖车流程");


        mMyCarNameRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_my_car_name_layout);
        mMyCarCityRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_city_layout);
        mDealerRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_dealer_layout);
        // The dealer row is forced visible because the form cannot be submitted until a dealer is
        // chosen.
        mDealerRelativeLayout.setVisibility(View.VISIBLE);
        mDealerTextView = (TextView) mApplyView.findViewById(R.id.change_car_dealer_value);
        mMyCarCityTextView = (TextView) mApplyView.findViewById(R.id.change_car_city_value);
        mMyCarNameTextView = (TextView) mApplyView.findViewById(R.id.change_car_my_car_name_value);
        mCarMileageEditText = (EditText) mApplyView.findViewById(R.id.change_car_mileage_value);
        mUserNamEditText = (EditText) mApplyView.findViewById(R.id.change_car_user_name_value);
        mContactPhoneEditText = (EditText) mApplyView.findViewById(R.id.change_car_contact_phone_value);

    }

    /**
     * Copies saved car and contact details into the form and mChangeCarModel. The car, series and
     * brand groups are copied only when their id is above 0 and their name is not null by
     * Util.isNull. Mileage, name, phone and price need only a non-null value.
     */
    private void initMyInformationFromDB() {
        Cursor cursor = mActivity.getContentResolver().query(ChangeCarItem.getContentUri()
                , null, "table_type=2", null, null);
        String carName;
        int recarId;
        String serialsName;
        int serialsId;
        String carPrice;
        String brandName;
        int brandId;
        String brandPic;
        String carMileage;
        String carUserName;
        String userPhone;
        // Only the first matching row is used; an empty result leaves the form blank.
        if (cursor.moveToFirst()) {
            //车名
            carName = cursor.getString(cursor.getColumnIndex("car_name"));
            recarId = cursor.getInt(cursor.getColumnIndex("recar_id"));
            // A stored name with recar_id 0 is ignored, so the car-name field stays empty and
            // validation will ask for a car.
            if (recarId > 0 && !Util.isNull(carName)) {
                mMyCarNameTextView.setText(carName);
                mChangeCarModel.setCarName(carName);
                mChangeCarModel.setCarTypeId(recarId);
            }


            serialsName = cursor.getString(cursor.getColumnIndex("serials_name"));
            serialsId = cursor.getInt(cursor.getColumnIndex("serials_id"));
            if (serialsId > 0 && !Util.isNull(serialsName)) {
                mChangeCarModel.setSerialsName(serialsName);
                mChangeCarModel.setSerialsId(serialsId);
            }


            brandName = cursor.getString(cursor.getColumnIndex("brand_name"));
            brandId = cursor.getInt(cursor.getColumnIndex("brandId"));
            brandPic = cursor.getString(cursor.getColumnIndex("brand_pic"));
            // The brand picture is copied along with a valid brand id and name, even when the
            // picture value itself is empty.
            if (brandId > 0 && !Util.isNull(brandName)) {
                mChangeCarModel.setBrandName(brandName);
                mChangeCarModel.setBrandId(brandId);
                mChangeCarModel.setBrandPic(brandPic);
            }

            //驾驶里程
            carMileage = cursor.getString(cursor.getColumnIndex("miles"));
            if (!Util.isNull(carMileage)) {
                mCarMileageEditText.setText(carMileage);
                mChangeCarModel.setDriveMil(carMileage);
            }

            //联系人
            carUserName = cursor.getString(cursor.getColumnIndex("car_user_name"));
            if (!Util.isNull(carUserName)) {
                mUserNamEditText.setText(carUserName);
                mChangeCarModel.setUserName(carUserName);
            }

            //联系电话
            userPhone = cursor.getString(cursor.getColumnIndex("car_user_phone"));
            if (!Util.isNull(userPhone)) {
                mContactPhoneEditText.setText(userPhone);
                mChangeCarModel.setContactPhone(userPhone);
            }
            //吧新车参考价格放进去
            carPrice = cursor.getString(cursor.getColumnIndex("car_price"));
            if (!Util.isNull(carPrice)) {
                mChangeCarModel.setCarPrice(carPrice);
            }

        }
        // Closed after the one read; nothing uses the cursor later.
        cursor.close();

    }

    private void initData() {
        initManufacturer();
        initMyInformationFromDB();

    }

    /**
     * Sets the left button's label and creates fresh empty models that the database read and the
     * pickers fill later.
     */
    private void initManufacturer() {
        mLeftButton.setText("卖车");

        mNewSellCarConsignCommitModel = new NewSellCarConsignCommitModel();
        mChangeCarModel = new ChangeCarModel();
    }

    /**
     * Wires each form row to its picker activity, the right button to the flow guide, and the
     * commit button to validation and submission.
     */
    private void setListener() {
        //现居所在城市
        mMyCarCityRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewSellCarConsignCityActivity.class);
                // The city result comes back under code 4 and is handled in onActivityResult,
                // where a changed city also clears the dealer.
                mActivity.startActivityForResult(intent, CAR_TYPE_CAROWNERADDRESS_REQUET_CODE);
            }
        });
        //选择我的车名
        mMyCarNameRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrandSelectedActivity.class);
                // request_id 2 matches CAR_TYPE_FOR_MY_CAR_REQUET_CODE; "up" is the label passed
                // to the brand picker.
                intent.putExtra("request_id", 2);
                intent.putExtra("up", "寄卖");
                // The seed comes from mChangeCarModel only once, so the values loaded from the
                // database preselect the picker on first open.
                if (mMyBrandSelectedModel == null) {
                    mMyBrandSelectedModel = new BrandSelectedModel();
                    mMyBrandSelectedModel.setBrandId(mChangeCarModel.getBrandId());
                    mMyBrandSelectedModel.setBrandName(mChangeCarModel.getBrandName());
                    mMyBrandSelectedModel.setSerialsId(mChangeCarModel.getSerialsId());
                    mMyBrandSelectedModel.setSerialsNmae(mChangeCarModel.getSerialsName());
                    mMyBrandSelectedModel.setBrandPic(mChangeCarModel.getBrandPic());
                    mMyBrandSelectedModel.setCarTypeId(mChangeCarModel.getCarTypeId());
                    mMyBrandSelectedModel.setCarTypeName(mChangeCarModel.getCarName());
                }

                intent.putExtra("selected_brand_model_selected", mMyBrandSelectedModel);
                mActivity.startActivityForResult(intent, CAR_TYPE_FOR_MY_CAR_REQUET_CODE);
            }
        });

        //商家
        mDealerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dealer can only be chosen after a city; the city id is sent so the picker
                // works within that city.
                if (Util.isNull(mMyCarCityTextView.getText())) {
                    mActivity.showMsgToast(mActivity.getString(R.string.new_sell_car_warn_must_city_name));
                } else {
                    Intent intent = new Intent(mActivity, NewSellCarConsignDealerActivity.class);
                    intent.putExtra("city_id", mChangeCarModel.getPlaceOfAbodeCityId());
                    mActivity.startActivityForResult(intent, CAR_TYPE_DEALER_REQUET_CODE);
                }
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SellCarFlowActivity.class);
                // The same five flow images as the automatic guide, passed as a list of drawable
                // ids.
                intent.putIntegerArrayListExtra("flow_images", getRes());
                mActivity.startActivity(intent);
            }
        });
        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check in ismatchCondition passes.
                if (ismatchCondition()) {
                    // Text fields are copied only now, because edits are not tracked as they
                    // happen; this overwrites any mileage, name or phone loaded from the database.
                    mChangeCarModel.setDriveMil(mCarMileageEditText.getText().toString());
                    mChangeCarModel.setUserName(mUserNamEditText.getText().toString());
                    mChangeCarModel.setContactPhone(mContactPhoneEditText.getText().toString());
                    commitForManufacturer();
                }
            }
        });
    }

    /**
     * Returns the five consignment flow drawable ids in display order; used by the delayed guide
     * and the right button.
     */
    private ArrayList<Integer> getRes() {
        ArrayList<Integer> res = new ArrayList<>();
        res.add(R.drawable.consign_sellflow1);
        res.add(R.drawable.consign_sellflow2);
        res.add(R.drawable.consign_sellflow3);
        res.add(R.drawable.consign_sellflow4);
        res.add(R.drawable.consign_sellflow5);
        return res;
    }

    /**
     * 提交寄卖申请
     */

    private void commitForManufacturer() {
        // Moves the collected fields into the request model before the progress dialog appears and
        // the request is posted; the dealer id is already there from the picker.
        converToNewSellCarConsignDealerModel();
        mActivity.showProgressDialog(R.string.progress_commit);
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCommitNewSellConsign(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetReturnModel>>() {
                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetReturnModel> iModelAsynModel) {
                        // Any null link in the response chain counts as a network error, shown
                        // with the generic connection message.
                        if (iModelAsynModel != null && iModelAsynModel.result != null && iModelAsynModel.result.getModel() != null) {
                            // Only a result of 1 counts as success and opens the success dialog;
                            // any other value shows the server's outMsg as a toast.
                            if (iModelAsynModel.result.getModel().getResout() == 1) {
                                showSuccessdialog(iModelAsynModel.result.getModel().getOutMsg());

                            } else {
                                mActivity.dismissProgressDialog();
                                mActivity.showMsgToast(iModelAsynModel.result.getModel().getOutMsg());
                            }
                        } else {
                            mActivity.dismissProgressDialog();
                            mActivity.showMsgToast(mActivity.getString(R.string.net_connect_error));
                        }
                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetReturnModel> iModelAsynModel) {
                        // A failed request hides the progress dialog and shows the same generic
                        // connection error.
                        mActivity.dismissProgressDialog();
                        mActivity.showMsgToast(mActivity.getString(R.string.net_connect_error));
                    }
                }, mNewSellCarConsignCommitModel);
    }

    /**
     * Shows a fixed-text success dialog; pressing its button closes the dialog and then finishes
     * the host activity.
     */
    private void showSuccessdialog(String successMsg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle(R.string.commit_success);
        builder.setMessage(R.string.change_car_success);
        builder.setPositiveButton(R.string.change_car_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mActivity.finish();
            }
        });

        // Showing a dialog on a finishing activity would fail, so it is created only while the
        // activity is alive.
        if (mActivity != null && !mActivity.isFinishing())
            builder.create().show();

    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure. For example, with
     * mileage and name both empty, only the mileage warning appears.
     */
    private boolean ismatchCondition() {
        boolean result = false;
        if (Util.isNull(mMyCarNameTextView.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_car_name));
        } else if (Util.isNull(mCarMileageEditText.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_mile));
        } else if (Util.isNull(mUserNamEditText.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_name));
        } else if (!Util.isAllHanziOrEnglish(mUserNamEditText.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_name_hanzi_yingwen));
        } else if (Util.isNull(mContactPhoneEditText.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_contact_phone));
        } else if (!Util.isPhone(mContactPhoneEditText.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_contact_phone_error));
        } else if (!TextUtils.isDigitsOnly(mCarMileageEditText.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_mile_number));

        } else if (Util.isNull(mMyCarCityTextView.getText())) {
            mActivity.showMsgToast("请选择所在城市");
        } else if (Util.isNull(mDealerTextView.getText())) {
            mActivity.showMsgToast("请选择寄卖商家");
        } else {
            result = true;
        }
        return result;
    }

    /************************************************************************************
     * 以下都是共有接口 start
     ************************************************************************************/
    public View getView() {
        // The host must add this view itself; this class never attaches it.
        return mApplyView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks change nothing, and request codes not listed below are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAR_TYPE_FOR_MY_CAR_REQUET_CODE://选车并改变了我的车
                    // The picker's model replaces mMyBrandSelectedModel, so the next picker launch
                    // starts from this choice.
                    mMyBrandSelectedModel = (BrandSelectedModel) data.getSerializableExtra("brand_selected_model");
                    if (mMyBrandSelectedModel != null) {
                        mChangeCarModel.setCarPrice(mMyBrandSelectedModel.getCarReferPrice());
                        mChangeCarModel.setCarTypeId(mMyBrandSelectedModel.getCarTypeId());
                        // The shown name joins series and type with one space, so series "X" and
                        // type "Y" give "X Y".
                        mChangeCarModel.setCarName(mMyBrandSelectedModel.getSerialsNmae() + " " + mMyBrandSelectedModel.getCarTypeName());
                        mChangeCarModel.setBrandName(mMyBrandSelectedModel.getBrandName());
                        mChangeCarModel.setSerialsName(mMyBrandSelectedModel.getSerialsNmae());
                        mChangeCarModel.setBrandId(mMyBrandSelectedModel.getBrandId());
                        mChangeCarModel.setSerialsId(mMyBrandSelectedModel.getSerialsId());
                        mChangeCarModel.setBrandPic(mMyBrandSelectedModel.getBrandPic());
                        mMyCarNameTextView.setText(mChangeCarModel.getCarName());
                    }
                    break;

                case CAR_TYPE_CAROWNERADDRESS_REQUET_CODE:
                    String cityName;
                    int cityId;
                    int proId;
                    NewSellCarConsignCity citySelectedModel2 = (NewSellCarConsignCity) data.getSerializableExtra("new_sell_car_consign_city");
                    if (citySelectedModel2 != null) {

                        // A city is accepted only when it has a name and an id above 0; otherwise
                        // the previous city stays.
                        if (!Util.isNull(citySelectedModel2.getCityName()) && citySelectedModel2.getCityID() > 0) {
                            cityName = citySelectedModel2.getCityName();
                            cityId = citySelectedModel2.getCityID();
                            // When the city id differs from the stored one, for example from 10 to
                            // 20, the dealer id and dealer text are cleared, so a dealer from the
                            // old city cannot be sent; choosing the same city keeps the dealer.
                            if (cityId != mChangeCarModel.getPlaceOfAbodeCityId()) {
                                mNewSellCarConsignCommitModel.setEpID(0);
                                mDealerTextView.setText("");
                            }
                            mChangeCarModel.setPlaceOfAbodeCityId(cityId);
                            mChangeCarModel.setPlaceOfAbodeCityName(cityName);
                            mMyCarCityTextView.setText(citySelectedModel2.getCityName());
                        }

                        // Only a province with a name and an id above 0 is applied.
                        if (!Util.isNull(citySelectedModel2.getProName()) && citySelectedModel2.getProId() > 0) {
                            proId = citySelectedModel2.getProId();
                            if (proId != mChangeCarModel.getPlaceOfAbodeProId()) {
                                mNewSellCarConsignCommitModel.setEpID(0);//省级城市发生变化，商家ID也清零
                                mDealerTextView.setText("");//商家名字清空
                            }
                            mChangeCarModel.setPlaceOfAbodeProId(proId);
                        }

                    }

                    break;

                case CAR_TYPE_DEALER_REQUET_CODE:
                    NewSellCarConsignDealerModel vendorModel = (NewSellCarConsignDealerModel) data.getSerializableExtra("new_sell_car_consign_dealer");
                    if (vendorModel != null) {
                        mDealerTextView.setText(vendorModel.getDealerName());
                        // The dealer id goes straight into the request model; the dealer name is
                        // only shown on screen.
                        mNewSellCarConsignCommitModel.setEpID(vendorModel.getEpId());
                    }
                    break;
            }

        }

    }

    /************************************************************************************
     * 以下都是共有外部接口 end
     ************************************************************************************/

    private void converToNewSellCarConsignDealerModel() {
        // Copies car type, city, mileage, phone and user name into the request; EpID is left as
        // the dealer picker or a city change set it.
        mNewSellCarConsignCommitModel.setCarId(mChangeCarModel.getCarTypeId());
        mNewSellCarConsignCommitModel.setCityID(mChangeCarModel.getPlaceOfAbodeCityId());
        mNewSellCarConsignCommitModel.setMileage(mChangeCarModel.getDriveMil());
        mNewSellCarConsignCommitModel.setMobile(mChangeCarModel.getContactPhone());
        mNewSellCarConsignCommitModel.setUserName(mChangeCarModel.getUserName());
    }
}
