/*
 * Parses a car-type response into a list of CarTypeModel entries and wraps the same map in a
 * RequestErrorInfo. All work happens in the constructor. It rejects a null map, builds the error
 * info, then converts each map under CarBasicsInfo in iteration order. If that key is missing, the
 * list stays empty while the error info is still available.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.CarTypeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetCarTypeModel {
    public static final String CARBASICLIST = "CarBasicsInfo";
    public static final String CARTYPENAME = "car_Name";
    public static final String CARTYPEID = "car_Id";
    public static final String YEARTYPE = "car_YearType";
    public static final String CARREFERPRICE = "car_ReferPrice";
    public static final String CARSALESTATE = "car_salestate";
    public static final String DEALERPRICE = "DealerPrice";
    public static final String ISSTATE = "IsState";
    public static final String REFERENCEPRICE = "ReferencePrice";
    private List<CarTypeModel> mLists = new ArrayList<CarTypeModel>();
    private RequestErrorInfo mRequestErrorInfo;

    public GetCarTypeModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) throw new NetException(33, "resultMap is null!");

        // Built before the list check, so it exists even when CarBasicsInfo is absent.
        mRequestErrorInfo = new RequestErrorInfo(resultMap);
        Collection<Map<String, Object>> carTypesModels = (Collection<Map<String, Object>>) resultMap.get(CARBASICLIST);
        if (carTypesModels == null) return;

        Iterator<Map<String, Object>> it = carTypesModels.iterator();
        while (it.hasNext()) {
            CarTypeModel tempCarTypeModel = new CarTypeModel();
            convertToBrandModel(it.next(), tempCarTypeModel);
            mLists.add(tempCarTypeModel);
        }
    }

    /**
     * Fills one CarTypeModel from one entry. The id uses NetUtil with fallback 0, and text fields
     * become "null" when absent.
     */
    private void convertToBrandModel(Map<String, Object> resultMap, CarTypeModel carTypeModel) {
        carTypeModel.setCarTypeId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CARTYPEID)), 0));
        carTypeModel.setCarTypeName(String.valueOf(resultMap.get(CARTYPENAME)));
        carTypeModel.setYearType(String.valueOf(resultMap.get(YEARTYPE)));
        carTypeModel.setCarReferPrice(String.valueOf(resultMap.get(CARREFERPRICE)));
        carTypeModel.setCarSalestate(String.valueOf(resultMap.get(CARSALESTATE)));
        carTypeModel.setDealerPrice(String.valueOf(resultMap.get(DEALERPRICE)));
        carTypeModel.setReferencePrice(String.valueOf(resultMap.get(REFERENCEPRICE)));
        // IsState is set only when present and is parsed with Integer.parseInt rather than
        // NetUtil, so a value such as "1.0" throws NumberFormatException out of the constructor.
        if (resultMap.get(ISSTATE) != null)
        carTypeModel.setIsState(Integer.parseInt(String.valueOf(resultMap.get(ISSTATE))));
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<CarTypeModel> getLists() {
        return mLists;
    }

    public RequestErrorInfo getRequestErrorInfo() {
        return mRequestErrorInfo;
    }


}
