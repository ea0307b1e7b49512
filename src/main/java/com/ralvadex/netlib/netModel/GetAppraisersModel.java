/*
 * Holds a response map and, on request, turns its ExperList array into AppraiserModel objects.
 * Parsing is split in two steps. The constructor only checks for null and stores the map, and
 * initAppraiserListData does the conversion, so getList returns an empty list until
 * initAppraiserListData has run. converToCarModel copies each entry field by field, with counts
 * and ids passed through NetUtil.getValueOfInt and the rest kept as text.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.AppraiserModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GetAppraisersModel {
    private final static String CERTIFIEDID = "CertifiedID";
    private final static String CERTIFIEDUSERID = "CertifiedUserId";
    private final static String CERTIFIEDUSERNAME = "CertifiedUserName";
    private final static String CITYID = "CityId";
    private final static String CITYNAME = "CityName";
    private final static String EXPERLIST = "ExperList";
    private final static String EXPERTUSERNAME = "ExpertUserName";
    private final static String EXPERTGRADE = "ExpertGrade";
    private final static String EXPERTFIELD = "ExpertField";
    private final static String EXPERTSUMMARY = "ExpertSummary";
    private final static String LINKURL = "LinkUrl";
    private final static String USERLOGO = "UserLogo";
    private final static String BESTREPLYCOUNT = "BestReplyCount";
    private final static String TOTALBESTREPLYCOUNT = "TotalBestReplyCount";
    private final static String TOTALREPLYCOUNT = "TotalReplyCount";
    private final static String REPLYCOUNT = "ReplyCount";
    private final static String ORDERBYVALUE = "OrderByValue";
    private final static String COMPANYNAME = "CompanyName";
    private List<AppraiserModel> list = new ArrayList<AppraiserModel>();
    private int mSearchResultTotalCount = 0;
    /**
     * Package-private reference to the map passed to the constructor, read later by
     * initAppraiserListData; the map is not copied, so changes made to it before that call are
     * seen.
     */
    Map<String, Object> mResultMap;
    
    public GetAppraisersModel( Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        } else{
            mResultMap = resultMap;
        }
    }
    /**
     * Appends to list on every call, so calling it twice adds each appraiser twice; a missing
     * ExperList leaves the list as it was.
     */
    public void initAppraiserListData(){
        
        // This is an unchecked cast: a value that is not a collection throws ClassCastException
        // here rather than in the constructor.
        @SuppressWarnings("unchecked")
        Collection<Map<String, Object>> appraiserModels =  (Collection<Map<String, Object>>) mResultMap.get(EXPERLIST);
        
        if (appraiserModels != null) {
            for (Map<String, Object> temp : appraiserModels) {
                AppraiserModel appraiserModel = new AppraiserModel();
                converToCarModel(temp, appraiserModel);
                list.add(appraiserModel);
            }
        }
    }
    
    /**
     * Writes into the model passed in; missing keys reach the setters as the text "null" through
     * String.valueOf.
     */
    private void converToCarModel(Map<String, Object> resultMap, AppraiserModel appraiserModel){
        // Ids and counts go through NetUtil.getValueOfInt with 0 as the second argument.
        appraiserModel.setCertifiedID(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CERTIFIEDID)), 0));
        appraiserModel.setCertifiedUserId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CERTIFIEDUSERID)), 0));
        appraiserModel.setCityId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CITYID)), 0));
        appraiserModel.setReplyCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(REPLYCOUNT)), 0));
        appraiserModel.setBestReplyCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(BESTREPLYCOUNT)), 0));
        appraiserModel.setTotalBestReplyCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(TOTALBESTREPLYCOUNT)), 0));
        appraiserModel.setTotalReplyCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(TOTALREPLYCOUNT)), 0));
        appraiserModel.setOrderByValue(NetUtil.getValueOfInt(String.valueOf(resultMap.get(ORDERBYVALUE)), 0));
        // Text fields, including LinkUrl and UserLogo, are stored as received without any
        // decoding.
        appraiserModel.setCertifiedUserName(String.valueOf(resultMap.get(CERTIFIEDUSERNAME)));
        appraiserModel.setUserLogo(String.valueOf(resultMap.get(USERLOGO)));
        appraiserModel.setCityName(String.valueOf(resultMap.get(CITYNAME)));
        appraiserModel.setExpertField(String.valueOf(resultMap.get(EXPERTFIELD)));       
        appraiserModel.setExpertGrade(String.valueOf(resultMap.get(EXPERTGRADE)));
        appraiserModel.setExpertSummary(String.valueOf(resultMap.get(EXPERTSUMMARY)));
        appraiserModel.setExpertUserName(String.valueOf(resultMap.get(EXPERTUSERNAME)));
        appraiserModel.setLinkUrl(String.valueOf(resultMap.get(LINKURL)));
        appraiserModel.setCompanyName(String.valueOf(resultMap.get(COMPANYNAME)));
    }
    /**
     * Returns the internal list itself, not a copy.
     */
    public List<AppraiserModel> getList(){
        return list;
    }
    public int getmSearchResultTotalCount() {
        return mSearchResultTotalCount;
    }
}
