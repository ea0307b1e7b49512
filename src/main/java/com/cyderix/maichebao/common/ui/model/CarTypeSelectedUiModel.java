/*
 * Builds and runs a car-type picker screen for a host Activity. It inflates a layout and reads the
 * series id, series name, brand picture, state and unlimited flag from the launching Intent. It
 * then asks the control object for a Cursor of car types and shows them in a pinned-header list. A
 * loading panel hides the list until data arrives; after a null Cursor or a failure, the panel
 * becomes a tappable retry text. A tapped row sends its type id, name and reference price back as
 * the Activity result and finishes the Activity, and the owner calls onDestory to close the
 * Cursor.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.adapter.CarTypeSelectedCursorAdapter;
import com.cyderix.maichebao.common.control.CarTypeSelectedControl;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.DeviceUtil;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import org.xmlpull.v1.XmlPullParser;

public class CarTypeSelectedUiModel implements AdapterView.OnItemClickListener{

	/**
	 * The first three keys are read from the launching Intent, the next three are written into the
	 * result Intent, and UNLIMITED is read as a boolean extra.
	 */
	public static final String  BRAND_PIC  = "brand_pic";
	public static final String  CAR_SERIALS_ID  = "car_serials_id";
	public static final String  CAR_SERIALS_NAME  = "car_serials_name";
	public static final String  CAR_TYPE_ID  = "car_type_id";
	public static final String  CAR_TYPE_NAME  = "car_type_name";
	public static final String  CAR_REFER_PRICE  = "car_refer_price";
	public static final boolean UNLIMITED_TRUE = true;
	public static final boolean UNLIMITED_FALSE = false;
	public static final String UNLIMITED = "unlimited";
	
	private Activity mActivity;
	private Context mContext;
	private View mCarTypeSelectedView;
	private CarTypeSelectedControl mCarTypeSelectedControl;
	private ImageView mBrandImageView;
	private PinnedHeaderListView mCarTypeListView;
	private CarTypeSelectedCursorAdapter mCarTypeSelectedCursorAdapter;
	private TextView mActionBarTitle;
	private Button mLeftButton;
	/**
	 * Holds the Cursor from the last successful load so that onDestory can close it.
	 */
	private Cursor mCursor;
	private TextView mSerialsNameTextView;
	/**
	 * Passed with the series id to getCarTypeList; it is -1 when the extra is missing and is
	 * clamped to 0 in initData.
	 */
	private int isState;

	
	private int mCarSerialsId;
	private boolean mIsUnlimit = false;
	
	private LinearLayout loadingLayout;
	private ProgressBar  loadingProgressBar;
	private TextView loadingTextView;
	
	public CarTypeSelectedUiModel(Context context,Activity activity){
		mContext=context;
		mActivity=activity;
		// Inflated with no parent; the host attaches it through getView.
		mCarTypeSelectedView=LayoutInflater.from(context).inflate(R.layout.car_type_list, null);
		mCarTypeSelectedControl=new CarTypeSelectedControl(context,activity);
		// initUi must run first, because initData sets text, listeners and headers on the views it
		// finds.
		initUi();
		initData();
	}
	
	private void initUi(){
		mLeftButton=(Button)mCarTypeSelectedView.findViewById(R.id.action_bar_left_btn_01);
		mCarTypeListView=(PinnedHeaderListView)mCarTypeSelectedView.findViewById(R.id.cartype_selected_list);
		// The list shows this view when its adapter has no rows.
		TextView emptyView=DeviceUtil.getEmptyView(mContext, mCarTypeListView,R.string.empty_02);
		mCarTypeListView.setEmptyView(emptyView);
		mActionBarTitle=(TextView)mCarTypeSelectedView.findViewById(R.id.action_bar_center_title_txtview);
		mSerialsNameTextView=(TextView)mCarTypeSelectedView.findViewById(R.id.serials_name);
		mBrandImageView=(ImageView)mCarTypeSelectedView.findViewById(R.id.brand_image);
		initLoading();
	}
	
	private void initLoading() {
		loadingLayout = (LinearLayout)mCarTypeSelectedView.findViewById(R.id.loading_layout);
		loadingProgressBar=(ProgressBar)mCarTypeSelectedView.findViewById(R.id.loading_pb);
		loadingTextView=(TextView)mCarTypeSelectedView.findViewById(R.id.loading_tv);
		// The screen starts in the loading state with the list hidden.
		loadingVisible();
		loadingTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The progress bar is gone only after loadingFail, so taps during a load are
				// ignored and a tap after a failure starts a reload.
				if (loadingProgressBar.getVisibility() == View.GONE) {
					getData();
				}
			}
		});
		
	}
	
	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
		mCarTypeListView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Restyles the loading text as a retry button. If the selector XML cannot be parsed, the
	 * exception is swallowed and the text keeps the grey colour set by loadingVisible.
	 */
	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(mContext.getResources().getColor(
				R.color.gray_bg_item_dark));
		XmlPullParser xrp = mContext.getResources().getXml(R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Undoes loadingFail's styling, so a retry shows the spinner and the plain grey text again.
	 */
	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		mCarTypeListView.setVisibility(View.GONE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
	}

	
	public View getView(){
		return mCarTypeSelectedView;
	}
	private void initData(){
		mLeftButton.setText("我要报名");
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		// Uses -1 when the extra is missing, which the check below treats as invalid.
		mCarSerialsId=mActivity.getIntent().getIntExtra(CAR_SERIALS_ID, -1);
		String carSerialsName=mActivity.getIntent().getStringExtra(CAR_SERIALS_NAME);
		mSerialsNameTextView.setText(carSerialsName);
		String brandPic=mActivity.getIntent().getStringExtra(BRAND_PIC);
		// When Util.isNull holds for the picture, the image is hidden; otherwise the application's
		// bitmap manager loads the picture into the view.
		if(Util.isNull(brandPic)){
			mBrandImageView.setVisibility(View.GONE);
		}else{
			CyderixApplication.getInstance().getBitmapManager().display(mBrandImageView,brandPic);
		}
		isState=mActivity.getIntent().getIntExtra("is_state",-1);
		
		mIsUnlimit=mActivity.getIntent().getBooleanExtra(UNLIMITED, false);
		
		// finish only asks the Activity to close, so the rest of this method still runs, including
		// getData.
		if(mCarSerialsId < 0){
			mActivity.finish();
		}
		if(isState < 0){
			isState = 0;
		}
		mActionBarTitle.setText("车型名称");
		mActionBarTitle.setVisibility(View.VISIBLE);
		
		// In unlimited mode, a "#"-labelled header row is added before getData installs the
		// adapter. It takes list position 0, which onItemClick depends on.
		if(mIsUnlimit){
			RelativeLayout view=(RelativeLayout)LayoutInflater.from(mActivity).inflate(R.layout.brand_seleted_left_float_adapter_item,null);
			// A colour value of 0 is fully transparent.
			view.findViewById(R.id.brand_layout).setBackgroundColor(0);
			TextView textViewHeader=(TextView)view.findViewById(R.id.serials_brand_name);
			textViewHeader.setText("#");
			textViewHeader.setVisibility(View.VISIBLE);
			TextView textViewName=(TextView)view.findViewById(R.id.serials_selected_name);
			textViewName.setText(mActivity.getString(R.string.unlimited));
			mCarTypeListView.addHeaderView(view);
		}
		
		getData();
		mCarTypeListView.setOnItemClickListener(this);
	}
	
	
	
	/**
	 * Closes the Cursor held from the last successful load; it does nothing if no load has
	 * succeeded.
	 */
	public void onDestory(){
		if(mCursor != null){
			mCursor.close();
		}
	}
	
	
	private void getData(){
		loadingVisible();
		mCarTypeSelectedControl.getCarTypeList(new OnGetDataListener<Cursor>() {
			
			@Override
			public void onGetDataSuccessEnd(Cursor object) {
				// A null Cursor is handled like a failure and switches the panel to retry mode.
				if (object != null) {
					mCursor=object;
					loadingGone();
					mCarTypeSelectedCursorAdapter = new CarTypeSelectedCursorAdapter(mContext, mCursor, true,mIsUnlimit);
					// The adapter also serves as the list's scroll listener.
					mCarTypeListView.setOnScrollListener(mCarTypeSelectedCursorAdapter);
					mCarTypeListView.setAdapter(mCarTypeSelectedCursorAdapter);
					// Passing the list as parent with attach set to false lets the inflated header
					// get layout params without being added to the list.
					mCarTypeListView.setPinnedHeaderView(mActivity.getLayoutInflater().inflate(
	                R.layout.brand_selected_adapter_section_title, mCarTypeListView, false));
				} else {
					loadingFail();
				}
			}
			
			@Override
			public void onGetDataFailEnd(Exception e, Cursor object) {
				loadingFail();
			}
		}, mCarSerialsId, isState);
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// With the header present, row 0 is the unlimited entry and the car types start at
		// position 1. getItemAtPosition already skips the header when it looks up these rows.
		if(mIsUnlimit){
			if(position == 0){
                // 不限车型
                Intent carSerialsResultIntent = new Intent();
                // Returns RESULT_OK with no extras, so the caller sees no car type id for the
                // unlimited choice.
                mActivity.setResult(Activity.RESULT_OK, carSerialsResultIntent);
                mActivity.finish();
			}else{
                // Taps before the adapter exists, or on positions with no item, are ignored and
                // the Activity stays open.
                if (mCarTypeSelectedCursorAdapter != null
    					&& mCarTypeListView.getItemAtPosition(position) != null) {
				// The cast assumes the adapter returns CarTypeItem objects. The id argument is the
				// list's row id for the tapped item, narrowed to int.
				CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
						.getItemAtPosition(position);
				Intent carSerialsResultIntent = new Intent();
				carSerialsResultIntent.putExtra(CAR_TYPE_ID, (int) id);
				carSerialsResultIntent.putExtra(CAR_TYPE_NAME, carTypeItem
						.getString("car_type_name"));
				carSerialsResultIntent.putExtra(CAR_REFER_PRICE, carTypeItem
						.getString("car_refer_price"));
                mActivity.setResult(Activity.RESULT_OK, carSerialsResultIntent);
                mActivity.finish();
    			}
			}
		}else{
            // Without a header, list positions map straight onto the adapter's rows.
            if (mCarTypeSelectedCursorAdapter != null
    				&& mCarTypeListView.getItemAtPosition(position) != null) {
    			CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
    					.getItemAtPosition(position);
    			Intent carSerialsResultIntent = new Intent();
    			carSerialsResultIntent.putExtra(CAR_TYPE_ID, (int) id);
    			carSerialsResultIntent.putExtra(CAR_TYPE_NAME, carTypeItem
    					.getString("car_type_name"));
    			carSerialsResultIntent.putExtra(CAR_REFER_PRICE, carTypeItem
    					.getString("car_refer_price"));
                mActivity.setResult(Activity.RESULT_OK, carSerialsResultIntent);
                mActivity.finish();
			}
		}
	}

}
