/*
 * Reads exchange price information from the Info array of a response into one ExchangeModel,
 * alongside a RequestErrorInfo built from the same map. The constructor rejects a null map, builds
 * the error info first, then walks Info. Each element replaces the model, so after the loop only
 * the last element's values remain. With a missing or empty Info, the model stays null.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.ExchangeModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class GetChangeCarManufacturerInfoModel {
    public static final String INFO = "Info";
    public static final String DIFFBRANDPRIVILEGE = "DiffBrandPrivilege";
    public static final String SAMEBRANDPRIVILEGE = "SameBrandPrivilege";
    public static final String MAXPRICE = "MaxPrice";
    public static final String MINPRICE = "MinPrice";
    /**
     * Public and also returned by getExchangeModel; it stays null until the constructor finds at
     * least one Info element.
     */
    public ExchangeModel mExchangeModel;
    private RequestErrorInfo mRequestErrorInfo;

    public GetChangeCarManufacturerInfoModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) throw new NetException(33, "resultMap is null!");

        mRequestErrorInfo = new RequestErrorInfo(resultMap);
        Collection<Map<String, Object>> infoMap = (Collection<Map<String, Object>>)resultMap.get(INFO);
        if (infoMap == null) return ;

        Iterator<Map<String, Object>> it = infoMap.iterator();
        while(it.hasNext()){
            Map<String, Object> tempMap = it.next();
            // A fresh model per element discards the earlier ones; with two entries, the getter
            // returns the second.
            mExchangeModel = new ExchangeModel();
            // All four values stay text, and a missing key stores "null".
            mExchangeModel.setDiffBrandPrivilege(String.valueOf(tempMap.get(DIFFBRANDPRIVILEGE)));
            mExchangeModel.setSameBrandPrivilege(String.valueOf(tempMap.get(SAMEBRANDPRIVILEGE)));
            mExchangeModel.setMaxPrice(String.valueOf(tempMap.get(MAXPRICE)));
            mExchangeModel.setMinPrice(String.valueOf(tempMap.get(MINPRICE)));
        }
    }

    public ExchangeModel getExchangeModel() {
        return mExchangeModel;
    }

    public RequestErrorInfo getRequestErrorInfo() {
        return mRequestErrorInfo;
    }


}
