/*
 * Parses a question-list reply into AnswerModelTc objects, one per entry under QuestionList.
 * Numeric fields are converted with 0 passed as the second argument, text fields are copied as-is,
 * and the title and body are Base64-decoded before being stored. The constructor does all the
 * work, and getList returns the filled list.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.AnswerModelTc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 回答列表
 */
public class GetMyAnswerListModel {

    private static final String QUESTIONLIST = "QuestionList";

    private static final String QOID = "qoid";

    private static final String CHANNEL_ID = "channel_Id";

    private static final String REPLYCOUNT = "replycount";

    private static final String ISSOLVE = "issolve";

    private static final String TITLE = "title";

    private static final String BODY = "body";

    private static final String LASTREPLYTIME = "lastreplytime";

    private static final String CREATETIME = "createtime";

    private static final String LASTMODIFYTIME = "lastmodifytime";

    private static final String REPLYBODY = "replybody";

    private static final String BRANDNAME = "brandname";

    private static final String BRANDSPELL = "brandspell";

    private static final String CATEGORIES = "categories";

    private static final String CATESPELL = "catespell";

    /**
     * Pre-created, so it stays empty rather than null when QuestionList is missing.
     */
    private List<AnswerModelTc> mList = new ArrayList<AnswerModelTc>();

    public GetMyAnswerListModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        Collection<Map<String, Object>> newsModels = (Collection<Map<String, Object>>) resultMap.get(QUESTIONLIST);
        if (newsModels != null) {
            for (Map<String, Object> tempMap : newsModels) {
                AnswerModelTc tempAnswerModel = new AnswerModelTc();
                convertToNewsModel(tempMap, tempAnswerModel);
                mList.add(tempAnswerModel);
            }
        }
    }

    /**
     * Fills one AnswerModelTc from an entry map; fields whose keys are absent get the text "null",
     * except where noted below.
     */
    private void convertToNewsModel(Map<String, Object> resultMap, AnswerModelTc answerModel) {
        //  答疑ID
        answerModel.setQoid(NetUtil.getValueOfInt(String.valueOf(resultMap.get(QOID)), 0));
        // 我的回复数
        answerModel.setReplycount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(REPLYCOUNT)), 0));
		// 是否被采纳 0 代表没采纳
        answerModel.setIssolve(NetUtil.getValueOfInt(String.valueOf(resultMap.get(ISSOLVE)), 0));
		// 频道ID
        answerModel.setChannelId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CHANNEL_ID)), 0));
		// 最后回复时间
        answerModel.setLastreplytime(String.valueOf(resultMap.get(LASTREPLYTIME)));
		// 创建时间
        answerModel.setCreatetime(String.valueOf(resultMap.get(CREATETIME)));
		// 最后修改时间
        answerModel.setLastmodifytime(String.valueOf(resultMap.get(LASTMODIFYTIME)));
		// 提问内容
        answerModel.setReplybody(String.valueOf(resultMap.get(REPLYBODY)));
		// 品牌名称
        answerModel.setBrandname(String.valueOf(resultMap.get(BRANDNAME)));
		// 品牌拼音
        answerModel.setBrandspell(String.valueOf(resultMap.get(BRANDSPELL)));
		// 车型名称
        answerModel.setCategories(String.valueOf(resultMap.get(CATEGORIES)));
		// 车型拼音
        answerModel.setCatespell(String.valueOf(resultMap.get(CATESPELL)));
		// 回答内容（Base64编码）
        String title = String.valueOf(resultMap.get(TITLE));
        // Only a value that passes NetUtil.isNull's check is decoded. Otherwise the title stays
        // unset on the model.
        if (!NetUtil.isNull(title)) {
            try {
                // Flag 0 is passed to Base64.decode; a decode failure is printed and leaves the
                // title unset rather than storing raw text.
                byte resultByte[] = Base64.decode(title, 0);
                // The decoded bytes are turned into text with the platform's default charset.
                String title1 = new String(resultByte);
                answerModel.setTitle(title1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 回答的提问（Base64编码）
        String body = String.valueOf(resultMap.get(BODY));
        // Decoded the same way as the title: an unset or failing body leaves the model's body
        // unset.
        if (!NetUtil.isNull(body)) {
            try {
                byte resultByte[] = Base64.decode(body, 0);
                String body1 = new String(resultByte);
                answerModel.setBody(body1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the list built in the constructor, in the order the reply's collection yields its
     * entries.
     */
    public List<AnswerModelTc> getList() {
        return mList;
    }
}
