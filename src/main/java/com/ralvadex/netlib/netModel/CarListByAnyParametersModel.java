/*
 * Builds the query parameters for a car-listing search as a sorted string map. Each setter writes
 * one key, and a value at or below that setter's threshold removes the key instead, so an unset
 * filter is left out of the map. The constructor and clearAllButCity seed either cid or pid,
 * chosen by city, plus psize from NetContext, and getParams makes the same choice again before
 * handing back the map itself. Band setters such as setPrice, setCarAge, setCarMile and
 * setCustomOrderId turn one flag or number into a pair of keys through private setters.
 */
package com.ralvadex.netlib.netModel;

import android.text.TextUtils;

import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.NetContext;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class CarListByAnyParametersModel implements Serializable{

	private static final long serialVersionUID = 1360585330754462996L;
	/**
	 * This is the one piece of state that every setter writes. TreeMap keeps keys sorted, so
	 * iterating over the returned map runs alphabetically by key, for example cid before psize.
	 */
	Map<String, String> params = new TreeMap<String, String>();

	/**
	 * Only one of cid and pid is written: cid when NetUtil.isNull reports city as not null,
	 * otherwise pid. The city value itself is never stored. psize comes from the NetContext
	 * singleton, and a non-positive size there leaves psize out.
	 */
	public CarListByAnyParametersModel(String city, String cId, String proId) {
		if (!NetUtil.isNull(city)) {
			this.setCid(cId);
		} else {
			this.setPid(proId);
		}
		this.setPageSize(NetContext.getNetContextInstance().getPSize());
	}

	/**
	 * Returns null for any key that was never set or was removed by a non-positive or empty value;
	 * keys are the constants at the end of the class, e.g. getValue(PSIZE).
	 */
	public String getValue(String key) {
		return params.get(key);
	}

	public void setPageIndex(int pageIndex) {
		// Writing first and removing afterwards means a value of 0 or below also clears an index
		// set earlier: setPageIndex(2) then setPageIndex(0) leaves no pindex key.
		params.put(PINDEX, String.valueOf(pageIndex));
		if (pageIndex <= 0) {
			params.remove(PINDEX);
		}
	}

	public void setCountry(int cId) {
		params.put(COUNTRY, String.valueOf(cId));
		if (cId <= 0) {
			params.remove(COUNTRY);
		}
	}

	public void setColorId(int colorId) {
		params.put(CORLORID, String.valueOf(colorId));
		if (colorId <= 0) {
			params.remove(CORLORID);
		}
	}

	/**
	 * 每页显示条数
	 * 
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		params.put(PSIZE, String.valueOf(pageSize));
		if (pageSize <= 0) {
			params.remove(PSIZE);
		}
	}

	public void setCid(String cId) {
		// TreeMap accepts the null value here, and the Util.isNull check right after decides
		// whether cid stays.
		params.put(CID, cId);
		if (Util.isNull(cId)) {
			params.remove(CID);
		}
	}

	public void setYear(String y) {
		params.put(Y, y);
		if (Util.isNull(y)) {
			params.remove(Y);
		}
	}

	public void setPid(String pid) {
		params.put(PID, pid);
		if (Util.isNull(pid)) {
			params.remove(PID);
		}
	}

	public void setOrderId(int orderId) {
		// Only negative values are dropped here, unlike most setters, so 0 is stored as "0";
		// setCustomOrderId's default case therefore stores "0".
		params.put(ORDERID, String.valueOf(orderId));
		if (orderId < 0) {
			params.remove(ORDERID);
		}
	}

	public void setOrderType(int orderType) {
		params.put(ORDERTYPE, String.valueOf(orderType));
		if (orderType < 0) {
			params.remove(ORDERTYPE);
		}
	}

	/**
	 * 车辆来源, 0:全部； 
	 * 1:经销商车辆 ;
	 *  2:个人车辆,不传不调用该参数
	 * @param cartype
	 */
	public void setCarType(int cartype) {
		// A cartype of 0 is dropped like any non-positive value, so the key only ever holds a
		// positive number.
		params.put(CARTYPE, String.valueOf(cartype));
		if (cartype <= 0) {
			params.remove(CARTYPE);
		}
	}

	public void setMbid(int mbid) {
		params.put(MBID, String.valueOf(mbid));
		if (mbid <= 0) {
			params.remove(MBID);
		}
	}	

	public void setBrandId(int brandid) {
		params.put(BRANDID, String.valueOf(brandid));
		if (brandid <= 0) {
			params.remove(BRANDID);
		}
	}	

	public void setCarId(int carid) {
		params.put(CARID, String.valueOf(carid));
		if (carid <= 0) {
			params.remove(CARID);
		}
	}
	
	/**
	 * Each branch covers a half-open band [low, high) and the bands do not overlap, so at most one
	 * pair is written. For example, p = 4.5 gives lp "3" and hp "5", p = 100 gives lp "100" with
	 * hp removed, and p <= 0 removes both. A NaN fails every comparison, so it leaves lp and hp
	 * unchanged.
	 */
	public void setPrice(float p) {
		if (p <= 0) {
			setPriceLp(0);
			setPriceHp(0);
		}
		if (p > 0 && p < 3) {
			setPriceLp(0);
			setPriceHp(3);
		}
		if (p >= 3 && p < 5) {
			setPriceLp(3);
			setPriceHp(5);
		}
		if (p >= 5 && p < 8) {
			setPriceLp(5);
			setPriceHp(8);
		}
		if (p >= 8 && p < 12) {
			setPriceLp(8);
			setPriceHp(12);
		}
		if (p >= 12 && p < 18) {
			setPriceLp(12);
			setPriceHp(18);
		}
		if (p >= 18 && p < 24) {
			setPriceLp(18);
			setPriceHp(24);
		}
		if (p >= 24 && p < 35) {
			setPriceLp(24);
			setPriceHp(35);
		}
		if (p >= 35 && p < 60) {
			setPriceLp(35);
			setPriceHp(60);
		}
		if (p >= 60 && p < 100) {
			setPriceLp(60);
			setPriceHp(100);
		}
		if (p >= 100) {
			setPriceLp(100);
			setPriceHp(0);
		}
	}
	
	/**
	 * Flag n selects the same band that setPrice(float) picks for its nth band above zero, e.g.
	 * PRICE_FLAG_3 gives lp absent and hp "3".
	 */
	public static final int PRICE_FLAG_3=1;
	public static final int PRICE_FLAG_5=2;
	public static final int PRICE_FLAG_8=3;
	public static final int PRICE_FLAG_12=4;
	public static final int PRICE_FLAG_18=5;
	public static final int PRICE_FLAG_24=6;
	public static final int PRICE_FLAG_35=7;
	public static final int PRICE_FLAG_60=8;
	public static final int PRICE_FLAG_100=9;
	public static final int PRICE_FLAG_100_MORE=10;
	
	/**
	 * Overload resolution matters here. setPrice(3) with an int argument picks this method and
	 * flag 3, giving lp "5" and hp "8", while setPrice(3f) picks the float version and gives lp
	 * "3" and hp "5". Any flag outside 1 to 10 removes both keys.
	 */
	public void setPrice(int priceFlag){
		switch(priceFlag){
		
			case PRICE_FLAG_3:
				setPriceLp(0);
				setPriceHp(3);
				break;
			case PRICE_FLAG_5:
				setPriceLp(3);
				setPriceHp(5);
				break;
			case PRICE_FLAG_8:
				setPriceLp(5);
				setPriceHp(8);
				break;
			case PRICE_FLAG_12:
				setPriceLp(8);
				setPriceHp(12);
				break;
			case PRICE_FLAG_18:
				setPriceLp(12);
				setPriceHp(18);
				break;
			case PRICE_FLAG_24:
				setPriceLp(18);
				setPriceHp(24);
				break;
			case PRICE_FLAG_35:
				setPriceLp(24);
				setPriceHp(35);
				break;
			case PRICE_FLAG_60:
				setPriceLp(35);
				setPriceHp(60);
				break;	
			case PRICE_FLAG_100:
				setPriceLp(60);
				setPriceHp(100);
				break;
			case PRICE_FLAG_100_MORE:
				setPriceLp(100);
				setPriceHp(0);
				break;
			default :
				setPriceLp(0);
				setPriceHp(0);
				break;
		}
	}
	//1年 ,2 3年 ,3 5年 ,4 8年 ,5 10年 , 6 10年以上
	public static final int CAR_YEAR_1  =1;
	public static final int CAR_YEAR_3  =2;
	public static final int CAR_YEAR_5  =3;
	public static final int CAR_YEAR_8  =4;
	public static final int CAR_YEAR_10  =5;
	public static final int CAR_YEAR_10_MORE  =6;
	/**
	 * CAR_YEAR_3 writes lage "1" and hage "3". CAR_YEAR_10_MORE writes lage "10" and removes hage.
	 * Any other flag removes both keys.
	 */
	public void setCarAge(int ageFlag){
		switch(ageFlag){
			case CAR_YEAR_1:
				setLage(0);
				setHage(1);
				break;
			case CAR_YEAR_3:
				setLage(1);
				setHage(3);
				break;
			case CAR_YEAR_5:
				setLage(3);
				setHage(5);
				break;
			case CAR_YEAR_8:
				setLage(5);
				setHage(8);
				break;
			case CAR_YEAR_10:
				setLage(8);
				setHage(10);
				break;
			case CAR_YEAR_10_MORE:
				setHage(0);
				setLage(10);
				break;
			default :
				setLage(0);
				setHage(0);
				break;
		}
	}

	//1  1 万公里 ,2   3 万公里 ,3  5 万公里 ,4   10 万公里 , 5 10 万公里以上
	public static final int DRIVE_MILEAGE_1  =1;
	public static final int DRIVE_MILEAGE_3  =2;
	public static final int DRIVE_MILEAGE_5  =3;
	public static final int DRIVE_MILEAGE_10  =4;
	public static final int DRIVE_MILEAGE_10_MORE  =5;
	/**
	 * Every band up to DRIVE_MILEAGE_10 passes 0 to setLmit, so lmili is removed and only hmili is
	 * kept; for example, DRIVE_MILEAGE_5 leaves just hmili "5". DRIVE_MILEAGE_10_MORE keeps lmili
	 * "10" without hmili.
	 */
	public void setCarMile(int mileFlag){
		switch(mileFlag){
			case DRIVE_MILEAGE_1:
				setLmit(0);
				setHMILI(1);
				break;
			case DRIVE_MILEAGE_3:
				setLmit(0);
				setHMILI(3);
				break;
			case DRIVE_MILEAGE_5:
				setLmit(0);
				setHMILI(5);
				break;
			case DRIVE_MILEAGE_10:
				setLmit(0);
				setHMILI(10);
				break;
			case DRIVE_MILEAGE_10_MORE:
				setLmit(10);
				setHMILI(0);
				break;
			default :
				setHMILI(0);
				setLmit(0);
				break;
		}
	}

	/**
	 * These are private, so lage and hage are only written in pairs through setCarAge.
	 */
	private void setLage(int large) {
		params.put(LAGE, String.valueOf(large));
		if (large <= 0) {
			params.remove(LAGE);
		}
	}

	private void setHage(int hage) {
		params.put(HAGE, String.valueOf(hage));
		if (hage <= 0) {
			params.remove(HAGE);
		}
	}

	/**
	 * Public way to write an lp/hp pair directly; each half drops its key when 0 or below, so
	 * setPriceLp(100, 0) leaves only lp.
	 */
	public void setPriceLp(int lp, int hp) {
		setPriceLp(lp);
		setPriceHp(hp);
	}

	private void setPriceLp(int lp) {
		params.put(LP, String.valueOf(lp));
		if (lp <= 0) {
			params.remove(LP);
		}
	}

	private void setPriceHp(int hp) {
		params.put(HP, String.valueOf(hp));
		if (hp <= 0) {
			params.remove(HP);
		}
	}

	private void setLmit(int lmit) {
		params.put(LMILI, String.valueOf(lmit));
		if (lmit <= 0) {
			params.remove(LMILI);
		}
	}

	private void setHMILI(int hMili) {
		params.put(HMILI, String.valueOf(hMili));
		if (hMili <= 0) {
			params.remove(HMILI);
		}
	}

	/**
	 * 排量档
	 * 
	 * @param exhaust
	 */
	public void setExhaust(int exhaust) {
		params.put(EXHAUST, String.valueOf(exhaust));
		if (exhaust <= 0) {
			params.remove(EXHAUST);
		}
	}

	public void setFlag(int flag) {
		params.put(FLAG, String.valueOf(flag));
		if (flag <= 0) {
			params.remove(FLAG);
		}
	}
	
	public void setCARLEVELID(int carLevelId) {
		params.put(CARLEVELID, String.valueOf(carLevelId));
		if (carLevelId <= 0) {
			params.remove(CARLEVELID);
		}
	}

	public void setPic(int pic) {
		params.put(PIC, String.valueOf(pic));
		if (pic <= 0) {
			params.remove(PIC);
		}
	}
	
	public void setVideo(int video) {
		params.put(VIDEO, String.valueOf(video));
		if (video <= 0) {
			params.remove(VIDEO);
		}
	}
	
	public void setGbx(int gbx) {
		params.put(GBX, String.valueOf(gbx));
		if (gbx <= 0) {
			params.remove(GBX);
		}
	}
	
	// 手动/自动：

	// 1  手动操作 ;

	// 2  自动操作 ;

	// 3   手自一体 ;

	// 5  双离合 ;

	// 6  半自动 ;
	
	public static final int SPEED_BOX_MANUAL_OPERATION = 1;
	public static final int SPEED_BOX_AUTO_OPERATION = 2;
	public static final int SPEED_BOX_AUTO_MANUAL_OPERATION = 3;
	public static final int SPEED_BOX_MULTITRONIC_OPERATION = 4;
	public static final int SPEED_BOX_TWO_OPERATION = 5;
	public static final int SPEED_BOX_SEMI_AUTOMATIC = 6;
	public static final int SPEED_BOX_AUTO_AT = 7;

	
	/**场景1：价格的由低到高
	order by price asc；*/
	/** 排序规则1 升序 升序 */
	public static final String ASC_ORDER="1";

	/** 排序规则2 降序 降序*/
	public static final String DESC_ORDER="2";

	/** 排序字段1：按照上架时间排序 */
	public static final String ORDER_BY_PUBLISH_TIME="1";
	/**  排序字段2：按照价格排序*/
	public static final String ORDER_BY_PRICE="2";
	/** 排序字段3：按照开驶里程排序 */
	public static final String ORDER_BY_DRIVE_MILEAGE="3";
	/**  排序字段4：按照上牌时间排序*/
	public static final String ORDER_BY_SIGN_TIME="4";
	
	
	/**
	 * 定制排序类型的表示数字
	 */
	/** 定制排序类型 - 默认*/
	public static final int CUSTOM_ORDER_BY_DEFAULT=0;
	/** 定制排序类型 - 最新上架 */
	public static final int CUSTOM_ORDER_BY_LASTEST_PUBLISH = 1;
	/** 定制排序类型 - 价格最低 */
	public static final int CUSTOM_ORDER_BY_LOWEST_PRICE = 2;
	/** 定制排序类型 - 价格最高 */
	public static final int CUSTOM_ORDER_BY_HIGER_PRICE = 3;
	/** 定制排序类型 - 里程最低 */
	public static final int CUSTOM_ORDER_BY_LOWEST_MILEAGE = 4;
	/** 定制排序类型 - 车龄最短 */
	public static final int CUSTOM_ORDER_BY_LOWEST_YEARS = 5;
	;
	
	
	/**
	 * setCustomOrderId calls these String overloads with the ORDER_BY_* and *_ORDER constants.
	 * TextUtils.isEmpty drops the key only for null or an empty string, so any other text, even
	 * "0", is kept.
	 */
	private void setOrderId(String orderId) {
		params.put(ORDERID, orderId);
		if (TextUtils.isEmpty(orderId)) {
			params.remove(ORDERID);
		}
	}
	
	private void setOrderType(String orderType) {
		params.put(ORDERTYPE, orderType);
		if (TextUtils.isEmpty(orderType)) {
			params.remove(ORDERTYPE);
		}
	}
	
	/**
	 * Maps one sort choice to an orderId/ordertype pair: CUSTOM_ORDER_BY_LOWEST_PRICE gives
	 * orderId "2" with ordertype "1", and CUSTOM_ORDER_BY_LASTEST_PUBLISH gives "1" with "2". The
	 * String constants resolve to the private String overloads, while the default case calls the
	 * int overloads with 0, which store "0" for both keys. An unlisted value leaves both keys as
	 * they were.
	 */
	public void setCustomOrderId(int customOrderId){
		
		switch (customOrderId) {
		case CUSTOM_ORDER_BY_DEFAULT:
			
			this.setOrderId(0);
			this.setOrderType(0);
			
			break;
		case CUSTOM_ORDER_BY_LASTEST_PUBLISH:
			
			this.setOrderId(ORDER_BY_PUBLISH_TIME);
			this.setOrderType(DESC_ORDER);
			
			break;
		case CUSTOM_ORDER_BY_LOWEST_PRICE:
			
			this.setOrderId(ORDER_BY_PRICE);
			this.setOrderType(ASC_ORDER);
			
			break;
		case CUSTOM_ORDER_BY_HIGER_PRICE:
			
			this.setOrderId(ORDER_BY_PRICE);
			this.setOrderType(DESC_ORDER);
			
			break;
		case CUSTOM_ORDER_BY_LOWEST_MILEAGE:
			
			this.setOrderId(ORDER_BY_DRIVE_MILEAGE);
			this.setOrderType(ASC_ORDER);
			
			break;
		case CUSTOM_ORDER_BY_LOWEST_YEARS:
			
			this.setOrderId(ORDER_BY_SIGN_TIME);
			this.setOrderType(DESC_ORDER);
			
			break;

		default:
			break;
		}
	}

	/**
	 * Re-applies the cid/pid choice on each call, passing null to the setter of the key not chosen
	 * so its null check can drop it. It then returns the live map rather than a copy, so later
	 * setter calls change what the caller already holds.
	 */
	public Map<String, String> getParams(String city, String cId, String proId) {
		if (!NetUtil.isNull(city)) {
			this.setPid(null);
			this.setCid(cId);
		} else {
			this.setCid(null);
			this.setPid(proId);
		}
		return params;
	}
	/**
	 * Drops every filter, page index and sort key, then rebuilds the constructor's state: cid or
	 * pid chosen by city, and psize read again from NetContext.
	 */
	public void clearAllButCity(String city, String cId, String proId) {
		params.clear();
		if (!NetUtil.isNull(city)) {
			this.setCid(cId);
		} else {
			this.setPid(proId);
		}
		this.setPageSize(NetContext.getNetContextInstance().getPSize());
		
	}

	

	/**
	 * These are the keys written into params; they also serve as arguments to getValue.
	 */
	public static final String CID = "cid";
	public static final String MBID = "mbid";
	public static final String Y = "y";
	public static final String PINDEX = "pindex";
	public static final String PSIZE = "psize";
	public static final String LP = "lp";
	public static final String CARTYPE = "cartype";
	public static final String HP = "hp";
	public static final String FLAG = "flag";
	public static final String PIC = "pic";
	public static final String VIDEO = "video";
	public static final String GBX = "gbx";
	public static final String LAGE = "lage";
	public static final String HAGE = "hage";
	public static final String LMILI = "lmili";
	public static final String HMILI = "hmili";
	public static final String PID = "pid";
	public static final String CORLORID = "corlorid";
	public static final String COUNTRY = "country";
	public static final String ORDERID = "orderId";
	public static final String ORDERTYPE = "ordertype";
	
	public static final String BRANDID = "brandid";
	public static final String CARID = "carid";
	public static final String EXHAUST = "exhaust";
	public static final int EXHAUST_10 = 1;
	public static final int EXHAUST_16 = 2;
	public static final int EXHAUST_20 = 3;
	public static final int EXHAUST_30 = 4;
	public static final int EXHAUST_30_MORE = 5;

	public static final String CARLEVELID = "carlevelid";
	public static final String CAR_LEVEL_LUXURY_="1"; //豪华车
	public static final String CAR_LEVEL_MINICAR="2"; //微型车
	public static final String CAR_LEVEL_MIDSIZE_CAR="3"; //中型车
	public static final String CAR_LEVEL_SMALL_CAR="4"; //小型车
	public static final String CAR_LEVEL_MPV="5"; //MPV
	public static final String CAR_LEVEL_IN_BETWEEN_CAR="6"; //中大型/中型车
	public static final String CAR_LEVEL_SMALL_FAMILY_CAR="7";//中大型/轻型车
	public static final String CAR_LEVEL_SUV="8"; //SUV
	public static final String CAR_LEVEL_SPORTS_CAR="9";	//跑车
	public static final String CAR_LEVEL_OTHER="10";	//其它车
	public static final String CAR_LEVEL_MINIBUS="11";	//微型客车
	public static final String CAR_LEVEL_PICKUP="12";	//皮卡

	public static final String CAR_COUNTRY_CHINA="1"; 
	public static final String CAR_COUNTRY_IMPORT="5"; 
	public static final String CAR_COUNTRY_JK="3";
	public static final String CAR_COUNTRY_EA="4";
	public static final String CAR_COUNTRY_AMERICA="10";
	public static final String CAR_COUNTRY_FRANCE="6";
	public static final String CAR_COUNTRY_ENGLAND="8";
	public static final String CAR_COUNTRY_Germany="2";
	public static final String CAR_COUNTRY_ITALY="7";
	public static final String CAR_COUNTRY_NETHERLANDS="9";
	public static final String CAR_COUNTRY_SWEDEN="11";
	public static final String CAR_COUNTRY_JPAN="12";
	public static final String CAR_COUNTRY_KOREA="13";
	
	
	/**
	 * 车辆来源
	 */
	/** 车辆源-经销商车辆 */
	public static final String CAR_RESOUCE_TYPE_DEALER="1";
	/** 车辆源-个人车辆 */
	public static final String CAR_RESOUCE_TYPE_PERSONAL="2";
	 

 

}
