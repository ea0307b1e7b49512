/*
 * Handles car-detail network calls and local favourite bookkeeping. commitPrivilegeCar stores the
 * change-car application locally, sends it, and stores the car as well when the server accepts.
 * getCarDetail replaces the cached detail row for one car id and reports success with no data.
 * Favourites are CarItem rows with car_table_type 3, which are added, checked and removed by
 * ucarid through the ContentResolver with no network call.
 */
package com.cyderix.maichebao.common.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.netModel.GetCarDetailModel;
import com.ralvadex.netlib.netModel.GetCommitChangeCarResult;
import com.cyderix.maichebao.common.dao.CarDetailDao;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;

public class CarDetailControl {
	private Context mContext;
	private Activity mActivity;
	private CarDetailDao mCarDetailDao;

	public CarDetailControl(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		mCarDetailDao = new CarDetailDao(context, activity);
	}

	/**
	 * 提交换购申请
	 * 
	 * @param changeCarModel
	 * @param carModel
	 * @param callback
	 */
	public void commitPrivilegeCar(ChangeCarModel changeCarModel, final CarModel carModel, final OnGetDataListener<String> callback) {
		// Saved before the request is sent, so the application stays in the database whichever way
		// the request ends.
		mCarDetailDao._doAddChangeCarModelApplyToDB(changeCarModel);
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCommitHuanGou(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCommitChangeCarResult>>() {
			@Override
			public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCommitChangeCarResult> asynModel) {
				if (null != asynModel.result) {
					// Acceptance is a returnId above 0; a returnId of 0 or -1 goes to the fail
					// callback and the car is not stored.
					if (asynModel.result.getReturnId() > 0) {
						mCarDetailDao._doAddPrivilegCarItemToDB(carModel);
						callback.onGetDataSuccessEnd(asynModel.result.getMsg());
					} else {
						// The server's message is passed as the fail data so the caller can show
						// it.
						callback.onGetDataFailEnd(asynModel.errorException, asynModel.result.getMsg());
					}

				} else {
					callback.onGetDataFailEnd(asynModel.errorException, null);
				}
			}

			@Override
			public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCommitChangeCarResult> asynModel) {
				callback.onGetDataFailEnd(asynModel.errorException, null);
			}

		}, carModel, changeCarModel);
	}

	// 获取详细信息
	public void getCarDetail(final OnGetDataListener<Void> onGetDataListener, final int ucarId) {
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetCarDetail(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarDetailModel>>() {

			@Override
			public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetCarDetailModel> asynModel) {
				GetCarDetailModel model = asynModel.result;
				if (null != model) {
					// Delete-then-add keeps a single detail row for the car; it runs only for a
					// non-null model, so a failure keeps the old row.
					mCarDetailDao._doDeleteCarDetail(ucarId);
					mCarDetailDao._doAddCarDetailToDB(model.getCarDetailModel());
					Logger.i("carid", model.getCarDetailModel().getCarId() + "====");
					// No data is passed; callers read the refreshed detail from the database.
					onGetDataListener.onGetDataSuccessEnd(null);
				} else {
					onGetDataListener.onGetDataFailEnd(asynModel.errorException, null);
				}
			}

			@Override
			public void onFail(AsyncCydeRixNetAPI.AsynModel<GetCarDetailModel> asynModel) {
				onGetDataListener.onGetDataFailEnd(asynModel.errorException, null);
			}

		}, ucarId);

	}

	/**
	 * 是否收藏车辆
	 * 
	 * @param ucarId
	 *            车辆ID
	 * @return 是否收藏
	 */
	public boolean IsCollectCar(int ucarId) {
		// True when at least one favourite row exists for the id. The cursor is closed on both
		// paths, and a null cursor counts as not collected.
		StringBuilder where = new StringBuilder(50);
		where.append("ucarid").append(" = '").append(ucarId).append("'");
		where.append(" and ").append("car_table_type").append(" ='").append(3).append("'");
		Cursor cursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, where.toString(),
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				cursor.close();
				return true;
			} else {
				cursor.close();
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 收藏车辆
	 * 
	 * @param carModel
	 *            车辆信息
	 */
	public void collectCar(CarModel carModel) {
		// Type 3 marks the stored row as a favourite, matching the filter in IsCollectCar and
		// unCollectCar.
		CarItem cItem = new CarItem(mContext, carModel, 3);
		mContext.getContentResolver().insert(CarItem.getContentUri(), cItem.getAllValues(false, false));

	}

	/**
	 * 取消收藏车辆
	 * 
	 * @param ucarId
	 *            车辆ID
	 */
	public void unCollectCar(int ucarId) {
		// Removes every favourite row for the id; nothing happens if there is none.
		StringBuilder where = new StringBuilder(50);
		where.append("ucarid").append(" = '").append(ucarId).append("'");
		where.append(" and ").append("car_table_type").append(" ='").append(3).append("'");
		mContext.getContentResolver().delete(CarItem.getContentUri(), where.toString(), null);
	}

}
