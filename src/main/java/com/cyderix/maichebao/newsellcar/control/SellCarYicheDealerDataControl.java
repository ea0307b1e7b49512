/*
 * Keeps a local favorites list of dealers and caches the fetched dealer list and dealer comments,
 * all through content providers. Favorites are rows with table_type 1, which the check, add and
 * remove methods handle. Fetched dealer lists are stored as table_type 2, so refreshing the list
 * clears only those rows and keeps the favorites. Dealer lists are requested for the city that
 * CityUtil reports when each call is made. Comments follow the same refresh and load pattern in
 * their own table. Every fetch reports its count or error through an OnGetDataListener.
 */
package com.cyderix.maichebao.newsellcar.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.AsyncCydeRixNetAPI.AsynModel;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.SellCarYicheDealerModel;
import com.ralvadex.netlib.netModel.GetSellCarYicheDealerCommentListModel;
import com.ralvadex.netlib.netModel.GetSellCarYicheDealerListModel;
import com.cyderix.maichebao.db.table.SellCarYicheDealerCommentItem;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.newsellcar.dao.SellCarDao;
import com.cyderix.maichebao.util.CityUtil;

public class SellCarYicheDealerDataControl {

	/**
	 * DAO used by every callback here to write both dealer rows and comment rows.
	 */
	private SellCarDao mFindCarDao;
	private Activity mActivity;
	private Context mContext;

	public SellCarYicheDealerDataControl(Context pContext, Activity pActivity) {
		mContext = pContext;
		mActivity = pActivity;
		mFindCarDao = new SellCarDao(mContext, mActivity);
		return;
	}

	/**
	 * Builds "dealer_id = '<id>' and table_type ='1'", e.g. dealerId 15 gives "dealer_id = '15'
	 * and table_type ='1'", and returns true if the query has at least one row.
	 */
	public boolean IsCollectSellCarDealer(int dealerId) {

		StringBuilder sb = new StringBuilder(50);
		sb.append("dealer_id").append(" = '")
				.append(dealerId).append("'");
		sb.append(" and ").append("table_type")
				.append(" ='").append(1)
				.append("'");
		Cursor cursor = mContext.getContentResolver().query(
				SellCarYicheDealerItem.getContentUri(), null, sb.toString(),
				null, null);
		// The cursor is closed on both paths, and a null cursor counts as not collected.
		if (cursor != null && cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return false;
	}

	/**
	 * Deletes with the same selection as IsCollectSellCarDealer, so only this dealer's favorite
	 * rows go and any type-2 list rows stay.
	 */
	public void unCollectSellCarDealer(int dealerId) {
		StringBuilder sb = new StringBuilder(50);
		sb.append("dealer_id").append(" = '")
				.append(dealerId).append("'");
		sb.append(" and ").append("table_type")
				.append(" ='").append(1)
				.append("'");
		mContext.getContentResolver().delete(
				SellCarYicheDealerItem.getContentUri(), sb.toString(), null);
	}

	/**
	 * Saves the model as a type-1 favorite row; nothing here checks for an existing row first, so
	 * callers can call IsCollectSellCarDealer beforehand.
	 */
	public void collectSellCarDealer(SellCarYicheDealerModel mSellCarYicheDealerModel) {
		SellCarYicheDealerItem cItem = new SellCarYicheDealerItem(
				mContext, mSellCarYicheDealerModel,
				1);
		mContext.getContentResolver().insert(SellCarYicheDealerItem.getContentUri(),
				cItem.getAllValues(false, false));
	}

	/**
	 * Requests page 1 of dealers filtered by brand, serial and sort order, for the province and
	 * city that CityUtil returns at call time.
	 */
	public void getSellCarYicheDealersForRefresh(
			final OnGetDataListener<Integer> pListener, int mainBrandId,
			int serialId, int order) {
		AsyncCydeRixNetAPI
				.getAsyncKuaipanApiInstance()
				.asyncGetSellCarYicheDealer(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarYicheDealerListModel>>() {

							@Override
							public void onSuccess(
									AsynModel<GetSellCarYicheDealerListModel> result) {
								GetSellCarYicheDealerListModel getCarModel = result.result;
								if (getCarModel != null) {
									// Clears only the type-2 list rows, so favorites stored as
									// type 1 survive a refresh.
									mContext.getContentResolver().delete(
											SellCarYicheDealerItem
													.getContentUri(),
											"table_type = 2", null);
									// Type 2 is passed so that the new rows match the rows cleared
									// above.
									mFindCarDao
											._doAddSellCarDealerToDB(
													getCarModel.getSellCarYicheDealerList(),
													2);
									if (getCarModel
											.getSellCarYicheDealerList() != null) {
										pListener
												.onGetDataSuccessEnd(getCarModel
														.getSellCarYicheDealerList()
														.size());
									} else {
										pListener.onGetDataSuccessEnd(0);
									}
								} else {
									pListener.onGetDataSuccessEnd(0);
								}
							}

							@Override
							public void onFail(
									AsynModel<GetSellCarYicheDealerListModel> result) {
								// The error is forwarded with count 0, and the cached list is left
								// in place.
								pListener.onGetDataFailEnd(result.errorException, 0);
								return;

							}
						}, mainBrandId, serialId, CityUtil.getBuyCarPid(),
						CityUtil.getBuyCarCityId(), order, 1);

	}

	/**
	 * Loads page pIndex of the same dealer query and adds to the type-2 rows without deleting; the
	 * count reaches pListener as in the refresh.
	 */
	public void getSearchCarResultForLoad(
			final OnGetDataListener<Integer> pListener, int mainBrandId,
			int serialId, int order, int pIndex) {
		AsyncCydeRixNetAPI
				.getAsyncKuaipanApiInstance()
				.asyncGetSellCarYicheDealer(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarYicheDealerListModel>>() {

							@Override
							public void onSuccess(
									AsynModel<GetSellCarYicheDealerListModel> result) {
								GetSellCarYicheDealerListModel getCarModel = result.result;
								if (getCarModel != null) {
									mFindCarDao
											._doAddSellCarDealerToDB(
													getCarModel.getSellCarYicheDealerList(),
													2);
									if (getCarModel
											.getSellCarYicheDealerList() != null) {
										pListener
												.onGetDataSuccessEnd(getCarModel
														.getSellCarYicheDealerList()
														.size());
									} else {
										pListener.onGetDataSuccessEnd(0);
									}
								} else {
									pListener.onGetDataSuccessEnd(0);
								}
							}

							@Override
							public void onFail(
									AsynModel<GetSellCarYicheDealerListModel> result) {
								pListener.onGetDataFailEnd(result.errorException, 0);
							}
						}, mainBrandId, serialId, CityUtil.getBuyCarPid(),
						CityUtil.getBuyCarCityId(), order, pIndex);
	}

	/**
	 * Requests page 1 of comments for dealerid; if a model arrives, the rows matching "Table_type
	 * = 0" are deleted before the new comments are inserted.
	 */
	public void getSellCarDealersCommentForRefresh(
			final OnGetDataListener<Integer> pListener, int dealerid) {
		AsyncCydeRixNetAPI
				.getAsyncKuaipanApiInstance()
				.asyncGetDealerComment(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarYicheDealerCommentListModel>>() {

							@Override
							public void onSuccess(
									AsynModel<GetSellCarYicheDealerCommentListModel> result) {
								GetSellCarYicheDealerCommentListModel getCarModel = result.result;
								if (getCarModel != null) {
									// The delete is not filtered by dealerid, so comments cached
									// for an earlier dealer go too.
									mContext.getContentResolver().delete(
											SellCarYicheDealerCommentItem
													.getContentUri(),
											"Table_type = 0", null);
									// The DAO receives only the list, with no dealer id or type.
									mFindCarDao
											._doAddSellCarDealerCommentToDB(getCarModel
													.getSellCarYicheDealerList());
									if (getCarModel
											.getSellCarYicheDealerList() != null) {
										pListener
												.onGetDataSuccessEnd(getCarModel
														.getSellCarYicheDealerList()
														.size());
									} else {
										pListener.onGetDataSuccessEnd(0);
									}
								} else {
									pListener.onGetDataSuccessEnd(0);
								}
							}

							@Override
							public void onFail(
									AsynModel<GetSellCarYicheDealerCommentListModel> result) {
								pListener.onGetDataFailEnd(result.errorException, 0);
								return;

							}
						}, dealerid, 1);

	}

	/**
	 * Adds page pPindex of dealerid's comments to the stored ones and reports a null model or null
	 * list as success with 0.
	 */
	public void getSellCarDealersCommentForLoad(
			final OnGetDataListener<Integer> pListener, int dealerid,
			int pPindex) {
		AsyncCydeRixNetAPI
				.getAsyncKuaipanApiInstance()
				.asyncGetDealerComment(
						new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetSellCarYicheDealerCommentListModel>>() {

							@Override
							public void onSuccess(
									AsynModel<GetSellCarYicheDealerCommentListModel> result) {
								GetSellCarYicheDealerCommentListModel getCarModel = result.result;
								if (getCarModel != null) {
									mFindCarDao
											._doAddSellCarDealerCommentToDB(getCarModel
													.getSellCarYicheDealerList());
									if (getCarModel
											.getSellCarYicheDealerList() != null) {
										pListener
												.onGetDataSuccessEnd(getCarModel
														.getSellCarYicheDealerList()
														.size());
									} else {
										pListener.onGetDataSuccessEnd(0);
									}
								} else {
									pListener.onGetDataSuccessEnd(0);
								}
							}

							@Override
							public void onFail(
									AsynModel<GetSellCarYicheDealerCommentListModel> result) {
								pListener.onGetDataFailEnd(result.errorException, 0);

							}
						}, dealerid, pPindex);
	}
}
