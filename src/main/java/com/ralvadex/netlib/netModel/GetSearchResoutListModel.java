/*
 * Turns the QuestionList collection of a question search response into SearchQuestionModel
 * objects, one per entry in iteration order, each filled by convertToNewsModel. Ids, counts and
 * the solved flag go through NetUtil.changeObjToInt on the raw values, and most text fields go
 * through NetUtil.changeObjToString. Title and body arrive Base64-encoded and are decoded before
 * being stored. No RequestErrorInfo is kept. A null map throws NetException, while a missing list
 * only leaves mList empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.SearchQuestionModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 获取问题搜索结果列表
 * */
public class GetSearchResoutListModel {
	private List<SearchQuestionModel> mList = new ArrayList<SearchQuestionModel>();

	private final static String QUESTIONLIST = "QuestionList";
	private static final String QOID = "qoid";// 问题Id
	private static final String TITLE = "title";// 问题标题
	private static final String BODY = "body";// 问题详情

	private static final String CHANNEL_ID = "channel_id";// 频道Id
	private static final String BRANDNAME = "brandname";// 提问标签-品牌名称
	private static final String BRANDSPELL = "brandspell";// 品牌Url所用字符
	private static final String CATEGORIES = "categories";// 提问标签-车系名称
	private static final String CATESPELL = "catespell";// 车系Url所用字符
	private static final String CREATETIME = "createtime";// 创建时间
	private static final String LASTMODIFYTIME = "lastmodifytime";// 最后修改时间
	private static final String LASTREPLYTIME = "lastreplytime";// 最后回答时间
	private static final String REPLYBODY = "replybody";// 回答
	private static final String REPLYCOUNT = "replycount";// 回答个数
	private static final String ISSOLVE = "issolve";// 问题是否已解决，1：解决，0：未解决


	public GetSearchResoutListModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap
				.get(QUESTIONLIST);
		if (newsModels != null) {
			Iterator<Map<String, Object>> it = newsModels
					.iterator();
			while (it.hasNext()) {
				SearchQuestionModel tempSearchResoutModel = new SearchQuestionModel();
				convertToNewsModel(it.next(), tempSearchResoutModel);
				mList.add(tempSearchResoutModel);
			}
		}
	}

	/**
	 * Fields are set one after another, each decode in its own try, so a failure on one text field
	 * leaves only that field unset and the rest of the entry is still filled.
	 */
	private void convertToNewsModel(Map<String, Object> resultMap,
			SearchQuestionModel searchResoutModel) {
		searchResoutModel.setQoid(NetUtil.changeObjToInt(resultMap.get(QOID)));
		searchResoutModel.setReplycount(NetUtil.changeObjToInt(resultMap.get(REPLYCOUNT)));
		searchResoutModel.setIssolve(NetUtil.changeObjToInt(resultMap.get(ISSOLVE)));
		searchResoutModel.setChannel_Id(NetUtil.changeObjToInt(resultMap.get(CHANNEL_ID)));

		searchResoutModel.setLastreplytime(NetUtil.changeObjToString(resultMap.get(LASTREPLYTIME)));
		searchResoutModel.setCreatetime(NetUtil.changeObjToString(resultMap.get(CREATETIME)));
		searchResoutModel.setLastmodifytime(NetUtil.changeObjToString(resultMap.get(LASTMODIFYTIME)));
		searchResoutModel.setBrandname(NetUtil.changeObjToString(resultMap.get(BRANDNAME)));
		searchResoutModel.setBrandspell(NetUtil.changeObjToString(resultMap.get(BRANDSPELL)));
		searchResoutModel.setCategories(NetUtil.changeObjToString(resultMap.get(CATEGORIES)));
		searchResoutModel.setCatespell(NetUtil.changeObjToString(resultMap.get(CATESPELL)));

		// String.valueOf turns an absent title into the text "null" before the NetUtil.isNull
		// check sees it.
		String title = String.valueOf(resultMap.get(TITLE));
		if (!NetUtil.isNull(title)) {
			try {
				// Decodes with flag 0 and builds the String with the platform default charset. If
				// decoding throws, the trace is printed and the title stays unset.
				byte[] resultByte = Base64.decode(title, 0);
				title = new String(resultByte);
				searchResoutModel.setTitle(title);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String body = String.valueOf(resultMap.get(BODY));
		if (!NetUtil.isNull(body)) {
			try {

				// Same handling as the title: on a decoding failure the trace is printed and the
				// body stays unset.
				byte[] resultByte = Base64.decode(body, 0);
				String body1 = new String(resultByte);
				searchResoutModel.setBody(body1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String replaybody = String.valueOf(resultMap.get(REPLYBODY));
		if (!NetUtil.isNull(replaybody)) {
			try {
				// If URLDecoder.decode throws, for example on a malformed percent escape, the
				// reply body is left unset. Otherwise the text read from the map is stored.
				URLDecoder.decode(replaybody, "utf-8");

				searchResoutModel.setReplybody(replaybody);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	public List<SearchQuestionModel> getList() {
		return mList;
	}
}
