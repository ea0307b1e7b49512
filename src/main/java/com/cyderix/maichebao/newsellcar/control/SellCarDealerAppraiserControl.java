/*
 * Fetches dealer appraiser lists for an id through the async network API, writes them into the
 * appraiser table, and reports the received count to an OnGetDataListener. The refresh method
 * requests page 1 and clears the appraiser table before inserting. The load method requests the
 * caller's page and only adds rows. Failures in either method report the error with 0 and leave
 * the table as it was.
 */
package com.cyderix.maichebao.newsellcar.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetSellCarDealerAppraiser;
import com.cyderix.maichebao.db.table.SellCarDealerAppraiserItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.dao.SellCarDealerAppraiserDao;

public class SellCarDealerAppraiserControl {
	
	/**
	 * DAO that writes appraiser lists into the local table; both methods' callbacks use it.
	 */
	private SellCarDealerAppraiserDao mFindCarDao;
	private Activity mActivity;
	private Context mContext;

	
	public SellCarDealerAppraiserControl(Context pContext, Activity pActivity) {
		mContext = pContext;
		mActivity = pActivity;
		mFindCarDao = new SellCarDealerAppraiserDao(mContext, mActivity);
		return;
	}
	
	/**
	 * Asks for page 1 of pId's appraisers; the count reaches pListener from the callback.
	 */
	public void getSellCarDealerAprpaiserForRefresh(final OnGetDataListener<Integer> pListener, int pId)
	{
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetSellCarDealerAppraiser(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarDealerAppraiser>>() {

			@Override
			public void onSuccess(AsynModel<GetSellCarDealerAppraiser> result) {
				GetSellCarDealerAppraiser getSellCarDealerAppraiser = result.result;
				if (getSellCarDealerAppraiser != null) { 
					// The selection is null, so the delete is not filtered by pId.
					mContext.getContentResolver().delete(SellCarDealerAppraiserItem.getContentUri(), null,null);
					// Runs even when the list is null, before the null check below picks 0 as the
					// count.
					mFindCarDao._doAddSellCarDealerAppraiserToDB(getSellCarDealerAppraiser.getSellCarYicheDealerList());
					if (getSellCarDealerAppraiser.getSellCarYicheDealerList() != null) {
						pListener.onGetDataSuccessEnd(getSellCarDealerAppraiser.getSellCarYicheDealerList().size());
					} else {
						pListener.onGetDataSuccessEnd(0);
					}
				} else {
					pListener.onGetDataSuccessEnd(0);
				}
			}

			@Override
			public void onFail(AsynModel<GetSellCarDealerAppraiser> result) {
				// The error is forwarded with count 0, and the table is not changed.
				pListener.onGetDataFailEnd(result.errorException, 0);
				return;
				
			}
		},pId,1);
		
	}
	
	/**
	 * Same steps as the refresh without the delete, using pPindex as the page, so pages add to
	 * what is already stored.
	 */
	public void getSellCarDealerAprpaiserForLoad(final OnGetDataListener<Integer> pListener, int pId,int pPindex){
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetSellCarDealerAppraiser(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarDealerAppraiser>>() {

			@Override
			public void onSuccess(AsynModel<GetSellCarDealerAppraiser> result) {
				GetSellCarDealerAppraiser getSellCarDealerAppraiser = result.result;
				if (getSellCarDealerAppraiser != null) { 
					mFindCarDao._doAddSellCarDealerAppraiserToDB(getSellCarDealerAppraiser.getSellCarYicheDealerList());
					if (getSellCarDealerAppraiser.getSellCarYicheDealerList() != null) {
						pListener.onGetDataSuccessEnd(getSellCarDealerAppraiser.getSellCarYicheDealerList().size());
					} else {
						pListener.onGetDataSuccessEnd(0);
					}
				} else {
					pListener.onGetDataSuccessEnd(0);
				}
			}

			@Override
			public void onFail(AsynModel<GetSellCarDealerAppraiser> result) {
				pListener.onGetDataFailEnd(result.errorException, 0);
			}
		},pId,pPindex);
	}
}
