/*
 * Builds a trade-in application form and runs it for a host activity, in one of three modes read
 * from the launching intent: dealer, manufacturer or sell-car. The constructor inflates the
 * layout, binds the widgets, builds the models for the mode from intent extras, prefills the
 * applicant's own car from a local content provider row, and then attaches the listeners. The
 * pickers are started with startActivityForResult, so the host must forward their results to
 * onActivityResult, which writes each pick into the shared models and labels. Submit checks the
 * fields in a fixed order, copies the text inputs into the ChangeCarModel and posts through
 * ChangeCarDataControl, with a progress dialog open until the callback returns.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.CitySelectedModel;
import com.ralvadex.netlib.model.ExchangeModel;
import com.ralvadex.netlib.model.NewsModel;
import com.ralvadex.netlib.netModel.GetChangeCarResult;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.control.ChangeCarDataControl;
import com.cyderix.maichebao.chanagecar.ui.VendorListActivity;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.common.ui.CarSerialsSelectedActivity;
import com.cyderix.maichebao.common.ui.CarTypeActivity;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Map;

/**
 * Not a view or activity itself: a host places getView() on screen and must pass its
 * onActivityResult calls here, because the picker results arrive at the activity.
 */
public class ApplyUiModel {
	/**
	 * Mode values for the ACTION_TYPE extra. Any other value makes initData and each mode switch
	 * in the listeners finish the activity.
	 */
	public static final int ACTION_TYPE_DEALER       = 0;

	public static final int ACTION_TYPE_MANUFACTURER = 1;

	public static final int ACTION_TYPE_SELL_CAR     = 2;

	/**
	 * Intent extra key for the mode. When the extra is absent the mode is ACTION_TYPE_DEALER.
	 */
	public static final String ACTION_TYPE           = "action_type";

	private View mApplyView;

	/**
	 * Holds the applicant's current car and contact details. Each mode's init method creates a new
	 * one, which is then filled from the database row, the pickers and, at submit, the text
	 * fields.
	 */
	private ChangeCarModel mChangeCarModel;

	/**
	 * Set only in manufacturer mode. It holds the target series, the picked trim and the chosen
	 * dealer.
	 */
	private ChangeCarManufacturerModel mChangeCarManufacturerModel;

	/**
	 * The applicant's car as last chosen in the brand picker. It is built from mChangeCarModel on
	 * the first click, so the picker opens on the prefilled choice.
	 */
	private BrandSelectedModel mBrandSelectedModel;

	private RelativeLayout mCarNameRelativeLayout;

	private RelativeLayout mMyCarNameRelativeLayout;

	private RelativeLayout mMyCarOnLicensePlateDateRelativeLayout;

	/**
	 * Looked up and shown only in manufacturer mode, like mDealerTextView, so every use sits
	 * behind a manufacturer-mode check or a request that only that mode starts.
	 */
	private RelativeLayout mDealerRelativeLayout;

	private TextView mCarNameTextView;

	private TextView mMyCarNameTextView;

	private TextView mMyCarOnLicensePlateDateTextView;

	private TextView mActionBarTitle;

	private TextView mDealerTextView;

	/**
	 * A Spinner despite its name. Its selection is written to the model as the owner's sex through
	 * SpinnerXMLSelectedListener with flag 3.
	 */
	private Spinner mUserSexTextView;

	private EditText mCarMileageEditText;

	private Button mRightSubmitButton;

	private EditText mUserNamEditText;

	private EditText mContactPhoneEditText;

	private Context mContext;

	private Button mLeftButton;

	private BaseActivity mActivity;

	/**
	 * Set once in the constructor. Every mode switch in this class branches on it.
	 */
	private int mAcitonType = ACTION_TYPE_DEALER;

	private ChangeCarDataControl mCarDataControl;

	/**
	 * In dealer mode this is the listing taken from the news_info extra. In sell-car mode it is a
	 * new model that carries only the yi_pai_id from the intent.
	 */
	private NewsModel mNewsModel;

	/**
	 * The order matters: initUi binds the views that initData fills, and setListener reads the
	 * dealer row and the models created by the first two steps. The layout is inflated without a
	 * parent.
	 */
	public ApplyUiModel(Context context, BaseActivity activity) {
		mContext = context;
		mActivity = activity;
		mApplyView = LayoutInflater.from(context).inflate(R.layout.change_car_apply, null);
		mCarDataControl = new ChangeCarDataControl(mContext,
				mActivity);
		mAcitonType = mActivity.getIntent().getIntExtra(ACTION_TYPE, ACTION_TYPE_DEALER);
		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mLeftButton = (Button) mApplyView.findViewById(R.id.action_bar_left_btn_01);
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back button closes the host activity. Its label is set later by the init
				// method for the mode.
				mActivity.finish();
			}
		});

		mActionBarTitle = (TextView) mApplyView.findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.change_car_newsinfo_apply);
		mRightSubmitButton = (Button) mApplyView.findViewById(R.id.action_bar_right_btn);
		mRightSubmitButton.setVisibility(View.VISIBLE);
		mRightSubmitButton.setText(R.string.submit);

		mCarNameRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_name_layout);

		mMyCarNameRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_my_car_name_layout);

		mMyCarOnLicensePlateDateRelativeLayout = (RelativeLayout) mApplyView
				.findViewById(R.id.change_car_on_license_plate_date_layout);

		// In manufacturer mode the dealer row is revealed, and the car-name row gets the
		// first-item background.
		if (mAcitonType == ACTION_TYPE_MANUFACTURER) {
			mCarNameRelativeLayout.setBackgroundResource(R.drawable.car_detail_item_first_selector);
			mDealerRelativeLayout = (RelativeLayout) mApplyView.findViewById(R.id.change_car_dealer_layout);
			mDealerRelativeLayout.setVisibility(View.VISIBLE);

			mDealerTextView = (TextView) mApplyView.findViewById(R.id.change_car_dealer_value);

		}

		mCarNameTextView = (TextView) mApplyView.findViewById(R.id.change_car_name_value);

		mMyCarNameTextView = (TextView) mApplyView.findViewById(R.id.change_car_my_car_name_value);

		mMyCarOnLicensePlateDateTextView = (TextView) mApplyView
				.findViewById(R.id.change_car_on_license_plate_date_value);
		mUserSexTextView = (Spinner) mApplyView.findViewById(R.id.change_car_user_sex_value);

		mCarMileageEditText = (EditText) mApplyView.findViewById(R.id.change_car_mileage_value);

		mUserNamEditText = (EditText) mApplyView.findViewById(R.id.change_car_user_name_value);

		mContactPhoneEditText = (EditText) mApplyView.findViewById(R.id.change_car_contact_phone_value);

		// Flag 3 sends spinner selections to the owner's sex field.
		setSpinner(mUserSexTextView, R.array.car_user_sex, R.string.select_car_sex, 3);

	}

	// 从数据库取出车源信息
	private void initMyInformationFromDB() {
		// Reads rows with table_type=2 and uses only the first. With no row nothing is prefilled,
		// and the cursor is closed in either case.
		Cursor cursor = mActivity.getContentResolver().query(ChangeCarItem.getContentUri(), null,
				"table_type=2", null, null);
		if (cursor.moveToFirst()) {
			String carName = cursor.getString(cursor.getColumnIndex("car_name"));
			int recarId = cursor.getInt(cursor.getColumnIndex("recar_id"));

			// Each group is copied only when its id is positive and Util.isNull rejects the name,
			// so a partial row leaves the other groups unset.
			if (recarId > 0 && !Util.isNull(carName)) {
				mMyCarNameTextView.setText(carName);

				mChangeCarModel.setCarName(carName);
				mChangeCarModel.setCarTypeId(recarId);
			}

			String serialsName = cursor.getString(cursor.getColumnIndex("serials_name"));
			int serialsId = cursor.getInt(cursor.getColumnIndex("serials_id"));

			if (serialsId > 0 && !Util.isNull(serialsName)) {
				mChangeCarModel.setSerialsName(serialsName);
				mChangeCarModel.setSerialsId(serialsId);
			}

			String brandName = cursor.getString(cursor.getColumnIndex("brand_name"));
			int brandId = cursor.getInt(cursor.getColumnIndex("brandId"));
			String brandPic = cursor.getString(cursor.getColumnIndex("brand_pic"));

			if (brandId > 0 && !Util.isNull(brandName)) {
				mChangeCarModel.setBrandName(brandName);

				mChangeCarModel.setBrandId(brandId);

				mChangeCarModel.setBrandPic(brandPic);
			}

			String carMileage = cursor.getString(cursor.getColumnIndex("miles"));
			if (!Util.isNull(carMileage)) {
				mCarMileageEditText.setText(carMileage);
				mChangeCarModel.setDriveMil(carMileage);
			}

			String carUserName = cursor.getString(cursor.getColumnIndex("car_user_name"));
			if (!Util.isNull(carUserName)) {
				mUserNamEditText.setText(carUserName);
				mChangeCarModel.setUserName(carUserName);
			}

			String userPhone = cursor.getString(cursor.getColumnIndex("car_user_phone"));
			if (!Util.isNull(userPhone)) {
				mContactPhoneEditText.setText(userPhone);
				mChangeCarModel.setContactPhone(userPhone);

			}
			String userSex = cursor.getString(cursor.getColumnIndex("car_user_sex"));
			if (!Util.isNull(userSex)) {
				// Maps the stored sex value back to a position in the car_user_sex array.
				mUserSexTextView.setSelection(Util.getIdSelection(mContext, userSex, R.array.car_user_sex), true);
				mChangeCarModel.setUserSex(userSex);
			}

			// The residence city comes from CityUtil, not from the row. A city id that does not
			// parse as an int is ignored, and the model keeps its earlier id.
			mChangeCarModel.setPlaceOfAbodeCityName(CityUtil.getChangeCarCityName());
			try{
				mChangeCarModel.setPlaceOfAbodeCityId(Integer.parseInt(CityUtil.getChangeCarCityId()));
			}catch(Exception e){}
			String carPrice = cursor.getString(cursor.getColumnIndex("car_price"));
			if (!Util.isNull(carPrice)) {
				mChangeCarModel.setCarPrice(carPrice);
			}

			String regYear = cursor.getString(cursor.getColumnIndex("recar_buy_year"));
			String regMonth = cursor.getString(cursor.getColumnIndex("recar_buy_month"));

			// The registration date is shown only when both parts are present, e.g. year 2015 and
			// month 06 display as 2015-06.
			if (!Util.isNull(regYear) && !Util.isNull(regMonth)) {
				mMyCarOnLicensePlateDateTextView.setText(regYear + "-" + regMonth);
				mChangeCarModel.setOnTheCarYear(regYear);
				mChangeCarModel.setOnTheCarMonth(regMonth);
			}
		}
		cursor.close();
	}

	/**
	 * Each mode branch creates mChangeCarModel before initMyInformationFromDB runs, because the
	 * prefill writes into it.
	 */
	private void initData() {
		switch (mAcitonType) {
		case ACTION_TYPE_DEALER:

			initDealerData();

			break;
		case ACTION_TYPE_MANUFACTURER:
			initManufacturer();
			break;
		case ACTION_TYPE_SELL_CAR:
			// Logs an analytics event when the form opens in sell-car mode.
			MobclickAgent.onEvent(mActivity, "\u63d0\u4ea4\u7f6e\u6362\u8ba2\u5355");
			initSellCarData();

			break;

		default:
			mActivity.finish();
			break;
		}
		initMyInformationFromDB();
	}

	/**
	 * Needs both serializable extras. The series from brand_selected_model labels the back button
	 * and seeds the manufacturer model with the series name, id and picture URL, and
	 * exchange_model is stored as it is. If either extra is missing the activity is finished.
	 */
	private void initManufacturer() {
		BrandSelectedModel mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent().getSerializableExtra(
				"brand_selected_model");
		ExchangeModel exchangeModel = (ExchangeModel) mActivity.getIntent().getSerializableExtra("exchange_model");
		// Created before the null check so that the database prefill always has a model to fill.
		mChangeCarModel = new ChangeCarModel();
		if (mBrandSelectedModel != null && exchangeModel != null) {
			mLeftButton.setText(mBrandSelectedModel.getSerialsNmae());
			mChangeCarManufacturerModel = new ChangeCarManufacturerModel();

			mChangeCarManufacturerModel.setmExchangeModel(exchangeModel);

			mChangeCarManufacturerModel.setCarSerialsName(mBrandSelectedModel.getSerialsNmae());

			mChangeCarManufacturerModel.setCarSerialId(mBrandSelectedModel.getSerialsId());

			mChangeCarManufacturerModel.setSerialsPicUrl(mBrandSelectedModel.getSerialsPicUrl());

			mBrandSelectedModel.getSerialsPicUrl();
		} else {
			mActivity.finish();
		}
	}

	/**
	 * Needs a nonzero yi_pai_id extra; 0, which is also the default, finishes the activity. The id
	 * is kept as the news model's tva id for the series picker and the dealer submit path.
	 */
	private void initSellCarData() {
		mLeftButton.setText("\u7ecf\u9500\u5546\u8be6\u60c5");
		mNewsModel = new NewsModel();
		int yiPaiId = mActivity.getIntent().getIntExtra("yi_pai_id", 0);
		if (yiPaiId == 0) {
			mActivity.finish();
		}
		mNewsModel.setTvaId(yiPaiId);

		mChangeCarModel = new ChangeCarModel();

	}

	/**
	 * Takes the dealer listing from the news_info extra and finishes the activity when it is
	 * absent.
	 */
	private void initDealerData() {
		mLeftButton.setText("\u7f6e\u6362\u8be6\u60c5");
		mNewsModel = (NewsModel) mActivity.getIntent().getSerializableExtra("news_info");
		if (mNewsModel == null) {
			mActivity.finish();
		}

		mChangeCarModel = new ChangeCarModel();

	}

	private void setListener() {

		mCarNameRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the trim picker for the new car with is_state set to 1. Dealer and
				// manufacturer modes pass their fixed series and use request 1. Sell-car mode has
				// no series from its intent, so it opens the series picker with request 6.
				Intent carTypeIDResultIntent = new Intent(mActivity, CarTypeActivity.class);
				carTypeIDResultIntent.putExtra("is_state", 1);
				switch (mAcitonType) {
				case ACTION_TYPE_DEALER:
					carTypeIDResultIntent.putExtra("car_serials_id", mNewsModel.getCarSerialsId());
					carTypeIDResultIntent.putExtra("brand_pic", mNewsModel.getBrandPic());
					carTypeIDResultIntent.putExtra("car_serials_name", mNewsModel.getCarSerailsName());
					mActivity.startActivityForResult(carTypeIDResultIntent, 1);
					break;
				case ACTION_TYPE_MANUFACTURER:
					carTypeIDResultIntent.putExtra("car_serials_id", mChangeCarManufacturerModel.getCarSerialId());
					carTypeIDResultIntent.putExtra("car_serials_name", mChangeCarManufacturerModel.getCarSerialsName());
					carTypeIDResultIntent.putExtra("brand_pic", mChangeCarManufacturerModel.getSerialsPicUrl());
					mActivity.startActivityForResult(carTypeIDResultIntent, 1);
					break;
				case ACTION_TYPE_SELL_CAR:
					Intent intent = new Intent(mActivity, CarSerialsSelectedActivity.class);
					intent.putExtra("yi_pai_id", mNewsModel.getTvaId());
					// mBrandSelectedModel is still null here until the applicant's own car has
					// been picked or the brand picker has been opened.
					intent.putExtra("selected_brand_model_selected", mBrandSelectedModel);
					mActivity.startActivityForResult(intent, 6);
					break;
				
				default:
					mActivity.finish();
					break;
				}

			}
		});

		mMyCarNameRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the brand picker for the applicant's car with request 2. The up extra
				// carries this screen's title.
				Intent brandSelectedIntent = new Intent(mContext, BrandSelectedActivity.class);
				brandSelectedIntent.putExtra("request_id", 2);
				brandSelectedIntent.putExtra("up", mActivity.getString(R.string.change_car_newsinfo_apply));
				// Seeded from the prefilled model only once. After a pick, onActivityResult
				// replaces mBrandSelectedModel, so later opens show the last choice.
				if (mBrandSelectedModel == null) {
					mBrandSelectedModel = new BrandSelectedModel();
					mBrandSelectedModel.setBrandId(mChangeCarModel.getBrandId());
					mBrandSelectedModel.setBrandName(mChangeCarModel.getBrandName());

					mBrandSelectedModel.setSerialsId(mChangeCarModel.getSerialsId());
					mBrandSelectedModel.setSerialsNmae(mChangeCarModel.getSerialsName());

					mBrandSelectedModel.setBrandPic(mChangeCarModel.getBrandPic());

					mBrandSelectedModel.setCarTypeId(mChangeCarModel.getCarTypeId());
					mBrandSelectedModel.setCarTypeName(mChangeCarModel.getCarName());
				}
				brandSelectedIntent.putExtra("selected_brand_model_selected", mBrandSelectedModel);
				mActivity.startActivityForResult(brandSelectedIntent, 2);
			}
		});

		mMyCarOnLicensePlateDateRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog starts at today's date.
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String monthOfYearString=null;
						// monthOfYear is zero-based, so it is shifted by one and padded to two
						// digits: 0 gives 01 and 11 gives 12. The day is dropped, and both parts
						// are written to the model at once.
						if((monthOfYear+1)>9){
							monthOfYearString=(monthOfYear+1)+"";
						}else{
							monthOfYearString="0"+(monthOfYear+1);
						}
						String date = year + "-" + monthOfYearString;
						mChangeCarModel.setOnTheCarYear(String.valueOf(year));
						mChangeCarModel.setOnTheCarMonth(String.valueOf(monthOfYearString));
						
						mMyCarOnLicensePlateDateTextView.setText(date);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		// The dealer row exists only in manufacturer mode, so its listener is set only then.
		if (mAcitonType == ACTION_TYPE_MANUFACTURER) {
			mDealerRelativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A dealer can be chosen only after the new car trim, because the vendor list
					// is launched with the chosen new car type id.
					if (Util.isNull(mCarNameTextView.getText())) {
						mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_car_name));
					} else {
						Intent intent = new Intent(mActivity, VendorListActivity.class);
						intent.putExtra("car_type_id", mChangeCarManufacturerModel.getNewCarTypeId());
						mActivity.startActivityForResult(intent, 5);
					}

				}
			});
		}

		mRightSubmitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text fields are copied only after every check passes. The date and the sex were
				// already written by their listeners.
				if (ismatchCondition()) {
					mChangeCarModel.setDriveMil(mCarMileageEditText.getText().toString());
					mChangeCarModel.setUserName(mUserNamEditText.getText().toString());
					mChangeCarModel.setContactPhone(mContactPhoneEditText.getText().toString());
					switch (mAcitonType) {
					case ACTION_TYPE_DEALER:
						commitForDealer();
						break;
					case ACTION_TYPE_MANUFACTURER:
						commitForManufacturer();
						break;
					case ACTION_TYPE_SELL_CAR:
						// Sell-car orders go through the dealer path, using the news model that
						// holds the yi_pai id and the picked series and trim.
						commitForDealer();
					
						break;
					
					default:
						mActivity.finish();
						break;
					}
				}
			}
		});
	}

	/**
	 * Refreshes the residence city id from CityUtil, ignoring values that do not parse, then posts
	 * both models. Status "2" opens the success dialog; any other status shows the server message.
	 * A null result only closes the progress dialog, which both callbacks dismiss.
	 */
	private void commitForManufacturer() {
		try{
		mChangeCarModel.setPlaceOfAbodeCityId(Integer.parseInt(CityUtil.getChangeCarCityId()));
		}catch(Exception e){}
		mActivity.showProgressDialog(R.string.progress_commit);
		mCarDataControl.commitAndSaveForrManufacturer(mChangeCarManufacturerModel, mChangeCarModel,
				new CyderixNetApiCallBack<GetChangeCarResult>() {

					@Override
					public void onSuccess(GetChangeCarResult t) {
						if (t != null) {
							if("2".equals(t.getStatus())){
								//成功
								showSuccessdialog();
							}else{
								mActivity.showMsgToast(t.getMsg());
							}
						} 
						mActivity.dismissProgressDialog();
					}

					@Override
					public void onFail(GetChangeCarResult t) {
						mActivity.dismissProgressDialog();
						mActivity.showMsgToast(mActivity.getString(R.string.net_connect_error));
					}
				});
	}

	private void commitForDealer() {
		mActivity.showProgressDialog(R.string.progress_commit);
		try{
		mChangeCarModel.setPlaceOfAbodeCityId(Integer.parseInt(CityUtil.getChangeCarCityId()));
		}catch(Exception e){}
		// Same status handling as the manufacturer path, except that a null result shows the
		// network-error toast, as onFail does.
		mCarDataControl.commitAndSaveForDealer(mNewsModel, mChangeCarModel, new CyderixNetApiCallBack<GetChangeCarResult>() {

			@Override
			public void onSuccess(GetChangeCarResult t) {
				if (t != null) {
					if("2".equals(t.getStatus())){
						//成功
						showSuccessdialog();
						
					}else{
						mActivity.showMsgToast(t.getMsg());
					}
				}else{
					mActivity.showMsgToast(mActivity.getString(R.string.net_connect_error));
				}
				mActivity.dismissProgressDialog();
			}

			@Override
			public void onFail(GetChangeCarResult t) {
				
				mActivity.showMsgToast(mActivity.getString(R.string.net_connect_error));
				mActivity.dismissProgressDialog();
			}
		});
	}

	/**
	 * Confirming closes the dialog and then the host activity. The dialog is not shown if the
	 * activity is already finishing, so a late callback cannot open it over a closing screen.
	 */
	private void showSuccessdialog() {

		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle(R.string.commit_success);
		builder.setMessage(R.string.change_car_success);
		builder.setPositiveButton(R.string.change_car_i_know, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mActivity.finish();
			}
		});
		if (mActivity != null && !mActivity.isFinishing()) {
			builder.create().show();
		}
	}

	/**
	 * 判断 信息是否 完整
	 */
	private boolean ismatchCondition() {
		// Checks run in order and stop at the first failure, which shows a single toast; the
		// result is true only when every check passes. The dealer is required only in manufacturer
		// mode. Mileage is checked for emptiness early but for digits last, so a bad phone number
		// is reported before a non-numeric mileage.
		boolean flg = false;
			
		if (Util.isNull(mCarNameTextView.getText())) {
			mActivity.showMsgToast(mActivity.getString(R.string.change_car_warn_must_car_name));
		} else if (mAcitonType == ACTION_TYPE_MANUFACTURER && Util.isNull(mDealerTextView.getText())) {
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
			flg = true;
		}
		return flg;
	}

	/**
	 * Returns the inflated form for the host to display.
	 */
	public View getView() {
		return mApplyView;
	}

	/**
	 * Any result other than RESULT_OK is ignored. Request 1 is the new car trim, 2 the applicant's
	 * car, 4 the residence city, 5 the dealer, and 6 the sell-car series and trim.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// A missing id gives -1. The shown name is the series name, a space and the trim
				// name, e.g. series "A4" with trim "2.0T" gives "A4 2.0T".
				int carTypeId = data.getIntExtra("car_type_id", -1);
				String carTypeName = data.getStringExtra("car_type_name");
				switch (mAcitonType) {
				case ACTION_TYPE_DEALER:

					mNewsModel.setNewCarTypeId(carTypeId);
					mNewsModel.setNewCarName(mNewsModel.getCarSerailsName() + " " + carTypeName);
					mCarNameTextView.setText(mNewsModel.getNewCarName());

					break;
				case ACTION_TYPE_MANUFACTURER:

					mChangeCarManufacturerModel.setNewCarTypeId(carTypeId);

					mChangeCarManufacturerModel.setNewCarTypeName(carTypeName);
					mChangeCarManufacturerModel.setNewCarName(mChangeCarManufacturerModel.getCarSerialsName() + " "
							+ carTypeName);
					mCarNameTextView.setText(mChangeCarManufacturerModel.getNewCarName());

					break;
				

				default:
					mActivity.finish();
					break;
				}
				break;
			case 2:
				// Also kept in mBrandSelectedModel so that the next brand picker opens on this
				// choice. The car name is the series name, a space and the trim name, and the
				// reference price becomes the car price.
				mBrandSelectedModel = (BrandSelectedModel) data.getSerializableExtra("brand_selected_model");

				if (mBrandSelectedModel != null) {
					mChangeCarModel.setCarPrice(mBrandSelectedModel.getCarReferPrice());
					mChangeCarModel.setCarTypeId(mBrandSelectedModel.getCarTypeId());
					mChangeCarModel.setCarName(mBrandSelectedModel.getSerialsNmae() + " "
							+ mBrandSelectedModel.getCarTypeName());

					mChangeCarModel.setBrandName(mBrandSelectedModel.getBrandName());

					mChangeCarModel.setSerialsName(mBrandSelectedModel.getSerialsNmae());

					mChangeCarModel.setBrandId(mBrandSelectedModel.getBrandId());

					mChangeCarModel.setSerialsId(mBrandSelectedModel.getSerialsId());

					mChangeCarModel.setBrandPic(mBrandSelectedModel.getBrandPic());

					mMyCarNameTextView.setText(mChangeCarModel.getCarName());
				}
				break;
			case 4:
				CitySelectedModel citySelectedModel = (CitySelectedModel) data
						.getSerializableExtra("CitySelectedModel");
				// A city is accepted only with a name that Util.isNull rejects and an id above
				// zero; otherwise the earlier city stays.
				if (citySelectedModel != null && !Util.isNull(citySelectedModel.getCityName())
						&& citySelectedModel.getCityId() > 0) {
					mChangeCarModel.setPlaceOfAbodeCityId(citySelectedModel.getCityId());
					mChangeCarModel.setPlaceOfAbodeCityName(citySelectedModel.getCityName());
				}

				break;
			case 5:
				// VendorListActivity returns the chosen dealers' ids and short names; the first is taken.
				SerializableMap vendorMap = (SerializableMap) data.getSerializableExtra("vendor");
				if (vendorMap != null) {
					// Rule: the map must hold at least one entry. With several entries, the one
					// taken depends on the map's iteration order.
					Map.Entry<Integer, String> vendor = vendorMap.getMap().entrySet().iterator().next();
					mDealerTextView.setText(vendor.getValue());
					mChangeCarManufacturerModel.setVendorId(vendor.getKey());
					mChangeCarManufacturerModel.setVendorName(vendor.getValue());
				}
				break;
			case 6:
				// Writes the series id, trim id and combined name into the news model, which the
				// sell-car submit sends through the dealer path.
				mBrandSelectedModel = (BrandSelectedModel) data.getSerializableExtra("brand_selected_model");
				mNewsModel.setCarSerialsId(mBrandSelectedModel.getSerialsId());
				mNewsModel.setNewCarTypeId(mBrandSelectedModel.getCarTypeId());
				mNewsModel.setNewCarName(mBrandSelectedModel.getSerialsNmae() + " " + mBrandSelectedModel.getCarTypeName());
				mCarNameTextView.setText(mNewsModel.getNewCarName());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fills the spinner from a string array resource, with separate item and dropdown layouts. The
	 * listener flag chooses which model field receives each selection.
	 */
	private void setSpinner(Spinner spinner, int arrays, int prompt, int flg) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, arrays,
				R.layout.sell_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setPrompt(mContext.getResources().getString(prompt));
		spinner.setOnItemSelectedListener(new SpinnerXMLSelectedListener(flg));
	}

	/**
	 * Only flag 3 is installed by this class. The value written is the array entry at the selected
	 * position, looked up through Util.getValueSelection.
	 */
	class SpinnerXMLSelectedListener implements AdapterView.OnItemSelectedListener {

		private int mflg = 0;

		/**
		 * @param flg
		 * 
		 *            0 新车颜色 3 车主性别 4 车辆颜色
		 */
		public SpinnerXMLSelectedListener(int flg) {
			super();
			this.mflg = flg;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (mflg == 0) {
				switch (mAcitonType) {
				case ACTION_TYPE_DEALER:
				case ACTION_TYPE_SELL_CAR:
					mNewsModel.setNewCarColor(Util.getValueSelection(mContext, position, R.array.car_color));
					break;
				case ACTION_TYPE_MANUFACTURER:
					mChangeCarManufacturerModel.setNewCarColor(Util.getValueSelection(mContext, position,
							R.array.car_color));
					break;
				default:
					mActivity.finish();
					break;
				}

			} else if (mflg == 3) {
				mChangeCarModel.setUserSex(Util.getValueSelection(mContext, position, R.array.car_user_sex));
			} else if (mflg == 4) {
				mChangeCarModel.setCarColor(Util.getValueSelection(mContext, position, R.array.car_color));
			}

		}

		/**
		 * When the selection is cleared, the model keeps its earlier value.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}
}
