/*
 * Shows the list of car trims for one car series, with a header that summarises one car passed in
 * the Intent. onCreate finds the views, reads the extras and starts the request. getData asks
 * CarTypeSelectedControl for a Cursor and hands it to a NewCarPriceCursorAdapter on a
 * PinnedHeaderListView. A loading strip switches between a progress state and a tap-to-retry
 * state. The Cursor kept in mCarTypeCursor is closed in onDestroy.
 */
package com.cyderix.maichebao.common.ui;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.NewCarPriceCursorAdapter;
import com.cyderix.maichebao.common.control.CarTypeSelectedControl;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import org.xmlpull.v1.XmlPullParser;

public class NewCarPriceActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; a missing CAR_NAME or a zero CAR_SERAILS_ID closes the
     * screen, while CAR_MODEL is optional and only fills the header.
     */
    public static final String CAR_NAME = "car_name";
    public static final String CAR_SERAILS_ID = "car_serails_id";
    public static final String CAR_MODEL = "car_model";

    // 品牌名称
    private String mCarBrandName;
    // 车系ID
    private int mCarSerialsId;
    // 车型
    private BaseCarDetailModel mCarDetailModel;
    // 车ID
    private int mCarid;

    // 车款选择控件
    private CarTypeSelectedControl mCarTypeSelectedControl;
    // 车款列表数据
    private Cursor mCarTypeCursor;
    // 适配器
    private NewCarPriceCursorAdapter mNewCarPriceCursorAdapter;

    // 车款列表
    private PinnedHeaderListView mListView;

    // 顶部显示车信息
    private TextView mName;
    private TextView mPrice;
    private TextView mMileage;
    private TextView mOnThYear;
    private TextView mCity;
    private ImageView mBackImageView;
    private TextView mActionBarTitle;
    private Button mLeftImageButton;
    private LinearLayout mBottomLayout;
    /**
     * Looked up with the same id as mBottomLayout, so both fields point at one view: it is made
     * visible once rows arrive, and tapping it closes the screen.
     */
    private LinearLayout bottom_layoutLayout;

    // 状态
    private LinearLayout mLoadingLayout;
    private ProgressBar mLoadingProgressBar;
    private TextView mLoadingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_car_price_list);

        // initUi must run first, because initData writes into the views it finds and getData uses
        // the loading views that initLoading sets up.
        initUi();
        initData();
        setListener();
    }

    private void setListener() {
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewCarPriceActivity.this.finish();
            }
        });
        bottom_layoutLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewCarPriceActivity.this.finish();
            }
        });

    }

    private void initUi() {
        mListView = (PinnedHeaderListView) findViewById(R.id.new_car_list);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        mName = (TextView) findViewById(R.id.car_name);
        mPrice = (TextView) findViewById(R.id.car_price);
        mMileage = (TextView) findViewById(R.id.car_mileage);
        mOnThYear = (TextView) findViewById(R.id.car_ontheyear);
        mCity = (TextView) findViewById(R.id.car_city);
        mBackImageView = (ImageView) findViewById(R.id.new_car_price_bottom_back);
        bottom_layoutLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);

        // The empty view stands in for the list whenever it has no rows to show.
        View emptyView = Util.getEmptyTxtAndView(this, mListView, R.string.new_car_price_no_msg);
        mListView.setEmptyView(emptyView);
        initLoading();
    }

    private void initData() {
        String up = getIntent().getStringExtra("up");
        // The caller's "up" extra becomes the back button label.
        mLeftImageButton.setText(up);
        mActionBarTitle.setText(getString(R.string.new_car_price_title));
        mLeftImageButton.setVisibility(View.VISIBLE);

        // 初始化车型信息
        mCarBrandName = getIntent().getStringExtra(CAR_NAME);
        // 0 is the default when the extra is absent, and the check at the end of this method
        // treats it as invalid.
        mCarSerialsId = getIntent().getIntExtra(CAR_SERAILS_ID, 0);
        mCarDetailModel = (BaseCarDetailModel) getIntent().getSerializableExtra(CAR_MODEL);
        if (mCarDetailModel != null) {
            // mCarid stays 0 when no model is passed; getData hands it to the adapter.
            mCarid = mCarDetailModel.getCarId();
            // 名称
            mName.setText(mCarDetailModel.getCarName());
            // 价格
            String price = mCarDetailModel.getDisplayPrice();
            // The price line is filled only when isNull rejects the value; otherwise the view
            // keeps its layout text.
            if (!com.ralvadex.commonlib.util.Util.isNull(price)) {
                mPrice.setText(String.format(getResources().getString(R.string.sell_car_item_price_value), price));
            }

            // 里程
            String carMileage = mCarDetailModel.getDrivingMileage();

            if (!com.ralvadex.commonlib.util.Util.isNull(carMileage)) {
                // The raw mileage string is converted by the library helper before it is formatted
                // into the label.
                carMileage = com.ralvadex.commonlib.util.Util.getMileage(carMileage);
                mMileage.setText(String.format(getResources().getString(R.string.sell_car_detail_mileage_value),
                        carMileage));
            }

            // 上牌年份
            String ontheyear = mCarDetailModel.getOnTheCarYear();
            if (!com.ralvadex.commonlib.util.Util.isNull(ontheyear)) {
                // Keeps only the first four characters, e.g. "2014-05" becomes "2014" before the
                // plate suffix string is appended.
                if (ontheyear.length() > 4) {
                    ontheyear = ontheyear.substring(0, 4);
                }
                mOnThYear.setText(ontheyear + getString(R.string.on_license_plate1));
            }
            // 城市
            mCity.setText(mCarDetailModel.getCityName());
        }

        // Without a brand name or a non-zero series id there is nothing to query, so the activity
        // closes before any control is created or request sent.
        if (com.ralvadex.commonlib.util.Util.isNull(mCarBrandName) || mCarSerialsId == 0) {
            this.finish();
        } else {
            // The control is created only in this branch, so getData runs only after a valid
            // series id has been read.
            mCarTypeSelectedControl = new CarTypeSelectedControl(this, this);
            getData();
        }
    }

    /**
     * 初始化状态
     */
    private void initLoading() {
        mLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
        mLoadingTextView = (TextView) findViewById(R.id.loading_tv);

        // Starts in the progress state so the strip is visible before the request goes out.
        loadingVisible();

        mLoadingTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress bar is GONE only after loadingFail, so taps while a request is
                // running do not start a second one.
                if (mLoadingProgressBar.getVisibility() == View.GONE) {
                    getData();
                }
            }
        });
    }

    private void loadingGone() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void loadingFail() {
        mLoadingProgressBar.setVisibility(View.GONE);
        // Switches the strip to the retry prompt; loadingVisible later restores the text,
        // background and text color for the next attempt.
        mLoadingTextView.setText(R.string.refresh_loading);
        mLoadingTextView.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
        XmlPullParser xrp = getResources().getXml(R.drawable.orange_btn_txt_selector);
        try {
            // Builds a state-dependent color list from the selector XML for the retry text; if
            // parsing throws, the earlier text color stays.
            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
            mLoadingTextView.setTextColor(csl);
        } catch (Exception e) {

        }
    }

    private void loadingVisible() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mLoadingTextView.setText(R.string.progress_loading);
        mLoadingTextView.setBackgroundColor(Color.TRANSPARENT);
        mLoadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
    }

    /**
     * 请求车款数据
     */
    private void getData() {
        // Resets the strip to the progress state first, which also covers retries after a failure.
        loadingVisible();
        // Requests the trim list for mCarSerialsId with the fixed argument 1; both callbacks
        // update the loading strip.
        mCarTypeSelectedControl.getCarTypeList(new OnGetDataListener<Cursor>() {

            @Override
            public void onGetDataSuccessEnd(Cursor data) {
                // A null cursor is handled the same as onGetDataFailEnd.
                if (data != null) {
                    loadingGone();
                    mCarTypeCursor = data;
                    // With zero rows the strip is hidden but no adapter is set, so the list keeps
                    // its empty view and the bottom layout is not made visible.
                    if (mCarTypeCursor.getCount() != 0) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                        mNewCarPriceCursorAdapter = new NewCarPriceCursorAdapter(NewCarPriceActivity.this, data, true,
                                mCarid);
                        mListView.setOnScrollListener(mNewCarPriceCursorAdapter);
                        mListView.setAdapter(mNewCarPriceCursorAdapter);
                        // Inflated with the list as parent only for layout params and not
                        // attached; the list uses it as the pinned section header.
                        mListView.setPinnedHeaderView(getLayoutInflater().inflate(
                                R.layout.brand_selected_adapter_section_title,
                                mListView, false));
                    }
                } else {
                    loadingFail();
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, Cursor data) {
                loadingFail();
            }
        }, mCarSerialsId, 1);
    }

    @Override
    protected void onDestroy() {
        // Closes the last cursor received; it is still null if no request returned one.
        if (mCarTypeCursor != null) {
            mCarTypeCursor.close();
        }
        super.onDestroy();
    }
}
