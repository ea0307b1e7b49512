/*
 * Reads a dealer detail response into one VendorModel, using only the first map in the
 * VendorDetail collection. Each text field is copied with String.valueOf, so absent keys become
 * the text "null". The id and the two counts go through NetUtil.getValueOfInt with 0 as the second
 * argument. If the collection is missing or empty, the VendorModel keeps its initial state.
 * getmVendorModel hands out that same instance, and setmVendorModel can swap it for another.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.VendorModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/*
 * 获取二手车经销商详细信息实体
 * */
public class GetOldCarVendorModel {

    public final static String VENDOR_DETAIL = "VendorDetail";
    public final static String VENDOR_ID = "TvaID";
    public final static String VENDOR_TYPE = "VendorType";
    public final static String VBI_NAME = "VendorShortName";
    public final static String VBI_FULL_NAME = "VendorFullName";
    public final static String VENDOR_CODE = "VendorCode";
    public final static String VCI_SALE_TEL = "LinkTell";
    public final static String VCI_SALEA_DDR = "Address";
    public final static String MAP_INFO = "MapInfo";
    public final static String LINK_MAN = "LinkMan";
    public final static String MAST_BRAND = "MastBrand";
    public final static String PUBLISH_COUNT = "publishCount";
    public final static String SOLD_COUNT = "soldCount";

    /**
     * Created up front, so the getter returns a model even when the response has no detail; it
     * returns null only after setmVendorModel is given null.
     */
    private VendorModel mVendorModel = new VendorModel();

    public GetOldCarVendorModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        @SuppressWarnings("unchecked")
        Collection<Map<String, Object>> resultMaps = (Collection<Map<String, Object>>) resultMap
                .get(VENDOR_DETAIL);
        if (null != resultMaps) {
            Iterator<Map<String, Object>> it = resultMaps
                    .iterator();
            // An if, not a loop, so any entries after the first are ignored.
            if (it.hasNext()) {
                Map<String, Object> tempMap = it.next();
                mVendorModel.setVendorId(NetUtil.getValueOfInt(String
                        .valueOf(tempMap.get(VENDOR_ID)), 0));
                mVendorModel.setVendorFullName(String.valueOf(tempMap
                        .get(VBI_FULL_NAME)));
                mVendorModel.setVendorShortName(String.valueOf(tempMap
                        .get(VBI_NAME)));
                mVendorModel.setVendorSaleAddr(String.valueOf(tempMap
                        .get(VCI_SALEA_DDR)));
                mVendorModel.setVendorTel(String.valueOf(tempMap
                        .get(VCI_SALE_TEL)));

                // 经销商地理编码信息，逗号前为纬度，逗号后为经度
                String mapInfo = String.valueOf(tempMap.get(MAP_INFO));
                if (!NetUtil.isNull(mapInfo) && mapInfo.contains(",")) {
                    Pattern comma = Pattern.compile(",");
                    // Pattern.split drops trailing empty strings, so "a,b" gives two parts, "a,"
                    // gives one and "a,b,c" gives three. Latitude and longitude are set only in
                    // the two-part case; otherwise they stay as VendorModel left them.
                    String[] maps = comma.split(mapInfo);
                    if (maps.length == 2) {
                        mVendorModel.setGoogleMapLat(maps[0]);
                        mVendorModel.setGoogleMapLng(maps[1]);
                    }
                }

                //联系人
                mVendorModel.setLinkMan(String.valueOf(tempMap
                        .get(LINK_MAN)));
                //主营品牌
                mVendorModel.setMastBrand(String.valueOf(tempMap
                        .get(MAST_BRAND)));
                //商家类型
                mVendorModel.setVendorType(String.valueOf(tempMap.get(VENDOR_TYPE)));
                //商家编码
                mVendorModel.setVendorCode(String.valueOf(tempMap.get(VENDOR_CODE)));
                //在售车辆数
                mVendorModel.setPublishCount(NetUtil.getValueOfInt(
                        String.valueOf(tempMap.get(PUBLISH_COUNT)), 0));
                //已售车辆数
                mVendorModel.setSoldCount(NetUtil.getValueOfInt(
                        String.valueOf(tempMap.get(SOLD_COUNT)), 0));
            }
        }
    }

    public VendorModel getmVendorModel() {
        return mVendorModel;
    }

    /**
     * Replaces the parsed model outright, so later calls to getmVendorModel return the new object.
     */
    public void setmVendorModel(VendorModel mVendorModel) {
        this.mVendorModel = mVendorModel;
    }
}
