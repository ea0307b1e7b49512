/*
 * Drives a car-series then car-type picker built from an inflated layout, reading a prior
 * selection and an "unlimited" flag from the hosting activity's intent. The constructor runs view
 * lookup, intent reading, action-bar setup and listener wiring in that order. Tapping a series
 * fills the series fields of mBrandModelResult, swaps the series panel for the type panel and asks
 * CarTypeSelectedControl for a type cursor keyed by mSerialsId. Tapping a type, or a RESULT_OK
 * arriving in onActivityResult, adds the type fields, returns mBrandModelResult as the activity
 * result and finishes. One loading overlay is shared by both lists, and mLoadingFlag picks which
 * loader a retry tap re-runs.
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
import com.ralvadex.netlib.model.SeriesModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.CarTypeSelectedCursorAdapterTest;
import com.cyderix.maichebao.common.adapter.SerialsSelectedBaseAdapter;
import com.cyderix.maichebao.common.control.BrandSelectedControl;
import com.cyderix.maichebao.common.control.CarTypeSelectedControl;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.Util;

import org.xmlpull.v1.XmlPullParser;

/**
 * 车系选择器车型选择UI的封装 点击请求回调
 *
 */
public class CarSerialsSelectedUiModelTest {
    /**
     * Intent extra read in the constructor as a serializable BrandSelectedModel; when it is absent
     * a model built from (-1, -1, -1) is used instead.
     */
    public static final String SELECTED_BRAND_MODEL_SELECTED = "selected_brand_model_selected";// 已选车型信息model

    /**
     * Key under which mBrandModelResult is put into the result intent, both on a type tap and in
     * onActivityResult.
     */
    public static final String BRAND_SELECTED_MODEL = "brand_selected_model";// 车型选择的结果

    public static final String SELECTED_SERIALS_ID = "selected_serials_id";// 已经选择的车系Id值

    public static final String SELECTED_CAR_TYPE_ID = "selected_cartype_id";// 已经选择的车型Id值

    public static final String SELECTED_BRAND_ID = "selected_brand_id";// 已经选择的品牌ID值

    // 是否显示不限 true 显示 ，false 不显示 默认不显示
    public static final String UNLIMITED = "unlimited";

    public static final boolean UNLIMITED_TRUE = true;

    public static final boolean UNLIMITED_FALSE = false;

    private LinearLayout mCarTypeLinearLayout;// 车型选择布局

    private LinearLayout mCarSerialsLinearLayout;// 车系选择布局

    private ImageView mFirstCloseImageView;// 第一次，点击弹出的右侧车型选择关闭页面的关闭按钮

    private RelativeLayout mFirstRelativeLayout;// 右侧车型选择车系名称的整体

    private ImageView mFirstImageView;// 右侧车型选择车系名称的图片

    private TextView mFirstTextView;// 右侧车型选择车系名称

    private ListView mCarSerialsListView;

    private ListView mCarTypeListView;

    private TextView mActionBarTitle;// 标题栏 使用导入ActionBar

    private Button mLeftImageButton;// 左侧按钮

    private RelativeLayout mActionRelativeLayout;// Action bar

    private View mLayout;

    // 缓存品牌车型的信息
    private BrandSelectedModel mBrandModelResult = new BrandSelectedModel();

    /**
     * Row id of the tapped series as reported by the list; it is the series argument of every
     * getCarTypeList request.
     */
    private int mSerialsId;// 车型系列ID

    // 品牌车型选择界面
    private View mBrandSelectedView;

    private BrandSelectedControl mBrandSelectedControl;

    private CarTypeSelectedControl mCarTypeSelectedControl;

    private Context mContext;

    private Activity mActivity;

    private WindowManager mWindowManager;// 窗口

    private SerialsSelectedBaseAdapter mSerialsSelectedBaseAdapter;

    private Cursor mCarTypeCursor;// 车型游标

    /**
     * Created on the first successful type load only; later loads hand it the new cursor through
     * changeCursor.
     */
    private CarTypeSelectedCursorAdapterTest mCarTypeSelectedCursorAdapterTest;

    private boolean mIsUnlimit = false;// 是否需要显示不限，true 需要显示
    // false不需要显示

    // 品牌车系选择的model
    private BrandSelectedModel mBrandSelectedModel;

    private TextView mBrandHeadTextViewName;// 中间位置 头部的品牌车系 名称

    private TextView mSerialsHeadTextViewName;// 头部的车系名称

    private LinearLayout loadingLayout;// 进度条布局
    private ProgressBar loadingProgressBar;// 进度条
    private TextView loadingTextView;// 加载文本提示

    private final int BRAND_LOADING_FLAG = 1; // 加载品牌的标志
    private final int SERIALS_LOADING_FLAG = 2;// 加载车系的标志

    private final int CAR_TYPE_LOADING_FLAG = 3;// 加载车型的

    /**
     * On a retry tap, SERIALS_LOADING_FLAG re-runs initCarSerialsData and any other value,
     * including this default of BRAND_LOADING_FLAG, re-runs initCarTypeData.
     */
    private int mLoadingFlag = BRAND_LOADING_FLAG;// 默认加载品牌

    public CarSerialsSelectedUiModelTest(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        mBrandSelectedView = LayoutInflater.from(context).inflate(R.layout.serials_selected_main, null);
        mBrandSelectedControl = new BrandSelectedControl(context, activity);
        mCarTypeSelectedControl = new CarTypeSelectedControl(context, activity);

        // getSerializableExtra returns null when the extra is missing, which the next check
        // replaces with a default model.
        mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent().getSerializableExtra(SELECTED_BRAND_MODEL_SELECTED);
        if (mBrandSelectedModel == null) {
            mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
        }
        // initUi must run first, because the later steps use the views it looks up.
        initUi(); // 初始化Ui
        initIntentData(); // 初始化意图想数据
        initData(); // 初始化请求的数据
        setListener(); // 设置监听
    }

    /**
     * 初始化View
     */
    private void initUi() {
        mCarTypeLinearLayout = (LinearLayout) mBrandSelectedView.findViewById(R.id.brand_car_cartype_linearlayout);
        mCarSerialsLinearLayout = (LinearLayout) mBrandSelectedView.findViewById(R.id.brand_car_serials_linearlayout);

        mFirstCloseImageView = (ImageView) mBrandSelectedView.findViewById(R.id.brand_first_level_close);

        mFirstRelativeLayout = (RelativeLayout) mBrandSelectedView.findViewById(R.id.brand_first_level_layout);
        mFirstImageView = (ImageView) mBrandSelectedView.findViewById(R.id.brand_first_level_image);
        mFirstTextView = (TextView) mBrandSelectedView.findViewById(R.id.brand_first_level_name);

        mCarTypeListView = (ListView) mBrandSelectedView.findViewById(R.id.brand_car_tye_listview);

        mCarSerialsListView = (ListView) mBrandSelectedView.findViewById(R.id.brand_car_serials_listview);

        // 设置空的UI界面
        TextView serialsEmptyView = Util.getEmptyView(mContext, mCarSerialsListView, R.string.no_serials_msg);
        mCarSerialsListView.setEmptyView(serialsEmptyView);

        TextView cartypeEmptyView = Util.getEmptyView(mContext, mCarTypeListView, R.string.no_car_type_msg);
        mCarTypeListView.setEmptyView(cartypeEmptyView);

        mActionRelativeLayout = (RelativeLayout) mBrandSelectedView.findViewById(R.id.cell2);
        mActionBarTitle = (TextView) mBrandSelectedView.findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) mBrandSelectedView.findViewById(R.id.action_bar_left_btn_01);

        // Shows the overlay straight away, so the screen starts in the loading state until a load
        // finishes.
        initLoading(mBrandSelectedView, 0);// 设置加载的UI

    }

    /**
     * 初始化意图传递过来的值
     */
    private void initIntentData() {
        mIsUnlimit = mActivity.getIntent().getBooleanExtra(UNLIMITED, false);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Text for the left action-bar button, taken from the "up" extra.
        String strVal = mActivity.getIntent().getStringExtra("up");

        // 初始化Action Bar
        mActionBarTitle.setText("车型");

        mLeftImageButton.setText(strVal);// 初始化静态文本

        mActionBarTitle.setVisibility(View.VISIBLE);

        mLeftImageButton.setVisibility(View.VISIBLE);

        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED unless a
                // result was set earlier.
                mActivity.finish();
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {

        mCarSerialsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores taps until a series adapter exists and the row has data.
                if (mSerialsSelectedBaseAdapter != null && mSerialsSelectedBaseAdapter.getItem(position) != null) {
                    SeriesModel data = mSerialsSelectedBaseAdapter.getItem(position);
                    mBrandModelResult.setSerialsId(data.getCarSerialsId());
                    mBrandModelResult.setSerialsNmae(data.getCarSerialsName());
                    mBrandModelResult.setSerialsPicUrl(data.getUrlImg());

                    // Worked case: model series 5, tapped series 7, so the type id is set to 0 and
                    // the series to 7; with a row id of 7 the second check below then finds 7
                    // equal to 7, and the type id stays 0.
                    if (mBrandSelectedModel.getSerialsId() != data.getCarSerialsId()) {
                        // 重新选择车系 清空已选的车型 车型id设置为0
                        setCarTypeSelectedId(0);
                        setSeialsSelectedId(data.getCarSerialsId());
                    }

                    mCarSerialsLinearLayout.setVisibility(View.GONE);
                    mCarTypeLinearLayout.setVisibility(View.VISIBLE);
                    mFirstRelativeLayout.setVisibility(View.VISIBLE);
                    mFirstTextView.setText(data.getCarSerialsName());
                    // The second check compares the model against the row id, not getCarSerialsId,
                    // so it sets the type id to -1 only when those two ids differ.
                    mSerialsId = (int) id;// 设置Id
                    if (mBrandSelectedModel.getSerialsId() != mSerialsId) {
                        // 重新选择车系 清空已选的车型
                        setCarTypeSelectedId(-1);
                        setSeialsSelectedId(mSerialsId);// 设置选中的车系 id
                    }
                    // Loads the types for the series just stored in mSerialsId.
                    initCarTypeData();
                }

            }
        });

        // 设置车型的监听
        mCarTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition is cast to CarTypeItem, so the type adapter must return
                // CarTypeItem rows.
                if (mCarTypeSelectedCursorAdapterTest != null && mCarTypeListView.getItemAtPosition(position) != null) {

                    CarTypeItem data = (CarTypeItem) mCarTypeListView.getItemAtPosition(position);
                    Intent intent = new Intent();

                    // The type id is the row id the adapter reports, and the name and price are
                    // read from the row by column name.
                    mBrandModelResult.setCarTypeId((int) id);
                    mBrandModelResult.setCarTypeName(data.getString("car_type_name"));
                    mBrandModelResult.setCarReferPrice(data.getString("car_refer_price"));

                    // The model is also read back with getSerializableExtra, so it travels through
                    // the intent as a Serializable.
                    intent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }

            }
        });
        // 第一个type 布局的点击事件
        mFirstRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        // 第一个type 布局的关闭监听
        mFirstCloseImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

    }

    /**
     * 初始化加载的UI
     */
    private void initLoading(View view, int origin) {

        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        // MATCH_PARENT in both directions lets the overlay fill its parent and cover the lists
        // while it is visible.
        loadingLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT));
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.loading_pb);
        loadingTextView = (TextView) view.findViewById(R.id.loading_tv);
        loadingVisible();
        loadingTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps only retry after loadingFail has hidden the spinner; while a load is in
                // progress, taps are ignored.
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

    /**
     * 加载成功 隐藏进度条
     */
    private void loadingGone() {
        // Hides the whole overlay, spinner and text together; loadingVisible shows it again.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 加载失败，提示更新
     */
    private void loadingFail() {
        loadingProgressBar.setVisibility(View.GONE);
        loadingTextView.setText(R.string.refresh_loading);
        // Turns the status text into a retry button with a dark background and a selector text
        // colour.
        loadingTextView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg_item_dark));
        XmlPullParser xrp = mContext.getResources().getXml(R.drawable.orange_btn_txt_selector);
        try {
            ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
            // If the selector cannot be parsed, the exception is swallowed and the text keeps the
            // grey colour set by loadingVisible.
            loadingTextView.setTextColor(csl);
        } catch (Exception e) {

        }

    }

    /**
     * 加载开始，显示进度条
     */
    private void loadingVisible() {
        // Resets every property loadingFail changes, so a retry goes back to the plain spinner
        // look.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingTextView.setText(R.string.progress_loading);
        loadingTextView.setBackgroundColor(Color.TRANSPARENT);
        loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
    }

    /**
     * Handles RESULT_OK only and needs a non-null data intent then; the type id defaults to -1
     * when absent, the series fields already in mBrandModelResult are kept, and the activity
     * finishes with the merged model; any other result code does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int carTypeId = data.getIntExtra("car_type_id", -1);
            String carTypeName = data.getStringExtra("car_type_name");
            String carReferPrice = data.getStringExtra("car_refer_price");

            mBrandModelResult.setCarTypeId(carTypeId);
            mBrandModelResult.setCarTypeName(carTypeName);
            mBrandModelResult.setCarReferPrice(carReferPrice);

            Intent intent = new Intent();
            intent.putExtra(BRAND_SELECTED_MODEL, mBrandModelResult);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public void onDestory() {

    }

    /**
     * 初始化车系数据
     */
    public void initCarSerialsData() {
        // Marks the series list as the retry target, shows the series panel and puts the overlay
        // back into the loading state.
        mLoadingFlag = SERIALS_LOADING_FLAG; // 表示车系的加载
        mCarSerialsLinearLayout.setVisibility(View.VISIBLE);
        // 显示加载的progressbar
        loadingVisible();
    }

    /**
     * 初始化车型
     */
    public void initCarTypeData() {
        // Sets the flag before the request, so a failed load is retried through this method.
        mLoadingFlag = CAR_TYPE_LOADING_FLAG;// 表示车型加载标签
        loadingVisible();
        // Sends mSerialsId as the series id together with a fixed 0, and the result arrives in one
        // of the two callbacks below.
        mCarTypeSelectedControl.getCarTypeList(new OnGetDataListener<Cursor>() {

            @Override
            public void onGetDataSuccessEnd(Cursor data) {
                // A null cursor on success is handled the same way as a failure, showing the retry
                // state.
                if (data != null) {
                    mCarTypeCursor = data;
                    loadingGone();
                    // The unlimited flag and the selected type id are given to the adapter only
                    // when it is created; later loads change only its cursor.
                    if (mCarTypeSelectedCursorAdapterTest == null) {
                        mCarTypeSelectedCursorAdapterTest = new CarTypeSelectedCursorAdapterTest(mContext, mCarTypeCursor, false, mIsUnlimit,
                                mBrandSelectedModel.getCarTypeId());
                    } else {
                        mCarTypeSelectedCursorAdapterTest.changeCursor(data);
                    }
                    // Sets the adapter again after each load, so the list rebuilds from the
                    // current cursor.
                    mCarTypeListView.setAdapter(mCarTypeSelectedCursorAdapterTest);
                } else {
                    loadingFail();
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Cursor data) {
                // Any error from the control shows the retry state, and a tap then calls
                // initCarTypeData again.
                loadingFail();
            }
        }, mSerialsId, 0);
    }

    /**
     * 需要改变已选的车系，或者首次设置时，可以调用该方法
     *
     * @param selectedSerialsId
     *            : 选中的车系id
     */
    public void setSeialsSelectedId(int selectedSerialsId) {
        // 设置已经选中 车系的Id
        mBrandSelectedModel.setSerialsId(selectedSerialsId);
        // 同时改变已选的车系
        if (mSerialsSelectedBaseAdapter != null) {
            // Pushes the new id into the series adapter and redraws it so the highlighted row
            // follows the model.
            mSerialsSelectedBaseAdapter.setmSelectedSerialsId(mBrandSelectedModel.getSerialsId());
            mSerialsSelectedBaseAdapter.notifyDataSetChanged();
        }

        // 设置车系名称的文字颜色
        if (mBrandSelectedModel.getSerialsId() != 0 && this.mSerialsHeadTextViewName != null) {
            // Colours the series header only when the id is non-zero and the header view has been
            // set.
            mSerialsHeadTextViewName.setTextColor(mContext.getResources().getColor(R.color.black_light));
        }

    }

    /**
     * 当意图过来 或者选中某一个车型之后，设置车型选中Id
     *
     * @param selectedCarTypeId
     */
    public void setCarTypeSelectedId(int selectedCarTypeId) {
        // 设置选择车型id
        mBrandSelectedModel.setCarTypeId(selectedCarTypeId);
        // 更新列表中已选的车型
        if (mCarTypeSelectedCursorAdapterTest != null && mBrandSelectedModel.getCarTypeId() > 0) {
            // The adapter is updated only for ids above 0, so clearing with 0 or -1 changes the
            // model but not the highlight; for example, setCarTypeSelectedId(-1) leaves the
            // adapter's previous selection in place.
            mCarTypeSelectedCursorAdapterTest.setmSelectedCarTypeId(mBrandSelectedModel.getCarTypeId());
            mCarTypeSelectedCursorAdapterTest.notifyDataSetChanged();
        }

    }
}
