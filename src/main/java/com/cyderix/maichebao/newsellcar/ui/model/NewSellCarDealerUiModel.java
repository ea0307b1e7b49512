/*
 * Builds the "find a dealer to sell" screen as one view tree and wires its filter tabs to a dealer
 * list. The constructor inflates the layout, creates the dealer list model and three filter panels
 * (brand, order, city), then puts the list in the content area and the panels on pages 0, 1 and 2
 * of a pager. Tapping a tab opens the panel on its page. Tapping again, tapping the translucent
 * layer, or making most selections closes it through initTabBtn. Each filter callback writes its
 * choice into the shared dealer model and asks it to refresh, so the dealer model must exist
 * before any panel is built.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.CitySelectedModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.listener.BrandChangeListener;
import com.cyderix.maichebao.common.listener.CityChangeListener;
import com.cyderix.maichebao.common.ui.model.BrandSelectedUiModelTest;
import com.cyderix.maichebao.common.ui.model.CitySelectedUiModel;
import com.cyderix.maichebao.preferences.SellCarFlowSharePreferences;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.ForbidDragPagerAdapter;
import com.cyderix.maichebao.widget.ForbidDragViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <br><br>
 * function: 新的找商家卖落
 * <br>
 */
public class NewSellCarDealerUiModel {

	private LinearLayout mBrandLayout;
	private LinearLayout mOrderLayout;
	private LinearLayout mCityLayout;
	private LinearLayout mLinearLayout;
	private LinearLayout mTranslucentLayout;
	/**
	 * Its visibility is the open/closed state of the filter panel: GONE means closed, and every
	 * tab listener branches on it.
	 */
	private LinearLayout mViewPaperRelativeLayout;
	private Button mNewSellCarBrandRd;
	private Button mNewSellCarCityRd;
	private Button mNewSellCarOrderRd;
	private ForbidDragViewPager mPager;
	private LinearLayout mSellCarLayout;
	private Button mLeftButton;

	private TextView mActionBarTitle;
	private Button mRightButton;
	private BaseActivity mActivity;
	/**
	 * Brand and serial selection handed to the brand panel; the brand callback copies the chosen
	 * ids back into it.
	 */
	private BrandSelectedModel mBrandSelectedModel;
	private Context mContext;
	/**
	 * Pager pages in index order 0 brand, 1 order, 2 city; the adapter reads pages straight from
	 * this list.
	 */
	private List<View> mViewList = new ArrayList<View>();
	private View mChangeNewCarView;


	// 业务Model
	private SellCarDealerUiModel mSellCarDealerUiModel;
	private CitySelectedUiModel mCitySelectedUiModel;
	private BrandSelectedUiModelTest mBrandSelectedUiModelTest;
	private SellCarDealerByOrderUiModel mPrivilegeCarUiModel;

	/**
	 * 初始化基础View
	 * 
	 * @param mContext
	 * @param mActivity
	 */
	public NewSellCarDealerUiModel(Context mContext, BaseActivity mActivity) {
		super();
		this.mContext = mContext;
		this.mActivity = mActivity;
		// Every findViewById in initUi searches inside this inflated root, which getView also
		// returns to the caller.
		mChangeNewCarView = LayoutInflater.from(mContext).inflate(R.layout.sell_car_home_main, null);
		// Created before the panels because initOrderView reads its current order id and all
		// filter callbacks write into it.
		mSellCarDealerUiModel = new SellCarDealerUiModel(mContext, mActivity);

		initCityView();
		initOrderView();
		initBrandView();
		// The no-argument Handler binds to the constructing thread's looper, so message 1 runs the
		// flow after the constructor has returned.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					SellUtil.startFlow(mActivity, getRes(), "flow_sub");
				}

			}
		};
		// The 60 ms delayed start only happens when the "flow_sub" preference reads false;
		// otherwise nothing is queued.
		if (!SellCarFlowSharePreferences.getFlow(mActivity, "flow_sub")) {
			mHandler.sendEmptyMessageDelayed(1, 60);
		}
		// Must follow the three init*View calls, since initUi adds their getView() results to
		// mViewList and would hit null models otherwise.
		initUi();
		initData();
		setListener();
	}

	private void initCityView() {
		mCitySelectedUiModel = new CitySelectedUiModel(mContext, mActivity, true, new CityChangeListener() {

			@Override
			public void onCityChange(CitySelectedModel mCitySelectedModel, int type) {
				// Any city choice closes the panel and restores the tab strip background before
				// the label and data are updated.
				mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
				initTabBtn();
				if (mCitySelectedModel != null) {
					// Stores the pick in the application-wide map first, so the label below reads
					// the new values back from that map.
					CyderixApplication.getInstance().setBuyCarCityMap(mCitySelectedModel.getCityName(),mCitySelectedModel.getCityId(), mCitySelectedModel.getProName() ,mCitySelectedModel.getProId()); 
					// Falls back to the province name whenever Util.isNull reports the map's city
					// name as null or empty.
					if(Util.isNull(CyderixApplication.getInstance().getBuyCarCityMap().get("BUYCAR_CITY_NAME"))){
						mNewSellCarCityRd.setText(CyderixApplication.getInstance().getBuyCarCityMap().get("BUYCAR_PRO_NAME"));
					}else{
						mNewSellCarCityRd.setText(CyderixApplication.getInstance().getBuyCarCityMap().get("BUYCAR_CITY_NAME"));
					}
					// Reloads dealers with the new city; a null selection skips both the label
					// update and the reload.
					mSellCarDealerUiModel.asyncGetSellCarYicheDealersDataForRefresh(true);
				}

			}
		});
	}

	private void initOrderView() {
		// Seeds the order panel with the dealer model's current order id.
		mPrivilegeCarUiModel = new SellCarDealerByOrderUiModel(mContext, mActivity, mSellCarDealerUiModel.getmOrderId(),
				new SellCarDealerByOrderUiModel.OnGetOrderIdListener() {

					@Override
					public void onGetOrderId(int mOrderId) {
						mSellCarDealerUiModel.setmOrderId(mOrderId);
						mSellCarDealerUiModel.asyncGetSellCarYicheDealersDataForRefresh(true);
						mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
						initTabBtn();
						// mOrderId is used directly as an index into R.array.sell_car_order, so it
						// must be within that array's bounds; for example, 2 shows the third
						// entry.
						mNewSellCarOrderRd.setText(mActivity.getResources().getStringArray(R.array.sell_car_order)[mOrderId]);
					}
				});
	}

	private void initUi() {
		mBrandLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.new_sellcar_brand_linearlayout);
		mOrderLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.new_sellcar_order_linearlayout);
		mCityLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.new_sellcar_city_linearlayout);
		mSellCarLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.sell_car_dealer_tab);
		mViewPaperRelativeLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.new_sell_car_paperrelayout);
		// Start closed so the first tab tap takes the opening branch.
		mViewPaperRelativeLayout.setVisibility(View.GONE);
		mLinearLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.sell_car_content_relativelayout);
		mTranslucentLayout = (LinearLayout) mChangeNewCarView.findViewById(R.id.new_sell_car_translucent);
		mLinearLayout.addView(mSellCarDealerUiModel.getView(), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		mNewSellCarBrandRd = (Button) mChangeNewCarView.findViewById(R.id.new_sellcar_brand_rb);
		mNewSellCarCityRd = (Button) mChangeNewCarView.findViewById(R.id.new_sellcar_city_rb);
		mNewSellCarOrderRd = (Button) mChangeNewCarView.findViewById(R.id.new_sellcar_order_rb);

		mPager = (ForbidDragViewPager) mChangeNewCarView.findViewById(R.id.new_sell_car_vpager);

		mActionBarTitle = (TextView) mChangeNewCarView.findViewById(R.id.action_bar_center_title_txtview);
		mRightButton = (Button) mChangeNewCarView.findViewById(R.id.action_bar_right_btn);
		mLeftButton = (Button) mChangeNewCarView.findViewById(R.id.action_bar_left_btn_01);
	        mLeftButton.setVisibility(View.VISIBLE);
	        mLeftButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                mActivity.finish();
	            }
	        });
	        mLeftButton.setText("卖车");


		// The order of these adds fixes the page indices used by setCurrentItem in the tab
		// listeners: 0, 1 and 2.
		mViewList.add(mBrandSelectedUiModelTest.getView());
		mViewList.add(mPrivilegeCarUiModel.getView());
		mViewList.add(mCitySelectedUiModel.getView());
		
		

		ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
		mPager.setAdapter(mViewPagerAdapter);
		mPager.setCurrentItem(0);
	}
	/**
	 * 初始化品牌数据 默认全部品牌
	 * 
	 */
	private void initBrandView() {
		if (mBrandSelectedModel == null) {
			// With no earlier selection, the model is built with -1 for all three constructor
			// arguments.
			mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
		}
		mBrandSelectedUiModelTest = new BrandSelectedUiModelTest(mContext, mActivity, 3, 1, true, mBrandSelectedModel, new BrandChangeListener() {

			@Override
			public void onBrandChange(BrandSelectedModel mBrandSelectedModel, int type) {
				if (mBrandSelectedModel != null) {
					// The type value chooses what changed. Type 1 only records the brand and
					// leaves the panel open without reloading. Types 2, 3 and 4 reload, close the
					// panel and relabel the tab.
					switch (type) {
					case 1:
						
						// Switching brand clears the serial. For example, brand 5 with serial 12,
						// then brand 7 picked, gives brand 7 with serial 0; a later type 2 with
						// serial 30 reloads for brand 7, serial 30.
						if(mSellCarDealerUiModel.getmBrandId()!=mBrandSelectedModel.getBrandId()){
							mSellCarDealerUiModel.setmSerialsId(0);
						}
						mSellCarDealerUiModel.setmBrandId(mBrandSelectedModel.getBrandId());
						// The qualified name is needed because the callback parameter shadows the
						// field of the same name.
						NewSellCarDealerUiModel.this.mBrandSelectedModel.setBrandId(mSellCarDealerUiModel.getmBrandId());
						break;
					case 2:// 车系

						mSellCarDealerUiModel.setmSerialsId(mBrandSelectedModel.getSerialsId());
						NewSellCarDealerUiModel.this.mBrandSelectedModel.setSerialsId(mSellCarDealerUiModel.getmSerialsId());
						mSellCarDealerUiModel.asyncGetSellCarYicheDealersDataForRefresh(true);
						initTabBtn();
						mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
						mNewSellCarBrandRd.setText(mBrandSelectedModel.getSerialsNmae());
						break;
					case 3:// 全部品牌
						// Zero for both ids is how "all brands" is sent to the dealer model.
						mSellCarDealerUiModel.setmBrandId(0);
						mSellCarDealerUiModel.setmSerialsId(0);
						mSellCarDealerUiModel.asyncGetSellCarYicheDealersDataForRefresh(true);
						initTabBtn();
						mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
						mNewSellCarBrandRd.setText("全部品牌");
						break;
					case 4:// 品牌
						// Keeps the brand id already set by a type 1 event and drops only the
						// serial.
						mSellCarDealerUiModel.setmSerialsId(0);
						initTabBtn();
						mSellCarDealerUiModel.asyncGetSellCarYicheDealersDataForRefresh(true);
						mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
						mNewSellCarBrandRd.setText(mBrandSelectedModel.getBrandName());
						break;
					}
				}

			}
		}, false);
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		mActionBarTitle.setText("找商家卖");
		mRightButton.setVisibility(View.VISIBLE); 
		mRightButton.setText("卖车流程");
		// Uses the same city-or-province fallback as the city callback, so the label matches
		// before any change.
		if(Util.isNull(CyderixApplication.getInstance().getBuyCarCityMap().get("BUYCAR_CITY_NAME"))){
			mNewSellCarCityRd.setText(CyderixApplication.getInstance().getBuyCarCityMap().get("BUYCAR_PRO_NAME"));
		}else{
			mNewSellCarCityRd.setText(CyderixApplication.getInstance().getBuyCarCityMap().get("BUYCAR_CITY_NAME"));
		}
	}

	/**
	 * 设置头部按钮初始值
	 * 
	 */
	private void initTabBtn() {
		// Shared "close" routine: hides the panel and resets every tab's text colour, arrow and
		// layout background. Callers set mSellCarLayout's background themselves.
		mViewPaperRelativeLayout.setVisibility(View.GONE);
		mNewSellCarOrderRd.setTextColor(mActivity.getResources().getColor(R.color.black));
		mNewSellCarBrandRd.setTextColor(mActivity.getResources().getColor(R.color.black));
		mNewSellCarCityRd.setTextColor(mActivity.getResources().getColor(R.color.black));
		mNewSellCarCityRd.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.sell_car_dealer_right_img),
				null);
		mNewSellCarOrderRd.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.sell_car_dealer_right_img),
				null);
		mNewSellCarBrandRd.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.sell_car_dealer_right_img),
				null);
		mBrandLayout.setBackgroundDrawable(null);
		mOrderLayout.setBackgroundDrawable(null);
		mCityLayout.setBackgroundDrawable(null);
	}

	/**
	 * Marks the first layout white and clears the other two, so exactly one tab looks active.
	 */
	private void initSelectedLayout(LinearLayout mSelectLayout, LinearLayout mLayout, LinearLayout mSecondLayout) {

		mSelectLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		mLayout.setBackgroundDrawable(null);
		mSecondLayout.setBackgroundDrawable(null);
	}

	/**
	 * 设置筛选框
	 * 
	 * @param mSelectRadioButton
	 * @param mRadioButton
	 * @param mSecondRadioButton
	 */
	private void initSelectedTab(Button mSelectRadioButton, Button mRadioButton, Button mSecondRadioButton) {
		// Opens the panel. All three buttons receive the same right-side drawable here, so the
		// active tab is shown only by initSelectedLayout's white background.
		mViewPaperRelativeLayout.setVisibility(View.VISIBLE);

		mSelectRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.sell_car_dealer_right_img),
				null);
		mRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.sell_car_dealer_right_img), null);
		mSecondRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.drawable.sell_car_dealer_right_img),
				null);
	}

	private Handler mHandler; 
	/**
	 * 设置事件监听
	 * 
	 */
	private void setListener() {
		// Tapping the translucent area outside the panel closes it the same way a second tab tap
		// does.
		mTranslucentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
				initTabBtn();
			}
		});
		
		
		mRightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {   
				// Passes the same image id list that the automatic flow start uses, under the
				// "flow_images" extra.
				Intent intent = new Intent(mContext, SellCarFlowActivity.class);
				intent.putIntegerArrayListExtra("flow_images", getRes());
				mContext.startActivity(intent); 
			}
		});

		mNewSellCarBrandRd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This toggle means tapping a different tab while a panel is open closes it
				// instead of switching pages; the user must tap again to open the other page.
				if (mViewPaperRelativeLayout.getVisibility() == View.GONE) {
					// 统计
					MobclickAgent.onEvent(mActivity, "品牌车系筛选");
					initSelectedTab(mNewSellCarBrandRd, mNewSellCarCityRd, mNewSellCarOrderRd);

					initSelectedLayout(mBrandLayout, mCityLayout, mOrderLayout);

					mPager.setCurrentItem(0);

				} else {
					mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
					initTabBtn();
				}
			}
		});

		mNewSellCarOrderRd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mViewPaperRelativeLayout.getVisibility() == View.GONE) {
					MobclickAgent.onEvent(mActivity, "经销商排序");
					mPager.setCurrentItem(1);

					initSelectedTab(mNewSellCarOrderRd, mNewSellCarCityRd, mNewSellCarBrandRd);

					initSelectedLayout(mOrderLayout, mCityLayout, mBrandLayout);

				} else {
					mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
					initTabBtn();
				}

			}
		});
		mNewSellCarCityRd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mViewPaperRelativeLayout.getVisibility() == View.GONE) {

					mPager.setCurrentItem(2);

					initSelectedTab(mNewSellCarCityRd, mNewSellCarOrderRd, mNewSellCarBrandRd);

					initSelectedLayout(mCityLayout, mOrderLayout, mBrandLayout);

				} else {
					mSellCarLayout.setBackgroundResource(R.drawable.sell_car_dealer_tab_bg);
					initTabBtn();
				}

			}
		});

	}
	 /**
	  * Returns a new list of the four drawable ids each time, in display order.
	  */
	 private ArrayList<Integer> getRes() {
			ArrayList<Integer> mResId = new ArrayList<Integer>();
			mResId.add(R.drawable.sell_sub_01);
			mResId.add(R.drawable.sell_sub_02);
			mResId.add(R.drawable.sell_sub_03);
			mResId.add(R.drawable.sell_sub_04);
			return mResId;
		}
	
	/**
	 * 返回View
	 * 
	 * @return
	 */
	public View getView() {
		return mChangeNewCarView;

	}

	/**
	 * 页面销毁方法
	 */
	public void onDestory() {
		// Only the brand panel is released here; the other models receive no teardown call.
		if (mBrandSelectedUiModelTest != null) {
			mBrandSelectedUiModelTest.onDestory();
		}
	}

	/** 请求动作返回 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * ViewPager adapter
	 */
	private class ViewPagerAdapter extends ForbidDragPagerAdapter {
		/**
		 * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			// Removes the page's view from the pager when it leaves the preloaded range.
			if (mViewList.get(position) != null) {
				if (container != null) {
					((ForbidDragViewPager) container).removeView(mViewList.get(position));
				}
			}
		}

		/**
		 * 完成当前的界面变换
		 */
		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * 当前有多少个需要加载的页面
		 */
		@Override
		public int getCount() { 
			// Always 3 once initUi has run, one page per filter panel.
			return mViewList.size();
		}

		/**
		 * 返回一个对象. 这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中 这里我们返回一个当前的页面
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ForbidDragViewPager) container).addView(mViewList.get(position));
			// The view itself serves as the page key, which isViewFromObject matches by identity.
			return mViewList.get(position);
		}

		/**
		 * 判断出去的view是否等于进来的view 如果为true直接复用
		 */
		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			// Reference equality is enough because instantiateItem returns the same view it added.
			return view == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no adapter state across save and restore.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}
}
