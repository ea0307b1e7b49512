/*
 * Shows one dealer's detail page, fetching it by the id passed in the launching intent and letting
 * the user mark it as a favourite in a local content provider. onCreate binds the views, then
 * initData reads the extras and calls getData, which first checks the favourite state and then
 * requests the dealer asynchronously. The request callbacks fill the text views and then call
 * setListener, which needs mVendorModel to be set already. The action type chooses between the
 * used-car and new-car dealer requests and decides whether the favourite button is shown. A
 * loading overlay covers the page until data arrives and becomes a tap-to-retry button after a
 * failure.
 */
package com.cyderix.maichebao.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.VendorModel;
import com.ralvadex.netlib.netModel.GetNewCarVendorModel;
import com.ralvadex.netlib.netModel.GetOldCarVendorModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.DealerItem;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import org.xmlpull.v1.XmlPullParser;

public class DealerInfoActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; the VENDOR_ID value must be a positive int or the
     * activity closes itself.
     */
    public static final String VENDOR_ID = "vendor_id";
    /**
     * Despite the key's name, its value becomes the label of the left back button.
     */
    public static final String RIGHT_TITLE = "right_title";
    public static final String DEALER_TITLE = "dealer_titile";
    /**
     * A value of 2 selects the used-car dealer request and shows the favourite button; any other
     * value uses the new-car request, and only 1 also hides the last line layout.
     */
    public static final String ACTION_TYPE = "action_type";

    private TextView mActionBarTitle;
    private TextView mDetailCountTextView;// 在售车辆
    private TextView mDetailCountTextView1;// 已售车辆
    private TextView mVendonTypeTextView;
    private TextView mVendonFullNameTextView;
    private TextView mMainBrandTextView;
    private TextView mVendonAddrTextView;
    private TextView mCallPhoneButton;
    private TextView mGoogleMapButton;
    private Button mLeftButton;// 后退按钮,
    private Button mRightButton;// 收藏
    private LinearLayout mBtnLayout;
    private LinearLayout lastLineLayout;

    private LinearLayout loadingLayout;
    private ProgressBar loadingProgressBar;
    private TextView loadingTextView;

    /**
     * -1 means no dealer; getData finishes the activity for any id not above zero.
     */
    private int mVendorId = -1;
    private int actionType = 1;// 默认为1，其余为2
    /**
     * Mirrors whether a favourite row exists for this dealer; initCollect refreshes it before each
     * toggle.
     */
    private boolean isCollect = false; // 是否收藏

    /**
     * Set only by a successful fetch; setListener and the click handlers read it, so they must not
     * run before it is assigned.
     */
    private VendorModel mVendorModel;

    /**
     * Selection clause built by initCollect and reused by the delete in the favourite toggle, so
     * the delete matches the same rows the query found.
     */
    private StringBuilder mSqlBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_detail);
        // Views must be bound before initData, which writes to them and starts the fetch.
        initUi();
        initData();
    }

    private void initUi() {

        mBtnLayout = (LinearLayout) findViewById(R.id.btn_layout);
        mLeftButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mLeftButton.setVisibility(View.VISIBLE);
        mDetailCountTextView = (TextView) findViewById(R.id.dealer_detail_count);
        mDetailCountTextView1 = (TextView) findViewById(R.id.dealer_detail_count1);
        mVendonTypeTextView = (TextView) findViewById(R.id.dealer_detail_type);
        mVendonFullNameTextView = (TextView) findViewById(R.id.dealer_detail_full_name);
        mMainBrandTextView = (TextView) findViewById(R.id.dealer_detail_main_brand);
        mVendonAddrTextView = (TextView) findViewById(R.id.dealer_detail_shop_address);
        mGoogleMapButton = (TextView) findViewById(R.id.dealer_detail_view_map);
        mCallPhoneButton = (TextView) findViewById(R.id.dealer_detail_call_phone);
        mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        lastLineLayout = (LinearLayout) findViewById(R.id.last_line);

        initLoading();

    }

    private void initLoading() {
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
        loadingTextView = (TextView) findViewById(R.id.loading_tv);
        // The overlay is shown from the start so the page is covered before the first request
        // begins.
        loadingVisible();

        loadingTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress bar is hidden only by loadingFail, so taps retry only after a
                // failure and cannot start a second request while one is running.
                if (loadingProgressBar.getVisibility() == View.GONE) {
                    getData();
                }
            }
        });
    }

    private void loadingGone() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Turns the overlay into a retry button: spinner hidden, refresh text, dark grey background
     * and the orange selector colours parsed from a drawable XML; if parsing throws, the text
     * keeps the grey set by loadingVisible.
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

    /**
     * Resets everything loadingFail changed, so a retry shows the spinner and plain grey text
     * again.
     */
    private void loadingVisible() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingTextView.setText(R.string.progress_loading);
        loadingTextView.setBackgroundColor(Color.TRANSPARENT);
        loadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
    }

    private void initData() {
        mActionBarTitle.setVisibility(View.VISIBLE);
        // A missing id yields -1, which getData treats as invalid and closes the screen.
        mVendorId = getIntent().getIntExtra(VENDOR_ID, -1);
        actionType = getIntent().getIntExtra(ACTION_TYPE, 1);
        String title = getIntent().getStringExtra(DEALER_TITLE);
        mActionBarTitle.setText(title);
        String rightTitle = getIntent().getStringExtra(RIGHT_TITLE);
        mLeftButton.setText(rightTitle);

        // Only type 2 shows the favourite button and the last line; for 1 the line is hidden, and
        // other values leave both as the layout defines them.
        if (actionType == 2) {
            lastLineLayout.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
        } else if (actionType == 1) {
            lastLineLayout.setVisibility(View.GONE);
        }
        getData();
    }

    private void getData() {
        // With an id of zero or less nothing is requested and the activity finishes.
        if (mVendorId > 0) {
            // Checks the favourite state first so the right-button icon is correct while the
            // dealer loads; it also builds mSqlBuilder for later deletes.
            initCollect();
            loadingVisible();
            if (actionType == 2) {
                // 旧车（二手车）商家信息
                AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetOldCarDealerDetail(
                        new CyderixNetApiCallBack<AsynModel<GetOldCarVendorModel>>() {

                            @Override
                            public void onSuccess(AsynModel<GetOldCarVendorModel> t) {
                                // A null result counts as a failure and switches the overlay to
                                // retry.
                                GetOldCarVendorModel model = t.result;
                                if (model != null) {
                                    loadingGone();
                                    mVendorModel = t.result.getmVendorModel();
                                    mActionBarTitle.setText(mVendorModel.getVendorShortName());
                                    mVendonFullNameTextView.setText(mVendorModel.getVendorFullName());
                                    mVendonTypeTextView.setText(mVendorModel.getVendorType());
                                    mVendonAddrTextView.setText(mVendorModel.getVendorSaleAddr());
                                    mMainBrandTextView.setText(mVendorModel.getMastBrand());
                                    // Published and sold counts are ints turned into text for the
                                    // two counter views; for example 12 published and 3 sold show
                                    // as "12" and "3".
                                    String count = String.valueOf(mVendorModel.getPublishCount());
                                    String count1 = String.valueOf(mVendorModel.getSoldCount());
                                    if (Util.isNull(count)) {
                                        count = "0";
                                    }
                                    if (Util.isNull(count1)) {
                                        count1 = "0";
                                    }
                                    mDetailCountTextView.setText(count);
                                    mDetailCountTextView1.setText(count1);
                                    // Hides the map button when either coordinate is missing, and
                                    // the whole button row too if there is no phone; setListener
                                    // repeats these checks and adds the click handling.
                                    if (Util.isNull(mVendorModel.getGoogleMapLat())
                                            || Util.isNull(mVendorModel.getGoogleMapLng())) {
                                        mGoogleMapButton.setVisibility(View.GONE);
                                        if (Util.isNull(mVendorModel.getVendorTel())) {
                                            mBtnLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mGoogleMapButton.setEnabled(true);
                                    }
                                    if (Util.isNull(mVendorModel.getVendorTel())) {
                                        mCallPhoneButton.setVisibility(View.GONE);
                                    } else {
                                        mCallPhoneButton.setEnabled(true);
                                    }
                                    // Called only after mVendorModel is set, since setListener
                                    // reads its coordinates and phone.
                                    setListener();
                                } else {
                                    loadingFail();
                                }
                            }

                            @Override
                            public void onFail(AsynModel<GetOldCarVendorModel> t) {
                                loadingFail();
                            }
                        }, mVendorId);
            } else {
                // 新车 商家信息
                AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetDealer(
                        new CyderixNetApiCallBack<AsynModel<GetNewCarVendorModel>>() {

                            @Override
                            public void onSuccess(AsynModel<GetNewCarVendorModel> t) {
                                GetNewCarVendorModel model = t.result;
                                if (model != null) {
                                    loadingGone();
                                    mVendorModel = model.getmVendorModel();
                                    mActionBarTitle.setText(mVendorModel.getVendorShortName());
                                    mVendonFullNameTextView.setText(mVendorModel.getVendorFullName());
                                    // The new-car model fills the type line from its business mode
                                    // and uses getMainBrand, whereas the used-car path uses
                                    // getVendorType and getMastBrand; the counters are not set on
                                    // this path.
                                    mVendonTypeTextView.setText(mVendorModel.getVendorBizMode());
                                    mVendonAddrTextView.setText(mVendorModel.getVendorSaleAddr());
                                    mMainBrandTextView.setText(mVendorModel.getMainBrand());
                                    // On this path setListener alone decides map and phone
                                    // visibility.
                                    setListener();
                                } else {
                                    loadingFail();
                                }
                            }

                            @Override
                            public void onFail(AsynModel<GetNewCarVendorModel> t) {
                                loadingFail();
                            }
                        }, mVendorId);
            }
        } else {
            finish();
        }
    }

    private void initCollect() {
        // Selects favourite rows for this dealer; for example id 57 gives is_favourite=1 and
        // tva_id ='57'.
        mSqlBuilder = new StringBuilder(50).append("is_favourite=1")
                .append(" and ").append("tva_id").append(" ='").append(mVendorId).append("'");

        Cursor cursor = getContentResolver().query(DealerItem.getContentUri(), null, mSqlBuilder.toString(), null, null);

        // Any matching row means favourited and shows the store icon; no match or a null cursor
        // means not favourited.
        if (cursor != null && cursor.getCount() > 0) { // 取消
            isCollect = true;
            mRightButton.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_store_selector);
        } else { // 收藏
            isCollect = false;
            mRightButton.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
        }
        // The cursor is closed whether or not it had rows, since only its count was needed.
        if (cursor != null) {
            cursor.close();
        }
    }

    private void setListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With either coordinate missing the map action is hidden; if the phone is missing too,
        // the call button and the whole row go, leaving no empty button bar.
        if (Util.isNull(mVendorModel.getGoogleMapLat()) || Util.isNull(mVendorModel.getGoogleMapLng())) {
            mGoogleMapButton.setVisibility(View.GONE);
            if (Util.isNull(mVendorModel.getVendorTel())) {
                mCallPhoneButton.setVisibility(View.GONE);
                mBtnLayout.setVisibility(View.GONE);
            }
        } else {
            mGoogleMapButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the coordinates and address as extras under the keys maplat, maplng
                    // and address, with a fixed back-button label.
                    Intent intent = new Intent(DealerInfoActivity.this, DealerBaiduMapActivity.class);
                    intent.putExtra("maplat", mVendorModel.getGoogleMapLat());
                    intent.putExtra("maplng", mVendorModel.getGoogleMapLng());
                    intent.putExtra("address", mVendorModel.getVendorSaleAddr());
                    intent.putExtra("left_title", "经销商");
                    startActivity(intent);
                }
            });
        }

        if (Util.isNull(mVendorModel.getVendorTel())) {
            mCallPhoneButton.setVisibility(View.GONE);
        } else {
            // Tapping asks for confirmation in a dialog showing the number; only the positive
            // button logs the analytics event and starts an ACTION_CALL intent with a tel: URI.
            mCallPhoneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new CustomDialog.Builder(DealerInfoActivity.this).setTitle("拨打电话")
                            .setMessage(mVendorModel.getVendorTel())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MobclickAgent.onEvent(DealerInfoActivity.this, "商家主页-确认拨号");
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                            + mVendorModel.getVendorTel()));
                                    startActivity(intent);
                                }
                            }).setNegativeButton(R.string.cancel, null).create().show();
                }
            });
        }

        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-reads the favourite state before toggling so the action follows the stored
                // row rather than a stale flag, and rebuilds the clause that the delete uses.
                initCollect();
                if (isCollect) {
                    showMsgToast(getResources().getString(R.string.car_detail_store_cancel));
                    // Deletes every row matching is_favourite=1 and this tva_id.
                    getContentResolver().delete(DealerItem.getContentUri(), mSqlBuilder.toString(), null);
                    isCollect = false;
                    mRightButton.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
                } else {
                    showMsgToast(getResources().getString(R.string.car_detail_store_success));
                    // The model is flagged as favourite before it is turned into content values,
                    // and the action type is stored with it.
                    mVendorModel.setFavourite(true);
                    DealerItem dealerItem = new DealerItem(DealerInfoActivity.this, mVendorModel, actionType);
                    getContentResolver().insert(DealerItem.getContentUri(), dealerItem.getAllValues(false, true));
                    isCollect = true;
                    mRightButton.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_store_selector);
                }
            }
        });
    }
}
