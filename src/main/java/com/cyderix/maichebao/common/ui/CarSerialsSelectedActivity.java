/*
 * Lets the user pick a car series and then a car type in it, and returns the choice to the caller.
 * onCreate needs a nonzero "yi_pai_id" extra; initUi binds the views, and initData starts the
 * network request for series. Clicking a series switches to the car type level, which loads a
 * Cursor through CarTypeSelectedControl. Clicking a car type returns mBrandModelResult under
 * BRAND_SELECTED_MODEL with RESULT_OK. mBrandSelectedModel holds the ids the adapters highlight,
 * mLoadingFlag tells the retry text which load to repeat, and mCarTypeCursor is closed whenever
 * the user goes back to the series level.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.SeriesModel;
import com.ralvadex.netlib.netModel.GetVendorandcarsResultModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.CarTypeSelectedCursorAdapterTest;
import com.cyderix.maichebao.common.adapter.SerialsSelectedBaseAdapter;
import com.cyderix.maichebao.common.control.CarTypeSelectedControl;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.Util;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 品牌车系车型选择Activity
 */
public class CarSerialsSelectedActivity extends BaseActivity {
	private ListView mCarTypeListView;
	private ListView mCarSerialsListView;
	/**
	 * Read from the "yi_pai_id" extra; zero makes onCreate finish, otherwise it is the key of the
	 * series request.
	 */
	private int mYiPaiId;
	/**
	 * Row id of the last clicked series, passed to getCarTypeList in initCarTypeData.
	 */
	private int mSerialsId;
	/**
	 * Stays null until a series request returns a non-empty list, so the click handler and
	 * setSeialsSelectedId check it first.
	 */
	private SerialsSelectedBaseAdapter mSerialsSelectedBaseAdapter;
	/** 车系首字母展示 */
	private TextView mSerialsHeadTextViewName;
	/** 车型数据提供器 */
	private CarTypeSelectedControl mCarTypeSelectedControl;
	/**  车型 适配器*/
	private CarTypeSelectedCursorAdapterTest mCarTypeSelectedCursorAdapterTest;
	/** 车型选择游标对象 **/
	private Cursor mCarTypeCursor;
	/** 品牌+车系+车型（返回值） */
	public static final String BRAND_SELECTED_MODEL = "brand_selected_model";
	/** 品牌+车系+车型传入 */
	public static final String SELECTED_BRAND_MODEL_SELECTED = "selected_brand_model_selected";
	/** 新车不限时客户选择的品牌ID传入 */
	public static final String SELECTED_BRAND_ID = "selected_brand_id";
	/** 是否显示不限选项 */
	public static final String UNLIMITED = "unlimited";
	/**
	 * 车系选中ID传入
	 */
	public static final String SELECTED_SERIALS_ID = "selected_serials_id";
	/**
	 * 车型选中ID传入
	 */
	public static final String SELECTED_CAR_TYPE_ID = "selected_cartype_id";
	/** 是否支持不限 */
	public static final boolean UNLIMITED_TRUE = true;

	public static final boolean UNLIMITED_FALSE = false;
	/**
	 * 返回请求
	 */
	public static final int CAR_TYPE_REQUET_CODE = 1;
	// 品牌+车系+车型选中Model
	private BrandSelectedModel mBrandSelectedModel;
	// 加载品牌+车系+车型选中
	private BrandSelectedModel mBrandModelResult = new BrandSelectedModel();
	// 车系布局
	private LinearLayout mCarSerialsLinearLayout;
	// 车型布局
	private LinearLayout mCarTypeLinearLayout;
	// 车系车型header布局
	private RelativeLayout mFirstRelativeLayout;
	// header 车系名字
	private TextView mFirstTextView;
	// header 关闭图标
	private ImageView mFirstCloseImageView;
	/** 顶部导航中间标题控件 */
	private TextView mActionBarTitle;
	/** 顶部导航左侧按钮 */
	private Button mLeftImageButton;
	/** loading布局 */
	private LinearLayout loadingLayout;
	/** progress bar */
	private ProgressBar loadingProgressBar;
	/** 加载&&失败文字 */
	private TextView loadingTextView;
	/** loading转换 */
	private final int BRAND_LOADING_FLAG = 1;
	/** 加载车系布局 */
	private final int SERIALS_LOADING_FLAG = 2;
	/** 加载车型布局 */
	private final int CAR_TYPE_LOADING_FLAG = 3;
	/** 加载标记：区分车系和车型 */
	private int mLoadingFlag = BRAND_LOADING_FLAG;
	/** 客户是否选择不限 */
	private boolean mIsUnlimit = false; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serials_selected_main);
		mCarTypeSelectedControl = new CarTypeSelectedControl(this, this);
		// 从Extra中获取传入的ID数值
		mYiPaiId = getIntent().getIntExtra("yi_pai_id", 0);
		// getIntExtra returns 0 when the extra is absent, so the activity closes before any view
		// is bound.
		if (mYiPaiId == 0) {
			finish();
		} else {
			// 加载已选中品牌+车系+车型Model
			mBrandSelectedModel = (BrandSelectedModel) getIntent()
					.getSerializableExtra(SELECTED_BRAND_MODEL_SELECTED);
			// A missing model is replaced by one built with -1 for each argument, so the later
			// getSerialsId and getCarTypeId calls never meet null.
			if (mBrandSelectedModel == null) {
				mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
			}
			// The order matters: initData and initCarSerialsData use the title and loading views
			// that initUi binds.
			initUi();
			initData();
			setListener();
		}

	}

	private void initUi() {
		mCarTypeLinearLayout = (LinearLayout) findViewById(R.id.brand_car_cartype_linearlayout);
		mCarSerialsLinearLayout = (LinearLayout) findViewById(R.id.brand_car_serials_linearlayout);
		mFirstCloseImageView = (ImageView) findViewById(R.id.brand_first_level_close);
		mFirstRelativeLayout = (RelativeLayout) findViewById(R.id.brand_first_level_layout);
		mFirstTextView = (TextView) findViewById(R.id.brand_first_level_name);
		mCarTypeListView = (ListView) findViewById(R.id.brand_car_tye_listview);
		mCarSerialsListView = (ListView) findViewById(R.id.brand_car_serials_listview);
		// Each ListView shows its own message view when its adapter has no rows.
		TextView mSerialsTextView = Util.getEmptyView(this,
				mCarSerialsListView, R.string.no_serials_msg);
		mCarSerialsListView.setEmptyView(mSerialsTextView);
		TextView mCarTypeTextView = Util.getEmptyView(this, mCarTypeListView,
				R.string.no_car_type_msg);
		mCarTypeListView.setEmptyView(mCarTypeTextView);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		// The loading overlay is shown at once, before the series request starts.
		initLoading();
	}

	private void initData() {
		// Only read here; it is handed to the car type adapter when that adapter is first created.
		mIsUnlimit = getIntent().getBooleanExtra(UNLIMITED, false);
	
			mActionBarTitle.setText("车型");
			mLeftImageButton.setText("置换新车");
		mActionBarTitle.setVisibility(View.VISIBLE);
		mLeftImageButton.setVisibility(View.VISIBLE);
		// Finishing without setResult gives the caller RESULT_CANCELED.
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();
			}
		});
		// 车系
		initCarSerialsData();

	}

	private void setListener() {
		//点击车系查询车型数据
		mCarSerialsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 车系的点击
				if (mSerialsSelectedBaseAdapter != null
						&& mSerialsSelectedBaseAdapter.getItem(position) != null) {
					SeriesModel mSeriesModel = mSerialsSelectedBaseAdapter
							.getItem(position);
					mBrandModelResult.setSerialsId(mSeriesModel
							.getCarSerialsId());
					mBrandModelResult.setSerialsNmae(mSeriesModel
							.getCarSerialsName());
						mBrandModelResult.setSerialsPicUrl(mSeriesModel
								.getUrlImg());
					// A different series resets the stored car type to 0 and stores the new series
					// id, which also updates the series adapter's highlight.
					if (mBrandSelectedModel.getSerialsId() != mSeriesModel
							.getCarSerialsId()) {
						// 设置选中车型
						setCarTypeSelectedId(0);
						// 设置车系选中ID
						setSeialsSelectedId(mSeriesModel
								.getCarSerialsId());
					}
					mCarSerialsLinearLayout.setVisibility(View.GONE);
					mCarTypeLinearLayout.setVisibility(View.VISIBLE);
					mFirstRelativeLayout.setVisibility(View.VISIBLE);
					mFirstTextView.setText(mSeriesModel.getCarSerialsName());
					// The list row id is used here rather than getCarSerialsId. For example, with
					// stored series 5 and a click on a series whose id and row id are both 7, the
					// first block sets car type 0 and series 7, this check is then false, and the
					// car type stays 0.
					mSerialsId = (int) id;
					if (mBrandSelectedModel.getSerialsId() != mSerialsId) {
						setCarTypeSelectedId(-1);
						setSeialsSelectedId(mSerialsId);
					}
					// Loads car types for mSerialsId and switches the loading flag to the car type
					// level.
					initCarTypeData();
				}
			}
		});
		// 车型点击
		mCarTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mCarTypeSelectedCursorAdapterTest != null
						&& mCarTypeListView.getItemAtPosition(position) != null) {
					// Values are read by column name from the cursor row behind this position.
					CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
							.getItemAtPosition(position);
					Intent intent = new Intent();
					// The car type id is the adapter's row id for the clicked item.
					mBrandModelResult.setCarTypeId((int) id);
					mBrandModelResult.setCarTypeName(carTypeItem.getString("car_type_name"));
					mBrandModelResult.setCarReferPrice(carTypeItem
							.getString("car_refer_price"));
					intent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		//第一级选中监听器
		mFirstRelativeLayout.setOnClickListener(new View.OnClickListener() {
			// Returns to the series level and hides whatever loading or failure state the car type
			// load left behind.
			@Override
			public void onClick(View v) {
				mFirstRelativeLayout.setVisibility(View.GONE);
				mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				// 清除loading布局
				loadingGone();
				// 关闭游标对象
				if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
					mCarTypeCursor.close();
					mCarTypeListView.setAdapter(null);
				}
			}
		});
		// Does the same as tapping the header.
		mFirstCloseImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFirstRelativeLayout.setVisibility(View.GONE);
				mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				// 清除loading布局
				loadingGone();
				// 关闭游标对象
				if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
					mCarTypeCursor.close();
					mCarTypeListView.setAdapter(null);
				}
			}
		});
	}

	/** 加载视图初始化 */
	private void initLoading() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
		loadingTextView = (TextView) findViewById(R.id.loading_tv);
		loadingVisible();
		// The retry only acts once loadingFail has hidden the progress bar. It repeats the series
		// request when mLoadingFlag is SERIALS_LOADING_FLAG, otherwise the car type request.
		loadingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (loadingProgressBar.getVisibility() == View.GONE) {
					if (mLoadingFlag == SERIALS_LOADING_FLAG) {
						initCarSerialsData();
					} else {
						initCarTypeData();
					}
				}
			}
		});
	}

	/** 加载视图隐藏 */
	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
	}

	/** 加载失败视图 */
	private void loadingFail() {
		// Hiding the progress bar is what enables the retry tap in initLoading.
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(getResources().getColor(
				R.color.gray_bg_item_dark));
		// The text colours come from a selector resource. If parsing throws, the exception is
		// ignored and the text keeps its earlier colour.
		XmlPullParser xrp = getResources().getXml(
				R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(),
					xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	/** 加载视图显示 */
	private void loadingVisible() {
		// Undoes every change loadingFail makes, so the overlay can switch between loading and
		// failure repeatedly.
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView
				.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 车型选择返回
		if (requestCode == CAR_TYPE_REQUET_CODE && resultCode == RESULT_OK) {
			// The car type id defaults to -1 when the returned intent lacks it. The fields are
			// copied into mBrandModelResult and sent back the same way as a direct car type click.
			int carTypeId = data.getIntExtra("car_type_id", -1);
			String carTypeName = data.getStringExtra("car_type_name");
			String carReferPrice = data.getStringExtra("car_refer_price");
			mBrandModelResult.setCarTypeId(carTypeId);
			mBrandModelResult.setCarTypeName(carTypeName);
			mBrandModelResult.setCarReferPrice(carReferPrice);
			Intent mIntent = new Intent();
			mIntent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
			setResult(RESULT_OK, mIntent);
			finish();
		}
	}

	public void onDestory() {
		// Closes the car type cursor only when one was loaded and it is still open.
		if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
			mCarTypeCursor.close();
		}
	}

	/** 获取车系数据 */
	public void initCarSerialsData() {
		// The flag is set before the request, so a retry after a failure repeats this series
		// request.
		mLoadingFlag = SERIALS_LOADING_FLAG;
		mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
		loadingVisible();
		// 根据易拍ID查询车系
		AsyncCydeRixNetAPI
				.getAsyncKuaipanApiInstance()
				.asyncGetVendorandcars(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetVendorandcarsResultModel>>() {

							@Override
							public void onSuccess(
									AsyncCydeRixNetAPI.AsynModel<GetVendorandcarsResultModel> t) {
								// The overlay is hidden before the list is checked. A null or
								// empty series list is then handled by loadingFail, the same as a
								// failed request.
								loadingGone();
								GetVendorandcarsResultModel gResultModel = t.result;
								List<SeriesModel> l = gResultModel
										.getmSerialsModelList();
								if (l != null && l.size() > 0) {
									// The adapter gets the stored series id so it can mark the
									// current selection.
									mSerialsSelectedBaseAdapter = new SerialsSelectedBaseAdapter(
											CarSerialsSelectedActivity.this,
											mBrandSelectedModel.getSerialsId(),
											l);
									mCarSerialsListView
											.setAdapter(mSerialsSelectedBaseAdapter);
								} else {
									loadingFail();
								}
							}

							@Override
							public void onFail(
									AsyncCydeRixNetAPI.AsynModel<GetVendorandcarsResultModel> t) {
								loadingFail();
							}
						}, mYiPaiId);
	}

	/** 查询车系对应的车型 */
	public void initCarTypeData() {
		// The flag is set before the request, so a retry repeats the car type query.
		mLoadingFlag = CAR_TYPE_LOADING_FLAG;
		loadingVisible();
		// 存数据更新列表适配器游标数据
			mCarTypeSelectedControl.getCarTypeList(
					new OnGetDataListener<Cursor>() {

						@Override
						public void onGetDataSuccessEnd(Cursor entity) {
							// A null cursor counts as a failure.
							if (entity != null) {
								// The cursor is kept so that going back to the series level, or
								// onDestory, can close it.
								mCarTypeCursor = entity;
								loadingGone();
								// The adapter is built once, with mIsUnlimit and the stored car
								// type id. Later loads swap in the new cursor instead.
								if (mCarTypeSelectedCursorAdapterTest == null) {
									mCarTypeSelectedCursorAdapterTest = new CarTypeSelectedCursorAdapterTest(
											CarSerialsSelectedActivity.this,
											mCarTypeCursor, false, mIsUnlimit,
											mBrandSelectedModel.getCarTypeId());
								} else {
									mCarTypeSelectedCursorAdapterTest
											.changeCursor(entity);
								}
								// The adapter is set again on every load because going back to
								// series sets it to null.
								mCarTypeListView
										.setAdapter(mCarTypeSelectedCursorAdapterTest);
							} else {
								loadingFail();
							}
						}

						@Override
						public void onGetDataFailEnd(Exception e, Cursor entity) {
							loadingFail();
						}

					}, mSerialsId, 0);
		
	}

	/**
	 * 设置车系选中ID
	 */
	public void setSeialsSelectedId(int selectedSerialsId) {
		// Stores the id and refreshes the series adapter's highlight when that adapter exists.
		mBrandSelectedModel.setSerialsId(selectedSerialsId);
		if (mSerialsSelectedBaseAdapter != null) {
			mSerialsSelectedBaseAdapter
					.setmSelectedSerialsId(mBrandSelectedModel.getSerialsId());
			mSerialsSelectedBaseAdapter.notifyDataSetChanged();
		}
		// The head text colour changes only for a nonzero id and only when that view is set.
		if (mBrandSelectedModel.getSerialsId() != 0
				&& mSerialsHeadTextViewName != null)
			mSerialsHeadTextViewName.setTextColor(getResources().getColor(
					R.color.black_light));
	}

	/**
	 * 设置得车型选中Id
	 */
	public void setCarTypeSelectedId(int selectedCarTypeId) {
		// The id is always stored, but the adapter is updated only for positive ids. The 0 and -1
		// resets made on a series click therefore change only the model.
		mBrandSelectedModel.setCarTypeId(selectedCarTypeId);
		if (mCarTypeSelectedCursorAdapterTest != null
				&& mBrandSelectedModel.getCarTypeId() > 0) {
			mCarTypeSelectedCursorAdapterTest
					.setmSelectedCarTypeId(mBrandSelectedModel.getCarTypeId());
			mCarTypeSelectedCursorAdapterTest.notifyDataSetChanged();

		}

	}
}
