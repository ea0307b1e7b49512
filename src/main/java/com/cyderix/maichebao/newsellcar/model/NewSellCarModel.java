/*
 * Describes one way of selling a car for the sell-car main page: a drawable id, a title, a short
 * intro, a 有 or 无 text, and three float ratings. toNewSellCarModelList builds the fixed list of
 * five entries from hard-coded values. It reads nothing from the instance it is called on, so any
 * instance, even an empty one, returns the same content.
 */
package com.cyderix.maichebao.newsellcar.model;

import com.cyderix.maichebao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖车——主页面实体
 */
public class NewSellCarModel {
	private String newSellCarModelTitle;
	private String newSellCarModelIntro;
	private String newSellCarModelFree;
	/**
	 * Holds an R.drawable id, and is 0 until it is set.
	 */
	private int imageResId;
	/**
	 * toNewSellCarModelList gives the three indexes whole values from 1 to 5, stored as floats.
	 */
	private float priceDealIndex;
	private float speedDealIndex;
	private float serviceIndex;
	
	public String getNewSellCarModelTitle() {
		return newSellCarModelTitle;
	}

	public void setNewSellCarModelTitle(String newSellCarModelTitle) {
		this.newSellCarModelTitle = newSellCarModelTitle;
	}

	public String getNewSellCarModelIntro() {
		return newSellCarModelIntro;
	}

	public void setNewSellCarModelIntro(String newSellCarModelIntro) {
		this.newSellCarModelIntro = newSellCarModelIntro;
	}

	public String getNewSellCarModelFree() {
		return newSellCarModelFree;
	}

	public void setNewSellCarModelFree(String newSellCarModelFree) {
		this.newSellCarModelFree = newSellCarModelFree;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public float getPriceDealIndex() {
		return priceDealIndex;
	}

	public void setPriceDealIndex(float priceDealIndex) {
		this.priceDealIndex = priceDealIndex;
	}

	public float getSpeedDealIndex() {
		return speedDealIndex;
	}

	public void setSpeedDealIndex(float speedDealIndex) {
		this.speedDealIndex = speedDealIndex;
	}

	public float getServiceIndex() {
		return serviceIndex;
	}

	public void setServiceIndex(float serviceIndex) {
		this.serviceIndex = serviceIndex;
	}

	/**
	 * Each call creates five new objects in a fixed order: 网上卖车, 拍卖, 置换卖, 寄卖, 找商家卖. A caller that
	 * picks entries by position depends on this order.
	 */
	public List<NewSellCarModel> toNewSellCarModelList(){
		List<NewSellCarModel> newSellCarModels = new ArrayList<NewSellCarModel>();
		// Fields are assigned directly rather than through the setters, which works because the
		// list is built inside the class.
		NewSellCarModel newSellCarModel1 = new NewSellCarModel();
		newSellCarModel1.imageResId = R.drawable.new_sell_car_main_image1;
		newSellCarModel1.newSellCarModelTitle = "网上卖车";
		newSellCarModel1.newSellCarModelIntro = "价格透明、成交自由、曝光量大";
		newSellCarModel1.newSellCarModelFree = "无";
		newSellCarModel1.priceDealIndex = 4;
		newSellCarModel1.speedDealIndex = 3;
		newSellCarModel1.serviceIndex = 1;
		newSellCarModels.add(newSellCarModel1);
		
		// This second entry scores 5 on all three indexes, the highest total in the list.
		NewSellCarModel newSellCarModel2 = new NewSellCarModel();
		newSellCarModel2.imageResId = R.drawable.new_sell_car_main_image2;
		newSellCarModel2.newSellCarModelTitle = "拍卖";
		newSellCarModel2.newSellCarModelIntro = "拍价更高、交易安全、服务便捷";
		newSellCarModel2.newSellCarModelFree = "有";
		newSellCarModel2.priceDealIndex = 5;
		newSellCarModel2.speedDealIndex = 5;
		newSellCarModel2.serviceIndex = 5;
		newSellCarModels.add(newSellCarModel2);
		
		NewSellCarModel newSellCarModel3 = new NewSellCarModel();
		newSellCarModel3.imageResId = R.drawable.new_sell_car_main_image3;
		newSellCarModel3.newSellCarModelTitle = "置换卖";
		newSellCarModel3.newSellCarModelIntro = "估价准确、抵扣新车价、全程服务";
		newSellCarModel3.newSellCarModelFree = "有";
		newSellCarModel3.priceDealIndex = 3;
		newSellCarModel3.speedDealIndex = 5;
		newSellCarModel3.serviceIndex = 5;
		newSellCarModels.add(newSellCarModel3);
		
		NewSellCarModel newSellCarModel4 = new NewSellCarModel();
		newSellCarModel4.imageResId = R.drawable.new_sell_car_main_image4;
		newSellCarModel4.newSellCarModelTitle = "寄卖";
		newSellCarModel4.newSellCarModelIntro = "省心省力、售价更高、交易安全";
		newSellCarModel4.newSellCarModelFree = "有";
		newSellCarModel4.priceDealIndex = 5;
		newSellCarModel4.speedDealIndex = 3;
		newSellCarModel4.serviceIndex = 5;
		newSellCarModels.add(newSellCarModel4);
		
		NewSellCarModel newSellCarModel5 = new NewSellCarModel();
		newSellCarModel5.imageResId = R.drawable.new_sell_car_main_image5;
		newSellCarModel5.newSellCarModelTitle = "找商家卖";
		newSellCarModel5.newSellCarModelIntro = "海量商家、成交自由、专业服务";
		newSellCarModel5.newSellCarModelFree = "无";
		newSellCarModel5.priceDealIndex = 4;
		newSellCarModel5.speedDealIndex = 4;
		newSellCarModel5.serviceIndex = 2;
		newSellCarModels.add(newSellCarModel5);
		
		// The list is a new ArrayList, so a caller may change it without affecting later calls.
		return newSellCarModels;
	}
}
