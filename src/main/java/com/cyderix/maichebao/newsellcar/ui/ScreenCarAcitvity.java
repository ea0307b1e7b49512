/*
 * Lets the user build a used-car search filter from ten option tabs (brand, age, price, mileage,
 * displacement, gearbox, level, source, colour, country) plus picture and video toggles, and shows
 * a live count of matching cars. Every change is written into one BuyCarCommonParamsModel.
 * asyncSearchResultDataForRefresh copies that model into the request model before each network
 * query, and its callback switches between the count, zero-result and failure views. The content
 * frame swaps between the brand panels and one shared ListView whose adapter is rebuilt for each
 * tab. Tapping the count returns the filter and the number of active conditions to the caller.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.CitySelectedModel;
import com.ralvadex.netlib.netModel.CarListByAnyParametersModel;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.listener.BrandChangeListener;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.common.ui.model.BrandSelectedByCountryUiModelTest;
import com.cyderix.maichebao.common.ui.model.BrandSelectedUiModelTest;
import com.cyderix.maichebao.newsellcar.adapter.ScreenCarLeftFloatLayerBaseAdapter;
import com.cyderix.maichebao.newsellcar.control.SearchCarDataControl;
import com.cyderix.maichebao.newsellcar.model.BuyCarCommonParamsModel;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.KeyboardUtil;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is shared by the anonymous handlers below: each reads and writes the same filter
 * model, the same shared list and the same adapter field, so the tab that is currently open
 * decides which labels a click updates.
 */
public class ScreenCarAcitvity extends BaseActivity {

    /**
     * Request code for the city picker; onActivityResult acts only on this code and ignores every
     * other result.
     */
    public static final int SCREEN_CAR_REQUEST_CODE_FOR_CITY = 1;
    /**
     * Tab indices 0 to 9, stored in mSelectedType. resetTextViews switches on them to decide which
     * tab label stays highlighted after a clear. They identify tabs only and are not positions in
     * any option string array.
     */
    public static final int SELECTED_BRAND_INDEX = 0;
    public static final int SELECTED_AGE_INDEX = 1;
    public static final int SELECTED_PRICE_INDEX = 2;
    public static final int SELECTED_MILE_INDEX = 3;
    public static final int SELECTED_DISPLACEMENT_INDEX = 4;
    public static final int SELECTED_GEARBOX_INDEX = 5;
    public static final int SELECTED_LEVEL_INDEX = 6;
    public static final int SELECTED_CAR_SOURCE_INDEX = 7;
    public static final int SELECTED_CAR_COLOR_INDEX = 8;
    public static final int SELECTED_CAR_COUNTRY_INDEX = 9;
    /**
     * Index of the tab whose panel is showing. It starts at SELECTED_BRAND_INDEX because initData
     * opens the brand panel first, and each tab click handler sets it before redrawing.
     */
    public int mSelectedType = 0;

    /**
     * Tab labels. Each shows either its default string resource or the chosen value, and
     * setTextColor reads that text to decide whether the tab is grey (unset) or orange (set).
     */
    private TextView mBrandSelectTextView;
    private TextView mPriceSelectTextView;
    private TextView mAgeSelectTextView;
    private TextView mRankSelectTextView;
    private TextView mMileSelectTextView;
    private TextView mDisplacementSelectTextView;
    private TextView mGearboxSelectTextView;
    private TextView mCarSourceTextView;
    private TextView mCarColorTextView;
    private TextView mCarCountryTextView;
    private TextView mCenterTextView;

    /**
     * Clickable tab rows. setBgColor paints the active one orange and removes the background from
     * the other nine.
     */
    private LinearLayout mBrandSelectLinearLayout;
    private LinearLayout mPriceSelectLinearLayout;
    private LinearLayout mAgeSelectLinearLayout;
    private LinearLayout mRankSelectLinearLayout;
    private LinearLayout mMileSelectLinearLayout;
    private LinearLayout mDisplacementSelectLinearLayout;
    private LinearLayout mGearboxSelectLinearLayout;
    private LinearLayout mCarSourceLinearLayout;
    private LinearLayout mCarColorLinearLayout;
    private LinearLayout mCarCountryLinearLayout;
    /**
     * Shown at the start of each search and hidden by both the success and the failure callback.
     */
    private LinearLayout mProgressBarLayout;

    /**
     * The search callbacks leave exactly one of these three result views visible. The count view
     * doubles as the confirm button that returns the filter to the caller.
     */
    private TextView mResultTextView;
    private TextView mResultZeroTextView;
    private TextView mScreenFailTextView;// 筛选失败

    private Button mRightButton;
    private Button mLeftButton;
    private ImageButton mLeftImageButton;
    private Button mPicBtn;
    private Button mVideoBtn;
    private Button mCitySelectedBtn;

    private FrameLayout mContentFrameLayout;// 第二层页面容器
    /**
     * One ListView reused by every option tab except brand. The price tab is the only one that
     * adds mHeaderView to it; the other tabs remove that header again.
     */
    private ListView mGenerListView;
    /**
     * Custom price bounds, typed as whole numbers that the labels suffix with 万. They live inside
     * mHeaderView rather than the activity layout, so the user can reach them only while the price
     * list shows its header.
     */
    private EditText mLowestEditText;
    private EditText mHighestEditText;
    /**
     * Custom numeric keyboard in the activity layout. Its visibility decides whether the back key
     * commits the typed price range or closes the screen.
     */
    private KeyboardView mKeyboardView;
    /**
     * Recreated on every touch of either price box, so it is bound to whichever box was touched
     * last; it stays null until the first touch.
     */
    private KeyboardUtil mKeyboardUtil;
    private View mHeaderView;

    /**
     * Replaced on each tab click. The item-click handlers and mListenerDone call setSelected on
     * whichever adapter is current, so after leaving the price tab the price handlers update
     * another tab's adapter.
     */
    private ScreenCarLeftFloatLayerBaseAdapter mGenerAdapter;
    /**
     * Request parameters sent to the search API. It is built once in onCreate and overwritten
     * field by field on every refresh, so it never holds values that the filter model lacks.
     */
    private CarListByAnyParametersModel mCarListByAnyParametersModel;
    private SearchCarDataControl mSearchCarDataControl;

    /**
     * Mirror the 0/1 picture and video flags in mBuyCarCommonParamsModel, so that each toggle
     * knows which drawable and which value to set on the next click.
     */
    private boolean mIsPicChecked = false;
    private boolean mIsVideoChecked = false;

    /**
     * The filter itself: filled from the caller's intent, edited by every handler and returned on
     * confirm. Labels are derived from it, except in mListenerDone, where the typed box text is
     * parsed into it.
     */
    private BuyCarCommonParamsModel mBuyCarCommonParamsModel;
    /**
     * Selection handed to both brand panels. The listeners copy the brand and series fields from
     * the filter into it, so the panels' highlight matches what is sent.
     */
    private BrandSelectedModel mBrandSelectedModel;
    private BrandSelectedUiModelTest mBrandSelectedUiModelTest;
    /**
     * Country-restricted brand panel, created by initBrandByCountry the first time the brand tab
     * opens while a country filter is set. It is null until then, which is why the clear,
     * brand-tab and destroy code check it.
     */
    private BrandSelectedByCountryUiModelTest mBrandSelectedByCountryUiModelTest;

    /**
     * Reads the certification flag (0 when absent) and any earlier filter from the intent, falling
     * back to an empty filter. initUi must run before initData, which writes into the views that
     * initUi looks up, and setListener runs last so that no handler can fire against half-built
     * state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_car);
        mSearchCarDataControl = new SearchCarDataControl(this, this);
        // The city name, city id and province id are captured here once; every search also passes
        // the current values from CityUtil as separate arguments.
        mCarListByAnyParametersModel = new CarListByAnyParametersModel(
                CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),
                CityUtil.getBuyCarPid());
        int certificationType = getIntent()
                .getIntExtra("certification", 0);
        // The certification type is set only here, so it stays fixed for the life of the screen
        // and goes into every search request.
        mCarListByAnyParametersModel.setFlag(certificationType);
        mBuyCarCommonParamsModel = (BuyCarCommonParamsModel) getIntent()
                .getSerializableExtra("screen_condition");
        // A caller that passes no earlier filter gets an empty model, which lets the rest of the
        // screen use the model without null checks.
        if (null == mBuyCarCommonParamsModel) {
            mBuyCarCommonParamsModel = new BuyCarCommonParamsModel();
        }
        initUi();
        initData();
        setListener();
    }

    private void initUi() {

        // Inflated without a parent because the price tab attaches it later as a ListView header;
        // until then the two boxes are not on screen.
        mHeaderView = LayoutInflater.from(ScreenCarAcitvity.this).inflate(
                R.layout.screen_price_header, null);
        mLowestEditText = (EditText) mHeaderView
                .findViewById(R.id.screen_price_lowest);
        // Only positive bounds are written into the boxes. Zero means no bound, so in that case
        // the box keeps its hint.
        if (mBuyCarCommonParamsModel.getLpPrice() > 0) {
            mLowestEditText.setText("" + mBuyCarCommonParamsModel.getLpPrice());
        }
        mHighestEditText = (EditText) mHeaderView
                .findViewById(R.id.screen_price_highest);
        if (mBuyCarCommonParamsModel.getHpPrice() > 0) {
            mHighestEditText
                    .setText("" + mBuyCarCommonParamsModel.getHpPrice());
        }
        mKeyboardView = (KeyboardView) findViewById(R.id.keyboard_view);

        // The failure text is clickable and retries the search, as wired in setListener.
        mScreenFailTextView = (TextView) findViewById(R.id.screen_failture);
        mResultTextView = (TextView) findViewById(R.id.screen_result_count);
        mResultZeroTextView = (TextView) findViewById(R.id.screen_result_zero);
        mProgressBarLayout = (LinearLayout) findViewById(R.id.loading_pb_linearlayout);
        mPicBtn = (Button) findViewById(R.id.screen_pic_selected_ckbox);
        mVideoBtn = (Button) findViewById(R.id.screen_video_selected_ckbox);
        mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
        // The right action-bar button becomes the clear-all button, and the back image button is
        // replaced by a text cancel button.
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("清除");
        mLeftImageButton = (ImageButton) findViewById(R.id.action_bar_left_btn);
        mLeftImageButton.setVisibility(View.GONE);
        mLeftButton = (Button) findViewById(R.id.action_bar_left_btn_02);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(R.string.cancel);

        mCitySelectedBtn = (Button) findViewById(R.id.screen_city_selected_btn);

        mBrandSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_brand_layout);
        mPriceSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_price_layout);
        mRankSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_rank_layout);
        mMileSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_mile_layout);
        mDisplacementSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_displacement_layout);
        mGearboxSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_gearbox_layout);
        mAgeSelectLinearLayout = (LinearLayout) findViewById(R.id.screen_select_age_layout);
        mCarSourceLinearLayout = (LinearLayout) findViewById(R.id.screen_select_carsource_layout);
        mCarColorLinearLayout = (LinearLayout) findViewById(R.id.screen_select_carcolor_layout);
        mCarCountryLinearLayout = (LinearLayout) findViewById(R.id.screen_select_country_layout);

        mBrandSelectTextView = (TextView) findViewById(R.id.screen_select_brand_textview);
        mPriceSelectTextView = (TextView) findViewById(R.id.screen_select_price_textview);
        mRankSelectTextView = (TextView) findViewById(R.id.screen_select_rank_textview);
        mMileSelectTextView = (TextView) findViewById(R.id.screen_select_mile_textview);
        mDisplacementSelectTextView = (TextView) findViewById(R.id.screen_select_displacement_textview);
        mGearboxSelectTextView = (TextView) findViewById(R.id.screen_select_gearbox_textview);
        mAgeSelectTextView = (TextView) findViewById(R.id.screen_select_age_textview);
        mCarSourceTextView = (TextView) findViewById(R.id.screen_select_carsource_textview);
        mCarColorTextView = (TextView) findViewById(R.id.screen_select_carcolor_textview);
        mCarCountryTextView = (TextView) findViewById(R.id.screen_select_country_textview);
        mContentFrameLayout = (FrameLayout) findViewById(R.id.screen_content_framelayout);
        // Inflated once and reused by every option tab; each tab handler empties the frame with
        // removeAllViews before adding the list back.
        mGenerListView = (ListView) LayoutInflater.from(ScreenCarAcitvity.this)
                .inflate(R.layout.main_listview_line, null);
        // The centre title reuses the screen string, which the city picker also receives as its
        // "up" text.
        mCenterTextView = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mCenterTextView.setText(R.string.screen);

    }

    /**
     * Restores the tab labels and toggles from mBuyCarCommonParamsModel, builds the default brand
     * panel, highlights the brand tab and issues the first search. Array-backed filters use their
     * stored id directly as the index into that tab's string array, so an id of 0 leaves the
     * default label.
     */
    private void initData() {
        // On first entry the field is null; the model starts with -1 ids, and the fields below
        // then overwrite them from the filter.
        if (null == mBrandSelectedModel) {
            mBrandSelectedModel = new BrandSelectedModel(-1, -1, -1);
        }

        mBrandSelectedModel.setBrandId(mBuyCarCommonParamsModel.getBid());
        mBrandSelectedModel.setSerialsId(mBuyCarCommonParamsModel.getSid());
        mBrandSelectedModel.setBrandName(mBuyCarCommonParamsModel
                .getBrandName());
        mBrandSelectedModel.setBrandPic(mBuyCarCommonParamsModel.getBrandPic());
        mBrandSelectedModel.setSerialsNmae(mBuyCarCommonParamsModel
                .getSerialsName());
        mBrandSelectedModel.setSerialsPicUrl(mBuyCarCommonParamsModel
                .getSerialsPic());

        // The brand name is written first and the series name, when present, overwrites it further
        // down, so the tab shows the most specific choice: a brand plus a series shows the series.
        if (!Util.isNull(mBuyCarCommonParamsModel.getBrandName())) {
            mBrandSelectTextView.setText(mBuyCarCommonParamsModel
                    .getBrandName());
        }

        // The country label is picked by the stored position, not by the id; the id only decides
        // whether any label is shown.
        if (mBuyCarCommonParamsModel.getCountryId() > 0) {
            mCarCountryTextView
                    .setText(getResources().getStringArray(R.array.car_country)[mBuyCarCommonParamsModel
                            .getCountryPos()]);
        }
        if (!Util.isNull(mBuyCarCommonParamsModel.getSerialsName())) {
            mBrandSelectTextView.setText(mBuyCarCommonParamsModel
                    .getSerialsName());
        }

        // A positive priceId is a preset range from the price array; -1 marks a range typed into
        // the header boxes; 0 leaves the default label.
        if (mBuyCarCommonParamsModel.getPriceId() > 0) {
            mPriceSelectTextView
                    .setText(getResources()
                            .getStringArray(
                                    R.array.find_car_left_float_layer_price_array)[mBuyCarCommonParamsModel
                            .getPriceId()]);
        } else if (mBuyCarCommonParamsModel.getPriceId() == -1) {
            // Two bounds give "lp-hp万", for example 5 and 20 give 5-20万. A single bound gives
            // "5万以上" for a lower bound of 5 or "20万以下" for an upper bound of 20.
            if (mBuyCarCommonParamsModel.getLpPrice() > 0
                    && mBuyCarCommonParamsModel.getHpPrice() > 0) {
                mPriceSelectTextView
                        .setText(mBuyCarCommonParamsModel.getLpPrice()
                                + "-"
                                + mBuyCarCommonParamsModel.getHpPrice()
                                + "万");
            } else {
                // In this else branch at most one bound is positive, so the two checks below never
                // both write the label.
                if (mBuyCarCommonParamsModel.getLpPrice() > 0) {
                    mPriceSelectTextView
                            .setText(mBuyCarCommonParamsModel.getLpPrice()
                                    + "万以上");
                }
                if (mBuyCarCommonParamsModel.getHpPrice() > 0) {
                    mPriceSelectTextView
                            .setText(mBuyCarCommonParamsModel.getHpPrice()
                                    + "万以下");
                }
            }
        }

        // Source, level, mileage, gearbox, age, displacement and colour all follow the same rule:
        // a positive id indexes the tab's string array directly, so an id of 3 shows entry 3 of
        // that array.
        if (mBuyCarCommonParamsModel.getCarType() > 0) {
            mCarSourceTextView
                    .setText(getResources()
                            .getStringArray(
                                    R.array.find_car_left_float_layer_source_array)[mBuyCarCommonParamsModel
                            .getCarType()]);
        }

        // Any positive flag counts as checked. Both the boolean and the drawable are set so that
        // the first click on the toggle unchecks it.
        if (mBuyCarCommonParamsModel.getIsHavePic() > 0) {
            mIsPicChecked = true;
            mPicBtn.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.screen_checkbox_press, 0, 0, 0);
        }

        if (mBuyCarCommonParamsModel.getIsHaveVideo() > 0) {
            mIsVideoChecked = true;
            mVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.screen_checkbox_press, 0, 0, 0);
        }

        if (mBuyCarCommonParamsModel.getCarLevelId() > 0) {
            mRankSelectTextView.setText(getResources().getStringArray(
                    R.array.find_car_left_float_layer_level_array)[mBuyCarCommonParamsModel
                    .getCarLevelId()]);
        }

        if (mBuyCarCommonParamsModel.getMileId() > 0) {
            mMileSelectTextView
                    .setText(getResources()
                            .getStringArray(
                                    R.array.find_car_left_float_layer_mileage_array)[mBuyCarCommonParamsModel
                            .getMileId()]);
        }

        if (mBuyCarCommonParamsModel.getGbxId() > 0) {
            mGearboxSelectTextView
                    .setText(getResources()
                            .getStringArray(
                                    R.array.find_car_left_float_layer_gearbox_array)[mBuyCarCommonParamsModel
                            .getGbxId()]);
        }

        if (mBuyCarCommonParamsModel.getAgeId() > 0) {
            mAgeSelectTextView.setText(getResources().getStringArray(
                    R.array.find_car_left_float_layer_years_array)[mBuyCarCommonParamsModel
                    .getAgeId()]);
        }

        if (mBuyCarCommonParamsModel.getExhaustId() > 0) {
            mDisplacementSelectTextView
                    .setText(getResources()
                            .getStringArray(
                                    R.array.find_car_left_float_layer_exhaust_array)[mBuyCarCommonParamsModel
                            .getExhaustId()]);
        }


        if (mBuyCarCommonParamsModel.getCarColor() > 0) {
            mCarColorTextView.setText(getResources().getStringArray(
                    R.array.car_color)[mBuyCarCommonParamsModel.getCarColor()]);
        }

        // The button text comes from the application-wide buy-car city or province, not from the
        // request model built in onCreate.
        mCitySelectedBtn.setText(CyderixApplication.getInstance()
                .getBuyCarCityOrProName());

        // Default brand panel. Its listener writes brand and series choices into both the filter
        // and mBrandSelectedModel. initBrandByCountry builds the country panel with an identical
        // listener, so any change here has to be repeated there to keep the two in step.
        mBrandSelectedUiModelTest = new BrandSelectedUiModelTest(this, this, 3,
                1, true, mBrandSelectedModel, new BrandChangeListener() {

            @Override
            public void onBrandChange(BrandSelectedModel brandSelectedModel,
                                      int selceteState) {
                // State 1 picks a brand, 2 picks a series, 3 chooses all models and 4 clears the
                // series, as the inline comments name them. Any other state, or a null model,
                // changes nothing.
                if (null != brandSelectedModel) {
                    switch (selceteState) {
                        case 1:// 品牌选择
                            // Switching to a different brand drops the old series id and name;
                            // picking the same brand again keeps them.
                            if (mBuyCarCommonParamsModel.getBid() != brandSelectedModel
                                    .getBrandId()) {
                                mBuyCarCommonParamsModel.setSid(0);
                                mBuyCarCommonParamsModel.setSerialsName(null);
                            }
                            // This case neither searches nor changes the tab label. The new brand
                            // id reaches the server with the next refresh, which any other filter
                            // change triggers.
                            mBuyCarCommonParamsModel.setBid(brandSelectedModel
                                    .getBrandId());
                            mBuyCarCommonParamsModel
                                    .setBrandName(brandSelectedModel
                                            .getBrandName());
                            mBuyCarCommonParamsModel
                                    .setBrandPic(brandSelectedModel
                                            .getBrandPic());
                            // mBrandSelectedModel is refreshed from the filter rather than from
                            // the event, so the panel highlight and the request agree.
                            mBrandSelectedModel
                                    .setBrandId(mBuyCarCommonParamsModel.getBid());
                            mBrandSelectedModel
                                    .setBrandName(mBuyCarCommonParamsModel
                                            .getBrandName());
                            mBrandSelectedModel
                                    .setBrandPic(mBuyCarCommonParamsModel
                                            .getBrandPic());
                            break;
                        case 2:// 车系选择
                            mBuyCarCommonParamsModel
                                    .setSerialsName(brandSelectedModel
                                            .getSerialsNmae());
                            // The series id replaces any previous one;
                            // asyncSearchResultDataForRefresh then sends it in place of the brand
                            // id.
                            mBuyCarCommonParamsModel.setSid(brandSelectedModel
                                    .getSerialsId());
                            mBuyCarCommonParamsModel
                                    .setSerialsPic(brandSelectedModel
                                            .getSerialsPicUrl());
                            // The tab shows the series name, which matches initData, where a
                            // series overrides the brand.
                            mBrandSelectTextView.setText(brandSelectedModel
                                    .getSerialsNmae());
                            mBrandSelectedModel
                                    .setSerialsId(mBuyCarCommonParamsModel
                                            .getSid());
                            mBrandSelectedModel
                                    .setSerialsNmae(mBuyCarCommonParamsModel
                                            .getSerialsName());
                            mBrandSelectedModel
                                    .setSerialsPicUrl(mBuyCarCommonParamsModel
                                            .getSerialsPic());
                            asyncSearchResultDataForRefresh();
                            break;

                        case 3:// 全部车型
                            // Brand and series ids return to 0, so the next search carries no
                            // brand at all, and the tab goes back to its literal default label.
                            mBuyCarCommonParamsModel.setBid(0);
                            mBuyCarCommonParamsModel.setBrandName(null);
                            mBuyCarCommonParamsModel.setSid(0);
                            mBuyCarCommonParamsModel.setSerialsName(null);
                            mBrandSelectTextView.setText("品牌");
                            asyncSearchResultDataForRefresh();
                            break;
                        case 4:// 清除车系
                            // Keeps the brand but drops the series. The label falls back to the
                            // brand name, and the search switches from the series id to the brand
                            // id.
                            mBuyCarCommonParamsModel.setSerialsName(null);
                            mBuyCarCommonParamsModel.setSid(0);
                            mBrandSelectTextView
                                    .setText(mBuyCarCommonParamsModel
                                            .getBrandName());
                            asyncSearchResultDataForRefresh();
                            break;

                        default:
                            break;
                    }
                }
            }
        }, false);
        // Brand is the panel shown on entry, which matches the initial value of mSelectedType.
        mContentFrameLayout.addView(mBrandSelectedUiModelTest.getView());
        // Highlights the brand label in white and colours every other label grey or orange,
        // depending on whether it already holds a restored value.
        setTextColor(mBrandSelectTextView, mPriceSelectTextView,
                mAgeSelectTextView, mRankSelectTextView, mMileSelectTextView,
                mDisplacementSelectTextView, mGearboxSelectTextView,
                mCarSourceTextView, mCarColorTextView, mCarCountryTextView);
        // Initial count query, so the result line reflects the restored filter before the user
        // touches anything.
        asyncSearchResultDataForRefresh();
    }

    /**
     * Wires every control. Each option tab follows one pattern: it sets mSelectedType, recolours
     * the tabs, rebuilds mGenerAdapter from its string array with the current id, puts the shared
     * list into the frame, and installs an item listener that stores the id, updates the label and
     * the adapter selection, and refreshes the count.
     */
    private void setListener() {
        mHighestEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // TYPE_NULL stops the system soft keyboard from opening, so the custom
                // KeyboardView is the only input. A new KeyboardUtil bound to this box and to
                // mListenerDone is created on every touch.
                mHighestEditText.setInputType(InputType.TYPE_NULL);
                mKeyboardUtil = new KeyboardUtil(ScreenCarAcitvity.this,
                        ScreenCarAcitvity.this, mHighestEditText,
                        mListenerDone);// 初始化
                mKeyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself after the
                // keyboard is shown.
                return false;
            }
        });

        mLowestEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same as the highest box: the custom keyboard is rebound to this box, so the done
                // action reads both boxes whichever one was touched.
                mLowestEditText.setInputType(InputType.TYPE_NULL);
                mKeyboardUtil = new KeyboardUtil(ScreenCarAcitvity.this,
                        ScreenCarAcitvity.this, mLowestEditText, mListenerDone);// 初始化
                mKeyboardUtil.showKeyboard();
                return false;
            }
        });

        mScreenFailTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries the same query with the filter unchanged.
                asyncSearchResultDataForRefresh();
            }
        });

        mPicBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each toggle flips the value between 0 and 1 in the filter and swaps the checkbox
                // drawable; the count is refreshed either way.
                if (mIsPicChecked) {
                    mIsPicChecked = false;
                    mBuyCarCommonParamsModel.setIsHavePic(0);
                    mPicBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.screen_checkbox_normal, 0, 0, 0);
                } else {
                    mIsPicChecked = true;
                    mBuyCarCommonParamsModel.setIsHavePic(1);
                    mPicBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.screen_checkbox_press, 0, 0, 0);
                }
                asyncSearchResultDataForRefresh();
            }
        });

        mVideoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Video toggle, kept exactly parallel to the picture toggle above.
                if (mIsVideoChecked) {
                    mIsVideoChecked = false;
                    mBuyCarCommonParamsModel.setIsHaveVideo(0);
                    mVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.screen_checkbox_normal, 0, 0, 0);
                } else {
                    mIsVideoChecked = true;
                    mBuyCarCommonParamsModel.setIsHaveVideo(1);
                    mVideoBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.screen_checkbox_press, 0, 0, 0);
                }
                asyncSearchResultDataForRefresh();
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clears the filter, then the highlighted brand and series in both brand panels
                // (-1 means none), then the labels and price boxes, and queries again. The country
                // panel is reset only if it was ever created.
                mBuyCarCommonParamsModel.clean();
                mBrandSelectedUiModelTest.setBrandSelectedId(-1, null);
                mBrandSelectedUiModelTest.setSeialsSelectedId(-1, null);
                if (null != mBrandSelectedByCountryUiModelTest) {
                    mBrandSelectedByCountryUiModelTest.setBrandSelectedId(-1);
                    mBrandSelectedByCountryUiModelTest.setSeialsSelectedId(-1);
                }

                // The labels are reset after the model is cleared, so setTextColor inside
                // resetTextViews sees default text and greys every tab.
                resetTextViews();
                asyncSearchResultDataForRefresh();
            }
        });

        mResultTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Counts the active filter groups for the caller. Brand and series count once
                // together, and the picture and video toggles are not counted. Example: bid 7, sid
                // 0, ageId 2 and lpPrice 5 give a count of 3.
                int selectCount = 0;
                if (mBuyCarCommonParamsModel.getBid() > 0
                        || mBuyCarCommonParamsModel.getSid() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getAgeId() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getCarLevelId() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getExhaustId() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getGbxId() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getMileId() > 0) {
                    selectCount++;
                }
                // The preset price and the typed range are checked separately; the handlers on
                // this screen keep only one of them active, because picking a preset zeroes the
                // bounds and typing sets priceId to -1.
                if (mBuyCarCommonParamsModel.getPriceId() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getCarType() > 0) {
                    selectCount++;
                }


                if (mBuyCarCommonParamsModel.getCarColor() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getCountryId() > 0) {
                    selectCount++;
                }
                if (mBuyCarCommonParamsModel.getHpPrice() > 0
                        || mBuyCarCommonParamsModel.getLpPrice() > 0) {
                    selectCount++;
                }
                // The filter goes back under "screen_condition", the same key onCreate reads it
                // from, so the caller can pass it in again to restore this screen.
                Intent intent = new Intent();
                intent.putExtra("condition_count",
                        selectCount);
                intent.putExtra("screen_condition",
                        mBuyCarCommonParamsModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller receives the platform default
                // RESULT_CANCELED and gets no filter back.
                finish();
            }
        });

        mCitySelectedBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent citySelectedIntent = new Intent(ScreenCarAcitvity.this,
                        CitySelectedActvity.class);
                // The picker gets an unlimited flag, this screen's title for its "up" text, and
                // the current province and city as ints.
                citySelectedIntent.putExtra("unlimited", true);
                citySelectedIntent.putExtra("up", getString(R.string.screen));
                // If either id fails to parse, the exception is swallowed and the picker opens
                // with whatever extras were already put; the province extra is put before the city
                // is parsed.
                try {
                    citySelectedIntent.putExtra("selected_pro_selected",
                            Integer.parseInt(CityUtil.getBuyCarPid()));
                    citySelectedIntent.putExtra("selected_city_selected",
                            Integer.parseInt(CityUtil.getBuyCarCityId()));
                } catch (Exception e) {
                }
                startActivityForResult(citySelectedIntent,
                        SCREEN_CAR_REQUEST_CODE_FOR_CITY);
            }
        });

        mBrandSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Brand tab. It has no string array; it shows one of the two brand panels instead
                // of the shared list.
                mSelectedType = SELECTED_BRAND_INDEX;
                setBgColor(mBrandSelectLinearLayout, mPriceSelectLinearLayout,
                        mRankSelectLinearLayout, mMileSelectLinearLayout,
                        mDisplacementSelectLinearLayout, mGearboxSelectLinearLayout,
                        mAgeSelectLinearLayout, mCarSourceLinearLayout, mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mBrandSelectTextView, mMileSelectTextView,
                        mAgeSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);

                // With a country filter active, opening this tab drops any current brand and
                // series from the filter, the label and mBrandSelectedModel, queries again, and
                // then shows the country-restricted panel.
                if (mBuyCarCommonParamsModel.getCountryId() > 0) {
                    mBrandSelectTextView.setText(R.string.screen_car_brand);
                    mBrandSelectedModel.reset();
                    mBuyCarCommonParamsModel.cleanBrand();
                    asyncSearchResultDataForRefresh();
                    mContentFrameLayout.removeAllViews();
                    // The panel is built on first use; later openings reload its brands for the
                    // current country id, which may have changed since the panel was built.
                    if (null == mBrandSelectedByCountryUiModelTest) {
                        initBrandByCountry();
                    } else {
                        mBrandSelectedByCountryUiModelTest.initBrandDataFromNet(String.valueOf(mBuyCarCommonParamsModel.getCountryId()));
                    }
                    mContentFrameLayout.addView(mBrandSelectedByCountryUiModelTest
                            .getView());

                } else {
                    // Without a country filter, the default brand panel built in initData is shown
                    // again.
                    mContentFrameLayout.removeAllViews();
                    mContentFrameLayout.addView(mBrandSelectedUiModelTest
                            .getView());
                }
            }
        });

        mPriceSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Price tab, the only tab that shows the typed-range header above its options.
                mSelectedType = SELECTED_PRICE_INDEX;
                setBgColor(mPriceSelectLinearLayout, mBrandSelectLinearLayout,
                        mRankSelectLinearLayout, mMileSelectLinearLayout,
                        mDisplacementSelectLinearLayout, mGearboxSelectLinearLayout,
                        mAgeSelectLinearLayout, mCarSourceLinearLayout,
                        mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mPriceSelectTextView, mBrandSelectTextView,
                        mAgeSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_price_array),
                        mBuyCarCommonParamsModel.getPriceId());
                // The header is removed first so that repeated openings never add it twice. On
                // older platform releases a ListView accepts a header only while no adapter is
                // set, so the old adapter is cleared before the header is added back.
                mGenerListView.removeHeaderView(mHeaderView);

                if (null != mGenerListView.getAdapter()) {
                    mGenerListView.setAdapter(null);
                }
                mGenerListView.addHeaderView(mHeaderView);
                mGenerListView.setAdapter(mGenerAdapter);
                // Scrolls the list toward the current preset id.
                mGenerListView.setSelection(mBuyCarCommonParamsModel
                        .getPriceId());
                mContentFrameLayout.addView(mGenerListView);
                // Each tab installs a new item listener that replaces the previous tab's, so
                // clicks always go to the handler of the tab that is open.
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Position 0 restores the default label instead of showing item text;
                        // every other position shows the clicked item's text as the tab value.
                        if (position == 0) {
                            mPriceSelectTextView
                                    .setText(R.string.screen_car_price);
                        } else {
                            mPriceSelectTextView
                                    .setText((String) mGenerListView
                                            .getItemAtPosition(position));
                        }
                        // Picking a preset discards any typed range: both bounds go back to 0, the
                        // boxes are emptied with their hints restored and made unfocusable, and
                        // the custom keyboard is hidden if one was ever created. The touch
                        // listeners still reopen the keyboard on the next tap.
                        mBuyCarCommonParamsModel.setPriceId((int) id);
                        mBuyCarCommonParamsModel.setLpPrice(0);
                        mBuyCarCommonParamsModel.setHpPrice(0);
                        mLowestEditText.setText(null);
                        mLowestEditText.setHint("最低");
                        mLowestEditText.setFocusable(false);
                        mLowestEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        mHighestEditText.setText(null);
                        mHighestEditText.setHint("最高");
                        mHighestEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        mHighestEditText.setFocusable(false);
                        // The adapter highlight follows the stored preset id.
                        mGenerAdapter.setSelected((int) id);
                        if (null != mKeyboardUtil) {
                            mKeyboardUtil.hideKeyboard();
                        }
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mRankSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Level tab. It and the tabs below drop the price header so that the shared list
                // shows only options.
                mSelectedType = SELECTED_LEVEL_INDEX;
                setBgColor(mRankSelectLinearLayout, mBrandSelectLinearLayout,
                        mPriceSelectLinearLayout, mMileSelectLinearLayout,
                        mDisplacementSelectLinearLayout, mGearboxSelectLinearLayout,
                        mAgeSelectLinearLayout, mCarSourceLinearLayout,
                        mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mRankSelectTextView, mBrandSelectTextView,
                        mAgeSelectTextView, mPriceSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_level_array),
                        mBuyCarCommonParamsModel.getCarLevelId());
                mGenerListView.removeHeaderView(mHeaderView);
                mGenerListView.setAdapter(mGenerAdapter);
                mContentFrameLayout.addView(mGenerListView);
                // Scrolls to the stored level id, as the price and colour tabs do; the mileage,
                // displacement, gearbox, age and source tabs open at the top instead.
                mGenerListView.setSelection(mBuyCarCommonParamsModel
                        .getCarLevelId());
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Position 0 restores the default label instead of showing the first
                        // entry's text.
                        if (position == 0) {
                            mRankSelectTextView.setText(R.string.screen_car_lever);
                        } else {
                            mRankSelectTextView.setText((String) mGenerListView
                                    .getItemAtPosition(position));
                        }
                        // The adapter's row id becomes the stored filter value, which initData
                        // later uses as the array index when it rebuilds the label.
                        mBuyCarCommonParamsModel.setCarLevelId((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getCarLevelId());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mMileSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mileage tab; same flow as the level tab, backed by the mileage array.
                mSelectedType = SELECTED_MILE_INDEX;
                setBgColor(mMileSelectLinearLayout, mBrandSelectLinearLayout,
                        mPriceSelectLinearLayout, mRankSelectLinearLayout,
                        mDisplacementSelectLinearLayout, mGearboxSelectLinearLayout,
                        mAgeSelectLinearLayout, mCarSourceLinearLayout,
                        mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mMileSelectTextView, mBrandSelectTextView,
                        mAgeSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_mileage_array),
                        mBuyCarCommonParamsModel.getMileId());
                // Here the adapter is set before the header is removed, the reverse of the level
                // tab's order; the price tab always removes the header first on its own side.
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);

                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mMileSelectTextView.setText(R.string.screen_car_mile);
                        } else {
                            mMileSelectTextView.setText((String) mGenerListView
                                    .getItemAtPosition(position));
                        }
                        mBuyCarCommonParamsModel.setMileId((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getMileId());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mDisplacementSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Displacement tab; the stored value is the exhaust id used by the request.
                mSelectedType = SELECTED_DISPLACEMENT_INDEX;
                setBgColor(mDisplacementSelectLinearLayout,
                        mBrandSelectLinearLayout, mPriceSelectLinearLayout,
                        mRankSelectLinearLayout, mMileSelectLinearLayout,
                        mGearboxSelectLinearLayout, mAgeSelectLinearLayout,
                        mCarSourceLinearLayout, mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mDisplacementSelectTextView,
                        mBrandSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mGearboxSelectTextView, mAgeSelectTextView,
                        mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_exhaust_array),
                        mBuyCarCommonParamsModel.getExhaustId());
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);

                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mDisplacementSelectTextView.setText(R.string.screen_car_displacement);
                        } else {
                            mDisplacementSelectTextView
                                    .setText((String) mGenerListView
                                            .getItemAtPosition(position));
                        }
                        mBuyCarCommonParamsModel.setExhaustId((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getExhaustId());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mGearboxSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gearbox tab; its stored id is sent to the request as gbx.
                mSelectedType = SELECTED_GEARBOX_INDEX;
                setBgColor(mGearboxSelectLinearLayout,
                        mBrandSelectLinearLayout, mPriceSelectLinearLayout,
                        mRankSelectLinearLayout, mMileSelectLinearLayout,
                        mDisplacementSelectLinearLayout, mAgeSelectLinearLayout,
                        mCarSourceLinearLayout, mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mGearboxSelectTextView, mBrandSelectTextView,
                        mPriceSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mAgeSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_gearbox_array),
                        mBuyCarCommonParamsModel.getGbxId());
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mGearboxSelectTextView.setText(R.string.screen_car_gearbox);
                        } else {
                            mGearboxSelectTextView
                                    .setText((String) mGenerListView
                                            .getItemAtPosition(position));
                        }
                        mBuyCarCommonParamsModel.setGbxId((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getGbxId());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mAgeSelectLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Age tab; the stored age id is sent to the request as car age.
                mSelectedType = SELECTED_AGE_INDEX;
                setBgColor(mAgeSelectLinearLayout, mBrandSelectLinearLayout,
                        mPriceSelectLinearLayout, mRankSelectLinearLayout,
                        mMileSelectLinearLayout, mDisplacementSelectLinearLayout,
                        mGearboxSelectLinearLayout, mCarSourceLinearLayout,
                        mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mAgeSelectTextView, mBrandSelectTextView,
                        mPriceSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_years_array),
                        mBuyCarCommonParamsModel.getAgeId());
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mAgeSelectTextView.setText(R.string.screen_car_age);
                        } else {
                            mAgeSelectTextView.setText((String) mGenerListView
                                    .getItemAtPosition(position));
                        }
                        mBuyCarCommonParamsModel.setAgeId((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getAgeId());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mCarColorLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Colour tab; the stored colour id is sent as the colour id of the request.
                mSelectedType = SELECTED_CAR_COLOR_INDEX;
                // The country row is passed among the others here, so all ten rows are still
                // covered even though the argument order differs from the other tabs.
                setBgColor(mCarColorLinearLayout, mCarCountryLinearLayout, mBrandSelectLinearLayout,
                        mPriceSelectLinearLayout, mRankSelectLinearLayout,
                        mMileSelectLinearLayout, mDisplacementSelectLinearLayout,
                        mGearboxSelectLinearLayout, mAgeSelectLinearLayout,
                        mCarSourceLinearLayout);
                setTextColor(mCarColorTextView, mCarCountryTextView, mBrandSelectTextView,
                        mPriceSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mAgeSelectTextView,
                        mCarSourceTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.car_color),
                        mBuyCarCommonParamsModel.getCarColor());
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);
                // Scrolls to the stored colour id before the item listener is installed.
                mGenerListView.setSelection(mBuyCarCommonParamsModel
                        .getCarColor());
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mCarColorTextView.setText(R.string.screen_car_color);
                        } else {
                            mCarColorTextView
                                    .setText((String) mGenerListView
                                            .getItemAtPosition(position));
                        }
                        mBuyCarCommonParamsModel.setCarColor((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getCarColor());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mCarCountryLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Country tab. Its selection is keyed by position: the adapter receives
                // getCountryPos as its selected index, while a click stores the row id as the
                // country id.
                mSelectedType = SELECTED_CAR_COUNTRY_INDEX;
                setBgColor(mCarCountryLinearLayout, mCarSourceLinearLayout, mBrandSelectLinearLayout,
                        mPriceSelectLinearLayout, mRankSelectLinearLayout,
                        mMileSelectLinearLayout, mDisplacementSelectLinearLayout,
                        mGearboxSelectLinearLayout, mAgeSelectLinearLayout,
                        mCarColorLinearLayout);
                setTextColor(mCarCountryTextView, mCarSourceTextView, mBrandSelectTextView,
                        mPriceSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mAgeSelectTextView,
                        mCarColorTextView);
                // This scroll is applied while the previous tab's adapter is still attached,
                // before the country adapter is set.
                mGenerListView.setSelection(mBuyCarCommonParamsModel.getCountryPos());
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.car_country),
                        mBuyCarCommonParamsModel.getCountryPos());
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mCarCountryTextView.setText(R.string.screen_car_country);
                        } else {
                            mCarCountryTextView
                                    .setText((String) mGenerListView
                                            .getItemAtPosition(position));
                        }
                        // A country id set here makes the next brand-tab click switch to the
                        // country-restricted brand panel.
                        mBuyCarCommonParamsModel.setCountryId((int) id);
                        // The highlight uses the click position, whereas the other tabs pass the
                        // stored id back to the adapter.
                        mGenerAdapter.setSelected(position);
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

        mCarSourceLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Source tab, backed by the source array; its stored value is the car type sent in
                // the request.
                mSelectedType = SELECTED_CAR_SOURCE_INDEX;
                setBgColor(mCarSourceLinearLayout, mBrandSelectLinearLayout,
                        mPriceSelectLinearLayout, mRankSelectLinearLayout,
                        mMileSelectLinearLayout, mDisplacementSelectLinearLayout,
                        mGearboxSelectLinearLayout, mAgeSelectLinearLayout,
                        mCarColorLinearLayout,mCarCountryLinearLayout);
                setTextColor(mCarSourceTextView, mBrandSelectTextView,
                        mPriceSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mDisplacementSelectTextView,
                        mGearboxSelectTextView, mAgeSelectTextView,
                        mCarColorTextView,mCarCountryTextView);
                mContentFrameLayout.removeAllViews();
                mGenerAdapter = new ScreenCarLeftFloatLayerBaseAdapter(
                        ScreenCarAcitvity.this, getResources().getStringArray(
                        R.array.find_car_left_float_layer_source_array),
                        mBuyCarCommonParamsModel.getCarType());
                mGenerListView.setAdapter(mGenerAdapter);
                mGenerListView.removeHeaderView(mHeaderView);
                mContentFrameLayout.addView(mGenerListView);
                mGenerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            mCarSourceTextView.setText(R.string.screen_car_source);
                        } else {
                            mCarSourceTextView
                                    .setText((String) mGenerListView
                                            .getItemAtPosition(position));
                        }
                        mBuyCarCommonParamsModel.setCarType((int) id);
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getCarType());
                        asyncSearchResultDataForRefresh();
                    }
                });
            }
        });

    }

    /**
     * 改变选中色
     */
    private void setBgColor(LinearLayout selected, LinearLayout viewOther01,
                            LinearLayout viewOther02, LinearLayout viewOther03,
                            LinearLayout viewOther04, LinearLayout viewOther05,
                            LinearLayout viewOther06, LinearLayout viewOther07,
                            LinearLayout viewOther08, LinearLayout viewOther09) {
        // Callers pass the tapped row first and the nine others after it in any order; a row that
        // is left out would keep its old orange background.
        selected.setBackgroundColor(getResources().getColor(R.color.orange));
        viewOther01.setBackgroundDrawable(null);
        viewOther02.setBackgroundDrawable(null);
        viewOther03.setBackgroundDrawable(null);
        viewOther04.setBackgroundDrawable(null);
        viewOther05.setBackgroundDrawable(null);
        viewOther06.setBackgroundDrawable(null);
        viewOther07.setBackgroundDrawable(null);
        viewOther08.setBackgroundDrawable(null);
        viewOther09.setBackgroundDrawable(null);
    }

    /**
     * 改变字体颜色
     */
    private void setTextColor(TextView selected, TextView other01,
                              TextView other02, TextView other03, TextView other04,
                              TextView other05, TextView other06, TextView other07,
                              TextView other08, TextView other09) {
        // White marks the open tab. The list holds every tab's default label: a label whose text
        // still matches one of them is grey (no value set), and any other text is orange (value
        // set). Example: a price label showing 5-20万 turns orange.
        selected.setTextColor(getResources().getColor(R.color.white));
        List<String> mStrs = new ArrayList<String>();
        mStrs.add(getString(R.string.screen_car_brand));
        mStrs.add(getString(R.string.screen_car_age));
        mStrs.add(getString(R.string.screen_car_gearbox));
        mStrs.add(getString(R.string.screen_car_price));
        mStrs.add(getString(R.string.screen_car_displacement));
        mStrs.add(getString(R.string.screen_car_lever));
        mStrs.add(getString(R.string.screen_car_mile));
        mStrs.add(getString(R.string.screen_car_source));
        mStrs.add(getString(R.string.screen_car_color));
        mStrs.add(getString(R.string.screen_car_country));
        if (mStrs.contains(other01.getText())) {
            other01.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other01.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other02.getText())) {
            other02.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other02.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other03.getText())) {
            other03.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other03.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other04.getText())) {
            other04.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other04.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other05.getText())) {
            other05.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other05.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other06.getText())) {
            other06.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other06.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other07.getText())) {
            other07.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other07.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other08.getText())) {
            other08.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other08.setTextColor(getResources().getColor(R.color.orange));
        }
        if (mStrs.contains(other09.getText())) {
            other09.setTextColor(getResources().getColor(R.color.grey));
        } else {
            other09.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    /**
     * 重置所有选择信息
     */
    private void resetTextViews() {
        // Only the labels and boxes change here; the filter model is cleared by the caller
        // beforehand.
        mHighestEditText.setText("");
        mLowestEditText.setText("");
        mBrandSelectTextView.setText(R.string.screen_car_brand);
        mPriceSelectTextView.setText(R.string.screen_car_price);
        mRankSelectTextView.setText(R.string.screen_car_lever);
        mMileSelectTextView.setText(R.string.screen_car_mile);
        mDisplacementSelectTextView.setText(R.string.screen_car_displacement);
        mGearboxSelectTextView.setText(R.string.screen_car_gearbox);
        mAgeSelectTextView.setText(R.string.screen_car_age);
        mCarSourceTextView.setText(R.string.screen_car_source);
        mCarColorTextView.setText(R.string.screen_car_color);
        mCarCountryTextView.setText(R.string.screen_car_country);
        // Moves the highlight of whichever list is current back to index 0 and redraws it.
        if (null != mGenerAdapter) {
            mGenerAdapter.setSelected(0);
            mGenerAdapter.notifyDataSetChanged();
        }
        // Recolours around the open tab so that every label goes grey again, now that each shows
        // its default. Tab indices without a case here fall through to default and keep their
        // earlier colours.
        switch (mSelectedType) {
            case SELECTED_BRAND_INDEX:
                setTextColor(mBrandSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mAgeSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_PRICE_INDEX:
                setTextColor(mPriceSelectTextView, mBrandSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mAgeSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_LEVEL_INDEX:
                setTextColor(mRankSelectTextView, mPriceSelectTextView,
                        mBrandSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mAgeSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_MILE_INDEX:
                setTextColor(mMileSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mBrandSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mAgeSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_DISPLACEMENT_INDEX:
                setTextColor(mDisplacementSelectTextView,
                        mPriceSelectTextView, mRankSelectTextView,
                        mMileSelectTextView, mBrandSelectTextView,
                        mGearboxSelectTextView, mAgeSelectTextView,
                        mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_GEARBOX_INDEX:
                setTextColor(mGearboxSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mBrandSelectTextView,
                        mAgeSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_AGE_INDEX:
                setTextColor(mAgeSelectTextView, mPriceSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mBrandSelectTextView, mCarSourceTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_CAR_SOURCE_INDEX:
                setTextColor(mCarSourceTextView, mPriceSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mAgeSelectTextView, mBrandSelectTextView, mCarColorTextView,mCarCountryTextView);
                break;
            case SELECTED_CAR_COUNTRY_INDEX:
                setTextColor(mCarCountryTextView, mPriceSelectTextView,
                        mRankSelectTextView, mMileSelectTextView,
                        mDisplacementSelectTextView, mGearboxSelectTextView,
                        mAgeSelectTextView, mBrandSelectTextView, mCarColorTextView,mCarSourceTextView);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that carries a CitySelectedModel changes the city; a cancelled
        // pick or a missing model leaves everything as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SCREEN_CAR_REQUEST_CODE_FOR_CITY:
                    CitySelectedModel citySelectedModel = (CitySelectedModel) data
                            .getSerializableExtra("CitySelectedModel");
                    if (null != citySelectedModel) {
                        // The city is stored application-wide rather than only in this screen,
                        // then shown on the button and used in a fresh count.
                        CyderixApplication
                                .getInstance()
                                .setBuyCarCityMap(citySelectedModel.getCityName(),
                                        citySelectedModel.getCityId(),
                                        citySelectedModel.getProName(),
                                        citySelectedModel.getProId());
                        mCitySelectedBtn.setText(CyderixApplication.getInstance()
                                .getBuyCarCityOrProName());
                        asyncSearchResultDataForRefresh();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The default panel exists once onCreate has run; the country panel exists only if the
        // brand tab was opened while a country filter was set.
        mBrandSelectedUiModelTest.onDestory();
        if (null != mBrandSelectedByCountryUiModelTest) {
            mBrandSelectedByCountryUiModelTest.onDestory();
        }

    }

    /**
     * Copies every filter field into the request model and asks the server for the number of
     * matching cars. The reply arrives through the callback, which hides the progress layout and
     * picks one of three result views. It is called after nearly every change, so requests can
     * overlap, and whichever reply arrives last sets the display.
     */
    public void asyncSearchResultDataForRefresh() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        // A priceId of 0 or -1 sends the typed bounds, which are 0 and 0 when none are set; a
        // positive id sends the preset instead. Example: priceId -1, lp 5 and hp 20 send the range
        // 5 to 20.
        if (mBuyCarCommonParamsModel.getPriceId() <= 0) {
            mCarListByAnyParametersModel.setPriceLp(
                    mBuyCarCommonParamsModel.getLpPrice(),
                    mBuyCarCommonParamsModel.getHpPrice());
        } else {
            mCarListByAnyParametersModel.setPrice(mBuyCarCommonParamsModel
                    .getPriceId());
        }
        mCarListByAnyParametersModel.setColorId(mBuyCarCommonParamsModel
                .getCarColor());
        mCarListByAnyParametersModel.setCarAge(mBuyCarCommonParamsModel
                .getAgeId());
        mCarListByAnyParametersModel.setCARLEVELID(mBuyCarCommonParamsModel
                .getCarLevelId());
        mCarListByAnyParametersModel.setExhaust(mBuyCarCommonParamsModel
                .getExhaustId());
        mCarListByAnyParametersModel.setGbx(mBuyCarCommonParamsModel.getGbxId());
        mCarListByAnyParametersModel.setCarMile(mBuyCarCommonParamsModel
                .getMileId());
        mCarListByAnyParametersModel.setPic(mBuyCarCommonParamsModel
                .getIsHavePic());
        mCarListByAnyParametersModel.setVideo(mBuyCarCommonParamsModel
                .getIsHaveVideo());
        mCarListByAnyParametersModel.setCarType(mBuyCarCommonParamsModel
                .getCarType());
        mCarListByAnyParametersModel.setCountry(mBuyCarCommonParamsModel
                .getCountryId());
        // A chosen series is sent as the brand id with the master brand zeroed; otherwise the
        // brand id carries sid, which is 0 or less, and the brand goes as mbid. Example: bid 12
        // with sid 345 sends brandId 345 and mbid 0; bid 12 with sid 0 sends brandId 0 and mbid
        // 12.
        if (mBuyCarCommonParamsModel.getSid() > 0) {
            mCarListByAnyParametersModel.setBrandId(mBuyCarCommonParamsModel
                    .getSid());
            mCarListByAnyParametersModel.setMbid(0);
        } else {
            mCarListByAnyParametersModel.setBrandId(mBuyCarCommonParamsModel
                    .getSid());
            mCarListByAnyParametersModel.setMbid(mBuyCarCommonParamsModel
                    .getBid());
        }
        // The city name, city id and province id are read from CityUtil for each request, so a
        // city picked during this screen applies at once.
        AsyncCydeRixNetAPI
                .getAsyncKuaipanApiInstance()
                .asyncCarListByAny(
                        new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {
                            @Override
                            public void onSuccess(
                                    AsyncCydeRixNetAPI.AsynModel<GetCarModel> t) {
                                mProgressBarLayout.setVisibility(View.GONE);
                                // A success without a result body is shown as a failure, the same
                                // as onFail.
                                if (null != t && null != t.result) {
                                    // A total of zero shows the zero-result view; any other total
                                    // is formatted into the count view, which is also the confirm
                                    // button.
                                    if (0 == t.result.getmSearchResultTotalCount()) {
                                        mResultZeroTextView
                                                .setVisibility(View.VISIBLE);
                                        mResultTextView
                                                .setVisibility(View.GONE);
                                        mScreenFailTextView
                                                .setVisibility(View.GONE);
                                    } else {
                                        mResultTextView
                                                .setVisibility(View.VISIBLE);
                                        mResultZeroTextView
                                                .setVisibility(View.GONE);
                                        mScreenFailTextView
                                                .setVisibility(View.GONE);
                                        mResultTextView.setText(String.format(
                                                getString(R.string.screen_car_result_count),
                                                t.result.getmSearchResultTotalCount()));
                                    }
                                } else {
                                    mResultZeroTextView
                                            .setVisibility(View.GONE);
                                    mResultTextView
                                            .setVisibility(View.GONE);
                                    mScreenFailTextView
                                            .setVisibility(View.VISIBLE);
                                    mScreenFailTextView
                                            .setText(R.string.screen_car_fail);
                                }
                            }

                            @Override
                            public void onFail(
                                    AsyncCydeRixNetAPI.AsynModel<GetCarModel> t) {
                                // Failure shows the retry text; tapping it calls this method again
                                // with the same filter.
                                mProgressBarLayout.setVisibility(View.GONE);
                                mResultZeroTextView.setVisibility(View.GONE);
                                mResultTextView
                                        .setVisibility(View.GONE);
                                mScreenFailTextView.setVisibility(View.VISIBLE);
                                mScreenFailTextView
                                        .setText(R.string.screen_car_fail);
                            }
                        }, mCarListByAnyParametersModel,
                        CityUtil.getBuyCarCityName(), CityUtil.getBuyCarCityId(),
                        CityUtil.getBuyCarPid());
    }

    /**
     * Runs when the custom keyboard reports done, or when back is pressed while the keyboard is
     * showing, and turns the two boxes into the price filter. Text that is not an integer makes
     * Integer.parseInt throw; that step is skipped and the filter keeps its previous bound.
     */
    private KeyboardUtil.ListenerDone mListenerDone = new KeyboardUtil.ListenerDone() {

        @Override
        public void onDone() {
            // At least one box is empty, so each filled box is applied on its own. Example: lowest
            // 5 with highest empty gives lp 5, priceId -1 and the label 5万以上, followed by a
            // search.
            if (Util.isNull(mLowestEditText.getText().toString())
                    || Util.isNull(mHighestEditText.getText().toString())) {
                if (!Util.isNull(mLowestEditText.getText().toString())) {
                    try {
                        mBuyCarCommonParamsModel.setLpPrice(Integer
                                .parseInt(mLowestEditText.getText().toString()));
                        mBuyCarCommonParamsModel.setPriceId(-1);
                        mPriceSelectTextView.setText(mBuyCarCommonParamsModel
                                .getLpPrice() + "万以上");
                        asyncSearchResultDataForRefresh();
                        // The current adapter receives the typed-range marker -1 as its selection.
                        if (null != mGenerAdapter) {
                            mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                    .getPriceId());
                        }
                    } catch (Exception e) {
                    }
                }
                // The upper bound follows the same steps; since this branch runs only when a box
                // is empty, at most one of the two blocks applies.
                if (!Util.isNull(mHighestEditText.getText().toString())) {
                    try {
                        mBuyCarCommonParamsModel.setHpPrice(Integer
                                .parseInt(mHighestEditText.getText().toString()));
                        mBuyCarCommonParamsModel.setPriceId(-1);
                        mPriceSelectTextView.setText(mBuyCarCommonParamsModel
                                .getHpPrice() + "万以下");
                        asyncSearchResultDataForRefresh();
                        if (null != mGenerAdapter) {
                            mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                    .getPriceId());
                        }
                    } catch (Exception e) {
                    }
                }

                // Both boxes are empty, so the price filter returns to "none" (priceId 0). Both
                // bounds are zeroed here, so no typed range is sent or counted.
                if (Util.isNull(mLowestEditText.getText().toString())
                        && Util.isNull(mHighestEditText.getText().toString())) {
                    mBuyCarCommonParamsModel.setLpPrice(0);
                    mBuyCarCommonParamsModel.setHpPrice(0);
                    mBuyCarCommonParamsModel.setPriceId(0);
                    asyncSearchResultDataForRefresh();
                    mPriceSelectTextView.setText(R.string.screen_car_price);
                    if (null != mGenerAdapter) {
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getPriceId());
                    }
                }
            } else {
                // Both boxes are filled. Reversed bounds are swapped and written back to the
                // boxes; for example 20 and 10 become lp 10 and hp 20, shown as 10-20万.
                try {
                    int lprice = Integer.parseInt(mLowestEditText.getText()
                            .toString());
                    int hprice = Integer.parseInt(mHighestEditText.getText()
                            .toString());
                    if (lprice > hprice) {
                        mBuyCarCommonParamsModel.setLpPrice(hprice);
                        mBuyCarCommonParamsModel.setHpPrice(lprice);
                        mLowestEditText.setText(mBuyCarCommonParamsModel
                                .getLpPrice() + "");
                        mHighestEditText.setText(mBuyCarCommonParamsModel
                                .getHpPrice() + "");
                    } else {
                        mBuyCarCommonParamsModel.setLpPrice(lprice);
                        mBuyCarCommonParamsModel.setHpPrice(hprice);
                    }
                    // The marker -1 tells asyncSearchResultDataForRefresh and initData to use the
                    // typed bounds rather than a preset.
                    mBuyCarCommonParamsModel.setPriceId(-1);
                    mPriceSelectTextView
                            .setText(mBuyCarCommonParamsModel.getLpPrice()
                                    + "-"
                                    + mBuyCarCommonParamsModel.getHpPrice()
                                    + "万");
                    asyncSearchResultDataForRefresh();
                    if (null != mGenerAdapter) {
                        mGenerAdapter.setSelected(mBuyCarCommonParamsModel
                                .getPriceId());
                    }
                } catch (Exception e) {
                }
            }
        }

    };

    /**
     * Back commits and hides the custom keyboard if it is showing; otherwise it closes the screen
     * the same way cancel does. Every key returns false without calling the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mKeyboardView.getVisibility() == View.VISIBLE) {
                mListenerDone.onDone();
                mKeyboardView.setVisibility(View.GONE);
            } else {
                finish();
            }

        }
        return false;
    }

    /**
     * Builds the country-restricted brand panel for the current country id. Its listener repeats
     * the one in initData state for state, so the filter changes the same way whichever panel the
     * user picks from.
     */
    public void initBrandByCountry() {
        mBrandSelectedByCountryUiModelTest = new BrandSelectedByCountryUiModelTest(
                this, this, 3, 1, true, mBrandSelectedModel,
                new BrandChangeListener() {

                    @Override
                    public void onBrandChange(
                            BrandSelectedModel brandSelectedModel,
                            int selceteState) {
                        if (null != brandSelectedModel) {
                            switch (selceteState) {
                                case 1:// 品牌选择
                                    // As in the default panel, choosing a different brand discards
                                    // the series of the previous brand before the new brand is
                                    // stored.
                                    if (mBuyCarCommonParamsModel.getBid() != brandSelectedModel
                                            .getBrandId()) {
                                        mBuyCarCommonParamsModel.setSid(0);
                                        mBuyCarCommonParamsModel.setSerialsName(null);
                                    }
                                    mBuyCarCommonParamsModel
                                            .setBid(brandSelectedModel
                                                    .getBrandId());
                                    mBuyCarCommonParamsModel
                                            .setBrandName(brandSelectedModel
                                                    .getBrandName());
                                    mBuyCarCommonParamsModel
                                            .setBrandPic(brandSelectedModel
                                                    .getBrandPic());
                                    mBrandSelectedModel
                                            .setBrandId(mBuyCarCommonParamsModel
                                                    .getBid());
                                    mBrandSelectedModel
                                            .setBrandName(mBuyCarCommonParamsModel
                                                    .getBrandName());
                                    mBrandSelectedModel
                                            .setBrandPic(mBuyCarCommonParamsModel
                                                    .getBrandPic());
                                    break;
                                // Series choice: the series id goes into the filter and is sent in
                                // place of the brand id on the refresh below.
                                case 2:// 车系选择
                                    mBuyCarCommonParamsModel
                                            .setSerialsName(brandSelectedModel
                                                    .getSerialsNmae());
                                    mBuyCarCommonParamsModel
                                            .setSid(brandSelectedModel
                                                    .getSerialsId());
                                    mBuyCarCommonParamsModel
                                            .setSerialsPic(brandSelectedModel
                                                    .getSerialsPicUrl());
                                    mBrandSelectTextView
                                            .setText(brandSelectedModel
                                                    .getSerialsNmae());
                                    mBrandSelectedModel
                                            .setSerialsId(mBuyCarCommonParamsModel
                                                    .getSid());
                                    mBrandSelectedModel
                                            .setSerialsNmae(mBuyCarCommonParamsModel
                                                    .getSerialsName());
                                    mBrandSelectedModel
                                            .setSerialsPicUrl(mBuyCarCommonParamsModel
                                                    .getSerialsPic());
                                    asyncSearchResultDataForRefresh();
                                    break;

                                // Only the series, all-models and clear-series states refresh the
                                // count here; a plain brand pick waits for the next refresh.
                                case 3:// 全部车型
                                    mBuyCarCommonParamsModel.setBid(0);
                                    mBuyCarCommonParamsModel.setBrandName(null);
                                    mBuyCarCommonParamsModel.setSid(0);
                                    mBuyCarCommonParamsModel.setSerialsName(null);
                                    mBrandSelectTextView.setText("品牌");
                                    asyncSearchResultDataForRefresh();
                                    break;
                                case 4:// 清除车系
                                    mBuyCarCommonParamsModel.setSerialsName(null);
                                    mBuyCarCommonParamsModel.setSid(0);
                                    mBrandSelectTextView
                                            .setText(mBuyCarCommonParamsModel
                                                    .getBrandName());

                                    asyncSearchResultDataForRefresh();
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                }, false, String.valueOf(mBuyCarCommonParamsModel.getCountryId()));
    }

}
