/*
 * Fetches keyword car search results through the async network API, stores them as car rows tied
 * to the search's orderId, and reports how many cars arrived to an OnGetDataListener. The refresh
 * method asks for index 0 and first deletes the rows matched by mSql plus the orderId, so the
 * stored set is replaced. The load method forwards the caller's index and only adds rows. Both
 * read orderId with Integer.parseInt, so the parameter model must carry a numeric orderId.
 */
package com.cyderix.maichebao.newsellcar.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.ralvadex.netlib.netModel.SearchParametersModel;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.dao.SearchCarDao;

public class SearchCarDataControl {
	
	private SearchCarDao mFindCarDao;
	private Activity mActivity;
	private Context mContext;
	/**
	 * Where-clause prefix for car rows of table type 2; the orderId is appended as a bare number,
	 * e.g. orderId "7" gives "car_table_type = 2 and order_id = 7".
	 */
	public String mSql = "car_table_type = 2 and order_id = ";
	
	public SearchCarDataControl(Context pContext, Activity pActivity) {
		mContext = pContext;
		mActivity = pActivity;
		mFindCarDao = new SearchCarDao(mContext, mActivity);
		return;
	}
	
	/**
	 * The result comes back only through pListener, from the callback, once the request ends.
	 */
	public void getSearchCarResultForRefresh(final OnGetDataListener<Integer> pListener, String pId, final SearchParametersModel mSearchParametersModel)
	{
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncSearchByKeyword(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {

			@Override
			public void onSuccess(AsynModel<GetCarModel> result) {
				GetCarModel getCarModel = result.result;
				if (getCarModel != null) { 
					// The delete runs only when a result model arrived, so a null model leaves the
					// stored rows untouched while still reporting 0.
					mContext.getContentResolver().delete(CarItem.getContentUri(), mSql+mSearchParametersModel.getValue("orderId"), null);
					// Integer.parseInt throws NumberFormatException inside this callback if
					// orderId is absent or not an integer.
					mFindCarDao._doAddCarItemsToDB(getCarModel.getList()
							,Integer.parseInt(mSearchParametersModel.getValue("orderId")));
					if (getCarModel.getList() != null) {
						// A null list is passed to the DAO first and is then reported as 0.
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
				return;
				
			}
		},0,pId,mSearchParametersModel);
		
	}
	
	/**
	 * Keeps the existing rows and forwards pIndex as the index, so each page adds to the rows
	 * under the same orderId.
	 */
	public void getSearchCarResultForLoad(final OnGetDataListener<Integer> pListener, String pId, final SearchParametersModel mSearchParametersModel, int pIndex){
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncSearchByKeyword(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarModel>>() {

			@Override
			public void onSuccess(AsynModel<GetCarModel> result) {
				GetCarModel getCarModel = result.result;
				if (getCarModel != null) { 
					mFindCarDao._doAddCarItemsToDB(getCarModel.getList()
							,Integer.parseInt(mSearchParametersModel.getValue("orderId")));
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
		},pIndex,pId,mSearchParametersModel);
	}
}
