/*
 * Fetches the new-car list for the given csid and ishot from the network, with the city id from
 * CityUtil, and replaces the stored rows for that ishot value. The listener gets null on both
 * success and failure, and the fresh rows exist only in the ChangeNewCarItem table.
 */
package com.cyderix.maichebao.chanagecar.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetChangeNewCarModel;
import com.cyderix.maichebao.chanagecar.dao.ChangeCarDao;
import com.cyderix.maichebao.db.table.ChangeNewCarItem;
import com.cyderix.maichebao.util.CityUtil;

public class ChangeNewCarDataControl {

	private Context mContext;
	private Activity mActivity;
	private ChangeCarDao mChangeCarDao;

	public ChangeNewCarDataControl(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		mChangeCarDao = new ChangeCarDao(context, activity);
	}

	public void getChangeNewCar(final int csid, final int ishot,
			final CyderixNetApiCallBack<Cursor> onGetDataListener) {
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetChangeNewCar(
				new CyderixNetApiCallBack<AsynModel<GetChangeNewCarModel>>() {
					@Override
					public void onSuccess(AsynModel<GetChangeNewCarModel> t) {
						GetChangeNewCarModel model = t.result;
						if (model != null) {
							// Builds a selection on the statue column: with ishot 1 it reads
							// statue ='1', so only rows with that flag are cleared.
							StringBuilder buffer = new StringBuilder(50)
									.append("statue")
									.append(" ='").append(ishot).append("'");
							mContext.getContentResolver().delete(
									ChangeNewCarItem.getContentUri(),
									buffer.toString(), null);
							// Inserted after the delete so the table holds only the latest list
							// for this flag, each row tagged with ishot.
							mChangeCarDao._doAddChangeNewCarItemsToDB(
									model.getList(), ishot);
							onGetDataListener.onSuccess(null);
						} else {
							onGetDataListener.onFail(null);
						}
					}

					@Override
					public void onFail(AsynModel<GetChangeNewCarModel> t) {
						onGetDataListener.onFail(null);
					}
				}, csid, ishot, CityUtil.getChangeCarCityId());
	}
}
