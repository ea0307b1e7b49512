/*
 * Builds a single SenseContentModel from the ZhiShi collection of a response map, all within the
 * constructor. Each entry of the collection creates a fresh model and overwrites the field. As a
 * result, getModel returns the model built from the last entry, or null when the key is absent or
 * the collection is empty. Numeric fields go through NetUtil.getValueOfInt with 0 as the default,
 * and the rest are stored as String.valueOf text.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.SenseContentModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class GetSenseContentModel {
	private static final String ZhiShi = "ZhiShi";
	private static final String Aid = "Aid";
	private static final String LastModifyTime = "LastModifyTime";
	private static final String ShortTitle = "ShortTitle";
	private static final String FullTitle = "FullTitle";
	private static final String SEOTitle = "SEOTitle";
	private static final String SEODescription = "SEODescription";
	private static final String Abstract = "Abstract";
	private static final String PicUrl = "PicUrl";
	private static final String Content = "Content";
	private static final String AccessoryPath = "AccessoryPath";
	private static final String Tid = "Tid";
	private static final String BrowseCount = "BrowseCount";
	/**
	 * Replaced on every pass of the loop; stays null if no entry is read.
	 */
	private SenseContentModel mSenseContentModel;

	public GetSenseContentModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		Collection<Map<String, Object>> senseModels = (Collection<Map<String, Object>>) resultMap
				.get(ZhiShi);
		if (senseModels != null) {
			Iterator<Map<String, Object>> it_item = senseModels.iterator();
			while (it_item.hasNext()) {
				// Creating the model inside the loop discards earlier entries. With entries A then
				// B, only B's values remain.
				mSenseContentModel = new SenseContentModel();
				Map<String, Object> map_item = it_item.next();
				// A missing Aid reaches NetUtil as the text "null", with 0 passed as the default.
				String aids = String.valueOf(map_item.get(Aid));
				int aid = NetUtil.getValueOfInt(aids, 0);
				mSenseContentModel.setAid(aid);

				// Times are kept as the raw text received; no date parsing happens.
				String lastModifyTime = String.valueOf(map_item
						.get(LastModifyTime));
				mSenseContentModel.setLastModifyTime(lastModifyTime);

				String shortTitle = String.valueOf(map_item.get(ShortTitle));
				mSenseContentModel.setShortTitle(shortTitle);
				String fullTitle = String.valueOf(map_item.get(FullTitle));
				mSenseContentModel.setFullTitle(fullTitle);

				String sEOTitle = String.valueOf(map_item.get(SEOTitle));
				mSenseContentModel.setSEOTitle(sEOTitle);
				String sEODescription = String.valueOf(map_item
						.get(SEODescription));
				mSenseContentModel.setSEODescription(sEODescription);
				String abstract1 = String.valueOf(map_item.get(Abstract));
				mSenseContentModel.setAbstract(abstract1);
				// PicUrl is stored whole; unlike in the sell-car parser, it is not split on "|".
				String picUrl = String.valueOf(map_item.get(PicUrl));
				mSenseContentModel.setPicUrl(picUrl);
				String content = String.valueOf(map_item.get(Content));
				mSenseContentModel.setContent(content);

				String accessoryPath = String.valueOf(map_item
						.get(AccessoryPath));
				mSenseContentModel.setAccessoryPath(accessoryPath);
				// Tid and BrowseCount are parsed the same way as Aid, each with 0 as the default.
				int tid = NetUtil.getValueOfInt(String.valueOf(map_item
						.get(Tid)), 0);
				mSenseContentModel.setTid(tid);
				String browString = String.valueOf(map_item.get(BrowseCount));
				int browseCount = NetUtil.getValueOfInt(browString, 0);
				mSenseContentModel.setBrowseCount(browseCount);
			}
		}
	}

	public SenseContentModel getModel() {
		return mSenseContentModel;
	}
}
