/*
 * Builds and drives a car valuation screen. It inflates a layout and collects a picked car model,
 * a registration year-month and a mileage, then asks a network service for a price estimate. The
 * constructor runs initUi, initData and setListener in that order, because the later two use the
 * views that initUi looks up. Saved valuations are content-provider rows with car_table_type 5. A
 * long-lived cursor over them feeds a count label, and a content observer keeps that count
 * current. Before any request, isContinue looks for a saved row that matches the current name,
 * mileage and year. If that row's price contains a dash, it is reused; a successful response is
 * stored as a new row, and both paths open the detail screen. The host activity must forward
 * onActivityResult, attach getView(), and call onDestory.
 */
package com.cyderix.maichebao.valuation.ui.model;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ConsultContentModel;
import com.ralvadex.netlib.model.ValuationModel;
import com.ralvadex.netlib.netModel.GetValuationModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.BrandSelectedActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.valuation.ui.ValuationCarListActivity;
import com.cyderix.maichebao.valuation.ui.ValuationDetailActivity;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @className： ValuationMainUiModel
 * @description： 评估车
 */
public class ValuationMainUiModel {
    /**
     * mContext supplies resources and the content resolver, while mActivity starts activities and
     * shows toasts and dialogs.
     */
    private Context mContext;
    private BaseActivity mActivity;
    private View mValuationCarView;
    private TextView mActionBarTitle;
    private RelativeLayout mCarSelectedBrandRelativeLayout;
    private RelativeLayout mCarSelectedOnTheCarYearRelativeLayout;
    private LinearLayout mShowResultLinearLayout;
    private TextView mCarTypeNameTextView, mCarOnTheYearTextview, mValuationResultTextView;
    private EditText mCarKilometerEditText;
    private TextView mValuationLayout;
    private ProgressBar mValuationPb;
    /**
     * Set only in onActivityResult from the picker's result and null until a model is picked;
     * while null, setResultData sends no request.
     */
    private BrandSelectedModel mBrandSelectedModel;
    /**
     * Copied from the inputs on each valuation tap; getSelectionArgs and initCarModel read them,
     * so they must be filled before isContinue runs.
     */
    private String carBrandName, carOnTheYear, kilometerString;
    /**
     * Cursor over every saved valuation row, newest first, opened in initData, requeried on each
     * change and closed in onDestory.
     */
    private Cursor mValuationCursor;
    /**
     * Rebuilt by initCarModel for each shown result and handed to the detail screen.
     */
    private CarModel mCarModel;
    private ConsultContentModel contentModel;
    /**
     * 咨询询价标识：评估
     */
    public static final int CATEID_VALUATION = 11;
    public static final String askType_other = "2";
    public static final String askType_valuation = "1";



    public ValuationMainUiModel(Context context, BaseActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
        // Inflated without a parent, so nothing is shown until the host adds getView() to its
        // layout.
        mValuationCarView = LayoutInflater.from(mContext).inflate(R.layout.valuation_car_main, null);
        initUi();
        initData();
        setListener();
    }

    /**
     * 收藏车更改的监听
     */
    private ContentObserver mCollectCarContentObserver = new ContentObserver(new Handler()) {
        // Fires on any change to the CarItem URI, for example after insertData adds a row, which
        // moves the label from 2 to 3.
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // If the initial query returned null, the label shows 0 and the result layout keeps
            // its current visibility.
            if(mValuationCursor != null){
                mValuationCursor.requery();
                mValuationResultTextView.setText(String.format(mContext.getString(R.string.valuation_car_result_mount), mValuationCursor.getCount()));
                if(mValuationCursor.getCount() == 0){
                    mShowResultLinearLayout.setVisibility(View.GONE);
                }else{
                    mShowResultLinearLayout.setVisibility(View.VISIBLE);
                }
            }else{
                mValuationResultTextView.setText(String.format(mContext.getString(R.string.valuation_car_result_mount), 0));
            }
        }
    };
    /**
     * 注销
     */
    public void onDestory(){
        // Unregistering first keeps a late change notification from requerying a closed cursor.
        mContext.getContentResolver().unregisterContentObserver(mCollectCarContentObserver);
        if(mValuationCursor != null && !mValuationCursor.isClosed()){
            mValuationCursor.close();
        }
    }
    /**
     * 初始化ui
     */
    private void initUi() {
        mActionBarTitle = (TextView) mValuationCarView.findViewById(R.id.action_bar_center_title_txtview);
        mCarSelectedBrandRelativeLayout = (RelativeLayout) mValuationCarView.findViewById(R.id.valuation_car_selected_brand);
        mCarSelectedOnTheCarYearRelativeLayout = (RelativeLayout) mValuationCarView.findViewById(R.id.valuation_car_on_the_car_year);
        mShowResultLinearLayout = (LinearLayout) mValuationCarView.findViewById(R.id.valuation_car_result_show_relativelayout);

        mCarTypeNameTextView = (TextView) mValuationCarView.findViewById(R.id.valuation_car_type_name_textview);
        mCarOnTheYearTextview = (TextView) mValuationCarView.findViewById(R.id.valuation_car_on_the_car_year_textview);
        mCarKilometerEditText = (EditText) mValuationCarView.findViewById(R.id.valuation_car_kilometer);
        mValuationLayout = (TextView) mValuationCarView.findViewById(R.id.valuation_car_tv);
        mValuationPb = (ProgressBar) mValuationCarView.findViewById(R.id.valuation_car_pb);
        mValuationResultTextView = (TextView) mValuationCarView.findViewById(R.id.valuation_car_result_mount_textview);
    }

    /**
     * 设置数据
     */
    private void initData() {
        // Hidden until the saved-row count below decides whether to show it.
        mShowResultLinearLayout.setVisibility(View.GONE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.valuation_car);
        
        mValuationPb.setVisibility(View.GONE);
        mValuationLayout.setEnabled(true );
        // Sorting on "-_id" orders by negated id, so the newest rows come first.
        mValuationCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=5", null, "-_id");
        // With notifyForDescendants false, only notifications on exactly this URI reach the
        // observer.
        mContext.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mCollectCarContentObserver);
        if(mValuationCursor != null){
        	mValuationResultTextView.setText(String.format(mContext.getString(R.string.valuation_car_result_mount), mValuationCursor.getCount()));
        	mShowResultLinearLayout.setVisibility(mValuationCursor.getCount() > 0 ? View.VISIBLE : View.GONE);
        }else{
        	mValuationResultTextView.setText(String.format(mContext.getString(R.string.valuation_car_result_mount), 0));
        }
       
    }

    /**
     * 设置监听
     */
    private void setListener() {
        //选择车型
        mCarSelectedBrandRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent brandSelectedIntent = new Intent(mContext, BrandSelectedActivity.class);
                // The picker's answer arrives in onActivityResult with request code 1, so the host
                // activity must forward that call here.
                brandSelectedIntent.putExtra("request_id", 2);// 来自于评估车
                brandSelectedIntent.putExtra("selected_brand_model_selected", mBrandSelectedModel);
                brandSelectedIntent.putExtra("up", mActivity.getString(R.string.valuation_car));
                mActivity.startActivityForResult(brandSelectedIntent, 1);
            }
        });
        //上牌日期
        mCarSelectedOnTheCarYearRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The dialog opens on today's date, but only the year and month are kept.
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The callback month is zero-based, so it is incremented and zero-padded:
                        // picking March 2015 gives monthOfYear 2 and the text "2015-03", which
                        // matches the "yyyy-MM" pattern parsed on submit.
                        String date = year + "-" + ((monthOfYear + 1) > 9 ? "" + (monthOfYear + 1) : "0" + (monthOfYear + 1));
                        mCarOnTheYearTextview.setText(date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //开始评估
        mValuationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are checked in a fixed order: model, then date, then date before now,
                // then mileage; the first failure shows a toast and stops.
                MobclickAgent.onEvent(mActivity, "估车-开始估价");
                String kilometer = mCarKilometerEditText.getText().toString();
                carOnTheYear = mCarOnTheYearTextview.getText().toString();
                carBrandName = mCarTypeNameTextView.getText().toString();
                if (TextUtils.isEmpty(carBrandName)) {
                    mActivity.showMsgToast(mContext.getString(R.string.valuation_car_selected_car_type_tip));
                } else if (TextUtils.isEmpty(carOnTheYear)) {
                    mActivity.showMsgToast(mContext.getString(R.string.valuation_car_selected_on_license_plate_date_tip));
                } else {
                   boolean flag = false;
					try {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM", Locale.CHINA);
						// "2015-03" parses to midnight on the first of that month, so the current
						// month passes the before-now test and only a later month is rejected.
						Date d = sdf.parse(carOnTheYear);
						Date nowdate = new Date();
						 flag = d.before(nowdate);
						 if(!flag){
							 mActivity.showMsgToast(mContext.getString(R.string.valuation_car_input_ontheyear_date));
							  return;
						 }
					} catch (Exception e) {
						 // A parse failure ends the tap without any message.
						 return;
					}
                    // Cleared first so an empty mileage leaves no older value behind for the
                    // lookup or the model.
                    kilometerString = "";
                    if (TextUtils.isEmpty(kilometer)) {
                        mActivity.showMsgToast(mContext.getString(R.string.valuation_car_selected_car_milege_tip));
                    } else {
                        kilometerString = kilometer;
                        setResultData();
                    }
                }
            }
        });
        //显示数据
        mValuationResultTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count label opens the saved list only when rows exist; otherwise it shows a
                // toast.
                if(mValuationCursor != null && mValuationCursor.getCount() > 0){
                	 Intent intent = new Intent(mActivity, ValuationCarListActivity.class);
                	 mActivity.startActivity(intent);
                }else{
                    mActivity.showMsgToast(mContext.getString(R.string.valuation_no_data));
                }
            }
        });
    }

    /**
     * 查询是否 存在符合条件评估的车
     */
    private boolean isContinue(){
        // Returns true when a network request is needed. That covers no matching row, a row with
        // an empty price, or a row whose price has no dash, which is deleted first. It returns
        // false after showing a cached row whose price contains "-" or "—".
        boolean flag = true;
        Cursor cursor = isValuation();
        if(cursor != null ){
            String money = cursor.getString(cursor.getColumnIndex("purchase_money"));
            String v = cursor.getString(cursor.getColumnIndex("vendorprice"));
            String d = cursor.getString(cursor.getColumnIndex("dealerprice"));
            String minprice = cursor.getString(cursor.getColumnIndex("minprice"));
            String maxprice = cursor.getString(cursor.getColumnIndex("maxprice"));
            // All values are read before closing because the cursor can't be read afterwards.
            if(!cursor.isClosed()){
                cursor.close();
            }
            if(!Util.isNull(money)){
                if(money.contains("-") || money.contains("—")){
                    initCarModel(money, v, d, minprice, maxprice);
                    setShowView();
                    flag = false;
                }else{
                    deleteValuation();
                }
            }
        }
        return flag;
    }

    /**
     * 跳转到显示评估的界面
     */
    private void setShowView(){
        Intent intent = new Intent(mActivity, ValuationDetailActivity.class);
        intent.putExtra("carmodel",mCarModel);
        // Sets the same target class already given to the constructor.
        intent.setClass(mActivity, ValuationDetailActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 设置查询的结果
     */
    private void setResultData() {
        // A usable cached row skips both the network check and the request.
        if(isContinue()){
            if (!Util.isNetWork(mContext)) {
                createDialog(mContext.getString(R.string.valuation_car_fail_system));
            } else {
                if(mBrandSelectedModel != null){
                    Util.hideIme(mActivity);
                    // The progress bar is shown and the button disabled until a callback arrives,
                    // which blocks repeat taps; both onFail and setOnSuccess undo this.
                    mValuationPb.setVisibility(View.VISIBLE);
                    mValuationLayout.setEnabled(false);
                    // The request sends the car type id and the raw year-month and mileage text as
                    // typed.
                    String typeid = String.valueOf(mBrandSelectedModel.getCarTypeId());
                    AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncAppraiserValuationCar(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetValuationModel>> (){
                    	
						@Override
						public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
							setOnSuccess(t);
						}
						@Override
						public void onFail(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
					        mValuationPb.setVisibility(View.GONE);
		                    mValuationLayout.setEnabled(true);
		                    createDialog(mActivity.getString(R.string.valuation_car_fail_system));
							
						}

					}, typeid, carOnTheYear, kilometerString);
                }
            }
        }
    }

	/**
	 * Result 0 gives the generic failure dialog, and any code other than 0 or 1 shows the server's
	 * message. Result 1 succeeds only when Util.getDouble yields a non-empty value from the
	 * message, which is then stored as the purchase price.
	 */
	private void setOnSuccess(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
        mValuationPb.setVisibility(View.GONE);
        mValuationLayout.setEnabled(true);
        if (t != null && t.result != null) {
        	ValuationModel valuationModel = t.result.getValuationModel();
            if(valuationModel != null){
                int result = valuationModel.getResult();
                String message = valuationModel.getMessage();
                String vendorprice = valuationModel.getVendorPrice();
                String dealerprice = valuationModel.getReferencePrice();
                String minprice = valuationModel.getMinPrice();
                String maxprice = valuationModel.getMaxPrice();
                if(result == 0){
                    createDialog(mActivity.getString(R.string.valuation_car_fail_system));
                }else if(result == 1){
                    String doublePrice = Util.getDouble(message);
                    if(Util.isNull(doublePrice)){
                        createDialog(mActivity.getString(R.string.valuation_car_fail_system));
                    }else{
                        initCarModel(message,vendorprice, dealerprice, minprice, maxprice);
                        // Inserting before navigating triggers the observer, so the saved count
                        // already includes this result.
                        insertData();
                        setShowView();              //跳转到另一个界面
                    }
                }else{
                    createDialog(message);
                }
            }else{
                createDialog(mActivity.getString(R.string.valuation_car_fail_system));
            }
        } else {
            createDialog(mActivity.getString(R.string.valuation_car_fail_system));
        }
    }

    /**
     * 弹出提示框
     * @param msg
     */
    private void createDialog(String msg){
        // The dialog is skipped once the activity is finishing, since its window may no longer
        // accept one.
        if (mActivity != null && !mActivity.isFinishing()) {
            new CustomDialog.Builder(mActivity)
            .setTitle(R.string.valuation_car_fail_title)
            .setMessage(msg)
            .setNegativeButton(R.string.change_car_i_know, null)
            .create()
            .show();
        }
    }

    /**
     * 初始化实例
     */
    private void initCarModel(String t,String v , String d, String minPrice, String maxPrice){
    	 // Name, mileage and year come from the fields captured on the last tap and prices from
    	 // the arguments; brand, id, image and series are set only when a model is picked.
    	 mCarModel = new CarModel();
         mCarModel.setCarName(carBrandName);
         mCarModel.setMileage(kilometerString);
         mCarModel.setPurchaseMoney(t);
         mCarModel.setVendorprice(v);
         mCarModel.setDealerprice(d);
         mCarModel.setOnTheCarYear(carOnTheYear);
         mCarModel.setMinPrice(minPrice);
         mCarModel.setMaxPrice(maxPrice);
         if(mBrandSelectedModel != null){
      	   mCarModel.setBrandName(mBrandSelectedModel.getSerialsNmae());
             mCarModel.setCarId(mBrandSelectedModel.getCarTypeId());
             mCarModel.setImageUrl(mBrandSelectedModel.getSerialsPicUrl());
             mCarModel.setSerialid(mBrandSelectedModel.getSerialsId());
         }
       
    }

    /**
     * 插入一个值
     */
    private void insertData(){
        // Type 5 is the same table type that initData and getBuilder filter on.
        CarItem carItem = new CarItem(mContext, mCarModel, 5);
        mContext.getContentResolver().insert(CarItem.getContentUri(), carItem.getAllValues(false, false));
    }

    /**
     * 查询是否有
     * @return
     */
    private Cursor isValuation() {
        StringBuilder builder =  getBuilder();
        // The selection and its arguments come from getBuilder and getSelectionArgs, so the lookup
        // matches rows on name, mileage and year together.
        Cursor cursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, builder.toString(), getSelectionArgs(), null);
        // An empty result is closed here and returned as null; a non-empty one
        // stays open and isContinue closes it.
        if(!cursor.moveToFirst()){
            cursor.close();
            cursor = null;
        }
        return cursor;
    }

    /**
     * 删除估车
     */
    private void deleteValuation() {
        StringBuilder builder =  getBuilder();
        // Removes every row matching the same three values, so duplicates go as well.
        mContext.getContentResolver().delete(CarItem.getContentUri(), builder.toString(), getSelectionArgs());
    }

    private StringBuilder getBuilder(){
        StringBuilder builder = new StringBuilder(50);
        // Type 5 is written in as a quoted literal. The three placeholders are bound in order from
        // getSelectionArgs: name, mileage, year.
        builder.append("car_table_type").append(" = '").append(5).append("'");
        builder.append(" and ").append("car_name").append(" =?");
        builder.append(" and ").append("mileage").append(" =?");
        builder.append(" and ").append("on_the_car_year").append(" =?");
        return builder;
    }

    /**
     * 与 getBuilder 中占位符顺序一致的参数
     */
    private String[] getSelectionArgs(){
        // String.valueOf turns a null field into the text "null" rather than passing null to the
        // query.
        return new String[] { String.valueOf(carBrandName), String.valueOf(kilometerString), String.valueOf(carOnTheYear) };
    }



    public View getView(){
        return mValuationCarView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 is handled; the label shows the series name, a
        // space, then the type name.
        if(requestCode == 1 && resultCode == BaseActivity.RESULT_OK){
            mBrandSelectedModel = (BrandSelectedModel) data.getSerializableExtra("brand_selected_model");
            if(mBrandSelectedModel != null){
            	mCarTypeNameTextView.setText(mBrandSelectedModel.getSerialsNmae()+" "+mBrandSelectedModel.getCarTypeName());
            }
        }
    }
}
