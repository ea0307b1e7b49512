/*
 * Parses a manufacturer list reply into HotManufacturerModel objects, recording the reply's
 * RequestErrorInfo first and then converting each entry under ManufacturerList. The list field is
 * pre-created, so the getter returns an empty list when the key is missing.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.HotManufacturerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 *
 * 厂商列表Model
 */
public class GetManufacturerListModel {

    public static final String MANUFACTURERLIST = "ManufacturerList";

    public static final String LOGO = "Logo";

    public static final String MANUFACTUREDESC = "ManufactureDesc";

    public static final String MANUFACTUREID = "ManufactureID";

    public static final String MANUFACTURENAME = "ManufactureName";

    public static final String URL = "Url";

    public static final String POSTION = "Postion";

    // 接口请求返回值
    private RequestErrorInfo mRequestErrorInfo;

    private List<HotManufacturerModel> mLists = new ArrayList<HotManufacturerModel>();

    public GetManufacturerListModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        // Captured from the full reply map before the list is read.
        mRequestErrorInfo = new RequestErrorInfo(resultMap);
        Collection<Map<String, Object>> carTypesModels = (Collection<Map<String, Object>>) resultMap.get(MANUFACTURERLIST);
        if (carTypesModels != null) {
            // Entries keep the order in which the reply's collection iterates them.
            for (Map<String, Object> tempMap : carTypesModels) {
                HotManufacturerModel tempCarTypeModel = new HotManufacturerModel();
                convertToBrandModel(tempMap, tempCarTypeModel);
                mLists.add(tempCarTypeModel);
            }
        }
    }

    // 把Map中相应的值转为HotManufacturerModel的值
    private void convertToBrandModel(Map<String, Object> resultMap, HotManufacturerModel hotManufacturerModel) {
        hotManufacturerModel.setLogo(String.valueOf(resultMap.get(LOGO)));
        hotManufacturerModel.setManufactureDesc(String.valueOf(resultMap.get(MANUFACTUREDESC)));
        // The ID and position arrive as text and are converted with 0 passed as the second
        // argument to getValueOfInt.
        String manufacureId = String.valueOf(resultMap.get(MANUFACTUREID));
        hotManufacturerModel.setManufactureID(NetUtil.getValueOfInt(manufacureId, 0));
        hotManufacturerModel.setManufactureName(String.valueOf(resultMap.get(MANUFACTURENAME)));
        hotManufacturerModel.setUrl(String.valueOf(resultMap.get(URL)));
        String pos = String.valueOf(resultMap.get(POSTION));
        hotManufacturerModel.setPostion(NetUtil.getValueOfInt(pos, 0));
    }

    /**
     * Never null; empty when ManufacturerList is absent.
     */
    public List<HotManufacturerModel> getLists() {
        return mLists;
    }

    public RequestErrorInfo getRequestErrorInfo() {
        return mRequestErrorInfo;
    }
}
