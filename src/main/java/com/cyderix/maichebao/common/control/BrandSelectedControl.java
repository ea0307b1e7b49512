/*
 * Loads car brand and series lists for selection screens as ContentResolver cursors over local
 * tables, refreshing those tables from the network. Each method first queries the local rows, then
 * either hands that cursor to the listener at once because the cache is fresh, or starts an async
 * request. That request's callback replaces the rows through BrandSelectedDao, requeries the same
 * cursor and reports it. The table_type column keeps the row sets apart: 0 for the general brand
 * and series lists, 1 for the by-country brand list, and 2 for the new-car series list. Both
 * series methods share mGetSerialsListCursor; each call swaps in a new cursor and closes the one
 * it replaced only after the listener has received the new one.
 */
package com.cyderix.maichebao.common.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetMainBrandModel;
import com.ralvadex.netlib.netModel.GetSerialsModel;
import com.cyderix.maichebao.common.dao.BrandSelectedDao;
import com.cyderix.maichebao.db.table.BrandItem;
import com.cyderix.maichebao.db.table.SeriesItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.util.CityUtil;

public class BrandSelectedControl {
    private Context mContext;
    private Activity mActivity;
    private BrandSelectedDao mBrandSelectedDao;

    /**
     * Latest series cursor, replaced on every getSerialsList or getSerialsListForNewCar call; the
     * replaced cursor is closed once that call delivers, so a holder of an older cursor must move
     * to the one passed to the listener.
     */
    private Cursor mGetSerialsListCursor;

    public BrandSelectedControl(Context context, Activity activity) {
        this.mContext = context;
        mActivity = activity;
        mBrandSelectedDao = new BrandSelectedDao(context, activity);
    }

    /**
     * Always goes to the network. Table_type 1 rows are cleared first, so the cursor opened next
     * starts empty and fills only when the callback inserts the country's brands and requeries. On
     * a null result or failure the listener gets that empty cursor with the error.
     */
    public void getMainBrandListByCountry(final OnGetDataListener<Cursor> onGetDataListener, String country) {
        mContext.getContentResolver().delete(BrandItem.getContentUri(), "table_type = 1", null);
        final Cursor mGetMainBrandListCursor = mContext.getContentResolver().query(BrandItem.getContentUri(),
                null, "table_type = 1", null, "first_letter");
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetMainBrandListByCountry(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetMainBrandModel>>() {
            @Override
            public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetMainBrandModel> asynModel) {
                GetMainBrandModel model = asynModel.result;
                if (null != model) {
                    // Written as table type 1 so these rows never mix with the cached general list
                    // in table_type 0.
                    mBrandSelectedDao._doAddMainBrandItemsToDB(model.getLists(), 1);
                    // Requery refreshes the cursor opened before the request, so the listener sees
                    // the rows just inserted, sorted by first_letter.
                    mGetMainBrandListCursor.requery();
                    onGetDataListener.onGetDataSuccessEnd(mGetMainBrandListCursor);

                } else {
                    onGetDataListener.onGetDataFailEnd(asynModel.errorException, mGetMainBrandListCursor);
                }
            }

            @Override
            public void onFail(AsyncCydeRixNetAPI.AsynModel<GetMainBrandModel> asynModel) {
                onGetDataListener.onGetDataFailEnd(asynModel.errorException, mGetMainBrandListCursor);
            }

        }, country);
    }

    //获取主品牌列表
    public void getMainBrandList(final OnGetDataListener<Cursor> onGetDataListener) {
        // Stays 0 when no rows are cached, which makes the age check exceed the limit and forces a
        // fetch.
        long oldRequestTime = 0;
        final Cursor mGetMainBrandListCursor = mContext.getContentResolver().query(BrandItem.getContentUri(),
                null, "table_type = 0", null, "first_letter");
        if (mGetMainBrandListCursor != null && mGetMainBrandListCursor.getCount() > 0) {
            // The age of the whole cached list is read from the first row's request_time column.
            mGetMainBrandListCursor.moveToFirst();
            int index = mGetMainBrandListCursor.getColumnIndex("request_time");
            oldRequestTime = mGetMainBrandListCursor.getLong(index);
        }
        // cached data is reused for 14 days
        if (System.currentTimeMillis() - oldRequestTime < 1209600000L) {
            // The limit is 14 × 86,400,000 ms = 1,209,600,000. Rows stored 15 days ago give an age
            // of 1,296,000,000, so the network branch runs; with no rows the age equals the
            // current epoch time and also fetches. A fresh cache is delivered synchronously,
            // before this method returns.
            onGetDataListener.onGetDataSuccessEnd(mGetMainBrandListCursor);
        } else {
            AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetMainBrandList(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetMainBrandModel>>() {
                @Override
                public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetMainBrandModel> asynModel) {
                    GetMainBrandModel model = asynModel.result;
                    if (null != model) {
                        // Old table_type 0 rows are deleted only once a non-null result has
                        // arrived, so a failed fetch keeps the stale list.
                        mContext.getContentResolver().delete(BrandItem.getContentUri(), "table_type = 0", null);
                        mBrandSelectedDao._doAddMainBrandItemsToDB(model.getLists(), 0);
                        mGetMainBrandListCursor.requery();
                        onGetDataListener.onGetDataSuccessEnd(mGetMainBrandListCursor);
                    } else {
                        // The fail callback still gets the local cursor, stale or empty, so the
                        // caller can show what is cached.
                        onGetDataListener.onGetDataFailEnd(asynModel.errorException, mGetMainBrandListCursor);
                    }
                }

                @Override
                public void onFail(AsyncCydeRixNetAPI.AsynModel<GetMainBrandModel> asynModel) {
                    onGetDataListener.onGetDataFailEnd(asynModel.errorException, mGetMainBrandListCursor);
                }
            });
        }
    }

    //获取车系列表
    public void getSerialsList(final OnGetDataListener<Cursor> onGetDataListener, final int mainBrandId, int isStatue) {
        // Series are cached per brand in table_type 0 rows. An isStatue of 1 or 2 limits the
        // cursor to rows whose serial_state equals a fixed string; any other value returns all of
        // the brand's series. Freshness is read from whichever filtered set came back, so an empty
        // filtered set forces a fetch.
        long oldRequestTime = 0;
        // Holds the previous shared cursor so it is closed only after the listener has the new
        // one; closing it first would leave an adapter still bound to it reading a closed cursor.
        final Cursor tempCloseGetSerialsListCursor = mGetSerialsListCursor;
        if (isStatue == 1 || isStatue == 2) {
            // For mainBrandId 12 the clause reads serial_state = '<fixed value>' and car_brand_id
            // = '12' and table_type = '0'; 30 is only the builder's starting capacity.
            StringBuilder where = new StringBuilder(30);
            where.append("serial_state").append(" = '").append("\u5728\u9500").append("'")
                    .append(" and ").append("car_brand_id").append(" = '").append(mainBrandId).append("'").append(" and ").append("table_type").append(" = '").append(0).append("'");
            mGetSerialsListCursor = mContext.getContentResolver().query(SeriesItem.getContentUri(), null, where.toString(),
                    null, null);
        } else {
            StringBuilder where = new StringBuilder(20);
            where.append("car_brand_id").append(" = '").append(mainBrandId).append("'").append(" and ").append("table_type").append(" = '").append(0).append("'");
            mGetSerialsListCursor = mContext.getContentResolver().query(SeriesItem.getContentUri(), null, where.toString(),
                    null, null);
        }

        if (mGetSerialsListCursor != null && mGetSerialsListCursor.getCount() > 0) {
            mGetSerialsListCursor.moveToFirst();
            int index = mGetSerialsListCursor.getColumnIndex("request_time");
            oldRequestTime = mGetSerialsListCursor.getLong(index);
        }
        // cached data is reused for 14 days
        if (System.currentTimeMillis() - oldRequestTime < 1209600000L) {
            // Same 14-day rule as the brand list; a fresh cache is delivered at once and the
            // replaced cursor is closed afterwards.
            onGetDataListener.onGetDataSuccessEnd(mGetSerialsListCursor);
            if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                tempCloseGetSerialsListCursor.close();
            }
        } else {
            // The request also carries the buy-car city from CityUtil, while local rows are
            // filtered only by brand, table type and, optionally, state.
            AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetSerialsList(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSerialsModel>>() {
                @Override
                public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetSerialsModel> getSerialsModelAsynModel) {
                    GetSerialsModel model = getSerialsModelAsynModel.result;
                    if (null != model) {
                        StringBuilder where = new StringBuilder(30);
                        where.append("car_brand_id").append(" = '").append(mainBrandId).append("'").append(" and ").append("table_type").append(" = '").append(0).append("'");
                        // Matches brand and table type but not serial_state, so every series of
                        // the brand is replaced, not just the filtered ones.
                        mContext.getContentResolver().delete(SeriesItem.getContentUri(), where.toString(), null);
                        mBrandSelectedDao._doAddSerialsItemsToDB(model.getMap(), mainBrandId);
                        // The field is read when the callback runs, so it refers to the cursor
                        // from the latest series call at that moment; requery reapplies that
                        // cursor's filter to the new rows.
                        mGetSerialsListCursor.requery();
                        onGetDataListener.onGetDataSuccessEnd(mGetSerialsListCursor);
                        if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                            tempCloseGetSerialsListCursor.close();
                        }
                    } else {
                        // A null result reports the local cursor, stale or empty, and still closes
                        // the replaced one.
                        onGetDataListener.onGetDataFailEnd(getSerialsModelAsynModel.errorException, mGetSerialsListCursor);
                        if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                            tempCloseGetSerialsListCursor.close();
                        }
                    }
                }

                @Override
                public void onFail(AsyncCydeRixNetAPI.AsynModel<GetSerialsModel> asynModel) {
                    onGetDataListener.onGetDataFailEnd(asynModel.errorException, mGetSerialsListCursor);
                    if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                        tempCloseGetSerialsListCursor.close();
                    }
                }
            }, mainBrandId, CityUtil.getBuyCarCityId());
        }
    }

    //获取换购车车系列表
    public void getSerialsListForNewCar(final OnGetDataListener<Cursor> onGetDataListener, final int mainBrandId, int isStatue) {
        // Has no freshness check and always fetches. Rows live in table_type 2, and the cursor is
        // always limited to the fixed serial_state value because isStatue is not read. The
        // previous shared cursor is handled as in getSerialsList.
        final Cursor tempCloseGetSerialsListCursor = mGetSerialsListCursor;
        StringBuilder where = new StringBuilder(30);
        where.append("serial_state").append(" = '").append("\u5728\u9500").append("'")
                .append(" and ").append("car_brand_id").append(" = '").append(mainBrandId).append("'").append(" and ").append("table_type").append(" = '").append(2).append("'");
        mGetSerialsListCursor = mContext.getContentResolver().query(SeriesItem.getContentUri(), null, where.toString(),
                null, null);
        // Scoped by the change-car city rather than the buy-car city.
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetSerialsListForNewCar(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSerialsModel>>() {
            @Override
            public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetSerialsModel> getSerialsModelAsynModel) {
                GetSerialsModel model = getSerialsModelAsynModel.result;
                if (null != model) {
                    StringBuilder where = new StringBuilder(30);
                    where.append("car_brand_id").append(" = '").append(mainBrandId).append("'").append(" and ").append("table_type").append(" = '").append(2).append("'");
                    // Clears all of this brand's table_type 2 rows before the DAO writes the new
                    // ones with type 2.
                    mContext.getContentResolver().delete(SeriesItem.getContentUri(), where.toString(), null);
                    mBrandSelectedDao._doAddSerialsItemsToDBForNewCar(model.getMap(), mainBrandId, 2);
                    mGetSerialsListCursor.requery();
                    onGetDataListener.onGetDataSuccessEnd(mGetSerialsListCursor);
                    if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                        tempCloseGetSerialsListCursor.close();
                    }
                } else {
                    onGetDataListener.onGetDataFailEnd(getSerialsModelAsynModel.errorException, mGetSerialsListCursor);

                    if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                        tempCloseGetSerialsListCursor.close();
                    }
                }
            }

            @Override
            public void onFail(AsyncCydeRixNetAPI.AsynModel<GetSerialsModel> asynModel) {
                onGetDataListener.onGetDataFailEnd(asynModel.errorException, mGetSerialsListCursor);

                if (tempCloseGetSerialsListCursor != null && !tempCloseGetSerialsListCursor.isClosed()) {
                    tempCloseGetSerialsListCursor.close();
                }
            }
        }, mainBrandId, CityUtil.getChangeCarCityId());
    }

    /**
     * Null until a series method has run; the next series call closes the returned cursor after it
     * delivers its own.
     */
    public Cursor getmGetSerialsListCursor() {
        return mGetSerialsListCursor;
    }
}
