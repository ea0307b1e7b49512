/*
 * Estimates how much a car's valuation fell over the last seven days. From the registration month,
 * recorded mileage and last update month it projects the car's mileage today and seven days ago.
 * It then sends one async valuation request for each mileage and keeps the higher end of each
 * returned range. The two callbacks share today_D and today_7D, so whichever answer arrives second
 * triggers the comparison. When both values are nonzero and the older one is at least today's, the
 * difference is formatted as a fall price and delivered to the adapter or to the detail activity,
 * depending on the constructor used.
 */
package com.cyderix.maichebao.valuation.dao;

import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ValuationModel;
import com.ralvadex.netlib.netModel.GetValuationModel;
import com.cyderix.maichebao.valuation.adapter.ValuationItemCursorAdapter;
import com.cyderix.maichebao.valuation.ui.ValuationFallPriceListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车辆评估 跌价辅助类
 * 
 */
public class ValuationFallPrice {

	/**
	 * Null when built with the activity constructor, and the activity field is null when built
	 * with this one; the success callback checks both before use.
	 */
	private ValuationItemCursorAdapter mAdapter;

	/**
	 * 0.0 means no usable answer yet; the comparison waits until both values are nonzero.
	 */
	private Double today_D = 0.0;// 今天的评估值

	private Double today_7D = 0.0;// 七天前的评估值

	private String mfallPrice;

	private ValuationFallPriceListActivity mValuationFallPriceListActivity;// 点击车，跌价详细，进来的页面

	private ValuationFallPriceInfo mFallPriceInfo;

	/**
	 * @param iCarItemCursorAdapter
	 *            刷新历史信息的数据
	 */
	public ValuationFallPrice(ValuationItemCursorAdapter iCarItemCursorAdapter) {
		super();
		this.mAdapter = iCarItemCursorAdapter;
		mFallPriceInfo = new ValuationFallPriceInfo();
	}

	/**
	 * @param mValuationFallPriceListActivity
	 *            跌价详细页面，用于回调结果
	 */
	public ValuationFallPrice(ValuationFallPriceListActivity mValuationFallPriceListActivity) {
		super();
		this.mValuationFallPriceListActivity = mValuationFallPriceListActivity;
		mFallPriceInfo = new ValuationFallPriceInfo();

	}

	public ValuationFallPriceInfo getmFallPriceInfo() {
		return mFallPriceInfo;
	}

	public void setmFallPriceInfo(ValuationFallPriceInfo mFallPriceInfo) {
		this.mFallPriceInfo = mFallPriceInfo;
	}

	public Double getToday_D() {
		return today_D;
	}

	public void setToday_D(Double today_D) {
		this.today_D = today_D;
	}

	public Double getToday_7D() {
		return today_7D;
	}

	public void setToday_7D(Double today_7d) {
		today_7D = today_7d;
	}

	public String getMfallPrice() {
		return mfallPrice;
	}

	public void setMfallPrice(String mfallPrice) {
		this.mfallPrice = mfallPrice;
	}

	/**
	 * Tags passed through loadData into the callback so each answer is stored in the right slot.
	 */
	private final int TODAY = 0;

	private final int TODAY7 = 1;

	/**
	 * @param carModel
	 *            获取今天与七天前的评估数据 对比
	 */
	public void getFallPrice(CarModel carModel) {
		String carOnTheYear = carModel.getOnTheCarYear();
		String mileage = carModel.getMileage();
		String updateTiming = carModel.getUpdateTime();
		int carid = carModel.getCarId();
		int day = getDay(carOnTheYear);// 现在的时间 - 上牌月函数
		int daymileage = getDayMileage(day, mileage);// 用总里程数 除以 天数 得每天里程数
		int day1 = getDay(updateTiming);// 现在的时间 - 上一次更新时间
		int baseMileage;
		try {
			baseMileage = Integer.parseInt(mileage);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// An unparsable mileage returns before any request is sent, so neither the adapter nor
			// the activity hears back.
			return;
		}
		// Example: 730 days since registration and a mileage of 36500 give 50 per day; 30 days
		// since the update gives 36500 + 1500 = 38000 today and 38000 - 350 = 37650 for seven days
		// ago.
		int mMileage = baseMileage + day1 * daymileage;// 今天的里程数
		int mMileage1 = mMileage - daymileage * 7;// 7天的里程数
		Logger.i("fallprice", daymileage + "======" + day1 + "======" + day + "=======" + mMileage + "==1==" + mMileage1);
		loadData(carid + "", carOnTheYear, mMileage + "", TODAY);
		loadData(carid + "", carOnTheYear, mMileage1 + "", TODAY7);
	}

	private void loadData(final String carid, final String carOnTheYear, String mMileage, final int type) {
		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncAppraiserValuationCar(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetValuationModel>>() {
					@Override
					public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
						// setOnSuccess returns 0 for any unusable answer, which keeps the
						// comparison below from running.
						double todayValution = setOnSuccess(t, type);
						if (type == TODAY) {
							today_D = todayValution;
							mFallPriceInfo.setToday_D(today_D);
						} else if (type == TODAY7) {
							today_7D = todayValution;
							mFallPriceInfo.setToday_7D(today_7D);
						}
						Logger.i("fallprice", String.valueOf(today_D) + "==onSuccess==" + String.valueOf(today_7D));
						if (today_7D != 0 && today_D != 0) {
							if (today_7D >= today_D) {
								double fallPrice = today_7D - today_D;
								if (fallPrice < 0) {
									return;
								}
								// The stored values are scaled by 10000 here, as the detail screen
								// shows the result in 元; for example 10.50 - 10.32 = 0.18 becomes
								// 1800.
								fallPrice = fallPrice * 10000.0;// 跌价差价*10000
								mfallPrice = Util.getDoubleString(fallPrice
										+ "");// 保留俩位小数
								mFallPriceInfo.setMfallPrice(mfallPrice);
								if (mAdapter != null) {
									// The key "carid_year" is the one ValuationDao.deletedHistory
									// later removes.
									mAdapter.addFallPrice(carid + "_"
											+ carOnTheYear, ValuationFallPrice.this);
									mAdapter.notifyDataSetChanged();
								}
								
								if(mValuationFallPriceListActivity != null) {
									mValuationFallPriceListActivity.callback(mFallPriceInfo);
								}
								
							}
						}
					}

					@Override
					public void onFail(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
						// A failure leaves the stored value unchanged, so a fall price is only
						// produced once both requests have succeeded.
						Logger.i("fallprice", "==onFail==");
					}
				}, carid, carOnTheYear, mMileage);
	}

	/**
	 * Only result == 1 with a message that Util.getDouble leaves non-empty counts. For the TODAY
	 * request the range text is kept for display. A "low-high" range yields its larger number, so
	 * "9.8-10.5" gives 10.5; any other shape gives 0.
	 */
	private double setOnSuccess(
			AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t, int type) {
		if (t != null && t.result != null) {
			ValuationModel valuationModel = t.result.getValuationModel();
			if (valuationModel != null) {
				int result = valuationModel.getResult();
				String message = valuationModel.getMessage();
				Logger.i("fallprice", type + "==mes2sage==" + message);
				if (result == 1) {
					message = Util.getDouble(message);
					if (Util.isNull(message)) {
						return 0;
					} else {
						if (type == TODAY) {
							mFallPriceInfo.setToday_valuation(message);
						}
						String[] arr = message.split("-");
						double today_max = 0.0;
						double today_min = 0.0;
						if (arr != null && arr.length == 2) {
							today_min = Double.valueOf(arr[0]);
							today_max = Double.valueOf(arr[1]);
							if (today_min >= today_max) {
								return today_min;
							} else {
								return today_max;
							}
						}
					}
				}
			}

		}
		return 0;
	}

	/**
	 * @return 获取每天的里程数
	 */
	private int getDayMileage(int day, String mileage) {
		// Integer division, so 36500 over 730 days gives 50. The result is 0 when day is 0 or the
		// mileage cannot be parsed.
		int daymileage = 0;
		if (day != 0) {
			try {
				int mmileage = Integer.parseInt(mileage);
				daymileage = mmileage / day;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return daymileage;
	}

	/**
	 * @param minDate
	 *            上牌日期
	 * @return 从上牌月到现在的天数
	 */
	private int getDay(String minDate) {
		// Both dates are cut to the first day of their month, so the result counts days between
		// month starts; the previous month gives 28 to 31. A future month gives a negative count,
		// and a null or unparsable date gives 0.
		int day = 0;
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM");
		Date dd = new Date();
		String today = ft.format(dd);
		try {
			Date date = ft.parse(today);
			Date date1 = ft.parse(minDate);
			day = (int) ((date.getTime() - date1.getTime()) / 1000 / 60 / 60 / 24);
		} catch (Exception e) {
			day = 0;
			e.printStackTrace();
		}
		return day;
	}

}
