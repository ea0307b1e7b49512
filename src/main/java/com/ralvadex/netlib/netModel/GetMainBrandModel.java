/*
 * Turns brand data into a list of BrandModel objects using one of three key layouts. The
 * single-argument constructor reads a bare collection with the MasterID/Name/Initial/CoverPhoto
 * keys. The two-argument constructor reads a reply map and picks the alphabetical list or the
 * by-country list according to type, and it also records the reply's RequestErrorInfo. Both
 * constructors append to the same mLists field through a per-layout conversion method.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.BrandModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GetMainBrandModel {

    // 按字母排序的品牌列表Title

    public static final String MASTERBRANDLIST = "MastBrandInfoOrderByPY";

    // 大品牌ID
    public static final String MASTERBRANDID = "bs_Id";

    // 品牌logo
    public static final String MASTERBRANDLOGO = "bs_logoPath";

    // 品牌名称
    public static final String MASTERBRANDNAME = "bs_Name";

    // 品牌首字母
    public static final String GROUPNAME = "GroupName";

    // 按国别排序的品牌列表Title
    public static final String MASTERBRANDLIST_BY_COUNTRY = "CarBrandByCountry";

    // 品牌logo
    public static final String MASTERBRANDLOGO_BY_COUNTRY = "bs_logo";

    // 品牌首字母
    public static final String GROUPNAME_BY_COUNTRY = "spell";

    // 品牌首字母
    public static final String YICHE_GROUPNAME = "Initial";

    // 大品牌ID
    public static final String YICHE_MASTERBRANDID = "MasterID";

    // 品牌logo
    public static final String YICHE_MASTERBRANDLOGO = "CoverPhoto";

    // 品牌名称
    public static final String YICHE_MASTERBRANDNAME = "Name";

    // 接口请求返回值
    private RequestErrorInfo mRequestErrorInfo;

    /**
     * Any type value other than 0 is handled as by-country; for example, 5 reads the
     * CarBrandByCountry list.
     */
    public static final int TYPE_BY_MAIN = 0; // 按字母排序

    public static final int TYPE_BY_COUNTRY = 1; // 按国别排序

    /**
     * Starts empty, so getLists never returns null and simply stays empty when the expected list
     * key is absent.
     */
    private List<BrandModel> mLists = new ArrayList<BrandModel>();

    // 由品牌集合构造
    public GetMainBrandModel(Collection<Map<String, Object>> brandModels) throws NetException {
        if (brandModels == null) {
            throw new NetException(33, "resultMap is null!");
        }
        for (Map<String, Object> tempMap : brandModels) {
            BrandModel tempBrandModel = new BrandModel();
            // This path uses the MasterID/Initial/CoverPhoto/Name keys, not the bs_ keys of the
            // other constructor.
            convertToYiCheBrandModel(tempMap, tempBrandModel);
            mLists.add(tempBrandModel);
        }
    }

    // 按排序类型解析接口返回值
    public GetMainBrandModel(Map<String, Object> resultMap, int type) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        // Built from the whole reply before the brand list is read. The collection constructor
        // never sets it, so the getter returns null there.
        mRequestErrorInfo = new RequestErrorInfo(resultMap);
        if (type == TYPE_BY_MAIN) {
            Collection<Map<String, Object>> brandModels = (Collection<Map<String, Object>>) resultMap.get(MASTERBRANDLIST);
            if (brandModels != null) {
                for (Map<String, Object> tempMap : brandModels) {
                    BrandModel tempBrandModel = new BrandModel();
                    convertToBrandModel(tempMap, tempBrandModel);
                    mLists.add(tempBrandModel);
                }
            }
        } else {
            // Both 1 and any other non-zero type come here.
            Collection<Map<String, Object>> brandModels = (Collection<Map<String, Object>>) resultMap.get(MASTERBRANDLIST_BY_COUNTRY);
            if (brandModels != null) {
                for (Map<String, Object> tempMap : brandModels) {
                    BrandModel tempBrandModel = new BrandModel();
                    convertToBrandModelByCountry(tempMap, tempBrandModel);
                    mLists.add(tempBrandModel);
                }
            }
        }
    }

    // 把Map中相应的值转为BrandModel的值
    private void convertToYiCheBrandModel(Map<String, Object> resultMap, BrandModel brandModel) {
        brandModel.setMasterBrandId(NetUtil.getValueOfInt(String
                .valueOf(resultMap.get(YICHE_MASTERBRANDID)), 0));
        brandModel.setFirstLetter(String.valueOf(resultMap
                .get(YICHE_GROUPNAME)));
        String imageUrl = String.valueOf(resultMap
                .get(YICHE_MASTERBRANDLOGO));
        // The logo URL's "{0}" placeholder is filled with "3". For example, ".../{0}/a.png"
        // becomes ".../3/a.png". When the value counts as null the image URL is left unset.
        if (!NetUtil.isNull(imageUrl)) {
            imageUrl = imageUrl.replace("{0}", "3");
            brandModel.setImageUrl(imageUrl);
        }
        // 品牌名字
        brandModel.setMasterBrandName(String.valueOf(resultMap
                .get(YICHE_MASTERBRANDNAME)));
    }

    // 把Map中相应的值转为BrandModel的值(按国别)
    private void convertToBrandModelByCountry(Map<String, Object> resultMap, BrandModel brandModel) {

        brandModel.setMasterBrandId(NetUtil.getValueOfInt(
                String.valueOf(resultMap.get(MASTERBRANDID)), 0));
        String fistLetter = String.valueOf(resultMap.get(GROUPNAME_BY_COUNTRY));
        // Only the first character of the spell text is kept, and only when the text is longer
        // than one character. For example, "aodi" gives "a", while a one-letter "a" leaves the
        // first letter unset.
        if (!Util.isNull(fistLetter) && fistLetter.length() > 1) {
            brandModel.setFirstLetter(fistLetter.substring(0, 1));
        }
        brandModel.setImageUrl(String.valueOf(resultMap.get(MASTERBRANDLOGO_BY_COUNTRY)));
        brandModel.setMasterBrandName(String.valueOf(resultMap.get(MASTERBRANDNAME)));
    }

    // 把Map中相应的值转为BrandModel的值
    private void convertToBrandModel(Map<String, Object> resultMap, BrandModel brandModel) {
        // The alphabetical layout copies GroupName, logo and name as-is, with no placeholder
        // replacement or trimming.
        brandModel.setMasterBrandId(NetUtil.getValueOfInt(
                String.valueOf(resultMap.get(MASTERBRANDID)), 0));
        brandModel.setFirstLetter(String.valueOf(resultMap.get(GROUPNAME)));
        brandModel.setImageUrl(String.valueOf(resultMap.get(MASTERBRANDLOGO)));
        brandModel.setMasterBrandName(String.valueOf(resultMap.get(MASTERBRANDNAME)));
    }

    public List<BrandModel> getLists() {
        return mLists;
    }

    /**
     * Null when the object came from the collection constructor.
     */
    public RequestErrorInfo getRequestErrorInfo() {
        return mRequestErrorInfo;
    }
}
