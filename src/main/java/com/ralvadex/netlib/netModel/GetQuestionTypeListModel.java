/*
 * Turns the CatesList collection of a question-category response into QuestionTypeModel objects,
 * one per entry in iteration order, each filled by convertToNewsModel. Unlike the province and
 * news parsers, it keeps no RequestErrorInfo. getList returns the same list the constructor
 * filled. A null map throws NetException, while a missing CatesList only leaves the list empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.QuestionTypeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 获取问题分类列表
 * */
public class GetQuestionTypeListModel {
    private List<QuestionTypeModel> mList = new ArrayList<QuestionTypeModel>();
    private final static String CATESLIST = "CatesList";
    private final static String CATEID = "Cateid";
    private final static String CATEGORIENAME = "categoriename";
    private final static String CATEGROUP = "cateGroup";

    public GetQuestionTypeListModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        @SuppressWarnings("unchecked")
        Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap
                .get(CATESLIST);
        if (newsModels != null) {
            Iterator<Map<String, Object>> it = newsModels.iterator();
            while (it.hasNext()) {
                QuestionTypeModel tempAnswerModel = new QuestionTypeModel();
                convertToNewsModel(it.next(), tempAnswerModel);
                mList.add(tempAnswerModel);
            }
        }
    }

    /**
     * All three fields are stored as text, the id included. An absent key is therefore stored as
     * the string "null" rather than failing or becoming a number.
     */
    private void convertToNewsModel(Map<String, Object> resultMap,
                                    QuestionTypeModel answerTypeModel) {
        answerTypeModel.setCateid(String.valueOf(resultMap.get(CATEID)));
        answerTypeModel.setCategoriename(String.valueOf(resultMap
                .get(CATEGORIENAME)));
        answerTypeModel.setCateGroup(String.valueOf(resultMap.get(CATEGROUP)));
    }

    public List<QuestionTypeModel> getList() {
        return mList;
    }
}
