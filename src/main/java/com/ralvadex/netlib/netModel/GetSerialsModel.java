/*
 * Turns a parsed response map into brands and their series lists. The lists are keyed by brand
 * name in a TreeMap, so iteration follows the natural order of the names. The constructor does all
 * the work: it captures status and message through RequestErrorInfo, walks the BrandGroup
 * collection, and builds one SeriesModel per SerialDetail entry via convertToBrandModel. Callers
 * read the results afterwards through getMap and getRequestErrorInfo.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SeriesModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @ClassName: GetSerialsModel
 * @Description: 获取一级品牌和二级车系
 * 
 */
public class GetSerialsModel {

	/** json key 品牌分组列表 **/
	public static final String MASTERBRANDLIST = "BrandGroup";
	/** json key 品牌名称 **/
	public static final String BRANDNAME = "BrandName";
	/**
	 * json key 车系列表
	 **/
	public static final String SERIALSLIST = "SerialDetail";

	/**
	 * json key 车系ID
	 **/
	public static final String CARSERIALSID = "SerialID";

	/**
	 * json key 车系名称
	 **/
	public static final String CARSERIALSNAME = "SerialName";
	/**
	 * json key 车系销售状态
	 **/
	public static final String SERIALSTATE = "SerialState";

	/**
	 * json key 车系缩略图
	 **/
	public static final String SERIALSIMGURL = "RalvaDexSerialImgURL";

	  /** 错误返回 **/
    private RequestErrorInfo mRequestErrorInfo;
	
	/**
	 * TreeMap 1级 品牌name 2级 车系 实体类
	 */
	private TreeMap<String, List<SeriesModel>> map = new TreeMap<String, List<SeriesModel>>();

	/**
	 * 初始化 GetSerialsModel 对象
	 * 
	 * @param resultMap
	 *            原始返回json 生成的Map对象
	 * @throws NetException
	 */
	public GetSerialsModel(Map<String, Object> resultMap) throws NetException {
		// A null map is rejected with code 33 before anything is read, so RequestErrorInfo never
		// sees a null.
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		
		mRequestErrorInfo = new RequestErrorInfo(resultMap);

		// 取到json对象品牌列表
		Collection<Map<String, Object>> brandModels = (Collection<Map<String, Object>>) resultMap
				.get(MASTERBRANDLIST);

		// Without a BrandGroup entry the map stays empty, while the status and message are still
		// available.
		if (brandModels != null) {

			// 组装实体类
			for (Iterator<Map<String, Object>> it = brandModels.iterator(); it.hasNext();) {
				// Each brand gets a fresh list, so a brand with no SerialDetail still maps to an
				// empty list.
				List<SeriesModel> mLists = new ArrayList<SeriesModel>();
				Map<String, Object> temp = it.next();
				// String.valueOf turns a missing BrandName into the text "null", which then serves
				// as a key like any other.
				String brandName = String.valueOf(temp.get(BRANDNAME));
				Object mapObj = temp.get(SERIALSLIST);
				Collection<Map<String, Object>> serialsModels = (Collection<Map<String, Object>>) mapObj;
				// 车系用map对应存放
				if (serialsModels != null) {
					for (Iterator<Map<String, Object>> itc = serialsModels
							.iterator(); itc.hasNext();) {
						Map<String, Object> temps = itc.next();
						SeriesModel tempSeriesModel = new SeriesModel();
						convertToBrandModel(temps, tempSeriesModel);
						mLists.add(tempSeriesModel);
					}
				}

				// put replaces any earlier list under the same name, so when two groups share a
				// brand name only the later group's series remain.
				map.put(brandName, mLists);

			}

		}

	}

	private void convertToBrandModel(Map<String, Object> resultMap,
			SeriesModel serialsModel) {

		// The id is set only when present, with 0 passed as the fallback for an unparsable value.
		if (resultMap.get(CARSERIALSID) != null) {
			serialsModel.setCarSerialsId(NetUtil.getValueOfInt(String
					.valueOf(resultMap.get(CARSERIALSID)), 0)); // 车系id
		}
		serialsModel.setCarSerialsName(String.valueOf(resultMap
				.get(CARSERIALSNAME))); // 车系名称

		String serialsPicUrl = String.valueOf(resultMap.get(SERIALSIMGURL));
		if (!Util.isNull(serialsPicUrl)) {
			// replace swaps every "_4." in the URL, e.g. "x_4.jpg" becomes "x_3.jpg".
			serialsPicUrl = serialsPicUrl.replace("_4.", "_3."); // 车系图片url
		}
		serialsModel.setUrlImg(serialsPicUrl);

		serialsModel.setSerialState(String.valueOf(resultMap.get(SERIALSTATE)));
	}

	/**
	 * map 结果
	 */
	public TreeMap<String, List<SeriesModel>> getMap() {
		return map;
	}
	
	public RequestErrorInfo getRequestErrorInfo() {
	    return mRequestErrorInfo;
	}

}
