/*
 * Reads the Result collection of a response map into SellCarYicheDealerCommentModel objects, all
 * inside the constructor; getSellCarYicheDealerList then hands back the filled list. Each entry
 * becomes one comment model, in the collection's iteration order. Ids are parsed to int with 0
 * passed as the default, and text fields are copied through String.valueOf.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarYicheDealerCommentModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetSellCarYicheDealerCommentListModel {
	private static final String DATA = "Result";
	private static final String DEALERID = "DVAID";
	private static final String USERID = "UserID";
	private static final String SCORE = "Score";
	private static final String COMMENTID = "CommentID";
	private static final String USERNAME="UserName";
	private static final String CONTENT="Content";
	private static final String CREATETIME="CreateTime";


	private List<SellCarYicheDealerCommentModel> list=new ArrayList<SellCarYicheDealerCommentModel>();


	/**
	 * A null map is rejected with NetException code 33 before anything is read.
	 */
	public GetSellCarYicheDealerCommentListModel(Map<String, Object> resultMap)throws NetException{

		if(resultMap==null)
		{
			throw new NetException(33, "resultMap is null!");
		}

		if (resultMap != null) {

			Collection<Map<String,Object>> sellCarModels=(Collection<Map<String,Object>>)resultMap.get(DATA);
			Iterator<Map<String,Object>> it = sellCarModels.iterator();
			while(it.hasNext()){

				Map<String,Object> tempMap=it.next();
				SellCarYicheDealerCommentModel answerModel = new SellCarYicheDealerCommentModel();



				
				answerModel.setDealerID(Util.getValueOfInt(String.valueOf(tempMap.get(DEALERID)), 0));
				answerModel.setUserID(Util.getValueOfInt(String.valueOf(tempMap.get(USERID)), 0));
				// A missing score arrives as the text "null". Whether Util.isNull or the parse
				// failure handles it, the score ends as 0.0f, as does text such as "4.5x" that
				// Float.parseFloat rejects; "4.5" gives 4.5f.
				String scoreStr=String.valueOf(tempMap.get(SCORE));
				if(Util.isNull(scoreStr)){
					answerModel.setScore(0.0f);
				}else{
					try {
						float scoreFloat=Float.parseFloat(scoreStr);
						answerModel.setScore(scoreFloat);
					} catch (Exception e) {
						answerModel.setScore(0.0f);
					}
				}
				
				
				// An absent text key is stored as the literal string "null", not as a null
				// reference.
				answerModel.setCommentID(String.valueOf(tempMap.get(COMMENTID)));
				answerModel.setUserName(String.valueOf(tempMap.get(USERNAME)));
				answerModel.setContent(String.valueOf(tempMap.get(CONTENT)));
				answerModel.setCreateTime(String.valueOf(tempMap.get(CREATETIME)));

				list.add(answerModel);

			}
		}
	}

	public List<SellCarYicheDealerCommentModel> getSellCarYicheDealerList(){
		return list;
	}




}
