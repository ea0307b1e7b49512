/*
 * Turns the Result array of a response map into NewSellCarConsignCity entries holding city and
 * province ids and names. A null map throws NetException code 33, and a missing Result leaves the
 * list empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.NewSellCarConsignCity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 寄卖城市列表
 */
public class GetNewSellCarConsignCityModel {
	/**
	 * Package-private and replaceable through setList; getList returns this same instance, not a
	 * copy.
	 */
	List<NewSellCarConsignCity> list = new ArrayList<NewSellCarConsignCity>();

	public GetNewSellCarConsignCityModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap
				.get(Result);
		if (newsModels != null) {
			for (Map<String, Object> map : newsModels) {
				NewSellCarConsignCity newSellCarConsignCity = new NewSellCarConsignCity();
				// Ids go through NetUtil.getValueOfInt with 0 as its second argument; names go
				// through String.valueOf, so an absent name becomes "null".
				newSellCarConsignCity.setCityID(NetUtil.getValueOfInt(
						String.valueOf(map.get(CityID)), 0));
				newSellCarConsignCity.setProId(NetUtil.getValueOfInt(
						String.valueOf(map.get(ProvinceID)), 0));
				newSellCarConsignCity
						.setCityName(String.valueOf(map.get(CityName)));
				newSellCarConsignCity.setProName(String.valueOf(map
						.get(ProvinceName)));
				list.add(newSellCarConsignCity);
			}
		}

	}

	private static final String Result = "Result";
	private static final String CityName = "CityName";
	private static final String CityID = "CityID";
	private static final String ProvinceID = "ProvinceID";
	private static final String ProvinceName = "ProvinceName";

	public List<NewSellCarConsignCity> getList() {
		return list;
	}

	public void setList(List<NewSellCarConsignCity> list) {
		this.list = list;
	}

}
