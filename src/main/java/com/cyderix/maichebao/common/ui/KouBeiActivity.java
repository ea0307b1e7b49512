/*
 * Shows the user reviews for one brand, fetched asynchronously with the brand id from the
 * launching intent and listed in a PinnedHeaderListView. onCreate binds the views, then initData
 * fills the action bar and calls getData, and setListener wires the retry and back taps. getData
 * hides the list behind a loading overlay. On success a new KouBeiAdapter is built and the list is
 * restored, while a failure turns the overlay into a tap-to-retry button.
 */
package com.cyderix.maichebao.common.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetKouBei;
import com.ralvadex.netlib.netModel.GetKouBei.KouBei;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.KouBeiAdapter;
import com.cyderix.maichebao.util.DeviceUtil;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class KouBeiActivity extends BaseActivity {

    /**
     * Intent extra holding the brand id; when it is absent the id is 0 and is still sent with the
     * request.
     */
    public static final String BRAND_ID = "brandid";

    private PinnedHeaderListView mPinnedHeaderListView;

    private TextView mActionBarTitle;

    private Button mLeftImageButton;
    private Button mRightButton;

    private LinearLayout loadingLayout;
    private ProgressBar loadingProgressBar;
    private TextView loadingTextView;

    private int mBrandid;

    private KouBeiAdapter mKouBeiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_car_params);
        initUi();
        initData();
        setListener();
    }

    private void setListener() {
        loadingTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries only after loadingFail has hidden the spinner, so taps during a running
                // request do nothing.
                if (loadingProgressBar.getVisibility() == View.GONE) {
                    getData();
                }
            }
        });
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUi() {
        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
        // the shared layout hides its title bar, which this screen needs, and shows the
        // parameters' index button, which it does not
        ((View) mActionBarTitle.getParent()).setVisibility(View.VISIBLE);
        findViewById(R.id.car_params_index_more).setVisibility(View.GONE);
        mPinnedHeaderListView = (PinnedHeaderListView) findViewById(R.id.car_params_lv);
        // The empty view shows the no-reviews text whenever the adapter has no rows, including
        // when the server returned nothing.
        TextView textView = DeviceUtil.getEmptyView(this, mPinnedHeaderListView, R.string.car_detail_user_word_no);
        mPinnedHeaderListView.setEmptyView(textView);
        initLoading();
    }

    private void initLoading() {
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
        loadingTextView = (TextView) findViewById(R.id.loading_tv);
        // Hidden at first; getData shows it right away when initData runs.
        loadingLayout.setVisibility(View.GONE);
    }

    private void loadingGone() {
        loadingLayout.setVisibility(View.GONE);
        mPinnedHeaderListView.setVisibility(View.VISIBLE);
    }

    /**
     * Same retry styling as the dealer page: spinner hidden, refresh text, dark background and
     * selector colours, with the grey text kept if the selector XML fails to parse.
     */
    private void loadingFail() {
        loadingProgressBar.setVisibility(View.GONE);
        loadingTextView.setText(R.string.refresh_loading);
        loadingTextView.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
        XmlPullParser xrp = getResources().getXml(R.drawable.orange_btn_txt_selector);
        try {
            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
            loadingTextView.setTextColor(csl);
        } catch (Exception e) {

        }
    }

    private void loadingVisible() {
        // The list is hidden while loading and shown again by loadingGone, so stale rows are not
        // visible under the overlay.
        mPinnedHeaderListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingTextView.setText(R.string.progress_loading);
        loadingTextView.setBackgroundColor(Color.TRANSPARENT);
        loadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
    }

    private void initData() {
        mBrandid = getIntent().getIntExtra(BRAND_ID, 0);
        // The "up" extra supplies the label for the back button.
        String up = getIntent().getStringExtra("up");
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.car_detail_user_word);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mLeftImageButton.setText(up);
        mRightButton.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        loadingVisible();
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asycGetKoubei(
                new CyderixNetApiCallBack<AsynModel<List<GetKouBei.KouBei>>>() {

                    @Override
                    public void onSuccess(AsynModel<List<KouBei>> t) {
                        loadingGone();
                        // A null result is swapped for an empty list so the adapter gets a list
                        // and the empty view shows.
                        if (t.result == null) {
                            t.result = new ArrayList<KouBei>();
                        }
                        // Each successful load, including a retry, builds a fresh adapter over the
                        // new list.
                        mKouBeiAdapter = new KouBeiAdapter(KouBeiActivity.this, t.result);
                        // The adapter is also the scroll listener, so the list reports scrolling
                        // to the same object that supplies its rows.
                        mPinnedHeaderListView.setOnScrollListener(mKouBeiAdapter);
                        mPinnedHeaderListView.setAdapter(mKouBeiAdapter);
                        // The section-title layout is inflated without attaching it, so the list
                        // gets a header view it positions itself.
                        mPinnedHeaderListView.setPinnedHeaderView(getLayoutInflater().inflate(
                                R.layout.brand_selected_adapter_section_title, mPinnedHeaderListView, false));
                    }

                    @Override
                    public void onFail(AsynModel<List<KouBei>> t) {
                        loadingFail();
                    }
                }, mBrandid);
    }
}
