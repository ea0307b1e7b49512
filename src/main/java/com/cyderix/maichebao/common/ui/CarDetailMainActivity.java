/*
 * Hosts a three-page car detail screen in a ViewPager: the car detail page, a parameters page and
 * a KouBeiUiModel page. The CURRENT_FLG extra chooses the source data: either a SellCarModel or a
 * CarModel. Each branch builds its own BaseCarDetailUiModel plus the KouBei and NewCarParams UI
 * models, and their views are then placed in the pager by initSecondUiData. Tab buttons and page
 * swipes both call initButtonState to highlight the active tab. Only in CAR_DETAIL mode does the
 * action bar show share and compare buttons, backed by a cursor over CarItem rows whose count
 * badge a ContentObserver keeps current. onDestroy unregisters the observer, closes the cursor and
 * releases the UI model and icon loader.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.model.CarDetailModel;
import com.cyderix.maichebao.common.model.SellCarDetailAdpterModel;
import com.cyderix.maichebao.common.ui.model.BaseCarDetailUiModel;
import com.cyderix.maichebao.common.ui.model.CarDetailUiModel;
import com.cyderix.maichebao.common.ui.model.KouBeiUiModel;
import com.cyderix.maichebao.common.ui.model.NewCarParamsUiModel;
import com.cyderix.maichebao.common.ui.model.SellCarDetailUiModel;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.sell.ui.model.helper.CG_Center;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * cardetail
 */
public class CarDetailMainActivity extends BaseActivity {
    public static final int ACTION_RESULTCODE_NET = 1;
    public static final String CARMODEL = "carModel";
    public static final String UCARID = "ucarid";
    public static final String VISRECORD = "visrecord";
    public static final String INCT = "含过户费";
    public static final String NO_INCT = "不含过户费";
    public static String DEF_IMAGE = "ucar_def";

    /**
     * These are the values of the CURRENT_FLG extra; when the extra is absent, onCreate falls back
     * to CAR_DETAIL.
     */
    public static final int SELL_CAR_DETAIL = 1;
    public static final int CAR_DETAIL = 2;
    public static final String CURRENT_FLG = "current_flg";
    /**
     * These are pager positions and must match the order in which initSecondUiData adds views to
     * mViewList; if either changes alone, the wrong tab is highlighted for a page.
     */
    private static final int MAIN_CAR_DETAIL = 0;
    private static final int MAIN_PARAMS = 1;
    private static final int MAIN_KOUBEI = 2;
    protected TextView mCompareCountTextView;
    private int mCurrent;
    private Button mMainCarDetailBtn;
    private Button mMainParamsBtn;
    private Button mMainKoubeiBtn;
    private KouBeiUiModel mBeiUiModel;
    private NewCarParamsUiModel mNewCarParamsUiModel;
    private ViewPager mPager;
    /**
     * Filled once in initSecondUiData; the adapter hands out these same view instances rather than
     * creating new ones.
     */
    private List<View> mViewList = new ArrayList<View>();
    private BaseCarDetailUiModel mbBaseCarDetailUiModel;
    private AsyncIconLoader mAsyncIconLoader;
    protected Button mLeftImageButton;
    private TextView mActionBarTitle;
    private String mUp;
    protected ImageButton mRightButton;
    protected ImageButton mNextRightButton;
    private CarModel mCarModel;

    public static int REPORT_REQUEST_ID = 2;
    public static int REPORTED_REQUEST_ID = 3;
    /**
     * Opened only in CAR_DETAIL mode and null otherwise, which is why the observer and onDestroy
     * check it before use.
     */
    protected Cursor mCollectCompareCarCursor;


    /**
     * Image width and height passed to the AsyncIconLoader shared by the detail UI models.
     */
    private static final int MWITH_PHOTO = 640;
    private static final int MHEIGHT_PHOTO = 480;

    /**
     * The Handler is created while the activity is constructed on the main thread, so onChange
     * runs there and may touch views directly.
     */
    private ContentObserver mCollectCompareCarContentObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mCollectCompareCarCursor != null) {
                // requery reruns the original car_table_type=7 query, so the count reflects the
                // rows as they are now.
                mCollectCompareCarCursor.requery();
                if (mCollectCompareCarCursor.getCount() == 0) {
                    mCompareCountTextView.setVisibility(View.GONE);
                } else {
                    mCompareCountTextView.setVisibility(View.VISIBLE);
                    // The count is turned into badge text by string concatenation; for example, 3
                    // rows show as "3".
                    mCompareCountTextView.setText(mCollectCompareCarCursor.getCount() + "");
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "买车-车源浏览量");
        setContentView(R.layout.car_detail_resource);
        initUi();
        // Hides the right-hand buttons by default; only the CAR_DETAIL branch makes them visible
        // again.
        initFirstUiData();
        // Created before the switch because both detail UI model types take the loader in their
        // constructor.
        mAsyncIconLoader = new AsyncIconLoader(MWITH_PHOTO, MHEIGHT_PHOTO);
        mCurrent = getIntent().getIntExtra(CURRENT_FLG, CAR_DETAIL);
        switch (mCurrent) {
            case SELL_CAR_DETAIL:
                SellCarModel sellCarModel = (SellCarModel) getIntent().getSerializableExtra(CARMODEL);
                SellCarDetailAdpterModel sellCarDetailAdpterModel = new SellCarDetailAdpterModel(sellCarModel);
                Logger.i("carid", sellCarDetailAdpterModel.getCarId() + "-----");
                mbBaseCarDetailUiModel = new SellCarDetailUiModel(this, this, sellCarDetailAdpterModel,
                        mAsyncIconLoader);
                initSellCarData(sellCarDetailAdpterModel);
                break;
            case CAR_DETAIL:
                mCarModel = (CarModel) getIntent().getSerializableExtra(CARMODEL);
                // Finishing and returning early skips initSecondUiData, which would otherwise use
                // UI models that were never created.
                if (mCarModel == null) {
                    finish();
                    return;
                }
                CarDetailModel carDetailModel = CG_Center.CarModelToCarDetailModel(mCarModel);
                mbBaseCarDetailUiModel = new CarDetailUiModel(this, this, carDetailModel, mAsyncIconLoader);
                initCarDetailData(carDetailModel);
                break;
        }
        // Depends on the switch branch having created mbBaseCarDetailUiModel, mNewCarParamsUiModel
        // and mBeiUiModel.
        initSecondUiData();
        setListener();
    }

    private void initSecondUiData() {
        View carDetailView = mbBaseCarDetailUiModel.getView();
        View paramsView = mNewCarParamsUiModel.getView();
        View koubeiView = mBeiUiModel.getView();

        mViewList.add(carDetailView);
        mViewList.add(paramsView);
        mViewList.add(koubeiView);

        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
        mPager.setAdapter(mViewPagerAdapter);
        // The page-change listener is attached later in setListener, so the first tab's highlight
        // is set here directly instead of by a callback.
        mPager.setCurrentItem(0);
        initButtonState(mMainCarDetailBtn, mMainKoubeiBtn, mMainParamsBtn);
    }

    private void initUi() {
        mCompareCountTextView = (TextView) findViewById(R.id.compare_count);
        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mRightButton = (ImageButton) findViewById(R.id.action_bar_right_btn_01);
        mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mNextRightButton = (ImageButton) findViewById(R.id.action_bar_right_btn_next);

        mPager = (ViewPager) findViewById(R.id.main_car_tabpager);
        mMainCarDetailBtn = (Button) findViewById(R.id.main_car_detail);
        mMainParamsBtn = (Button) findViewById(R.id.main_car_params);
        mMainKoubeiBtn = (Button) findViewById(R.id.main_car_koubei);
    }

    private void initFirstUiData() {
        mActionBarTitle.setVisibility(View.VISIBLE);
        mUp = getIntent().getStringExtra("up");
        // The layout's default back label is kept when the "up" extra is missing or empty.
        if (!Util.isNull(mUp)) {
            mLeftImageButton.setText(mUp);
        }
        mActionBarTitle.setText(R.string.car_detail);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.GONE);
        mNextRightButton.setVisibility(View.GONE);
    }

    private void initCarDetailData(CarDetailModel carDetailModel) {
        mRightButton.setBackgroundResource(R.drawable.icon_cardetail_share);
        mNextRightButton.setBackgroundResource(R.drawable.car_compare_detail_seletor);
        mRightButton.setVisibility(View.VISIBLE);
        mNextRightButton.setVisibility(View.VISIBLE);
        mBeiUiModel = new KouBeiUiModel(this, this, carDetailModel.getBrandId());
        mNewCarParamsUiModel = new NewCarParamsUiModel(this, this, carDetailModel.getCarId());
        // The sort order "-_id" orders rows by descending _id; only the row count of this cursor
        // is used, for the compare badge.
        mCollectCompareCarCursor = getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=7", null,
                "-_id");
        if (mCollectCompareCarCursor.getCount() == 0) {
            mCompareCountTextView.setVisibility(View.GONE);
        } else {
            mCompareCountTextView.setVisibility(View.VISIBLE);
            mCompareCountTextView.setText(mCollectCompareCarCursor.getCount() + "");
        }
        // Passing true also reports changes to descendant URIs of the CarItem URI, so edits to
        // single rows update the badge too.
        getContentResolver().registerContentObserver(CarItem.getContentUri(), true, mCollectCompareCarContentObserver);
    }

    private void initSellCarData(SellCarDetailAdpterModel sellCarDetailAdpterModel) {
        mBeiUiModel = new KouBeiUiModel(this, this, sellCarDetailAdpterModel.getBrandId());
        mNewCarParamsUiModel = new NewCarParamsUiModel(this, this, sellCarDetailAdpterModel.getCarId());
        mRightButton.setVisibility(View.GONE);
        mNextRightButton.setVisibility(View.GONE);
    }

    private void setListener() {
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case MAIN_CAR_DETAIL:
                        initButtonState(mMainCarDetailBtn, mMainKoubeiBtn, mMainParamsBtn);
                        break;
                    case MAIN_PARAMS:
                        MobclickAgent.onEvent(CarDetailMainActivity.this, "车源详情-参数配置");
                        initButtonState(mMainParamsBtn, mMainKoubeiBtn, mMainCarDetailBtn);
                        break;
                    case MAIN_KOUBEI:
                        MobclickAgent.onEvent(CarDetailMainActivity.this, "车源详情-用户口碑");
                        initButtonState(mMainKoubeiBtn, mMainParamsBtn, mMainCarDetailBtn);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mMainCarDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button both moves the pager and sets the highlight itself, so the
                // highlight does not depend on the page callback.
                mPager.setCurrentItem(MAIN_CAR_DETAIL);
                initButtonState(mMainCarDetailBtn, mMainParamsBtn, mMainKoubeiBtn);
            }
        });
        mMainParamsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CarDetailMainActivity.this, "车源详情-参数配置");
                mPager.setCurrentItem(MAIN_PARAMS);
                initButtonState(mMainParamsBtn, mMainCarDetailBtn, mMainKoubeiBtn);
            }
        });
        mMainKoubeiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(MAIN_KOUBEI);
                MobclickAgent.onEvent(CarDetailMainActivity.this, "车源详情-用户口碑");
                initButtonState(mMainKoubeiBtn, mMainCarDetailBtn, mMainParamsBtn);
            }
        });
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mCarModel is set only in CAR_DETAIL mode, so in sell mode a tap does nothing
                // (the button is also hidden there).
                if (mCarModel != null) {
                    MobclickAgent.onEvent(CarDetailMainActivity.this, "车源详情-车源分享");
                    String carname = mCarModel.getBrandName() + mCarModel.getCarName();
                    String price = mCarModel.getPurchaseMoney();
                    // The share_sms_body format takes the car name and then the price; nothing is
                    // shared when Util.isNull rejects either one.
                    if (!Util.isNull(carname) && !Util.isNull(price)) {
                        String body = String.format(getResources().getString(R.string.share_sms_body), carname, price);
                        DeviceUtil.share(CarDetailMainActivity.this, CarDetailMainActivity.this, body);
                    }
                }

            }
        });

        mNextRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(CarDetailMainActivity.this, "车型PK");
                // Opens the compare-list screen; changes made there reach this screen's badge
                // through the content observer.
                Intent intent = new Intent(CarDetailMainActivity.this, CollectCompareCarActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the detail UI model, and super is not called.
        mbBaseCarDetailUiModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, sell mode returns whatever the UI model reports, while other modes finish and
        // report the key as handled with true. All other keys get the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (mCurrent) {
                case SELL_CAR_DETAIL:
                    flag = mbBaseCarDetailUiModel.onKeyDown(keyCode, event);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is unregistered and the cursor closed here; the cursor is null in sell
        // mode.
        getContentResolver().unregisterContentObserver(mCollectCompareCarContentObserver);
        if (mCollectCompareCarCursor != null && !mCollectCompareCarCursor.isClosed()) {
            mCollectCompareCarCursor.close();
        }
        // Null after an early finish in onCreate, when no UI model was built.
        if (mbBaseCarDetailUiModel != null) {
            mbBaseCarDetailUiModel.onDestroy();
        }
        if (mAsyncIconLoader != null) {
            mAsyncIconLoader.recyled();
        }
    }

    /**
     * Serves the prebuilt views in mViewList. Each page's key object is its own view, and
     * isViewFromObject compares the two by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The view leaves the pager but stays in mViewList, so a later instantiateItem can
            // attach it again.
            if (mViewList.get(position) != null && container != null) {
                ((ViewPager) container).removeView(mViewList.get(position));
            }

        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means no adapter state is saved; the pages are rebuilt from the Intent
         * whenever the activity is recreated.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * The first argument becomes the active tab, with orange text and the tab background; the
     * other two are reset to black text with no background, so their order does not matter.
     */
    private void initButtonState(Button btn1, Button btn2, Button btn3) {
        int orange = getResources().getColor(R.color.orange);
        int black = getResources().getColor(R.color.black);
        btn1.setTextColor(orange);
        btn1.setBackgroundResource(R.drawable.tab_bottom_bg_dy);
        btn2.setTextColor(black);
        btn2.setBackgroundDrawable(null);
        btn3.setTextColor(black);
        btn3.setBackgroundDrawable(null);
    }
}
