/*
 * Turns a decoded response map into a list of SellCarModel rows for a sell-car listing. The
 * constructor only stores the map and the flag, and nothing is parsed until initSellCarlistData
 * runs, so getList returns an empty list before that call. initSellCarlistData picks the
 * CarListInfo or CarList collection by the flag and passes each entry to converToCarModel.
 * converToCarModel reads a different set of mileage and picture keys for each flag. Each call of
 * initSellCarlistData appends to the same list, so calling it twice yields every row twice.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetSellCarNetModel {
	// 为 0 时读取 CarListInfo 列表，否则读取 CarList 列表
	private int mAuthflg=0;
	private static final String CARLISTINFO="CarListInfo";
	private static final String CARLIST="CarList";
	
	private static final String phone="phone";
	private static final String UcarID="UcarID";
	private static final String CarName="CarName";
	private static final String PurchaseMoney="PurchaseMoney";
	private static final String CarPublishTime="CarPublishTime";
	private static final String OnTheCarYear="OnTheCarYear";
	private static final String DrivingMileage="DrivingMileage";
	private static final String PicUrl="PicUrl";
	private static final String IsRenewal="IsRenewal";
	private static final String CompleteRate="CompleteRate";
	private static final String CreateTime="CreateTime";
	private static final String CarID="CarID";
	private static final String BrandName="BrandName";
	private static final String CityName="CityName";
	private static final String UcarStatus="UcarStatus";
	private static final String VisRecord="VisRecord";
	private static final String Mileage="Mileage";
	private static final String ImageURL="ImageURL";
	//总共的图片
	private static final String ToTal_Image="ToTal_Image";
	/**
	 * Kept from construction so that initSellCarlistData can read it later; the constructor
	 * rejects null, so it is never null here.
	 */
	Map<String, Object> mResultMap;
	// 列表

	private List<SellCarModel> list = new ArrayList<SellCarModel>();
	private int mSearchResultTotalCount = 0;

	

	
	/**
	 * A null map is rejected with NetException code 33; the flag is stored as given and read again
	 * for every entry in converToCarModel.
	 */
	public GetSellCarNetModel(Map<String, Object> resultMap,int authflg) throws NetException {

		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		mResultMap = resultMap;
		mAuthflg=authflg;

	}

	


	public void initSellCarlistData() {
		Collection<Map<String, Object>> sellCarModels;
		if (mAuthflg == 0) {
			sellCarModels = (Collection<Map<String, Object>>) mResultMap
					.get(CARLISTINFO);
		} else {
			sellCarModels = (Collection<Map<String, Object>>) mResultMap
					.get(CARLIST);
		}
			// When the chosen key is absent, the list is left as it was and no exception is
			// raised.
			if (sellCarModels != null) {
				Iterator<Map<String, Object>> it = sellCarModels.iterator();
				while (it.hasNext()) {
					SellCarModel tempCarModel= new SellCarModel();
					converToCarModel(it.next(),tempCarModel);
					list.add(tempCarModel);
				}
			}
	}
	/**
	 * 将一个map结果填充到模型中
	 * @param resultMap
	 * @param carModel
	 */
	public void converToCarModel(Map<String, Object> resultMap,SellCarModel carModel){
		 	// Missing keys pass through String.valueOf as the text "null", so a missing brand
		 	// gives a name beginning with "null ".
		 	carModel.setCar_name(resultMap.get(BrandName)+" "+resultMap.get(CarName));
			carModel.setCar_reg(String.valueOf(resultMap.get(OnTheCarYear)));
			String ucaridstrs= String.valueOf(resultMap.get(UcarID));
			carModel.setUcarid(Util.getValueOfInt(ucaridstrs, 0));
			carModel.setCar_price(String.valueOf(resultMap.get(PurchaseMoney)));
			carModel.setCar_reg_address(String.valueOf(resultMap.get(CityName)));
			String ucarStatustr=String.valueOf(resultMap.get(UcarStatus));
			carModel.setOpenStatus(Util.getValueOfInt(ucarStatustr, 0));
			String carid=String.valueOf(resultMap.get(CarID));
			carModel.setCar_id(Util.getValueOfInt(carid, 0));
			
			// Flag 0 reads DrivingMileage and counts the pictures itself from PicUrl; any other
			// flag reads Mileage and takes the count from ToTal_Image.
			if (mAuthflg == 0) {
				carModel.setCar_open_time(String.valueOf(resultMap.get(CarPublishTime)));
			
				carModel.setCar_mileage(String.valueOf(resultMap.get(DrivingMileage)));
				carModel.setCar_isOpen(String.valueOf(resultMap.get(IsRenewal)));
				carModel.setVisRecord(String.valueOf(resultMap.get(VisRecord)));
				// 多个图片链接以“|”分隔
				String[] urlsArray = String.valueOf(resultMap.get(PicUrl)).split("\\|");
				// The pipe is escaped because a bare | means alternation in a regex. For example,
				// "a.jpg|b.jpg|c.jpg" gives photo a.jpg and count 3. Trailing empty pieces are
				// dropped, so "a|b|" counts 2. An input of only "|" splits to an empty array,
				// which the length check catches, leaving photo and count unset.
				if(urlsArray!=null&&urlsArray.length>0){
					carModel.setCar_photo_01(urlsArray[0]);
					carModel.setPicture_count(urlsArray.length);
				}
			}else{
				carModel.setCar_open_time(String.valueOf(resultMap.get(CarPublishTime)));
				carModel.setCar_mileage(String.valueOf(resultMap.get(Mileage)));
				String[] urlsArray = String.valueOf(resultMap.get(ImageURL)).split("\\|");
				
				if(urlsArray!=null&&urlsArray.length>0){
					carModel.setCar_photo_01(urlsArray[0]);
				}
				// Here the count is the server's figure rather than the split length, so it can
				// differ from the number of URLs in ImageURL.
				String count=String.valueOf(resultMap.get(ToTal_Image));
				carModel.setPicture_count(Util.getValueOfInt(count, 0));
			}
			
	}
	
	

	public List<SellCarModel> getList() {
		return list;
	}

	public int getmSearchResultTotalCount() {
		return mSearchResultTotalCount;
	}

}
