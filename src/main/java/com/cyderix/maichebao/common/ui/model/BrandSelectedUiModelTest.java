/*
 * Builds a three-level car picker (brand, then series, then car type) inside one inflated layout
 * and returns the choice either as the hosting Activity's result or through a BrandChangeListener
 * callback. Each constructor runs initUi, initIntentData, initData and setListener in that order.
 * initData starts the asynchronous brand load, whose success can chain into the series load, whose
 * success can chain into the car type load. Each level arrives as a Cursor from
 * BrandSelectedControl or CarTypeSelectedControl. mBrandSelectedModel holds the earlier selection
 * used for highlighting and for jumping straight to a deeper level, while mBrandModelResult
 * accumulates what is returned. mLoadingFlag records which level the retry control reloads.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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

/**
 * 品牌、车系、车型选择器（测试用）
 */
public class BrandSelectedUiModelTest {
    /**
     * 选择品牌返回ID
     */
    public static final String SELECTED_BRAND_ID = "selected_brand_id";
    /**
     * 选择车多车型返回车型ID
     */
    public static final String SELECTED_CAR_TYPE_ID = "selected_cartype_id";
    /**
     * 选择车系返回车系ID
     */
    public static final String SELECTED_SERIALS_ID = "selected_serials_id";
    /**
     * 选择品牌返回车系
     */
    public static final String SELECTED_BRAND_MODEL_SELECTED = "selected_brand_model_selected";
    /**
     * 选择品牌返回车系结果
     */
    public static final String BRAND_SELECTED_MODEL = "brand_selected_model";
    /**
     * 从上个页面传入的请求ID，决定选中车系后的行为
     */
    public static final String REQEUST_ID = "request_id";
    /**
     * 品牌车系车型页面的状态标识（全部、在售等）
     */
    public static final String SERIALS_OR_TYPE_IS_STATE = "is_state";
    /**
     * 是否支持不限选项，默认不支持
     */
    public static final String UNLIMITED = "unlimited";
    /**
     * 如果支持不限的跳转， 返回车系
     */
    public static final int CAR_SERIALS_AND_CAR_BRAND_ID_FLAG = 0x01;
    /**
     * 如果支持不限的跳转， 返回车型
     */
    public static final int CAR_TYPE_ID_FLAG = 0x02;
    /**
     * 默认根据requst id 的值，从车系进入页面跳入置换信息
     */
    public static final int CAR_SERIALS_AND_REWARD_CHANGE_CAR = 0x03;
    /**
     * 获取车型页面的requestcode
     */
    public static final int CAR_TYPE_REQUET_CODE = 0x01;
    /**
     * 全部
     */
    public static final int SERIALS_OR_TYPE_IS_STATE_ALL = 0x00;
    /**
     * 在售
     */
    public static final int SERIALS_OR_TYPE_IS_STATE_ONSELL = 0x01;

    /**
     * 在售车型，置换新车
     */
    public static final int SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_CHANGE_NEW_CAR = 0x02;

    /**
     * 汽车筛选页面-选择汽车
     */
    public static final int SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN = 0x03;

    /**
     * 品牌车系车型支持不限
     */
    public static final boolean UNLIMITED_TRUE = true;
    /**
     * 品牌车系车型不支持不限
     */
    public static final boolean UNLIMITED_FALSE = false;

    /**
     * 填充View
     */
    private View mBrandSelectedView;
    /**
     * Context
     */
    private Context mContext;
    /**
     * activity
     */
    private Activity mActivity;
    /**
     * mBrandSelectedControl serves the brand list and both series-list variants, while
     * mCarTypeSelectedControl serves the car type list. Both are created in every constructor
     * before initUi, and each delivers its result as a Cursor to an OnGetDataListener.
     */
    private BrandSelectedControl mBrandSelectedControl;
    private CarTypeSelectedControl mCarTypeSelectedControl;

    /**
     * 品牌、车系、车型范围
     */
    private BrandSelectedModel mBrandSelectedModel;

    /**
     * Marks which level is loading; each init*Data method sets mLoadingFlag before its request,
     * and the retry click in initLoading dispatches on it, treating any value other than the first
     * two as the car type level.
     */
    static private final int BRAND_LOADING_FLAG = 0x01;
    static private final int SERIALS_LOADING_FLAG = 0x02;
    static private final int CAR_TYPE_LOADING_FLAG = 0x03;
    private int mLoadingFlag = BRAND_LOADING_FLAG;
    /**
     * When true and the earlier selection has a series id above 0, a successful series load skips
     * the series list and opens the car type list at once; only the eight-argument constructor can
     * set it to false.
     */
    private boolean mIsCarTypeFlag = true;


    /**
     * 封装好的品牌、车系、车型选择返回结果，最终返回给调用方的数据
     */
    private BrandSelectedModel mBrandModelResult = new BrandSelectedModel();

    /**
     * 品牌游标
     */
    private Cursor mBrandCursor;
    /**
     * 品牌结果ID
     */
    private int mBrandId;

    /**
     * 属性值，用来表明品牌车系的显示状态
     */
    private int mIsState = SERIALS_OR_TYPE_IS_STATE_ALL;
    /**
     * Set only by the eight-argument constructor; when non-null, several clicks report through
     * onBrandChange instead of finishing: code 1 for a brand, 2 for a series, 3 for the unlimited
     * brand row and 4 for the unlimited series row.
     */
    private BrandChangeListener mBrandChangeListener;
    /**
     * 加载状态视图
     */
    private LinearLayout loadingLayout;
    private ProgressBar loadingProgressBar;
    private TextView loadingTextView;
    /**
     * Changed only by the brand load: false after a failed or empty brand result, true after a
     * non-empty one; series and car type failures leave it untouched, so
     * onAgainRefreshByLoadingFail retries brands only.
     */
    private boolean isLoadingSuccess = true;
    /**
     * 是否显示不限选项
     */
    private boolean mIsUnlimit = UNLIMITED_FALSE;
    /**
     * action bar title
     */
    private TextView mActionBarTitle;
    /**
     * title 的父亲view
     */
    private RelativeLayout mActionRelativeLayout;
    /**
     * 品牌列表
     */
    private PinnedHeaderListView mBrandListView;
    /**
     * Replaced by a new adapter on every successful brand load and null before the first one,
     * which is why the brand click handler and getView check it before use.
     */
    private BrandSelectedCursorAdapter mSelectedCursorAdapter;
    /**
     * 展示隐藏的sideBar 中间的那个
     */
    private TextView mDialogText;
    /**
     * Hosts mDialogText as a separate overlay window from initData onward; onDestory removes the
     * view again, since the window manager holds it until removeView is called.
     */
    private WindowManager mWindowManager;
    /**
     * 顶部已选品牌、车系的分段栏
     */
    private ImageView mFirstCloseImageView;
    private RelativeLayout mFirstRelativeLayout;
    private ImageView mFirstImageView;
    private TextView mFirstTextView;
    private ImageView mSecondCloseImageView;
    private RelativeLayout mSecondRelativeLayout;
    private ImageView mSecondImageView;
    private TextView mSecondTextView;
    /**
     * 品牌列表头部不限项的名字
     */
    private TextView mBrandHeadTextViewName;
    /**
     * 车系、车型 listview
     */
    private ListView mCarSerialsListView, mCarTypeListView;
    /**
     * 品牌字母索引栏
     */
    private SideBar mIndexBar;
    /**
     * Created on the first successful car type load and afterwards reused by handing it the new
     * cursor through changeCursor, so the highlight id given at construction is only the first
     * load's value.
     */
    private CarTypeSelectedCursorAdapterTest mCarTypeSelectedCursorAdapterTest;
    /**
     * 车型容器
     */
    private LinearLayout mCarTypeLinearLayout;
    /**
     * 车系车型容器
     */
    private LinearLayout mCarSerialsLinearLayout;
    /**
     * 车系、车型游标
     */
    private Cursor mSerialsCursor, mCarTypeCursor;
    /**
     * Query key for initCarTypeData; set from the tapped series row's id, or from the earlier
     * selection when a series load jumps straight to the car type list.
     */
    private int mSerialsId;
    /**
     * 车系列表适配器
     */
    private BrandSelectedLeftFloatCursorAdapter mSerialsAdapter;
    /**
     * 车系头部名字，用于置换车辆选择车系不限 字体颜色的修改
     */
    private TextView mSerialsHeadTextViewName;

    /**
     * 左上角返回按钮
     */
    private Button mLeftImageButton;
    /**
     * 默认的请求ID
     */
    private int mRequestID;

    public int getmBrandId() {
        return mBrandId;
    }

    /**
     * Records the brand in the earlier-selection model and pushes its id into the brand adapter so
     * the highlighted row follows it. A nonzero id turns the unlimited header back to black_light;
     * the unlimited click passes 0, so the orange it has just applied stays.
     */
    public void setBrandSelectedId(int selectedBrandId, String brandName) {
        mBrandSelectedModel.setBrandId(selectedBrandId);
        mBrandSelectedModel.setBrandName(brandName);
        if (mSelectedCursorAdapter != null) {
            mSelectedCursorAdapter.setmSelectedBrandId(mBrandSelectedModel
                    .getBrandId());
            mSelectedCursorAdapter.notifyDataSetChanged();
        }
        if (mBrandSelectedModel.getBrandId() != 0
                && mBrandHeadTextViewName != null) {
            mBrandHeadTextViewName.setTextColor(mContext.getResources()
                    .getColor(R.color.black_light));
        }
    }

    /**
     * Mirrors setBrandSelectedId for the series level: updates the model, refreshes the series
     * adapter's highlight and, for a nonzero id, resets the unlimited series header colour; brand
     * clicks call it with -1 to clear the series when the brand changes.
     */
    public void setSeialsSelectedId(int selectedSerialsId, String seialsName) {
        mBrandSelectedModel.setSerialsId(selectedSerialsId);
        mBrandSelectedModel.setSerialsNmae(seialsName);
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
     * The model always takes the id, but the car type adapter is told only when the id is above 0;
     * the resets with 0 or -1 from the series click therefore change the model alone.
     */
    public void setCarTypeSelectedId(int selectedCarTypeId) {
        mBrandSelectedModel.setCarTypeId(selectedCarTypeId);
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
     */
    public BrandSelectedUiModelTest(Context context, Activity activity) {
        // Context is used for resources and layout inflation, the activity for its intent, result
        // and finish; the root view must exist before initUi looks up its children.
        mContext = context;
        mActivity = activity;
        mBrandSelectedView = LayoutInflater.from(context).inflate(
                R.layout.brand_selected_main, null);

        mBrandSelectedControl = new BrandSelectedControl(context, activity);
        mCarTypeSelectedControl = new CarTypeSelectedControl(context, activity);
        // The earlier selection comes from the intent's SELECTED_BRAND_MODEL_SELECTED extra;
        // without it a model built from three -1 values is used, so every id check below sees no
        // earlier brand or series.
        mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent()
                .getSerializableExtra(SELECTED_BRAND_MODEL_SELECTED);
        if (mBrandSelectedModel == null) {
            mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
        }
        // Order matters: initUi fills the view fields that the later steps use, and initIntentData
        // sets mIsState, mIsUnlimit and mRequestID before initData reads them to build the title
        // and the unlimited header.
        initUi();
        initIntentData();
        initData();
        setListener();
    }

    /**
     * 用标识车辆置换模块和 筛选模块的
     *
     * @param context
     * @param activity
     * @param isState  车辆置换标识在售新车 ，筛选标识是在售的
     */
    public BrandSelectedUiModelTest(Context context, Activity activity,
                                    int isState) {
        mContext = context;
        mActivity = activity;
        mBrandSelectedView = LayoutInflater.from(context).inflate(
                R.layout.brand_selected_main, null);
        mBrandSelectedControl = new BrandSelectedControl(context, activity);

        mCarTypeSelectedControl = new CarTypeSelectedControl(context, activity);
        mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent()
                .getSerializableExtra(SELECTED_BRAND_MODEL_SELECTED);

        if (mBrandSelectedModel == null) {
            mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
        }
        initUi();
        initIntentData();
        // The argument is applied after initIntentData so it overrides the intent extra, but only
        // when positive; passing 0 (SERIALS_OR_TYPE_IS_STATE_ALL) keeps whatever the intent
        // supplied.
        if (isState > 0) {
            mIsState = isState;
        }
        initData();
        setListener();
    }

    /**
     * 汽车筛选 车辆置换 品牌，车系， 车型 分别用此函数来标识
     *
     * @param context
     * @param activity
     * @param isState  汽车筛选，车辆置换标识
     * @param resuestID 请求ID
     * @param isUnlimit 是否应该加入不限
     * @param brandSelectedModel 品牌，车系，车型封装
     * @param mBrandChangeListener 品牌，车系，车型，选好后的回调监听器
     * @param isCarTypeFlag  已选车系时是否直接进入车型列表
     */
    public BrandSelectedUiModelTest(Context context, Activity activity,
                                    int isState, int resuestID, boolean isUnlimit,
                                    BrandSelectedModel brandSelectedModel,
                                    BrandChangeListener mBrandChangeListener, boolean isCarTypeFlag) {
        // The flag is stored first, although it is only read later in the series load callback.
        mIsCarTypeFlag = isCarTypeFlag;
        mContext = context;
        mActivity = activity;
        this.mBrandChangeListener = mBrandChangeListener;
        mBrandSelectedView = LayoutInflater.from(context).inflate(
                R.layout.brand_selected_main, null);
        mBrandSelectedControl = new BrandSelectedControl(context, activity);
        mCarTypeSelectedControl = new CarTypeSelectedControl(context, activity);

        // No earlier statement assigns mBrandSelectedModel in this constructor and the intent
        // extra is not read here, so a fresh model is always created and then filled field by
        // field from the argument; a null argument leaves all three ids at -1.
        if (mBrandSelectedModel == null) {
            mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
        }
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
        initUi();
        initIntentData();
        if (isState > 0) {
            mIsState = isState;
        }
        // Only a positive request id replaces the value from initIntentData; for example, passing
        // 0 with no REQEUST_ID extra leaves CAR_SERIALS_AND_REWARD_CHANGE_CAR in place.
        if (resuestID > 0) {
            mRequestID = resuestID;
        }
        // Unlike the state and request id, the unlimited flag is overwritten unconditionally, so
        // the argument always wins over the UNLIMITED intent extra.
        mIsUnlimit = isUnlimit;
        initData();

        setListener();
    }

    /**
     * Looks up every child view once from the inflated root, creates empty-state views for the
     * series and car type lists and the floating index letter, and ends with initLoading, which
     * leaves the loading layout visible until the brand load answers.
     */
    private void initUi() {
        /**
         * 车型容器
         */
        mCarTypeLinearLayout = (LinearLayout) mBrandSelectedView
                .findViewById(R.id.brand_car_cartype_linearlayout);
        /**
         * 车系车型容器
         */
        mCarSerialsLinearLayout = (LinearLayout) mBrandSelectedView
                .findViewById(R.id.brand_car_serials_linearlayout);
        /**
         * segmented 控制
         */
        mFirstCloseImageView = (ImageView) mBrandSelectedView
                .findViewById(R.id.brand_first_level_close);
        mFirstRelativeLayout = (RelativeLayout) mBrandSelectedView
                .findViewById(R.id.brand_first_level_layout);
        /**
         * 汽车品牌和车系
         */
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
        /**
         * 车系车型
         */
        mCarTypeListView = (ListView) mBrandSelectedView
                .findViewById(R.id.brand_car_tye_listview);
        mCarSerialsListView = (ListView) mBrandSelectedView
                .findViewById(R.id.brand_car_serials_listview);

        /**
         * 列表为空时显示的view
         */
        TextView noSerialsTextView = Util.getEmptyView(mContext, mCarSerialsListView, R.string.no_serials_msg);
        // Util.getEmptyView builds the placeholder from a string resource; the list view then
        // shows it whenever its adapter has no rows.
        mCarSerialsListView.setEmptyView(noSerialsTextView);

        TextView noCarTypeTextView = Util.getEmptyView(mContext, mCarTypeListView, R.string.no_car_type_msg);
        mCarTypeListView.setEmptyView(noCarTypeTextView);
        /**
         * 品牌
         */
        mBrandListView = (PinnedHeaderListView) mBrandSelectedView
                .findViewById(R.id.brand_selected_list);
        /**
         * 字母表
         */
        mDialogText = (TextView) LayoutInflater.from(mContext).inflate(
                R.layout.list_position, null);
        // The index letter starts hidden; initData hands it to the SideBar and adds it to its own
        // overlay window.
        mDialogText.setVisibility(View.INVISIBLE);
        /**
         * title
         */
        mActionRelativeLayout = (RelativeLayout) mBrandSelectedView
                .findViewById(R.id.cell2);
        mActionBarTitle = (TextView) mBrandSelectedView
                .findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) mBrandSelectedView
                .findViewById(R.id.action_bar_left_btn_01);
        mIndexBar = (SideBar) mBrandSelectedView.findViewById(R.id.sideBar);
        // Wires the retry control and shows the spinner before any request has been sent.
        initLoading(mBrandSelectedView, 0);
    }

    private void initIntentData() {
        // Worked case: with no REQEUST_ID extra getIntExtra returns -1, the check below turns it
        // into CAR_SERIALS_AND_REWARD_CHANGE_CAR (3), and in non-unlimited mode a series click
        // then opens ChangeCarActivity.
        mRequestID = mActivity.getIntent().getIntExtra(REQEUST_ID, -1);
        mIsUnlimit = mActivity.getIntent().getBooleanExtra(UNLIMITED, false);

        /**
         * 未传入requestId 时使用默认值
         */
        if (mRequestID < 0) {
            mRequestID = CAR_SERIALS_AND_REWARD_CHANGE_CAR;
        }

        // Every constructor calls this before applying its own state argument, so mIsState is
        // still the initial SERIALS_OR_TYPE_IS_STATE_ALL here and the intent extra is always read;
        // a missing extra yields -1, which the next check turns back into 0.
        if (mIsState == SERIALS_OR_TYPE_IS_STATE_ALL) {
            mIsState = mActivity.getIntent().getIntExtra(
                    SERIALS_OR_TYPE_IS_STATE, -1);
        }
        if (mIsState < 0) {
            mIsState = SERIALS_OR_TYPE_IS_STATE_ALL;
        }
    }


    private void initData() {

        // The back button's text is the intent's "up" extra; without it getStringExtra returns
        // null and the button shows no text.
        String up = mActivity.getIntent().getStringExtra("up");
        mActionBarTitle.setText("车型");
        mLeftImageButton.setText(up);

        // State 1 replaces the title, states 2 and 3 hide the whole action bar row, and state 0
        // keeps the literal title set above.
        if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL) {
            mActionBarTitle.setText(R.string.change_car_newcar);
        } else if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_CHANGE_NEW_CAR || mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
            mActionRelativeLayout.setVisibility(View.GONE);
        }
        mActionBarTitle.setVisibility(View.VISIBLE);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mActivity.finish();
            }
        });
        mIndexBar.setListView(mBrandListView);
        mIndexBar.setTextView(mDialogText);
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Wrap-content, non-focusable and non-touchable flags let the letter float above the
        // activity without taking touches or focus from the lists underneath; TRANSLUCENT allows a
        // see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        /**
         * 走的品牌、车系、车型不限的
         */
        if (mIsUnlimit) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(mActivity)
                    .inflate(R.layout.brand_seleted_adapter_item, null);
            ((TextView) view.findViewById(R.id.city_selected_header))
                    .setText("#");
            ((ImageView) view.findViewById(R.id.brand_seleted_image))
                    .setImageResource(R.drawable.unlimit_brand);
            mBrandHeadTextViewName = (TextView) view.findViewById(R.id.city_selected_name);
            mBrandHeadTextViewName.setText(mActivity.getString(R.string.unlimited_brand));
            mBrandListView.addHeaderView(view);
        }
        // 品牌
        initBrandDataFromNet();
    }

    private void setListener() {

        // Position includes header rows and id is the row id the list reports for the tapped item;
        // the brand id is taken from that id cast to int, while name and picture come from the
        // adapter row.
        mBrandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (mIsUnlimit) {
                    if (position == 0) {
                        // Screen mode with a listener keeps the page open: the header turns
                        // orange, the earlier brand becomes 0 and the series -1, and code 3 is
                        // reported with mBrandModelResult.
                        if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
                            /**
                             * 回调函数存在的话， 选择不限，就设置成默认值
                             */
                            if (mBrandChangeListener != null) {
                                if (mBrandHeadTextViewName != null) {
                                    mBrandHeadTextViewName.setTextColor(mContext
                                            .getResources().getColor(R.color.orange));
                                }
                                setBrandSelectedId(0, null);
                                setSeialsSelectedId(-1, null);
                                mBrandChangeListener.onBrandChange(mBrandModelResult,
                                        3);
                            } else {
                                if (mBrandHeadTextViewName != null) {
                                    mBrandHeadTextViewName.setTextColor(mContext
                                            .getResources().getColor(
                                                    R.color.black_light));
                                }
                            }
                        } else {
                            // Outside screen mode the unlimited brand ends the page with RESULT_OK
                            // and an intent that carries no extras.
                            if (mBrandHeadTextViewName != null) {
                                mBrandHeadTextViewName.setTextColor(mContext
                                        .getResources()
                                        .getColor(R.color.black_light));
                            }

                            Intent carSerialsResultIntent = new Intent();
                            mActivity.setResult(Activity.RESULT_OK,
                                    carSerialsResultIntent);
                            mActivity.finish();
                        }
                    } else {

                        if (mBrandHeadTextViewName != null) {
                            mBrandHeadTextViewName.setTextColor(mContext
                                    .getResources().getColor(R.color.black_light));
                        }

                        // Example: with the header present, tapping the third row gives position 2
                        // and reads adapter item 1.
                        if (mSelectedCursorAdapter != null
                                && mSelectedCursorAdapter.getItem(position - 1) != null) {

                            BrandItem brandItem = mSelectedCursorAdapter
                                    .getItem(position - 1);
                            mFirstRelativeLayout.setVisibility(View.VISIBLE);
                            mFirstTextView.setText(brandItem
                                    .getString("master_brand_name"));
                            CyderixApplication
                                    .getInstance()
                                    .getBitmapManager()
                                    .display(mFirstImageView,
                                            brandItem
                                                    .getString("image_url"));
                            mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
                            mCarTypeLinearLayout.setVisibility(View.GONE);

                            mBrandModelResult
                                    .setBrandPic(mSelectedCursorAdapter
                                            .getItem(position - 1)
                                            .getString("image_url"));
                            mBrandModelResult.setBrandId((int) id);
                            mBrandModelResult
                                    .setBrandName(mSelectedCursorAdapter
                                            .getItem(position - 1)
                                            .getString(
                                                    "master_brand_name"));
                            // In screen mode the listener learns of the brand (code 1) before the
                            // series list has loaded.
                            if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN
                                    && mBrandChangeListener != null) {
                                mBrandChangeListener.onBrandChange(
                                        mBrandModelResult, 1);
                            }

                            mBrandId = (int) id;
                            // The series choice is cleared to -1 only when the brand differs from
                            // the earlier one, so tapping the same brand again keeps its series
                            // highlight.
                            if (mBrandSelectedModel.getBrandId() != mBrandId) {
                                setBrandSelectedId(mBrandId,
                                        mSelectedCursorAdapter.getItem(position - 1)
                                                .getString("master_brand_name"));
                                setSeialsSelectedId(-1, null);
                            }
                            /**
                             * 获取车品牌车系的数据
                             */
                            initCarSerialsData();
                        }
                    }

                } else {

                    // Without a header, list positions map straight onto adapter rows.
                    if (mSelectedCursorAdapter != null
                            && mSelectedCursorAdapter.getItem(position) != null) {
                        mFirstRelativeLayout.setVisibility(View.VISIBLE);
                        BrandItem brandItem = mSelectedCursorAdapter
                                .getItem(position);
                        mFirstTextView.setText(brandItem
                                .getString("master_brand_name"));
                        CyderixApplication
                                .getInstance()
                                .getBitmapManager()
                                .display(mFirstImageView,
                                        brandItem
                                                .getString("image_url"));
                        mBrandModelResult.setBrandId((int) id);

                        mBrandModelResult.setBrandPic(mSelectedCursorAdapter
                                .getItem(position).getString("image_url"));
                        mBrandModelResult.setBrandName(mSelectedCursorAdapter
                                .getItem(position).getString(
                                        "master_brand_name"));
                        mCarTypeLinearLayout.setVisibility(View.GONE);
                        mCarSerialsLinearLayout.setVisibility(View.VISIBLE);

                        mBrandId = (int) id;
                        if (mBrandSelectedModel.getBrandId() != mBrandId) {
                            setBrandSelectedId(mBrandId,
                                    mSelectedCursorAdapter.getItem(position)
                                            .getString("master_brand_name"));
                            setSeialsSelectedId(-1, null);
                        }

                        /**
                         * 获取车品牌车系的数据
                         */
                        initCarSerialsData();
                    }
                }
            }
        });
        // Position 0 counts as the unlimited row whenever mIsUnlimit is set; the series load adds
        // that header only when the list is non-empty and has no header yet.
        mCarSerialsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (mIsUnlimit) {
                    if (position == 0) {
                        if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
                            if (mBrandChangeListener != null) {
                                // In the new-car series path the header is built without assigning
                                // mSerialsHeadTextViewName, so these colour changes depend on the
                                // null checks.
                                if (mSerialsHeadTextViewName != null) {
                                    mSerialsHeadTextViewName.setTextColor(mContext
                                            .getResources().getColor(R.color.orange));
                                }
                                // Series 0 with code 4 marks the unlimited series; the brand
                                // fields already in mBrandModelResult go along unchanged.
                                setSeialsSelectedId(0, null);
                                mBrandChangeListener.onBrandChange(mBrandModelResult,
                                        4);
                            } else {
                                if (mSerialsHeadTextViewName != null) {
                                    mSerialsHeadTextViewName.setTextColor(mContext
                                            .getResources().getColor(
                                                    R.color.black_light));
                                }
                            }
                        } else {
                            if (mSerialsHeadTextViewName != null) {
                                mSerialsHeadTextViewName.setTextColor(mContext
                                        .getResources()
                                        .getColor(R.color.black_light));
                            }
                            // The returned model carries only the brand fields filled in by the
                            // brand click or by the earlier selection.
                            Intent carSerialsResultIntent = new Intent();
                            mActivity.setResult(Activity.RESULT_OK,
                                    carSerialsResultIntent);
                            carSerialsResultIntent.putExtra(BRAND_SELECTED_MODEL,
                                    mBrandModelResult);
                            mActivity.finish();
                        }
                    } else {
                        if (mSerialsHeadTextViewName != null) {
                            mSerialsHeadTextViewName.setTextColor(mContext
                                    .getResources().getColor(R.color.black_light));
                        }
                        if (mSerialsAdapter != null
                                && mSerialsAdapter.getItem(position -1) != null) {

                            mBrandModelResult.setSerialsId(mSerialsAdapter
                                    .getItem(position - 1).getInt(
                                            "car_serials_id"));
                            mBrandModelResult.setSerialsNmae(mSerialsAdapter
                                    .getItem(position - 1).getString(
                                    		"car_serials_name"));
                            mBrandModelResult.setSerialsPicUrl(mSerialsAdapter
                                    .getItem(position - 1).getString(
                                            "serialimgurl"));

                            // In unlimited mode the request id is not consulted: with a listener
                            // the series is recorded and reported as code 2 with the page left
                            // open, otherwise the page returns the result and finishes.
                            if (mBrandChangeListener != null) {
                                setSeialsSelectedId(
                                        mSerialsAdapter.getItem(position - 1).getInt(
                                                "car_serials_id"),
                                        mSerialsAdapter.getItem(position - 1)
                                                .getString(
                                                		"car_serials_name"));
                                mBrandChangeListener.onBrandChange(
                                        mBrandModelResult, 2);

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
                    if (mSerialsAdapter != null
                            && mSerialsAdapter.getItem(position) != null) {

                        mBrandModelResult.setSerialsId(mSerialsAdapter.getItem(
                                position).getInt("car_serials_id"));
                        mBrandModelResult.setSerialsNmae(mSerialsAdapter.getItem(
                                position).getString("car_serials_name"));
                        mBrandModelResult.setSerialsPicUrl(mSerialsAdapter
                                .getItem(position).getString(
                                        "serialimgurl"));

                        // In non-unlimited mode mRequestID decides the action: 1 returns the
                        // series, 2 descends into car types, 3 opens ChangeCarActivity; any other
                        // value only fills the series fields of mBrandModelResult.
                        switch (mRequestID) {
                            case CAR_SERIALS_AND_CAR_BRAND_ID_FLAG:
                                // In screen mode without a listener nothing happens beyond filling
                                // the result.
                                if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_SCREEN) {
                                    if (mBrandChangeListener != null) {
                                        setSeialsSelectedId(
                                                mSerialsAdapter.getItem(position).getInt(
                                                        "car_serials_id"),
                                                mSerialsAdapter.getItem(position)
                                                        .getString(
                                                        		"car_serials_name"));
                                        mBrandChangeListener.onBrandChange(
                                                mBrandModelResult, 2);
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
                                /**
                                 * 如果上次选择的车系与现在选择的不一致
                                 * 则重置现在选择的车系，和将要选择
                                 * 的车型的值，让他们重新选择
                                 */
                                if (mBrandSelectedModel.getSerialsId() != mSerialsAdapter
                                        .getItem(position).getInt(
                                                "car_serials_id")) {
                                    setCarTypeSelectedId(0);
                                    setSeialsSelectedId(
                                            mSerialsAdapter.getItem(position).getInt(
                                                    "car_serials_id"),
                                            mSerialsAdapter.getItem(position)
                                                    .getString("car_serials_name"));
                                }

                                // Swaps the series panel for the car type panel and shows the
                                // second segment with the series name; the segment's image is set
                                // only on the direct-jump path in the series load.
                                mCarSerialsLinearLayout.setVisibility(View.GONE);
                                mCarTypeLinearLayout.setVisibility(View.VISIBLE);
                                mSecondRelativeLayout.setVisibility(View.VISIBLE);
                                SeriesItem seriesItem = mSerialsAdapter
                                        .getItem(position);
                                mSecondTextView.setText(seriesItem
                                        .getString("car_serials_name"));
                                // A second check keyed on the list row id; when it still differs
                                // from the model, the car type is reset to -1 and the series is
                                // recorded again.
                                mSerialsId = (int) id;
                                if (mBrandSelectedModel.getSerialsId() != mSerialsId) {
                                    setCarTypeSelectedId(-1);
                                    setSeialsSelectedId(mSerialsId,
                                            mSerialsAdapter.getItem(position)
                                                    .getString("car_serials_name"));
                                }

                                // Loads car types for mSerialsId, which must be assigned before
                                // this call because initCarTypeData reads it.
                                initCarTypeData();
                                break;
                            case CAR_SERIALS_AND_REWARD_CHANGE_CAR:
                                // Starts ChangeCarActivity with the result so far and does not
                                // finish, so this picker stays on the back stack.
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
        mCarTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItemAtPosition counts header rows itself, so the car type handler does not
                // subtract 1 the way the other two handlers do.
                if (mIsUnlimit) {
                    if (position == 0) {
                        // The unlimited car type row finishes with RESULT_OK and an intent that
                        // carries no extras.
                        Intent carSerialsResultIntent = new Intent();
                        mActivity.setResult(Activity.RESULT_OK,
                                carSerialsResultIntent);
                        mActivity.finish();
                    } else {
                        if (mCarTypeSelectedCursorAdapterTest != null
                                && mCarTypeListView.getItemAtPosition(position) != null) {
                            CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
                                    .getItemAtPosition(position);

                            Intent resultIntent = new Intent();
                            // The car type id is the tapped row id cast to int; name and reference
                            // price come from the CarTypeItem columns.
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
                } else {
                    if (mCarTypeSelectedCursorAdapterTest != null
                            && mCarTypeListView.getItemAtPosition(position) != null) {
                        CarTypeItem carTypeItem = (CarTypeItem) mCarTypeListView
                                .getItemAtPosition(position);

                        Intent intent = new Intent();
                        // Fills the car type fields of the result, which already holds the brand
                        // and series from the earlier steps, then hands it back to the caller and
                        // closes.
                        mBrandModelResult.setCarTypeId((int) id);
                        mBrandModelResult.setCarTypeName(carTypeItem
                                .getString("car_type_name"));
                        mBrandModelResult.setCarReferPrice(carTypeItem
                                .getString("car_refer_price"));
                        intent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                }

            }
        });
        mFirstRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the brand segment returns to the brand list and index bar, hiding both
                // deeper panels and any loading state.
                mFirstRelativeLayout.setVisibility(View.GONE);
                mSecondRelativeLayout.setVisibility(View.GONE);
                mBrandListView.setVisibility(View.VISIBLE);
                mIndexBar.setVisibility(View.VISIBLE);
                mCarTypeLinearLayout.setVisibility(View.GONE);
                mCarSerialsLinearLayout.setVisibility(View.GONE);
                loadingGone();
                // Cursors are closed and the adapters detached together so neither list keeps
                // drawing from a closed cursor; a later load builds a new series adapter, while
                // the car type adapter is reattached with its new cursor.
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
        mFirstCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identical reset for the close icon on the brand segment.
                mFirstRelativeLayout.setVisibility(View.GONE);
                mSecondRelativeLayout.setVisibility(View.GONE);
                mBrandListView.setVisibility(View.VISIBLE);
                mIndexBar.setVisibility(View.VISIBLE);
                mCarTypeLinearLayout.setVisibility(View.GONE);
                mCarSerialsLinearLayout.setVisibility(View.GONE);
                loadingGone();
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
        mSecondRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going back from car types to series keeps the series cursor open because the
                // series list stays on screen; only the car type cursor is closed.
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
        mSecondCloseImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same step back for the close icon on the series segment.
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
     * Public retry hook: reloads brands only when the last brand load failed or came back empty,
     * and does nothing otherwise.
     */
    public void onAgainRefreshByLoadingFail() {
        if (!isLoadingSuccess) {
            initBrandDataFromNet();
        }
    }

    // 初始化加载状态视图，加载失败时点击重试
    private void initLoading(View view, int flg) {
        // The loading layout is forced to fill its parent so the spinner and retry text cover the
        // list area.
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.loading_pb);
        loadingTextView = (TextView) view.findViewById(R.id.loading_tv);
        loadingVisible();
        loadingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is hidden only by loadingFail, so a tap reloads the level named by
                // mLoadingFlag only after a failure; taps during loading are ignored.
                if (loadingProgressBar.getVisibility() == View.GONE) {
                    if (mLoadingFlag == BRAND_LOADING_FLAG) {
                        initBrandDataFromNet();
                    } else if (mLoadingFlag == SERIALS_LOADING_FLAG) {
                        initCarSerialsData();
                    } else {
                        initCarTypeData();
                    }
                }
            }
        });
    }

    /**
     * Only the container is hidden; the spinner and text keep their last state until
     * loadingVisible or loadingFail runs.
     */
    private void loadingGone() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Turns the loading text into a retry control: spinner hidden, retry text, dark grey
     * background and a colour state list parsed from an XML selector resource; if parsing throws,
     * the text keeps its current colour.
     */
    private void loadingFail() {
        loadingProgressBar.setVisibility(View.GONE);
        loadingTextView.setText(R.string.refresh_loading);
        loadingTextView.setBackgroundColor(mContext.getResources().getColor(
                R.color.gray_bg_item_dark));
        XmlPullParser xrp = mContext.getResources().getXml(
                R.drawable.orange_btn_txt_selector);
        try {
            ColorStateList csl = ColorStateList.createFromXml(
                    mContext.getResources(), xrp);
            loadingTextView.setTextColor(csl);
        } catch (Exception e) {
        }
    }

    private void loadingVisible() {
        // Resets every element that loadingFail changed, so a retry shows the spinner and the
        // plain grey loading text again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingTextView.setText(R.string.progress_loading);
        loadingTextView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
    }


    /**
     * Once the brand adapter exists, the list scrolls to the earlier brand's position each time
     * the view is fetched; before the first brand load it is returned without scrolling.
     */
    public View getView() {
        /**
         * 品牌列表已加载时，定位到已选品牌
         */
        if (mBrandListView != null && mSelectedCursorAdapter != null
                && mBrandSelectedModel != null) {
            mBrandListView.setSelection(mSelectedCursorAdapter
                    .getPosFromBrandId(mBrandSelectedModel.getBrandId()));
        }

        return mBrandSelectedView;
    }

    // 获取主品牌列表
    public void initBrandDataFromNet() {
        // The spinner shows and the level flag is set before the request, so a failure is retried
        // at the brand level.
        loadingVisible();
        mLoadingFlag = BRAND_LOADING_FLAG;

        mBrandSelectedControl.getMainBrandList(new OnGetDataListener<Cursor>() {
            @Override
            public void onGetDataSuccessEnd(Cursor cursor) {
                // A null or empty cursor counts as a failure, so an empty brand list shows the
                // retry control instead of an empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    mBrandCursor = cursor;
                    isLoadingSuccess = true;
                    mSelectedCursorAdapter = new BrandSelectedCursorAdapter(
                            mContext, cursor, false, mIsUnlimit, mBrandSelectedModel
                            .getBrandId());
                    // The adapter also serves as the scroll listener, and the pinned header view
                    // is inflated with the list as parent but not attached.
                    mBrandListView.setOnScrollListener(mSelectedCursorAdapter);
                    mBrandListView.setAdapter(mSelectedCursorAdapter);
                    mBrandListView.setPinnedHeaderView(mActivity
                            .getLayoutInflater().inflate(
                                    R.layout.brand_selected_adapter_section_title,
                                    mBrandListView, false));
                    loadingGone();
                    // set brandlistview to the select position
                    mBrandListView.setSelection(mSelectedCursorAdapter.getPosFromBrandId(mBrandSelectedModel.getBrandId()));
                    // With an earlier brand above 0 the brand list is skipped: the result takes
                    // that brand, the first segment shows it and the series load starts at once;
                    // the index bar is hidden later by initCarSerialsData.
                    if (mBrandSelectedModel.getBrandId() > 0) {
                        mBrandId = mBrandSelectedModel.getBrandId();
                        mBrandModelResult.setBrandId(mBrandId);
                        mBrandModelResult.setBrandName(mBrandSelectedModel.getBrandName());
                        mBrandModelResult.setBrandPic(mBrandSelectedModel.getBrandPic());

                        mBrandListView.setVisibility(View.GONE);
                        mCarTypeLinearLayout.setVisibility(View.GONE);
                        mFirstRelativeLayout.setVisibility(View.VISIBLE);
                        mFirstTextView.setText(mBrandSelectedModel.getBrandName());
                        CyderixApplication.getInstance().getBitmapManager()
                                .display(mFirstImageView, mBrandSelectedModel.getBrandPic());
                        mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
                        initCarSerialsData();
                    }

                } else {
                    isLoadingSuccess = false;
                    loadingFail();
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Cursor cursor) {
                isLoadingSuccess = false;
                loadingFail();
            }
        });
    }

    // 获取所选品牌的车系列表
    public void initCarSerialsData() {
        // Requires a brand id above 0; otherwise no request is sent and the panels stay as they
        // are.
        if (mBrandId > 0) {
            mIndexBar.setVisibility(View.GONE);
            mBrandListView.setVisibility(View.GONE);
            mLoadingFlag = SERIALS_LOADING_FLAG;
            mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
            loadingVisible();

            // State 2 loads series through getSerialsListForNewCar, every other state through
            // getSerialsList; both receive mBrandId and mIsState.
            if (mIsState == SERIALS_OR_TYPE_IS_STATE_ONSELL_FOR_CHANGE_NEW_CAR) {
                mBrandSelectedControl.getSerialsListForNewCar(new OnGetDataListener<Cursor>() {

                    @Override
                    public void onGetDataSuccessEnd(Cursor cursor) {
                        // Loading is hidden first and, for a null cursor, shown again as a
                        // failure, so the retry control reloads series.
                        loadingGone();
                        mSerialsCursor = cursor;
                        if (cursor == null) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingFail();
                        } else {
                            mSerialsAdapter = new BrandSelectedLeftFloatCursorAdapter(mContext, cursor, true, mRequestID, mIsState, mBrandSelectedModel.getSerialsId());
                            // Add Unlimited Car Serial
                            if (mIsUnlimit && cursor.getCount() > 0 && mCarSerialsListView.getHeaderViewsCount() <= 0) {
                                RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.brand_seleted_left_float_adapter_item, null);
                                TextView textViewHeader = (TextView) view.findViewById(R.id.serials_brand_name);
                                textViewHeader.setText(mActivity.getString(R.string.unlimited_brand));
                                TextView textViewName = (TextView) view.findViewById(R.id.serials_selected_name);
                                textViewName.setText(mActivity.getString(R.string.unlimited_brand));
                                if (mCarSerialsListView.getAdapter() != null) {
                                    mCarSerialsListView.setAdapter(null);
                                }
                                mCarSerialsListView.addHeaderView(view);
                            }
                            // The adapter is detached again before the new one is attached,
                            // replacing the one from an earlier load.
                            if (mCarSerialsListView.getAdapter() != null) {
                                mCarSerialsListView.setAdapter(null);
                            }
                            mCarSerialsListView.setAdapter(mSerialsAdapter);
                        }
                    }

                    @Override
                    public void onGetDataFailEnd(Exception e, Cursor cursor) {
                        loadingFail();

                    }
                }, mBrandId, mIsState);
            } else {
                mBrandSelectedControl.getSerialsList(new OnGetDataListener<Cursor>() {

                    @Override
                    public void onGetDataSuccessEnd(Cursor t) {
                        loadingGone();
                        mSerialsCursor = t;
                        if (t == null) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            loadingFail();
                        } else {
                            mSerialsAdapter = new BrandSelectedLeftFloatCursorAdapter(mContext, t, true, mRequestID, mIsState, mBrandSelectedModel.getSerialsId());
                            // This header is also kept in mSerialsHeadTextViewName so the series
                            // click can recolour it.
                            if (mIsUnlimit && t.getCount() > 0 && mCarSerialsListView.getHeaderViewsCount() <= 0) {
                                RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.brand_seleted_left_float_adapter_item, null);
                                TextView mUnlimitedTextView = (TextView) view.findViewById(R.id.serials_brand_name);
                                mUnlimitedTextView.setText("不限");
                                mUnlimitedTextView.setVisibility(View.VISIBLE);
                                mSerialsHeadTextViewName = (TextView) view.findViewById(R.id.serials_selected_name);
                                mSerialsHeadTextViewName.setText(mActivity.getString(R.string.unlimited_serials));

                                if (mCarSerialsListView.getAdapter() != null) {
                                    mCarSerialsListView.setAdapter(null);
                                }
                                mCarSerialsListView.addHeaderView(view);
                            }
                            mCarSerialsListView.setAdapter(mSerialsAdapter);
                            // Scrolls to the earlier series; the direct jump below happens only
                            // when that series id is above 0 and mIsCarTypeFlag is set.
                            mCarSerialsListView.setSelection(mSerialsAdapter.getPosFromSerialsId(mBrandSelectedModel.getSerialsId()));
                            if (mBrandSelectedModel.getSerialsId() > 0 && mIsCarTypeFlag) {
                                // The earlier series is copied into the result because the series
                                // click that normally fills it is skipped.
                                mSerialsId = mBrandSelectedModel.getSerialsId();
                                mBrandModelResult.setSerialsId(mSerialsId);
                                mBrandModelResult.setSerialsNmae(mBrandSelectedModel.getSerialsNmae());
                                mBrandModelResult.setSerialsPicUrl(mBrandSelectedModel.getSerialsPicUrl());
                                mBrandListView.setVisibility(View.GONE);
                                mCarSerialsLinearLayout.setVisibility(View.GONE);
                                mCarTypeLinearLayout.setVisibility(View.VISIBLE);
                                mSecondRelativeLayout.setVisibility(View.VISIBLE);
                                mSecondTextView.setText(mBrandSelectedModel.getSerialsNmae());
                                CyderixApplication
                                        .getInstance()
                                        .getBitmapManager()
                                        .display(mSecondImageView,
                                                mBrandSelectedModel.getSerialsPicUrl());
                                initCarTypeData();
                            }
                        }
                    }

                    @Override
                    public void onGetDataFailEnd(Exception e, Cursor t) {
                        loadingFail();

                    }
                }, mBrandId, mIsState);
            }
        }
    }

    public void initCarTypeData() {
        // Unlike initCarSerialsData there is no id guard, so the request is sent even when
        // mSerialsId is still 0.
        mLoadingFlag = CAR_TYPE_LOADING_FLAG;
        loadingVisible();
        mCarTypeSelectedControl.getCarTypeList(new OnGetDataListener<Cursor>() {
            @Override
            public void onGetDataSuccessEnd(Cursor cursor) {
                // A null cursor shows the retry control; any non-null cursor, even an empty one,
                // is shown and the list's empty view covers the no-rows case.
                if (cursor != null) {
                    mCarTypeCursor = cursor;
                    loadingGone();
                    if (mCarTypeSelectedCursorAdapterTest == null) {
                        mCarTypeSelectedCursorAdapterTest = new CarTypeSelectedCursorAdapterTest(
                                mContext, mCarTypeCursor, false, mIsUnlimit,
                                mBrandSelectedModel.getCarTypeId());
                    } else {
                        mCarTypeSelectedCursorAdapterTest.changeCursor(cursor);
                    }
                    mCarTypeListView.setAdapter(mCarTypeSelectedCursorAdapterTest);
                } else {
                    loadingFail();

                }

            }

            @Override
            public void onGetDataFailEnd(Exception e, Cursor cursor) {
                loadingFail();
            }
        }, mSerialsId, mIsState);
    }

    /**
     * Handles only CAR_TYPE_REQUET_CODE with RESULT_OK; the other codes, including cancellation,
     * are ignored. The car type id defaults to -1 when absent, and the merged result is returned
     * at once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * start 汽车版本选择后 ,返回的code
         */
        if (requestCode == CAR_TYPE_REQUET_CODE
                && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so a RESULT_OK reply for this request code needs
            // a non-null intent.
            int carTypeId = data.getIntExtra("car_type_id", -1);
            String carTypeName = data
                    .getStringExtra("car_type_name");
            String carReferPrice = data
                    .getStringExtra("car_refer_price");

            mBrandModelResult.setCarTypeId(carTypeId);
            mBrandModelResult.setCarTypeName(carTypeName);
            mBrandModelResult.setCarReferPrice(carReferPrice);

            Intent resultIntent = new Intent();
            resultIntent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
            mActivity.setResult(Activity.RESULT_OK, resultIntent);
            mActivity.finish();
        }
    }

    /**
     * onDestroy 释放资源
     */
    public void onDestory() {
        // mDialogText is set to null after removal so a second call skips removeView; each cursor
        // is closed only if it exists and is still open, so cursors already closed by the segment
        // clicks are skipped.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
            mDialogText = null;
        }
        if (mBrandCursor != null && !mBrandCursor.isClosed()) {
            mBrandCursor.close();
        }
        if (mSerialsCursor != null && !mSerialsCursor.isClosed()) {
            mSerialsCursor.close();
        }
        if (mCarTypeCursor != null && !mCarTypeCursor.isClosed()) {
            mCarTypeCursor.close();
        }
    }
}
