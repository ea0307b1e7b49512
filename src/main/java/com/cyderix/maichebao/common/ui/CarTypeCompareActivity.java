/*
 * Shows a side-by-side comparison of car types kept in eight ordered slots of parameter strings. A
 * gallery across the top lists every non-empty slot, and a pinned-header list below shows five
 * consecutive slots, starting from the selected gallery position. Car ids arrive in the launching
 * intent and go to a CarTypeCompareControl that already holds the eight slot lists; its success
 * callback refreshes the gallery and the table. deleteOne drops a slot, shifts the later ones down
 * and redraws from the remembered gallery position. The left button returns the remaining ids as
 * the result, and the right button toggles a flag that the table adapter uses when it draws.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.CarTypeCompareBaseAdapter;
import com.cyderix.maichebao.common.adapter.CompareGalleryBaseAdapter;
import com.cyderix.maichebao.common.control.CarTypeCompareControl;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.widget.CustomeGallery;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
* <p>Title: CarTypeCompareActivity.java</p>
* <p>Description:管理车型对比页面</p>
 */
public class CarTypeCompareActivity extends BaseActivity{
	/** 保存要对比的车型id **/
	public static final String COMPARE_CARIDS = "carpare_carids";
	public static final String CARID_KEY = "carid";
	public static final String UCARID_KEY = "ucarid";
	public static final String CAR_DETIAL_MODEL = "car_detail_model";
	public static final String GROUP = "group";
	private CustomeGallery mGallery;
	private PinnedHeaderListView mLstView;
	private ImageView mWarnImgView;
	private TextView mActionBarTitle;
	private Button mLeftButton;
	private Button mRightButton;
	
	private CompareGalleryBaseAdapter mCompareGalleryBaseAdapter;
	private CarTypeCompareBaseAdapter mAdapter;
	/** 第一个车型参数列表 **/
	private List<String> mCarTypeList1 = new ArrayList<String>();
	/**
	 * Slots two to eight follow the first in order; deleteOne reassigns these fields, and
	 * setGalleryList and showFromSlot read them by position.
	 */
	private List<String> mCarTypeList2 = new ArrayList<String>();
	private List<String> mCarTypeList3 = new ArrayList<String>();
	private List<String> mCarTypeList4 = new ArrayList<String>();
	private List<String> mCarTypeList5 = new ArrayList<String>();
	private List<String> mCarTypeList6 = new ArrayList<String>();
	private List<String> mCarTypeList7 = new ArrayList<String>();
	private List<String> mCarTypeList8 = new ArrayList<String>();
	/**
	 * Ids from the launching intent; deleteOne removes entries and the left button returns what
	 * remains.
	 */
	private ArrayList<Integer> mCompareCarIdList;
	private TextView mCarTypeCompareTipTextView;
	/**
	 * Toggle state for the right button; it starts false to match the button's initial label.
	 */
	private boolean mFlag = false;
	/**
	 * Last gallery selection, which deleteOne reuses to refill the table.
	 */
	private int mGalleryPos;
	private LinearLayout mCompareLayout;
	private CarTypeCompareControl mCarTypeCompareControl;
	
	private int mOrientation;
	
	 /**
     * 设置左对齐
     * @param screenWidth
     * @param gallery
     */
    public void alignGalleryToLeft(int screenWidth,Gallery gallery){
    	// Sizes are dp converted to pixels with rounding: at density 2 an item is (int)(114*2+0.5)
    	// = 228 px and the margin is 4 px.
    	float density  = getResources().getDisplayMetrics().density;
    	int viewWidth = (int) (114.0f * density + 0.5f);
    	int margin = (int)(2* density+0.5f);
        // The cast requires the gallery's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
        // At density 2 with screenWidth 898, offset = 898-228-8 = 662, so the left margin becomes
        // -662 and pulls the gallery left.
        int offset = screenWidth - viewWidth - margin*2;
        // When there is room for at most one item, the offset uses half widths instead: width 200
        // gives 100-114-4 = -18, which becomes a positive left margin of 18.
        if(screenWidth <= viewWidth){
        	offset = screenWidth/2-viewWidth/2-margin;
        }
        // set margin offset, let gallery move to left
        mlp.setMargins(-offset, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_detail_compare);
        // The control must exist before initData, which reaches it through getData, and it
        // receives the same eight list objects held in the fields.
        mCarTypeCompareControl = new CarTypeCompareControl(this, this, mCarTypeList1, mCarTypeList2, mCarTypeList3, mCarTypeList4, mCarTypeList5, mCarTypeList6, mCarTypeList7, mCarTypeList8);
        mOrientation = getResources().getConfiguration().orientation;
        // Order matters: initData uses the views found in initUi, and setListener attaches to
        // views and adapters set up by both.
        initUi();
        initData();
        setListener();
    }
	
	 /**
	  * Recomputes the visible column count before redrawing, then realigns the gallery with the
	  * screen width minus a 91 dp strip, the same width initUi uses.
	  */
	 @Override
   public void onConfigurationChanged(Configuration newConfig){
		mOrientation = getResources().getConfiguration().orientation;
		calculateMaxVisiable();
		mAdapter.notifyDataSetChanged();
		float density  = getResources().getDisplayMetrics().density;
		int offset = (int)(91.0f * density + 0.5f);
		int widthPixels = getWindowManager().getDefaultDisplay().getWidth()-offset;
		alignGalleryToLeft(widthPixels,mGallery);
		super.onConfigurationChanged(newConfig);
	}
   
	 /**
	  * Counts how many comparison columns fit beside a 90 dp section area, rounding up so a partly
	  * shown column counts; at density 2 and width 1080, (1080-180.5)/236.5 ≈ 3.80, which gives 4.
	  */
	 private void calculateMaxVisiable(){
		 float density  = getResources().getDisplayMetrics().density;
	    	int widthPixels = getWindowManager().getDefaultDisplay().getWidth();
	    	double sectionWidth = 90.0f*density+0.5f;
	    	double adViewWidth = 118.0f * density + 0.5f;
	    	int size = (int) Math.ceil((widthPixels-sectionWidth)/adViewWidth);
	    	mAdapter.setMaxVisiableSize(size);
	 }
	 
    /**
     * Removes the car at slot pos. The id is dropped only when pos falls inside the id list, but
     * the slots still shift for any pos from 0 to 7, and any other pos changes no slot.
     */
    public void deleteOne(int pos){
    	if (pos< mCompareCarIdList.size()){
			mCompareCarIdList.remove(pos);			
		}
    	// Reassigning the field references, rather than copying contents, moves each later slot
    	// down by one and leaves slot eight as a new empty list; pos 2 over slots A–H gives A, B,
    	// D, E, F, G, H, empty.
    	switch (pos) {
		case 0:
			mCarTypeList1 = mCarTypeList2;
			mCarTypeList2 = mCarTypeList3;
			mCarTypeList3 = mCarTypeList4;
			mCarTypeList4 = mCarTypeList5;
			mCarTypeList5 = mCarTypeList6;
			mCarTypeList6 = mCarTypeList7;
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 1:
			mCarTypeList2 = mCarTypeList3;
			mCarTypeList3 = mCarTypeList4;
			mCarTypeList4 = mCarTypeList5;
			mCarTypeList5 = mCarTypeList6;
			mCarTypeList6 = mCarTypeList7;
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 2:
			mCarTypeList3 = mCarTypeList4;
			mCarTypeList4 = mCarTypeList5;
			mCarTypeList5 = mCarTypeList6;
			mCarTypeList6 = mCarTypeList7;
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 3:
			mCarTypeList4 = mCarTypeList5;
			mCarTypeList5 = mCarTypeList6;
			mCarTypeList6 = mCarTypeList7;
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 4:
			mCarTypeList5 = mCarTypeList6;
			mCarTypeList6 = mCarTypeList7;
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 5:
			mCarTypeList6 = mCarTypeList7;
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 6:
			mCarTypeList7 = mCarTypeList8;
			mCarTypeList8 = new ArrayList<String>();
			break;
		case 7:
			mCarTypeList8 = new ArrayList<String>();
			break;

		default:
			break;
		}
    	// Refills the table from the current gallery position, as a gallery selection does.
    	showFromSlot(mGalleryPos);
    	// The gallery is rebuilt from the non-empty slots after the shift.
    	setGalleryList();
    	// The whole comparison area is hidden once all eight slots are empty.
    	if(mCarTypeList1.size() == 0 && mCarTypeList2.size() == 0 && mCarTypeList3.size() == 0 && mCarTypeList4.size() == 0 && mCarTypeList5.size() == 0 && mCarTypeList6.size() == 0 && 
    			mCarTypeList7.size() == 0 && mCarTypeList8.size() == 0 ){
    		mCompareLayout.setVisibility(View.GONE);
    	}
    }
	
	private void initUi(){				
		mGallery = (CustomeGallery) findViewById(R.id.compare_gallery);				
		float density  = getResources().getDisplayMetrics().density;
		int offset = (int)(91.0f * density + 0.5f);
		int widthPixels = getWindowManager().getDefaultDisplay().getWidth()-offset;
		alignGalleryToLeft(widthPixels,mGallery);
		
		mLstView = (PinnedHeaderListView) findViewById(R.id.listView);		
		// The header is inflated with the list as its parent for layout params but is not attached
		// to it.
		mLstView.setPinnedHeaderView(getLayoutInflater().inflate(
				R.layout.brand_selected_adapter_section_title, mLstView, false));	
		mWarnImgView = (ImageView) findViewById(R.id.imgView);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mLeftButton.setText("对比库");
		mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
		mCarTypeCompareTipTextView = (TextView) findViewById(R.id.car_type_compare_tip);
		
		mCompareLayout = (LinearLayout) findViewById(R.id.compare_layout);
	}
	
	private void initData(){
		mCompareGalleryBaseAdapter = new CompareGalleryBaseAdapter(this,this);
		mGallery.setAdapter(mCompareGalleryBaseAdapter);
		
		mActionBarTitle.setText(R.string.car_type_compare);
		mRightButton.setVisibility(View.VISIBLE);
		mRightButton.setText(R.string.hide_the_same);
		mLeftButton.setVisibility(View.VISIBLE);			
		mAdapter = new CarTypeCompareBaseAdapter(this);
		mLstView.setAdapter(mAdapter);
		mLstView.setOnScrollListener(mAdapter);		
		// This needs mAdapter, so it must follow the adapter's creation.
		calculateMaxVisiable();		
		mCompareCarIdList = getIntent().getIntegerArrayListExtra(COMPARE_CARIDS);
		// With no ids there is nothing to compare, so the activity finishes; onCreate still runs
		// setListener afterwards.
		if(mCompareCarIdList == null || mCompareCarIdList.size() == 0){
			finish();
		}else{
			getData(mCompareCarIdList);
		}
	}
	
	/**
	 * Clears the first three slots in place, so the control keeps the same list objects it was
	 * given.
	 */
	private void resetData(){
		this.mCarTypeList1.clear();
		this.mCarTypeList2.clear();
		this.mCarTypeList3.clear();
	}
	
	/**
	 * The success callback refreshes the gallery and the table with slots one to five. The same
	 * refresh also runs right after initData returns, so the views show whatever the lists hold at
	 * that moment.
	 */
	private void getData(List<Integer> carIdList){
		resetData();	
		mCarTypeCompareControl.initData(carIdList,new OnGetDataListener() {
			
			@Override
			public void onGetDataSuccessEnd(Object obj) {
				setGalleryList();
				mAdapter.addParmasList(mCarTypeList1, mCarTypeList2, mCarTypeList3, mCarTypeList4, mCarTypeList5);
			}
			
			@Override
			public void onGetDataFailEnd(Exception e, Object obj) {
			}
		});	
		setGalleryList();		
		mAdapter.addParmasList(mCarTypeList1, mCarTypeList2, mCarTypeList3, mCarTypeList4, mCarTypeList5);
		
		// Only the first three slots decide visibility: the table hides when all three are empty,
		// and the tip shows only when all three hold data.
		if(mCarTypeList1.size() == 0 && mCarTypeList2.size() == 0 && mCarTypeList3.size() == 0 ){
			mLstView.setVisibility(View.GONE);
		}else{
			mLstView.setVisibility(View.VISIBLE);
		}
		if (mCarTypeList1.size()>0 && mCarTypeList2.size()>0 && mCarTypeList3.size()>0){
			mCarTypeCompareTipTextView.setVisibility(View.VISIBLE);
		}else{
			mCarTypeCompareTipTextView.setVisibility(View.GONE);
		}
	}
	/**
	 * Builds the gallery data from the non-empty slots in slot order, so a gallery index counts
	 * non-empty slots rather than slot numbers; with only slots 1 and 3 filled, index 1 is slot 3.
	 */
	public  void setGalleryList(){
		List<List<String>> mGalleryList = new ArrayList<List<String>>();
		if(mCarTypeList1.size()>0){
			mGalleryList.add(mCarTypeList1);
		}
		if(mCarTypeList2.size()>0){
			mGalleryList.add(mCarTypeList2);
		}
		if(mCarTypeList3.size()>0){
			mGalleryList.add(mCarTypeList3);
		}
		if(mCarTypeList4.size()>0){
			mGalleryList.add(mCarTypeList4);
		}
		if(mCarTypeList5.size()>0){
			mGalleryList.add(mCarTypeList5);
		}
		if(mCarTypeList6.size()>0){
			mGalleryList.add(mCarTypeList6);
		}
		if(mCarTypeList7.size()>0){
			mGalleryList.add(mCarTypeList7);
		}
		if(mCarTypeList8.size()>0){
			mGalleryList.add(mCarTypeList8);
		}
		
		mCompareGalleryBaseAdapter.setList(mGalleryList);
	}
	
	/**
	 * Shows up to five lists starting at the given slot, padding with empty lists after slot 8.
	 */
	private void showFromSlot(int position) {
		// Passes five consecutive slots starting at position. From position 4 on, fresh empty
		// lists fill the places past slot eight, so position 5 shows slots 6, 7, 8 and two
		// empties. Any position outside 0–7 leaves the table as it was.
		switch (position) {
		case 0:					
			mAdapter.addParmasList(mCarTypeList1, mCarTypeList2, mCarTypeList3, mCarTypeList4, mCarTypeList5);
			break;
		case 1:
			mAdapter.addParmasList(mCarTypeList2, mCarTypeList3, mCarTypeList4, mCarTypeList5, mCarTypeList6);
			break;
		case 2:
			mAdapter.addParmasList(mCarTypeList3, mCarTypeList4, mCarTypeList5,mCarTypeList6,mCarTypeList7);
			break;
		case 3:
			mAdapter.addParmasList(mCarTypeList4, mCarTypeList5, mCarTypeList6, mCarTypeList7, mCarTypeList8);
			break;
		case 4:
			mAdapter.addParmasList(mCarTypeList5, mCarTypeList6, mCarTypeList7, mCarTypeList8, new ArrayList<String>());
			break;
		case 5:
			mAdapter.addParmasList(mCarTypeList6, mCarTypeList7, mCarTypeList8, new ArrayList<String>(), new ArrayList<String>());
			break;
		case 6:
			mAdapter.addParmasList(mCarTypeList7, mCarTypeList8, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
			break;
		case 7:
			mAdapter.addParmasList(mCarTypeList8, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
			break;

		default:
			break;
		}
	}

	public void setListener(){
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// The gallery position is used directly as a slot index and stored for deleteOne.
				mGalleryPos = position;
				showFromSlot(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
			
		});					
		
		mLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns the current id list, reduced by any deleteOne calls, to the caller with
				// RESULT_OK.
				Intent intent = new Intent();	
				intent.putIntegerArrayListExtra(COMPARE_CARIDS, mCompareCarIdList);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		mRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the flag, relabels the button and pushes the flag into the adapter;
				// notifyDataSetChanged makes the list redraw with it.
				if (!mFlag){
					mFlag = true;
					mRightButton.setText("\u663e\u793a\u76f8\u540c\u9879");
					mAdapter.setFlag(mFlag);
					mAdapter.notifyDataSetChanged();
				}else{
					mFlag = false;
					mRightButton.setText(R.string.hide_the_same);
					mAdapter.setFlag(mFlag);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * These lifecycle overrides only forward to the base class.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
