/*
 * Reads the QuestionList array from a response map and turns each entry into an AnswerModelTc,
 * kept in order in mList and returned by getList. The constructor checks for a null map, pulls out
 * the array and calls convertToNewsModel for each entry. That method copies ids and counts through
 * NetUtil.getValueOfInt, keeps times and names as text, and Base64-decodes title and body. Unlike
 * the sibling parsers, a failed decode leaves title or body unset instead of storing the raw text.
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

public class GetAnswerListModelTc {

    /**
     * Key of the array in the top-level map; the keys below are looked up inside each array entry
     * and are mostly lower case, unlike the keys in the sibling parsers.
     */
    private  final static String  QUESTIONLIST ="QuestionList";
    
    private final static String QOID ="qoid";//问题ID
    
    private final static String REPLYCOUNT = "replycount";//问题的回复数
    
    private final static String ISSOLVE = "issolve";//问题是否解决完毕
    
    private final static String CHANNEL_ID = "channel_Id";//频道id
    
    private final static String LASTREPLYTIME="lastreplytime";//最后回复时间 
    
    private final static String CREATETIME = "createtime";//创建时间
    
    private final static String LASTMODIFYTIME = "lastmodifytime";//最后修改时间
    
    private final static String REPLYBODY = "replybody";//最新回复的内容
    
    private final static String BRANDNAME = "brandname";//品牌名称
    
    private final static String BRANDSPELL = "brandspell";//品牌英文名称
    
    private final static String CATEGORIES = "categories";//车款名称
    
    private final static String CATESPELL = "catespell";//车款名称英文名称
    
    private final static String TITLE = "title";//主贴标题
    
    private final static String BODY = "body";//主贴内容
    
    private List<AnswerModelTc> mList = new ArrayList<AnswerModelTc>();
    
    public GetAnswerListModelTc(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        
        // This is an unchecked cast: if QuestionList holds something other than a collection, a
        // ClassCastException escapes the constructor. A missing key gives null and leaves the list
        // empty.
        Collection<Map<String, Object>> newsModels =  (Collection<Map<String, Object>>)resultMap.get(QUESTIONLIST);
        
        if (newsModels != null) {
            for (Map<String, Object> temp : newsModels) {
                AnswerModelTc tempAnswerModel = new AnswerModelTc();
                convertToNewsModel(temp, tempAnswerModel);
                mList.add(tempAnswerModel);
            }
        }
    }
    
    /**
     * Fills the given model in place rather than returning a new one; the caller adds it to mList
     * afterwards.
     */
    private void convertToNewsModel(Map<String, Object> resultMap, AnswerModelTc answerModel) {
        answerModel.setQoid(NetUtil.getValueOfInt(String.valueOf(resultMap.get(QOID)), 0));
        answerModel.setReplycount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(REPLYCOUNT)), 0));
        answerModel.setIssolve(NetUtil.getValueOfInt(String.valueOf(resultMap.get(ISSOLVE)), 0));
        answerModel.setChannelId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CHANNEL_ID)), 0));
        answerModel.setLastreplytime(String.valueOf(resultMap.get(LASTREPLYTIME)));
        answerModel.setCreatetime(String.valueOf(resultMap.get(CREATETIME)));
        answerModel.setLastmodifytime(String.valueOf(resultMap.get(LASTMODIFYTIME)));
        // replybody is stored as received, without the Base64 decoding applied to title and body.
        answerModel.setReplybody(String.valueOf(resultMap.get(REPLYBODY)));
        answerModel.setBrandname(String.valueOf(resultMap.get(BRANDNAME)));
        answerModel.setBrandspell(String.valueOf(resultMap.get(BRANDSPELL)));
        answerModel.setCategories(String.valueOf(resultMap.get(CATEGORIES)));
        answerModel.setCatespell(String.valueOf(resultMap.get(CATESPELL)));
        
        String title = String.valueOf(resultMap.get(TITLE));
        // The decoded title is set only inside the try, so an empty or undecodable title leaves
        // the model's title untouched.
        if(!NetUtil.isNull(title)){
            // title is Base64 encoded
            try {
                byte[] resultByte = Base64.decode(title, 0);
                // Decoded bytes are turned into text with the platform default charset.
                String title1 = new String(resultByte);
                answerModel.setTitle(title1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        String body = String.valueOf(resultMap.get(BODY));
        if(!NetUtil.isNull(body)){
            // body is Base64 encoded
            try {
                byte[] resultByte = Base64.decode(body, 0);
                String body1 = new String(resultByte);
                answerModel.setBody(body1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }

    public List<AnswerModelTc> getList() {
        return mList;
    }

}
