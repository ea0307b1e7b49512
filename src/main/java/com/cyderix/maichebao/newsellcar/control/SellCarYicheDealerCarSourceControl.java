/*
 * Fetches one dealer's car listing through the async network API, stores the cars as car rows of
 * type 8 keyed by that dealer id, and reports the count to an OnGetDataListener. The refresh
 * method requests page 1 and first deletes the rows selected by mSql plus the dealer id. The load
 * method requests the caller's page and only adds rows. The two methods differ on empty results:
 * refresh reports a null model or null list as a failure, and load reports it as success with 0.
 */
package com.cyderix.maichebao.newsellcar.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.dao.CarSourceDao;

public class SellCarYicheDealerCarSourceControl {
	
	private CarSourceDao mCarSourceDao;
	private Activity mActivity;
	private Context mContext;
	/**
	 * Where-clause prefix; the dealer id is appended, e.g. pId 42 gives "car_table_type = 8 and
	 * dealerId = 42".
	 */
	public String mSql = "car_table_type = 8 and dealerId = ";
	
	
	public SellCarYicheDealerCarSourceControl(Context pContext, Activity pActivity) {
		mContext = pContext;
		mActivity = pActivity;
		mCarSourceDao = new CarSourceDao(mContext, mActivity);
		return;
	}
	
	/**
	 * pId is final because the callback uses it for the delete and the insert.
	 */
	public void getSellCarYicheDealerCarSourceRefresh(final OnGetDataListener<Integer> pListener,final int pId)
	{
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarListByAnyForChangeOldCar(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {

			@Override
			public void onSuccess(AsynModel<GetCarModel> result) {
				GetCarModel getCarModel = result.result;
				if (getCarModel != null) { 
					// Only this dealer's type-8 rows are cleared, so other dealers' cached cars
					// remain.
					mContext.getContentResolver().delete(CarItem.getContentUri(),mSql+pId,null );
					mCarSourceDao._doSellCarYicheDealerCarSourceItemsToDB(getCarModel.getList(),pId);
					if (getCarModel.getList() != null) {
						pListener.onGetDataSuccessEnd(getCarModel.getList().size());
					} else {
						// On this success path, errorException is whatever the success result
						// holds, and the count is 0.
						pListener.onGetDataFailEnd(result.errorException, 0);
					}
				} else {
					pListener.onGetDataFailEnd(result.errorException, 0);
				}
			}

			@Override
			public void onFail(AsynModel<GetCarModel> result) {
				pListener.onGetDataFailEnd(result.errorException, 0);
				return;
			}
		},pId,1);
		
	}
	
	/**
	 * Adds page pindex for dealer pId without deleting, and reports a null model or null list as
	 * success with 0.
	 */
	public void getSellCarYicheDealerCarSourceForLoad(final OnGetDataListener<Integer> pListener,final int pId,int pindex){
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncCarListByAnyForChangeOldCar(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {

			@Override
			public void onSuccess(AsynModel<GetCarModel> result) {
				GetCarModel getCarModel = result.result;
				if (getCarModel != null) { 
					mCarSourceDao._doSellCarYicheDealerCarSourceItemsToDB(getCarModel.getList(),pId);
					if (getCarModel.getList() != null) {
						pListener.onGetDataSuccessEnd(getCarModel.getList().size());
					} else {
						pListener.onGetDataSuccessEnd(0);
					}
				} else {
					pListener.onGetDataSuccessEnd(0);
				}
			}

			@Override
			public void onFail(AsynModel<GetCarModel> result) {
				pListener.onGetDataFailEnd(result.errorException, 0);
			}
		},pId,pindex);
	}
}
