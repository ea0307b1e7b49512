/*
 * Builds the dealer detail section from one dealer model. It fills brand, address, hotline, HTML
 * introduction and the on-sale and sold counts. It also shows or hides the new-car exchange,
 * old-car trade-in and appraisal Q&A entries by the dealer's type text. Click handlers open a call
 * dialog, a map screen with coordinates taken from the model's map string, or the exchange,
 * trade-in and appraiser screens, passing identifiers from the model as extras. All setup runs in
 * the constructor through initUi, initData and setListener, in that order, and getView hands the
 * inflated view to the host.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.netlib.model.SellCarYicheDealerModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.ui.ApplyActivity;
import com.cyderix.maichebao.common.ui.DealerBaiduMapActivity;
import com.cyderix.maichebao.common.ui.PrivilegeCarActivity;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerAppraiserListActivity;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 经销商详细抽象
 * @ClassName: SellCarDealerDetailUiModel
 */
public class SellCarDealerDetailUiModel {
	/** 4s店*/
	public static final String TYPE_4S = "2"; 
	/** 专业*/
	public static final String TYPE_PROFESSION = "3"; 
	/** 前一界面 bundle*/
	public static final String YI_PAI_ID = "yi_pai_id";
	/** view*/
	private View mCarResourceOrderByView;
	/**
	 * Shown while only the single-line introduction is visible; hidden once tapped or when there
	 * is no introduction.
	 */
	private TextView mIntroductionMoreTextView;//查看更多
	private TextView mBrandTextView;//品牌
	private TextView mStatisticsSaleingTextView;//在售
	private TextView mStatisticsSaledTextView;//已售
	
	private LinearLayout mChangeNewCarLinearLayout;//置换新车
	private LinearLayout mChangeOldCarLinearLayout;//置换旧车
	private LinearLayout mValuationLinearLayout;//评估问答
	
	
	/**
	 * Both introduction views receive the same HTML-rendered text; the "more" tap switches which
	 * one is visible.
	 */
	private TextView mIntroductionSingleLineTextView;
	private TextView mIntroductionTextView;
	
	private LinearLayout mPhoneLinearLayout;
	private LinearLayout mAddressLinearLayout;
	private TextView mPhoneTextView;
	private TextView mAddressTextView;
	
	private Context mContext;
	private BaseActivity mActivity;
	private SellCarYicheDealerModel mSellCarYicheDealerModel;
	
	

	public SellCarDealerDetailUiModel(Context context, BaseActivity activity, SellCarYicheDealerModel yicheDealerModel){
		this.mContext = context;
		this.mActivity = activity;
		// Inflated with no parent, so the host decides where to attach it, using getView.
		mCarResourceOrderByView = LayoutInflater.from(context).inflate(R.layout.sell_car_dealer_detail_include_layout, null);
		mSellCarYicheDealerModel = yicheDealerModel;
		// initData and setListener use the views found in initUi, so this order must stay.
		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		
		mIntroductionMoreTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_introduction_more);
		mBrandTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_brand);
		mStatisticsSaleingTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_statistics_saleing);
		mStatisticsSaledTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_statistics_saled);
		mAddressTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_address);
		mPhoneTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_phone);
		mIntroductionTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_introduction);
		mIntroductionSingleLineTextView = (TextView) mCarResourceOrderByView.findViewById(R.id.sell_car_introduction_single_line);
		
		mPhoneLinearLayout = (LinearLayout)mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_phone_layout);
		mAddressLinearLayout = (LinearLayout)mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_address_layout);
		
		mChangeNewCarLinearLayout = (LinearLayout)mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_change_new_car_layout);
		mChangeOldCarLinearLayout = (LinearLayout)mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_change_old_car_layout);
		mValuationLinearLayout = (LinearLayout)mCarResourceOrderByView.findViewById(R.id.sell_car_dealer_answer_layout);
	}
	/**
	 * The type checks call equals on the literal labels, so a null type string falls through to
	 * the last branch and hides all three entries.
	 */
	private void initData() {
		//若为专业公司 屏蔽置换新车功能 若为4S店屏蔽置换旧车功能 其他类型全部屏蔽(含评估问答)
		if("专业公司".equals(mSellCarYicheDealerModel.getTypeStr())){
			mChangeNewCarLinearLayout.setVisibility(View.GONE);
		}else if ("4S店".equals(mSellCarYicheDealerModel.getTypeStr())) {
			mChangeOldCarLinearLayout.setVisibility(View.GONE);
		}else{
			mChangeNewCarLinearLayout.setVisibility(View.GONE);
			mChangeOldCarLinearLayout.setVisibility(View.GONE);
			mValuationLinearLayout.setVisibility(View.GONE);
		}
		
		
		// A null or empty field leaves whatever text the layout already holds.
		if(!Util.isNull(mSellCarYicheDealerModel.getBrand())){
			mBrandTextView.setText(mSellCarYicheDealerModel.getBrand());
		}
		if(!Util.isNull(mSellCarYicheDealerModel.getAddress())){
			mAddressTextView.setText(mSellCarYicheDealerModel.getAddress());
		}
		if(!Util.isNull(mSellCarYicheDealerModel.getTel400())){
			mPhoneTextView.setText(mSellCarYicheDealerModel.getTel400());
		}
		if(!Util.isNull(mSellCarYicheDealerModel.getIntroduction())){
			// Html.fromHtml renders tags in the introduction as styled text.
			mIntroductionTextView.setText(Html.fromHtml(mSellCarYicheDealerModel.getIntroduction()));
			mIntroductionSingleLineTextView.setText(Html.fromHtml(mSellCarYicheDealerModel.getIntroduction()));
			
		}else{
			// Without an introduction there is nothing to expand, so the "more" link is hidden.
			mIntroductionMoreTextView.setVisibility(View.GONE);
		}
		// The counts fill the placeholders of the string resources.
		mStatisticsSaleingTextView.setText(String.format(mActivity.getString(R.string.sell_car_statistics_saleing), mSellCarYicheDealerModel.getInSaleCount()));
		mStatisticsSaledTextView.setText(String.format(mActivity.getString(R.string.sell_car_statistics_saled), mSellCarYicheDealerModel.getOutSaleCount()));
		
	}
	

	private void setListener() {
		mIntroductionMoreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "经销商详情-详细信息-更多");
				// Expanding is one-way: the "more" link hides itself, and nothing shown here
				// brings the single-line view back.
				mIntroductionTextView.setVisibility(View.VISIBLE);
				mIntroductionSingleLineTextView.setVisibility(View.GONE);
				mIntroductionMoreTextView.setVisibility(View.GONE);
			}
		});	
		
		mPhoneLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "经销商详情-电话");
				// When the hotline is empty, the tap does nothing.
				if(!Util.isNull(mSellCarYicheDealerModel.getTel400())){
					new CustomDialog.Builder(mActivity).setTitle("拨打电话").setMessage(mSellCarYicheDealerModel.getTel400())
							.setPositiveButton("确定", new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									MobclickAgent.onEvent(mActivity, "经销商详情-确认拨打电话");
									// ACTION_CALL dials at once, without the dialer screen, and on
									// Android this requires the CALL_PHONE permission.
									Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mSellCarYicheDealerModel.getTel400()));
									mActivity.startActivity(intent);
								}
								
							}).setNegativeButton(R.string.cancel, null).create().show();
				}
			}
		});
		//置换新车
		mChangeNewCarLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "经销商详情-置换");
				Intent intent = new Intent(mActivity, ApplyActivity.class);
				intent.putExtra(YI_PAI_ID, mSellCarYicheDealerModel.getYiPaiId());
				intent.putExtra("action_type", 2);
				mActivity.startActivity(intent);
			}
		});
		//换购旧车
		mChangeOldCarLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MobclickAgent.onEvent(mActivity, "经销商详情-换购旧车");
				Intent intent = new Intent(mActivity, PrivilegeCarActivity.class);
				// This screen takes the dealer ID under the key "dealerid", while the appraiser
				// list below uses "dealer_id"; each key must match what the receiving screen
				// reads.
				intent.putExtra("dealerid", mSellCarYicheDealerModel.getDealerId());
				intent.putExtra("up", "经销商详情");
				mActivity.startActivity(intent);
			}
		});
		//评估问答
		mValuationLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				MobclickAgent.onEvent(mActivity, "经销商详情-评估问答");
				Intent intent = new Intent(mActivity,SellCarDealerAppraiserListActivity.class);
				intent.putExtra("dealer_id", mSellCarYicheDealerModel.getDealerId());
				mActivity.startActivity(intent);
			}
		});
				
		mAddressLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "经销商详情-地址");
				if(!Util.isNull(mSellCarYicheDealerModel.getAddress())){
					// The coordinates default to empty strings, which are sent when the map string
					// is missing or cannot be split into two parts.
					String[] baiduMapLatAndLng = {"",""};
					// 若有该百度地图信息
					if(!Util.isNull(mSellCarYicheDealerModel.getBaiduMap()) && mSellCarYicheDealerModel.getBaiduMap().contains(",")){
						String[] latAndLng = mSellCarYicheDealerModel.getBaiduMap().split(",");
						// For example, "39.9,116.4" splits into two parts and supplies lat "39.9"
						// and lng "116.4". "39.9," splits into one part because Java's split drops
						// trailing empty strings, so the empty defaults stay.
						if(latAndLng.length >= 2){
							baiduMapLatAndLng = latAndLng;
						}
					}
					Intent intent = new Intent(mActivity,DealerBaiduMapActivity.class);
					intent.putExtra("maplat", baiduMapLatAndLng[0]);
					intent.putExtra("maplng", baiduMapLatAndLng[1]);
					intent.putExtra("address", mSellCarYicheDealerModel.getAddress());
					intent.putExtra("city_name", mSellCarYicheDealerModel.getCityName());
					intent.putExtra("left_title", "经销商详情");
					mActivity.startActivity(intent);
				}
			}
		});
	}
	
	/** 释放*/
	public void onDestory() {
		
	}
	
	/** 返回 mView */
	public View getView() {
		return mCarResourceOrderByView;
	}
}
