/*
 * Builds a flat list of ProCityModel objects from the Result collection of a province-and-city
 * response, one per entry in iteration order. convertToProvinceModel fills each object with both
 * the city and the province fields of its entry. A RequestErrorInfo is built from the whole map. A
 * null map throws NetException, while a missing Result only leaves the list empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.ProCityModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 获取省市列表
 * */
public class GetProCityModel {
	public final static String RESULT = "Result";
	public final static String PROVINCEID = "ProvinceID";
	public final static String PROVINCENAME = "ProvinceName";
	public final static String CITYID = "CityID";
	public final static String CITYNAME = "CityName";

	private List<ProCityModel> lists = new ArrayList<ProCityModel>();
	private RequestErrorInfo requestErrorInfo;

	public GetProCityModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		requestErrorInfo = new RequestErrorInfo(resultMap);
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> provinceModels = (Collection<Map<String, Object>>) resultMap
				.get(RESULT);
		if (provinceModels != null) {
			for (Iterator<Map<String, Object>> it = provinceModels
					.iterator(); it.hasNext();) {
				ProCityModel tempProvinceModel = new ProCityModel();
				convertToProvinceModel(it.next(), tempProvinceModel);
				lists.add(tempProvinceModel);
			}
		}

	}

	/**
	 * Public so callers can fill a ProCityModel themselves. Both ids go through
	 * NetUtil.getValueOfInt with 0 as the second argument, and the names keep String.valueOf's
	 * text "null" when a key is absent.
	 */
	public void convertToProvinceModel(Map<String, Object> resultMap,
			ProCityModel provinceModel) {
		provinceModel.setCityId(NetUtil.getValueOfInt(String.valueOf(resultMap
				.get(CITYID)), 0));
		provinceModel.setProId(NetUtil.getValueOfInt(String.valueOf(resultMap
				.get(PROVINCEID)), 0));
		provinceModel.setCityName(String.valueOf(resultMap.get(CITYNAME)));
		provinceModel.setProName(String.valueOf(resultMap.get(PROVINCENAME)));
	}

	public List<ProCityModel> getLists() {
		return lists;
	}

	public RequestErrorInfo getRequestErrorInfo() {
		return requestErrorInfo;
	}

}
