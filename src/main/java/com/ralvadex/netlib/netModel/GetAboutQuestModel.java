/*
 * Turns a related-question response into a list of AboutQuestModel objects plus three top-level
 * user fields. The constructor first calls getAboutQuestList, which parses the QuestionAboutList
 * value again as its own JSON text. It walks that text's AboutQuestionList array and fills one
 * model per entry through convertToNewsModel, appending each to mModelList. The constructor then
 * reads Name, ReplyCount and the Base64-encoded Body from the outer map. getModel and
 * getAboutQuestList hand out the same list object.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.json.JsonUtils;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.netlib.model.AboutQuestModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class GetAboutQuestModel {
	/**
	 * 全部
	 */
	public static final int STATUS_ALL = -1;
	/**
	 * 未解决
	 */
	public static final int STATUS_UN_SOLVE = 0;
	/**
	 * 已解决
	 */
	public static final int STATUS_SOLVE =1;
	//解析查询问题数据 
	//用户数据 参与讨论的用户
	private ArrayList<AboutQuestModel>mModelList = new ArrayList<AboutQuestModel>();
	private static final String BODY = "body";
	private static final String BRANDNAME = "brandname";
	private static final String BRANDSPELL = "brandspell";
	private static final String CATESPELL = "catespell";
	private static final String CATEGORIES = "categories";
	
	private static final String CHANNEL_ID = "channel_Id";
	private static final String CREATETIME = "createtime";
	private static final String ISSOLVE = "issolve";
	private static final String LASTMODIFYTIME = "lastmodifytime";
	private static final String LASTREPLYTIME = "lastreplytime";
	private static final String QOID = "qoid";
	private static final String REPLYCOUNT = "replycount";
	private static final String TITLE = "title";
	
	private static final String MY_REPLYCOUNT = "ReplyCount";
	private static final String MY_BODY = "Body";
	private static final String NAME = "Name";
	
	private static final String QUESTIONABOUTLIST = "QuestionAboutList";
	private static final String ABOUTQUESTIONLIST = "AboutQuestionList";
	private  String mUserName="";
	private String mReplyCount="";
	private String mBody="";
	/**
	 * 
	 * @param resultMap 传递进来的解析过json 的 collection
	 * 
	 * //解析查询问题数据 
	 * //用户数据 参与讨论的用户
	*/
	public GetAboutQuestModel(Map<String, Object> resultMap) {
		//解析查询关于问题数据
		getAboutQuestList(resultMap);
		//解析用户数据 参与讨论的用户数据
		mUserName=String.valueOf(resultMap.get(NAME));
		// A null resultMap is caught inside getAboutQuestList, but the Name read just above then
		// throws NullPointerException, so construction fails.
		mReplyCount=String.valueOf(resultMap.get(MY_REPLYCOUNT));
		// Body is Base64-decoded and turned into a String with the platform default charset.
		mBody=new String(Base64.decode(String.valueOf(resultMap.get(MY_BODY)),0));
		
	}
	//解析
	public static void convertToNewsModel(Map<String, Object> next,
			AboutQuestModel aboutQuestModel) {
		// Copies one question entry field by field. Values other than title and body are kept as
		// String.valueOf text, so a missing key becomes "null".
		aboutQuestModel.setQoid(String.valueOf(next.get(QOID)));
		// Title and body are Base64-decoded and built into Strings with the platform default
		// charset.
		aboutQuestModel.setTitle(new String(Base64.decode(String.valueOf(next.get(TITLE)),0)));
		aboutQuestModel.setReplycount(String.valueOf(next.get(REPLYCOUNT)));
		// issolve is parsed as an int, and any non-zero value counts as solved. A missing or
		// non-numeric value throws NumberFormatException, which getAboutQuestList catches.
		aboutQuestModel.setIssolve(Integer.valueOf(String.valueOf(next.get(ISSOLVE))).intValue() != 0);
		aboutQuestModel.setLastmodifytime(String.valueOf(next.get(LASTMODIFYTIME)));
		aboutQuestModel.setCreatetime(String.valueOf(next.get(CREATETIME)));
		aboutQuestModel.setLastreplytime(String.valueOf(next.get(LASTREPLYTIME)));
		aboutQuestModel.setBody(new String(Base64.decode(String.valueOf(next.get(BODY)),0)));
		aboutQuestModel.setBrandname(String.valueOf(next.get(BRANDNAME)));
		aboutQuestModel.setBrandspell(String.valueOf(next.get(BRANDSPELL)));
		aboutQuestModel.setCategories(String.valueOf(next.get(CATEGORIES)));
		aboutQuestModel.setCatespell(String.valueOf(next.get(CATESPELL) ));
		
		aboutQuestModel.setChannel_Id(String.valueOf(next.get(CHANNEL_ID)));
		
	}
    /**
     * 解析返回的数据
     * @param resultMap
     * @return
     */
	public ArrayList<AboutQuestModel> getAboutQuestList(
			Map<String, Object> resultMap) {
		// Any exception is swallowed, from a null map to a bad issolve: models added before the
		// failure stay in the list, and the remaining entries are skipped.
		try {
			Map<String, Object> tempMap;
			// QuestionAboutList holds JSON text rather than a nested map, so its String form is
			// parsed a second time.
			tempMap=(Map<String, Object>) JsonUtils.parser(new StringReader(String.valueOf(resultMap.get(QUESTIONABOUTLIST))));
			Collection<Map<String, Object>> res = (Collection<Map<String, Object>>) tempMap.get(ABOUTQUESTIONLIST);
			AboutQuestModel aboutQuestModel;
			// 组装信息
		        for (Map<String, Object> next : res) {
			     aboutQuestModel = new AboutQuestModel();
				 convertToNewsModel(next, aboutQuestModel);
				 // Each call appends to the shared mModelList, so calling this public method again
				 // after construction adds the same questions a second time.
				 mModelList.add(aboutQuestModel);
			}
		} catch (Exception e) {
			
		}
		// Returns the field itself, the same object that getModel returns.
		return mModelList;
	}

	public ArrayList<AboutQuestModel> getModel() {
		return mModelList;
	}
	public String getUserName() {
		return mUserName;
	}
	public void setUserName(String userName) {
		this.mUserName = userName;
	}


	public String getReplyCount() {
		return mReplyCount;
	}

	public void setReplyCount(String mReplyCount) {
		this.mReplyCount = mReplyCount;
	}

	public String getBody() {
		return mBody;
	}

	public void setBody(String mBody) {
		this.mBody = mBody;
	}
}
