/*
 * Builds the view for a car series' trade-in screen and fills it from the launching activity's
 * intent and two network requests. The constructor inflates the layout, looks up its views, reads
 * the selected series from the intent and registers listeners, in that order. Both requests use
 * the series id and the current trade-in city id. The manufacturer-info request controls a
 * full-screen loading panel that turns into a tap-to-retry button on failure, while the news
 * request only swaps the list and a text placeholder. The hosting activity adds the result of
 * getView to its layout and is closed by this class when no usable series was passed.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.BrandSelectedModel;
import com.ralvadex.netlib.model.ExchangeModel;
import com.ralvadex.netlib.netModel.GetChangeCarManufacturerInfoModel;
import com.ralvadex.netlib.netModel.GetNewsListModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.chanagecar.adapter.ChangeCarNewsBaseAdapter;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.Tools;

import org.xmlpull.v1.XmlPullParser;

/**
 * 以换代购模块进入的第一页面
 */
public class ChangeCarUiModel {
    /**
     * Intent extra keys. BRAND_SELECTED_MODEL is read from the hosting activity's intent and
     * passed on to ApplyActivity, and the other keys label extras sent to NewsInfoActivity.
     */
    public static final String BRAND_SELECTED_MODEL = "brand_selected_model";
    public static final String EXCHANGE_MODEL = "exchange_model";
    public static final String CAR_SERIALS_ID = "car_serials_id";
    public static final String CAR_SERIALS_NAME = "car_serails_name";
    public static final String BRAND_PIC = "brand_pic";

    /**
     * Series selected by the caller, read once in initData; the requests and both click handlers
     * rely on it being set with a positive series id.
     */
    private BrandSelectedModel mBrandSelectedModel;
    /**
     * Stays null until a manufacturer-info response with an exchange model arrives, so the apply
     * button can pass null if tapped before that.
     */
    private ExchangeModel mExchangeModel;

    private View mChangeCarView;
    private Context mContext;
    private Activity mActivity;

    private TextView mActionBarTitle;

    private ImageView mCarImageView;

    private TextView mSameBrandTextView;

    private TextView mDiffBrandTextView;

    private TextView mPriceTextView;

    private ListView mNewsListView;

    private ChangeCarNewsBaseAdapter mChangeCarNewsBaseAdapter;

    private Button mApplyButton;

    private Button mLeftButton;

    private TextView mManufacturerTitleTextView;

    private TextView mDealerTitleTextView;

    private TextView mEmptyView;

    private LinearLayout loadingLayout;

    private TextView loadingTextView;

    private ProgressBar loadingProgressBar;

    private ScrollView scrollView;

    /**
     * Views are looked up before initData writes titles into them, and listeners are registered
     * last, once every view field is assigned.
     */
    public ChangeCarUiModel(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        mChangeCarView = LayoutInflater.from(mContext).inflate(R.layout.change_car_ui_model, null);

        initUi();
        initData();
        setListener();
    }

    private void initUi() {

        mEmptyView = (TextView) mChangeCarView.findViewById(R.id.empty);
        mSameBrandTextView = (TextView) mChangeCarView.findViewById(R.id.change_car_same_brand_privilege);
        mDiffBrandTextView = (TextView) mChangeCarView.findViewById(R.id.change_car_diff_brand_privilege);
        mPriceTextView = (TextView) mChangeCarView.findViewById(R.id.change_car_manufacturer_price);
        mActionBarTitle = (TextView) mChangeCarView.findViewById(R.id.action_bar_center_title_txtview);
        mManufacturerTitleTextView = (TextView) mChangeCarView.findViewById(R.id.change_car_manufacturer_title);
        mDealerTitleTextView = (TextView) mChangeCarView.findViewById(R.id.change_car_dealer_news_title);

        mLeftButton = (Button) mChangeCarView.findViewById(R.id.action_bar_left_btn_01);
        // The left action-bar button is shown as a back control here; its click only finishes the
        // activity.
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(R.string.change_car_new_car);
        mNewsListView = (ListView) mChangeCarView.findViewById(R.id.main_listview_line);
        mNewsListView.setBackgroundResource(R.drawable.change_listview_bg);
        mCarImageView = (ImageView) mChangeCarView.findViewById(R.id.car_image);
        mApplyButton = (Button) mChangeCarView.findViewById(R.id.change_car_apply);

        mActionBarTitle.setVisibility(View.VISIBLE);

        initLoading();

    }

    /**
     * Wires the loading panel that covers the scroll view while manufacturer info is being
     * fetched.
     */
    private void initLoading() {
        // 初始化state
        loadingLayout = (LinearLayout) mChangeCarView.findViewById(R.id.loading_layout);
        loadingProgressBar = (ProgressBar) mChangeCarView.findViewById(R.id.loading_pb);
        loadingTextView = (TextView) mChangeCarView.findViewById(R.id.loading_tv);
        scrollView = (ScrollView) mChangeCarView.findViewById(R.id.scrollview);
        loadingVisible();
        // setListener runs later in the constructor and calls setOnClickListener on this same
        // view, so the listener registered in setListener is the one in effect.
        loadingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is hidden only after loadingFail, so taps count as retries only
                // in the failed state.
                if (loadingProgressBar.getVisibility() == View.GONE) {
                    getGetChangeCarManufacturerInfoFromNet();
                }
            }
        });
    }

    /**
     * Resets the panel to its loading look and also undoes loadingFail, which changed the progress
     * bar, the text, the background and the text colour.
     */
    private void loadingVisible() {
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingTextView.setText(R.string.progress_loading);
        // A colour of 0 is fully transparent, which removes the dark background set by
        // loadingFail.
        loadingTextView.setBackgroundColor(0);
        loadingTextView.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
    }

    /**
     * Called only when the manufacturer request returns a non-null result, which reveals the
     * scroll content.
     */
    private void loadingGone() {
        loadingLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the loading text into a retry button: hiding the progress bar is what lets the click
     * listener trigger a new request.
     */
    private void loadingFail() {
        loadingProgressBar.setVisibility(View.GONE);
        loadingTextView.setText(R.string.refresh_loading);
        loadingTextView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg_item_dark));
        // Loads the selector as a ColorStateList so the retry text colour follows the view's
        // state, such as pressed.
        XmlPullParser xrp = mContext.getResources().getXml(R.drawable.orange_btn_txt_selector);
        try {
            ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
            loadingTextView.setTextColor(csl);
        } catch (Exception e) {

        }
    }

    /**
     * Reads the selected series from the intent and, when it is valid, sets the titles and image
     * and starts both requests.
     */
    private void initData() {
        mBrandSelectedModel = (BrandSelectedModel) mActivity.getIntent().getSerializableExtra(BRAND_SELECTED_MODEL);
        // A missing extra or a series id of 0 or less closes the screen, and no request is sent.
        if (mBrandSelectedModel != null && mBrandSelectedModel.getSerialsId() > 0) {
            mActionBarTitle.setText(mBrandSelectedModel.getSerialsNmae());

            CyderixApplication.getInstance().getBitmapManager()
                    .display(mCarImageView, mBrandSelectedModel.getSerialsPicUrl());

            mManufacturerTitleTextView
                    .setText(String.format(mContext.getString(R.string.change_car_manufacture_title),
                            mBrandSelectedModel.getSerialsNmae()));
            mDealerTitleTextView
                    .setText(String.format(mContext.getString(R.string.change_car_dealer_title),
                            mBrandSelectedModel.getSerialsNmae()));

            // Both requests run at the same time, and neither waits for the other.
            getGetChangeCarManufacturerInfoFromNet();
            getGetChangeCarNewsListFromNet();
        }
        else {
            // finish only asks the activity to close, so the constructor still goes on to
            // setListener after this.
            mActivity.finish();
        }

    }

    /***
     * 释义： 获取以换代购信息
     */
    private void getGetChangeCarManufacturerInfoFromNet() {
        // Shows the spinner for every call, including the first one from initData and retries.
        loadingVisible();
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetChangeCarManufacturerInfo(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetChangeCarManufacturerInfoModel>>() {

                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetChangeCarManufacturerInfoModel> t) {
                        GetChangeCarManufacturerInfoModel mGetChangeCarManufacturerInfoModel = t.result;
                        // A null result is treated like a failed request. A non-null result hides
                        // the loading panel even when it contains no exchange model.
                        if (mGetChangeCarManufacturerInfoModel != null) {
                            loadingGone();
                            mExchangeModel = mGetChangeCarManufacturerInfoModel.getExchangeModel();
                            // With no exchange model, the privilege and price views keep their
                            // layout defaults.
                            if (mExchangeModel != null) {
                                String sameBrandPrivilege = mExchangeModel.getSameBrandPrivilege();
                                String diffBrandPrivilege = mExchangeModel.getDiffBrandPrivilege();
                                // Empty privilege text is replaced by a shared "no data yet"
                                // string.
                                if(Util.isNull(sameBrandPrivilege)){
                                    sameBrandPrivilege = mContext.getString(R.string.car_detail_no_data_soon);
                                }
                                if(Util.isNull(diffBrandPrivilege)){
                                    diffBrandPrivilege = mContext.getString(R.string.car_detail_no_data_soon);
                                }
                                mSameBrandTextView.setText(sameBrandPrivilege);
                                mDiffBrandTextView.setText(diffBrandPrivilege);
                                // Prices are formatted before comparison, so equality depends on
                                // the formatted text rather than the raw values.
                                String min=Util.getPrice(mExchangeModel.getMinPrice());
                                String max=Util.getPrice(mExchangeModel.getMaxPrice());
                                String priString=String.format(mContext.getString(R.string.change_car_newcar_apply_price),min,max);
                                // When both bounds format to the same text, for example "12.5" and
                                // "12.5", the one-value format replaces the range.
                                if(min.equals(max)){
                                    priString=String.format(mContext.getString(R.string.change_car_newcar_apply_price2),min);
                                }
                                mPriceTextView.setText(priString);
                            }
                        }
                        else {
                            loadingFail();
                        }

                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetChangeCarManufacturerInfoModel> t) {
                        loadingFail();
                    }
                }, mBrandSelectedModel.getSerialsId(), CityUtil.getChangeCarCityId());
    }

    /***
     * 释义： 显示以换代购新闻列表
     */
    private void getGetChangeCarNewsListFromNet() {
        // Hides the list and shows a loading hint in the empty view until a response arrives.
        mNewsListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(R.string.xlistview_header_hint_loading);
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetChangeCarNewsList(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewsListModel>>() {

                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetNewsListModel> t) {
                        GetNewsListModel mGetNewsListModel = t.result;
                        if (mGetNewsListModel != null) {
                            // The list is shown only for a non-null, non-empty list. A null
                            // result, an empty list and onFail all show the same "no policy" text.
                            if (mGetNewsListModel.getLists() != null && mGetNewsListModel.getLists().size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                                mChangeCarNewsBaseAdapter = new ChangeCarNewsBaseAdapter(mContext,
                                        mGetNewsListModel.getLists());
                                mNewsListView.setVisibility(View.VISIBLE);
                                mNewsListView.setAdapter(mChangeCarNewsBaseAdapter);
                                // Sets the list height from its rows, which lets all rows show
                                // inside the outer ScrollView.
                                Tools.setListViewHeightBasedOnChildren(mNewsListView);
                            }
                            else {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mEmptyView.setText(R.string.no_change_policy);
                                mNewsListView.setVisibility(View.GONE);
                            }
                        }
                        else {

                            mEmptyView.setVisibility(View.VISIBLE);
                            mEmptyView.setText(R.string.no_change_policy);
                            mNewsListView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetNewsListModel> t) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText(R.string.no_change_policy);
                        mNewsListView.setVisibility(View.GONE);
                    }
                }, mBrandSelectedModel.getSerialsId(), CityUtil.getChangeCarCityId());
    }

    /***
     * 释义： 设置监听器
     */
    private void setListener() {
        // Registers the click handlers, which read the series and exchange models at click time,
        // not at registration time.
        mLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // Shows the spinner before calling the request, which calls loadingVisible again itself.
        loadingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingProgressBar.getVisibility() == View.GONE) {
                    loadingVisible();
                    getGetChangeCarManufacturerInfoFromNet();
                }
            }
        });
        // Opens the news detail screen and passes on the series id, name and brand picture from
        // the selected series.
        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mActivity, NewsInfoActivity.class);
                mIntent.putExtra(CAR_SERIALS_ID, mBrandSelectedModel.getSerialsId());
                // The news id is the row id that the adapter reports for the clicked item,
                // narrowed to an int.
                mIntent.putExtra("news_info_id", (int) id);
                mIntent.putExtra(CAR_SERIALS_NAME, mBrandSelectedModel.getSerialsNmae());
                mIntent.putExtra(BRAND_PIC, mBrandSelectedModel.getBrandPic());
                // 设置左上角头部文字
                mIntent.putExtra("left_title", mBrandSelectedModel.getSerialsNmae());
                mActivity.startActivity(mIntent);
            }

        });
        // Opens ApplyActivity with the selected series and the current exchange model, which is
        // null until manufacturer info has loaded.
        mApplyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ApplyActivity.class);
                intent.putExtra(BRAND_SELECTED_MODEL, mBrandSelectedModel);
                intent.putExtra(EXCHANGE_MODEL, mExchangeModel);
                intent.putExtra("action_type", 1);
                mActivity.startActivity(intent);
            }
        });

    }

    /***
     * 释义： 视图
     */
    public View getView() {
        // Returns the inflated root for the host to attach. The same view instance is returned on
        // every call.
        return mChangeCarView;
    }

    /***
     * 释义： 结果响应
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
