/*
 * Shows keyword car search results in five swipeable pages, one per sort tab, each page being the
 * view of its own UI model. onCreate reads the keyword from the launching intent, builds the five
 * models, then wires views, fills the pager and requests the total result count. Pressing search
 * stores the new keyword, refetches the count and tells every model to refresh. Tab buttons switch
 * pages and restyle the buttons, and the price tab also flips its sort direction. The count label
 * is shown on each count reply and hidden five seconds later by a timer task that posts to a
 * main-thread handler.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.ralvadex.netlib.netModel.SearchParametersModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByAgeLittleUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByDateNewUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByDefaultUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByMileLittleUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.CarResouceOrderByPriceUiModel;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchCarResultActivity extends BaseActivity {
	
	/**
	 * Page positions in the pager. They match the order in which initData adds the five model
	 * views to mViewList, so changing one means reordering that list too.
	 */
	public static final int DEFAULT_INDEX = 0;
	public static final int DATENEW_INDEX = 1;
	public static final int PRICE_INDEX = 2;
	public static final int MILELITTLE_INDEX = 3;
	public static final int AGELITTLE_INDEX = 4;
	/**
	 * Delay in milliseconds before the result-count label is hidden again, passed to
	 * Timer.schedule.
	 */
	public static final int MILTIME = 5000;
	
	//UI
	private ImageButton mBackImageButton;
	private Button mCarSearchBtn;
	private Button mDefaultRd,mDateNewRd,mPriceRd,mMileLittleRd,mAgeLittleRd;
	private ImageView mClearTextImageView;
	private AutoCompleteTextView mAutoCompleteTextView;
	private TextView mSearchResultTextView;
	private ViewPager mPager;
	
	/**
	 * Pages backing the pager adapter, filled once in initData; a page's index equals its *_INDEX
	 * constant.
	 */
	private List<View> mViewList = new ArrayList<View>();
	/**
	 * Current search keyword, first taken from the intent extra "key_word", then replaced on each
	 * non-empty search.
	 */
	private String mKeyWords;
	
	private CarResouceOrderByDefaultUiModel mCarResouceOrderByDefaultUiModel;
	private CarResouceOrderByDateNewUiModel mCarResouceOrderByDateNewUiModel;
	private CarResouceOrderByPriceUiModel mCarResouceOrderByPriceUiModel;
	private CarResouceOrderByMileLittleUiModel mCarResouceOrderByMileLittleUiModel;
	private CarResouceOrderByAgeLittleUiModel mCarResouceOrderByAgeLittleUiModel;
	
	/**
	 * One timer is reused for every hide delay. mTaskl holds the pending hide task so that a new
	 * count reply can cancel it and restart the window.
	 */
	private Timer mTimer;
	private TimerTask mTaskl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mKeyWords = getIntent().getStringExtra("key_word");
		
		// The models are built before setContentView because initData asks them for the page
		// views; each gets this activity twice plus the search use type.
		mCarResouceOrderByDefaultUiModel = new CarResouceOrderByDefaultUiModel(this, this, CarResouceOrderByDefaultUiModel.SEARCH_CAR_USE_TYPE);
		mCarResouceOrderByDateNewUiModel = new CarResouceOrderByDateNewUiModel(this, this, CarResouceOrderByDateNewUiModel.SEARCH_CAR_USE_TYPE);
		mCarResouceOrderByPriceUiModel = new CarResouceOrderByPriceUiModel(this, this, CarResouceOrderByPriceUiModel.SEARCH_CAR_USE_TYPE);
		mCarResouceOrderByMileLittleUiModel = new CarResouceOrderByMileLittleUiModel(this, this, CarResouceOrderByMileLittleUiModel.SEARCH_CAR_USE_TYPE);
		mCarResouceOrderByAgeLittleUiModel = new CarResouceOrderByAgeLittleUiModel(this, this, CarResouceOrderByAgeLittleUiModel.SEARCH_CAR_USE_TYPE);
		
		setContentView(R.layout.search_car_result);
		// Order matters: initUi must look up the views before initData fills the pager and styles
		// the buttons, and setListener attaches to those same views.
		initUi();
		initData();
		setListener();
	}
	
	/**
	 * Returns the keyword in force; it changes only when the search button accepts new text, not
	 * while the user types.
	 */
	public String getKeyWords() {
		return mKeyWords;
	}

	/**
	 * 初始化UI
	 */
	private void initUi(){
		//搜索结果数
		mSearchResultTextView = (TextView) findViewById(R.id.search_result_count_textview);
		//返回
		mBackImageButton = (ImageButton) findViewById(R.id.search_result_back_btn);
		
		mCarSearchBtn = (Button) findViewById(R.id.car_search_btn);
		
		mClearTextImageView = (ImageView) findViewById(R.id.car_search_clear_text);
		
		mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.car_search_search_text);
		// Prefills the search box with the incoming keyword.
		mAutoCompleteTextView.setText(mKeyWords);
		
		mDefaultRd =  (Button) findViewById(R.id.valuation_relevance_order_by_default);
		mDateNewRd = (Button) findViewById(R.id.valuation_relevance_order_by_datenew);
		mPriceRd = (Button) findViewById(R.id.valuation_relevance_order_by_price);
		mMileLittleRd = (Button) findViewById(R.id.valuation_relevance_order_by_milelow);
		mAgeLittleRd = (Button) findViewById(R.id.valuation_relevance_order_by_agelittle);
		
		mPager = (ViewPager) findViewById(R.id.tabpager);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		
		// Created before getCarCount runs, because both reply callbacks schedule on this timer.
		mTimer = new Timer();
		
		View defalut = mCarResouceOrderByDefaultUiModel.getView();
		View dateNew = mCarResouceOrderByDateNewUiModel.getView();
		View price = mCarResouceOrderByPriceUiModel.getView();
		View milelittle = mCarResouceOrderByMileLittleUiModel.getView();
		View ageLittle = mCarResouceOrderByAgeLittleUiModel.getView();
		
		// Insertion order defines page positions: default 0, date-new 1, price 2, mile-little 3,
		// age-little 4.
		mViewList.add(defalut);
		mViewList.add(dateNew);
		mViewList.add(price);
		mViewList.add(milelittle);
		mViewList.add(ageLittle);
		
		ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
		mPager.setAdapter(mViewPagerAdapter);
		
		// Starts with the default tab highlighted and shown.
		initButtonState(mDefaultRd, mDateNewRd, mPriceRd,mMileLittleRd,mAgeLittleRd);
		mPager.setCurrentItem(0);
		
		//获取车源总数
		getCarCount();
	}

	/**
	 * Fetches only the total match count for mKeyWords in the current buy-car city, with fixed
	 * order id "0" and order type "1"; the listing pages themselves are filled by the models.
	 */
	private void getCarCount(){
		SearchParametersModel searchParamsModel = new SearchParametersModel(
				CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),CityUtil.getBuyCarPid());
		
		searchParamsModel.setOrderId("0");
		searchParamsModel.setOrderType("1");
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncSearchByKeyword(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {

			@Override
			public void onSuccess(
					com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel<GetCarModel> t) {
				mSearchResultTextView.setVisibility(View.VISIBLE);
				// Cancels any pending hide, so a reply arriving within five seconds of an earlier
				// one keeps the label visible for a full new MILTIME window.
				if(mTaskl !=null){
					mTaskl.cancel();
					mTaskl  =null;
				}
				
				mTaskl = new MyTimerTask();
				mTimer.schedule(mTaskl, MILTIME);
				
				GetCarModel getCarModel =  t.result;
				// A null result is shown as a count of 0 rather than as a failure.
				if (getCarModel != null){
					mSearchResultTextView.setText(String.format(getString(R.string.search_car_result_count), getCarModel.getmSearchResultTotalCount()));
				}else{
					mSearchResultTextView.setText(String.format(getString(R.string.search_car_result_count), 0));
				}
				
			}

			@Override
			public void onFail(
					com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel<GetCarModel> t) {
				// On failure the same hide timer is restarted, but the label shows the failure
				// text instead of a count.
				if(mTaskl !=null){
					mTaskl.cancel();
					mTaskl  =null;
				}
				
				mTaskl = new MyTimerTask();
				mTimer.schedule(mTaskl, MILTIME);
				
				mSearchResultTextView.setVisibility(View.VISIBLE);
				mSearchResultTextView.setText(R.string.search_car_result_fail);
				
			}
		}, 0, mKeyWords, searchParamsModel);
		
	}

	private void setListener(){
		
		// Returning false leaves the touch unconsumed, so the text field keeps its normal touch
		// handling.
		mAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		//关闭
		mBackImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Same as for the text field: false lets the pager still handle swipes itself.
		mPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		//清除文本
		mClearTextImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAutoCompleteTextView.setText(null);
				
			}
		});
		//搜索
		mCarSearchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty input only shows a toast; the keyword, count and pages stay unchanged.
				if(Util.isNull(mAutoCompleteTextView.getText())){
					showMsgToast("请输入关键字！");
				}else{
					
					// The keyword is stored before getCarCount and the model refreshes so that all
					// of them search with the new text.
					mKeyWords = mAutoCompleteTextView.getText().toString();
				
					getCarCount();

					mCarResouceOrderByDefaultUiModel.asyncSearchResultDataForRefresh(true);
					mCarResouceOrderByDateNewUiModel.asyncSearchResultDataForRefresh(true);
					mCarResouceOrderByPriceUiModel.asyncSearchResultDataForRefresh(true);
					mCarResouceOrderByMileLittleUiModel.asyncSearchResultDataForRefresh(true);
					mCarResouceOrderByAgeLittleUiModel.asyncSearchResultDataForRefresh(true);
					
					// Hides the soft keyboard once the search has been started.
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(mAutoCompleteTextView.getWindowToken(),0);
				}
					
				
			}
		});
		
		mDefaultRd.setOnClickListener(btnListener);
		mDateNewRd.setOnClickListener(btnListener);
		mPriceRd.setOnClickListener(btnListener);
		mMileLittleRd.setOnClickListener(btnListener);
		mAgeLittleRd.setOnClickListener(btnListener);
	}
	
	/**
	 * Created on the main thread along with the activity, so handleMessage runs there and may
	 * touch views. The timer task runs on the Timer's own thread and therefore posts here instead
	 * of hiding the label directly.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 1 is the only message sent, by MyTimerTask; it hides the count label.
			case 1:
				if(mSearchResultTextView!=null){
					mSearchResultTextView.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Posts message 1 when the delay expires. A new instance is made for each scheduled hide,
	 * since a cancelled TimerTask cannot be scheduled again.
	 */
	class MyTimerTask extends TimerTask {  
	    @Override  
	    public void run() {  
	    	Message message = new Message();  
            message.what = 1;  
            handler.sendMessage(message); 
	    } 
	} 
	
	/**
	 * Shared by all five sort buttons. Each case highlights the tapped button and moves the pager
	 * to its page.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ColorStateList csl;
			ColorStateList csl1;
			String orderType = "1";
			switch (v.getId()) {
			case R.id.valuation_relevance_order_by_default:
				initButtonState(mDefaultRd, mDateNewRd, mPriceRd,mMileLittleRd,mAgeLittleRd);
				mPager.setCurrentItem(DEFAULT_INDEX);

				break;
			case R.id.valuation_relevance_order_by_datenew:
				initButtonState(mDateNewRd, mDefaultRd, mPriceRd,mMileLittleRd,mAgeLittleRd);
				mPager.setCurrentItem(DATENEW_INDEX);

				break;
			// Each tap on price flips the order type between "1" and "2", based on the price
			// model's current type, and swaps the arrow icon to match. It then refreshes only the
			// price page.
			case R.id.valuation_relevance_order_by_price:
				
				csl = getResources().getColorStateList(R.color.orange);
				csl1 = getResources().getColorStateList(R.color.black);
				
				if(mCarResouceOrderByPriceUiModel.getOrderTypeForSearch() == "1"){
					orderType = "2";
					mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_high, R.drawable.buy_car_top_bar_bottom);
				}
				else{
					orderType = "1";
					mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_low, R.drawable.buy_car_top_bar_bottom);
				}
				mCarResouceOrderByPriceUiModel.setOrderTypeForSearch(orderType);
				mCarResouceOrderByPriceUiModel.asyncSearchResultDataForRefresh(true);
				
				// initButtonState is not used here because it would reset the price icon to the
				// neutral arrow. The other four buttons are reset by hand instead.
				mPriceRd.setTextColor(csl);
				mDateNewRd.setTextColor(csl1);
				
				
				mDateNewRd.setBackgroundDrawable(null);
				mDateNewRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mDefaultRd.setTextColor(csl1);
				mDefaultRd.setBackgroundDrawable(null);
				mDefaultRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mMileLittleRd.setTextColor(csl1);
				mMileLittleRd.setBackgroundDrawable(null);
				mMileLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				mAgeLittleRd.setTextColor(csl1);
				mAgeLittleRd.setBackgroundDrawable(null);
				mAgeLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			
				mPager.setCurrentItem(PRICE_INDEX);
				break;
			case R.id.valuation_relevance_order_by_milelow:
				initButtonState(mMileLittleRd, mDateNewRd, mPriceRd,mDefaultRd,mAgeLittleRd);
				mPager.setCurrentItem(MILELITTLE_INDEX);
				break;
			case R.id.valuation_relevance_order_by_agelittle:
				initButtonState(mAgeLittleRd, mDateNewRd, mPriceRd,mDefaultRd,mMileLittleRd);
				mPager.setCurrentItem(AGELITTLE_INDEX);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Serves the prebuilt pages from mViewList without creating or recycling views; the View-based
	 * callbacks are the older PagerAdapter signatures.
	 */
	private class ViewPagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Removes a page the pager lets go of. The page stays in mViewList and is added back
			// by instantiateItem when needed.
			if(mViewList.get(position)==null||container == null)
				return;
			((ViewPager)container).removeView(mViewList.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(mViewList.get(position));
			// The page view itself is the key object, which is why isViewFromObject compares by
			// identity.
			return mViewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved or restored.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Lets each of the five models run its own teardown.
		mCarResouceOrderByAgeLittleUiModel.onDestory();
		mCarResouceOrderByDateNewUiModel.onDestory();
		mCarResouceOrderByDefaultUiModel.onDestory();
		mCarResouceOrderByMileLittleUiModel.onDestory();
		mCarResouceOrderByPriceUiModel.onDestory();
	}

	/**
	 * Highlights btn1 in orange with the underline bar and resets the other four to black with no
	 * background. btn3 gets the neutral price arrow, so every caller passes the price button in
	 * the third slot.
	 */
	private void initButtonState(Button btn1,Button btn2,Button btn3,Button btn4,Button btn5){
		ColorStateList csl;
		ColorStateList csl1;
		
		csl = getResources().getColorStateList(R.color.orange);
		csl1 = getResources().getColorStateList(R.color.black);
		
		btn1.setTextColor(csl);
		btn1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.buy_car_top_bar_bottom);
		
		btn2.setTextColor(csl1);
		btn2.setBackgroundDrawable(null);
		btn2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
		btn3.setTextColor(csl1);
		btn3.setBackgroundDrawable(null);
		btn3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_normal, 0);
		
		btn4.setTextColor(csl1);
		btn4.setBackgroundDrawable(null);
		btn4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
		btn5.setTextColor(csl1);
		btn5.setBackgroundDrawable(null);
		btn5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
}
