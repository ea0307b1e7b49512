/*
 * Hosts a three-step online sell-car flow (photos, info, intro) as pages of one flipper, each page
 * built by its own UI model that shares a single SellCarModel. The intent's "type" extra decides
 * the model: 0 loads the first stored draft or creates a new one, and any other value reads the
 * "data" extra. The page field tracks the current step, and change_ui updates the tab highlight
 * and the left-button label for it. Back key and left button step back one page; on the first page
 * the left button also saves a new draft before finishing. The host must forward onActivityResult,
 * onKeyDown and onDestroy.
 */
package com.cyderix.maichebao.sell.ui.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.widget.AnimationViewFlipper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SellCarMainUiModel {

    private TextView mActionBarTitle;

    private Button mLeftImageButton;

    private Button mRightButton;

    private TextView mPhotoTextView;

    private TextView mInfoTextView;

    private TextView mIntroTextView;

    private AnimationViewFlipper mPager;

    /**
     * Intent extra key for the mode; its value 0 equals PHOTO_PAGE and means a local draft.
     */
    public static final String TYPE = "type";

    public static final int PHOTO_PAGE = 0;

    public static final int INFO_PAGE = 1;

    public static final int INTRO_PAGE = 2;

    private LinearLayout mTitleLinearLayout;

    private Context mContext;

    private BaseActivity mActivity;

    private View mSellCarView;

    private SellCarModel mSellCarModel;

    private PhotoCarUiModel mPhotoCarUiModel;

    private InfoCarUiModel mInfoCarUiModel;

    private IntroCarUiModel mIntroCarUiModel;

    /**
     * Current step, 0 to 2, matching the flipper child indexes.
     */
    private int page = PHOTO_PAGE;

    private int mType;

    private ArrayList<Integer> res;

    /**
     * Left-button label taken from the intent's "up" extra and restored whenever the photo page is
     * shown.
     */
    private String up;

    public SellCarMainUiModel(Context context, BaseActivity activity) {
        mContext = context;
        mActivity = activity;
        mSellCarView = LayoutInflater.from(context).inflate(R.layout.sell_car_main, null);
        // Must run before the sub-models are built, since each one receives mSellCarModel; if it
        // stays null, initData adds no pages.
        initModel();
        mPhotoCarUiModel = new PhotoCarUiModel(context, activity, mSellCarModel, this);
        mInfoCarUiModel = new InfoCarUiModel(context, activity, mSellCarModel, this);
        mIntroCarUiModel = new IntroCarUiModel(context, activity, mSellCarModel, this);
        // Runs before initData, which uses mLeftImageButton and mPager.
        initUi();
        initData();
        setListener();
    }

    private void initModel() {
        if (mActivity != null) {
            Intent intent = mActivity.getIntent();
            if (intent != null) {
                mType = intent.getIntExtra(TYPE, 0);
                if (mType == PHOTO_PAGE) {
                    initSellModel();
                } else {
                    mSellCarModel = (SellCarModel) intent.getSerializableExtra("data");
                }
            }
        }
    }

    private void initUi() {
        initTitle();
        mTitleLinearLayout = (LinearLayout) mSellCarView
                .findViewById(R.id.linear);
        mPhotoTextView = (TextView) mSellCarView
                .findViewById(R.id.upload_photo);
        mInfoTextView = (TextView) mSellCarView.findViewById(R.id.car_info);
        mIntroTextView = (TextView) mSellCarView.findViewById(R.id.car_intro);
        mPager = (AnimationViewFlipper) mSellCarView.findViewById(R.id.common_price_commont_catype_tabpager);
    }

    private void initData() {
        if (mSellCarModel != null) {
            up = mActivity.getIntent().getStringExtra("up");
            mLeftImageButton.setText(up);
            View photoCarView = mPhotoCarUiModel.getView();
            View infoCarView = mInfoCarUiModel.getView();
            View introCarView = mIntroCarUiModel.getView();
            // Adding at indexes equal to the page constants keeps each page number equal to its
            // child index.
            mPager.addView(photoCarView, PHOTO_PAGE);
            mPager.addView(infoCarView, INFO_PAGE);
            mPager.addView(introCarView, INTRO_PAGE);
            change_ui(0); //初始化
            // Cached only when a model exists; otherwise the flow button passes a null list.
            res = getRes();
        }
    }

    private void setListener() {
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                leftAction();
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "网上卖-卖车流程");
                Intent intent = new Intent(mContext, SellCarFlowActivity.class);
                intent.putIntegerArrayListExtra("flow_images", res);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.flow_top_in, 0);
            }
        });
    }

    public static ArrayList<Integer> getRes() {
        ArrayList<Integer> res = new ArrayList<Integer>();
        res.add(R.drawable.sell_net_01);
        res.add(R.drawable.sell_net_02);
        res.add(R.drawable.sell_net_03);
        res.add(R.drawable.sell_net_04);
        res.add(R.drawable.sell_net_05);
        return res;
    }

    private void initTitle() {
        mActionBarTitle = (TextView) mSellCarView
                .findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) mSellCarView
                .findViewById(R.id.action_bar_left_btn_01);
        mRightButton = (Button) mSellCarView
                .findViewById(R.id.action_bar_right_btn);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.sell_car_net_sellcar);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.sell_car_flow);
    }

    /**
     * Only the photo and info models get activity results; the intro model does not.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPhotoCarUiModel.onActivityResult(requestCode, resultCode, data);
        mInfoCarUiModel.onActivityResult(requestCode, resultCode, data);
    }

    public void saveData() {
        // -9 is the status initSellModel gives a brand-new draft, so only such a draft is written
        // to the database under its ucarid.
        if(mSellCarModel.getOpenStatus() == -9){
            SellCarDao.getInstance(mContext)._doAddSellCarItemToDB(mSellCarModel,
                mSellCarModel.getUcarid());
        }
    }

    /**
     * Takes the first row of the initial cursor as the model; with no cursor or no rows, it builds
     * an empty model with a random ucarid and status -9. It returns true only in that fresh case.
     */
    private boolean initSellModel() {
        boolean mInit = false;
        // 先从初始化数据库中获取数据信息
        Cursor mCursorS = SellUtil.getInitCursor(mContext);
        mSellCarModel = new SellCarModel();
        if (mCursorS != null && mCursorS.moveToFirst()) {
            mSellCarModel = ModelChangeUtil.getSellCarModel(mCursorS);
        } else {
            mInit = true;
            int ucarid = SellUtil.getRandomUcarid(mContext);
            mSellCarModel.setUcarid(ucarid);
            mSellCarModel.setOpenStatus(-9);
        }
        // The cursor is closed on both paths.
        if (mCursorS != null && !mCursorS.isClosed()) {
            mCursorS.close();
        }
        return mInit;
    }

    public AnimationViewFlipper getmPager() {
        return mPager;
    }

    /**
     * Returns true when it stepped back a page; returns false on the photo page or for any other
     * key, so the host handles it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (page == INFO_PAGE) {
                change_ui(PHOTO_PAGE);
                mInfoCarUiModel.doBack();
                return true;
            } else if (page == INTRO_PAGE) {
                change_ui(INFO_PAGE);
                mIntroCarUiModel.doBack();
                return true;
            }
            return false;
        }
        return false;
    }

    public void onDestroy() {
        mPhotoCarUiModel.onDestroy();
    }

    /**
     * Same step-back as the back key; on the photo page it saves only in mode 0, then finishes.
     */
    private void leftAction() {
        if (page == INFO_PAGE) {
            change_ui(PHOTO_PAGE);
            mInfoCarUiModel.doBack();
        } else if (page == INTRO_PAGE) {
            change_ui(INFO_PAGE);
            mIntroCarUiModel.doBack();
        } else {
            if (mType == PHOTO_PAGE) {
                saveData();
            }
            mActivity.finish();
        }
    }

    /**
     * Clears all three tab highlights before setting one, so exactly one stays selected for 0 to 2
     * and none for any other value. It does not change the flipper's displayed child.
     */
    public void change_ui(int curr) {
        page = curr;
        mPhotoTextView.setSelected(false);
        mInfoTextView.setSelected(false);
        mIntroTextView.setSelected(false);

        if (curr == PHOTO_PAGE) {
            mPhotoTextView.setSelected(true);
            mLeftImageButton.setVisibility(View.VISIBLE);
            // Mode 1 labels the button as car detail; every other mode shows the "up" text.
            if (mType == INFO_PAGE) {
                mLeftImageButton.setText(R.string.car_detail);
            } else {
                mLeftImageButton.setText(up);
            }
        } else if (curr == INFO_PAGE) {
            mInfoTextView.setSelected(true);
            mLeftImageButton.setText(R.string.upload_photo);
            mLeftImageButton.setVisibility(View.VISIBLE);
        } else if (curr == INTRO_PAGE) {
            mIntroTextView.setSelected(true);
            mLeftImageButton.setText(R.string.car_info);
            mLeftImageButton.setVisibility(View.VISIBLE);
        }
    }

    public View getView() {
        return mSellCarView;
    }

}
