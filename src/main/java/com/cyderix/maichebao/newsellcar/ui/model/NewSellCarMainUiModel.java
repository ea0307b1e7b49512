/*
 * Builds the sell-car home screen: the constructor inflates a list layout, initUi finds the list
 * and title, initData fills the list from the items of a new NewSellCarModel, and setListener maps
 * each tapped row to an activity to start. The three calls must run in that order, because
 * initData and setListener both use the ListView found in initUi. The host shows this screen by
 * attaching the view returned from getView.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.newsellcar.adapter.NewSellCarMainAdapter;
import com.cyderix.maichebao.newsellcar.model.NewSellCarModel;
import com.cyderix.maichebao.newsellcar.ui.NewChangeSellApplyActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarConsignActivity;
import com.cyderix.maichebao.newsellcar.ui.NewSellCarDealerActivity;
import com.cyderix.maichebao.sell.ui.SellCarAuctionActivity;
import com.cyderix.maichebao.sell.ui.SellCarMainActivity;

/**
 * 卖车主页的ui model
 * 
 */
public class NewSellCarMainUiModel {

	private Context mContext;

	private BaseActivity mActivity;

	private View mView;

	private View mNewSellCarMainView;

	private TextView mActionBarTitle;

	private NewSellCarMainAdapter mNewSellCarMainAdapter;
	
	/**
	 * The click handler compares the tapped row position against these values, so row 0 takes the
	 * first case, row 1 the second, and so on; changing the order of the adapter's items changes
	 * which screen a row opens.
	 */
	public final static int SELL_CAR_IN_NET = 0;
	public final static int SELL_CAR_AUTION = 1;
	public final static int SELL_CAR_CHANGE = 2;
	public final static int SELL_CAR_CONSIGHMENT = 3;
	public final static int SELL_CAR_DEALER = 4;

	private ListView mListView;

	public NewSellCarMainUiModel(Context context, BaseActivity activity) {
		this.mContext = context;
		this.mActivity = activity;

		// Inflated with a null parent, so the view has no parent until the caller attaches what
		// getView returns.
		mView = LayoutInflater.from(context).inflate(R.layout.new_sell_car_main_list, null);

		initUi();
		initData();
		setListener();

	}    

	private void initUi() {

		mListView = (ListView) mView.findViewById(R.id.main_listview);

		mActionBarTitle = (TextView) mView.findViewById(R.id.action_bar_center_title_txtview);
		// Sets a fixed title string and makes the title view visible.
		mActionBarTitle.setText("\u5356\u8f66");
		mActionBarTitle.setVisibility(View.VISIBLE);

	}

	private void initData() {
		NewSellCarModel newSellCarModel = new NewSellCarModel();
		mNewSellCarMainAdapter = new NewSellCarMainAdapter(mContext, newSellCarModel.toNewSellCarModelList());
		mListView.setAdapter(mNewSellCarMainAdapter);
	}

	private void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions outside 0 to 4 match no case, so tapping such a row does nothing.
				switch (position) {
				case SELL_CAR_IN_NET:
					// jump to sell car activity
					Intent intent = new Intent(mActivity, SellCarMainActivity.class);
					// Only this case passes extras: "type" set to 0 and "up" set to the sell_car
					// string; the other cases start their activity with no extras.
					intent.putExtra("type", 0);
					intent.putExtra("up", mActivity.getString(R.string.sell_car));
					mActivity.startActivity(intent);
					break;
				case SELL_CAR_AUTION:

					Intent autionintent = new Intent(mActivity, SellCarAuctionActivity.class);
					mActivity.startActivity(autionintent);
					break;
				case SELL_CAR_CHANGE:

					Intent changeIntent = new Intent(mContext, NewChangeSellApplyActivity.class);
					mContext.startActivity(changeIntent);
					break;
				case SELL_CAR_CONSIGHMENT:
					Intent consigIntent = new Intent(mContext, NewSellCarConsignActivity.class);
					mContext.startActivity(consigIntent);
					break;
				case SELL_CAR_DEALER:
					Intent sellCarDealer = new Intent(mContext, NewSellCarDealerActivity.class);
					mContext.startActivity(sellCarDealer);
					break;
				}

			}
		});
	}

	public View getView() {
		return mView;
	}
}
