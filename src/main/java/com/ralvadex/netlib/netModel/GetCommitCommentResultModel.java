/*
 * Builds one CommitCommentResultModel from a parsed comment-submission reply, reading the
 * top-level message and status and then copying comment fields from each entry in the data
 * collection. The constructor does all the parsing and the getter only returns what it built.
 * Every data entry writes into the same model, so when the collection holds several entries the
 * last one's fields win.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CommitCommentResultModel;

import java.util.Collection;
import java.util.Map;

/**
 * 获取点评评论的返回值
 */
public class GetCommitCommentResultModel {
    private CommitCommentResultModel mCommitModel;

    private static final String MESSAGE = "Message";
    private static final String STATUS = "Status";
    private static final String DATA = "Data";

    private static final String COMMENTID = "CommentID";
    private static final String CONTENT = "Content";
    private static final String USERID = "UserID";
    private static final String USERNAME = "UserName";
    private static final String DEALERID = "DealerID";
    private static final String SCORE = "Score";
    private static final String CREATETIME = "CreateTime";
    public GetCommitCommentResultModel(Map<String, Object> map) throws NetException {
        if (map == null)
            throw new NetException(33, "resultMap is null!");
        if (map != null) {
            mCommitModel = new CommitCommentResultModel();
            // String.valueOf on a missing key yields the four-letter text "null", not a null
            // reference, so the message is never null.
            mCommitModel.setMsg(String.valueOf(map.get(MESSAGE))); // 返回消息，例：提交点评成功。
            mCommitModel.setStatus(Util.getValueOfInt(String.valueOf(map.get(STATUS)), 0)); //返回状态
            // A reply with no Data key keeps only the message and status read above.
            Collection<Map<String, Object>> resultMaps = (Collection<Map<String, Object>>) map.get(DATA);
            if (resultMaps != null)
            for (Map<String, Object> tempMap : resultMaps) {
                mCommitModel.setCommentID(String.valueOf(tempMap.get(COMMENTID))); // 点评ID
                mCommitModel.setContent(String.valueOf(tempMap.get(CONTENT))); // 点评内容
                mCommitModel.setUserID(Util.getValueOfInt(String.valueOf(tempMap.get(USERID)), 0)); // 点评用户ID
                mCommitModel.setUserName(String.valueOf(tempMap.get(USERNAME))); //点评用户名字
                mCommitModel.setDealerId(Util.getValueOfInt(String.valueOf(tempMap.get(DEALERID)), 0)); // 经销商ID
                // A missing Score key becomes the text "null" here, which is passed to Util.isNull
                // below.
                String scoreStr = String.valueOf(tempMap.get(SCORE));
                if (Util.isNull(scoreStr))
                    mCommitModel.setScore(0);
                else {
                    // Float.parseFloat throws on non-numeric text, and the catch maps that to 0.
                    // For example, "4.5" stores 4.5f and "abc" stores 0.
                    try {
                        float scoreFloat = Float.parseFloat(scoreStr);
                        mCommitModel.setScore(scoreFloat);
                    } catch (Exception e) {
                        mCommitModel.setScore(0);
                    }
                }

                mCommitModel.setCreatTime(String.valueOf(tempMap.get(CREATETIME))); // 创建时间


            }
        }
    }


    /**
     * Returns the model created in the constructor; the constructor either throws or leaves this
     * non-null.
     */
    public CommitCommentResultModel getCommitCommentResultModel() {
        return mCommitModel;
    }
}
