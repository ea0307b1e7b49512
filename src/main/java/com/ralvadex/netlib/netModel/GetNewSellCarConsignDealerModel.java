/*
 * Turns the Result array of a response map into NewSellCarConsignDealerModel entries. Each entry
 * holds location ids, the EpID, dealer contact fields, a remark and sales contact fields. A null
 * map throws NetException code 33, and a missing Result leaves the list empty. getList returns the
 * list the constructor filled.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.NewSellCarConsignDealerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 寄卖经销商列表
 */
public class GetNewSellCarConsignDealerModel {
	/**
	 * Replaceable through setList; getList returns this same instance, not a copy.
	 */
	List<NewSellCarConsignDealerModel> list = new ArrayList<NewSellCarConsignDealerModel>();

	public GetNewSellCarConsignDealerModel(Map<String, Object> resultMap)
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
				NewSellCarConsignDealerModel newSellCarConsignCity = new NewSellCarConsignDealerModel();
				// The three integer ids go through NetUtil.getValueOfInt with 0 as the second
				// argument; the variable holds a dealer model despite its name.
				newSellCarConsignCity.setCityID(NetUtil.getValueOfInt(
						String.valueOf(map.get(CityID)), 0));
				newSellCarConsignCity.setProId(NetUtil.getValueOfInt(
						String.valueOf(map.get(ProvinceID)), 0));

				newSellCarConsignCity.setEpId(NetUtil.getValueOfInt(
						String.valueOf(map.get(EpID)), 0));
				
				// Text fields go through String.valueOf, so any absent key is stored as the text
				// "null".
				newSellCarConsignCity.setDealerAddress(String.valueOf(map
						.get(DealerAddress)));
				newSellCarConsignCity
						.setDealerName(String.valueOf(map.get(DealerName)));
				newSellCarConsignCity.setDealerUserEmail(String.valueOf(map
						.get(DealerUserEmail)));
				newSellCarConsignCity.setDealerUserName(String.valueOf(map
						.get(DealerUserName)));
				newSellCarConsignCity.setDealerUserTel(String.valueOf(map
						.get(DealerUserTel)));
				newSellCarConsignCity.setRemark(String.valueOf(map.get(Remark)));
				newSellCarConsignCity.setCydeRixSales(String.valueOf(map
						.get(CydeRixSales)));
				newSellCarConsignCity.setCydeRixSalesTel(String.valueOf(map
						.get(CydeRixSalesTel)));
				list.add(newSellCarConsignCity);
			}
		}

	}

	private static final String Result = "Result";
	private static final String DealerAddress = "DealerAddress";
	private static final String CityID = "CityID";
	private static final String ProvinceID = "ProvinceID";
	private static final String DealerName = "DealerName";
	private static final String DealerUserEmail = "DealerUserEmail";
	private static final String DealerUserName = "DealerUserName";
	private static final String DealerUserTel = "DealerUserTel";
	private static final String Remark = "Remark";
	private static final String CydeRixSales = "CydeRixSales";
	private static final String CydeRixSalesTel = "CydeRixSalesTel";
	private static final String EpID = "EpID";

	public List<NewSellCarConsignDealerModel> getList() {
		return list;
	}

	public void setList(List<NewSellCarConsignDealerModel> list) {
		this.list = list;
	}

}
