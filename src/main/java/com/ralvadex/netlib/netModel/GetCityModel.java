/*
 * Parses a city list from the content array of a response into CityModel objects and wraps the
 * same map in a RequestErrorInfo. The constructor does all the parsing. The setters let a caller
 * replace the list or the error info afterwards.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.CityModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetCityModel {
    public static final String CONTENT = "content";
    public static final String CITY_ID = "city_Id";
    public static final String CITY_NAME = "city_Name";

    private List<CityModel> lists;
    private RequestErrorInfo requestErrorInfo;

    public GetCityModel(Map<String, Object> resultMap) throws NetException {
        // Created before the null check, so a response without content leaves an empty list rather
        // than null.
        lists = new ArrayList<CityModel>();

        if (resultMap == null) throw new NetException(33, "resultMap is null!");

        // Built before the content check, so it is available even when no cities are returned.
        requestErrorInfo = new RequestErrorInfo(resultMap);
        Collection<Map<String, Object>> provinceModels = (Collection<Map<String, Object>>) resultMap.get(CONTENT);
        if (provinceModels == null) return;

        Iterator<Map<String, Object>> it = provinceModels.iterator();
        while (it.hasNext()) {
            CityModel tempCityModel = new CityModel();
            converToCityModel(it.next(), tempCityModel);
            lists.add(tempCityModel);
        }
    }

    /**
     * Public, so a caller can fill any CityModel from a map with city_Id and city_Name keys. The
     * id falls back to 0 through NetUtil, and a missing name becomes "null".
     */
    public void converToCityModel(Map<String, Object> resultMap, CityModel cityModel) {
        cityModel.setCityId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CITY_ID)), 0));
        cityModel.setCityName(String.valueOf(resultMap.get(CITY_NAME)));
    }

    public List<CityModel> getLists() {
        return lists;
    }

    /**
     * Replaces the list reference, so passing null here makes getLists return null.
     */
    public void setLists(List<CityModel> lists) {
        this.lists = lists;
    }

    public RequestErrorInfo getRequestErrorInfo() {
        return requestErrorInfo;
    }

    public void setRequestErrorInfo(RequestErrorInfo requestErrorInfo) {
        this.requestErrorInfo = requestErrorInfo;
    }
}
