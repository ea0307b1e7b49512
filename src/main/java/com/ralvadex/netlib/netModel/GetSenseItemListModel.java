/*
 * Turns the ZhiShiList collection of a response map into SenseItemModel entries during
 * construction, one per entry in iteration order; getList returns them. A null map throws
 * NetException code 33, while a missing ZhiShiList yields an empty list. Each item gets only an
 * Aid, parsed with NetUtil.getValueOfInt and a default of 0, plus the short and full titles as
 * String.valueOf text.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.SenseItemModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetSenseItemListModel {

	private static final String ZhiShiList = "ZhiShiList";
	private static final String Aid = "Aid";
	private static final String ShortTitle = "ShortTitle";
	private static final String FullTitle = "FullTitle";
	private List<SenseItemModel> list = new ArrayList<SenseItemModel>();

	public GetSenseItemListModel(Map<String, Object> resultMap)
			throws NetException {

		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		Collection<Map<String, Object>> senseItemModels = (Collection<Map<String, Object>>) resultMap
				.get(ZhiShiList);
		if (senseItemModels != null) {
			Iterator<Map<String, Object>> it_item = senseItemModels.iterator();
			while (it_item.hasNext()) {
				SenseItemModel senseItemModel = new SenseItemModel();
				Map<String, Object> map_item = it_item.next();
				// A missing Aid arrives at NetUtil as the text "null".
				int aid = NetUtil.getValueOfInt(String.valueOf(map_item
						.get(Aid)), 0);
				senseItemModel.setAid(aid);
				String shortTitle = String.valueOf(map_item.get(ShortTitle));
				senseItemModel.setShorttitle(shortTitle);
				String fullTitle = String.valueOf(map_item.get(FullTitle));
				senseItemModel.setFulltitle(fullTitle);
				list.add(senseItemModel);
			}
		}
	}

	public List<SenseItemModel> getList() {
		return list;
	}
}
