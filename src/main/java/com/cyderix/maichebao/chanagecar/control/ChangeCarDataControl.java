/*
 * Submits a car-change request through the shared async network API, for either a dealer news item
 * or a manufacturer, and stores data locally through ChangeCarDao. Both methods save the
 * ChangeCarModel to the database before calling asyncChangeCarCommitData. Its callback then saves
 * the news or manufacturer model and reports to the caller's listener. The context and activity
 * are only passed on to the DAO.
 */
package com.cyderix.maichebao.chanagecar.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.NewsModel;
import com.ralvadex.netlib.netModel.GetChangeCarResult;
import com.cyderix.maichebao.chanagecar.dao.ChangeCarDao;

public class ChangeCarDataControl {

	private Context mContext;
	private Activity mActivity;
	private ChangeCarDao mChangeCarDao;

	public ChangeCarDataControl(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		mChangeCarDao = new ChangeCarDao(context, activity);
	}

	public void commitAndSaveForDealer(final NewsModel newsModel,
			final ChangeCarModel changeCarModel,
			final CyderixNetApiCallBack<GetChangeCarResult> onGetDataListener) {
		// Saved before the request is sent, so the row stays in the database even when the request
		// fails.
		mChangeCarDao._doAddChangeCarModelToDB(changeCarModel);
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncChangeCarCommitData(
				new CyderixNetApiCallBack<AsynModel<GetChangeCarResult>>() {
					@Override
					public void onSuccess(AsynModel<GetChangeCarResult> t) {
						GetChangeCarResult changeCarResult = t.result;
						// The news model is stored only when the server returned a result;
						// otherwise the caller gets onFail with null.
						if (changeCarResult != null) {
							mChangeCarDao._doAddNewsModelToDB(newsModel);
							onGetDataListener.onSuccess(changeCarResult);
						} else {
							onGetDataListener.onFail(null);
						}
					}

					@Override
					public void onFail(AsynModel<GetChangeCarResult> t) {
						onGetDataListener.onFail(null);
					}
				}, changeCarModel, newsModel, null, true);

	}

	public void commitAndSaveForrManufacturer(
			final ChangeCarManufacturerModel manufacturerInfoModel,
			final ChangeCarModel changeCarModel,
			final CyderixNetApiCallBack<GetChangeCarResult> onGetDataListener) {
		mChangeCarDao._doAddChangeCarModelToDB(changeCarModel);
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncChangeCarCommitData(
				new CyderixNetApiCallBack<AsynModel<GetChangeCarResult>>() {
					@Override
					public void onSuccess(AsynModel<GetChangeCarResult> t) {
						if (t != null) {
							if (t.result != null) {
								GetChangeCarResult changeCarResult = t.result;
								// Manufacturer info is stored only when the result status is "2";
								// any other status still reaches onSuccess.
								if ("2".equals(changeCarResult.getStatus())) {
									mChangeCarDao._doAddManufacturerInfoModelToDB(manufacturerInfoModel);
								}
							}
						}
						if (onGetDataListener != null) {
							onGetDataListener.onSuccess(t.result);
						}
					}

					@Override
					public void onFail(AsynModel<GetChangeCarResult> t) {
						// Passes on the failed call's result, which may be null, instead of the
						// fixed null that the dealer path sends.
						if (onGetDataListener != null)
							onGetDataListener.onFail(t.result);
					}
				}, changeCarModel, null, manufacturerInfoModel, false);
	}

}
