/*
 * Loads the car models of one series as a cursor sorted by first_letter, using CarTypeItem rows as
 * a 14-day cache. A stale or empty cache triggers a network request, whose result replaces the
 * series' rows through CarTypeSelectedDao before the same cursor is requeried and delivered. An
 * isState of 1 limits the cursor to rows whose car_sale_state equals a fixed value; any other
 * value returns the whole series.
 */
package com.cyderix.maichebao.common.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetCarTypeModel;
import com.cyderix.maichebao.common.dao.CarTypeSelectedDao;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.listener.OnGetDataListener;

public class CarTypeSelectedControl {
    private Context mContext;
    private Activity mActivity;
    private CarTypeSelectedDao mCarTypeSelectedDao;

    public CarTypeSelectedControl(Context context, Activity activity) {
        this.mContext = context;
        mActivity = activity;
        mCarTypeSelectedDao = new CarTypeSelectedDao(context, activity);
    }

    public void getCarTypeList(final OnGetDataListener<Cursor> onGetDataListener,
                               final int mSerialsId, final int isState) {
        final Cursor mGetMainCarTypeListCursor;
        // Stays 0 when nothing is cached, so the age check below exceeds the limit and a fetch
        // runs.
        long oldRequestTime = 0;
        if (isState == 1) {
            StringBuilder where = new StringBuilder(20);
            where.append("car_sale_state").append(" = '")
                    .append("\u5728\u9500").append("'")
                    .append(" and ").append("car_serials_id").append(" = '")
                    .append(mSerialsId).append("'");
            mGetMainCarTypeListCursor = mContext.getContentResolver().query(
                    CarTypeItem.getContentUri(), null, where.toString(), null,
                    "first_letter");
        } else {
            StringBuilder where = new StringBuilder(20);
            where.append("car_serials_id").append(" = '")
                    .append(mSerialsId).append("'");
            mGetMainCarTypeListCursor = mContext.getContentResolver().query(
                    CarTypeItem.getContentUri(), null, where.toString(), null,
                    "first_letter");
        }
        if (mGetMainCarTypeListCursor != null
                && mGetMainCarTypeListCursor.getCount() > 0) {
            mGetMainCarTypeListCursor.moveToFirst();
            // The whole list's age comes from the first row's request_time.
            int index = mGetMainCarTypeListCursor.getColumnIndex("request_time");
            oldRequestTime = mGetMainCarTypeListCursor.getLong(index);
        }
        // cached data is reused for 14 days
        if (System.currentTimeMillis() - oldRequestTime < 1209600000L) {
            // Example: rows stored 3 days ago are 259,200,000 ms old, below 1,209,600,000, so the
            // cached cursor is delivered synchronously.
            onGetDataListener.onGetDataSuccessEnd(mGetMainCarTypeListCursor);
        } else {
            // Final copy so the async callback can requery and deliver the cursor opened here.
            final Cursor cursor = mGetMainCarTypeListCursor;
            AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetCarTypeList(
                    new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarTypeModel>>() {

                        @Override
                        public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarTypeModel> asynModel) {
                            GetCarTypeModel model = asynModel.result;
                            if (null != model) {
                                // The delete compares the series id unquoted and ignores sale
                                // state, so all of the series' rows are replaced; it runs only
                                // after a non-null result, so a failure keeps the cache.
                                mContext.getContentResolver()
                                        .delete(CarTypeItem.getContentUri(),
                                                "car_serials_id"
                                                        + " = " + mSerialsId, null);
                                mCarTypeSelectedDao
                                        ._doAddCarTypesToDB(model.getLists(), mSerialsId);
                                // Requery reapplies the original filter, so the state-limited view
                                // stays limited after the refresh.
                                cursor.requery();
                                onGetDataListener.onGetDataSuccessEnd(cursor);
                            } else {
                                // The fail callback gets the cached cursor, stale or empty, along
                                // with the error.
                                onGetDataListener.onGetDataFailEnd(
                                        asynModel.errorException, cursor);
                            }
                        }

                        @Override
                        public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarTypeModel> asynModel) {
                            onGetDataListener.onGetDataFailEnd(
                                    asynModel.errorException, cursor);
                        }

                    }, mSerialsId);
        }
    }
}
