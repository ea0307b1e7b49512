/*
 * Turns a collection of response rows into MyQuestionModel objects for a question list. The
 * constructor rejects a null collection with NetException code 33 and skips any row that carries
 * RecordCount. Every other row goes to convertToNewsModel together with the caller's type, which
 * copies the text and count fields and Base64-decodes the title and body. getList returns the list
 * the constructor filled, in the order the rows were iterated.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.MyQuestionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 我的问答列表
 */
public class GetMyQuestListModel {
	/**
	 * Filled only by the constructor; getList hands out this same list, so a caller's changes show
	 * in later calls.
	 */
	private List<MyQuestionModel> mList = new ArrayList<MyQuestionModel>();

	public GetMyQuestListModel(Collection<Map<String, Object>> list, int type)
			throws NetException {
		if (list == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		if (list != null) {
			for (Map<String, Object> map : list) {
				// 带 RecordCount 的是总数行，不是问题
				if (map.get(RECORDCOUNT) == null) {
					MyQuestionModel tempAnswerModel = new MyQuestionModel();
					// type is not read from the row, so every question built from one response
					// gets the same answer type.
					convertToNewsModel(map, tempAnswerModel, type);
					mList.add(tempAnswerModel);
				}
			}
		}
	}

	public static final String RECORDCOUNT = "RecordCount";
	public static final String LASTREPLYTIME = "LastreplyTime";
	public static final String CREATETIME = "CreateTime";
	public static final String BRANDNAME = "BrandName";
	public static final String CATEGORIES = "Categories";
	public static final String CITYNAME = "CityName";
	public static final String BODY = "Body";
	public static final String TITLE = "Title";
	public static final String QOID = "Qoid";
	public static final String ISSOLVE = "IsSolve";
	public static final String EVID = "EvId";
	public static final String REPLYCOUNT = "ReplyCount";
	public static final String DEALERREPLYCOUNT = "DealerreplyCount";
	public static final String VIEWCOUNT = "ViewCount";
	public static final String USERREPLYCOUNT = "UserreplyCount";
	public static final String ANSWERCOUNT = "AnswerCount";
	public static final String TYPE = "Type";
	public static final String PVCNAME = "PvcName";
	private void convertToNewsModel(Map<String, Object> resultMap,
			MyQuestionModel answerModel, int type) {

		// String.valueOf turns a missing key into the text "null" instead of a null reference, so
		// these text setters always get a non-null string.
		answerModel.setLastreplytime(String.valueOf(resultMap
				.get(LASTREPLYTIME)));
		answerModel
				.setCreatetime(String.valueOf(resultMap.get(CREATETIME)));
		answerModel.setBrandname(String.valueOf(resultMap.get(BRANDNAME)));
		answerModel.setCategories(String.valueOf(resultMap.get(CATEGORIES)));
		answerModel.setCityname(String.valueOf(resultMap.get(CITYNAME)));
		// The raw body is set first and is replaced below by its decoded text only when decoding
		// succeeds, so a body that fails to decode stays raw.
		answerModel.setBody(String.valueOf(resultMap.get(BODY)));
		answerModel.setPvcName(String.valueOf(resultMap.get(PVCNAME)));
		// Numeric fields are cast, not parsed: each value must already be an Integer or absent,
		// otherwise ClassCastException leaves the constructor.
		answerModel.setQoid((Integer) resultMap.get(QOID));
		answerModel.setIssolve((Integer) resultMap.get(ISSOLVE));
		answerModel.setEvid((Integer) resultMap.get(EVID));
		answerModel.setReplycount((Integer) resultMap.get(REPLYCOUNT));
		answerModel.setDealerreplycount((Integer) resultMap
				.get(DEALERREPLYCOUNT));
		answerModel.setViewcount((Integer) resultMap.get(VIEWCOUNT));
		answerModel.setUserreplyCount((Integer) resultMap.get(USERREPLYCOUNT));
		answerModel.setAnswercoutn((Integer) resultMap.get(ANSWERCOUNT));
		// 标题和正文为 Base64 编码
		String title = String.valueOf(resultMap.get(TITLE));
		if(!NetUtil.isNull(title)){
			// A failed decode is only printed; the title then stays unset and conversion goes on
			// with the body.
			try {
				byte[] resultByte = Base64.decode(title, 0);
				// new String(byte[]) uses the platform default charset to turn the decoded bytes
				// into text.
				String title1 = new String(resultByte);
				answerModel.setTitle(title1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String body = String.valueOf(resultMap.get(BODY));
		if(!NetUtil.isNull(body)){
			try {
				byte[] resultByte = Base64.decode(body, 0);
				String body1 = new String(resultByte);
				answerModel.setBody(body1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		answerModel.setAnswertype(type);
	}
	
	public Collection<MyQuestionModel> getList() {
		return mList;
	}
}
