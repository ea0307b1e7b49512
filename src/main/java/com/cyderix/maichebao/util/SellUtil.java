/*
 * Static helpers for putting a car up for sale: local status updates, simple dialogs and the
 * publish upload. Publishing runs from dialog (optional non-wifi prompt) to openning, which stores
 * the car locally and calls doOpen. doOpen uploads through AsyncCydeRixNetAPI and routes results
 * to doSuccess or setOnFail, which write the outcome back through SellCarDao; upload progress goes
 * to doProcess. The class keeps static state shared by every caller: the list view from setView,
 * the screen from setOpenActivity, and the last shown percentage. setView and setOpenActivity must
 * be called before progress text or refresh have any effect.
 */
package com.cyderix.maichebao.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.commonlib.net.helper.ProgressListener;
import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.SellCarModel;
import com.ralvadex.netlib.netModel.ResultInfo;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.preferences.SellCarFlowSharePreferences;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.sell.ui.OpenActivity;
import com.cyderix.maichebao.sell.ui.SellCarFlowActivity;
import com.cyderix.maichebao.sell.ui.model.PhotoCarUiModel;
import com.cyderix.maichebao.sell.ui.model.SellCarMainUiModel;
import com.cyderix.maichebao.widget.CustomDialog;
import com.cyderix.maichebao.widget.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class SellUtil {
    /**
     * List view that holds the progress labels and is pulled to refresh; it must be a
     * PullRefreshListView whenever openActivity is set, because refresh casts it.
     */
    private static View mView;
    /**
     * Screen whose data refresh reloads after a successful upload; while null, refresh does
     * nothing.
     */
    public static OpenActivity openActivity;

    private static final int mWidth = 640;
    private static final int mHeight = 480;

    /**
     * Returns R.string.no_car_name only for an empty string; any other value, including null,
     * gives 0, which callers can take as "no toast".
     */
    public static int getToastId(String str) {
        int toast = 0;
        if ("".equals(str)) {
            toast = R.string.no_car_name;
        }
        return toast;
    }

    public static void startFlow(BaseActivity mActivity,
                                 ArrayList<Integer> mRes, String name) {
        SellCarFlowSharePreferences.setFlow(mActivity, name);
        Intent intent = new Intent(mActivity, SellCarFlowActivity.class);
        intent.putIntegerArrayListExtra("flow_images", mRes);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.flow_top_in, 0);
    }

    /**
     * Rows with status -9 from the sell-car table; the caller owns the returned cursor and must
     * close it.
     */
    public static Cursor getInitCursor(Context mContext) {
        Cursor mCursorS = SellCarDao.getInstance(mContext)._doQuerySellCarStatus(
                -9);
        return mCursorS;
    }

    /**
     * @return 返回随机负数id
     */
    public static int getRandomUcarid(Context mContext) {
        Random rand = new Random();
        int num = 0;

        boolean searching = true;

        while (searching) {
            num = rand.nextInt(1000);
            Cursor mCursor = SellCarDao.getInstance(mContext)
                    ._doQuerySellCar(-num);
            // An existing row means the id is taken, so the cursor is closed and another number is
            // drawn.
            if (mCursor != null && mCursor.moveToFirst()) {
                if (!mCursor.isClosed()) {
                    mCursor.close();
                }
                continue;
            } else {
                if (mCursor != null) {
                    mCursor.close();
                }
                searching = false;
                break;
            }
        }
        return -num;

    }

    /**
     * Writes ucar_status through the content provider for rows whose ucarid matches, and reports
     * whether at least one row changed.
     */
    public static boolean updateCarStatus(Context context, int ucarid,
                                          int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ucar_status", status);
        int rows = context.getContentResolver().update(
                CarDetailItem.getContentUri(), contentValues,
                "ucarid=" + ucarid, null);
        return rows > 0;
    }

    public static void showDialog(Context mContext, BaseActivity mActivity,
                                  int title, int btnStr, String msg, int id) {
        // A dialog on a finishing or absent activity is skipped rather than shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new CustomDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btnStr,
                        new DialogInterface.OnClickListener() {
                            // The button only closes the dialog.
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).create().show();

    }

    /**
     * Shown when the device is not on wifi: "continue" goes on to openning, while "later" only
     * cancels the dialog and nothing is stored or sent.
     */
    public static void dialog(final BaseActivity mActivity,
                              final SellCarModel mSellCarModel,
                              final SellCarMainUiModel sellCarMainUiModel) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setTitle(R.string.tip);
        builder.setMessage("检测到您未在wifi环境下，您可以");
        builder.setPositiveButton("继续发布",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openning(mActivity, mSellCarModel, sellCarMainUiModel);

                    }
                });
        builder.setNegativeButton("稍后发布",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    public static void openning(final BaseActivity mActivity,
                                final SellCarModel mSellCarModel,
                                final SellCarMainUiModel sellCarMainUiModel) {
        mSellCarModel.getOpenStatus();

        // The id before upload is kept so the DAO call below can find the row this model is stored
        // under.
        int before_ucarid = mSellCarModel.getUcarid();

        // Status -10 is stored with the model before the upload starts; failure later replaces it
        // with -11 and success with 3.
        mSellCarModel.setOpenStatus(-10);

        String createTime = mSellCarModel.getCar_open_time();

        // An open time is added only when none is set, formatted like "2000-01-31 08:05:09" from
        // the current clock.
        if (com.ralvadex.commonlib.util.Util.isNull(createTime)) {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            createTime = formatter.format(curDate);
            mSellCarModel.setCar_open_time(createTime);
        }

        SellCarDao.getInstance(mActivity)._doAddSellCarItemToDB(mSellCarModel,
                before_ucarid);
        // The dialog does not block: doOpen starts right after show, so the upload runs whether or
        // not the user presses the button.
        new CustomDialog.Builder(mActivity)
                .setTitle(R.string.tip)
                .setMessage("已加入发布队列")
                .setPositiveButton(mActivity.getString(R.string.iknow),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent(mActivity,
                                        OpenActivity.class);
                                // Clearing the top brings back an existing OpenActivity and drops
                                // screens above it; the extras ask it to refresh and set its up
                                // label to the personal centre text.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("refresh", true);
                                intent.putExtra("up", mActivity.getString(
                                        R.string.person_center));
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                        }).create().show();
        doOpen(mActivity, mSellCarModel);
    }

    public static void netError(final BaseActivity mActivity, String tip) {
        new CustomDialog.Builder(mActivity)
                .setTitle(R.string.tip)
                .setMessage(tip)
                .setPositiveButton(mActivity.getString(R.string.iknow),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).create().show();
    }

    /**
     * Sends the model and the photos under PhotoCarUiModel.PHOTO_PATH. A non-null result goes to
     * doSuccess; a null result or a network failure goes to setOnFail with a failure string.
     * Progress callbacks go to doProcess with the shared mView.
     */
    public static void doOpen(final BaseActivity mActivity,
                              final SellCarModel mSellCarModel) {

        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance()
                .asyncSellCarMainOpen(
                        mActivity,
                        new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<ResultInfo>>() {

                            @Override
                            public void onSuccess(
                                    AsyncCydeRixNetAPI.AsynModel<ResultInfo> t) {
                                ResultInfo resultInfo = t.result;
                                if (resultInfo != null) {
                                    doSuccess(mActivity, mSellCarModel,
                                            resultInfo);
                                } else {
                                    setOnFail(
                                            mActivity,
                                            mSellCarModel,
                                            mActivity.getResources()
                                                    .getString(
                                                            R.string.sell_car_open_fail_data));
                                }
                            }

                            @Override
                            public void onFail(
                                    AsyncCydeRixNetAPI.AsynModel<ResultInfo> t) {
                                setOnFail(mActivity, mSellCarModel, mActivity
                                        .getResources()
                                        .getString(R.string.sell_car_open_fail));
                            }
                        }, mSellCarModel, new ProgressListener() {

                            @Override
                            public void processing(long bytesWritten,
                                                   long totalSize) {
                                String opening = mActivity.getResources()
                                        .getString(R.string.sell_open_progress);
                                doProcess(mSellCarModel, mView, opening,
                                        bytesWritten, totalSize);
                            }
                        }, PhotoCarUiModel.PHOTO_PATH);
    }

    /**
     * Last percentage written to a label, shared by all uploads so the same value is not written
     * twice in a row.
     */
    private static int lastPro = 0;

    /**
     * Stores status -11 with the message as the error; a null model records it against ucarid -1.
     */
    private static void setOnFail(BaseActivity mActivity,
                                  SellCarModel mSellCarModel, String msg) {
        int ucarid = -1;
        if (mSellCarModel != null) {
            ucarid = mSellCarModel.getUcarid();
        }

        SellCarDao.getInstance(mActivity)._doUpdateSellStatusAndError(
                -11, ucarid, msg);
    }

    /**
     * A result of 1 means the server accepted the car: the model takes the server's ucarid and
     * status 3, and the row is saved again keyed by the local id it had before. A result of -1
     * records the server's own message as the failure; any other result records the generic
     * failure string.
     */
    private static void doSuccess(BaseActivity mActivity,
                                  SellCarModel mSellCarModel, ResultInfo resultInfo) {
        if (resultInfo == null) {
            setOnFail(mActivity, mSellCarModel, mActivity.getResources()
                    .getString(R.string.sell_car_open_fail_data));
            return;
        }
        int mUcarid = mSellCarModel.getUcarid();
        if (resultInfo.getResult() == 1) {
            mSellCarModel.setUcarid(resultInfo.getUcarId());

            mSellCarModel.setOpenStatus(3);
            String urls = resultInfo.getImgSrc();

            if (!com.ralvadex.commonlib.util.Util.isNull(urls)) {
                // The image field is split on "|" into at most six photo slots in order, so "a|b"
                // fills photo 01 with a and photo 02 with b. Any entries past the sixth are
                // dropped.
                String[] urlsArray = urls.split("\\|");
                for (int i = 0; i < urlsArray.length; i++) {
                    if (i == 0) {
                        mSellCarModel.setCar_photo_01(urlsArray[i]);
                    } else if (i == 1) {
                        mSellCarModel.setCar_photo_02(urlsArray[i]);
                    } else if (i == 2) {
                        mSellCarModel.setCar_photo_03(urlsArray[i]);
                    } else if (i == 3) {
                        mSellCarModel.setCar_photo_04(urlsArray[i]);
                    } else if (i == 4) {
                        mSellCarModel.setCar_photo_05(urlsArray[i]);
                    } else if (i == 5) {
                        mSellCarModel.setCar_photo_06(urlsArray[i]);
                    }
                }
            }
            SellCarDao.getInstance(mActivity)._doAddSellCarItemToDB(
                    mSellCarModel, mUcarid);
            // Reloads the list only after the saved row carries the server id and status.
            refresh();
        } else if (resultInfo.getResult() == -1) {
            setOnFail(mActivity, mSellCarModel, resultInfo.getMsg());
        } else {
            setOnFail(mActivity, mSellCarModel, mActivity.getResources()
                    .getString(R.string.sell_car_open_fail));
        }

    }

    /**
     * Treats bytesWritten as a percentage. The label is found by the tag "<ucarid>_pbtxt", e.g.
     * "-42_pbtxt" for ucarid -42, so the tag must match the id the model has during the upload.
     */
    private static void doProcess(SellCarModel mSellCarModel, View view,
                                  String opening, long bytesWritten, long totalSize) {
        if (view != null) {
            TextView textView = (TextView) view
                    .findViewWithTag(mSellCarModel.getUcarid() + "_pbtxt");
            Logger.i("process", bytesWritten + "%");
            if (textView != null) {
                // Values from 1 to 99 update the text only when they differ from lastPro, so
                // repeats such as 37 then 37 are written once; 0 is ignored and 100 or more shows
                // the waiting text.
                if (bytesWritten > 0 && bytesWritten < 100
                        && bytesWritten != lastPro) {
                    lastPro = (int) bytesWritten;
                    textView.setText(opening + " " + bytesWritten + "%");
                } else if (bytesWritten >= 100) {
                    textView.setText("请稍候...");
                }

            }
        }

    }

    public static void setView(View view) {
        mView = view;
    }

    public static void setOpenActivity(OpenActivity mopenActivity) {
        openActivity = mopenActivity;
    }

    /**
     * Shows the pull-to-refresh indicator and then reloads OpenActivity's data.
     */
    public static void refresh() {
        if (openActivity != null) {
            ((PullRefreshListView) mView).refreshing();
            openActivity.getData(false);
        }
    }
}
