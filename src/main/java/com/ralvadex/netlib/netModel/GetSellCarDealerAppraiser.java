/*
 * Reads the Data collection of a dealer appraiser response into a list of SellCarDealerAppraiser
 * objects, one per entry in iteration order, returned by getSellCarYicheDealerList. The two ids go
 * through Util.getValueOfInt with 0 as the second argument. The text fields are copied with
 * String.valueOf, so absent keys become "null". A null map throws NetException.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarDealerAppraiser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 
 *实体类GetSellCarDealerAppraiser
 **/
public class GetSellCarDealerAppraiser {
	private static final String AppraiserID = "AppraiserID";//经理人ID
	private static final String DealerID = "DealerID";// 所属经销商ID
	private static final String Name = "Name";// 经理人名称
	private static final String Mobile = "Mobile";// 手机号码
	private static final String Image = "Image";// 经理人照片
	private static final String Speciality = "Speciality";
	private static final String DATA = "Data";
	private static final String ImageState = "ImageState";
	private List<SellCarDealerAppraiser> list = new ArrayList<SellCarDealerAppraiser>();;

	public GetSellCarDealerAppraiser(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		if (resultMap != null) {
			@SuppressWarnings("unchecked")
			Collection<Map<String, Object>> sellCarModels = (Collection<Map<String, Object>>) resultMap
					.get(DATA);
			Iterator<Map<String, Object>> it = sellCarModels.iterator();
			while (it.hasNext()) {
				Map<String, Object> tempMap = it.next();
				SellCarDealerAppraiser answerModel = new SellCarDealerAppraiser();
				answerModel.setDealerID(Util.getValueOfInt(String
						.valueOf(tempMap.get(DealerID)), 0));
				answerModel.setAppraiserID(Util.getValueOfInt(String
						.valueOf(tempMap.get(AppraiserID)), 0));
				answerModel.setName(String.valueOf(tempMap.get(Name)));
				answerModel.setMobile(String.valueOf(tempMap.get(Mobile)));
				answerModel.setImage(String.valueOf(tempMap.get(Image)));
				answerModel.setSpeciality(String.valueOf(tempMap.get(Speciality)));
				try {
					// Boolean.valueOf yields true only for the text "true" in any letter case. An
					// absent key gives "null" and so false.
					answerModel.setImageState(Boolean.valueOf(String.valueOf(tempMap.get(ImageState))));
				} catch (Exception e) {
				}

				list.add(answerModel);
			}
		}

	}

	public List<SellCarDealerAppraiser> getSellCarYicheDealerList() {
		return list;
	}
}
