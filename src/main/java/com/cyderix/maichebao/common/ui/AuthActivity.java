/*
 * Shows an authentication detail screen for one car and loads its content asynchronously. The
 * launching Intent supplies the action-bar title, the back-button label and a serialized
 * BaseCarDetailModel, whose identification and main brand id key the network request. onCreate
 * binds the views and shows the loading overlay, then reads the extras and starts the request,
 * then wires the back button. The loading overlay also serves as a retry control: loadingVisible,
 * loadingGone and loadingFail switch its state, and tapping its text reruns getData only while the
 * progress bar is hidden.
 */
package com.cyderix.maichebao.common.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CarDetailAuthModel;
import com.ralvadex.netlib.netModel.GetCarDetailAuthModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;

import org.xmlpull.v1.XmlPullParser;

public class AuthActivity extends BaseActivity {
    /**
     * The TITLE extra is shown in the action bar and formatted into the intro text; the MODEL
     * extra must hold a BaseCarDetailModel, because initData reads from it straight away.
     */
    public static final String TITLE = "title";
    public static final String MODEL = "model";
    private TextView mActionBarTitle;
    private TextView mAuthIntroTextView;
    private TextView mAuthInfoTextView;
    private TextView mAuthWhatTextView;
    private TextView mAuthContentTextView;
    private TextView mAuthContentTitleTextView;
    private ImageView mAuthLogoImageView;
    private Button mLeftImageButton;
    /**
     * Copied from the model in initData and passed to every auth request, including retries from
     * the loading overlay.
     */
    private String dvtid;
    private int mainbrandid;
    private BaseCarDetailModel mCarDetailModel;
    private TextView mLoadingTextView;
    private ProgressBar mLoadingProgressBar;
    private LinearLayout mLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because every findViewById there depends on it.
        setContentView(R.layout.auth_layout);
        initUi();
        // initData must run after initUi, because it writes to the bound views and getData
        // switches the loading overlay that initLoading looks up.
        initData();
        setListener();
    }

    private void initUi() {
        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mAuthIntroTextView = (TextView) findViewById(R.id.auth_intro);
        mAuthInfoTextView = (TextView) findViewById(R.id.auth_info);
        mAuthContentTitleTextView = (TextView) findViewById(R.id.auth_content_string);
        mAuthContentTextView = (TextView) findViewById(R.id.auth_content);
        mAuthWhatTextView = (TextView) findViewById(R.id.auth_what);
        mAuthLogoImageView = (ImageView) findViewById(R.id.auth_logo);
        initLoading();
    }

    private void initData() {
        mLeftImageButton.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra(TITLE);
        String up = getIntent().getStringExtra("up");
        mCarDetailModel = (BaseCarDetailModel) getIntent().getSerializableExtra(MODEL);
        mLeftImageButton.setText(up);
        dvtid = mCarDetailModel.getIdentification();
        mainbrandid = mCarDetailModel.getMainBrandId();
        mActionBarTitle.setText(title);
        // The auth_intro resource is a format string that takes the title as its single argument.
        mAuthIntroTextView.setText(String.format(getResources().getString(R.string.auth_intro), title));
        getData();
    }

    private void getData() {
        // Called again on retry, so it resets the text, colours and spinner that loadingFail
        // changed.
        loadingVisible();
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarDetailAuth(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarDetailAuthModel>>() {
                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarDetailAuthModel> t) {
                        // The overlay is hidden on any success callback, even one with a null
                        // result; in that case the content views keep their layout defaults.
                        loadingGone();
                        if (t != null) {
                            GetCarDetailAuthModel getCarDetailAuthModel = t.result;
                            if (getCarDetailAuthModel != null) {
                                CarDetailAuthModel carDetailAuthModel = getCarDetailAuthModel.getModel();
                                if (carDetailAuthModel != null) {
                                    // The '|' separators in the server text become HTML line
                                    // breaks before rendering, so "A|B" is shown on two lines.
                                    String content = stringToHtml(carDetailAuthModel.getContent());
                                    // Empty content hides both the section title and its body, so
                                    // no empty heading is left on screen.
                                    if (Util.isNull(content)) {
                                        mAuthContentTextView.setVisibility(View.GONE);
                                        mAuthContentTitleTextView.setVisibility(View.GONE);
                                    } else {
                                        mAuthContentTextView.setVisibility(View.VISIBLE);
                                        mAuthContentTextView.setText(Html.fromHtml(content));
                                        mAuthContentTitleTextView.setVisibility(View.VISIBLE);
                                    }
                                    mAuthInfoTextView.setText(carDetailAuthModel.getIntro());
                                    mAuthWhatTextView.setText(carDetailAuthModel.getIdentify());
                                    // The logo URL is loaded into the image view through the
                                    // application's shared bitmap manager.
                                    CyderixApplication.getInstance().getBitmapManager()
                                            .display(mAuthLogoImageView, carDetailAuthModel.getLogo());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarDetailAuthModel> t) {
                        // The overlay stays visible and is switched to its retry state, with the
                        // spinner hidden and the refresh text shown.
                        loadingFail();
                    }
                }, dvtid, mainbrandid);
    }

    private void setListener() {
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
    }

    /**
     * Literal replacement of every '|' with "<br/>", so "a|b|c" becomes "a<br/>b<br/>c".
     */
    private String stringToHtml(String content) {
        return content.replace("|", "<br/>");
    }

    private void initLoading() {
        mLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.loading_pb);
        mLoadingTextView = (TextView) findViewById(R.id.loading_tv);
        loadingVisible();
        mLoadingTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // retry only after a failed load
                if (mLoadingProgressBar.getVisibility() == View.GONE) {
                    getData();
                }
            }
        });
    }

    private void loadingGone() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Hiding the progress bar is the signal the retry listener checks. The text colour comes from
     * a selector XML; if parsing it throws, the exception is swallowed and the previous text
     * colour stays.
     */
    private void loadingFail() {
        mLoadingProgressBar.setVisibility(View.GONE);
        mLoadingTextView.setText(R.string.refresh_loading);
        mLoadingTextView.setBackgroundColor(getResources().getColor(R.color.gray_bg_item_dark));
        XmlPullParser xrp = getResources().getXml(R.drawable.orange_btn_txt_selector);
        try {
            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
            mLoadingTextView.setTextColor(csl);
        } catch (Exception e) {

        }
    }

    /**
     * Reverses each change made by loadingFail: the spinner is shown, the loading text restored,
     * the background made transparent (colour 0) and the text set to plain grey.
     */
    private void loadingVisible() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mLoadingTextView.setText(R.string.progress_loading);
        mLoadingTextView.setBackgroundColor(0);
        mLoadingTextView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
    }
}
