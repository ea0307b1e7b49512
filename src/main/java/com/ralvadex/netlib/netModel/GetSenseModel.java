/*
 * Parses a two-level response in which the ZhiShiList collection holds groups, each with an id, a
 * ShortName and an ArticleList of articles. The constructor builds a SenseModel for each group and
 * fills it with one SenseItemModel per article through addSenseItemModel. It then appends the
 * group to the list that getList returns. A group with no ArticleList is still added, with no
 * items, and a missing ZhiShiList gives an empty list.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.SenseItemModel;
import com.ralvadex.netlib.model.SenseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetSenseModel {

	private static final String ZhiShiList = "ZhiShiList";
	private static final String ArticleList = "ArticleList";
	private static final String ID = "id";
	private static final String ShortName = "ShortName";
	private static final String Aid = "Aid";
	private static final String ShortTitle = "ShortTitle";
	private static final String FullTitle = "FullTitle";
	/**
	 * Holds the group being built; after the constructor it refers to the last group, which is
	 * also in the list.
	 */
	private SenseModel mSenseModel;
	private List<SenseModel> list = new ArrayList<SenseModel>();

	public GetSenseModel(Map<String, Object> resultMap) throws NetException {

		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		Collection<Map<String, Object>> senseModels = (Collection<Map<String, Object>>) resultMap
				.get(ZhiShiList);
		if (senseModels != null) {
			Iterator<Map<String, Object>> it = senseModels.iterator();
			while (it.hasNext()) {
				mSenseModel = new SenseModel();
				Map<String, Object> map = it.next();
				// The group id key is the lowercase "id", unlike the capitalised keys used
				// elsewhere in this response.
				int id = NetUtil.getValueOfInt(String.valueOf(map.get(ID)), 0);
				mSenseModel.setId(id);
				String shortName = String.valueOf(map.get(ShortName));
				mSenseModel.setShortName(shortName);

				Collection<Map<String, Object>> senseItemModels = (Collection<Map<String, Object>>) map
						.get(ArticleList);
				if (senseItemModels != null) {
					Iterator<Map<String, Object>> it_item = senseItemModels
							.iterator();
					while (it_item.hasNext()) {
						SenseItemModel senseItemModel = new SenseItemModel();
						Map<String, Object> map_item = it_item.next();
						// Article fields are read as in GetSenseItemListModel: Aid with 0 as the
						// default, and the titles as String.valueOf text.
						int aid = NetUtil.getValueOfInt(String.valueOf(map_item
								.get(Aid)), 0);
						senseItemModel.setAid(aid);
						String shortTitle = String.valueOf(map_item
								.get(ShortTitle));
						senseItemModel.setShorttitle(shortTitle);
						String fullTitle = String.valueOf(map_item
								.get(FullTitle));
						senseItemModel.setFulltitle(fullTitle);
						mSenseModel.addSenseItemModel(senseItemModel);
					}
				}
				// Added only after its articles are attached, so every group in the list is
				// already complete.
				list.add(mSenseModel);

			}
		}
	}

	public List<SenseModel> getList() {
		return list;
	}
}
