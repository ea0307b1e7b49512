/*
 * Lets the user pick up to five dealers for a car type and returns them to the caller. onCreate
 * runs initUI, initData and setListener in order. initData reads the car type and city ids and
 * finishes the activity when the car type id is not positive. Otherwise getData shows the loading
 * layout and asks the async API for the dealer list. A result fills the list through
 * VendorItemBaseAdapter, while a null result or a failure turns the loading text into a retry
 * button. Row taps toggle entries in mDealerMap, which maps vendor id to short name. Confirm wraps
 * that map in a SerializableMap and returns it under VENDOR with RESULT_OK.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.VendorModel;
import com.ralvadex.netlib.netModel.GetNewCarVerdorListModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.adapter.VendorItemBaseAdapter;
import com.cyderix.maichebao.chanagecar.ui.model.SerializableMap;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 选择置换商家的Activity
 */
public class VendorListActivity extends BaseActivity {
    /**
     * 左上角按钮
     */
    private Button mLeftButton;

    /**
     * 中间的actionbar名
     */
    private TextView mActionBarTitle;

    /**
     * 确定
     */
    private TextView mVendorCommitTextView;
    /**
     * 主listView
     */
    private ListView mDealerList;
    /**
     * 列表提示
     */
    private TextView mDealerListTipTextView;
    /**
     * 传来的车系id
     */
    private int mCarTypeId = -1;
    /**
     * 传来的城市id
     */
    private int mCityId = -1;
    /**
     * 传来的车系id
     */
    public static final String CAR_TYPE_ID = "car_type_id";
    /**
     * 城市id
     */
    public static final String CITY_ID = "city_id";
    /**
     * 存放所选车商名和id
     */
    Map<Integer, String> mDealerMap = new HashMap<Integer, String>();
    /**
     * This is the extra key under which the selected dealers are returned to the caller.
     */
    public static final String VENDOR = "vendor";

    /**
     * Set only when a response carries a non-empty list, which is also the only case in which rows
     * exist to be tapped.
     */
    private VendorItemBaseAdapter mDealerItemBaseAdapter;
    /**
     * 正在加载布局
     */
    private LinearLayout loadingLayout;
    /**
     * 进度条
     */
    private ProgressBar loadingProgressBar;
    /**
     * This text shows loading status and also acts as the retry button after a failure.
     */
    private TextView loadingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_list);
        initUI();
        initData();
        setListener();
    }

    private void initUI() {
        mDealerListTipTextView = (TextView) findViewById(R.id.dealer_list_tip);

        mLeftButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText("置换卖");

        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText("选择置换商家");

        mDealerList = (ListView) findViewById(R.id.main_listview);

        mVendorCommitTextView = (TextView) findViewById(R.id.new_sell_car_vendor_commit);

        // The empty view appears when the list has no adapter or no rows, for example after an
        // empty response.
        View emptyView = Util.getEmptyTxtAndView(this, mDealerList, R.string.no_dealer);
        mDealerList.setEmptyView(emptyView);
        // The loading state is shown at once, before any request starts.
        initLoading();

    }

    /**
     * 初始化loading
     */
    private void initLoading () {
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
        loadingTextView = (TextView) findViewById(R.id.loading_tv);
        loadingVisible();
        loadingTextView.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                // The progress bar is GONE only after loadingFail, so taps retry only in the
                // failed state and are ignored while loading.
                if (loadingProgressBar.getVisibility() == View.GONE) {
                    getData();
                }
            }});
    }

    /**
     * 隐藏loading正在加载布局
     */
    private void loadingGone () {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * loading显示刷新布局
     */
    private void loadingFail(){
        // The failed state hides the spinner and restyles the text as a tappable refresh label.
        loadingProgressBar.setVisibility(View.GONE);

        loadingTextView.setText(R.string.refresh_loading);
        loadingTextView.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
        XmlPullParser xrp = getResources().getXml(R.drawable.orange_btn_txt_selector);
        // If the color selector cannot be read, the exception is swallowed and the text keeps its
        // earlier color.
        try {
            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
            loadingTextView.setTextColor(csl);
        } catch (Exception e) {

        }

    }

    /**
     * loading显示正在加载布局
     */
    private void loadingVisible(){
        // The whole layout is made visible again because loadingGone hides all of it after a
        // result.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        loadingTextView.setText(R.string.progress_loading);
        loadingTextView.setBackgroundColor(Color.TRANSPARENT);
        loadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both ids default to -1 when the extras are absent.
        mCarTypeId = getIntent().getIntExtra(CAR_TYPE_ID, -1);
        mCityId=getIntent().getIntExtra(CITY_ID,-1);
        // Only the car type id is required. A city id of -1 falls back to the stored change-car
        // city in getData.
        if (mCarTypeId <= 0 ) {
            finish();
        } else {
            getData();
        }
    }

    private void getData() {
        // Every request, including a retry, starts by resetting to the loading state.
        loadingVisible();
        // The city argument is the intent's city as a string when it is not -1, for example 12
        // becomes "12", and otherwise CityUtil.getChangeCarCityId().
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetDealerList(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewCarVerdorListModel>>() {
            @Override public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetNewCarVerdorListModel> t) {
                // A non-null result hides the loading layout even when its list is empty.
                if (t.result!=null){
                    loadingGone();
                    if (t.result.getLists() != null && t.result.getLists().size() > 0) {
                        // The confirm button is made visible here only, so it is not shown after
                        // an empty or failed load.
                        mVendorCommitTextView.setVisibility(View.VISIBLE);

                        mDealerItemBaseAdapter = new VendorItemBaseAdapter(
                                VendorListActivity.this, t.result.getLists());
                        mDealerList.setAdapter(mDealerItemBaseAdapter);

                        mDealerListTipTextView.setVisibility(View.VISIBLE);
                    } else {
                        mDealerListTipTextView.setVisibility(View.GONE);
                        // Clearing the adapter lets the empty view show the "no dealer" message.
                        mDealerList.setAdapter(null);
                    }
                }else {
                    mDealerListTipTextView.setVisibility(View.GONE);
                    loadingFail();
                }
            }

            // A failure is handled the same way as a null result.
            @Override public void onFail(AsyncCydeRixNetAPI.AsynModel<GetNewCarVerdorListModel> t) {
                mDealerListTipTextView.setVisibility(View.GONE);
                loadingFail();
            }
        }, mCarTypeId, mCityId!=-1?String.valueOf(mCityId):CityUtil.getChangeCarCityId());
    }

    private void setListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mVendorCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a toast is shown and the screen stays open.
                if (mDealerMap.size() == 0) {
                    showMsgToast("你需要至少选择一个");
                } else {
                    Intent intent = new Intent();
                    // The map is wrapped so it can be put into the result intent as a single
                    // extra.
                    SerializableMap tmpMap = new SerializableMap();
                    tmpMap.setMap(mDealerMap);

                    intent.putExtra(VENDOR, tmpMap);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        mDealerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VendorModel vendorModel = mDealerItemBaseAdapter.getItem(position);
                // A tapped vendor already in the map is removed. Otherwise it is added only while
                // fewer than five are chosen. With five selected, tapping a sixth shows a toast
                // and leaves the map unchanged.
                if (mDealerMap.containsKey(vendorModel.getVendorId())) {
                    mDealerMap.remove(vendorModel.getVendorId());
                } else {
                    if (mDealerMap.size() >= 5) {
                        showMsgToast("一次最多选择五个买家");
                    } else {
                        mDealerMap.put(vendorModel.getVendorId(), vendorModel.getVendorShortName());
                        mDealerItemBaseAdapter.setmSelectLists(mDealerMap);
                    }
                }
                // The confirm label shows the count, for example three picks give "确定 (3)".
                if (mDealerMap.size() == 0) {
                    mVendorCommitTextView.setText("确定 ");
                } else {
                    mVendorCommitTextView.setText("确定 (" + mDealerMap.size() + ")");
                }
                // The rows are redrawn so their selected state follows the map after either an add
                // or a remove.
                mDealerItemBaseAdapter.notifyDataSetChanged();
            }
        });

    }
}
