/*
 * Converts a collection of answer maps into UserAnswerModel objects, ordered so that the best
 * answer comes last. The constructor creates the list and fills it through getQuestinDetailsLsit,
 * which calls converToGroupModel for each map. getModel then returns that list.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.netlib.model.UserAnswerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * 问答详情key
 */
public class QuestionDeatilsModel {

	private static String AoId = "AoId";

	private static String QoId = "QoId";

	private static String Body = "Body";

	private static String CreateTime = "CreateTime";
	
	private static String FightCount = "FightCount";

	private static String IsBest = "IsBest";
	
	private static String HoldCount = "HoldCount";
	
	private static String Name = "Name";
	
	private static String UserId = "UserId";
	
	private static String UserType = "UserType";
	
	private ArrayList<UserAnswerModel> answerList;
	public QuestionDeatilsModel(Collection<Map<String, Object>> collection){
		this.answerList=new ArrayList<UserAnswerModel>();
		getQuestinDetailsLsit(collection);
	}		
	
	/**
	 * Every listed key must be present and non-null, since each value is read with toString().
	 * Body is Base64-decoded with flag 0, and the bytes become a String in the platform default
	 * charset.
	 */
	public static void converToGroupModel(Map<String, Object> resultMap,
			UserAnswerModel userAnswerModel) {
		userAnswerModel.setAoid(resultMap.get(AoId)
				.toString());
		userAnswerModel.setQoid(resultMap.get(QoId)
				.toString());
		userAnswerModel.setBody(new String(Base64.decode(resultMap.get(
						Body).toString(), 0)));
		userAnswerModel.setCreateTime(resultMap.get(
				CreateTime).toString());
		userAnswerModel.setFightCount(resultMap.get(
				FightCount).toString());
		userAnswerModel.setIsBest(resultMap.get(IsBest)
				.toString());
		userAnswerModel.setHoldCount(resultMap.get(HoldCount)
				.toString());
		userAnswerModel.setName(resultMap.get(
				Name).toString());
		userAnswerModel.setUserId(resultMap.get(
				UserId).toString());
		userAnswerModel.setUserType(resultMap.get(UserType)
				.toString());
		
	}
	
	/**
	 * t must be non-null. Calling this again appends to the same list rather than replacing it.
	 */
	public void getQuestinDetailsLsit(Collection<Map<String, Object>> t) {
		UserAnswerModel isBest = null;
		
		// 最佳答案放到列表末尾
		for (Iterator<Map<String, Object>> it = t.iterator(); it.hasNext();) {
			UserAnswerModel userAnswerModel = new UserAnswerModel();
			converToGroupModel(it.next(),userAnswerModel);
			// Only the exact string "1" marks a best answer. If several entries carry it, each one
			// overwrites isBest, so only the last of them ends up in the list.
			if (userAnswerModel.getIsBest().equals("1")) {

				isBest = userAnswerModel;
			} else {

				answerList.add(userAnswerModel);
			}

		}
		// Without a best answer, the list simply keeps the input order.
		if (isBest != null) {
			answerList.add(isBest);
		}
		
	}
	
	public ArrayList<UserAnswerModel> getModel(){
		return answerList;
	}

}
