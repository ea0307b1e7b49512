/*
 * Builds one page of the car-selling flow, where the user writes a short car introduction, and
 * handles publishing it. The constructor inflates the layout and finds its views, attaches the
 * character-count watcher, loads the model's current intro, and then wires the next button.
 * Pressing next runs doNext. It refuses to go on while the DAO reports any item with status -10.
 * It then checks the 140-character limit, writes the trimmed text into the shared SellCarModel,
 * and hands off to SellUtil according to the network state. doBack moves the parent's pager back
 * one page and saves the same way.
 */
package com.cyderix.maichebao.sell.ui.model;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.widget.AnimationViewFlipper;
import com.umeng.analytics.MobclickAgent;

public class IntroCarUiModel {
    private static final int MAX_COUNT = 140;
    private SellCarModel mSellCarModel;
    private Context mContext;
    private BaseActivity mActivity;
    private View introCarView;
    private Button mNextButton;
    private SellCarDao mSellCarDao;
    private EditText mEditText;
    private TextView mSizeTextView;
    private SellCarMainUiModel mMainModel;


    /**
     * The order of the calls matters: initData uses the views that initUi looks up. The watcher is
     * also attached before setViewData, so the loaded text already updates the count label.
     */
    public IntroCarUiModel(Context context, BaseActivity activity, SellCarModel sellCarModel, SellCarMainUiModel mainModel) {
        this.mContext = context;
        this.mActivity = activity;
        this.mSellCarModel = sellCarModel;
        this.mMainModel = mainModel;
        this.introCarView = LayoutInflater.from(context).inflate(R.layout.sell_car_intro, null);
        initUi();
        initData();
        setListener();
    }

    /**
     * This only replaces the model reference and leaves the edit box as it was; setViewData must
     * be called to show the new model's intro.
     */
    public void setSellCarModel(SellCarModel sellCarModel) {
        this.mSellCarModel = sellCarModel;
    }

    private void initUi() {
        mNextButton = (Button) introCarView.findViewById(R.id.car_comming_soon);
        mEditText = (EditText) introCarView.findViewById(R.id.car_intro_et);
        mSizeTextView = (TextView) introCarView.findViewById(R.id.intro_txt_size);
        // The counter starts at 0, and the watcher corrects it as soon as setViewData fills in
        // text.
        mSizeTextView.setText(String.format(mContext.getResources().getString(R.string.car_intro_size), 0));
    }


    private void initData() {
        mSellCarDao = SellCarDao.getInstance(mContext);
        mEditText.addTextChangedListener(mTextWatcher);
        setViewData();
    }


    private void setListener() {
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "卖车-发布");
                doNext(mMainModel);
            }
        });
    }


    public void setViewData() {
        String introString = Util.getString(mSellCarModel.getCar_intro());
        mEditText.setText(introString);
    }


    public View getView() {
        return introCarView;
    }

    private boolean isOpen() {
        // The length is taken from the untrimmed text, so 141 characters that include trailing
        // spaces still fail here, although the saved value would be trimmed.
        if (mEditText.getText().toString().length() > 140) {
            mActivity.showMsgToast(mContext.getResources().getString(R.string.no_car_intro_length));
            return false;
        } else {
            return true;
        }
    }


    public void setAndSaveData() {

        // The in-memory model is always updated, but it is written to the database only when its
        // open status is -9.
        String carIntroTmp = mEditText.getText().toString().trim();
        mSellCarModel.setCar_intro(carIntroTmp);
        if (mSellCarModel.getOpenStatus() == -9) {
            mSellCarDao._doAddSellCarItemToDB(mSellCarModel, (mSellCarModel.getUcarid()));
        }

    }


    private void doNext(SellCarMainUiModel sellCarMainUiModel) {

        Cursor c = mSellCarDao._doQuerySellCarStatus(-10);

        /*检测是否有一个正在开通的列表，有则不能进行操作*/
        if (c != null && c.getCount() > 0) {
            c.close();
            SellUtil.netError(mActivity, mActivity.getString(R.string.sell_open_error));
            return;
        }

        // After validation, the data is saved before any network check, so the intro is kept even
        // when publishing stops because there is no network.
        if (isOpen()) {
            setAndSaveData();
            // With no network an error is shown. On a connection that is not Wi-Fi,
            // SellUtil.dialog is shown first. On Wi-Fi, SellUtil.openning is called directly.
            if (Util.isNetWork(mContext)) {
                if (!Util.isWifi(mContext)) {
                    SellUtil.dialog(mActivity, mSellCarModel, sellCarMainUiModel);
                } else {
                    SellUtil.openning(mActivity, mSellCarModel, sellCarMainUiModel);
                }
            } else {
                SellUtil.netError(mActivity, mActivity.getString(R.string.sell_open_net_error));
            }
        }


    }


    public void doBack() {
        if (mMainModel != null) {
            // The data is saved only when both the main model and its pager exist, and only after
            // the pager has moved back.
            AnimationViewFlipper pager = mMainModel.getmPager();
            if (pager != null) {
                pager.showPrevious();
                setAndSaveData();
            }
        }
    }


    private TextWatcher mTextWatcher = new TextWatcher() {

        private int editStart;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The label is rebuilt on every edit from the field's full length; for example, typing
            // "abc" into an empty box shows 3.
            int size = mEditText.getText().length();
            mSizeTextView.setText(String.format(mContext.getResources().getString(R.string.car_intro_size), size));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor is put back at its current selection start while this watcher is
            // detached, and the watcher is re-added afterwards.
            editStart = mEditText.getSelectionStart();
            mEditText.removeTextChangedListener(mTextWatcher);
            mEditText.setSelection(editStart);
            mEditText.addTextChangedListener(mTextWatcher);
        }
    };

}
