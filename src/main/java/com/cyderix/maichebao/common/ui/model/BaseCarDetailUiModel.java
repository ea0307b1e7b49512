/*
 * Builds and runs the content view of a car detail screen. The constructor inflates the layout and
 * keeps the passed model. It binds the model's fields to text views and an image gallery, queries
 * the local car detail table by the used-car id and starts a network fetch. Subclasses get the
 * cursor once through setDatabaseData, and again through onDBdataChange each time the content
 * observer sees the table change, so they decide how stored rows affect the screen. Clicks open
 * report, gallery, price, certification and valuation screens and pass the current model as an
 * extra. The host activity must forward onActivityResult, onKeyDown and onDestroy; onDestroy
 * unregisters the observer and closes the cursor.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.model.ValuationModel;
import com.ralvadex.netlib.netModel.GetNewCarGroup;
import com.ralvadex.netlib.netModel.GetValuationModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.control.CarDetailControl;
import com.cyderix.maichebao.common.control.CarTypeCompareControl;
import com.cyderix.maichebao.common.control.NewCarParamsControl;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;
import com.cyderix.maichebao.common.ui.AuthActivity;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.CommonPriceCommonCarTypeResultActivity;
import com.cyderix.maichebao.common.ui.GalleryActivity;
import com.cyderix.maichebao.common.ui.NewCarPriceActivity;
import com.cyderix.maichebao.common.ui.ReportActivity;
import com.cyderix.maichebao.common.ui.ReportedActivity;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.DialogUtil;
import com.cyderix.maichebao.util.Tools;
import com.cyderix.maichebao.valuation.ui.ValuationDetailActivity;
import com.cyderix.maichebao.widget.CustomDialog;
import com.cyderix.maichebao.widget.CustomeGallery;
import com.cyderix.maichebao.widget.PullToRefreshLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

/**
 * Keeps a reference to every view of the detail layout, together with the model being shown. The
 * subclass supplies only the two cursor hooks declared at the end of the class.
 */
public abstract class BaseCarDetailUiModel {

    /**
     * Request code for the full-screen gallery. onActivityResult matches it so this gallery can
     * return to the picture last viewed there.
     */
    public static final int REQUEST_FOR_GALLERY_CODE = 10001;

    /**
     * Toast text shown when the constructor receives a null model and uses an empty one in its
     * place.
     */
    private final String ERROR_ABOUT_BDM = "BaseCarDetailModel wrong";
    protected LinearLayout mChangeLayout;
    protected LinearLayout mReportedLayout;

    protected LinearLayout sellBtnLinearLayout;
    protected Button mSellCarButton, mSellCarEditorButton, mSellCarDeletedButton;
    protected TextView mValuationTextView;
    protected LinearLayout mVideoRelativeLayout;

    protected Button mCommonCarTypeCommonPriceBtn;

    protected RelativeLayout mValuationImageView;

    protected TextView mBelongsToDealersTextView, mSeeCarPlaceTextView;

    protected LinearLayout mSeeCarPlaceLayout;

    /**
     * 内容布局容器
     */
    protected View mCarDetailView;

    protected TextView mUserTaImageView;

    protected LinearLayout mBelongsToDealersLayout;
    protected TextView mNoPassTextView;
    /**
     * 图集
     **/
    protected CustomeGallery mCustomeGallery;
    private LinearLayout mReportLayout;
    protected ImageView mVideoImageView;
    protected BaseActivity mActivity;
    protected LinearLayout btnLinearLayout;
    protected TextView mImagePosTextView, mCollectButton;
    protected ImageView mLeftGalleryImageView, mRightGalleryImageView;
    private TextView mDriveMileageTextView1;
    private TextView mCarAddressTextView;
    private TextView mCarPriceTextView;
    private TextView mCarColorTextView;
    private TextView mLetSizeTextView;
    private TextView mGearboxTextView;
    private TextView mDisplacementTextView;
    private TextView mProduceStatusTextView;
    private TextView mMarketTimeTextView;
    private TextView mInsureDateTextView;
    private TextView mYearlyCheckDueTextView;
    private TextView mRepairTextView;
    private TextView mSourceTextView;
    private TextView mCarUseTextView;
    private TextView mCarTitleTextView;
    private TextView mPublishDateTextView;
    private TextView mCarStateTextView;
    private TextView mTotalPriceTextView;

    private TextView mAudiAuthTextView;
    private TextView mCydeRixAuthTextView;
    private TextView mDescribeTextView;
    protected TextView mCompareImageView;
    private TextView mOnLicensePlateDateTextView;

    private PullToRefreshLinearLayout mPullToRefreshLinearLayout;
    private TextView mReportedTextView;
    protected Context mContext;
    protected ImageView mPlayVideoImageView;

    protected GetNewCarGroup mGetNewCarGroup = null;

    private LinearLayout mUserWorkLayout;

    private RelativeLayout mSalePriceLayout;
    private LinearLayout mNewCarParameterLayout;
    private TextView mNewPriceTextView;

    /**
     * Model currently shown. Only syncData assigns it, and syncData ignores null, so once the
     * constructor has run this field is never null again.
     */
    private BaseCarDetailModel mBaseCarDetailModel;
    private CarDetailGalleryAdapter mCarDetailGalleryAdapter;
    protected AsyncIconLoader mAsyncIconLoader;

    /**
     * Cursor over the car detail rows for this ucarid. initData opens it and onDestroy closes it.
     * It stays null if the provider query returns null, and both the observer and onDestroy check
     * for that.
     */
    private Cursor mCarDetailCursor;
    /**
     * Observer registered in initState on the whole car detail content URI. The Handler it is
     * built with binds to the looper of the thread that constructs this object, so onChange runs
     * on that thread.
     */
    private ContentObserver mCarDetailContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mCarDetailCursor != null) {
                // requery refreshes the existing cursor in place, so a reference the subclass kept
                // from setDatabaseData stays valid and sees the new rows.
                mCarDetailCursor.requery();
                onDBdataChange(mCarDetailCursor);
            }
        }
    };
    protected CarDetailControl mCarDetailControl;
    protected String mUp;
    protected CarTypeCompareControl mCarTypeCompareControl;


    /**
     * The order of steps matters. The layout is inflated before initUi looks up views. syncData
     * runs before initData, because setView, doGetNetData and the listeners all read
     * mBaseCarDetailModel. The icon loader is stored before initData, because setView builds the
     * gallery adapter with it. The control is created before initData, because initData starts a
     * fetch through it. setDatabaseData is called from inside this constructor, so it runs before
     * any field initializer of the subclass.
     */
    public BaseCarDetailUiModel(Context mContext, BaseActivity mActivity, BaseCarDetailModel baseCarDetailModel,
                                AsyncIconLoader asyncIconLoader) {

        this.mContext = mContext;
        this.mActivity = mActivity;
        // Inflated with a null parent, so layout params on the XML root are not applied until the
        // caller attaches the view returned by getView.
        mCarDetailView = LayoutInflater.from(mContext).inflate(R.layout.car_detail,
                null);
        // A null model becomes an empty one and a toast is shown, so nothing below ever sees a
        // null model.
        if (baseCarDetailModel == null) {
            baseCarDetailModel = new BaseCarDetailModel();
            mActivity.showMsgToast(ERROR_ABOUT_BDM);
        }
        syncData(baseCarDetailModel);
        this.mAsyncIconLoader = asyncIconLoader;
        mCarDetailControl = new CarDetailControl(mContext, mActivity);
        mCarTypeCompareControl = new CarTypeCompareControl(mContext, mActivity);
        initUi();
        initData(baseCarDetailModel);
        // Unlike the other lookups, this one uses getCarId rather than getUcarId. A zero id skips
        // the parameter requests entirely.
        initLetSize(baseCarDetailModel.getCarId());
        setListener();
    }

    /**
     * Exposes the live cursor. onDestroy closes it, so callers must not use it after that.
     */
    public Cursor getmCarDetailCursor() {
        return mCarDetailCursor;
    }

    /**
     * Returns the inflated root, which the host activity places on screen.
     */
    public View getView() {
        return mCarDetailView;
    }

    /**
     * Only RESULT_OK results are handled. The two report codes are accepted and nothing more is
     * done for them. A gallery result carries the last viewed index, which is applied only when it
     * lies in 1..count-1. With 5 images, a returned 3 selects the fourth picture; 0 or 7 leave the
     * current selection as it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == CarDetailMainActivity.REPORT_REQUEST_ID)
                    || (requestCode == CarDetailMainActivity.REPORTED_REQUEST_ID)) {

            } else if (requestCode == REQUEST_FOR_GALLERY_CODE) {
                int pos = 0;
                // Defaults to 0 when the extra is missing, and the range check below then ignores
                // it.
                pos = data.getIntExtra(GalleryActivity.SELECTED_POS, pos);
                if (pos > 0 && pos < mCustomeGallery.getCount()) {
                    mCustomeGallery.setSelection(pos);
                }
            }

        }
    }

    /**
     * Ends any running refresh animation, stops observing the provider and closes the cursor. The
     * isClosed check keeps an already closed cursor from being closed again.
     */
    public void onDestroy() {
        mPullToRefreshLinearLayout.doHeadRefreshCompleted();
        mContext.getContentResolver().unregisterContentObserver(mCarDetailContentObserver);
        if (mCarDetailCursor != null && !mCarDetailCursor.isClosed()) {
            mCarDetailCursor.close();
        }

    }

    /**
     * Finishes the activity on Back, but returns false for every key, so the caller treats the
     * event as not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mActivity.finish();
        }
        return false;
    }

    /**
     * Looks up every view inside mCarDetailView. It must run after inflation and before initData,
     * setListener or any subclass code that reads these fields. The video image is looked up
     * inside the video container rather than in the whole tree.
     */
    protected void initUi() {
        mCollectButton = (TextView) mCarDetailView.findViewById(R.id.car_detail_collect_btn);
        mLeftGalleryImageView = (ImageView) mCarDetailView.findViewById(R.id.car_detail_gallery_left);
        mRightGalleryImageView = (ImageView) mCarDetailView.findViewById(R.id.car_detail_gallery_right);

        mValuationTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_tcgj_tv);
        mPlayVideoImageView = (ImageView) mCarDetailView.findViewById(R.id.car_detail_play_video);
        mCarColorTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_color);
        btnLinearLayout = (LinearLayout) mCarDetailView.findViewById(R.id.btn_layout);
        sellBtnLinearLayout = (LinearLayout) mCarDetailView.findViewById(R.id.sell_btn_layout);
        mSalePriceLayout = (RelativeLayout) mCarDetailView.findViewById(R.id.car_detail_new_car_sale_price);
        mUserTaImageView = (TextView) mCarDetailView.findViewById(R.id.car_detail_user_ta_btn);
        mValuationImageView = (RelativeLayout) mCarDetailView.findViewById(R.id.car_detail_valuation_btn);
        mCompareImageView = (TextView) mCarDetailView.findViewById(R.id.car_detail_compare_btn);
        mNewPriceTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_new_car_sale_price_tv);
        mCarTitleTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_title);
        mCarAddressTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_car_address);
        mReportedTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_reported_txt);
        mDriveMileageTextView1 = (TextView) mCarDetailView.findViewById(R.id.car_detail_drive_mileage1);
        mOnLicensePlateDateTextView = (TextView) mCarDetailView
                .findViewById(R.id.car_detail_on_license_plate_date_1);

        mCarStateTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_car_state);
        mTotalPriceTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_buy_total);

        mGearboxTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_gearbox);
        mDisplacementTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_displacement);
        mInsureDateTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_insure_date);
        mYearlyCheckDueTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_yearly_check_due);
        mSourceTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_source);
        mRepairTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_repair);
        mCarUseTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_car_use);

        mPublishDateTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_publish_date);
        mChangeLayout = (LinearLayout) mCarDetailView.findViewById(R.id.car_detail_change_car);
        mReportLayout = (LinearLayout) mCarDetailView.findViewById(R.id.car_detail_report);
        mReportedLayout = (LinearLayout) mCarDetailView.findViewById(R.id.car_detail_reported);

        mBelongsToDealersTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_belongs_to_dealers);
        mSeeCarPlaceTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_see_car_place);

        mSeeCarPlaceLayout = (LinearLayout) mCarDetailView.findViewById(R.id.car_detail_see_car_place_layout);
        // Hidden from the start. initState hides it again each time data is loaded.
        mSeeCarPlaceLayout.setVisibility(View.GONE);

        mLetSizeTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_let_size);
        mDescribeTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_describe);
        mMarketTimeTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_market_time);
        mProduceStatusTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_produce_status);
        mCarPriceTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_sell_price);

        mImagePosTextView = (TextView) mCarDetailView.findViewById(R.id.gallery_pos);
        mCustomeGallery = (CustomeGallery) mCarDetailView.findViewById(R.id.car_detail_gallery);
        mBelongsToDealersLayout = (LinearLayout) mCarDetailView.findViewById(R.id.car_detail_belongs_to_dealers_layout);
        mNoPassTextView = (TextView) mCarDetailView.findViewById(R.id.car_detail_no_pass);
        mSellCarButton = (Button) mCarDetailView.findViewById(R.id.sell_car_btn);
        mSellCarEditorButton = (Button) mCarDetailView.findViewById(R.id.sell_car_editor);
        mSellCarDeletedButton = (Button) mCarDetailView.findViewById(R.id.sell_car_deleted);
        mVideoRelativeLayout = (LinearLayout) mCarDetailView.findViewById(R.id.car_detail_video);
        mVideoImageView = (ImageView) mVideoRelativeLayout.findViewById(R.id.car_detai_video_img);
        mAudiAuthTextView = (TextView) mCarDetailView.findViewById(R.id.audi_auth);
        mCydeRixAuthTextView = (TextView) mCarDetailView.findViewById(R.id.cyderix_auth);
        mPullToRefreshLinearLayout = (PullToRefreshLinearLayout) mCarDetailView.findViewById(R.id.ptr);
        mCommonCarTypeCommonPriceBtn = (Button) mCarDetailView.findViewById(R.id.car_detail_common_car_type_price);
    }

    /**
     * Registers the observer, fills the views from the passed model, opens the cursor on rows
     * whose ucarid matches, hands that cursor to the subclass and then starts the network fetch.
     * For ucarid 123 the selection is the literal string ucarid=123, built by concatenation.
     */
    private void initData(BaseCarDetailModel baseCarDetailModel) {
        if (baseCarDetailModel != null) {
            initState();
            int mCarId = baseCarDetailModel.getUcarId();
            int brand = baseCarDetailModel.getBrandId();
            setItemData(baseCarDetailModel);
            // A null projection returns every column. The selection with the int id embedded is
            // the whole filter, so no selection arguments are needed.
            mCarDetailCursor = mContext.getContentResolver().query(CarDetailItem.getContentUri(), null,
                    "ucarid=" + mCarId, null, null);
            setDatabaseData(mCarDetailCursor);
            getNetdata(mCarId, brand);
        }
    }

    /**
     * notifyForDescendants is false, so only changes reported on exactly this URI trigger the
     * observer. The panels and both arrows start hidden, and the gallery selection listener shows
     * the arrows again once a picture is selected.
     */
    protected void initState() {
        mContext.getContentResolver().registerContentObserver(
                CarDetailItem.getContentUri(), false, mCarDetailContentObserver);

        mSeeCarPlaceLayout.setVisibility(View.GONE);
        mNoPassTextView.setVisibility(View.GONE);
        mReportedLayout.setVisibility(View.GONE);
        mRightGalleryImageView.setVisibility(View.GONE);
        mLeftGalleryImageView.setVisibility(View.GONE);
    }

    /**
     * initData never passes null, so in the flow shown here this always goes on to setView.
     */
    protected void setItemData(BaseCarDetailModel baseCarDetailModel) {
        if (baseCarDetailModel == null) {
            mActivity.finish();
        } else {
            setView(baseCarDetailModel);
        }
    }


    /**
     * Shows the refresh header first, so the indicator is visible during the first fetch, then
     * runs the same fetch that a pull-down triggers. doGetNetData takes its ids from
     * mBaseCarDetailModel.
     */
    private void getNetdata(int ucarID, int brand) {
        startHeadRefreshing();
        doGetNetData();
    }

    /**
     * Attaches every click and refresh handler. It is called from the constructor and again after
     * each successful fetch. Each setOn...Listener call keeps one listener per view, so a repeat
     * call replaces the earlier handlers rather than adding more.
     */
    protected void setListener() {
        mPullToRefreshLinearLayout.setOnHeaderRefreshListener(new PullToRefreshLinearLayout.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshLinearLayout view) {
                doGetNetData();
            }
        });
        // Moves the gallery forward one picture and stops at the last. With 4 pictures at position
        // 3, 3+1 is not below 4, so nothing changes.
        mRightGalleryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPos = mCustomeGallery.getSelectedItemPosition();
                if (selectedPos + 1 < mCustomeGallery.getCount()) {
                    mCustomeGallery.setSelection(selectedPos + 1);
                }
            }
        });
        // Moves the gallery back one picture and stops at the first. At position 0, -1 fails the
        // check, so nothing changes.
        mLeftGalleryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPos = mCustomeGallery.getSelectedItemPosition();
                if (selectedPos - 1 >= 0) {
                    mCustomeGallery.setSelection(selectedPos - 1);
                }
            }
        });
        // Rebuilds the image list from the model at click time. It picks between the two path
        // fields by the application's ismIs2gPic flag, just as initGallery does, so the clicked
        // index refers to the same picture. Then it opens the full gallery at that index.
        mCustomeGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String imagePath = null;
                if (CyderixApplication.getInstance().ismIs2gPic()) {
                    imagePath = mBaseCarDetailModel.getImgsPath();
                } else {
                    imagePath = mBaseCarDetailModel.getBigImagesUrl();
                }
                String[] imagePathList = null;
                // With no path, the extra is a null array rather than an empty one.
                if (!Util.isNull(imagePath)) {
                    // Paths are separated by a pipe. The escape is needed because split takes a
                    // regex, and a bare | would match the empty string and split between every
                    // character.
                    imagePathList = imagePath.split("\\|");
                }
                Intent intent = new Intent(mActivity, GalleryActivity.class);
                intent.putExtra(GalleryActivity.IMAGEPATHS, imagePathList);
                intent.putExtra(GalleryActivity.SELECTED_POS, position);
                // Started for a result so that onActivityResult can move this gallery to the
                // picture last viewed there.
                mActivity.startActivityForResult(intent, REQUEST_FOR_GALLERY_CODE);
            }
        });

        // Records an analytics event, then opens the report screen with the whole model and the
        // car_detail label as the up text.
        mReportLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "车源详情-车源举报");
                if (mBaseCarDetailModel != null) {
                    Intent intent = new Intent(mActivity, ReportActivity.class);
                    intent.putExtra("REPORT_DATA", mBaseCarDetailModel);
                    intent.putExtra("up", mContext.getString(R.string.car_detail));
                    mActivity.startActivityForResult(intent, CarDetailMainActivity.REPORT_REQUEST_ID);
                } else {
                    mActivity.showMsgToast(mActivity.getResources().getString(R.string.no_report));
                }
            }
        });

        // Opens the report history for any count other than zero. A count of zero shows a toast
        // instead.
        mReportedLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mBaseCarDetailModel != null) {
                    int reported_count = mBaseCarDetailModel.getFalseInfomationCount();
                    if (reported_count == 0) {
                        mActivity.showMsgToast("此辆车源暂无举报历史!");
                    } else {
                        Intent intent = new Intent(mActivity, ReportedActivity.class);
                        intent.putExtra("REPORTED_DATA", mBaseCarDetailModel);
                        intent.putExtra("up", mContext.getString(R.string.car_detail));
                        mActivity.startActivityForResult(intent, CarDetailMainActivity.REPORTED_REQUEST_ID);
                    }
                }
            }
        });

        // Records an analytics event and opens the new car price screen. It passes the brand name,
        // the brand id and the whole model under literal string keys.
        mSalePriceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "车源详情-在售新车报价");
                if (mBaseCarDetailModel != null) {
                    Intent newCarPriceIntent = new Intent(mActivity, NewCarPriceActivity.class);
                    newCarPriceIntent.putExtra("car_name", mBaseCarDetailModel.getBrandName());
                    newCarPriceIntent.putExtra("car_serails_id", mBaseCarDetailModel.getBrandId());
                    newCarPriceIntent.putExtra("car_model", mBaseCarDetailModel);
                    newCarPriceIntent.putExtra("up", mContext.getString(R.string.car_detail));
                    mActivity.startActivity(newCarPriceIntent);
                } else {
                    mActivity.showMsgToast("数据异常");
                }
            }
        });


        // Opens the certification screen titled with the brand and car name from getCarName.
        mAudiAuthTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mBaseCarDetailModel != null) {
                    Intent intent = new Intent(mContext, AuthActivity.class);
                    intent.putExtra("title", getCarName());
                    intent.putExtra("model", mBaseCarDetailModel);
                    intent.putExtra("up", mContext.getString(R.string.car_detail));
                    mActivity.startActivity(intent);
                }
            }
        });

        // The identification is set to "0" on mBaseCarDetailModel itself before it is put in the
        // intent, so the change stays on the shown model after the screen opens. The title is the
        // same fixed label that setView shows on this view.
        mCydeRixAuthTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mBaseCarDetailModel != null) {
                    Intent intent = new Intent(mContext, AuthActivity.class);
                    intent.putExtra("title", "淘车认证");
                    mBaseCarDetailModel.setIdentification("0");

                    intent.putExtra("model", mBaseCarDetailModel);
                    intent.putExtra("up", mContext.getString(R.string.car_detail));
                    mActivity.startActivity(intent);
                }
            }
        });
        // Passes the brand id and, when the display price parses as a float, that price too. For
        // example, "12.5" becomes 12.5f. An empty or non-numeric price throws inside the try, so
        // the price extra is simply left out and the screen still opens.
        mCommonCarTypeCommonPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaseCarDetailModel != null) {
                    Intent intent = new Intent(mContext, CommonPriceCommonCarTypeResultActivity.class);
                    intent.putExtra("car_serials_id", mBaseCarDetailModel.getBrandId());
                    try{
                        intent.putExtra("price", Float.parseFloat(mBaseCarDetailModel.getDisplayPrice()));
                    }catch (Exception e){

                    }
                    mContext.startActivity(intent);
                }
            }
        });

        // Valuation runs only when setView managed to show a range. If the label still holds the
        // no_valuation text, a failure dialog appears instead. The check compares the string with
        // the CharSequence from getText, so it matches only an exact equal string.
        mValuationImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "车源详情-估价");
                if (!mActivity.getString(R.string.no_valuation).equals(mValuationTextView.getText())) {
                    // The progress dialog shown here is closed in both callbacks of doValuation.
                    mActivity.showProgressDialog(R.string.wait);
                    doValuation();
                } else {
                    createDialog(mContext.getString(R.string.valuation_car_fail_title),
                            mActivity.getString(R.string.valuation_car_fail_system));
                }
            }
        });
    }

    //估值
    private void doValuation() {
        // Requests a valuation from the car id, the first-registration year and the mileage. The
        // int id becomes a string by concatenation with an empty string. Both callbacks close the
        // progress dialog before deciding what to show.
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance()
                .asyncAppraiserValuationCar(new CyderixNetApiCallBack<AsynModel<GetValuationModel>>() {
                    @Override
                    public void onSuccess(AsynModel<GetValuationModel> t) {
                        mActivity.dismissProgressDialog();
                        setOnSuccess(t);
                    }

                    @Override
                    public void onFail(AsynModel<GetValuationModel> t) {
                        mActivity.dismissProgressDialog();
                        createDialog(mContext.getString(R.string.valuation_car_fail_title),
                                mActivity.getString(R.string.valuation_car_fail_system));
                    }
                }, mBaseCarDetailModel.getCarId() + "", mBaseCarDetailModel.getOnTheCarYear(),
                        mBaseCarDetailModel.getDrivingMileage());
    }

    /**
     * Turns the response into either the detail screen or a dialog. Result 0, a missing body or
     * valuation model, or a message for which Util.getDouble gives nothing all show the generic
     * failure text. Result 1 with a usable message opens the detail screen. Any other result shows
     * the server's own message.
     */
    private void setOnSuccess(AsynModel<GetValuationModel> t) {
        if (t != null && t.result != null) {
            ValuationModel valuationModel = t.result.getValuationModel();
            if (valuationModel != null) {
                int result = valuationModel.getResult();
                String message = valuationModel.getMessage();
                String vendorprice = valuationModel.getVendorPrice();
                String dealerprice = valuationModel.getReferencePrice();
                String minprice = valuationModel.getMinPrice();
                String maxprice = valuationModel.getMaxPrice();

                if (result == 0) {
                    createDialog(mContext.getString(R.string.valuation_car_fail_title),
                            mActivity.getString(R.string.valuation_car_fail_system));
                } else if (result == 1) {
                    String doublePrice = Util.getDouble(message);
                    if (Util.isNull(doublePrice)) {
                        createDialog(mContext.getString(R.string.valuation_car_fail_title),
                                mActivity.getString(R.string.valuation_car_fail_system));
                    } else {
                        // For result 1, the message field holds the valuation amount, which is
                        // stored as the purchase money. Vendor, reference, min and max prices, the
                        // name, the city, the mileage and the year are copied from the response
                        // and the shown model.
                        CarModel mCarModel = new CarModel();
                        mCarModel.setPurchaseMoney(message);
                        mCarModel.setVendorprice(vendorprice);
                        mCarModel.setDealerprice(dealerprice);
                        mCarModel.setCarName(getCarName());
                        mCarModel.setMinPrice(minprice);
                        mCarModel.setMaxPrice(maxprice);
                        mCarModel.setCityName(getCityName());
                        mCarModel.setMileage(mBaseCarDetailModel.getDrivingMileage());
                        mCarModel.setOnTheCarYear(mBaseCarDetailModel.getOnTheCarYear());
                        Intent intent = new Intent(mActivity, ValuationDetailActivity.class);
                        intent.putExtra("carmodel", mCarModel);
                        intent.putExtra(
                                "carmodel_price",
                                mBaseCarDetailModel == null ? "暂无"
                                        : mBaseCarDetailModel.getDisplayPrice());
                        intent.setClass(mActivity, ValuationDetailActivity.class);
                        mActivity.startActivity(intent);
                    }
                } else {
                    createDialog(mContext.getString(R.string.valuation_car_fail_title), message);
                }
            } else {
                createDialog(mContext.getString(R.string.valuation_car_fail_title),
                        mActivity.getString(R.string.valuation_car_fail_system));
            }
        } else {
            createDialog(mContext.getString(R.string.valuation_car_fail_title),
                    mActivity.getString(R.string.valuation_car_fail_system));
        }
    }

    /**
     * Fills every text view from the model and builds the gallery last. Missing values fall back
     * to placeholder strings. Each price field parses inside its own try, so a bad value leaves
     * only that view on its placeholder and the rest still render.
     */
    protected void setView(BaseCarDetailModel mCarDetailModel) {
        if (mCarDetailModel != null) {
            String carGerBox = mCarDetailModel.getGearBoxType();
            String carLinkMan = mCarDetailModel.getLinkMan();
            String carDisPlace = mCarDetailModel.getExhaust();
            String carOpenDate = mCarDetailModel.getCarPublishTime();
            String carDueDate = mCarDetailModel.getExamineExpireDate();
            String carInsureDate = mCarDetailModel.getInsuranceExpireDate();
            String carAddress = mCarDetailModel.getCityName();
            String marketTime = mCarDetailModel.getMarketTime();
            String produceStatus = mCarDetailModel.getProduceStatus();
            int reported_count = mCarDetailModel.getFalseInfomationCount();
            int cyderixAuth = mCarDetailModel.getIsDealerAuthorized();

            String authName = mCarDetailModel.getSpName();

            // The brand gets a trailing space only when present; a char appended to a String
            // becomes text. A missing brand therefore gives the car name alone, with no leading
            // space.
            String tbrandName = "";
            if (Util.isNull(mCarDetailModel.getBrandName())) {
                tbrandName = "";
            } else {
                tbrandName = mCarDetailModel.getBrandName() + ' ';
            }
            String mCarName = tbrandName + mCarDetailModel.getCarName();

            String carMileage = mCarDetailModel.getDrivingMileage();
            String carOnTheYearDate = mCarDetailModel.getOnTheCarYear();

            String carLinkPhone = mCarDetailModel.getLinkTel();
            String mPrice = mCarDetailModel.getDisplayPrice();
            String carStatePrice = mCarDetailModel.getIsIncTransferPirce();
            String car4s = mCarDetailModel.getMaintainRecord();
            String carColor = mCarDetailModel.getColor();
            String carUse = mCarDetailModel.getCarType();
            String carSource = mCarDetailModel.getCarSource();
            String newCarPrice = mCarDetailModel.getNewCarPrice();
            String evaPrice = mCarDetailModel.getEvaPrice();
            String getReferPrice = mCarDetailModel.getGetReferPrice();

            String envirstandard = mCarDetailModel.getEnvirstandard();
            String carIntro = null;
            try {
                // The description arrives Base64 encoded. The decoded bytes become text in the
                // platform default charset. Any decode failure leaves carIntro null.
                byte[] resultByte = Base64.decode(mCarDetailModel.getStateDescription(), 0);
                carIntro = new String(resultByte);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mCarTitleTextView.setText(Util.getTextString(mCarName));

            if (!Util.isNull(mPrice)) {
                mCarPriceTextView.setText(String.format(
                        mContext.getResources().getString(R.string.sell_car_item_price_value), mPrice));
            } else {
                mCarPriceTextView.setText(R.string.valuation_detail_newcar_price_sum_nodata);
            }

            if (!Util.isNull(carStatePrice)) {
                mCarStateTextView.setText(carStatePrice);
            } else {
                mCarStateTextView.setText("不含过户费");
            }

            // When Util.getDate gives nothing, the publish date view keeps whatever text it
            // already had, because no else branch resets it.
            String date = Util.getDate(carOpenDate);
            if (!Util.isNull(date)) {
                mPublishDateTextView.setText(date + "前发布");
            }

            // The total is the reference price plus Tools.getTaxPrice of that price, formatted to
            // two decimals with the 万 suffix. For a reference price of 10 and a tax of 1.2 the
            // view shows 11.20万. Zero, negative, null or unparsable prices keep the placeholder
            // set first, since parseDouble throws on null and on non-numbers.
            mTotalPriceTextView.setText(R.string.valuation_detail_newcar_price_sum_nodata);
            try {
                double dp = Double.parseDouble(getReferPrice);
                if (dp > 0) {
                    double taxPrice = Tools.getTaxPrice(dp);
                    double totalPrice = dp + taxPrice;
                    mTotalPriceTextView.setText(String.format("%.2f万", totalPrice));
                }
            } catch (Exception e) {
            }

            // 参考市场价
            mNewPriceTextView.setText(R.string.stop_sale);
            // Same tax-inclusive sum for the new car price. stop_sale stays when the price is
            // missing, not positive or not a number.
            if (!Util.isNull(newCarPrice)) {
                try {
                    double pc = Double.parseDouble(newCarPrice);
                    if (pc > 0) {
                        double taxPrice = Tools.getTaxPrice(pc);
                        double totalPrice = pc + taxPrice;
                        mNewPriceTextView.setText(String.format("%.2f万", totalPrice));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            //估价处理
            mValuationTextView.setText(R.string.no_valuation);
            if (!Util.isNull(evaPrice)) {
                // Expects "low-high". With no dash the index is -1 and substring throws
                // IndexOutOfBoundsException, so the placeholder stays. A half that is not a number
                // throws NumberFormatException, which is caught as well and also keeps the placeholder.
                int index = evaPrice.indexOf("-");
                try {
                    String left = evaPrice.substring(0, index);
                    String right = evaPrice.substring(index + 1);

                    double dleft = Double.parseDouble(left);
                    double dright = Double.parseDouble(right);

                    // Halves above 100 are cut to whole numbers, while smaller halves keep their
                    // original text. For "8.5-120.7" the label becomes 8.5-120万.
                    if (dleft > 100) {
                        left = "" + (int) dleft;
                    }
                    if (dright > 100) {
                        right = "" + (int) dright;
                    }

                    // %1s and %2s set minimum widths, not argument indexes, so the right half is
                    // padded to two characters. For example, "3-5" renders as 3- 5万.
                    String evp = String.format("%1s-%2s万", left, right);
                    mValuationTextView.setText(evp);
                } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Shows the report history link only for a non-zero count, with the count inserted
            // into the reported_count template.
            if (reported_count == 0) {
                mReportedLayout.setVisibility(View.GONE);
            } else {
                mReportedLayout.setVisibility(View.VISIBLE);
                mReportedTextView.setText(String.format(mContext.getString(R.string.reported_count), reported_count));
            }


            // Replaces the substring 厂商 with 官方. A null name throws inside the try and stays null,
            // and the check below then hides the view.
            try {
                authName = authName.replace("厂商", "官方");
            } catch (Exception e) {
            }
            if (!Util.isNull(authName)) {
                mAudiAuthTextView.setVisibility(View.VISIBLE);
                mAudiAuthTextView.setText(authName);
            } else {
                mAudiAuthTextView.setVisibility(View.GONE);
            }

            // Shown only when the flag is exactly 1. Any other value, including unexpected codes,
            // hides it.
            if (cyderixAuth == 1) {
                mCydeRixAuthTextView.setVisibility(View.VISIBLE);
                mCydeRixAuthTextView.setText("淘车认证");
            } else {
                mCydeRixAuthTextView.setVisibility(View.GONE);
            }

            // Util.getMileage reformats the mileage before it goes into the mileage template. An
            // empty value shows the no-data text instead.
            if (!Util.isNull(carMileage)) {
                carMileage = Util.getMileage(carMileage);
                mDriveMileageTextView1.setText(String.format(
                        mContext.getResources().getString(R.string.sell_car_detail_mileage_value), carMileage));
            } else {
                mDriveMileageTextView1.setText(R.string.car_detail_no_data_soon);
            }

            // Dates go through Util.getDateShort and then Util.getTextString, the same wrapper
            // used on the plain fields below.
            mOnLicensePlateDateTextView.setText(Util.getTextString(Util.getDateShort(carOnTheYearDate)));
            mCarAddressTextView.setText(Util.getTextString(carAddress));
            mMarketTimeTextView.setText(Util.getTextString(marketTime));
            mProduceStatusTextView.setText(Util.getTextString(produceStatus));
            mCarColorTextView.setText(Util.getTextString(carColor));
            mGearboxTextView.setText(Util.getTextString(carGerBox));
            mDisplacementTextView.setText(Util.getTextString(carDisPlace));

            mInsureDateTextView.setText(Util.getTextString(Util.getDateShort(carInsureDate)));
            mYearlyCheckDueTextView.setText(Util.getTextString(Util.getDateShort(carDueDate)));

            mSourceTextView.setText(Util.getTextString(carSource));

            mRepairTextView.setText(Util.getTextString(car4s));
            mCarUseTextView.setText(Util.getTextString(carUse));
            // Gets null when decoding failed, which clears the description view.
            mDescribeTextView.setText(carIntro);
            // Built last, so every call of setView replaces the gallery adapter and the selection
            // listener.
            initGallery(mCarDetailModel);


        }
    }


    /**
     * Shows a one-button dialog only while the activity is present and not finishing, so late
     * network callbacks do not show dialogs on a closing screen. A null title becomes empty.
     */
    protected void createDialog(String title, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            new CustomDialog.Builder(mActivity).setTitle(title == null ? "" : title).setMessage(msg)
                    .setNegativeButton(R.string.change_car_i_know, null).create().show();
        }

    }

    /**
     * Fetches details only for a positive ucarid. The listener is typed Void, so no data comes
     * back through it. Success ends the refresh indicator, invalidates the view and reattaches all
     * listeners. Failure ends the indicator and shows a loading-failure toast.
     */
    protected void doGetNetData() {
        if (null != mBaseCarDetailModel) {
            int ucarID = mBaseCarDetailModel.getUcarId();
            int brandid = mBaseCarDetailModel.getBrandId();
            if (ucarID > 0) {
                mCarDetailControl.getCarDetail(new OnGetDataListener<Void>() {

                    @Override
                    public void onGetDataSuccessEnd(Void t) {

                        mPullToRefreshLinearLayout.doHeadRefreshCompleted();
                        mCarDetailView.invalidate();
                        setListener();

                    }

                    @Override
                    public void onGetDataFailEnd(Exception e, Void t) {
                        mPullToRefreshLinearLayout.doHeadRefreshCompleted();
                        mActivity.showMsgToast(mActivity.getResources().getString(R.string.loading_failture));
                    }
                }, ucarID);
            }

        }
    }

    //获取官方车系参数
    private void initLetSize(final int mCarid) {
        // Runs two chained requests. The first loads a parameter list, and only when that list is
        // non-empty does again request the group for this car id using it. A zero id, an empty
        // list or a failure at either step leaves the let-size view with its layout text.
        if (mCarid != 0) {
            final NewCarParamsControl mNewCarParamsControl = new NewCarParamsControl(mContext, mActivity);
            mNewCarParamsControl.getNewCarParamsList(new OnGetDataListener<List<NewCarParamsInfo>>() {

                @Override
                public void onGetDataSuccessEnd(List<NewCarParamsInfo> who) {
                    if (who != null && !who.isEmpty()) {
                        again(mNewCarParamsControl, who, mCarid);
                    }
                }

                @Override
                public void onGetDataFailEnd(Exception e, List<NewCarParamsInfo> t) {

                }
            });
        }
    }


    /**
     * Second request. A non-null group is kept in mGetNewCarGroup, and its let-size value, when
     * non-empty, replaces the view's text. A failure only writes a log line.
     */
    private void again(final NewCarParamsControl mNewCarParamsControl, List<NewCarParamsInfo> who, int carID) {
        mNewCarParamsControl.getNewCarParamsList(new OnGetDataListener<GetNewCarGroup>() {
            @Override
            public void onGetDataSuccessEnd(GetNewCarGroup who) {
                if (who != null) {
                    mGetNewCarGroup = who;
                    String value = who.getmLetSize();
                    if (!Util.isNull(value)) {
                        mLetSizeTextView.setText(value);
                    }
                }
            }

            @Override
            public void onGetDataFailEnd(Exception e, GetNewCarGroup t) {
                Logger.i("newparams", "fail_2");
            }
        }, carID, who);
    }

    /**
     * For a non-null number, opens a dialog with call and SMS buttons. ACTION_CALL dials directly
     * and needs the CALL_PHONE permission. The SMS body fills the car_detail_sms template with
     * name, year, mileage and price, in that order.
     */
    protected void createPhoneDialog(final String phone) {
        if (phone != null) {
            DialogUtil.createAlertDialogWithPhone(mContext,
                    mContext.getString(R.string.car_detail_phone_link_ta) + phone,
                    new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mActivity, "车源详情-拨号");
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            mActivity.startActivity(intent);
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mBaseCarDetailModel != null) {
                                String mCarName = mBaseCarDetailModel.getBrandName() + " "
                                        + mBaseCarDetailModel.getCarName();

                                MobclickAgent.onEvent(mActivity, "车源详情-发短信");
                                Uri uri = Uri.parse("smsto:" + phone);
                                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                                it.putExtra("sms_body",
                                        String.format(mContext.getString(R.string.car_detail_sms), mCarName,
                                                mBaseCarDetailModel.getOnTheCarYear(),
                                                mBaseCarDetailModel.getDrivingMileage(),
                                                mBaseCarDetailModel.getDisplayPrice()));
                                mActivity.startActivity(it);
                            }
                        }
                    });
        }
    }

    /**
     * Updates the position label. Message type 1 is the only one handled. The position is
     * zero-based, so 1 is added: position 2 of 6 fills the template with 3 and 6. The handler
     * binds to the looper of the thread that constructs this object.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mImagePosTextView != null) {
                    mImagePosTextView.setText(String.format(
                            mContext.getResources().getString(R.string.detail_image_pos), msg.arg1 + 1, msg.arg2));
                }
            }
        }
    };

    /**
     * Shows the newcarpic badge only when the flag equals the string "true". The paths come from
     * the same field choice used by the click handler, so positions here match the full gallery.
     */
    private void initGallery(BaseCarDetailModel baseCarDetailModel) {
        if (baseCarDetailModel != null) {
            if ("true".equals(baseCarDetailModel.getNewCarPic())) {
                mCarDetailView.findViewById(R.id.newcarpic).setVisibility(View.VISIBLE);
            } else {
                mCarDetailView.findViewById(R.id.newcarpic).setVisibility(View.GONE);
            }

            String imagePath = null;
            if (CyderixApplication.getInstance().ismIs2gPic()) {
                imagePath = baseCarDetailModel.getImgsPath();
            } else {
                imagePath = baseCarDetailModel.getBigImagesUrl();
            }

            List<String> images = new ArrayList<>();

            if (!Util.isNull(imagePath)) {
                String[] imagePathList = imagePath.split("\\|");
                images.addAll(Arrays.asList(imagePathList));
            }

            // With no paths, a single default image keeps the gallery non-empty, the label shows
            // the no-image text and the badge is hidden.
            if (images.isEmpty()) {
                images.add(CarDetailMainActivity.DEF_IMAGE);
                mImagePosTextView.setText(R.string.detail_no_image);
                mCarDetailView.findViewById(R.id.newcarpic).setVisibility(View.GONE);
            }

            // Selection callbacks do not fire mid-fling, so the label and the arrows update once
            // the gallery comes to rest.
            mCustomeGallery.setCallbackDuringFling(false);
            mCustomeGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int count = parent.getCount();
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.arg1 = position;
                    message.arg2 = count;
                    // The label update is posted 200 ms later. Earlier messages are not removed,
                    // so quick changes queue several updates and the last one sets the final text.
                    mHandler.sendMessageDelayed(message, 200);

                    // The arrows reflect the ends: position 0 hides the left one and the last
                    // position hides the right one. With a single picture both stay hidden.
                    if (position == 0) {
                        mLeftGalleryImageView.setVisibility(View.GONE);
                    } else {
                        mLeftGalleryImageView.setVisibility(View.VISIBLE);
                    }

                    if (position + 1 == parent.getCount()) {
                        mRightGalleryImageView.setVisibility(View.GONE);
                    } else {
                        mRightGalleryImageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The adapter gets the list built here and the shared icon loader.
            mCarDetailGalleryAdapter = new CarDetailGalleryAdapter(mContext, images, mAsyncIconLoader);
            mCustomeGallery.setAdapter(mCarDetailGalleryAdapter);


        }
    }

    /**
     * Returns the fallback label when there is no model. Otherwise it joins brand, a space and
     * name, then passes them through Util.getTextString.
     */
    protected String getCarName() {
        if (mBaseCarDetailModel == null) {
            return "暂无";
        }

        String mCarName = (mBaseCarDetailModel.getBrandName() + " " + mBaseCarDetailModel.getCarName());
        return Util.getTextString(mCarName);
    }

    /**
     * Returns an empty string without a model. Otherwise it returns the model's city through
     * Util.getString.
     */
    protected String getCityName() {
        if (mBaseCarDetailModel == null) {
            return "";
        }

        String mCarName = (mBaseCarDetailModel.getCityName());
        return Util.getString(mCarName);
    }

    /**
     * -1 stands for no model; otherwise the raw ucarid is returned, which may still be zero.
     */
    protected int getUcarID() {
        if (mBaseCarDetailModel == null) {
            return -1;
        } else {
            return mBaseCarDetailModel.getUcarId();
        }
    }

    /**
     * Shows the rejection banner. The text is replaced only when non-empty, and the colour
     * resource is applied only for ids above zero, so passing 0 keeps the current background.
     */
    protected void setNoPass(int colorID, String text) {
        if (mNoPassTextView != null) {
            mNoPassTextView.setVisibility(View.VISIBLE);
            if (!Util.isNull(text)) {
                mNoPassTextView.setText(text);
            }
            if (colorID > 0) {
                mNoPassTextView.setBackgroundColor(mContext.getResources().getColor(colorID));
            }
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    protected void setNoPass(int colorID, int textID) {
        setNoPass(colorID, mContext.getResources().getString(textID));
    }

    /**
     * Starts the header animation that a completed fetch, a failed fetch or onDestroy later ends.
     */
    protected void startHeadRefreshing() {
        mPullToRefreshLinearLayout.doHeadRefreshing();
    }

    protected void stopHeadRefreshing() {
        mPullToRefreshLinearLayout.doHeadRefreshCompleted();
    }

    /**
     * Takes only non-null models, so passing null keeps the current one. This is what keeps
     * mBaseCarDetailModel non-null after construction.
     */
    protected void syncData(BaseCarDetailModel baseCarDetailModel) {
        if (baseCarDetailModel != null) {
            mBaseCarDetailModel = baseCarDetailModel;
        }

    }


    /**
     * Called after each content change, once the cursor has been requeried, on the thread whose
     * looper the observer's handler uses.
     */
    protected abstract void onDBdataChange(Cursor mCarDetailCursor);

    /**
     * Called once from initData right after the cursor is opened, inside the constructor. The
     * cursor passed may be null.
     */
    protected abstract void setDatabaseData(Cursor mCarDetailCursor);
}
