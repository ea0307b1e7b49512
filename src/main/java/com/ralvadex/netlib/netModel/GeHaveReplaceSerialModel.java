/*
 * Collects the csid of each entry in the response's SerialList as strings, in iteration order. A
 * null map or a missing SerialList yields an empty list rather than an error.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GeHaveReplaceSerialModel {
	public GeHaveReplaceSerialModel(Map<String, Object> resultMap)
			throws NetException {
		// 解析返回的查询数据，取出各车系的csid
		if (resultMap == null)
			return;
		Collection<Map<String, Object>> carTypesModels = (Collection<Map<String, Object>>) resultMap
				.get(SERIALLIST);
		if (carTypesModels != null) {
			for (Map<String, Object> current : carTypesModels) {
				// String.valueOf gives the text "null" for an entry without csid.
				mLists.add(String.valueOf(current.get(CSID)));
			}
		}

	}

	public List<String> getLists() {
		return mLists;
	}

	/**
	 * Field initializers run before the constructor body even though this line comes after it, so
	 * the list exists when the constructor adds to it; getLists returns this same list.
	 */
	private List<String> mLists = new ArrayList<String>();
	public final static String SERIALLIST = "SerialList";
	public final static String CSID = "csid";
}
