/*
 * Fills the car detail screen from a CarDetailModel and wires its actions: video playback, model
 * comparison, collecting, calling, trade-in, map and dealer page. Data arrives either through the
 * constructor or from a database cursor along the path onDBdataChange, setDatabaseData, syncData,
 * then setView. syncData and setView keep mCarDetailModel current, and every click handler reads
 * it. isCollect is set by setView and toggled by the collect button, so the button's icon and text
 * follow the stored collection state.
 */
package com.cyderix.maichebao.common.ui.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarModel;
import com.letvcloud.LetvCloud;
import com.letvcloud.LetvResultHandler;
import com.letvcloud.LetvVideo;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.model.BaseCarDetailModel;
import com.cyderix.maichebao.common.model.CarDetailModel;
import com.cyderix.maichebao.common.model.CarDetailModelFactory;
import com.cyderix.maichebao.common.ui.DealerBaiduMapActivity;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.common.ui.PrivilegeCarActivity;
import com.cyderix.maichebao.sell.ui.model.helper.CG_Center;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.umeng.analytics.MobclickAgent;

public class CarDetailUiModel extends BaseCarDetailUiModel {

	/**
	 * Subclass-typed copy of the model the base class also holds; syncData and setView replace it.
	 */
	private CarDetailModel mCarDetailModel;

	/**
	 * Whether this car is in the user's collection; it picks which way the collect button acts.
	 */
	private boolean isCollect;

	public CarDetailUiModel(Context context, BaseActivity activity, CarDetailModel carDetailModel,
			AsyncIconLoader asyncIconLoader) {
		super(context, activity, carDetailModel, asyncIconLoader);
		this.mCarDetailModel = carDetailModel;
	}

	protected void initState() {
		super.initState();
	}

	/**
	 * 设置数据库缓存下来的数据
	 * 
	 * @param cursor
	 */
	protected void setDatabaseData(Cursor cursor) {
		// An empty or null cursor changes nothing; only the first row is read.
		if (cursor != null && cursor.moveToFirst()) {
			CarDetailModel m = CarDetailModelFactory.creatCarDetailModel(CarDetailModel.class, cursor,
					1);
			if (null != m) {
				// syncData must run first, because it stores m in mCarDetailModel, which setView
				// then renders.
				this.syncData(m);
				this.setView(mCarDetailModel);
			}
		}
	}

	/**
	 * 设置界面
	 * 
	 * @param model
	 */
	protected void setView(BaseCarDetailModel model) {
		if (null == model) {
			return;
		}
		// The base view setup runs for any model, but the fields below are filled only for a
		// CarDetailModel.
		super.setView(model);
		if (model instanceof CarDetailModel) {
			mCarDetailModel = (CarDetailModel) model;
		} else {
			return;
		}

		String vendorType = mCarDetailModel.getVendorType();
		String carBelongsDealers = mCarDetailModel.getVendorName();
		String carSeeAddress = mCarDetailModel.getVendorAddress();
		String carSource = mCarDetailModel.getCarSource();
		String type = "商家";
		// A private seller is detected by comparing the car source with the person string
		// resource; it hides the dealer and trade-in rows and changes the label in the contact
		// text.
		if (mContext.getResources().getString(R.string.person).equals(carSource)) {
			// 个人
			type = "个人";
			mBelongsToDealersLayout.setVisibility(View.GONE);
			mChangeLayout.setVisibility(View.GONE);
		} else {
			// 所属经销商
			if (!Util.isNull(carBelongsDealers)) {
				mBelongsToDealersTextView.setText(carBelongsDealers);
			}
			// 看车地点
			if (!Util.isNull(mCarDetailModel.getCityName()) && !Util.isNull(carSeeAddress)) {
				mSeeCarPlaceTextView.setText(carSeeAddress);
			}
			// The trade-in row is shown only when the vendor type equals the vendortype string
			// resource.
			if (!mContext.getResources().getString(R.string.vendortype).equals(vendorType)) {
				mChangeLayout.setVisibility(View.GONE);
			} else {
				mChangeLayout.setVisibility(View.VISIBLE);
			}
		}
		String carLinkMan = mCarDetailModel.getLinkMan();
		String mPhone = mCarDetailModel.getLinkTel();
		// A missing phone becomes an empty string so the length check and the concatenation below
		// still work.
		if (Util.isNull(mPhone)) {
			mPhone = "";
		}
		String mobileArea = mCarDetailModel.getMobilearea();
		Spanned linkText;
		// The area in brackets is added only when an area exists and the phone has at most 13
		// characters; an 11-digit number with an area shows as "number(area)".
		if (!Util.isNull(mobileArea) && mPhone.length() <= 13) {
			linkText = Html.fromHtml("<b>" + Util.getTextString(carLinkMan) + "(" + type + ")</b><br /><small>" + mPhone
					+ "(" + mobileArea + ") </small>");
		} else {
			linkText = Html.fromHtml("<b>" + Util.getTextString(carLinkMan) + "(" + type + ")</b><br /><small>"
					+ mPhone + "</small>");
		}
		mUserTaImageView.setText(linkText);
		// Status warnings apply only when the screen was opened from the collection list, that is,
		// when mUp equals the collect_car string.
		if (mContext.getString(R.string.collect_car).equals(mUp)) {
			int car_status = model.getUcarStatus();

			// Status 1 leaves the view unchanged; 4 shows the sell warning on black_light; every
			// other value shows the illegal warning on gray_tran.
			switch (car_status) {
			case 1:
				break;
			case 4:
				this.setNoPass(R.color.black_light, R.string.collect_car_sell_warn);
				break;
			default:
				this.setNoPass(R.color.gray_tran, R.string.collect_car_illegal_warn);
				break;

			}
		}
		String videoUnique = mCarDetailModel.getVideoUnique();
		// The video area is shown when a video unique string exists; this method never hides it
		// again.
		if (!Util.isNull(videoUnique)) {
			mVideoRelativeLayout.setVisibility(View.VISIBLE);
		}
		// A positive video id fetches the thumbnail asynchronously; a failed fetch leaves the
		// image unchanged.
		if (mCarDetailModel.getVideoId() > 0) {
			try {
				LetvCloud lCloud = new LetvCloud();
				lCloud.getVideo(String.valueOf(mCarDetailModel.getVideoId()), new LetvResultHandler() {

					@Override
					public void onSuccess(Object object) {
						LetvVideo video = (LetvVideo) object;
						if (video != null) {
							CyderixApplication.getInstance().getBitmapManager()
									.display(mVideoImageView, video.getImage());
						}
					}

					@Override
					public void onFailure() {
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The collection state is read again from the control on every setView, so the button
		// matches stored data after database changes.
		if (this.mCarDetailControl.IsCollectCar(getUcarID())) {
			this.isCollect = true;
			mCollectButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cardetail_has_collected_selector, 0, 0);
			mCollectButton.setText(R.string.has_collected);
		} else {
			this.isCollect = false;
			mCollectButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cardetail_collect_selector, 0, 0);
			mCollectButton.setText(R.string.collect);
		}

		// The action bar appears only once a CarDetailModel has been fully rendered.
		btnLinearLayout.setVisibility(View.VISIBLE);

	}

	protected void setListener() {
		super.setListener();
		// This view and mVideoImageView below play the video the same way, through its unique
		// string.
		mPlayVideoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MobclickAgent.onEvent(mActivity, "车源详情-视频播放");

				if (mCarDetailModel == null) {
					return;
				}
				try {

					LetvCloud letvCloud = new LetvCloud();
					letvCloud.playVideo(mCarDetailModel.getVideoUnique(), mActivity);
				} catch (Exception e) {
				}
			}
		});
		mVideoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MobclickAgent.onEvent(mActivity, "车源详情-视频播放");

				if (mCarDetailModel == null) {
					return;
				}
				try {
					LetvCloud letvCloud = new LetvCloud();
					letvCloud.playVideo(mCarDetailModel.getVideoUnique(), mActivity);
				} catch (Exception e) {
				}
			}
		});

		mCompareImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MobclickAgent.onEvent(mActivity, "车源详情-车型对比");

				// The model is converted through CG_Center before being added; the confirmation
				// toast is shown whatever the add does.
				mCarTypeCompareControl.addSingleCarToCompare(CG_Center.getFromNew(mCarDetailModel), mGetNewCarGroup);
				mActivity.showMsgToast("已经添加,请到对比库中查看!");
			}
		});

		mCollectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon and text set in each branch match the ones setView uses for the same
				// state, so the two stay consistent.
				if (isCollect) {
					MobclickAgent.onEvent(mActivity, "我的车源收藏-取消收藏");
					mActivity.showMsgToast(mContext.getResources().getString(R.string.car_detail_store_cancel));
					mCarDetailControl.unCollectCar(getUcarID());
					isCollect = false;
					mCollectButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cardetail_collect_selector, 0,
							0);
					mCollectButton.setText(R.string.collect);
				} else {
					MobclickAgent.onEvent(mActivity, "车源详情-收藏");
					CarModel carModel = CG_Center.CarDetailModelToCcarModel(mCarDetailModel);
					mActivity.showMsgToast(mContext.getResources().getString(R.string.car_detail_store_success));
					mCarDetailControl.collectCar(carModel);
					isCollect = true;
					mCollectButton.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.cardetail_has_collected_selector, 0, 0);
					mCollectButton.setText(R.string.has_collected);
				}
			}
		});
		mUserTaImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MobclickAgent.onEvent(mActivity, "车源详情-联系TA");

				if (mCarDetailModel != null) {
					String phone = mCarDetailModel.getLinkTel();
					// An empty number shows a toast instead of the dialog.
					if (!Util.isNull(phone)) {
						createPhoneDialog(phone);
					} else {
						mActivity.showMsgToast("暂无号码");
					}
				}
			}
		});
		mChangeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCarDetailModel != null) {
					Intent intent = new Intent(mActivity, PrivilegeCarActivity.class);
					intent.putExtra("up", mContext.getString(R.string.car_detail));
					CarModel carModel = CG_Center.CarDetailModelToCcarModel(mCarDetailModel);
					intent.putExtra("car_model", carModel);
					mActivity.startActivity(intent);
				} else {
					mActivity.showMsgToast("暂无法换购");
				}
			}
		});
		mSeeCarPlaceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The map needs both the city and the address, the same condition setView uses
				// before showing the address.
				if (mCarDetailModel == null) {
					mActivity.showMsgToast(mActivity.getString(R.string.seller_not_address_place));
				} else if (Util.isNull(mCarDetailModel.getCityName())
						|| Util.isNull(mCarDetailModel.getVendorAddress())) {
					mActivity.showMsgToast(mActivity.getString(R.string.seller_not_address_place));
				} else {
					Intent intent = new Intent(mActivity, DealerBaiduMapActivity.class);
					intent.putExtra("address", mCarDetailModel.getVendorAddress());
					intent.putExtra("city_name", mCarDetailModel.getCityName());
					intent.putExtra("left_title", "车源详情");
					mActivity.startActivity(intent);
				}
			}
		});

		mBelongsToDealersLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "车源详情--所属经销商");
				if (mCarDetailModel != null) {
					int dearlerId = mCarDetailModel.getUserId();
					// The dealer page opens only for a positive user id, and gets the dealer name
					// shown on screen; otherwise the tap does nothing.
					if (dearlerId > 0) {
						Intent dealerIntent = new Intent(mActivity, DealerInfoActivity.class);
						dealerIntent.putExtra("action_type", 2);
						dealerIntent.putExtra("vendor_id", dearlerId);
						dealerIntent.putExtra("dealer_titile", mBelongsToDealersTextView.getText().toString());
						dealerIntent.putExtra("right_title", "车源详情");
						mActivity.startActivity(dealerIntent);
					}
				} else {
					mActivity.showMsgToast(mActivity.getResources().getString(R.string.new_car_params_warn));
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	/**
	 * 同步子类数据到此类
	 * 
	 * @param m
	 */
	protected void syncData(BaseCarDetailModel m) {
		// A null model is ignored; the base copy is updated for any model, but the typed field
		// only for a CarDetailModel.
		if (null == m) {
			return;
		}
		super.syncData(m);
		if (m instanceof CarDetailModel) {
			mCarDetailModel = (CarDetailModel) m;
		}
	}

	/**
	 * 数据库发生变化时调用
	 */
	@Override
	protected void onDBdataChange(Cursor mCarDetailCursor) {
		// Each database change renders the first row of the new cursor again.
		this.setDatabaseData(mCarDetailCursor);
	}

}
