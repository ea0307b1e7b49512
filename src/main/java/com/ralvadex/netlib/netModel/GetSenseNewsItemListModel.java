/*
 * Reads one news article and its related list from a single response map in the constructor. The
 * top-level id, title, content and publish fields fill a SenseNewsContentModel. The same id, title
 * and content also fill a separate header SenseItemModel. Each NewsList entry becomes a
 * SenseItemModel added to the content model. Once construction succeeds, getModel never returns
 * null, while getHeaderModel returns null when Util.isNull judges the id text empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SenseItemModel;
import com.ralvadex.netlib.model.SenseNewsContentModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class GetSenseNewsItemListModel {
	private static final String ID = "id";
	private static final String TITLE = "title";
	private static final String CONTENT = "content";
	private static final String PUBLISHI = "publish";

	private static final String NEWLIST = "NewsList";

	private SenseItemModel senseItemModel_header;
	private SenseNewsContentModel mSenseNewsContentModel;

	public GetSenseNewsItemListModel(Map<String, Object> resultMap)
			throws NetException {

		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		// Created before any check, so NewsList items are still added when the top-level article
		// is skipped.
		mSenseNewsContentModel = new SenseNewsContentModel();
		if (mSenseNewsContentModel != null) {
			String id_s = String.valueOf(resultMap.get(ID));
			if (!Util.isNull(id_s)) {
				// The id is parsed with 0 as the default; title, content and publish are kept as
				// String.valueOf text, so an absent key becomes "null".
				int id_ = NetUtil.getValueOfInt(id_s, 0);
				String title_ = String.valueOf(resultMap.get(TITLE));
				String content_ = String.valueOf(resultMap.get(CONTENT));
				String publish_ = String.valueOf(resultMap.get(PUBLISHI));
				mSenseNewsContentModel.setId(id_);
				mSenseNewsContentModel.setContent(content_);
				mSenseNewsContentModel.setTitle(title_);
				mSenseNewsContentModel.setPublish(publish_);
				// The header copies the id, title and content, but its publish time is not set
				// here.
				senseItemModel_header = new SenseItemModel();
				senseItemModel_header.setId(id_);
				senseItemModel_header.setContent(content_);
				senseItemModel_header.setTitle(title_);

			}

			Collection<Map<String, Object>> senseItemModels = (Collection<Map<String, Object>>) resultMap
					.get(NEWLIST);
			if (senseItemModels != null) {
				Iterator<Map<String, Object>> it_item = senseItemModels
						.iterator();
				while (it_item.hasNext()) {
					SenseItemModel senseItemModel = new SenseItemModel();
					Map<String, Object> map_item = it_item.next();
					// Each item reads the same lowercase keys as the top level, but from its own
					// map, and stores publish through setPublishTime.
					int id = NetUtil.getValueOfInt(String.valueOf(map_item
							.get(ID)), 0);
					senseItemModel.setId(id);
					String title = String.valueOf(map_item.get(TITLE));
					senseItemModel.setTitle(title);
					String content = String.valueOf(map_item.get(CONTENT));
					senseItemModel.setContent(content);
					String publish = String.valueOf(map_item.get(PUBLISHI));
					senseItemModel.setPublishTime(publish);
					mSenseNewsContentModel.addSenseItemModel(senseItemModel);
				}
			}

		}

	}

	public SenseNewsContentModel getModel() {
		return mSenseNewsContentModel;
	}

	public SenseItemModel getHeaderModel() {
		return senseItemModel_header;
	}
}
