/*
 * Converts a collection of question records (string-keyed maps) into AnswerModel objects, one per
 * map in iteration order, exposed by getAnswerList. Body and Title are Base64-decoded when
 * non-empty, falling back to the raw text and printing the stack trace on failure. CreateTime is
 * kept as text and also parsed into milliseconds, and count and id fields go through
 * Util.getValueOfInt. LastAnswer holds JSON text, which is parsed with JsonUtils and handed to the
 * single-map constructor of GetAnswerDetailListModel, so that answer's decoded body is reused
 * rather than decoded here. A null collection throws NetException with code 33.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.json.JsonUtils;
import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Base64;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.AnswerModel;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GetAnswerListModel {
    private static final String QoId = "QoId";
    private static final String Name = "Name";
    private static final String CreateTime = "CreateTime";
    private static final String Title = "Title";
    private static final String Body = "Body";
    private static final String ViewCount = "ViewCount";
    private static final String ZhuanJiaReplyCount = "ZhuanJiaReplyCount";
    private static final String UserreplyCount = "UserreplyCount";
    private static final String LastreplyTime = "LastreplyTime";
    private static final String DealerreplyCount = "DealerreplyCount";
    private static final String BrandName = "BrandName";
    private static final String CityName = "CityName";
    private static final String Categories = "Categories";
    private static final String PvcName = "PvcName";
    private static final String IsSolve = "IsSolve";
    private static final String DesignationUserId = "DesignationUserId";
    private static final String EvId = "EvId";
    private static final String CertifiedUserName = "CertifiedUserName";
    private static final String CertifiedUserLogo = "CertifiedUserLogo";
    private static final String LastAnswer = "LastAnswer";
    /**
     * Filled only by the constructor and returned as is by getAnswerList.
     */
    private List<AnswerModel> list = new ArrayList<AnswerModel>();
    /**
     * Suppresses the warning from casting the parsed LastAnswer value to a map.
     */
    @SuppressWarnings("unchecked")
    public GetAnswerListModel(Collection<Map<String, Object>> resultMaps)
            throws NetException {
        if (resultMaps == null)
            throw new NetException(33,"resultMap is null!");
        if(resultMaps!=null){
            for (Map<String, Object> tempMap : resultMaps) {
                AnswerModel answerModel = new AnswerModel();
                // A missing key becomes the text "null" through String.valueOf, and that text is
                // what Util.isNull checks.
                String tempBody = String.valueOf(tempMap.get(Body));
                if(!Util.isNull(tempBody)){
                    // Body is Base64 encoded; keep the raw text if decoding fails
                    try {
                        byte[] resultByte = Base64.decode(tempBody, 0);
                        tempBody = new String(resultByte);
                    } catch (Exception e) {
                        // On failure tempBody is still the encoded text, and it is stored below
                        // anyway.
                        e.printStackTrace();
                    }
                    answerModel.setBody(tempBody);
                }
                answerModel.setBrandName(String.valueOf(tempMap.get(BrandName)));
                answerModel.setCategories(String.valueOf(tempMap.get(Categories)));
                answerModel.setCityName(String.valueOf(tempMap.get(CityName)));
                answerModel.setCreateTime(String.valueOf(tempMap.get(CreateTime)));
                long millionSeconds = 0;
                // The pattern is year-month-day with 24-hour time; text that does not match leaves
                // millionSeconds at 0.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义和现在的时间的格式
                try {
                    millionSeconds = sdf.parse(answerModel.getCreateTime()).getTime();//毫秒
                } catch (Exception e) {
                }
                answerModel.setCreateTimeMillisecond(millionSeconds);
                answerModel.setDealerreplyCount(Util.getValueOfInt(String.valueOf(tempMap.get(DealerreplyCount)), 0));
                answerModel.setDesignationUserId(Util.getValueOfInt(String.valueOf(tempMap.get(DesignationUserId)), 0));
                answerModel.setEvId(Util.getValueOfInt(String.valueOf(tempMap.get(EvId)), 0));
                // LastreplyTime and IsSolve stay plain strings; only CreateTime gets a millisecond
                // value.
                answerModel.setLastreplyTime(String.valueOf(tempMap.get(LastreplyTime)));
                answerModel.setIsSolve(String.valueOf(tempMap.get(IsSolve)));
                answerModel.setName(String.valueOf(tempMap.get(Name)));
                answerModel.setPvcName(String.valueOf(tempMap.get(PvcName)));
                answerModel.setQoId(Util.getValueOfInt(String.valueOf(tempMap.get(QoId)), 0));
                String title = String.valueOf(tempMap.get(Title));
                // Title follows the same rule as Body: it is set only when Util.isNull rejects it,
                // so an empty title leaves the model's title unset.
                if(!Util.isNull(title)){
                    // Title is Base64 encoded; keep the raw text if decoding fails
                    try {
                        byte[] resultByte = Base64.decode(title, 0);
                        title = new String(resultByte);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    answerModel.setTitle(title);
                }
                answerModel.setUserreplyCount(Util.getValueOfInt(String.valueOf(tempMap.get(UserreplyCount)), 0));
                answerModel.setViewCount(Util.getValueOfInt(String.valueOf(tempMap.get(ViewCount)), 0));
                answerModel.setZhuanJiaReplyCount(Util.getValueOfInt(String.valueOf(tempMap.get(ZhuanJiaReplyCount)), 0));
                answerModel.setCertifiedUserLogo(String.valueOf(tempMap.get(CertifiedUserLogo)));
                answerModel.setCertifiedUserName(String.valueOf(tempMap.get(CertifiedUserName)));
                // Any failure here is swallowed and leaves LastAnswer unset while the record is
                // still added. This covers JSON text that cannot be parsed, a result that is not a
                // map, and an exception from the detail conversion.
                try {
                    Map<String, Object> resultTemp = (Map<String, Object>)JsonUtils.parser(new StringReader(String.valueOf(tempMap.get(LastAnswer))));
                    GetAnswerDetailListModel getAnswerDetailListModel = new GetAnswerDetailListModel(resultTemp);
                    // get(0) always exists because the single-map constructor adds exactly one
                    // model; getBody returns the decoded text, or whatever the detail model holds
                    // when that record's Body was empty.
                    answerModel.setLastAnswer(getAnswerDetailListModel.getAnswerList().get(0).getBody());
                } catch (Exception e) {
                }
                // Added after all fields are set, so a record with a broken LastAnswer still
                // appears in the list.
                list.add(answerModel);
            }
            
        }
    }
    public List<AnswerModel> getAnswerList(){
        return list;
    }
}
