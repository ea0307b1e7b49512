/*
 * Collects the query parameters for a car search request in a key-sorted TreeMap, keyed by the
 * string constants declared below. Each setter stores its value and then removes the key when the
 * value is null or empty, so a cleared filter leaves no entry at all. The location is held either
 * as a city id or as a province id. The constructor, getParams and clearAllButCity each choose
 * between the two from whether NetUtil.isNull reports the city name as null. The page size is
 * taken from NetContext when the object is built and again after clearAllButCity.
 */
package com.ralvadex.netlib.netModel;

import android.text.TextUtils;

import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.NetContext;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求参数设定
 *
 */
public class SearchParametersModel implements Serializable {
    public static final String CAR_LEVEL_LUXURY_ = "1";
    public static final String CAR_LEVEL_MINICAR = "2";
    public static final String CAR_LEVEL_MIDSIZE_CAR = "3";
    public static final String CAR_LEVEL_SMALL_CAR = "4";
    public static final String CAR_LEVEL_MPV = "5";
    public static final String CAR_LEVEL_IN_BETWEEN_CAR = "6";
    public static final String CAR_LEVEL_SMALL_FAMILY_CAR = "7";
    public static final String CAR_LEVEL_SUV = "8";
    public static final String CAR_LEVEL_SPORTS_CAR = "9";
    public static final String CAR_LEVEL_OTHER = "10";
    public static final String CAR_LEVEL_MINIBUS = "11";
    public static final String CAR_LEVEL_PICKUP = "12";

    public static final String SPEED_BOX_AUTO_MANUAL_OPERATION = "1";
    public static final String SPEED_BOX_AUTO_OPERATION = "2";
    public static final String SPEED_BOX_MANUAL_OPERATION = "1";
    public static final String SPEED_BOX_MULTITRONIC_OPERATION = "1";
    public static final String SPEED_BOX_TWO_OPERATION = "1";

    public static final String CAR_YEAR_1 = "1";
    public static final String CAR_YEAR_3 = "2";
    public static final String CAR_YEAR_5 = "3";
    public static final String CAR_YEAR_8 = "4";
    public static final String CAR_YEAR_10 = "5";
    public static final String CAR_YEAR_10_MORE = "6";

    public static final String DRIVE_MILEAGE_1 = "1";// 0-1
    public static final String DRIVE_MILEAGE_3 = "2";// 1-3
    public static final String DRIVE_MILEAGE_5 = "3";// 3-5
    public static final String DRIVE_MILEAGE_10 = "4";// 5-10

    public static final String PRICE_FLAG_3 = "1";// 0-3
    public static final String PRICE_FLAG_5 = "2";// 0-5
    public static final String PRICE_FLAG_8 = "3";// 0-8
    public static final String PRICE_FLAG_12 = "4";// 0-12
    public static final String PRICE_FLAG_18 = "5";// 12-18
    public static final String PRICE_FLAG_24 = "6";// 18-24
    public static final String PRICE_FLAG_35 = "7";// 24-35
    public static final String PRICE_FLAG_60 = "8";// 35-60
    public static final String PRICE_FLAG_100 = "9";// 60-100
    public static final String PRICE_FLAG_100_MORE = "10";// >100
    public static final String CAR_RESOUCE_TYPE_DEALER = "1"; // 商家
    public static final String CAR_RESOUCE_TYPE_PERSONAL = "2"; // 个人
    public static final String CAR_RESOUCE_TYPE_CERTI = "3"; //认证车源

    /**
     * Sort-field codes; setCustomOrderId picks one of these as the "orderId" value.
     */
    public static final String ORDER_BY_DEFAULT = "0";// 默认排序
    public static final String ORDER_BY_PRICE = "1";// 按价格排序
    public static final String ORDER_BY_DRIVE_MILEAGE = "2";// 按行驶里程排序
    public static final String ORDER_BY_SIGN_TIME = "3";// 按登记时间排序
    public static final String ORDER_BY_DATA_INTEGRITY = "4";// 按资料完整度排序
    public static final String ORDER_BY_PUBLISH_TIME = "5";//按最新发布排序

    /**
     * Direction codes sent under "ordertype"; setCustomOrderId pairs each sort field with one of
     * them.
     */
    public static final String DESC_ORDER = "2";// 降序
    public static final String ASC_ORDER = "1";// 升序
    /**
     * Map keys used by the setters, kept in natural String order by the TreeMap, so "ageid"
     * iterates before "bid", and "bid" before "carid".
     */
    public static final String CID = "cid";
    public static final String CARLV = "carlv";
    public static final String PINDEX = "pindex";
    public static final String PSIZE = "psize";
    public static final String PRICEID = "priceid";
    public static final String SPID = "spid";
    public static final String DMID = "dmid";
    public static final String UCARTYPE = "ucartype";
    public static final String UCARID = "ucarid";
    public static final String SID = "sid";
    public static final String BID = "bid";
    public static final String CARID = "carid";
    public static final String UCARIDS = "ucarids";
    public static final String AGEID = "ageid";
    public static final String GBX = "gbx";
    public static final String ORDERID = "orderId";
    public static final String ORDERTYPE = "ordertype";

    public static final String TVAID = "tvaid";

    public static final String TVAIDS = "tvaids";

    public static final String MBRAND = "mbrand";

    public static final String PROVINCEID = "provinecid";

    /**
     * Choices accepted by setCustomOrderId, each mapped there to an orderId and ordertype pair.
     */
    public static final int CUSTOM_ORDER_BY_LASTEST_PUBLISH = 0;
    public static final int CUSTOM_ORDER_BY_MORE_MESSGE = 1;
    public static final int CUSTOM_ORDER_BY_LOWEST_PRICE = 2;
    public static final int CUSTOM_ORDER_BY_HIGER_PRICE = 3;
    public static final int CUSTOM_ORDER_BY_LOWEST_MILEAGE = 4;
    public static final int CUSTOM_ORDER_BY_LOWEST_YEARS = 5;


    private static final long serialVersionUID = 1360585330754462996L;

    /**
     * The one state shared by every setter and by getValue, getParams and clearAllButCity. A key
     * absent here makes getValue return null.
     */
    Map<String, String> params = new TreeMap<>();

    /**
     * Only one location key is stored. If the city name is not null, only cid is stored and
     * mProvinceId is ignored; otherwise only the province id is stored. An empty id in the chosen
     * branch leaves no location key.
     */
    public SearchParametersModel(String mCityName, String mCid, String mProvinceId) {
        if (!NetUtil.isNull(mCityName))
            setCid(mCid);
        else
            setProvinecid(mProvinceId);
        // The page size is read from the NetContext singleton and turned into text, so a size of
        // 20 is stored as "20".
        setPageSize(String.valueOf(NetContext.getNetContextInstance().getPSize()));
    }

    private void setCid(String cid) {
        params.put(CID, cid);
        // Storing first and then removing on null or "" lets a caller clear an earlier cid;
        // getParams relies on this by passing null.
        if (TextUtils.isEmpty(cid)) {
            params.remove(CID);
        }
    }


    /**
     * Gives null both for a key never set and for one cleared by an empty value, so the caller
     * cannot tell the two apart.
     */
    public String getValue(String key) {
        return params.get(key);
    }

    /**
     * 车型级别参数
     *
     * @param CAL_LV_
     */
    public void setCarLV(String CAL_LV_) {
        params.put(CARLV, CAL_LV_);
        if (TextUtils.isEmpty(CAL_LV_)) {
            params.remove(CARLV);
        }
    }

    /**
     * 页码
     *
     * @param pindex
     */
    public void setPageIndex(String pindex) {
        // The page index is never set by the constructor or by clearAllButCity, so callers must
        // set it after each clear if the request needs it.
        params.put(PINDEX, pindex);
        if (TextUtils.isEmpty(pindex)) {
            params.remove(PINDEX);
        }
    }

    /**
     * 每页数量
     *
     * @param psize
     */
    public void setPageSize(String psize) {
        params.put(PSIZE, psize);
        if (TextUtils.isEmpty(psize)) {
            params.remove(PSIZE);
        }
    }

    /**
     * 价格参数
     *
     * @param priceid
     */
    public void setPriceId(String priceid) {
        params.put(PRICEID, priceid);
        if (TextUtils.isEmpty(priceid)) {
            params.remove(PRICEID);
        }
    }

    public void setSpId(String spid) {
        params.put(SPID, spid);
        if (TextUtils.isEmpty(spid)) {
            params.remove(SPID);
        }
    }

    /**
     * 里程参数
     *
     * @param dmid
     */
    public void setDmId(String dmid) {
        // Like every setter here, a null or empty id removes any earlier mileage filter rather
        // than keeping it.
        params.put(DMID, dmid);
        if (TextUtils.isEmpty(dmid)) {
            params.remove(DMID);
        }
    }

    public void setuCarType(String mType) {
        params.put(UCARTYPE, mType);
        if (TextUtils.isEmpty(mType)) {
            params.remove(UCARTYPE);
        }
    }

    public void setuCarId(String mId) {
        params.put(UCARID, mId);
        if (TextUtils.isEmpty(mId)) {
            params.remove(UCARID);
        }
    }

    public void setsId(String sid) {
        params.put(SID, sid);
        if (TextUtils.isEmpty(sid)) {
            params.remove(SID);
        }
    }

    public void setbId(String bid) {
        params.put(BID, bid);
        if (TextUtils.isEmpty(bid)) {
            params.remove(BID);
        }
    }

    public void setCarId(String carId) {
        params.put(CARID, carId);
        if (TextUtils.isEmpty(carId)) {
            params.remove(CARID);
        }
    }

    public void setuCarIds(String mIds) {
        params.put(UCARIDS, mIds);
        if (TextUtils.isEmpty(mIds)) {
            params.remove(UCARIDS);
        }
    }

    public void setAgeIds(String ageIds) {
        params.put(AGEID, ageIds);
        if (TextUtils.isEmpty(ageIds)) {
            params.remove(AGEID);
        }
    }

    public void setGbx(String gbx) {
        params.put(GBX, gbx);
        if (TextUtils.isEmpty(gbx)) {
            params.remove(GBX);
        }
    }

    /**
     * Usually set through setCustomOrderId together with setOrderType, so that the field and its
     * direction change as a pair.
     */
    public void setOrderId(String orderId) {
        params.put(ORDERID, orderId);
        if (TextUtils.isEmpty(orderId)) {
            params.remove(ORDERID);
        }
    }

    public void setOrderType(String orderType) {
        params.put(ORDERTYPE, orderType);
        if (TextUtils.isEmpty(orderType)) {
            params.remove(ORDERTYPE);
        }
    }

    public void setCustomOrderId(int orderId) {
        // Each case writes both keys. For example, CUSTOM_ORDER_BY_HIGER_PRICE (3) stores orderId
        // "1" and ordertype "2", replacing any earlier sort.
        switch (orderId) {
            case CUSTOM_ORDER_BY_LASTEST_PUBLISH:
                setOrderId(ORDER_BY_PUBLISH_TIME);
                setOrderType(DESC_ORDER);
                break;
            case CUSTOM_ORDER_BY_MORE_MESSGE:
                setOrderId(ORDER_BY_DATA_INTEGRITY);
                setOrderType(DESC_ORDER);
                break;
            case CUSTOM_ORDER_BY_LOWEST_PRICE:
                setOrderId(ORDER_BY_PRICE);
                setOrderType(ASC_ORDER);
                break;
            case CUSTOM_ORDER_BY_HIGER_PRICE:
                setOrderId(ORDER_BY_PRICE);
                setOrderType(DESC_ORDER);
                break;
            case CUSTOM_ORDER_BY_LOWEST_MILEAGE:
                setOrderId(ORDER_BY_DRIVE_MILEAGE);
                setOrderType(ASC_ORDER);
                break;
            case CUSTOM_ORDER_BY_LOWEST_YEARS:
                setOrderId(ORDER_BY_SIGN_TIME);
                setOrderType(DESC_ORDER);
                break;
            // An unknown value changes nothing, so the previous orderId and ordertype stay in the
            // map.
            default:
                break;
        }
    }

    public void setTvaId(String tvaId) {
        params.put(TVAID, tvaId);
        if (TextUtils.isEmpty(tvaId)) {
            params.remove(TVAID);
        }
    }

    public void setTvaIds(String tvaIds) {
        params.put(TVAIDS, tvaIds);
        if (TextUtils.isEmpty(tvaIds)) {
            params.remove(TVAIDS);
        }
    }

    public void setmBrand(String tvaId) {
        params.put(MBRAND, tvaId);
        if (TextUtils.isEmpty(tvaId)) {
            params.remove(MBRAND);
        }
    }


    /**
     * Private, like setCid, so the location changes only through the constructor, getParams or
     * clearAllButCity.
     */
    private void setProvinecid(String provinecid) {
        params.put(PROVINCEID, provinecid);
        if (TextUtils.isEmpty(provinecid)) {
            params.remove(PROVINCEID);
        }
    }

    /**
     * Re-applies the location on every call. In the province branch, "cid" is cleared first, so a
     * city chosen earlier cannot be sent together with the province. The city branch likewise
     * removes "provinecid". The live internal map is returned, not a copy.
     */
    public Map<String, String> getParams(String mCityName, String mCid, String mProvinceId) {
        if (!NetUtil.isNull(mCityName)) {
            setProvinecid(null);
            setCid(mCid);
        } else {
            setCid(null);
            setProvinecid(mProvinceId);
        }

        return params;
    }

    public void clearAllButCity(String mCityName, String mCid, String mProvinceId) {

        // Every filter, sort and page index is dropped first. Then the location and page size are
        // restored the same way the constructor does it.
        params.clear();
        if (!NetUtil.isNull(mCityName))
            setCid(mCid);
        else
            setProvinecid(mProvinceId);

        setPageSize(String.valueOf(NetContext.getNetContextInstance().getPSize()));
    }
}
