/*
 * Turns a parsed response map of used-car listings into CarModel objects plus a few totals. The
 * constructor only rejects a null map and keeps it. Nothing is parsed until the caller invokes one
 * of the four init methods. Each init method reads its own part of the same map and appends to the
 * shared list field. The getters then expose the list, the search total and, after the valuation
 * method, the min and max price strings and the count. Text fields go through String.valueOf, so
 * an absent key becomes the literal text "null" rather than a Java null.
 */
package com.ralvadex.netlib.netModel;

import android.text.TextUtils;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.CarModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetCarModel {
    /**
     * Public, unlike the other keys, and read only by initGetCarListByAnyData; converToCarModel
     * never sets the dealer flag.
     */
    public static final String ISDEALERAUTHORIZED = "IsDealerAuthorized";// IsDealerAuthorized：1 D商授权车源
    private static final String ALLCARCOUNT = "AllCarCount";// 符合条件的二手车总数
    private static final String HOTCARLIST = "HotCarList";// 推荐列表
    private static final String CARLIST = "CarList";// 车源列表
    private static final String ALLCOUNT = "AllCount";// 车源列表总数
    private static final String BRANDID = "BrandID";// 品牌Id
    private static final String BRANDId = "BrandId";// 品牌Id
    private static final String UCARID = "UcarID";// 车源Id
    private static final String CARID = "CarID";// 车型ID
    private static final String USERID = "userid";// 用户id
    private static final String CITYID = "CityID";// 城市ID
    private static final String CARSOURCE = "CarSource1l";// 车源信息来源
    private static final String PICTURECOUNT = "PictureCount";  // 图片数量
    private static final String CARNAME = "CarName";  // 车名
    private static final String PURCHASEMONEY = "PurchaseMoney";  // 购车价钱
    private static final String ONTHECARYEAR = "OnTheCarYear";
    private static final String IMAGEURL = "ImageURL";  // 图片地址
    private static final String AUTHENTICATED = "Authenticated";  // 是否认证
    private static final String MILEAGE = "Mileage";  // 行驶里程
    private static final String CITYNAME = "CityName";  // 城市名
    private static final String BRANDNAME = "BrandName";  // 品牌名
    private static final String TOTAL_IMAGE = "ToTal_Image";
    private static final String UCARSNUMBER = "UcarSNumber";// 二手车凭证唯一编号
    private static final String CARPUBLISHTIME = "CarPublishTime";// 汽车发布时间
    private static final String PRICE = "Price";// 价格
    private static final String DISPLAYPRICE = "DisPlayPrice";// 显示的价格
    private static final String BUYCARDATE = "BuyCarDate";// 车购买时间
    private static final String CARCOLOR = "CarColor";// 颜色
    private static final String G2IMGS = "2GImgs";// 图片
    private static final String CLICKCOUNT = "ClickCount";// 点击量
    private static final String EXHAUST = "Exhaust";// 排量
    private static final String DRIVINGMILEAGE = "DrivingMileage";// 行驶里程
    private static final String TRANSMISSION = "Transmission";// 变速箱
    private static final String VIDEOID = "VideoId";
    private static final String VIDEOUNIQUE = "VideoUnique";
    /**
     * MinPrice, MaxPrice and AllCarCount are read only by initValuationDetailListData; AllCarCount
     * holds the same text as ALLCARCOUNT.
     */
    private static final String MinPrice = "MinPrice";
    private static final String MaxPrice = "MaxPrice";
    private static final String AllCarCount = "AllCarCount";
    /**
     * Shared output of all init methods and never cleared, so calling two init methods, or one
     * twice, on the same instance concatenates their cars.
     */
    private List<CarModel> list = new ArrayList<>();
    /**
     * Raw response kept from the constructor until an init method reads it; it is package-private
     * rather than private.
     */
    Map<String, Object> mResultMap;
    /**
     * min and max stay null until initValuationDetailListData runs, and become "null" if their
     * keys are missing.
     */
    private String min;
    private String max;
    /**
     * Written only by initValuationDetailListData; every other path leaves it at the 0 set in the
     * constructor.
     */
    private int count;
    /**
     * Written only when AllCount is digits-only, by initGetCarListByAnyData or
     * initSearchCarListData; otherwise it keeps its previous value.
     */
    private int mSearchResultTotalCount = 0;// 搜索结果的总数

    public GetCarModel(Map<String, Object> resultMap) throws NetException {
        count = 0;
        // Rejecting a null map here lets every init method call mResultMap.get without its own
        // check.
        if (resultMap == null) throw new NetException(33, "resultMap is null!");
        mResultMap = resultMap;
    }

    /**
     * 推荐车源
     */
    public void initHotcarlistData() {
        // The unchecked cast assumes HotCarList holds a collection of maps, and any other type
        // throws ClassCastException. A missing key leaves the list unchanged.
        Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) mResultMap.get(HOTCARLIST);
        if (carModels == null) return;

        Iterator<Map<String, Object>> it = carModels.iterator();
        while (it.hasNext()) {
            CarModel tempCarModel = new CarModel();
            // Hot cars go through the shared converter, so they use the same keys as the
            // search-list and valuation paths.
            converToCarModel(it.next(), tempCarModel);
            list.add(tempCarModel);
        }
    }

    /**
     * 二手车搜索
     */
    public void initGetCarListByAnyData() {
        Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) mResultMap.get(CARLIST);
        // A missing AllCount becomes "null", which fails isDigitsOnly, so the previous total is
        // kept. For example "125" gives 125, while "-3" and "12.0" are skipped because '-' and '.'
        // are not digits.
        String allCarCount = String.valueOf(mResultMap.get(ALLCOUNT));
        if (!NetUtil.isNull(allCarCount) && TextUtils.isDigitsOnly(allCarCount)) {
            mSearchResultTotalCount = NetUtil.getValueOfInt(allCarCount, 0);
        }

        // 如果为空 直接返回
        if (carModels == null) return;

        Iterator<Map<String, Object>> it = carModels.iterator();
        Map<String, Object> resultMap;
        while (it.hasNext()) {
            CarModel tempCarModel = new CarModel();

            // Cars already added before a null entry stay in the list.
            resultMap = it.next();
            if (resultMap == null) return;  // 如果集合中存在着为空的,则直接返回,不再解析后续数据

            // This path maps its own key set instead of calling converToCarModel. It fills
            // serialid from BrandId and, further down, takes price, year and mileage from
            // DisPlayPrice, BuyCarDate and DrivingMileage instead of PurchaseMoney, OnTheCarYear
            // and Mileage.
            tempCarModel.setSerialid(NetUtil.getValueOfInt(String.valueOf(resultMap.get(BRANDId)), 0));
            tempCarModel.setUcarid(NetUtil.getValueOfInt(String.valueOf(resultMap.get(UCARID)), 0));
            tempCarModel.setCarId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CARID)), 0));
            tempCarModel.setUserId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(USERID)), 0));
            tempCarModel.setCityId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CITYID)), 0));
            tempCarModel.setCarSource1l(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CARSOURCE)), 0));
            tempCarModel.setPictureCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(PICTURECOUNT)), 0));
            tempCarModel.setCarName(String.valueOf(resultMap.get(CARNAME)));
            tempCarModel.setPurchaseMoney(String.valueOf(resultMap.get(DISPLAYPRICE)));
            tempCarModel.setOnTheCarYear(String.valueOf(resultMap.get(BUYCARDATE)));
            tempCarModel.setImageUrl(String.valueOf(resultMap.get(IMAGEURL)));
            tempCarModel.setAuthenticated(String.valueOf(resultMap.get(AUTHENTICATED)));
            tempCarModel.setMileage(String.valueOf(resultMap.get(DRIVINGMILEAGE)));
            tempCarModel.setCityName(String.valueOf(resultMap.get(CITYNAME)));
            tempCarModel.setBrandName(String.valueOf(resultMap.get(BRANDNAME)));
            tempCarModel.setPic2gUrl(String.valueOf(resultMap.get(G2IMGS)));
            tempCarModel.setCarPublishTime(String.valueOf(resultMap.get(CARPUBLISHTIME)));
            tempCarModel.setVideoId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(VIDEOID)), 0));
            tempCarModel.setVideoUnique(String.valueOf(resultMap.get(VIDEOUNIQUE)));
            // Only this path fills the dealer-authorization flag. It is stored as text, for
            // example "1", or "null" when the key is absent.
            tempCarModel.setIsdealerauthorized((String.valueOf(resultMap.get(ISDEALERAUTHORIZED))));
            list.add(tempCarModel);
        }
    }

    /**
     * 搜索列表页
     */
    public void initSearchCarListData() {
        Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) mResultMap.get(CARLIST);
        // Same total handling as initGetCarListByAnyData; this method differs in mapping each car
        // through converToCarModel.
        String allCarCount = String.valueOf(mResultMap.get(ALLCOUNT));
        if (!NetUtil.isNull(allCarCount) && TextUtils.isDigitsOnly(allCarCount)) {
            mSearchResultTotalCount = NetUtil.getValueOfInt(allCarCount, 0);
        }

        // 如果为空 直接返回
        if (carModels == null) return;
        Iterator<Map<String, Object>> it = carModels.iterator();
        while (it.hasNext()) {
            CarModel tempCarModel = new CarModel();
            converToCarModel(it.next(), tempCarModel);
            list.add(tempCarModel);
        }
    }

    /**
     * 估值结果列表
     */
    public void initValuationDetailListData() {
        Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) mResultMap.get(CARLIST);
        // Price bounds are stored as text without parsing, so a missing key yields "null".
        min = String.valueOf(mResultMap.get(MinPrice));
        max = String.valueOf(mResultMap.get(MaxPrice));
        // Unlike the search methods, the count is not screened with isDigitsOnly first; the text
        // goes straight to NetUtil.getValueOfInt with 0 as the fallback.
        count = NetUtil.getValueOfInt(String.valueOf(mResultMap.get(AllCarCount)), 0);
        // 如果为空 直接返回
        if (carModels == null) return;
        Iterator<Map<String, Object>> it = carModels.iterator();
        while (it.hasNext()) {
            CarModel tempCarModel = new CarModel();
            converToCarModel(it.next(), tempCarModel);
            list.add(tempCarModel);
        }
    }

    /**
     * 获取车源信息
     */
    private void converToCarModel(Map<String, Object> resultMap, CarModel carModel) {
        // Fills the fields common to the hot, search and valuation lists; it leaves serialid and
        // the dealer flag untouched.
        carModel.setUcarid(NetUtil.getValueOfInt(String.valueOf(resultMap.get(UCARID)), 0));
        carModel.setCarId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CARID)), 0));
        carModel.setUserId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(USERID)), 0));
        carModel.setCityId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CITYID)), 0));
        carModel.setCarSource1l(NetUtil.getValueOfInt(String.valueOf(resultMap.get(CARSOURCE)), 0));
        carModel.setPictureCount(NetUtil.getValueOfInt(String.valueOf(resultMap.get(PICTURECOUNT)), 0));
        carModel.setCarName(String.valueOf(resultMap.get(CARNAME)));
        carModel.setPurchaseMoney(String.valueOf(resultMap.get(PURCHASEMONEY)));
        carModel.setOnTheCarYear(String.valueOf(resultMap.get(ONTHECARYEAR)));
        carModel.setImageUrl(String.valueOf(resultMap.get(IMAGEURL)));
        carModel.setAuthenticated(String.valueOf(resultMap.get(AUTHENTICATED)));
        carModel.setMileage(String.valueOf(resultMap.get(MILEAGE)));
        carModel.setCityName(String.valueOf(resultMap.get(CITYNAME)));
        carModel.setBrandName(String.valueOf(resultMap.get(BRANDNAME)));
        carModel.setPic2gUrl(String.valueOf(resultMap.get(G2IMGS)));
        carModel.setCarPublishTime(String.valueOf(resultMap.get(CARPUBLISHTIME)));
        carModel.setVideoId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(VIDEOID)), 0));
        carModel.setVideoUnique(String.valueOf(resultMap.get(VIDEOUNIQUE)));
    }

    /**
     * Returns the live list itself, so the caller's changes and later init calls are visible to
     * each other.
     */
    public List<CarModel> getList() {
        return list;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }


    public int getmSearchResultTotalCount() {
        return mSearchResultTotalCount;
    }

    public int getCount() {
        return count;
    }
}
