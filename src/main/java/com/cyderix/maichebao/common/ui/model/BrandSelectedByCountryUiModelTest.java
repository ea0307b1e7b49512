/*
 * Builds a three-level car picker (brand, then series, then car type) inside one inflated layout,
 * with the brand list filtered by a country string. The brand list comes from
 * BrandSelectedControl. A brand click loads series through initCarSerialsData, and a series click
 * either reports the choice or loads car types through initCarTypeData, depending on mRequestID
 * and mIsState. mBrandSelectedModel holds the preselected ids that the adapters highlight, while
 * mBrandModelResult collects what is handed back through setResult or a BrandChangeListener
 * callback. The host builds the object, shows getView(), forwards onActivityResult and must call
 * onDestory to detach the floating index letter and close the cursors. mLoadingFlag records which
 * level last started loading, so the retry text reloads that same level.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.netlib.model.BrandSelectedModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.chanagecar.ui.ChangeCarActivity;
import com.cyderix.maichebao.common.adapter.BrandSelectedCursorAdapter;
import com.cyderix.maichebao.common.adapter.BrandSelectedLeftFloatCursorAdapter;
import com.cyderix.maichebao.common.adapter.CarTypeSelectedCursorAdapterTest;
import com.cyderix.maichebao.common.control.BrandSelectedControl;
import com.cyderix.maichebao.common.control.CarTypeSelectedControl;
import com.cyderix.maichebao.common.listener.BrandChangeListener;
import com.cyderix.maichebao.db.table.BrandItem;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.db.table.SeriesItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.PinnedHeaderListView;
import com.cyderix.maichebao.widget.SideBar;

import org.xmlpull.v1.XmlPullParser;

public class BrandSelectedByCountryUiModelTest {
	private Context mContext;
	private Activity mActivity;
	private View mBrandSelectedView;
	/**
	 * Extra key under which the collected mBrandModelResult travels, both in result intents and in
	 * the intent that starts ChangeCarActivity.
	 */
	public static final String BRAND_SELECTED_MODEL = "brand_selected_model";
	// 品牌选择界面类型，用于做选择回调
	public static final String REQEUST_ID = "request_id";
	// 品牌选中值id
	public static final String SELECTED_BRAND_ID = "selected_brand_id";
	// 车系选中值id
	public static final String SELECTED_SERIALS_ID = "selected_serials_id";
	// 选中的品牌模型
	public static final String SELECTED_BRAND_MODEL_SELECTED = "selected_brand_model_selected";
	// 车型选中值id
	public static final String SELECTED_CAR_TYPE_ID = "selected_cartype_id";
	/**
	 * 参数来自车系和品牌选择界面
	 */
	public static final int CAR_SERIALS_AND_CAR_BRAND_ID_FLAG = 1;
	/**
	 * 查询车型参数
	 */
	public static final int CAR_TYPE_ID_FLAG = 2;
	/**
	 * 重新选择(奖励切换车型)车系界面
	 */
	public static final int CAR_SERIALS_AND_REWARD_CHANGE_CAR = 3;
	/**
	 * 区别品牌选择模块有否在售包含选项
	 */
	public static final String SERIALS_OR_TYPE_IS_STATE = "is_state";
	/**
	 * 基础资料状态，下面加上不限
	 */
	public static final int SERIALS_OR_TYPE_IS_STATE_ALL = 0;
	/**
	 * 品牌车系初始化选择界面在售
	 */
	public static final int SERIALS_OR_TYPE_IS_STATE_ONSELL = 1;
	/**
	 * 品牌车系初始化选择界面(切换新车)在售
	 */
	public static final int SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_CHANGE_NEW_CAR=2;
	/**
	 * 品牌车系初始化选择界面在售
	 */
	public static final int SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN = 3;
	/**
	 * 区分车型选择界面是否添加不限
	 */
	public static final String UNLIMITED = "unlimited";
	/**
	 * 车型选择界面不添加不限
	 */
	public static final boolean UNLIMITED_FALSE = false;
	/**
	 * 车型选择界面添加不限
	 */
	public static final boolean UNLIMITED_TRUE = true;
	// 品牌选中值
	private BrandSelectedModel mBrandModelResult = new BrandSelectedModel();
	// 查询车系参数
	private int mIsState = 0;
	/**
	 * 切换车型startactivityforresult
	 */
	public static final int CAR_TYPE_REQUET_CODE = 1;
	/**
	 * Only the brand load sets this flag; onAgainRefreshByLoadingFail reads it to decide whether
	 * to retry the brand list.
	 */
	private boolean isLoadingSuccess = true;
	// 品牌回调监听
	private BrandChangeListener mBrandChangeListener;
	/**
	 * Hidden when mIsState is 2 or 3, where the picker is presumably embedded rather than shown
	 * with its own action bar.
	 */
	private RelativeLayout mActionRelativeLayout;
	// 品牌选择结果类
	private BrandSelectedModel mBrandSelectedModel;
	// 车型
	private LinearLayout mCarTypeLinearLayout;
	// 车系linearlayout
	private LinearLayout mCarSerialsLinearLayout;
	/**
	 * Alphabet bar bound to mBrandListView in initData; it writes the touched letter into
	 * mDialogText.
	 */
	private SideBar mIndexBar;
	private BrandSelectedCursorAdapter mSelectedCursorAdapter;
	private PinnedHeaderListView mBrandListView;
	private ListView mCarSerialsListView;
	// 车系分类适配器
	private BrandSelectedLeftFloatCursorAdapter mSerialsAdapter;
	private ListView mCarTypeListView;
	// 车型适配器
	private CarTypeSelectedCursorAdapterTest mCarTypeSelectedCursorAdapterTest;
	/**
	 * The three cursors are kept in fields so the close chips and onDestory can close them once
	 * their lists are left.
	 */
	private Cursor mBrandCursor;// 品牌加载
	private Cursor mSerialsCursor;//车系加载
	private Cursor mCarTypeCursor;//车型加载
	// 已选品牌、车系的显示区域
	private ImageView mFirstImageView;
	private TextView mFirstTextView;
	private ImageView mFirstCloseImageView;
	private RelativeLayout mFirstRelativeLayout;
	private ImageView mSecondImageView;
	private TextView mSecondTextView;
	private ImageView mSecondCloseImageView;
	private RelativeLayout mSecondRelativeLayout;
	// 车系分类控制器
	private BrandSelectedControl mBrandSelectedControl;
	/**
	 * Floating letter view added straight to the WindowManager in initData, not to the layout, so
	 * onDestory must remove it.
	 */
	private TextView mDialogText;
	private WindowManager mWindowManager;
	/**
	 * Brand whose series are loaded; initCarSerialsData does nothing unless this is above 0.
	 */
	private int mBrandId;
	/**
	 * Series row id passed to getCarTypeList by initCarTypeData.
	 */
	private int mSerialsId;
	/**
	 * Picks what a series click does: 1 reports the series, 2 drills into car types, 3 opens
	 * ChangeCarActivity.
	 */
	private int mRequestID;
	/**
	 * When true, the brand and series lists carry an extra header row, so their click positions
	 * are one ahead of the adapter positions.
	 */
	private boolean mIsUnlimit = false;
	/**
	 * 品牌加载
	 */
	private final int BRAND_LOADING_FLAG = 1;
	/**
	 * 车系加载
	 */
	private final int SERIALS_LOADING_FLAG = 2;
	/**
	 * 车型加载
	 */
	private final int CAR_TYPE_LOADING_FLAG = 3;
	/**
	 * 当前加载类型
	 */
	private int mLoadingFlag = BRAND_LOADING_FLAG;
	// 加载车型控制器
	private CarTypeSelectedControl mCarTypeSelectedControl;

	public int getmBrandId() {
		return mBrandId;
	}

	/**
	 * 设置品牌选择参数
	 * 
	 * @param selectedBrandId
	 */
	public void setBrandSelectedId(int selectedBrandId) {
		// Stores the id first, then pushes it into the brand adapter and redraws it, so the
		// highlighted row follows the model.
		mBrandSelectedModel.setBrandId(selectedBrandId);
		if (mSelectedCursorAdapter != null) {
			mSelectedCursorAdapter.setmSelectedBrandId(mBrandSelectedModel
					.getBrandId());
			mSelectedCursorAdapter.notifyDataSetChanged();
		}

		// Both 0 (set by the unlimited click) and -1 (the "nothing chosen" value) leave the
		// "unlimited" header colour alone; any real brand id greys it out.
		if (mBrandSelectedModel.getBrandId() != 0
				&& mBrandSelectedModel.getBrandId() != -1
				&& mBrandHeadTextViewName != null) {
			mBrandHeadTextViewName.setTextColor(mContext.getResources()
					.getColor(R.color.black_light));
		}
	}

	/**
	 * 设置车系选择参数
	 * 
	 * @param selectedSerialsId
	 */
	public void setSeialsSelectedId(int selectedSerialsId) {
		// Same pattern as setBrandSelectedId for the series list; only 0 keeps the series
		// "unlimited" header colour.
		mBrandSelectedModel.setSerialsId(selectedSerialsId);
		if (mSerialsAdapter != null) {
			mSerialsAdapter.setmSelectedSerialsId(mBrandSelectedModel
					.getSerialsId());
			mSerialsAdapter.notifyDataSetChanged();
		}
		if (mBrandSelectedModel.getSerialsId() != 0
				&& mSerialsHeadTextViewName != null) {
			mSerialsHeadTextViewName.setTextColor(mContext.getResources()
					.getColor(R.color.black_light));
		}
	}

	/**
	 * 设置车型选择参数
	 * 
	 * @param selectedCarTypeId
	 */
	public void setCarTypeSelectedId(int selectedCarTypeId) {
		mBrandSelectedModel.setCarTypeId(selectedCarTypeId);
		// The adapter is only told about positive ids, so resetting to 0 or -1 changes the model
		// but leaves the adapter's last highlight in place.
		if (mCarTypeSelectedCursorAdapterTest != null
				&& mBrandSelectedModel.getCarTypeId() > 0) {
			mCarTypeSelectedCursorAdapterTest
					.setmSelectedCarTypeId(mBrandSelectedModel.getCarTypeId());
			mCarTypeSelectedCursorAdapterTest.notifyDataSetChanged();
		}
	}

	/**
	 * @param context
	 * @param activity
	 * @param isState
	 *            ：0表示基础资料状态，既是在售又是停售，其他为在售状态
	 * @param requestID
	 *            :把车系id(查询市场指导价),车型id（车系选择界面查询车型统一接口）
	 * @param isUnlimit
	 *            ：是否支持“不限”模式（不管在售和停售） true 代表有，false 代表没有
	 * @param brandSelectedModel
	 *            ：用于设置选中状态的BrandSelectedModel对象
	 * @param brandChangeListener
	 *            ：切换车系时需要传递此参数
	 * @param isCarTypeFlag:车系是否可以不需要进行下一级操作，比如车型选择为true
	 * @param country:国别：日系，德系...
	 */
	public BrandSelectedByCountryUiModelTest(Context context,
			Activity activity, int isState, int requestID, boolean isUnlimit,
			BrandSelectedModel brandSelectedModel,
			BrandChangeListener brandChangeListener, boolean isCarTypeFlag,
			String country) {
		// Full constructor: the selection is copied field by field from the caller's model instead
		// of read from the Intent.
		this.mIsCarTypeFlag = isCarTypeFlag;
		this.mContext = context;
		this.mActivity = activity;
		this.mCountry = country;
		this.mBrandChangeListener = brandChangeListener;
		this.mBrandSelectedView = LayoutInflater.from(context).inflate(
				R.layout.brand_selected_main, null);
		mBrandSelectedControl = new BrandSelectedControl(context, activity);
		this.mCarTypeSelectedControl = new CarTypeSelectedControl(context,
				activity);
		// 设置选中值null指向，防止空指针异常
		if (mBrandSelectedModel == null) {
			// The field is always null here in a fresh instance, so a (-1, -1, -1) model is
			// created first and the caller's values are then copied onto it.
			mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
		}
		// 外部else,为了保证mBrandSelectedModel的null指向
		if (brandSelectedModel != null) {
			mBrandSelectedModel.setBrandId(brandSelectedModel.getBrandId());
			mBrandSelectedModel.setBrandName(brandSelectedModel.getBrandName());
			mBrandSelectedModel.setBrandPic(brandSelectedModel.getBrandPic());
			mBrandSelectedModel.setCarReferPrice(brandSelectedModel
					.getCarReferPrice());
			mBrandSelectedModel.setCarTypeId(brandSelectedModel.getCarTypeId());
			mBrandSelectedModel.setCarTypeName(brandSelectedModel
					.getCarTypeName());
			mBrandSelectedModel.setSerialsId(brandSelectedModel.getSerialsId());
			mBrandSelectedModel.setSerialsNmae(brandSelectedModel
					.getSerialsNmae());
			mBrandSelectedModel.setSerialsPicUrl(brandSelectedModel
					.getSerialsPicUrl());
		}
		// initUi must come first because initIntentData, initData and setListener all use the
		// views it looks up.
		initUi();
		// initIntentData fills mRequestID, mIsUnlimit and mIsState from the Intent; the arguments
		// below then override them. Example: an Intent state of 1 with isState 3 ends as 3, while
		// isState 0 keeps the Intent value.
		initIntentData();
		if (isState > 0) {
			mIsState = isState;
		}
		if (requestID > 0) {
			mRequestID = requestID;
		}
		// Unlike the two ints, this argument always wins over the Intent's "unlimited" extra.
		this.mIsUnlimit = isUnlimit;
		initData();
		setListener();
	}

	/**
	 * @param context
	 * @param activity
	 * @param isState
	 *            ：0表示基础资料状态，既是在售又是停售，其他为在售状态
	 * @param country
	 *            :国别：日系，德系...
	 */
	public BrandSelectedByCountryUiModelTest(Context context,
			Activity activity, int isState, String country) {
		// Country and state given by the caller; the preselection comes from the Activity's
		// Intent.
		this.mContext = context;
		this.mActivity = activity;
		this.mCountry = country;
		this.mBrandSelectedView = LayoutInflater.from(context).inflate(
				R.layout.brand_selected_main, null);
		mBrandSelectedControl = new BrandSelectedControl(context, activity);
		this.mCarTypeSelectedControl = new CarTypeSelectedControl(context,
				activity);
		// 设置选中值null指向，防止空指针异常
		mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent()
				.getSerializableExtra(SELECTED_BRAND_MODEL_SELECTED);
		// A missing Intent extra falls back to (-1, -1, -1), which means no brand, series or car
		// type chosen.
		if (mBrandSelectedModel == null) {
			mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
		}
		initUi();
		initIntentData();
		if (isState > 0) {
			mIsState = isState;
		}
		initData();
		setListener();
	}

	/**
	 * 选中状态等参数取自Intent
	 * 
	 * @param context
	 * @param activity
	 * @param country
	 *            :国别：日系，德系...
	 */
	public BrandSelectedByCountryUiModelTest(Context context,
			Activity activity, String country) {
		// Everything except the country comes from the Activity's Intent; mIsCarTypeFlag keeps its
		// default true.
		this.mContext = context;
		this.mActivity = activity;
		this.mCountry = country;
		this.mBrandSelectedView = LayoutInflater.from(context).inflate(
				R.layout.brand_selected_main, null);
		mBrandSelectedControl = new BrandSelectedControl(context, activity);
		this.mCarTypeSelectedControl = new CarTypeSelectedControl(context,
				activity);
		// 设置选中值null指向，防止空指针异常
		mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent()
				.getSerializableExtra(SELECTED_BRAND_MODEL_SELECTED);
		if (mBrandSelectedModel == null) {
			mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
		}
		initUi();
		initIntentData();
		initData();
		setListener();
	}

	/**
	 * 初始化控件
	 */
	private void initUi() {
		// Looks up every view inside mBrandSelectedView; mDialogText is the only view inflated
		// separately.
		mCarTypeLinearLayout = (LinearLayout) mBrandSelectedView
				.findViewById(R.id.brand_car_cartype_linearlayout);
		mCarSerialsLinearLayout = (LinearLayout) mBrandSelectedView
				.findViewById(R.id.brand_car_serials_linearlayout);
		mFirstCloseImageView = (ImageView) mBrandSelectedView
				.findViewById(R.id.brand_first_level_close);
		mFirstRelativeLayout = (RelativeLayout) mBrandSelectedView
				.findViewById(R.id.brand_first_level_layout);
		mFirstImageView = (ImageView) mBrandSelectedView
				.findViewById(R.id.brand_first_level_image);
		mFirstTextView = (TextView) mBrandSelectedView
				.findViewById(R.id.brand_first_level_name);
		mSecondCloseImageView = (ImageView) mBrandSelectedView
				.findViewById(R.id.brand_second_level_close);
		mSecondRelativeLayout = (RelativeLayout) mBrandSelectedView
				.findViewById(R.id.brand_second_level_layout);
		mSecondImageView = (ImageView) mBrandSelectedView
				.findViewById(R.id.brand_second_level_image);
		mSecondTextView = (TextView) mBrandSelectedView
				.findViewById(R.id.brand_second_level_name);
		mCarTypeListView = (ListView) mBrandSelectedView
				.findViewById(R.id.brand_car_tye_listview);
		mCarSerialsListView = (ListView) mBrandSelectedView
				.findViewById(R.id.brand_car_serials_listview);
		// Empty views shown when the series or car type cursor has no rows.
		TextView noSerialsTextView = Util.getEmptyView(mContext,
				mCarSerialsListView, R.string.no_serials_msg);
		mCarSerialsListView.setEmptyView(noSerialsTextView);
		TextView noCarTypeTextView = Util.getEmptyView(mContext,
				mCarTypeListView, R.string.no_car_type_msg);
		mCarTypeListView.setEmptyView(noCarTypeTextView);
		mBrandListView = (PinnedHeaderListView) mBrandSelectedView
				.findViewById(R.id.brand_selected_list);
		// Inflated without a parent because it is later added to the window as an overlay; it
		// stays invisible until the SideBar shows a letter.
		mDialogText = (TextView) LayoutInflater.from(mContext).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mActionRelativeLayout = (RelativeLayout) mBrandSelectedView
				.findViewById(R.id.cell2);
		mActionBarTitle = (TextView) mBrandSelectedView
				.findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) mBrandSelectedView
				.findViewById(R.id.action_bar_left_btn_01);
		mIndexBar = (SideBar) mBrandSelectedView.findViewById(R.id.sideBar);
		// The loading overlay is visible from the start, since the brand list is requested right
		// after construction.
		initLoading(mBrandSelectedView, 0);
	}

	private void initIntentData() {
		// -1 marks a missing extra so the next check can replace it with the default mode 3 (open
		// ChangeCarActivity).
		mRequestID = mActivity.getIntent().getIntExtra(REQEUST_ID, -1);
		mIsUnlimit = mActivity.getIntent().getBooleanExtra(UNLIMITED, false);
		if (mRequestID < 0) {
			mRequestID = CAR_SERIALS_AND_REWARD_CHANGE_CAR;
		}
		// Only read from the Intent while mIsState is still 0; a missing extra gives -1, which the
		// next check turns into 0 (on-sale and stopped-sale data).
		if (mIsState == 0) {
			mIsState = mActivity.getIntent().getIntExtra(
					BrandSelectedByCountryUiModelTest.SERIALS_OR_TYPE_IS_STATE,
					-1);
		}
		if (mIsState < 0) {
			mIsState = 0;
		}
	}

	private void initData() {
		// The "up" extra becomes the back button label; a missing extra gives null.
		String up = mActivity.getIntent().getStringExtra("up");
		// Default title; state 1 replaces it, states 2 and 3 hide the whole action bar.
		mActionBarTitle.setText("车型");
		mLeftImageButton.setText(up);
		if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL) {
			mActionBarTitle.setText(R.string.change_car_newcar);

		}
		else if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_CHANGE_NEW_CAR
				|| mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
			mActionRelativeLayout.setVisibility(View.GONE);
		}
		mActionBarTitle.setVisibility(View.VISIBLE);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		// The SideBar scrolls mBrandListView and writes the current letter into mDialogText.
		mIndexBar.setListView(mBrandListView);
		mIndexBar.setTextView(mDialogText);
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Wrap-content, non-touchable, non-focusable translucent window, so the floating letter
		// never takes touches away from the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// From here the letter view belongs to the window until onDestory removes it.
		mWindowManager.addView(mDialogText, lp);
		// The "unlimited" brand row is added as a list header, so it takes position 0 and every
		// brand row moves down by one.
		if (mIsUnlimit) {
			LinearLayout view = (LinearLayout) LayoutInflater.from(mActivity)
					.inflate(R.layout.brand_seleted_adapter_item, null);
			TextView textView = (TextView) view
					.findViewById(R.id.city_selected_header);
			textView.setText("#");
			ImageView imageView = (ImageView) view
					.findViewById(R.id.brand_seleted_image);
			imageView.setImageResource(R.drawable.unlimit_brand);
			mBrandHeadTextViewName = (TextView) view
					.findViewById(R.id.city_selected_name);
			mBrandHeadTextViewName.setText(mActivity
					.getString(R.string.unlimited_brand));
			// Orange marks the header as selected when no positive brand id was passed in; any
			// real brand greys it.
			if (mBrandSelectedModel != null
					&& mBrandSelectedModel.getBrandId() > 0) {
				mBrandHeadTextViewName.setTextColor(mContext.getResources()
						.getColor(R.color.black_light));
			} else {
				// 设置为选中项颜色
				mBrandHeadTextViewName.setTextColor(mContext.getResources()
						.getColor(R.color.orange));
			}
			// Added before initBrandDataFromNet sets the adapter, which ListView on older
			// platforms requires for header views.
			mBrandListView.addHeaderView(view);
		}
		initBrandDataFromNet(mCountry);

	}

	/**
	 * 国别
	 */
	private String mCountry;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private TextView mBrandHeadTextViewName;
	private TextView mSerialsHeadTextViewName;
	/**
	 * When false, a preselected series does not jump ahead to the car type list; only the full
	 * constructor can set it.
	 */
	private boolean mIsCarTypeFlag = true;

	/**
	 * 设置品牌、车系、车型列表及已选区域的点击监听
	 */
	private void setListener() {
		// Brand row click: with the header present, position 0 is "unlimited" and rows map to
		// adapter index position - 1; without it the position is the adapter index.
		mBrandListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (mIsUnlimit) {
					if (position == 0) {
						// Screen mode with a listener reports "unlimited brand" as callback code 3
						// and resets the model to brand 0 and series -1; other modes return an
						// empty RESULT_OK intent.
						if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
							if (mBrandChangeListener != null) {
								if (mBrandHeadTextViewName != null) {
									// 设置为选中项颜色
									mBrandHeadTextViewName
											.setTextColor(mContext
													.getResources().getColor(
															R.color.orange));
								}
								setBrandSelectedId(0);
								setSeialsSelectedId(-1);
								mBrandChangeListener
										.onBrandChange(
												mBrandModelResult,
												3);
							} else {
								if (mBrandHeadTextViewName != null) {
									mBrandHeadTextViewName
											.setTextColor(mContext
													.getResources().getColor(
															R.color.black_light));
								}
							}
						} else {
							if (mBrandHeadTextViewName != null) {
								mBrandHeadTextViewName.setTextColor(mContext
										.getResources().getColor(
												R.color.black_light));
							}
							// The result intent carries no extras, which the caller reads as "no
							// brand restriction".
							Intent carSerialsResultIntent = new Intent();
							mActivity.setResult(Activity.RESULT_OK,
									carSerialsResultIntent);
							mActivity.finish();
						}
					} else {
						if (mBrandHeadTextViewName != null) {
							mBrandHeadTextViewName.setTextColor(mContext
									.getResources().getColor(
											R.color.black_light));
						}
						// The list's row id is used as the brand id; name and image come from the
						// cursor columns "master_brand_name" and "image_url".
						if (mSelectedCursorAdapter != null
								&& mSelectedCursorAdapter.getItem(position - 1) != null) {
							BrandItem cityItem = mSelectedCursorAdapter
									.getItem(position - 1);
							mFirstRelativeLayout.setVisibility(View.VISIBLE);
							mFirstTextView.setText(cityItem
									.getString("master_brand_name"));

							CyderixApplication.getInstance().getBitmapManager()
									.display(mFirstImageView,
											cityItem.getString("image_url"));
							// Switches from the brand list to the series panel; the car type panel
							// stays hidden until a series is chosen.
							mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
							mCarTypeLinearLayout.setVisibility(View.GONE);
							mBrandModelResult.setBrandPic(mSelectedCursorAdapter
									.getItem(position - 1).getString(
											"image_url"));
							mBrandModelResult.setBrandId((int) id);
							mBrandModelResult
									.setBrandName(mSelectedCursorAdapter
											.getItem(position - 1).getString(
													"master_brand_name"));
							// In screen mode the brand choice is reported at once with code 1,
							// before the series list is loaded.
							if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN
									&& mBrandChangeListener != null) {
								// 选择品牌回调
								mBrandChangeListener
										.onBrandChange(
												mBrandModelResult,
												1);
							}
							mBrandId = (int) id;
							// Only a different brand clears the series selection (to -1) so an old
							// series is not highlighted under the new brand; re-clicking the same
							// brand keeps it.
							if (mBrandSelectedModel.getBrandId() != mBrandId) {
								setSeialsSelectedId(-1);
								setBrandSelectedId(mBrandId);
							}
							initCarSerialsData();
						}
					}
				} else {
					// Same flow without the header offset, and with no listener callback for the
					// brand choice.
					if (mSelectedCursorAdapter != null
							&& mSelectedCursorAdapter.getItem(position) != null) {
						mFirstRelativeLayout.setVisibility(View.VISIBLE);
						BrandItem cityItem = mSelectedCursorAdapter
								.getItem(position);
						mFirstTextView.setText(cityItem
								.getString("master_brand_name"));
						CyderixApplication
								.getInstance()
								.getBitmapManager()
								.display(mFirstImageView,
										cityItem.getString("image_url"));
						mBrandModelResult.setBrandId((int) id);
						mBrandModelResult.setBrandPic(mSelectedCursorAdapter
								.getItem(position).getString("image_url"));
						mBrandModelResult
								.setBrandName(mSelectedCursorAdapter
										.getItem(position).getString(
												"master_brand_name"));
						mCarTypeLinearLayout.setVisibility(View.GONE);
						mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
						mBrandId = (int) id;
						if (mBrandSelectedModel.getBrandId() != mBrandId) {
							setSeialsSelectedId(-1);
							setBrandSelectedId(mBrandId);
						}
						initCarSerialsData();
					}
				}
			}
		});

		// Series row click: the "unlimited" header (when present) is position 0 and rows map to
		// adapter index position - 1.
		mCarSerialsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (mIsUnlimit) {
					if (position == 0) {
						// Screen mode with a listener sets series 0 and reports code 4; other
						// modes finish with the model collected so far.
						if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
							if (mBrandChangeListener != null) {
								if (mSerialsHeadTextViewName != null) {
									// 设置为选中项颜色
									mSerialsHeadTextViewName
											.setTextColor(mContext
													.getResources().getColor(
															R.color.orange));
								}
								setSeialsSelectedId(0);
								mBrandChangeListener
										.onBrandChange(
												mBrandModelResult,
												4);
							} else {
								if (mSerialsHeadTextViewName != null) {
									mSerialsHeadTextViewName
											.setTextColor(mContext
													.getResources().getColor(
															R.color.black_light));
								}
							}
						} else {
							if (mSerialsHeadTextViewName != null) {
								mSerialsHeadTextViewName
										.setTextColor(mContext
												.getResources().getColor(
														R.color.black_light));
							}
							Intent carSerialsResultIntent = new Intent();
							mActivity
									.setResult(Activity.RESULT_OK,
											carSerialsResultIntent);
							carSerialsResultIntent.putExtra(
									BRAND_SELECTED_MODEL, mBrandModelResult);
							mActivity.finish();
						}
					} else {
						if (mSerialsHeadTextViewName != null) {
							mSerialsHeadTextViewName.setTextColor(mContext
									.getResources().getColor(
											R.color.black_light));
						}
						// Series id, name and picture come from the cursor columns
						// "car_serials_id", "car_serials_name" and "serialimgurl".
						if (mSerialsAdapter != null
								&& mSerialsAdapter.getItem(position - 1) != null) {
							mBrandModelResult.setSerialsId(mSerialsAdapter
									.getItem(position - 1).getInt(
											"car_serials_id"));
							mBrandModelResult.setSerialsNmae(mSerialsAdapter
									.getItem(position - 1).getString(
											"car_serials_name"));
							mBrandModelResult.setSerialsPicUrl(mSerialsAdapter
									.getItem(position - 1).getString(
											"serialimgurl"));
							// With a listener the series is reported as code 2 and the picker
							// stays open; without one the Activity returns the model and finishes.
							if (mBrandChangeListener != null) {
								setSeialsSelectedId(mSerialsAdapter
										.getItem(position - 1).getInt(
												"car_serials_id"));
								// 选择车系回调
								mBrandChangeListener
										.onBrandChange(
												mBrandModelResult,
												2);
							} else {
								Intent carSerialsResultIntent = new Intent();
								carSerialsResultIntent.putExtra(
										BRAND_SELECTED_MODEL, mBrandModelResult);
								mActivity.setResult(Activity.RESULT_OK,
										carSerialsResultIntent);
								mActivity.finish();
							}
						}
					}
				} else {
					// Without the header, mRequestID decides whether the series ends the flow,
					// drills into car types, or opens ChangeCarActivity.
					if (mSerialsAdapter != null
							&& mSerialsAdapter.getItem(position) != null) {
						mBrandModelResult.setSerialsId(mSerialsAdapter.getItem(
								position).getInt("car_serials_id"));
						mBrandModelResult.setSerialsNmae(mSerialsAdapter
								.getItem(position)
								.getString("car_serials_name"));
						mBrandModelResult.setSerialsPicUrl(mSerialsAdapter
								.getItem(position).getString("serialimgurl"));
						switch (mRequestID) {
						case CAR_SERIALS_AND_CAR_BRAND_ID_FLAG:
							// Screen mode only reports the series through the listener; other
							// states return it as the Activity result.
							if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
								// 车系只需要处理serialID
								if (mBrandChangeListener != null) {
									setSeialsSelectedId(mSerialsAdapter
											.getItem(position).getInt(
													"car_serials_id"));
									mBrandChangeListener
											.onBrandChange(
													mBrandModelResult,
													2);
								}
							} else {
								Intent carSerialsResultIntent = new Intent();
								carSerialsResultIntent.putExtra(
										BRAND_SELECTED_MODEL, mBrandModelResult);
								mActivity.setResult(Activity.RESULT_OK,
										carSerialsResultIntent);
								mActivity.finish();
							}
							break;
						case CAR_TYPE_ID_FLAG:
							// A new series clears the car type selection to 0 before the series is
							// stored, so an old car type is not highlighted under another series.
							if (mBrandSelectedModel.getSerialsId() != mSerialsAdapter
									.getItem(position).getInt("car_serials_id")) {
								// 重新设置cartypeid为0
								setCarTypeSelectedId(0);
								setSeialsSelectedId(mSerialsAdapter
										.getItem(position).getInt(
												"car_serials_id"));
							}
							// Swaps the series panel for the car type panel and shows the second
							// chip with the series name.
							mCarSerialsLinearLayout.setVisibility(View.GONE);
							mCarTypeLinearLayout.setVisibility(View.VISIBLE);
							mSecondRelativeLayout.setVisibility(View.VISIBLE);
							SeriesItem seriesItem = mSerialsAdapter
									.getItem(position);
							mSecondTextView
									.setText(seriesItem
											.getString("car_serials_name"));
							// The row id is what initCarTypeData sends as the series to load.
							mSerialsId = (int) id;
							if (mBrandSelectedModel.getSerialsId() != mSerialsId) {
								setCarTypeSelectedId(-1);
								setSeialsSelectedId(mSerialsId);
							}
							initCarTypeData();
							break;
						case CAR_SERIALS_AND_REWARD_CHANGE_CAR:
							// Started with the Context and not for a result, so this Activity
							// stays open underneath.
							Intent changeCarIntent = new Intent(mContext,
									ChangeCarActivity.class);
							changeCarIntent.putExtra(BRAND_SELECTED_MODEL,
									mBrandModelResult);
							mContext.startActivity(changeCarIntent);
							break;
						}
					}
				}
			}
		});

		// Car type rows are read through getItemAtPosition, which applies any header offset
		// itself, so no position - 1 is needed here.
		mCarTypeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (mIsUnlimit) {
					// In unlimited mode, position 0 returns an empty RESULT_OK intent, meaning no
					// car type restriction.
					if (position == 0) {
						Intent carSerialsResultIntent = new Intent();
						mActivity.setResult(Activity.RESULT_OK,
								carSerialsResultIntent);
						mActivity.finish();
					}
					else {
						if (mCarTypeSelectedCursorAdapterTest != null
								&& mCarTypeListView.getItemAtPosition(position) != null) {
							// The returned model adds car type id (row id), "car_type_name" and
							// "car_refer_price" to the brand and series fields gathered earlier.
							CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
									.getItemAtPosition(position);
							Intent resultIntent = new Intent();
							mBrandModelResult.setCarTypeId((int) id);
							mBrandModelResult.setCarTypeName(carTypeItem
									.getString("car_type_name"));
							mBrandModelResult.setCarReferPrice(carTypeItem
									.getString("car_refer_price"));
							resultIntent.putExtra(BRAND_SELECTED_MODEL,
									mBrandModelResult);
							mActivity.setResult(Activity.RESULT_OK,
									resultIntent);
							mActivity.finish();
						}
					}
				} else {
					if (mCarTypeSelectedCursorAdapterTest != null
							&& mCarTypeListView.getItemAtPosition(position) != null) {
						CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
								.getItemAtPosition(position);
						Intent resultIntent = new Intent();
						mBrandModelResult.setCarTypeId((int) id);
						mBrandModelResult.setCarTypeName(carTypeItem
								.getString("car_type_name"));
						mBrandModelResult.setCarReferPrice(carTypeItem
								.getString("car_refer_price"));
						resultIntent.putExtra(BRAND_SELECTED_MODEL,
								mBrandModelResult);
						mActivity.setResult(Activity.RESULT_OK, resultIntent);
						mActivity.finish();
					}
				}
			}
		});

		// Tapping the brand chip goes back to the brand list: both chips and panels are hidden and
		// any loading overlay is dropped.
		mFirstRelativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mFirstRelativeLayout.setVisibility(View.GONE);
				mSecondRelativeLayout.setVisibility(View.GONE);
				mBrandListView.setVisibility(View.VISIBLE);
				mIndexBar.setVisibility(View.VISIBLE);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				mCarSerialsLinearLayout.setVisibility(View.GONE);
				//取消数据加载时候的弹层
				loadingGone();
				//关闭游标
				if (mSerialsCursor != null && !mSerialsCursor.isClosed()) {
					mSerialsCursor.close();
					mCarSerialsListView.setAdapter(null);
				}
				if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
					mCarTypeCursor.close();
					mCarTypeListView.setAdapter(null);
				}
			}
		});
		// The close icon does exactly the same as tapping the brand chip.
		mFirstCloseImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFirstRelativeLayout.setVisibility(View.GONE);
				mSecondRelativeLayout.setVisibility(View.GONE);
				mBrandListView.setVisibility(View.VISIBLE);
				mIndexBar.setVisibility(View.VISIBLE);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				mCarSerialsLinearLayout.setVisibility(View.GONE);
				// 取消数据加载时候的弹层
				loadingGone();
				// 关闭游标
				if (mSerialsCursor != null && !mSerialsCursor.isClosed()) {
					mSerialsCursor.close();
					mCarSerialsListView.setAdapter(null);
				}
				if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
					mCarTypeCursor.close();
					mCarTypeListView.setAdapter(null);
				}
			}
		});
		// 返回车系列表
		mSecondRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the series chip goes back to the series list; only the car type cursor
				// is closed, so the series list stays usable.
				loadingGone();
				mSecondRelativeLayout.setVisibility(View.GONE);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
				if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
					mCarTypeCursor.close();
					mCarTypeListView.setAdapter(null);
				}
			}
		});
		// The close icon does exactly the same as tapping the series chip.
		mSecondCloseImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingGone();
				mSecondRelativeLayout.setVisibility(View.GONE);
				mCarTypeLinearLayout.setVisibility(View.GONE);
				mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
				if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
					mCarTypeCursor.close();
					mCarTypeListView.setAdapter(null);
				}
			}
		});
	}

	/**
	 * 加载失败时重新加载品牌数据
	 */
	public void onAgainRefreshByLoadingFail() {
		// Only retries when the last brand load failed; series and car type failures are retried
		// through the loading text instead.
		if (!isLoadingSuccess) {
			initBrandDataFromNet(mCountry);
		}

	}

	/*
	 * 加载视图
	 */
	private ProgressBar loadingProgressBar;
	private LinearLayout loadingLayout;
	private TextView loadingTextView;

	/**
	 * Called once from initUi; it wires the shared loading overlay that all three levels use.
	 */
	private void initLoading(View view, int flg) {
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		loadingProgressBar = (ProgressBar) view.findViewById(R.id.loading_pb);
		loadingTextView = (TextView) view.findViewById(R.id.loading_tv);
		loadingVisible();
		loadingTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 正在加载时候不执行操作
				if (loadingProgressBar.getVisibility() == View.GONE) {
					if (mLoadingFlag == BRAND_LOADING_FLAG) {
						initBrandDataFromNet(mCountry);
					} else if (mLoadingFlag == SERIALS_LOADING_FLAG) {
						initCarSerialsData();
					} else {
						// Any flag other than 1 or 2 means the car type level.
						initCarTypeData();

					}
				}
			}
		});
	}

	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Turns the overlay into a retry button: the spinner is hidden and the text switches to the
	 * refresh message with a selector colour.
	 */
	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);
		loadingTextView.setText(R.string.refresh_loading);
		loadingTextView.setBackgroundColor(mContext.getResources().getColor(
				R.color.gray_bg_item_dark));
		XmlPullParser xrp = mContext.getResources().getXml(
				R.drawable.orange_btn_txt_selector);
		ColorStateList csl;
		// If the selector XML cannot be parsed, the exception is swallowed and the text keeps the
		// grey set by loadingVisible.
		try {
			csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
			loadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	/**
	 * Resets the overlay to its in-progress look; it undoes every change made by loadingFail.
	 */
	private void loadingVisible() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.VISIBLE);
		loadingTextView.setText(R.string.progress_loading);
		loadingTextView.setBackgroundColor(Color.TRANSPARENT);
		loadingTextView.setTextColor(ColorStateList.valueOf(mContext
				.getResources().getColor(R.color.grey)));
	}

	public View getView() {
		// Each call scrolls the brand list back to the preselected brand, but only once the brand
		// adapter exists.
		if (mBrandListView != null && mSelectedCursorAdapter != null
				&& mBrandSelectedModel != null) {
			mBrandListView.setSelection(mSelectedCursorAdapter
					.getPosFromBrandId(mBrandSelectedModel.getBrandId()));
		}
		return mBrandSelectedView;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 1 is handled; the returned car type is merged into mBrandModelResult
		// and passed straight back to this Activity's own caller.
		case CAR_TYPE_REQUET_CODE:
			if (resultCode == Activity.RESULT_OK) {
				int carTypeId = data.getIntExtra("car_type_id", -1);
				String carTypeName = data.getStringExtra("car_type_name");
				String carReferPrice = data.getStringExtra("car_refer_price");
				// 将切换的车型结果直接返回
				mBrandModelResult.setCarTypeId(carTypeId);
				mBrandModelResult.setCarTypeName(carTypeName);
				mBrandModelResult.setCarReferPrice(carReferPrice);
				Intent resultIntent = new Intent();
				resultIntent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
				mActivity.setResult(Activity.RESULT_OK, resultIntent);
				mActivity.finish();
			}
			break;
		}
	}

	public void onDestory() {
		// Removes the floating letter from the window and clears the field, so a second call skips
		// removeView.
		if (mWindowManager != null && mDialogText != null) {
			mWindowManager.removeView(mDialogText);
			mDialogText = null;
		}
		// Each cursor is closed only if still open, since the chips may have closed the series and
		// car type cursors already.
		if (mBrandCursor != null && !mBrandCursor.isClosed()) {
			mBrandCursor.close();
		}
		if (mSerialsCursor != null && !mSerialsCursor.isClosed()) {
			mSerialsCursor.close();
		}
		if(mCarTypeCursor != null && !mCarTypeCursor.isClosed()){
			mCarTypeCursor.close();
		}
	}

	/**
	 * 品牌数据加载
	 */
	public void initBrandDataFromNet(String country) {
		// Stores the country so retries from the loading text and onAgainRefreshByLoadingFail
		// reuse it.
		this.mCountry = country;
		loadingVisible();
		// Set before the request so a failed load is retried at the brand level.
		mLoadingFlag = BRAND_LOADING_FLAG;
		mBrandSelectedControl.getMainBrandListByCountry(
				new OnGetDataListener<Cursor>() {

					@Override
					public void onGetDataSuccessEnd(Cursor cursor) {
						// A null or empty cursor counts as a failure, so the retry overlay is
						// shown instead of an empty brand list.
						if (cursor != null && cursor.getCount() > 0) {
							mBrandCursor = cursor;
							isLoadingSuccess = true;
							// The adapter gets the preselected brand id so it can highlight that
							// row; it also serves as the list's scroll listener for the pinned
							// headers.
							mSelectedCursorAdapter = new BrandSelectedCursorAdapter(
									mContext, cursor, false, mIsUnlimit,
									mBrandSelectedModel.getBrandId());
							mBrandListView
									.setOnScrollListener(mSelectedCursorAdapter);
							mBrandListView.setAdapter(mSelectedCursorAdapter);
							// The section header is inflated with the list as parent only for its
							// layout params; false keeps it from being attached.
							mBrandListView.setPinnedHeaderView(
									mActivity.getLayoutInflater().inflate(
											R.layout.brand_selected_adapter_section_title,
											mBrandListView, false));
							// 加载界面判断
							loadingGone();
							// 设置默认选中
							mBrandListView
									.setSelection(mSelectedCursorAdapter
											.getPosFromBrandId(mBrandSelectedModel
													.getBrandId()));
							// 外部传值，初始化设置界面，需要对选中值进行读取
							if (mBrandSelectedModel.getBrandId() > 0) {
								// A preselected brand skips the brand list: mBrandId must be set
								// first, because initCarSerialsData returns at once while it is
								// not above 0.
								mBrandId = mBrandSelectedModel.getBrandId();
								//回显数据
								mBrandModelResult.setBrandId(mBrandId);
								mBrandModelResult.setBrandName(mBrandSelectedModel.getBrandName());
								mBrandModelResult.setBrandPic(mBrandSelectedModel.getBrandPic());
								mBrandListView.setVisibility(View.GONE);
								mCarTypeLinearLayout.setVisibility(View.GONE);
								mFirstRelativeLayout.setVisibility(View.VISIBLE);
								mFirstTextView.setText(mBrandSelectedModel
										.getBrandName());

								CyderixApplication
										.getInstance()
										.getBitmapManager()
										.display(mFirstImageView,
												mBrandSelectedModel
														.getBrandPic());
								mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
								
								//加载车系，车型数据车系加载时候会 调用车型
								initCarSerialsData();
							}
						} else {
							isLoadingSuccess = false;
							loadingFail();
						}
					}

					@Override
					public void onGetDataFailEnd(Exception exception,
							Cursor cursr) {
						isLoadingSuccess = false;
						loadingFail();
					}
				}, country);
	}

	/**
	 * 车系数据加载
	 */
	public void initCarSerialsData() {
		// Does nothing for brand ids of 0 or below, which covers the -1 "nothing chosen" value.
		if (mBrandId > 0) {
			mIndexBar.setVisibility(View.GONE);
			mBrandListView.setVisibility(View.GONE);
			mLoadingFlag = SERIALS_LOADING_FLAG;
			mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
			loadingVisible();
			// State 2 loads series through getSerialsListForNewCar; every other state uses
			// getSerialsList. Only the second path restores a preselected series.
			if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_CHANGE_NEW_CAR) {
				mBrandSelectedControl.getSerialsListForNewCar(
						new OnGetDataListener<Cursor>() {

							@Override
							public void onGetDataSuccessEnd(Cursor cursor) {
								// The overlay is hidden first; a null cursor makes it visible
								// again in its failure state.
								loadingGone();
								mSerialsCursor = cursor;
								if (cursor == null) {
									loadingLayout.setVisibility(View.VISIBLE);
									loadingFail();
								} else {
									mSerialsAdapter = new BrandSelectedLeftFloatCursorAdapter(
											mContext, cursor, true, mRequestID,
											mIsState,
											mBrandSelectedModel.getSerialsId());
									// 不限
									if (mIsUnlimit && cursor.getCount() > 0) {
										// The header is only added when the list has none, so
										// repeated series loads do not stack "unlimited" rows.
										if (mCarSerialsListView
												.getHeaderViewsCount() <= 0) {
											RelativeLayout view = (RelativeLayout) LayoutInflater
													.from(mActivity)
													.inflate(
															R.layout.brand_seleted_left_float_adapter_item,
															null);
											TextView textViewHeader = (TextView) view
													.findViewById(R.id.serials_brand_name);
											textViewHeader
													.setText(mActivity
															.getString(R.string.unlimited_brand));
											TextView textViewName = (TextView) view
													.findViewById(R.id.serials_selected_name);
											textViewName
													.setText(mActivity
															.getString(R.string.unlimited_brand));
											// 非第一次添加删除
											if (mCarSerialsListView
													.getAdapter() != null) {
												mCarSerialsListView
														.setAdapter(null);
											}
											mCarSerialsListView
													.addHeaderView(view);
										}
									}
									// Detaching the old adapter first makes the list rebind fully
									// to the new series cursor.
									if (mCarSerialsListView.getAdapter() != null) {
										mCarSerialsListView.setAdapter(null);
									}
									mCarSerialsListView.setAdapter(mSerialsAdapter);
								}
							}

							@Override
							public void onGetDataFailEnd(Exception exception,
									Cursor cursor) {
								loadingFail();

							}
						}, mBrandId, mIsState);
			} else {
				mBrandSelectedControl.getSerialsList(
						new OnGetDataListener<Cursor>() {

							@Override
							public void onGetDataSuccessEnd(Cursor t) {
								loadingGone();
								mSerialsCursor = t;
								if (t == null) {
									loadingLayout.setVisibility(View.VISIBLE);
									loadingFail();
								} else {
									mSerialsAdapter = new BrandSelectedLeftFloatCursorAdapter(
											mContext, t, true, mRequestID,
											mIsState,
											mBrandSelectedModel.getSerialsId());
									if (mIsUnlimit && t.getCount() > 0) {
										if (mCarSerialsListView
												.getHeaderViewsCount() <= 0) {
											RelativeLayout view = (RelativeLayout) LayoutInflater
													.from(mActivity)
													.inflate(
															R.layout.brand_seleted_left_float_adapter_item,
															null);
											// This branch keeps a reference to the header text, so
											// setSeialsSelectedId can recolour it later; the
											// new-car branch does not.
											mSerialsHeadTextViewName = (TextView) view
													.findViewById(R.id.serials_selected_name);
											mSerialsHeadTextViewName
													.setText(mActivity
															.getString(R.string.unlimited_serials));
											// 防止多次添加
											if (mCarSerialsListView
													.getAdapter() != null) {
												mCarSerialsListView
														.setAdapter(null);
											}
											mCarSerialsListView
													.addHeaderView(view);
										}
									}
									mCarSerialsListView.setAdapter(mSerialsAdapter);
									// Scrolls to the preselected series; the adapter converts the
									// series id to a list position.
									mCarSerialsListView
											.setSelection(mSerialsAdapter
													.getPosFromSerialsId(mBrandSelectedModel
															.getSerialsId()));
									// 外部传值
									if (mBrandSelectedModel.getSerialsId() > 0
											&& mIsCarTypeFlag) {
										mSerialsId = mBrandSelectedModel
												.getSerialsId();
										mBrandModelResult
												.setSerialsId(mSerialsId);
										mBrandModelResult
												.setSerialsNmae(mBrandSelectedModel
														.getSerialsNmae());
										mBrandModelResult
												.setSerialsPicUrl(mBrandSelectedModel
														.getSerialsPicUrl());
										mBrandListView.setVisibility(View.GONE);
										mCarSerialsLinearLayout
												.setVisibility(View.GONE);
										mCarTypeLinearLayout
												.setVisibility(View.VISIBLE);
										mSecondRelativeLayout
												.setVisibility(View.VISIBLE);
										mSecondTextView
												.setText(mBrandSelectedModel
														.getSerialsNmae());
										CyderixApplication
												.getInstance()
												.getBitmapManager()
												.display(
														mSecondImageView,
														mBrandSelectedModel
																.getSerialsPicUrl());
										initCarTypeData();
									}
								}
							}

							@Override
							public void onGetDataFailEnd(Exception exception,
									Cursor t) {
								loadingFail();

							}
						}, mBrandId, mIsState);
			}
		}
	}

	/**
	 * 车型数据加载
	 */
	public void initCarTypeData() {
		// Unlike initCarSerialsData there is no id check: mSerialsId is sent as it is.
		mLoadingFlag = CAR_TYPE_LOADING_FLAG;
		loadingVisible();
		mCarTypeSelectedControl.getCarTypeList(
				new OnGetDataListener<Cursor>() {

					@Override
					public void onGetDataSuccessEnd(Cursor cursor) {

						// Only a null cursor counts as failure; an empty one is shown and the
						// list's empty view explains it.
						if (cursor != null) {
							mCarTypeCursor = cursor;
							loadingGone();
							// The adapter is created once with the preselected car type id; later
							// loads only swap its cursor, so that initial id is not passed again.
							if(mCarTypeSelectedCursorAdapterTest==null){
								mCarTypeSelectedCursorAdapterTest = new CarTypeSelectedCursorAdapterTest(
										mContext, mCarTypeCursor, false, mIsUnlimit,
										mBrandSelectedModel.getCarTypeId());	
							}else{
								mCarTypeSelectedCursorAdapterTest.changeCursor(cursor);								
							}
							// The adapter is set again each time because the chips detach it from
							// the list when they close the car type cursor.
							mCarTypeListView.setAdapter(mCarTypeSelectedCursorAdapterTest);
						} else {
							loadingFail();
						}
					}

					@Override
					public void onGetDataFailEnd(Exception exception,
							Cursor cursor) {
						loadingFail();
					}
				}, mSerialsId, mIsState);

	}
}
