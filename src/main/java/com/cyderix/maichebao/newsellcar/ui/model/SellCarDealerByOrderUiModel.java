/*
 * Shows the sell_car_order string array as a single-choice list and reports the tapped row to a
 * listener. The four-argument constructor supplies the starting selected row and the listener; the
 * two-argument one keeps the selection at -1 with no listener, so taps only move the highlight.
 * The adapter draws the highlight, which is updated on each tap after the listener has been told.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.adapter.ScreenCarLeftFloatLayerBaseAdapter;

/**
 * 卖车的排序ui model
 * 
 */
public class SellCarDealerByOrderUiModel {

	private Context mContext;
	private BaseActivity mActivity;

	private View collectSellCarDealerView;
	private ListView mCollectSellCarDealerListView;
	private ScreenCarLeftFloatLayerBaseAdapter mScreenCarLeftFloatLayerBaseAdapter;

	private OnGetOrderIdListener mOnGetOrderIdListener;

	/**
	 * -1 is passed to the adapter when no row starts selected.
	 */
	private int mSelectedId = -1;

	public SellCarDealerByOrderUiModel(Context context, BaseActivity activity) {
		this.mContext = context;
		this.mActivity = activity;

		collectSellCarDealerView = LayoutInflater.from(context).inflate(R.layout.sell_car_dealer_by_order_list, null);

		initUi();
		setListener();
	}

	public SellCarDealerByOrderUiModel(Context context, BaseActivity activity, int selectedId, OnGetOrderIdListener onGetOrderIdListener) {
		this.mContext = context;
		this.mActivity = activity;

		collectSellCarDealerView = LayoutInflater.from(context).inflate(R.layout.sell_car_dealer_by_order_list, null);

		mOnGetOrderIdListener = onGetOrderIdListener;
		// These fields are set before initUi because initUi passes mSelectedId to the adapter;
		// setting them later would build the adapter with -1.
		mSelectedId = selectedId;

		initUi();
		setListener();
	}

	private void initUi() {

		mCollectSellCarDealerListView = (ListView) collectSellCarDealerView.findViewById(R.id.main_listview_line);
		mScreenCarLeftFloatLayerBaseAdapter = new ScreenCarLeftFloatLayerBaseAdapter(mContext, mActivity.getResources().getStringArray(R.array.sell_car_order),
				mSelectedId);
		mCollectSellCarDealerListView.setAdapter(mScreenCarLeftFloatLayerBaseAdapter);
	}

	private void setListener() {

		mCollectSellCarDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (mOnGetOrderIdListener != null) {
					// The order id is simply the row position in the string array, so the third
					// item reports 2.
					mOnGetOrderIdListener.onGetOrderId(position);
				}

				// The listener is called first, then the highlight moves to the tapped row.
				mSelectedId = position;
				mScreenCarLeftFloatLayerBaseAdapter.setSelected(mSelectedId);

			}

		});
	}

	public View getView() {
		return collectSellCarDealerView;
	}

	/**
	 * Callers extend this abstract class and implement its single method to receive the chosen
	 * position.
	 */
	public abstract static class OnGetOrderIdListener {

		public abstract void onGetOrderId(int orderId);
	}
}
