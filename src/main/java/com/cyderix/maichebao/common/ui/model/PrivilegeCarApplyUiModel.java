/*
 * Builds a form screen where the user applies for a car offer by naming the target car, their own
 * car and their contact details, then submits it through CarDetailControl.commitPrivilegeCar. The
 * target car comes from the launching intent, or from a car-source picker when a dealer id is
 * given. The user's own car comes from a brand picker. Saved details are prefilled from the first
 * content-provider row with table_type=1. mChangeCarModel collects the user's side of the
 * application from the database, the spinner, the picker result and the text fields, while
 * mCarModel holds the target car. The host activity shows getView() and must forward its
 * onActivityResult calls here.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.control.CarDetailControl;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.ui.CarSourceSelectedActivity;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class PrivilegeCarApplyUiModel {
	/**
	 * Intent extra keys read in initData: CAR_MODEL carries a serialized CarModel, and DEALERID an
	 * int that defaults to -1 when absent.
	 */
	public static final String CAR_MODEL = "car_model";
	public static final String DEALERID = "dealerid";

	/**
	 * 获取相关的上下文
	 */
	private Context mContext;
	/**
	 * 当前界面对应的activity
	 */
	private BaseActivity mActivity;
	private TextView mActionBarTitle;
	private Button mRightSubmitButton;
	private EditText mUserNamEditText;
	/**
	 * Target car, taken from the intent or from the car-source picker result (request code 2);
	 * submit is sent only while it is non-null.
	 */
	private CarModel mCarModel;
	private Button mLeftImageButton;
	private EditText mContactPhoneEditText;
	private RelativeLayout mChangeCarNameRelativeLayout;
	private RelativeLayout mMyCarNameRelativeLayout;
	private RelativeLayout mUserSexRelativeLayout;
	private Spinner mUserSexTextView;
	private TextView mCarNameTextView;
	private TextView mMyCarNameTextView;

	/**
	 * Brand picker state, built lazily from mChangeCarModel on the first click, then replaced by
	 * each picker result so the picker reopens with the last choice.
	 */
	private BrandSelectedModel mBrandSelectedModel;
	/**
	 * 车源ID
	 */
	private int mUCarId = 0;
	/**
	 * When positive, tapping the car-name row opens the car-source picker; stays 0 until initData
	 * reads the intent.
	 */
	private int mDealerId = 0;
	private CarDetailControl mCarDetailControl;
	/**
	 * Created in initData only when the screen is kept open, and read by the listeners, the
	 * spinner and onActivityResult.
	 */
	private ChangeCarModel mChangeCarModel;

	private View mApplyView;

	/**
	 * Order matters: initUi looks up the views that initData and setListener use, and initData
	 * creates mChangeCarModel, which the listeners read. The layout is inflated without a parent.
	 */
	public PrivilegeCarApplyUiModel(Context context, BaseActivity activity) {
		this.mContext = context;
		this.mActivity = activity;
		mApplyView = LayoutInflater.from(mContext).inflate(
				R.layout.privilege_car_apply, null);
		mCarDetailControl = new CarDetailControl(mContext, mActivity);
		initUi();
		initData();
		setListener();
	}

	/**
	 * 初始化ui
	 */
	private void initUi() {
		mActionBarTitle = (TextView) mApplyView
				.findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.car_detail_privilege);
		mRightSubmitButton = (Button) mApplyView.findViewById(R.id.action_bar_right_btn);
		mRightSubmitButton.setVisibility(View.VISIBLE);
		mRightSubmitButton.setText(R.string.submit);

		mLeftImageButton=(Button)mApplyView.findViewById(R.id.action_bar_left_btn_01);


		mChangeCarNameRelativeLayout = (RelativeLayout) mApplyView
				.findViewById(R.id.privilege_car_name_layout);
		mMyCarNameRelativeLayout = (RelativeLayout) mApplyView
				.findViewById(R.id.privilege_car_my_car_name_layout);
		mUserSexRelativeLayout=(RelativeLayout)mApplyView.findViewById(R.id.privilege_car_user_sex_layout);

		mCarNameTextView=(TextView)mApplyView.findViewById(R.id.privilege_car_name_value);
		mMyCarNameTextView=(TextView)mApplyView.findViewById(R.id.privilege_car_my_car_name_value);

		mUserSexTextView=(Spinner)mApplyView.findViewById(R.id.privilege_car_user_sex_value);
		mUserNamEditText=(EditText)mApplyView.findViewById(R.id.privilege_car_user_name_value);
		mContactPhoneEditText=(EditText)mApplyView.findViewById(R.id.privilege_car_contact_phone_value);

		// Flag 3 makes the spinner listener store the chosen sex string in mChangeCarModel.
		setSpinner(mUserSexTextView, R.array.car_user_sex, R.string.select_car_sex, 3);
	}

	/**
	 * 从数据库中读取已保存的用户信息
	 */
	private void initMyInformationFromDB() {
		// Only the first matching row is read; any later rows are ignored.
		Cursor c = mActivity.getContentResolver().query(
				ChangeCarItem.getContentUri(), null, "table_type=1", null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				String recar_name = c.getString(c.getColumnIndex("car_name"));
				int recar_id = c.getInt(c.getColumnIndex("recar_id"));
				// Each group (car type, brand, series) is copied only when its id is positive and
				// its name is non-empty, so a partial row leaves the other groups untouched.
				if (recar_id > 0 && !Util.isNull(recar_name)) {
					mMyCarNameTextView.setText(recar_name);
					mChangeCarModel.setCarName(recar_name);
					mChangeCarModel.setCarTypeId(recar_id);
				}

				String brand_name = c
						.getString(c.getColumnIndex("brand_name"));
				int brandid = c.getInt(c.getColumnIndex("brandId"));

				String brand_pic = c.getString(c.getColumnIndex("brand_pic"));

				if (brandid > 0 && !Util.isNull(brand_name)) {
					mChangeCarModel.setBrandName(brand_name);
					mChangeCarModel.setBrandId(brandid);
					mChangeCarModel.setBrandPic(brand_pic);
				}

				String serials_name = c.getString(c
						.getColumnIndex("serials_name"));
				int serialsid = c.getInt(c.getColumnIndex("serials_id"));
				if (serialsid > 0 && !Util.isNull(serials_name)) {
					mChangeCarModel.setSerialsName(serials_name);
					mChangeCarModel.setSerialsId(serialsid);
				}
				
				String user_name=c.getString(c.getColumnIndex("car_user_name"));
				if(!Util.isNull(user_name)){
					mUserNamEditText.setText(user_name);
					mChangeCarModel.setUserName(user_name);
				}

				String user_phone = c.getString(c
						.getColumnIndex("car_user_phone"));
				if (!Util.isNull(user_phone)) {
					mContactPhoneEditText.setText(user_phone);
					mChangeCarModel.setContactPhone(user_phone);
				}

				String sex = c
						.getString(c.getColumnIndex("car_user_sex"));
				if (!Util.isNull(sex)) {
					// Converts the stored sex string back to its position in car_user_sex so the
					// spinner shows it.
					mUserSexTextView.setSelection(
							Util.getIdSelection(mContext, sex, R.array.car_user_sex),
							true);
					mChangeCarModel.setUserSex(sex);
				}
			}
			// The cursor is closed whether or not a row was found.
			c.close();
		}
	}

	/**
	 * 初始化相关的数据
	 */
	private void initData() {
		// Label for the back button, passed in by the screen that opened this one.
		String up=mActivity.getIntent().getStringExtra("up");
		mLeftImageButton.setText(up);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		mCarModel = (CarModel) mActivity.getIntent().getSerializableExtra(CAR_MODEL);
		mDealerId = mActivity.getIntent().getIntExtra(DEALERID, -1);

		// At least a car model or a positive dealer id is needed. For example, with neither extra,
		// mDealerId is -1 and mCarModel is null, so the activity finishes and mChangeCarModel is
		// never created.
		if (mCarModel == null && mDealerId <= 0) {
			mActivity.finish();
		} else {
			if (mCarModel != null) {
				// Shown as brand name, one space, then car name.
				mCarNameTextView.setText(mCarModel.getBrandName() + " " + mCarModel.getCarName());
			}
			mChangeCarModel=new ChangeCarModel();
			initMyInformationFromDB();
		}
	}

	/**
	 * 设置用户监听
	 */
	private void setListener() {
		mChangeCarNameRelativeLayout
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Without a dealer id, this row does nothing, so a car passed in the
						// intent cannot be changed here.
						if (mDealerId > 0) {
							Intent intent = new Intent(mActivity,
									CarSourceSelectedActivity.class);
							intent.putExtra("dealerid",
									mDealerId);
							// Request code 2; onActivityResult replaces mCarModel with the picked
							// car.
							mActivity.startActivityForResult(intent, 2);
						}
					}
				});

		mMyCarNameRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BrandSelectedActivity.class);
				intent.putExtra("request_id", 2);
				// Seeded once from the database-loaded fields. After a pick, onActivityResult
				// stores the returned model here, so later clicks pass that model instead.
				if (mBrandSelectedModel == null) {
					mBrandSelectedModel = new BrandSelectedModel();
					mBrandSelectedModel.setBrandId(mChangeCarModel
							.getBrandId());
					mBrandSelectedModel.setBrandName(mChangeCarModel
							.getBrandName());
					mBrandSelectedModel.setBrandPic(mChangeCarModel
							.getBrandPic());
					mBrandSelectedModel.setSerialsId(mChangeCarModel
							.getSerialsId());
					mBrandSelectedModel.setSerialsNmae(mChangeCarModel
							.getSerialsName());
					mBrandSelectedModel.setCarTypeId(mChangeCarModel
							.getCarTypeId());
					mBrandSelectedModel.setCarTypeName(mChangeCarModel
							.getCarName());
				}
				intent.putExtra(
						"selected_brand_model_selected",
						mBrandSelectedModel);
				intent.putExtra("up", mActivity.getString(R.string.car_detail_privilege));
				// Request code 1 is handled in onActivityResult as the brand and model selection.
				mActivity.startActivityForResult(intent, 1);
			}
		});
		mRightSubmitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ismatchCondition toasts the first invalid field; mCarModel must also be set,
				// since it is not part of the validation.
				if (ismatchCondition()&&mCarModel!=null) {
					// 统计
					MobclickAgent.onEvent(mActivity, "提交换购旧车订单");
					if(mUserNamEditText.getText().toString()!=null){
						mChangeCarModel.setUserName(mUserNamEditText.getText().toString().trim());
					}
					// The phone is stored as typed, while the name above is trimmed.
					mChangeCarModel.setContactPhone(mContactPhoneEditText.getText().toString());
					mActivity.showProgressDialog(
							R.string.progress_commit);
					// Each callback shows its message, then dismisses the progress dialog.
					mCarDetailControl.commitPrivilegeCar(mChangeCarModel, mCarModel,
							new OnGetDataListener<String>() {

								@Override
								public void onGetDataSuccessEnd(String data) {
									// A non-empty response counts as success and shows a dialog
									// whose button closes the activity; an empty one is reported
									// as a network error.
									if (!Util.isNull(data)) {
										showDialog(
												mContext.getResources()
														.getString(
																R.string.change_car_success),
												true);
									} else {
										mActivity
												.showMsgToast(mActivity
														.getString(R.string.net_connect_error));
									}
									mActivity.dismissProgressDialog();
								}

								@Override
								public void onGetDataFailEnd(Exception e,
										String errorMsg) {

									// A server error message is shown in a dialog that keeps the
									// form open for correction; with no message, a generic network
									// toast is shown.
									if (Util.isNull(errorMsg)) {
										mActivity
												.showMsgToast(mActivity
														.getString(R.string.net_connect_error));
									} else {
										showDialog(errorMsg, false);
									}
									mActivity.dismissProgressDialog();
								}

							});
				}

			}
		});
	}

	/**
	 * 下拉列表点击事件监听者
	 */
	class SpinnerXMLSelectedListener implements OnItemSelectedListener {

		/**
		 * Chooses the field written: 0 car color, 1 use, 2 maintenance, 3 user sex; only 3 is
		 * passed in the shown code.
		 */
		private int mflg;

		public SpinnerXMLSelectedListener(int flg) {
			mflg = flg;
		}

		public void onItemSelected(AdapterView<?> parent, View v, int pos,
				long id) {
			// Color and sex store the string at pos in their array resources, while use and
			// maintenance store pos itself. For example, pos 1 on the sex spinner stores the
			// second entry of car_user_sex.
			if (mflg == 0) {
				// 车辆颜色
				mChangeCarModel.setCarColor(Util
						.getValueSelection(mContext, pos, R.array.car_color));
			} else if (mflg == 2) {
				// 保养情况
				mChangeCarModel.setCarScheduledMaintenance(pos);
			} else if (mflg == 3) {
				mChangeCarModel.setUserSex(Util
						.getValueSelection(mContext, pos, R.array.car_user_sex));
			} else if (mflg == 1) {
				// 使用情况
				mChangeCarModel.setCarUse(pos);
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * 设置下拉列表
	 * 
	 * @param spinner
	 * @param values
	 * @param prompt
	 * @param flg
	 */
	private void setSpinner(Spinner spinner, int values, int prompt, int flg) {
		// Closed items use sell_spinner_item, and the open list uses the platform dropdown layout.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				mContext, values, R.layout.sell_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setPrompt(mContext.getResources().getString(prompt));
		// Android also reports the initial selection once the spinner is laid out, so its first
		// entry reaches mChangeCarModel unless stored data selects another.
		spinner.setOnItemSelectedListener(new SpinnerXMLSelectedListener(flg));

	}

	/**
	 * 弹出提示信息
	 * 
	 * @param msg
	 * @param isSuccess
	 */
	private void showDialog(String msg, final boolean isSuccess) {
		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle(R.string.warn);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.change_car_i_know,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Only a success dialog closes the screen; an error dialog just dismisses
						// itself.
						if (isSuccess) {
							mActivity.finish();
						}
					}
				});
		// Showing a dialog on a finishing activity's window can throw, so the dialog is skipped in
		// that case.
		if (mActivity != null && !mActivity.isFinishing()) {
			builder.create().show();
		}
	}

	/**
	 * 判断条件是否能提交
	 * 
	 * @return
	 */
	private boolean ismatchCondition() {
		// Checks run in a fixed order and toast only the first failure, returning false. Both car
		// names are non-empty only after a pick, a prefill or an intent car.
		if (Util.isNull(mCarNameTextView.getText())) {
			mActivity
					.showMsgToast(mActivity
							.getString(R.string.change_car_warn_must_car_name));
		} else if (Util.isNull(mMyCarNameTextView.getText())) {
			mActivity
					.showMsgToast(mActivity
							.getString(R.string.change_car_warn_must_your_car_name));
		} else if (Util.isNull(mUserNamEditText.getText())) {
			mActivity
					.showMsgToast(mActivity
							.getString(R.string.change_car_warn_must_your_name));
		}else if(!Util.isAllHanziOrEnglish(mUserNamEditText.getText())){
			mActivity
			.showMsgToast(mActivity
					.getString(R.string.change_car_warn_must_your_name_hanzi_yingwen));
		} else if (Util.isNull(mContactPhoneEditText.getText())) {
			mActivity
					.showMsgToast(mActivity
							.getString(R.string.change_car_warn_must_your_contact_phone));
		} else if (!Util.isPhone(mContactPhoneEditText.getText())) {
			mActivity
					.showMsgToast(mActivity
							.getString(R.string.change_car_warn_must_your_contact_phone_error));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * The host activity attaches this view; it was inflated with no parent.
	 */
	public View getView() {
		return mApplyView;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results leave all state unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 品牌型号选择
				mBrandSelectedModel = (BrandSelectedModel) data
						.getSerializableExtra("brand_selected_model");
				// 车型
				mChangeCarModel.setCarPrice(mBrandSelectedModel.getCarReferPrice());
				// The car name is built as series name, a space, then car type name, and is also
				// shown in the my-car row at the end.
				mChangeCarModel.setCarTypeId(mBrandSelectedModel.getCarTypeId());
				mChangeCarModel.setCarName(mBrandSelectedModel.getSerialsNmae()
						+ " " + mBrandSelectedModel.getCarTypeName());
				// 品牌
				mChangeCarModel.setBrandName(mBrandSelectedModel.getBrandName());
				mChangeCarModel.setBrandId(mBrandSelectedModel.getBrandId());
				// 车系
				mChangeCarModel.setSerialsName(mBrandSelectedModel.getSerialsNmae());
				mChangeCarModel.setSerialsId(mBrandSelectedModel.getSerialsId());
				mChangeCarModel.setBrandPic(mBrandSelectedModel.getBrandPic());
				mMyCarNameTextView.setText(mChangeCarModel.getCarName());
				break;
			case 2:
				// If the extra is absent, mCarModel becomes null while the previous name stays
				// displayed.
				mCarModel=(CarModel)data.getSerializableExtra("selected_car_model");
				if (mCarModel != null) {
					mCarNameTextView.setText(mCarModel.getBrandName() + " "
							+ mCarModel.getCarName());
				}
				break;
			}
		}
	}
}
