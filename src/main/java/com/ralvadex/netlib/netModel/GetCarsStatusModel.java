/*
 * Builds a map from car-source id to status code out of the CarList array of a response. The
 * constructor does all the parsing. It throws NetException both when the response map is null and
 * when CarList is missing.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GetCarsStatusModel {
    public static final int STATUS_MARKETING = 1;
    public static final int STATUS_SELLED = 4;
    private static final String CARLIST = "CarList";
    private static final String UCARID = "ucarid";
    private static final String UCARSTATUS = "Ucarstatus";
    /**
     * A HashMap, so iterating it does not follow the order of the response.
     */
    private Map<Integer, Integer> maps;  // <车源ID,车源状态>

    public GetCarsStatusModel(Map<String, Object> resultMap) throws NetException {
        maps = new HashMap<Integer, Integer>();

        if (resultMap == null) throw new NetException(33, "resultMap is null!");
        if (resultMap == null) return;

        Collection<Map<String, Object>> resultMaps =  (Collection<Map<String, Object>>) resultMap.get(CARLIST);
        if (resultMaps == null) throw new NetException(33, "resultMap is null!");

        Iterator<Map<String, Object>> it = resultMaps.iterator();

        while(it.hasNext()){
            Map<String, Object> tempMap = it.next();
            // Both values go through Util.getValueOfInt with fallback 0. A duplicate ucarid
            // overwrites the earlier status, since HashMap.put keeps the last value.
            maps.put(Util.getValueOfInt(String.valueOf(tempMap.get(UCARID)), 0), Util.getValueOfInt(String.valueOf(tempMap.get(UCARSTATUS)), 0));

        }
    }

    /**
     * 传出的数据
     * key = ucarId value是车源的状态
     */
    public Map<Integer, Integer> getMaps() {
        return maps;
    }
}
