/*
 * Shows the detail page for one car the user is selling, and picks which action buttons and notice
 * banner appear from the car's status code. Data comes in three ways: a cursor from the base class
 * (setDatabaseData, onDBdataChange), a local edit row read through SellCarDao (setEditDBdata), and
 * network results from the base class. Each of these paths ends in syncData and setView, which
 * keep mSellCarDetailAdpterModel pointing at the latest sell model and then redraw the buttons.
 * Button clicks open a confirmation dialog, launch the edit screen, or send an async status update
 * to the server.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.SellCarModel;
import com.ralvadex.netlib.netModel.ResultInfo;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;
import com.cyderix.maichebao.common.model.CarDetailModelFactory;
import com.cyderix.maichebao.common.model.SellCarDetailAdpterModel;
import com.cyderix.maichebao.sell.dao.SellCarDao;
import com.cyderix.maichebao.sell.ui.OpenActivity;
import com.cyderix.maichebao.sell.ui.SellCarMainActivity;
import com.cyderix.maichebao.sell.ui.model.helper.CG_Center;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.util.SellUtil;
import com.cyderix.maichebao.widget.CustomDialog;

/**
 * 卖车详情
 */
public class SellCarDetailUiModel extends BaseCarDetailUiModel {

    /**
     * Intent extra key under which the editor button passes the SellCarModel to
     * SellCarMainActivity.
     */
    public static final String EDITOR_KEY = "data";

    /**
     * Typed copy of the model the base class works on, so sell-only getters need no cast; syncData
     * and setView replace it whenever a new sell model arrives.
     */
    private SellCarDetailAdpterModel mSellCarDetailAdpterModel = null;
    private View                     mCarDetailView            = super.getView();
    /** 是否要获取网络信息 */
    private static boolean           isNeedGetNetData          = false;

    /**
     * Starts with the caller's model, before any database or network data has been merged into it.
     */
    public SellCarDetailUiModel(Context context, BaseActivity activity,
            SellCarDetailAdpterModel carDetailModel, AsyncIconLoader asyncIconLoader) {
        super(context, activity, carDetailModel, asyncIconLoader);
        mSellCarDetailAdpterModel = carDetailModel;
    }

    /**
     * 根据数据库信息重新加载UI
     */
    private void setCarDBdata(Cursor cursor) {
        // A null or empty cursor leaves the page as it is.
        if (cursor != null && cursor.moveToFirst()) {
            SellCarDetailAdpterModel sellCarDetailAdpterModel = CG_Center
                    .initSellCarModelFromCarDetailModelCursor(cursor);
            if (sellCarDetailAdpterModel != null) {
                // The status already on the page is copied onto the freshly read model, so
                // reloading from the database never changes which buttons initStatus shows.
                sellCarDetailAdpterModel.setUcarStatus(mSellCarDetailAdpterModel.getUcarStatus());
                syncData(sellCarDetailAdpterModel);
                Logger.i("carid", sellCarDetailAdpterModel.getCarId()+"00000000");
                setView(sellCarDetailAdpterModel);
            }
        }
    }

    @Override
    protected void setDatabaseData(Cursor cursor) {
        // For status -10 or -11 the local edit row is layered on top of the database data, and the
        // network load is switched off; every other status turns the network load on.
        int uCarID = mSellCarDetailAdpterModel.getUcarId();
        int openStatus = mSellCarDetailAdpterModel.getUcarStatus();
        if (openStatus == -10 ||
                openStatus == -11) {
            // 本地编辑状态：加载数据库及本地编辑数据，不获取网络信息
            setCarDBdata(cursor);
            setEditDBdata(uCarID);
            // The flag is static, so it holds whatever the most recent call on any instance set,
            // and doGetNetData reads that value.
            isNeedGetNetData = false;
        } else {
            setCarDBdata(cursor);
            isNeedGetNetData = true;
        }
    }

    /**
     * Returns true only when an edit row exists and a model can be built from it; every other path
     * returns false and still closes the cursor.
     */
    private boolean setEditDBdata(int uCarID) {
        boolean result = false;
        Cursor mCarDetailCursor = SellCarDao.getInstance(mContext)
                ._doQuerySellCar(uCarID);
        if (mCarDetailCursor != null) {
            if (mCarDetailCursor.moveToFirst()) {
                // The factory builds a SellCarDetailAdpterModel from the edit row, and the current
                // model and that row's SellCarModel are both passed to CG_Center.dododo before the
                // current model is re-synced and redrawn.
                SellCarDetailAdpterModel sellCarDetailAdpterModel = CarDetailModelFactory
                        .<SellCarDetailAdpterModel> creatCarDetailModel(
                                SellCarDetailAdpterModel.class, mCarDetailCursor,
                                3);
                if (sellCarDetailAdpterModel != null) {
                    CG_Center.dododo(mSellCarDetailAdpterModel,
                            sellCarDetailAdpterModel.getmSellCarModel());
                    syncData(mSellCarDetailAdpterModel);
                    Logger.i("carid", sellCarDetailAdpterModel.getCarId()+"00000setEditDBdata");
                    setView(mSellCarDetailAdpterModel);
                    // The cursor is closed here before the early return, because the close further
                    // down is skipped on this path.
                    mCarDetailCursor.close();

                    return true;
                }
            }
            mCarDetailCursor.close();
        }
        return result;
    }

    @Override
    protected void setView(BaseCarDetailModel baseCarDetailModel) {
        // The base class draws the shared fields first; the status buttons are drawn afterwards by
        // initStatus.
        super.setView(baseCarDetailModel);
        int openStatus = baseCarDetailModel.getUcarStatus();
        // The field is updated before initStatus runs, because the status 4 branch reads the
        // modify time from mSellCarDetailAdpterModel rather than from the argument.
        if (baseCarDetailModel instanceof SellCarDetailAdpterModel) {
            mSellCarDetailAdpterModel = (SellCarDetailAdpterModel) baseCarDetailModel;
            openStatus = mSellCarDetailAdpterModel.getUcarStatus();
        }
        initStatus(openStatus);
    }

    @Override
    protected void doGetNetData() {
        // When the flag is false, no network request is made and the pull-to-refresh header is
        // simply stopped, so it does not keep spinning.
        if (isNeedGetNetData) {
            super.doGetNetData();
        } else {
            stopHeadRefreshing();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        mSellCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 opens the sale dialog and status 2 or -11 opens the re-open dialog; any
                // other status does nothing, which matches initStatus showing this button only for
                // 1, 2 and -11.
                if (mSellCarDetailAdpterModel != null) {
                    int status = mSellCarDetailAdpterModel.getUcarStatus();
                    if (status == 1) {
                        showDialog(R.string.sell_open_sale, R.string.yes, R.string.no,
                                R.string.sale_warn, OpenActivity.SALE_ACTION);
                    } else if (status == 2
                            || status == -11) {
                        showDialog(R.string.sell_open_again, R.string.yes, R.string.no,
                                R.string.up_shelf_warn, OpenActivity.NEW_ACTION);
                    }
                }

            }

        });

        mSellCarEditorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSellCarDetailAdpterModel != null) {
                    int mOpenStatus = mSellCarDetailAdpterModel.getUcarStatus();
                    int uCarID = mSellCarDetailAdpterModel.getUcarId();
                    SellCarModel mSellCarModel;
                    // The local row must exist for every status; without it the editor is not
                    // opened and a warning toast is shown instead.
                    Cursor mCarDetailCursor = SellCarDao.getInstance(mContext)
                            ._doQuerySellCar(mSellCarDetailAdpterModel.getUcarId());
                    if (mCarDetailCursor != null && mCarDetailCursor.moveToFirst()) {
                        // A negative id, or status -10 or -11, builds the model from the local
                        // row; otherwise it is built from the base class cursor returned by
                        // getmCarDetailCursor().
                        if (uCarID < 0) {
                            mSellCarModel = ModelChangeUtil.getSellCarModel(mCarDetailCursor);
                        } else {
                            if (mOpenStatus == -10 ||
                                 mOpenStatus == -11) {
                                mSellCarModel = ModelChangeUtil.getSellCarModel(mCarDetailCursor);
                            } else {
                                mSellCarModel = ModelChangeUtil.getSellCarNetModel(
                                        getmCarDetailCursor(), mContext);
                            }
                        }
                        // Started for a result with request code 1 and the extra type set to 1.
                        Intent intent = new Intent(mActivity, SellCarMainActivity.class);
                        intent.putExtra("up", mActivity.getString(R.string.car_detail));
                        intent.putExtra(EDITOR_KEY, mSellCarModel);
                        intent.putExtra("type", 1);
                        mActivity.startActivityForResult(intent, 1);
                    } else {
                        mActivity.showMsgToast(mContext.getResources().getString(
                                R.string.detail_sell_car_editor_warn));
                    }
                    // The cursor is closed on both the success and the toast path.
                    if (mCarDetailCursor != null) {
                        mCarDetailCursor.close();
                    }
                }
            }
        });

        mSellCarDeletedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(R.string.delete, R.string.yes, R.string.no, R.string.delete_warn,
                        OpenActivity.DELETE_ACTION);
            }
        });
    }

    /**
     * Shows the button bar first, and the final else hides it again for any status not listed. The
     * sell button appears only for statuses 1, 2 and -11. The editor button is left unchanged for
     * statuses 2 and 4, and mNoPassTextView is left unchanged for statuses 1 and 3.
     */
    private void initStatus(int status) {
        sellBtnLinearLayout.setVisibility(View.VISIBLE);
        if (-1 == status
                || 6 == status
                || 7 == status) {
            mSellCarButton.setVisibility(View.GONE);
            mSellCarDeletedButton.setVisibility(View.VISIBLE);
            mSellCarEditorButton.setVisibility(View.VISIBLE);
            // The banner text comes from the intent that launched the activity, under the extra
            // visrecord.
            String visrecord = mActivity.getIntent().getStringExtra("visrecord");
            if (status == -1) {
                // 下架状态：不可编辑，显示下架提示
                mSellCarEditorButton.setVisibility(View.GONE);
                visrecord = mContext.getString(R.string.car_detail_out_of_line);
            }
            // The banner is made visible even when visrecord is empty; in that case it keeps
            // whatever text it had before.
            mNoPassTextView.setVisibility(View.VISIBLE);
            if (!Util.isNull(visrecord)) {
                mNoPassTextView.setText(visrecord);
            }
            mNoPassTextView.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.car_detail_blue));
        } else if (3 == status) {
            mSellCarButton.setVisibility(View.GONE);
            mSellCarDeletedButton.setVisibility(View.VISIBLE);
            mSellCarEditorButton.setVisibility(View.VISIBLE);
        } else if (2 == status) {
            mSellCarButton.setVisibility(View.VISIBLE);
            mSellCarButton.setText(R.string.sell_open_again);
            mSellCarDeletedButton.setVisibility(View.VISIBLE);

            mNoPassTextView.setVisibility(View.VISIBLE);
            mNoPassTextView.setText(R.string.car_detail_due_warn);
            mNoPassTextView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_tran));
        } else if (1 == status) {
            mSellCarButton.setVisibility(View.VISIBLE);
            mSellCarButton.setText(R.string.sell_open_sale);
            mSellCarDeletedButton.setVisibility(View.VISIBLE);
            mSellCarEditorButton.setVisibility(View.VISIBLE);
        } else if (4 == status) {
            mSellCarButton.setVisibility(View.GONE);
            mSellCarDeletedButton.setVisibility(View.VISIBLE);
            // The modify time is passed through Util.setTurnDate and then formatted into
            // car_detail_sale_warn to build the banner text.
            String statusModifyTime = mSellCarDetailAdpterModel.getStatusModifyTime();
            statusModifyTime = Util.setTurnDate(statusModifyTime);
            mNoPassTextView.setVisibility(View.VISIBLE);
            mNoPassTextView.setText(String.format(mContext.getString(R.string.car_detail_sale_warn),
                    statusModifyTime));
            mNoPassTextView.setBackgroundColor(mContext.getResources().getColor(R.color.black_light));
        } else if (-11 == status) {
            mSellCarButton.setVisibility(View.VISIBLE);
            mSellCarButton.setText(R.string.sell_open_again);
            mSellCarDeletedButton.setVisibility(View.VISIBLE);
            mSellCarEditorButton.setVisibility(View.VISIBLE);
            // For -11 the red banner appears only when visrecord is present; otherwise the
            // banner's visibility is not touched.
            String visrecord = mActivity.getIntent().getStringExtra("visrecord");
            if (!Util.isNull(visrecord)) {
                mNoPassTextView.setText(visrecord);
                mNoPassTextView.setVisibility(View.VISIBLE);
                mNoPassTextView.setBackgroundColor(mContext.getResources().getColor(
                        R.color.car_detail_red));
            }
        } else {
            sellBtnLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button decides what happens from the action code; for the negative button no
     * listener is passed.
     */
    protected void showDialog(int title, int pBtn, int nBtn, int msg, final int action) {
        new CustomDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(pBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (action == OpenActivity.DELETE_ACTION) {
                            // A negative id means the car exists only in the local database, so it
                            // is deleted there and the activity closes only if that delete
                            // succeeds. A zero or positive id is sent to the server instead.
                            if (getUcarID() < 0) {
                                if (SellCarDao.getInstance(mContext)._doDeleteSellCarDetail(
                                        getUcarID())) {
                                    mActivity.finish();
                                }
                            } else {
                                action(getUcarID(), action);
                            }

                        } else if (action == OpenActivity.SALE_ACTION) {
                            action(getUcarID(), action);
                        } else if (action == OpenActivity.NEW_ACTION) {
                            // Re-opening is handed to SellUtil.openning with the current
                            // SellCarModel rather than sent through action().
                            SellCarModel mSellCarModel = mSellCarDetailAdpterModel
                                    .getmSellCarModel();
                            SellUtil.openning(mActivity, mSellCarModel, null);
                        }
                    }
                })
                .setNegativeButton(nBtn, null)
                .create().show();
    }

    /**
     * Shows a progress dialog, then sends the car id and action code to the server through
     * asyncUpdateSellCar. Every branch of both callbacks dismisses the dialog again.
     */
    private void action(int ucarid, int actionid) {
        mActivity.showProgressDialog(R.string.wait);
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncUpdateSellCar(
                new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<ResultInfo>>() {
                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<ResultInfo> t) {
                        if (t.result != null) {
                            // A result of 1 is the only success: it shows the server's message, or
                            // the default text when that message is empty, sets RESULT_OK and
                            // finishes. A result of -1 shows the server's message, and any other
                            // code shows the generic failure text.
                            if (t.result.getResult() == 1) {
                                String msg = mContext.getResources().getString(
                                        R.string.sell_action_success);
                                if (!Util.isNull(t.result.getMsg())) {
                                    msg = t.result.getMsg();
                                }
                                mActivity.showMsgToast(msg);
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            } else if (t.result.getResult() == -1) {
                                mActivity.showMsgToast(t.result.getMsg());
                            } else {
                                mActivity.showMsgToast(mContext.getResources().getString(
                                        R.string.sell_car_open_fail_net_data));
                            }
                        } else {
                            mActivity.showMsgToast(mContext.getResources().getString(
                                    R.string.sell_car_open_fail_net_data));
                        }
                        mActivity.dismissProgressDialog();
                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<ResultInfo> t) {
                        // On failure the server's message is used when a result body is present;
                        // otherwise the network-failure string is shown.
                        if (t.result != null) {
                            mActivity.showMsgToast(t.result.getMsg());
                        } else {
                            mActivity.showMsgToast(mContext.getResources().getString(
                                    R.string.sell_car_open_fail_net));
                        }
                        mActivity.dismissProgressDialog();
                    }
                }, ucarid, actionid);
    }

    @Override
    protected void syncData(BaseCarDetailModel baseCarDetailModel) {
        // A null model is ignored completely, so neither the base class nor the typed field is
        // changed.
        if (baseCarDetailModel != null) {
            super.syncData(baseCarDetailModel);
            if (baseCarDetailModel instanceof SellCarDetailAdpterModel) {
                mSellCarDetailAdpterModel = (SellCarDetailAdpterModel) baseCarDetailModel;
            }
        }
    }

    @Override
    protected void onDBdataChange(Cursor mCarDetailCursor) {
        setCarDBdata(mCarDetailCursor);
    }

}
