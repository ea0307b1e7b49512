/*
 * Runs the car-details step of a sell-car form: it inflates a layout, binds its views, fills them
 * from a shared SellCarModel and writes the user's edits back into that model. Spinners write
 * their selected position into the model through one listener class keyed by a flag. Date rows
 * open a picker that writes "yyyy-MM". The brand and city rows start activities for result, whose
 * replies reach onActivityResult only if the host activity forwards them. Next validates the
 * fields in a fixed order and toasts the first failure; on success it advances the flipper and
 * copies the text fields into the model, which may also be saved to the database.
 */
package com.cyderix.maichebao.sell.ui.model;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.CitySelectedModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.widget.AnimationViewFlipper;

import java.util.Calendar;

public class InfoCarUiModel {
    private Context mContext;

    private BaseActivity mActivity;

    /**
     * Shared form state: setViewData reads it into the views, while the spinner, date, brand and
     * city handlers and setAndSaveData write into it.
     */
    private SellCarModel mSellCarModel;

    /**
     * Supplies the view flipper for doNext and doBack, which both tolerate a null value here.
     */
    private SellCarMainUiModel mMainModel;

    // views:
    private View infoCarView;

    private Button mInfoMoreBtn;

    private Button mNextButton;

    private Spinner mColorSpinner;

    private Spinner mUseSpinner;

    private Spinner mIsInctSpinner;

    private Spinner mS4Spinner;

    private Spinner mSexSpinner;

    private EditText mPhoneEditText;

    private EditText mMileageEditText;

    private EditText mPriceEditText;

    private EditText mUserNameEditText;

    private TextView mCarNameTextView;

    private RelativeLayout mCarNameLayout;

    private RelativeLayout mYearLayout;

    private RelativeLayout mRegistLayout;

    private RelativeLayout mRegistAddressLayout;

    private RelativeLayout mInsureLayout;

    private TextView mRegistTextView;

    private TextView mInsureTextView;

    private TextView mYearTextView;

    private TextView mRegistAddressTextView;

    private LinearLayout mInfoMoreLayout;

    private SellCarDao mSellCarDao;

    /**
     * Last brand picked, or null before any result; it is sent back to the brand picker so that
     * screen receives the earlier choice.
     */
    private BrandSelectedModel mBrandSelectedModel;

    public InfoCarUiModel(Context context, BaseActivity activity, SellCarModel sellCarModel,
                          SellCarMainUiModel model) {
        this.mContext = context;
        this.mActivity = activity;
        this.mSellCarModel = sellCarModel;
        this.mMainModel = model;

        // Inflated with no parent, so the caller must attach the view returned by getView itself.
        infoCarView = LayoutInflater.from(mContext).inflate(R.layout.sell_car_info, null);

        // Order matters: initUi binds the views that initData and setListener use, and initData
        // installs the spinner listeners before setViewData selects the stored positions, so those
        // selections flow through the listeners.
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mInfoMoreBtn = (Button)infoCarView.findViewById(R.id.info_more_btn);
        mNextButton = (Button)infoCarView.findViewById(R.id.info_next);
        mPhoneEditText = (EditText)infoCarView.findViewById(R.id.car_user_phone);
        mMileageEditText = (EditText)infoCarView.findViewById(R.id.car_mileage);
        mPriceEditText = (EditText)infoCarView.findViewById(R.id.car_sale_price);
        mUserNameEditText = (EditText)infoCarView.findViewById(R.id.car_user_name);
        mInfoMoreLayout = (LinearLayout)infoCarView.findViewById(R.id.info_more);
        mCarNameLayout = (RelativeLayout)infoCarView.findViewById(R.id.car_name_layout);
        mRegistLayout = (RelativeLayout)infoCarView.findViewById(R.id.car_regis_time_layout);
        mInsureLayout = (RelativeLayout)infoCarView.findViewById(R.id.car_insure_due_time_layout);
        mYearLayout = (RelativeLayout)infoCarView.findViewById(R.id.car_year_due_time_layout);
        mRegistAddressLayout = (RelativeLayout)infoCarView
                .findViewById(R.id.car_regis_address_layout);
        mCarNameTextView = (TextView)infoCarView.findViewById(R.id.car_name);
        mRegistTextView = (TextView)infoCarView.findViewById(R.id.car_regis_time);
        mInsureTextView = (TextView)infoCarView.findViewById(R.id.car_insure_due_time);
        mYearTextView = (TextView)infoCarView.findViewById(R.id.car_year_due_time);
        mRegistAddressTextView = (TextView)infoCarView.findViewById(R.id.car_regis_address);
        mColorSpinner = (Spinner)infoCarView.findViewById(R.id.car_color);
        mUseSpinner = (Spinner)infoCarView.findViewById(R.id.car_use);
        mS4Spinner = (Spinner)infoCarView.findViewById(R.id.car_4s);
        mSexSpinner = (Spinner)infoCarView.findViewById(R.id.car_user_sex);
        mIsInctSpinner = (Spinner)infoCarView.findViewById(R.id.car_user_isinctransfer);
    }

    private void initData() {
        // The DAO is taken here and used only by setAndSaveData.
        mSellCarDao = SellCarDao.getInstance(mContext);
        setSpinner(mColorSpinner, R.array.car_color, R.string.select_car_color,
                SPINNER_COLOR);
        setSpinner(mUseSpinner, R.array.car_use, R.string.select_car_use, SPINNER_USE);
        setSpinner(mS4Spinner, R.array.car_4s, R.string.select_car_4s, SPINNER_4S);
        setSpinner(mSexSpinner, R.array.car_user_sex, R.string.select_car_sex, SPINNER_SEX);
        setSpinner(mIsInctSpinner, R.array.car_user_isinct, R.string.select_car_isinct, SPINNER_ISINCT);

        setViewData();
    }

    private void setListener() {
        mNextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isPass toasts the first failing check and returns false, leaving the page
                // unchanged; on success the main model is told to change UI before doNext moves
                // the flipper.
                if (isPass()) {
                    mMainModel.change_ui(2);
                    doNext();
                }
            }
        });

        mCarNameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent brandSelectedIntent = new Intent(mContext,
                        BrandSelectedActivity.class);
                // The extra carries 2, but the activity is started with request code 17, and 17 is
                // the code onActivityResult checks for the brand reply.
                brandSelectedIntent.putExtra("request_id", 2);
                brandSelectedIntent.putExtra(
                        "selected_brand_model_selected",
                        mBrandSelectedModel);
                brandSelectedIntent.putExtra("up", mActivity.getString(R.string.sell_car));
                // The reply is handled in onActivityResult under code 17; it is processed only
                // when the host activity forwards its result to this object.
                mActivity.startActivityForResult(brandSelectedIntent, 17);
            }
        });

        mRegistLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDate(mRegistTextView, DATE_REG);
            }
        });

        mInsureLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDate(mInsureTextView, DATE_INSURE);
            }
        });

        mYearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDate(mYearTextView, DATE_YEAR);
            }
        });
        mRegistAddressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent citySelectedIntent = new Intent(mContext,
                        CitySelectedActvity.class);
                citySelectedIntent.putExtra("up",
                        mContext.getString(R.string.sell_car));
                // Request code 2 matches the city branch in onActivityResult.
                mActivity.startActivityForResult(citySelectedIntent, 2);
            }
        });

        mInfoMoreBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Padding is converted from dp to px and reapplied on every click, before the
                // section is toggled.
                int padding5 = Util.dip2px(mContext, 5);

                int padding20 = Util.dip2px(mContext, 20);
                mInfoMoreBtn.setPadding(padding5, padding5, padding20, padding5);
                // The toggle follows the section's current visibility. Bounds must be set on each
                // drawable because setCompoundDrawables sizes icons by their bounds rather than
                // their intrinsic size.
                if (mInfoMoreLayout.getVisibility() == View.GONE) {
                    mInfoMoreLayout.setVisibility(View.VISIBLE);
                    mInfoMoreBtn.setText(R.string.packup);
                    Drawable drawable = mContext.getResources().getDrawable(
                            R.drawable.right_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mInfoMoreBtn.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mInfoMoreLayout.setVisibility(View.GONE);
                    mInfoMoreBtn.setText(R.string.sell_car_info_more);
                    Drawable drawable = mContext.getResources().getDrawable(
                            R.drawable.right_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mInfoMoreBtn.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent is ignored entirely, so the model and the views keep their previous
        // values.
        if (data != null) {
            if (requestCode == 17) {
                mBrandSelectedModel = (BrandSelectedModel) data
                        .getSerializableExtra("brand_selected_model");

                if (null != mBrandSelectedModel) {
                    String brand = mBrandSelectedModel.getBrandName();
                    String serials = mBrandSelectedModel.getSerialsNmae();
                    String carType = mBrandSelectedModel.getCarTypeName();
                    // All three names must be non-empty, but only series and type are shown; for
                    // example, series "X5" and type "2.0T" display as "X5 2.0T". The same string
                    // and the type id are stored in the model.
                    if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(serials) && !TextUtils.isEmpty(carType)) {
                        String carName = serials + " " + carType;
                        mCarNameTextView.setText(carName);
                        mSellCarModel.setCar_name(carName);
                        mSellCarModel.setCar_id(mBrandSelectedModel.getCarTypeId());
                    }
                }

            } else if (requestCode == 2) {
                CitySelectedModel citySelectedModel = (CitySelectedModel) data
                        .getSerializableExtra("CitySelectedModel");
                if (citySelectedModel != null) {
                    if (!TextUtils.isEmpty(citySelectedModel.getCityName())) {
                        String cityName = citySelectedModel.getCityName();
                        // Model and label change only when the name is non-empty and the id is
                        // positive; otherwise the earlier city stays.
                        if (citySelectedModel.getCityId() > 0) {
                            int cityId = citySelectedModel.getCityId();
                            mSellCarModel.setCity_id(cityId);
                            mSellCarModel.setCar_reg_address(cityName);
                            mRegistAddressTextView.setText(cityName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only swaps the reference; the views keep showing the old data until setViewData is called.
     */
    public void setSellCarModel(SellCarModel sellCarModel) {
        mSellCarModel = sellCarModel;
    }

    public void setViewData() {
        // A null model leaves every view as it was.
        if (mSellCarModel == null) {
            return;
        }
        String restime = mSellCarModel.getCar_reg();
        String insuretime = mSellCarModel.getCar_insure_due_time();
        String yeartime = mSellCarModel.getCar_year_due_time();


        // Each date goes through Util.getDateShort and is stored back, so the model holds the same
        // form the labels show and the save path writes.
        restime = Util.getDateShort(restime);
        insuretime = Util.getDateShort(insuretime);
        yeartime = Util.getDateShort(yeartime);

        mSellCarModel.setCar_reg(restime);
        mSellCarModel.setCar_insure_due_time(insuretime);
        mSellCarModel.setCar_year_due_time(yeartime);

        setText(mRegistTextView, restime);
        setText(mInsureTextView, insuretime);
        setText(mYearTextView, yeartime);

        setText(mCarNameTextView, mSellCarModel.getCar_name());// 车型
        setText(mRegistAddressTextView, mSellCarModel.getCar_reg_address());// 上牌地址

        setText(mMileageEditText, mSellCarModel.getCar_mileage());// 公里数

        // Color, 4S, use and transfer are stored as zero-based spinner positions, so they are
        // passed straight to setSelection.
        mColorSpinner.setSelection(mSellCarModel.getCar_color(), true);

        // Sex is stored one-based, and zero or a negative value counts as unset and becomes 1; a
        // stored 2 selects position 1, and the listener adds 1 back.
        if (mSellCarModel.getCar_user_sex() <= 0) {
            mSellCarModel.setCar_user_sex(1);
        }
        mSexSpinner.setSelection(mSellCarModel.getCar_user_sex() - 1, true);// 设置用户联系我时称呼
        mS4Spinner.setSelection(mSellCarModel.getCar_4s(), true);
        mUseSpinner.setSelection(mSellCarModel.getCar_use(), true);
        mIsInctSpinner.setSelection(mSellCarModel.getCar_isinct(), true);

        setText(mPriceEditText, mSellCarModel.getCar_price());// 售价
        setText(mUserNameEditText, mSellCarModel.getCar_user_name());// 联系人

        setText(mPhoneEditText, mSellCarModel.getCar_user_phone());// 联系电话
    }

    /**
     * The adapter entries come from a string-array resource; flg tells the shared listener which
     * model field this spinner writes.
     */
    private void setSpinner(Spinner spinner, int arrays, int prompt, int flg) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                mContext, arrays, R.layout.sell_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setPrompt(mContext.getResources().getString(prompt));
        spinner.setOnItemSelectedListener(new SpinnerXMLSelectedListener(flg));
    }

    private void setDate(final TextView textView, final int flg) {
        // The picker opens on today's date. Only the year and month are kept, and the day is
        // dropped.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String mouth;
                // The picker's month is zero-based, so 1 is added and single digits are
                // zero-padded: monthOfYear 2 gives "03" and 10 gives "11".
                if (monthOfYear + 1 > 9) {
                    mouth = "" + (monthOfYear + 1);
                } else {
                    mouth = "0" + (monthOfYear + 1);
                }
                // yyyy-MM
                String date = "" + year + "-" + mouth;
                textView.setText(date);

                // flg picks the model field. Any other value updates only the label.
                if (flg == DATE_REG) {
                    // register
                    mSellCarModel.setCar_reg(date);
                } else if (flg == DATE_INSURE) {
                    // insure
                    mSellCarModel.setCar_insure_due_time(date);
                } else if (flg == DATE_YEAR) {
                    // year
                    mSellCarModel.setCar_year_due_time(date);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Returns false and shows one toast naming the first failing check; returns true when
     * getToastId finds nothing.
     */
    private boolean isPass() {
        boolean success = true;
        int toast = getToastId();
        if (toast != 0) {
            success = false;
            mActivity.showMsgToast(mContext.getResources().getString(toast));
        }
        return success;
    }

    /**
     * Returns 0 when every check passes, otherwise the string id of the first failure in this
     * order: car name, registration time, registration city, mileage, price, contact name, phone.
     * Insurance and inspection dates and the spinners are not checked.
     */
    private int getToastId() {
        int toast = 0;

        if (Util.isNull(mCarNameTextView.getText().toString())) {
            toast = R.string.no_car_name;
        } else if (Util.isNull(mRegistTextView.getText().toString())) {
            toast = R.string.no_car_res_time;
        } else if (Util.isNull(mRegistAddressTextView.getText().toString())) {
            toast = R.string.no_car_res_address;
        } else if (Util.isNull(mMileageEditText.getText().toString())) {
            toast = R.string.no_car_mileage;
        } else {
            int kilometerInteger;
            try {
                kilometerInteger = Integer.parseInt(mMileageEditText.getText()
                        .toString());
                // Mileage must parse as an int above zero with at most six digits: "123456"
                // passes, while "1234567" and "0" get the greater-than-zero tip. Text such as
                // "12.5" fails parseInt and gets the numeric tip.
                if (kilometerInteger <= 0 || ("" + kilometerInteger).length() > 6) {
                    return R.string.valuation_car_input_number_tip_greater_zero;
                }

            } catch (Exception e) {
                return R.string.valuation_car_input_number_tip;
            }

            String price = mPriceEditText.getText().toString();
            double dprice;
            if (Util.isNull(price)) {
                toast = R.string.no_car_price;
            } else {
                try {
                    // Text that Double.valueOf cannot parse returns the same message as an
                    // over-limit price.
                    dprice = Double.valueOf(price);
                } catch (Exception e) {
                    return R.string.no_car_price_no_big;
                }

                // Zero and anything at or above 10000 are rejected before the digit checks.
                if (dprice == 0.0) {
                    toast = R.string.no_car_price_no;
                } else if (dprice >= 10000) {
                    toast = R.string.no_car_price_no_big;
                } else {
                    // At most four digits before the point and two after; the substring from the
                    // point includes the point, so length over 3 means more than two decimals.
                    // "9999.99" passes, while "12.345" gets no_car_price_no2.
                    if (price.contains(".")) // 如果车价包含小数点
                    {
                        if (price.substring(0, price.indexOf("."))
                                .length() > 4) {
                            return R.string.no_car_price_no3;
                        }
                        if (price
                                .substring(price.indexOf("."))
                                .length() > 3) {
                            return R.string.no_car_price_no2;
                        }
                    } else {
                        if (price.length() > 4) {
                            return R.string.no_car_price_no3;
                        }
                    }
                    // The name and phone are checked only after the price passes. The trimmed name
                    // must be non-empty, pass Util.isAllHanziOrEnglish and be at most 8
                    // characters; the phone must be non-empty and pass Util.isPhone.
                    if (Util.isNull(mUserNameEditText.getText().toString().trim())) {
                        toast = R.string.no_user_name;
                    } else if (!Util.isAllHanziOrEnglish(mUserNameEditText.getText().toString()
                            .trim())) {
                        toast = R.string.change_car_warn_must_your_name_hanzi_yingwen;
                    } else if (mUserNameEditText.getText().toString().trim()
                            .length() > 8) {
                        toast = R.string.no_user_name_index_out;
                    } else if (Util.isNull(mPhoneEditText.getText().toString())) {
                        toast = R.string.no_user_phone;
                    } else if (!Util.isPhone(mPhoneEditText.getText().toString())) {
                        toast = R.string.change_car_warn_must_your_contact_phone_error;
                    }
                }
            }
        }
        return toast;
    }

    /**
     * Flags that tell SpinnerXMLSelectedListener which model field to write; they are passed to
     * setSpinner in initData.
     */
    public static final int SPINNER_COLOR = 0, SPINNER_USE = 1, SPINNER_4S = 2,
            SPINNER_SEX = 3, SPINNER_ISINCT = 4, SPINNER_COLORMY = 4;

    /**
     * Flags passed to setDate to choose which date field of the model the picked month is stored
     * in.
     */
    public static final int DATE_REG = 0, DATE_INSURE = 1, DATE_YEAR = 2;

    /**
     * Copies the trimmed text fields into the model; spinner, date, brand and city values are
     * already written by their handlers. The model is saved to the database only when
     * getOpenStatus() is -9; otherwise only the model held in memory changes.
     */
    private void setAndSaveData() {
        mSellCarModel.setCar_mileage(mMileageEditText.getText().toString()
                .trim());// 公里数
        mSellCarModel.setCar_user_phone(mPhoneEditText.getText().toString()
                .trim());// 联系电话
        mSellCarModel.setCar_price(mPriceEditText.getText().toString().trim());// 售价
        mSellCarModel.setCar_user_name(mUserNameEditText.getText()
                .toString().trim());// 联系人
        mSellCarModel.setCar_reg_address(mRegistAddressTextView.getText().toString().trim());// 上牌地址

        if (mSellCarModel.getOpenStatus() == -9) {
            // 保存到数据库
            mSellCarDao._doAddSellCarItemToDB(mSellCarModel, mSellCarModel.getUcarid());
        }
    }

    private void setText(TextView view, String value) {
        view.setText(Util.getString(value));
    }

    /**
     * One instance per spinner. arg2 is the selected position, which is stored under the field
     * named by mflg.
     */
    class SpinnerXMLSelectedListener implements AdapterView.OnItemSelectedListener {
        private int mflg;

        public SpinnerXMLSelectedListener(int flg) {
            this.mflg = flg;
        }

        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            if (mflg == SPINNER_COLOR) {
                mSellCarModel.setCar_color(arg2);
            } else if (mflg == SPINNER_4S) {
                mSellCarModel.setCar_4s(arg2);
            } else if (mflg == SPINNER_SEX) {
                // Stored one-based to match the minus one applied in setViewData.
                mSellCarModel.setCar_user_sex(arg2 + 1);
            } else if (mflg == SPINNER_USE) {
                mSellCarModel.setCar_use(arg2);
            } else if (mflg == SPINNER_ISINCT) {
                mSellCarModel.setCar_isinct(arg2);
            }
        }

        /**
         * Clearing the selection leaves the model's value unchanged.
         */
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * Returns the root inflated in the constructor, for the caller to add to its container.
     */
    public View getView() {
        return infoCarView;
    }

    /**
     * The flipper advances only when child 1 is displayed, and the text fields are saved only in
     * that case, after showNext.
     */
    private void doNext() {
        if (mMainModel != null) {
            AnimationViewFlipper pager = mMainModel.getmPager();
            if (pager != null) {
                if (pager.getDisplayedChild() == 1) {
                    pager.showNext();
                    setAndSaveData();
                }
            }
        }
    }

    /**
     * 返回上一页
     */
    public void doBack() {
        // Steps back whatever child is shown, and still saves the text fields so edits persist
        // when leaving backwards.
        if (mMainModel != null) {
            AnimationViewFlipper pager = mMainModel.getmPager();
            if (pager != null) {
                pager.showPrevious();
                setAndSaveData();
            }
        }
    }
}
