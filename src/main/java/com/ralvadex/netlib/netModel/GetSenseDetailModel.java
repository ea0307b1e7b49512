/*
 * Builds one SenseDetailContentModel from the News collection in the constructor, reading
 * news_content, news_pubtime and news_title from each entry. A new model is made for each entry,
 * so getModel returns the one from the last entry. It returns null when News is missing or empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.SenseDetailContentModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class GetSenseDetailModel {
	/**
	 * Keys read from each News entry; these are held as instance fields but are never changed.
	 */
	private String news_pubtime = "news_pubtime";
	private String news_title = "news_title";
	private String news_content = "news_content";
	// get News
	private static final String News = "News";
	private SenseDetailContentModel mSenseDetailContentModel;

	public GetSenseDetailModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		Collection<Map<String, Object>> senseModels = (Collection<Map<String, Object>>) resultMap
				.get(News);
		if (senseModels != null) {
			Iterator<Map<String, Object>> it_item = senseModels.iterator();
			while (it_item.hasNext()) {
				mSenseDetailContentModel = new SenseDetailContentModel();
				Map<String, Object> map_item = it_item.next();
				// The local names do not match the keys: lastModifyTime holds news_content, and
				// shortTitle holds news_pubtime.
				String lastModifyTime = String.valueOf(map_item
						.get(news_content));
				mSenseDetailContentModel.setNews_content(lastModifyTime);
				String shortTitle = String
						.valueOf(map_item.get(news_pubtime));
				mSenseDetailContentModel.setNews_pubtime(shortTitle);
				String fullTitle = String.valueOf(map_item.get(news_title));
				mSenseDetailContentModel.setNews_title(fullTitle);
			}
		}
	}

	public SenseDetailContentModel getModel() {
		return mSenseDetailContentModel;
	}

}
