/*
 * Turns the "CarListBySeriesID" part of a parsed response map into a list of CarModel objects. The
 * constructor only stores the map. initHotcarlistData walks the collection under that key and
 * hands each entry map to converToCarModel, which fills a fresh CarModel, and getList exposes the
 * list built so far. The map and the list are shared between these calls, so initHotcarlistData
 * must run before getList returns any cars.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.CarModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetCarBySerialsIdModel {
    Map<String, Object> mResultMap;
    /**
     * Created once with the object and never cleared, so a second initHotcarlistData call appends
     * another copy of every car after the first set.
     */
    private List<CarModel> list = new ArrayList<CarModel>();

    private static final String CARLISTBYSERIESID = "CarListBySeriesID";
    private static final String CLICKCOUNT = "ClickCount";//点击率
    private static final String UCARID = "UcarID";
    private static final String CARID = "CarID";//车ID
    private static final String USERID = "userid";
    private static final String CITYID = "CityID";//cityID
    private static final String CARSOURCE = "CarSource1l";
    private static final String PICTURECOUNT = "PictureCount";//图片数量
    private static final String CARNAME = "CarName";//车辆名称
    private static final String PURCHASEMONEY = "PurchaseMoney";//最低首付
    private static final String ONTHECARYEAR = "OnTheCarYear";//车龄
    private static final String IMAGEURL = "ImageURL";//图片url
    private static final String AUTHENTICATED = "Authenticated";//是否认证
    private static final String CARCOLOR = "CarColor";//车颜色
    private static final String MILEAGE = "Mileage";//行驶里程
    private static final String CITYNAME = "CityName";//城市名称
    private static final String EXHAUST = "Exhaust";//排气量
    private static final String TRANSMISSION = "Transmission";//变速箱
    private static final String UCARSNUMBER = "UcarSNumber";
    private static final String BRANDNAME = "BrandName";//brandname
    private static final String G2IMGS = "2GImgs";//2gurl
    private static final String VIDEOID = "VideoId";//videoid
    private static final String VIDEOUNIQUE = "VideoUnique";//VideoUnique
    private static final String TOTAL_IMAGE = "ToTal_Image";//totalImage

    /**
     * Rejects a null map up front with NetException, so initHotcarlistData can call mResultMap.get
     * without a null check; an empty map is accepted and just yields no cars.
     */
    public GetCarBySerialsIdModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        this.mResultMap = resultMap;
    }

    @SuppressWarnings("unchecked")
    public void initHotcarlistData() {
        // The unchecked cast throws ClassCastException if the value under the key is present but
        // not a Collection; a missing key gives null and leaves the list empty.
        Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) mResultMap.get(CARLISTBYSERIESID);
        if (carModels != null) {
            Iterator<Map<String, Object>> it = carModels.iterator();
            CarModel tempCarModel = null;
            while (it.hasNext()) {
                tempCarModel = new CarModel();
                converToCarModel(it.next(), tempCarModel);
                list.add(tempCarModel);
            }
        }

    }

    /**
     * Copies one entry map into carModel. String.valueOf turns an absent key into the text "null",
     * which the string fields keep as is; the numeric fields go on to NetUtil.getValueOfInt with 0
     * passed as the default.
     */
    private void converToCarModel(Map<String, Object> resultMap, CarModel carModel) {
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
        carModel.setVideoId(NetUtil.getValueOfInt(String.valueOf(resultMap.get(VIDEOID)), 0));
        carModel.setVideoUnique(String.valueOf(resultMap.get(VIDEOUNIQUE)));
    }

    /**
     * Returns the internal list itself rather than a copy, so changes the caller makes show up
     * here; it stays empty until initHotcarlistData has run.
     */
    public List<CarModel> getList() {
        return list;
    }


}
