/*
 * Requests new-car parameter groups from the network and passes the results straight to a
 * listener, with no local storage. One overload fetches the list of groups; the other sends a car
 * id with a chosen list and returns the whole result object. Both report a null result or a failed
 * request to the fail callback with null data.
 */
package com.cyderix.maichebao.common.control;

import android.app.Activity;
import android.content.Context;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.netModel.GetNewCarGroup;
import com.cyderix.maichebao.listener.OnGetDataListener;

import java.util.List;

public class NewCarParamsControl {
	private Context mContext;
	private Activity mActivity;

	public NewCarParamsControl(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
	}

	/**
	 * Only the result's list is delivered, not the wrapping group object.
	 */
	public void getNewCarParamsList(final OnGetDataListener<List<NewCarParamsInfo>> onGetDataListener){
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncNewCarParams(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup>>() {
			@Override
			public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> getNewCarGroupAsetModel) {
				if(null!=getNewCarGroupAsetModel.result){
				   onGetDataListener.onGetDataSuccessEnd(getNewCarGroupAsetModel.result.getLists());
				}else{
					onGetDataListener.onGetDataFailEnd(getNewCarGroupAsetModel.errorException,null);

				}
			}

			@Override
			public void onFail(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> getNewCarGroupAsetModel) {
				 onGetDataListener.onGetDataFailEnd(getNewCarGroupAsetModel.errorException,null);
			}
		});
	}

	/**
	 * Sends ucarid with the given parameter list and delivers the whole GetNewCarGroup, so the
	 * caller can read more than the list.
	 */
	public void getNewCarParamsList(final OnGetDataListener<GetNewCarGroup> onGetDataListener, int ucarid,List<NewCarParamsInfo> list){
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncNewCarParamsOver(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup>>() {
			@Override
			public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> getNewCarGroupAsetModel) {
				if(null!=getNewCarGroupAsetModel.result){
					onGetDataListener.onGetDataSuccessEnd(getNewCarGroupAsetModel.result);
				}else{
					onGetDataListener.onGetDataFailEnd(getNewCarGroupAsetModel.errorException,null);

				}
			}

			@Override
			public void onFail(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> getNewCarGroupAsetModel) {
				onGetDataListener.onGetDataFailEnd(getNewCarGroupAsetModel.errorException,null);
			}
		},ucarid,list);
	}
}
