/*
 * Turns answer records, given as string-keyed maps from a parsed response, into AnswerDetailModel
 * objects collected in the list returned by getAnswerList. Both constructors apply the same
 * per-record mapping. Body is Base64-decoded when non-empty, CreateTime is kept as text and also
 * parsed into epoch milliseconds, and the numeric fields go through Util.getValueOfInt. The
 * collection constructor adds one model per map in iteration order, while the single-map
 * constructor adds exactly one, which is how GetAnswerListModel reads an embedded last answer. A
 * null argument throws NetException with code 33 before anything is added.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.AnswerDetailModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GetAnswerDetailListModel {
    /**
     * Keys looked up in each record map; they must match the response field names exactly,
     * including case.
     */
    private static final String QoId = "QoId";
    private static final String Name = "Name";
    private static final String CreateTime = "CreateTime";
    private static final String Body = "Body";
    private static final String HoldCount = "HoldCount";
    private static final String FightCount = "FightCount";
    private static final String IsBest = "IsBest";
    private static final String UserType = "UserType";
    private static final String UserId = "UserId";
    private static final String AoId = "AoId";
    /**
     * Filled only by the constructors; getAnswerList hands out this same list instance, so changes
     * made by callers show up here.
     */
    private List<AnswerDetailModel> list = new ArrayList<AnswerDetailModel>();
    public GetAnswerDetailListModel(Collection<Map<String, Object>> resultMaps)
            throws NetException {
        if (resultMaps == null)
            throw new NetException(33,"resultMap is null!");
        if(resultMaps!=null){
            // An empty collection leaves the list empty without error.
            for (Map<String, Object> tempMap : resultMaps) {
                AnswerDetailModel answerModel = new AnswerDetailModel();
                // String.valueOf on a missing key yields the text "null" rather than a null
                // reference, so every later call receives a string.
                String tempBody = String.valueOf(tempMap.get(Body));
                if(!Util.isNull(tempBody)){
                    // Body is Base64 encoded; keep the raw text if decoding fails
                    try {
                        byte[] resultByte = Base64.decode(tempBody, 0);
                        // Decoded bytes become text with the platform default charset.
                        tempBody = new String(resultByte);
                    } catch (Exception e) {
                    }
                    // Body is set only when Util.isNull rejects the text; otherwise the model's
                    // body is left untouched.
                    answerModel.setBody(tempBody);
                }
                answerModel.setName(String.valueOf(tempMap.get(Name)));
                // Numeric fields go through Util.getValueOfInt on their string form, with 0 passed
                // as the second argument each time.
                answerModel.setQoId(Util.getValueOfInt(String.valueOf(tempMap.get(QoId)), 0));
                answerModel.setCreateTime(String.valueOf(tempMap.get(CreateTime)));
                long millionSeconds = 0;
                // A new formatter is built per record; the pattern is year-month-day followed by
                // 24-hour time, read in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义和现在的时间的格式
                try {
                    // If CreateTime does not fit the pattern, parse throws and millionSeconds
                    // stays 0, so a stored millisecond value of 0 means the time could not be
                    // read.
                    millionSeconds = sdf.parse(answerModel.getCreateTime()).getTime();//毫秒
                } catch (Exception e) {
                }
                answerModel.setCreateTimeMillisecond(millionSeconds);
                answerModel.setFightCount(Util.getValueOfInt(String.valueOf(tempMap.get(FightCount)), 0));
                answerModel.setHoldCount(Util.getValueOfInt(String.valueOf(tempMap.get(HoldCount)), 0));
                answerModel.setIsBest(Util.getValueOfInt(String.valueOf(tempMap.get(IsBest)), 0));
                answerModel.setUserId(Util.getValueOfInt(String.valueOf(tempMap.get(UserId)), 0));
                answerModel.setUserType(Util.getValueOfInt(String.valueOf(tempMap.get(UserType)), 0));
                answerModel.setAoid(Util.getValueOfInt(String.valueOf(tempMap.get(AoId)), 0));
                list.add(answerModel);
            }
            
        }
    }
    /**
     * Builds a list of exactly one model from a single record map, using the same steps as the
     * collection constructor.
     */
    public GetAnswerDetailListModel( Map<String, Object> resultMaps)
            throws NetException {
        if (resultMaps == null)
            throw new NetException(33,"resultMap is null!");
        if(resultMaps!=null){
                AnswerDetailModel answerModel = new AnswerDetailModel();
                String tempBody = String.valueOf(resultMaps.get(Body));
                if(!Util.isNull(tempBody)){
                    // Body is Base64 encoded; keep the raw text if decoding fails
                    try {
                        byte[] resultByte = Base64.decode(tempBody, 0);
                        tempBody = new String(resultByte);
                    } catch (Exception e) {
                    }
                    answerModel.setBody(tempBody);
                }
                answerModel.setName(String.valueOf(resultMaps.get(Name)));
                answerModel.setQoId(Util.getValueOfInt(String.valueOf(resultMaps.get(QoId)), 0));
                answerModel.setCreateTime(String.valueOf(resultMaps.get(CreateTime)));
                long millionSeconds = 0;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义和现在的时间的格式
                try {
                    millionSeconds = sdf.parse(answerModel.getCreateTime()).getTime();//毫秒
                } catch (Exception e) {
                }
                answerModel.setCreateTimeMillisecond(millionSeconds);
                answerModel.setFightCount(Util.getValueOfInt(String.valueOf(resultMaps.get(FightCount)), 0));
                answerModel.setHoldCount(Util.getValueOfInt(String.valueOf(resultMaps.get(HoldCount)), 0));
                answerModel.setIsBest(Util.getValueOfInt(String.valueOf(resultMaps.get(IsBest)), 0));
                answerModel.setUserId(Util.getValueOfInt(String.valueOf(resultMaps.get(UserId)), 0));
                answerModel.setUserType(Util.getValueOfInt(String.valueOf(resultMaps.get(UserType)), 0));
                answerModel.setAoid(Util.getValueOfInt(String.valueOf(resultMaps.get(AoId)), 0));
                list.add(answerModel);
        }
    }
    
    /**
     * Returns the internal list, with one entry per input map, in the order the maps were read.
     */
    public List<AnswerDetailModel> getAnswerList(){
        return list;
    }
}
