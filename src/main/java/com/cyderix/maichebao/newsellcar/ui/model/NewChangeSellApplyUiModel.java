/*
 * Builds the trade-in entry form: the new car the user wants, the user's own car (name, plate
 * date, mileage), city, dealers and contact details. The constructor inflates the layout, finds
 * the views, creates the two models, pre-fills the own-car fields from a stored row and wires the
 * click listeners. Pickers are started with request codes, and their replies come back through
 * onActivityResult, which the host activity must forward. On commit, the inputs are checked in a
 * fixed order, and then one request is sent per chosen dealer through ChangeCarDataControl.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.CitySelectedModel;
import com.ralvadex.netlib.netModel.GetChangeCarResult;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.control.ChangeCarDataControl;
import com.cyderix.maichebao.chanagecar.ui.VendorListActivity;
import com.cyderix.maichebao.chanagecar.ui.model.SerializableMap;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.preferences.SellCarFlowSharePreferences;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.widget.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 置换车 售卖车录入车辆信息
 */
public class NewChangeSellApplyUiModel {
    /**
     * Request codes for the pickers this screen starts; onActivityResult dispatches on them, so
     * the four values must stay distinct.
     */
    private static final int CAR_TYPE_FOR_CHANGE_CAR_REQUET_CODE = 1;
    private static final int CAR_TYPE_FOR_MY_CAR_REQUET_CODE = 2;
    private static final int CAR_TYPE_CAROWNERADDRESS_REQUET_CODE = 4;
    private static final int CAR_TYPE_DEALER_REQUET_CODE = 5;

    /**
     * Root of the inflated form; the host activity gets it through getView() and shows it.
     */
    private View mApplyView;
    private Context mContext;
    private BaseActivity mActivity;
    private Button mLeftButton;
    private Button mRightButton;
    private TextView mActionBarTitle;
    private TextView mCommitTextView;
    private RelativeLayout mCarNameRelativeLayout;
    private TextView mCarNameTextView;
    private RelativeLayout mMyCarNameRelativeLayout;
    private TextView mMyCarNameTextView;
    private TextView mMyCarOnLicensePlateDateTextView;
    private EditText mCarMileageEditText;
    private EditText mUserNamEditText;
    private EditText mContactPhoneEditText;
    private BrandSelectedModel mMyBrandSelectedModel;
    private BrandSelectedModel mChangeBrandSelectedModel;
    private RelativeLayout mMyCarOnLicensePlateDateRelativeLayout;
    private RelativeLayout mMyCarCityRelativeLayout;
    private TextView mMyCarCityTextView;
    private RelativeLayout mDealerRelativeLayout;
    private TextView mDealerTextView;
    /**
     * Chosen dealers, keyed by vendor id with the display name as value; replaced by the picker's
     * map in onActivityResult and cleared when the city or province changes.
     */
    Map<Integer, String> mDealerMap = new HashMap<>();
    /**
     * Holds the user's own car, mileage, contact name and phone, and the city and province of
     * residence; filled from the stored row, the pickers and the edit texts.
     */
    private ChangeCarModel mChangeCarModel;
    /**
     * Holds the wanted new car's type id and name, plus the vendor id and name last copied from
     * the dealer map.
     */
    private ChangeCarManufacturerModel mChangeCarManufacturerModel;
    private ChangeCarDataControl mCarDataControl;
    private Handler mHandler;

    /**
     * 初始化
     *
     * @param context
     */
    public NewChangeSellApplyUiModel(Context context, BaseActivity activity) {
        mContext = context;
        mActivity = activity;
        // Inflated with a null parent, so the layout gets no parent layout params here; the caller
        // attaches the returned view.
        mApplyView = LayoutInflater.from(mContext).inflate(R.layout.new_change_sell_car_apply, null);
        mCarDataControl = new ChangeCarDataControl(mContext, mActivity);
        // Handler on the constructing thread's looper; message 1 starts the four-image sell-flow
        // guide keyed "flow_change".
        mHandler = new Handler() {
            @Override public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    SellUtil.startFlow(mActivity, getRes(), "flow_change");
                }
            }
        };

        // The guide is queued only while the stored flag for "flow_change" is false. The 60 ms
        // delay means it runs after the constructor has finished building the views.
        if (!SellCarFlowSharePreferences.getFlow(mActivity, "flow_change")) {
            mHandler.sendEmptyMessageDelayed(1, 60);
        }

        // Order matters: initUi must find the views before initData writes into them, and initData
        // creates mChangeCarModel before setListener's handlers read it.
        initUi();
        initData();
        setListener();
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        // The left action-bar button closes the host activity; its label is set later in
        // initManufacturer.
        mLeftButton = (Button) mApplyView.findViewById(R.id.action_bar_left_btn_01);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mActivity.finish();
            }
        });
        mActionBarTitle = (TextView) mApplyView.findViewById(R.id.action_bar_center_title_txtview);
        mCommitTextView = (TextView) mApplyView.findViewById(R.id.new_sell_car_consign_commit);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText("置换卖");
        mRightButton = (Button) mApplyView.findViewById(R.id.action_bar_right_btn);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("卖车流程");
        mCarNameRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_name_layout);
        mMyCarNameRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_my_car_name_layout);
        mMyCarOnLicensePlateDateRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_on_license_plate_date_layout);
        mMyCarCityRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_city_layout);
        mCarNameRelativeLayout.setBackgroundResource(R.drawable.car_detail_item_first_selector);
        mDealerRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_dealer_layout);
        // The dealer row is made visible explicitly, since this form needs a dealer before commit.
        mDealerRelativeLayout.setVisibility(View.VISIBLE);
        mDealerTextView = (TextView) mApplyView.findViewById(R.id.change_car_dealer_value);
        mMyCarCityTextView = (TextView) mApplyView.findViewById(R.id.change_car_city_value);
        mCarNameTextView = (TextView) mApplyView.findViewById(R.id.change_car_name_value);
        mMyCarNameTextView = (TextView) mApplyView.findViewById(R.id.change_car_my_car_name_value);
        mMyCarOnLicensePlateDateTextView = (TextView) mApplyView.findViewById(R.id.change_car_on_license_plate_date_value);
        mCarMileageEditText = (EditText) mApplyView.findViewById(R.id.change_car_mileage_value);
        mUserNamEditText = (EditText) mApplyView.findViewById(R.id.change_car_user_name_value);
        mContactPhoneEditText = (EditText) mApplyView.findViewById(R.id.change_car_contact_phone_value);
    }

    private void initMyInformationFromDB() {
        // Reads the stored own-car row with table_type=2; only the first row is used, and nothing
        // happens if there are none.
        Cursor cursor = mActivity.getContentResolver().query(ChangeCarItem.getContentUri(), null, "table_type=2", null, null);
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex("car_name"));
            int id = cursor.getInt(cursor.getColumnIndex("recar_id"));
            // Each group (car type, series, brand) is copied only when both its id is positive and
            // its name is present. A row with recar_id 0 therefore leaves the own-car name empty
            // and the validation asks for it.
            if (id > 0 && !Util.isNull(name)) {
                mMyCarNameTextView.setText(name);
                mChangeCarModel.setCarName(name);
                mChangeCarModel.setCarTypeId(id);
            }
            // Series and brand are stored only in the model, not shown; they seed
            // mMyBrandSelectedModel on the first click of the own-car row.
            name = cursor.getString(cursor.getColumnIndex("serials_name"));
            id = cursor.getInt(cursor.getColumnIndex("serials_id"));
            if (id > 0 && !Util.isNull(name)) {
                mChangeCarModel.setSerialsName(name);
                mChangeCarModel.setSerialsId(id);
            }
            name = cursor.getString(cursor.getColumnIndex("brand_name"));
            id = cursor.getInt(cursor.getColumnIndex("brandId"));
            String brandPic = cursor.getString(cursor.getColumnIndex("brand_pic"));
            if (id > 0 && !Util.isNull(name)) {
                mChangeCarModel.setBrandName(name);
                mChangeCarModel.setBrandId(id);
                mChangeCarModel.setBrandPic(brandPic);
            }
            // Mileage, name and phone go both into the edit texts and the model; the commit
            // handler later overwrites the model with whatever the edit texts hold.
            String miles = cursor.getString(cursor.getColumnIndex("miles"));
            if (!Util.isNull(miles)) {
                mCarMileageEditText.setText(miles);
                mChangeCarModel.setDriveMil(miles);
            }
            String carUserName = cursor.getString(cursor.getColumnIndex("car_user_name"));
            if (!Util.isNull(carUserName)) {
                mUserNamEditText.setText(carUserName);
                mChangeCarModel.setUserName(carUserName);
            }
            String phone = cursor.getString(cursor.getColumnIndex("car_user_phone"));
            if (!Util.isNull(phone)) {
                mContactPhoneEditText.setText(phone);
                mChangeCarModel.setContactPhone(phone);
            }
            // The price is kept only in the model; a later own-car pick replaces it with the
            // picker's reference price.
            String carPrice = cursor.getString(cursor.getColumnIndex("car_price"));
            if (!Util.isNull(carPrice)) {
                mChangeCarModel.setCarPrice(carPrice);
            }
            // The plate date is shown only when both parts are present, joined as "year-month" in
            // the same form the date picker writes.
            String year = cursor.getString(cursor.getColumnIndex("recar_buy_year"));
            String month = cursor.getString(cursor.getColumnIndex("recar_buy_month"));
            if (!Util.isNull(year) && !Util.isNull(month)) {
                mMyCarOnLicensePlateDateTextView.setText(year + "-" + month);
                mChangeCarModel.setOnTheCarYear(year);
                mChangeCarModel.setOnTheCarMonth(month);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The models must exist before the stored row is loaded, because initMyInformationFromDB
        // writes into mChangeCarModel.
        initManufacturer();
        initMyInformationFromDB();
    }

    /**
     * 初始化置换车和我的车
     */
    private void initManufacturer() {
        mLeftButton.setText("卖车");
        mChangeCarManufacturerModel = new ChangeCarManufacturerModel();
        mChangeCarModel = new ChangeCarModel();
    }

    /**
     * 设置事件
     */
    private void setListener() {

        // Opens the city picker, passing the current province and city ids so it can preselect
        // them; the reply is handled in the CAR_TYPE_CAROWNERADDRESS_REQUET_CODE branch.
        mMyCarCityRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(mActivity, CitySelectedActvity.class);
                i.putExtra("unlimited", false);
                i.putExtra("up", mContext.getString(R.string.change_car_newcar));
                i.putExtra("selected_pro_selected", mChangeCarModel.getPlaceOfAbodeProId());
                i.putExtra("selected_city_selected", mChangeCarModel.getPlaceOfAbodeCityId());
                mActivity.startActivityForResult(i, CAR_TYPE_CAROWNERADDRESS_REQUET_CODE);
            }
        });
        mCarNameRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(mContext, BrandSelectedActivity.class);
                i.putExtra("request_id", 2);
                i.putExtra("up", mActivity.getString(R.string.change_car_newsinfo_apply));
                // On the first open this model is still null; after a pick it holds the returned
                // selection, so reopening preselects it.
                i.putExtra("selected_brand_model_selected", mChangeBrandSelectedModel);
                mActivity.startActivityForResult(i, CAR_TYPE_FOR_CHANGE_CAR_REQUET_CODE);
            }
        });
        mMyCarNameRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(mContext, BrandSelectedActivity.class);
                i.putExtra("request_id", 2);
                i.putExtra("up", mActivity.getString(R.string.change_car_newsinfo_apply));
                // Built lazily from the values loaded from the stored row, so the picker opens on
                // the stored car. After a result arrives, this model is replaced by the returned
                // one and is not rebuilt.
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
                i.putExtra("selected_brand_model_selected", mMyBrandSelectedModel);
                mActivity.startActivityForResult(i, CAR_TYPE_FOR_MY_CAR_REQUET_CODE);
            }
        });
        mMyCarOnLicensePlateDateRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog opens on today's date; only the year and month of the choice are
                // kept.
                final Calendar c = Calendar.getInstance();
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month = null;
                        // DatePicker months are zero-based, so one is added and the result is
                        // padded to two digits. For example, index 2 (March) gives "03" and index
                        // 9 (October) gives "10".
                        if (monthOfYear + 1 > 9) {
                            month = "" + (monthOfYear + 1);
                        } else {
                            month = "0" + (monthOfYear + 1);
                        }
                        String selectedTime = year + "-" + month;
                        mChangeCarModel.setOnTheCarYear(String.valueOf(year));
                        mChangeCarModel.setOnTheCarMonth(String.valueOf(month));
                        mMyCarOnLicensePlateDateTextView.setText(selectedTime);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        mDealerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dealer list depends on the wanted car type and the city, so both must be
                // chosen first; the list is filtered by getNewCarTypeId and the city id.
                if (Util.isNull(mCarNameTextView.getText())) {
                    mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_car_name));
                } else if (Util.isNull(mMyCarCityTextView.getText())) {
                    mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_city_name));
                } else {
                    Intent i = new Intent(mActivity, VendorListActivity.class);
                    i.putExtra("car_type_id", mChangeCarManufacturerModel.getNewCarTypeId());
                    i.putExtra("city_id", mChangeCarModel.getPlaceOfAbodeCityId());
                    mActivity.startActivityForResult(i, CAR_TYPE_DEALER_REQUET_CODE);
                }
            }
        });

        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The edit texts are copied into the model only after every check in
                // ismatchCondition passes.
                if (ismatchCondition()) {
                    mChangeCarModel.setDriveMil(mCarMileageEditText.getText().toString());
                    mChangeCarModel.setUserName(mUserNamEditText.getText().toString());
                    mChangeCarModel.setContactPhone(mContactPhoneEditText.getText().toString());
                    commitForManufacturer();
                }
            }
        });

        // Shows the same four flow images that the constructor may show automatically.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(mContext, SellCarFlowActivity.class);
                i.putIntegerArrayListExtra("flow_images", getRes());
                mActivity.startActivity(i);
            }
        });

    }

    /**
     * Resource ids of the trade-in flow images, in display order; shared by the automatic guide
     * and the right action-bar button.
     */
    private ArrayList<Integer> getRes() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.change_flow1);
        ids.add(R.drawable.change_flow2);
        ids.add(R.drawable.change_flow3);
        ids.add(R.drawable.change_flow4);
        return ids;
    }

    private void commitForManufacturer() {
        // When no dealer is chosen, the method returns without showing a progress dialog or
        // sending a request.
        if (mDealerMap != null && mDealerMap.size() != 0) {
            mActivity.showProgressDialog(R.string.progress_commit);
            int count = 0;
            Set<Integer> set = mDealerMap.keySet();
            Iterator<Integer> it = set.iterator();
            // Sends one request per entry of mDealerMap. Only the callback of the first request
            // dismisses the progress dialog and reports the result; the callbacks of the other
            // requests are empty. HashMap iteration order is not insertion order, so "first" means
            // the first key the map yields.
            while (it.hasNext()) {
                count++;
                Integer s = it.next();
                // mChangeCarManufacturerModel is updated per entry, but the vendor name changes
                // only when the entry has a name, so an entry without one keeps the previous
                // entry's name.
                mChangeCarManufacturerModel.setVendorId(s);//厂家的id
                if (!Util.isNull(mDealerMap.get(s))) {
                    mChangeCarManufacturerModel.setVendorName(mDealerMap.get(s));
                }
                // each request gets its own copy, as the requests are built after this loop
                ChangeCarManufacturerModel dealerModel = new ChangeCarManufacturerModel();
                // Each request gets a fresh model with the shared new-car fields and this entry's
                // vendor. Every request is passed the same mChangeCarModel instance.
                dealerModel.setNewCarTypeId(mChangeCarManufacturerModel.getNewCarTypeId());
                dealerModel.setNewCarTypeName(mChangeCarManufacturerModel.getNewCarTypeName());
                dealerModel.setNewCarName(mChangeCarManufacturerModel.getNewCarName());
                dealerModel.setVendorId(s);
                dealerModel.setVendorName(mChangeCarManufacturerModel.getVendorName());
                if (count == 1) {//只处理第一个提交的结果
                    mCarDataControl.commitAndSaveForrManufacturer(dealerModel, mChangeCarModel, new CyderixNetApiCallBack<GetChangeCarResult>() {
                        @Override public void onSuccess(GetChangeCarResult result) {
                            if (result != null) {
                                // A status of "2" is treated as success and opens the success
                                // dialog; any other status shows the server message as a toast. A
                                // null result shows nothing, but the progress dialog is still
                                // dismissed.
                                if ("2".equals(result.getStatus())) {
                                    showSuccessdialog();
                                } else {
                                    mActivity.showMsgToast(result.getMsg());
                                }
                            }
                            mActivity.dismissProgressDialog();
                        }

                        // A failure reply dismisses the progress dialog and shows the generic
                        // network error.
                        @Override public void onFail(GetChangeCarResult result) {
                            mActivity.dismissProgressDialog();
                            mActivity.showMsgToast(mActivity.getString(R.string.net_connect_error));
                        }
                    });
                } else {
                    mCarDataControl.commitAndSaveForrManufacturer(dealerModel, mChangeCarModel, new CyderixNetApiCallBack<GetChangeCarResult>() {
                        @Override public void onSuccess(GetChangeCarResult result) {

                        }

                        @Override public void onFail(GetChangeCarResult result) {

                        }
                    });
                }
            }
        }
    }


    private void showSuccessdialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle(R.string.commit_success);
        builder.setMessage(R.string.change_car_success);
        // Confirming the dialog closes it and the host activity, ending the form.
        builder.setPositiveButton(R.string.change_car_i_know, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mActivity.finish();
            }
        });
        // The dialog is shown only while the activity is not finishing, because the reply may
        // arrive after the user has left the screen.
        if (mActivity != null && !mActivity.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first one that fails; it
     * returns true only when all checks pass. The city is not checked here, but a dealer can only
     * be chosen once a city is set.
     */
    private boolean ismatchCondition() {
        boolean isExcute = false;
        if (Util.isNull(mCarNameTextView.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_car_name));
        } else if (Util.isNull(mDealerTextView.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_vendor));
        } else if (Util.isNull(mMyCarNameTextView.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_car_name));
        } else if (Util.isNull(mMyCarOnLicensePlateDateTextView.getText())) {
            mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_your_car_registe_time));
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
        } else {
            isExcute = true;
        }
        return isExcute;
    }

    /**
     * The host activity adds this view to its content; it is inflated once in the constructor.
     */
    public View getView() {
        return mApplyView;
    }

    /**
     * The host activity must forward its results here. Cancelled or failed results (anything other
     * than RESULT_OK) are ignored, so earlier choices stay.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAR_TYPE_FOR_CHANGE_CAR_REQUET_CODE: //置换车
                    mChangeBrandSelectedModel = (BrandSelectedModel) data.getSerializableExtra("brand_selected_model");
                    if (mChangeBrandSelectedModel != null) {
                        mChangeCarManufacturerModel.setNewCarTypeId(mChangeBrandSelectedModel.getCarTypeId());
                        mChangeCarManufacturerModel.setNewCarTypeName(mChangeBrandSelectedModel.getCarTypeName());
                        // The shown name joins the series and type names with a space, for example
                        // series "A" and type "B" give "A B".
                        mChangeCarManufacturerModel.setNewCarName(mChangeBrandSelectedModel.getSerialsNmae() + " " + mChangeBrandSelectedModel.getCarTypeName());
                        mCarNameTextView.setText(mChangeCarManufacturerModel.getNewCarName());
                    }
                    break;
                case CAR_TYPE_FOR_MY_CAR_REQUET_CODE: //我自己车的信息
                    mMyBrandSelectedModel = (BrandSelectedModel) data.getSerializableExtra("brand_selected_model");
                    if (mMyBrandSelectedModel != null) {
                        // A new own-car pick replaces the price, car type, name, brand and series
                        // in the model, including any values loaded from the stored row.
                        mChangeCarModel.setCarPrice(mMyBrandSelectedModel.getCarReferPrice());
                        mChangeCarModel.setCarTypeId(mMyBrandSelectedModel.getCarTypeId());
                        mChangeCarModel.setCarName(mMyBrandSelectedModel.getSerialsNmae() + " " + mMyBrandSelectedModel.getCarTypeName());
                        mChangeCarModel.setBrandName(mMyBrandSelectedModel.getBrandName());
                        mChangeCarModel.setSerialsName(mMyBrandSelectedModel.getSerialsNmae());
                        mChangeCarModel.setBrandId(mMyBrandSelectedModel.getBrandId());
                        mChangeCarModel.setSerialsId(mMyBrandSelectedModel.getSerialsId());
                        mChangeCarModel.setBrandPic(mMyBrandSelectedModel.getBrandPic());
                        mMyCarNameTextView.setText(mChangeCarModel.getCarName());
                    }
                    break;
                case CAR_TYPE_CAROWNERADDRESS_REQUET_CODE: //地址信息
                    CitySelectedModel placeOfAbPlacemodel = (CitySelectedModel) data.getSerializableExtra("CitySelectedModel");
                    if (placeOfAbPlacemodel != null) {
                        // A city is accepted only with a name and a positive id. Choosing a
                        // different city clears the chosen dealers, their display text and the
                        // vendor fields, since dealers are listed per city; picking the same city
                        // keeps them.
                        if (!Util.isNull(placeOfAbPlacemodel.getCityName()) && placeOfAbPlacemodel.getCityId() > 0) {
                            if (placeOfAbPlacemodel.getCityId() != mChangeCarModel.getPlaceOfAbodeCityId()) {
                                mChangeCarManufacturerModel.setVendorId(0);//清空厂家的id
                                mChangeCarManufacturerModel.setVendorName(null);//清空厂家的名称
                                mDealerTextView.setText("");// 清空显示名称
                                mDealerMap.clear();//清空之前存储的信息
                            }
                            mChangeCarModel.setPlaceOfAbodeCityId(placeOfAbPlacemodel.getCityId());
                            mChangeCarModel.setPlaceOfAbodeCityName(placeOfAbPlacemodel.getCityName());
                            mMyCarCityTextView.setText(placeOfAbPlacemodel.getCityName());

                        }
                        // The province gets the same treatment, so a province change also drops
                        // the chosen dealers, even when the city id check has already cleared
                        // them.
                        if (!Util.isNull(placeOfAbPlacemodel.getProName()) && placeOfAbPlacemodel.getProId() > 0) {
                            if (placeOfAbPlacemodel.getProId() != mChangeCarModel.getPlaceOfAbodeProId()) {
                                mChangeCarManufacturerModel.setVendorId(0);//清空厂家的id
                                mChangeCarManufacturerModel.setVendorName(null);//清空厂家的名称
                                mDealerTextView.setText("");// 清空显示名称
                                mDealerMap.clear();//清空之前存储的信息
                            }
                            mChangeCarModel.setPlaceOfAbodeProId(placeOfAbPlacemodel.getProId());
                        }
                    }
                    break;

                case CAR_TYPE_DEALER_REQUET_CODE:
                    SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("vendor");
                    if (serializableMap != null) {
                        if (serializableMap.getMap() != null) {
                            // The picker's map replaces the current one by reference. An empty map
                            // leaves the text and vendor fields as they were, and commit then
                            // sends nothing.
                            mDealerMap = serializableMap.getMap();
                            if (mDealerMap.size() > 0) {
                                // With one dealer, its name is shown directly and becomes the
                                // current vendor.
                                if (mDealerMap.size() == 1) {
                                    Set<Integer> set = mDealerMap.keySet();
                                    Iterator<Integer> it = set.iterator();
                                    while (it.hasNext()) {
                                        Integer s = it.next();
                                        mDealerTextView.setText(mDealerMap.get(s));
                                        mChangeCarManufacturerModel.setVendorId(s);//厂家的id
                                        mChangeCarManufacturerModel.setVendorName(mDealerMap.get(s));
                                    }
                                } else {
                                    // With several dealers, the vendor fields end up holding
                                    // whichever entry the iteration yields last. The row shows
                                    // only the count, for example three entries give "已选择3个经销商".
                                    Set<Integer> set = mDealerMap.keySet();
                                    Iterator<Integer> it = set.iterator();
                                    while (it.hasNext()) {
                                        Integer s = it.next();
                                        mChangeCarManufacturerModel.setVendorId(s);//厂家的id
                                        mChangeCarManufacturerModel.setVendorName(mDealerMap.get(s));
                                    }
                                    mDealerTextView.setText("已选择" + mDealerMap.size() + "个经销商");
                                }
                            }
                        }
                    }
                    break;
            }

        }
    }
}
