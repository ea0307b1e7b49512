/*
 * Builds a CarDetailModel from the "CarInfo" collection of a parsed car detail response map. All
 * parsing happens in the constructor: it rejects a null map, then walks each entry map and copies
 * its keyed values into a fresh model. Ids, counts, status codes and some flags are stored as int
 * or boolean, and the rest as text. The getter returns the model built from the last entry, and
 * the setter lets a caller replace it afterwards.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.CarDetailModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class GetCarDetailModel {


    /**
     * Keys are matched exactly as written, and the case differs from the series list parser in
     * this package: "UserID" and "CarId" here against "userid" and "CarID" there.
     */
    private static final String UCARID = "UcarID";
    private static final String UCARSERIALNUMBER = "UcarSerialNumber";
    private static final String USERID = "UserID";
    private static final String COLOR = "Color";
    private static final String MARKETTIME = "MarketTime";
    private static final String PRODUCESTATUS = "ProduceStatus";
    private static final String BUYCARDATE = "BuyCarDate";
    private static final String LICENSELOCATION = "LicenseLocation";
    private static final String PROVINCEID = "ProvinceId";
    private static final String PROVINCENAME = "ProvinceName";
    private static final String UCARLOCATION = "UcarLocation";
    private static final String CITYNAME = "CityName";
    private static final String DRIVINGMILEAGE = "DrivingMileage";
    private static final String SEX = "Sex";
    private static final String SALEWITHLICENSE = "SaleWithLicense";
    private static final String CARTYPE = "CarType";
    private static final String CREATETIME = "CreateTime";
    private static final String STATUSMODIFYTIME = "StatusModifyTime";
    private static final String USERTYPE = "UserType";
    private static final String ISAUTHENTICATED = "IsAuthenticated";
    private static final String MAINBRANDID = "MainBrandID";
    private static final String MAINBRANDNAME = "MainBrandName";
    private static final String PRODUCERID = "ProducerID";
    private static final String PRODUCERNAME = "ProducerName";

    private static final String BRANDID = "BrandID";    //品牌ID
    private static final String BRANDNAME = "BrandName"; //品牌名称
    private static final String CARNAME = "CarName";     //车型名
    private static final String CARSETTING = "CarSetting";  //车套餐名称
    private static final String GEARBOXTYPE = "GearBoxType";  //变速箱
    private static final String CHECKEDTIME = "CheckedTime";  //质保时间
    private static final String ISAPPRAISED = "IsAppraised"; //是否检测
    private static final String EXHAUST = "Exhaust";
    private static final String EXHAUSTVALUE = "ExhaustValue";
    private static final String DISPLAYPRICE = "DisplayPrice";

    private static final String CARPUBLISHTIME = "CarPublishTime";
    private static final String CARENDTIME = "CarEndTime";
    private static final String CARSOURCE1L = "CarSource1L";
    private static final String CARSOURCE2L = "CarSource2L";
    private static final String UCARSTATUS = "UcarStatus";

    private static final String PICTURECOUNT = "PictureCount";
    private static final String IMGSPATH = "imgsPath";
    private static final String LINKTEL = "LinkTel";
    private static final String LINKMAN = "LinkMan";
    private static final String LTDAYS = "ltDays";
    private static final String EXAMINEEXPIREDATE = "ExamineExpireDate";
    private static final String INSURANCEEXPIREDATE = "InsuranceExpireDate";
    private static final String MAINTAINRECORD = "MaintainRecord";
    private static final String CARSOURCE = "CarSource";
    private static final String CARSOURCESTATUS = "CarSourceStatus";
    private static final String STATEDESCRIPTION = "StateDescription";
    private static final String COMPLETERATE = "CompleteRate";
    private static final String LINKTELTYPE = "LinkTelType";
    private static final String CARID = "CarId";
    private static final String ISVIDEOCAR = "IsVideoCar";

    private static final String ONTHECARYEAR = "OnTheCarYear";

    private static final String VENDORNAME = "VendorName";
    private static final String VENDORADDRESS = "VendorAddress";

    private static final String NEWCARPRICE = "NewCarPrice";
    private static final String EVAPRICE = "EvaPrice";

    private static final String MAPINFO = "MapInfo";
    private static final String VENDORTYPE = "VendorType";
    private static final String VIDEOID = "VideoId";
    private static final String VIDEOUNIQUE = "VideoUnique";
    private static final String NEWCARPIC = "NewCarPic";
    private static final String IMGS2G = "2GImgs";
    /**
     * The only public key, so other classes can look up the same "Identification" entry through
     * this constant; it feeds setIdentification below.
     */
    public static final String IDENTIFICATION = "Identification";
    private static final String ISDEALERAUTHORIZED = "IsDealerAuthorized";
    private static final String CARINFO = "CarInfo";
    private static final String ISINCTRANSFERPIRCE = "IsIncTransferPirce";
    private static final String GET_REFERPRICE = "GetReferPrice";
    private static final String BIGIMAGESURL = "BigImagesUrl";
    private static final String FALSEINFOMATIONCOUNT = "FalseInfomationCount";
    private static final String SPNAME = "SpName";
    private static final String ENVIRSTANDARD = "EnvirStandard";
    private static final String MOBILEAREA = "MobileArea";
    /**
     * Holds the model built for the last entry of "CarInfo"; it stays null when the key is missing
     * or its collection is empty, and it can be replaced through the setter.
     */
    private CarDetailModel carDetailModel;

    /**
     * Parses eagerly, so a constructed object already holds its result and needs no init call,
     * unlike the list and auth parsers in this package.
     */
    public GetCarDetailModel(Map<String, Object> resultMap) throws NetException {
        if (resultMap == null) {
            throw new NetException(33, "resultMap is null!");
        }
        // Unchecked cast: a present value that is not a Collection throws ClassCastException here,
        // and an element that is not a Map throws when it.next() is assigned; a missing "CarInfo"
        // key leaves carDetailModel null.
        @SuppressWarnings("unchecked") Collection<Map<String, Object>> carDetailModels = (Collection<Map<String, Object>>) resultMap.get(CARINFO);
        if (carDetailModels != null) {
            Iterator<Map<String, Object>> it = carDetailModels.iterator();
            while (it.hasNext()) {
                // A new model is made per entry and assigned to the field at once, so with entries
                // A and B the field ends on B's model and A's is dropped.
                carDetailModel = new CarDetailModel();
                Map<String, Object> map = it.next();
                // String.valueOf turns a missing key into the text "null"; integer fields then go
                // through NetUtil.getValueOfInt with 0 passed as the default, while text fields
                // keep that "null" text unchanged.
                String ucarIdsString = String.valueOf(map.get(UCARID));
                int ucarId = NetUtil.getValueOfInt(ucarIdsString, 0);
                carDetailModel.setUcarId(ucarId);

                // The serial number is kept as text, unlike the numeric UcarID above.
                String ucarSerialNumber = String.valueOf(map.get(UCARSERIALNUMBER));
                carDetailModel.setUcarSerialNumber(ucarSerialNumber);

                String userIdString = String.valueOf(map.get(USERID));
                int userId = NetUtil.getValueOfInt(userIdString, 0);
                carDetailModel.setUserId(userId);

                String color = String.valueOf(map.get(COLOR));
                carDetailModel.setColor(color);

                String marketTime = String.valueOf(map.get(MARKETTIME));
                carDetailModel.setMarketTime(marketTime);

                String produceStatus = String.valueOf(map.get(PRODUCESTATUS));
                carDetailModel.setProduceStatus(produceStatus);

                String buyCarDate = String.valueOf(map.get(BUYCARDATE));
                carDetailModel.setBuyCarDate(buyCarDate);

                // The "LicenseLocation" value is parsed to int and stored as a city id, not as a
                // place name.
                String licenseLocationCityIdString = String.valueOf(map.get(LICENSELOCATION));
                int licenseLocationCityId = NetUtil.getValueOfInt(licenseLocationCityIdString, 0);
                carDetailModel.setLicenseLocationCityId(licenseLocationCityId);

                String provinceIdString = String.valueOf(map.get(PROVINCEID));
                int provinceId = NetUtil.getValueOfInt(provinceIdString, 0);
                carDetailModel.setProvinceId(provinceId);

                String provinceName = String.valueOf(map.get(PROVINCENAME));
                carDetailModel.setProvinceName(provinceName);

                // "UcarLocation" is handled the same way and stored as the car's location city id,
                // while the readable name comes from "CityName" just below.
                String ucarLocationCityIdString = String.valueOf(map.get(UCARLOCATION));
                int ucarLocationCityId = NetUtil.getValueOfInt(ucarLocationCityIdString, 0);
                carDetailModel.setUcarLocationCityId(ucarLocationCityId);

                String cityName = String.valueOf(map.get(CITYNAME));
                carDetailModel.setCityName(cityName);

                // Mileage is stored as text, so whatever form the response gives it is kept.
                String drivingMileage = String.valueOf(map.get(DRIVINGMILEAGE));
                carDetailModel.setDrivingMileage(drivingMileage);

                // Sex is kept as an int code rather than text; its meaning is not decided here.
                String sexString = String.valueOf(map.get(SEX));
                int sex = NetUtil.getValueOfInt(sexString, 0);
                carDetailModel.setSex(sex);

                // Flags go through NetUtil.getValueOfBoolean with false passed as the default, so
                // the model holds a primitive boolean rather than the raw text.
                String saleWithLicenseString = String.valueOf(map.get(SALEWITHLICENSE));
                boolean saleWithLicense = NetUtil.getValueOfBoolean(saleWithLicenseString, false);
                carDetailModel.setSaleWithLicense(saleWithLicense);

                String carType = String.valueOf(map.get(CARTYPE));
                carDetailModel.setCarType(carType);

                // Times and dates (create, status change, publish, end, expiry) are all copied as
                // text without date parsing, so their format is whatever the response sends.
                String createTime = String.valueOf(map.get(CREATETIME));
                carDetailModel.setCreateTime(createTime);

                String statusModifyTime = String.valueOf(map.get(STATUSMODIFYTIME));
                carDetailModel.setStatusModifyTime(statusModifyTime);

                String userType = String.valueOf(map.get(USERTYPE));
                carDetailModel.setUserType(userType);

                // Unlike the parsed flags, "IsAuthenticated" is kept as text and not turned into a
                // boolean.
                String isAuthenticated = String.valueOf(map.get(ISAUTHENTICATED));
                carDetailModel.setIsAuthenticated(isAuthenticated);

                // Brand data arrives at two levels, MainBrandID and MainBrandName here and BrandID
                // and BrandName further down; each id is parsed to int and each name is kept as
                // text.
                String mainBrandIdString = String.valueOf(map.get(MAINBRANDID));
                int mainBrandId = NetUtil.getValueOfInt(mainBrandIdString, 0);
                carDetailModel.setMainBrandId(mainBrandId);

                String mainBrandName = String.valueOf(map.get(MAINBRANDNAME));
                carDetailModel.setMainBrandName(mainBrandName);

                // These two lines write to the producer setters, so the "ProvinceId" and
                // "ProvinceName" values read above remain.
                String producerIdString = String.valueOf(map.get(PRODUCERID));
                int producerId = NetUtil.getValueOfInt(producerIdString, 0);
                carDetailModel.setProducerId(producerId);

                String producerName = String.valueOf(map.get(PRODUCERNAME));
                carDetailModel.setProducerName(producerName);

                String brandIdString = String.valueOf(map.get(BRANDID));
                int brandId = NetUtil.getValueOfInt(brandIdString, 0);
                carDetailModel.setBrandId(brandId);

                String brandName = String.valueOf(map.get(BRANDNAME));
                carDetailModel.setBrandName(brandName);

                String carName = String.valueOf(map.get(CARNAME));
                carDetailModel.setCarName(carName);

                String carSetting = String.valueOf(map.get(CARSETTING));
                carDetailModel.setCarSetting(carSetting);

                String gearBoxType = String.valueOf(map.get(GEARBOXTYPE));
                carDetailModel.setGearBoxType(gearBoxType);

                // Read from "CheckedTime" but stored through setCheckTime.
                String checkedTime = String.valueOf(map.get(CHECKEDTIME));
                carDetailModel.setCheckTime(checkedTime);

                String isAppraisedString = String.valueOf(map.get(ISAPPRAISED));
                boolean isAppraised = NetUtil.getValueOfBoolean(isAppraisedString, false);
                carDetailModel.setAppraised(isAppraised);

                // Exhaust and ExhaustValue are both kept as text, side by side.
                String exhaust = String.valueOf(map.get(EXHAUST));
                carDetailModel.setExhaust(exhaust);

                String exhaustValue = String.valueOf(map.get(EXHAUSTVALUE));
                carDetailModel.setExhaustValue(exhaustValue);

                String displayPrice = String.valueOf(map.get(DISPLAYPRICE));
                carDetailModel.setDisplayPrice(displayPrice);

                String carPublishTime = String.valueOf(map.get(CARPUBLISHTIME));
                carDetailModel.setCarPublishTime(carPublishTime);

                String carEndTime = String.valueOf(map.get(CARENDTIME));
                carDetailModel.setCarEndTime(carEndTime);

                // The two source levels "CarSource1L" and "CarSource2L" stay text, while
                // "UcarStatus" below becomes an int.
                String carSource1l = String.valueOf(map.get(CARSOURCE1L));
                carDetailModel.setCarSource1l(carSource1l);

                String carSource2l = String.valueOf(map.get(CARSOURCE2L));
                carDetailModel.setCarSource2l(carSource2l);

                String uCarStatusString = String.valueOf(map.get(UCARSTATUS));
                int uCarStatus = NetUtil.getValueOfInt(uCarStatusString, 0);
                carDetailModel.setUcarStatus(uCarStatus);

                // The picture count is numeric, while imgsPath and the 2G and big image fields
                // stay as the response's text.
                String pictureCountString = String.valueOf(map.get(PICTURECOUNT));
                int pictureCount = NetUtil.getValueOfInt(pictureCountString, 0);
                carDetailModel.setPictureCount(pictureCount);

                String imgsPath = String.valueOf(map.get(IMGSPATH));
                carDetailModel.setImgsPath(imgsPath);

                // Contact fields are copied as text; LinkTelType further down is also text, not a
                // number.
                String linkTel = String.valueOf(map.get(LINKTEL));
                carDetailModel.setLinkTel(linkTel);

                String linkMan = String.valueOf(map.get(LINKMAN));
                carDetailModel.setLinkMan(linkMan);

                String ltDays = String.valueOf(map.get(LTDAYS));
                carDetailModel.setLtDays(ltDays);

                String examineExpireDate = String.valueOf(map.get(EXAMINEEXPIREDATE));
                carDetailModel.setExamineExpireDate(examineExpireDate);

                String insuranceExpireDate = String.valueOf(map.get(INSURANCEEXPIREDATE));
                carDetailModel.setInsuranceExpireDate(insuranceExpireDate);

                String maintainRecord = String.valueOf(map.get(MAINTAINRECORD));
                carDetailModel.setMaintainRecord(maintainRecord);

                String carSource = String.valueOf(map.get(CARSOURCE));
                carDetailModel.setCarSource(carSource);

                String carSourceStatus = String.valueOf(map.get(CARSOURCESTATUS));
                carDetailModel.setCarSourceStatus(carSourceStatus);

                String stateDescription = String.valueOf(map.get(STATEDESCRIPTION));
                carDetailModel.setStateDescription(stateDescription);

                String completeRate = String.valueOf(map.get(COMPLETERATE));
                carDetailModel.setCompleteRate(completeRate);

                String linkTelType = String.valueOf(map.get(LINKTELTYPE));
                carDetailModel.setLinkTelType(linkTelType);

                String carIdString = String.valueOf(map.get(CARID));
                int carId = NetUtil.getValueOfInt(carIdString, 0);
                carDetailModel.setCarId(carId);

                // IsVideoCar becomes a boolean, while the video id and unique value further down
                // are kept as int and text.
                String isVideoCarString = String.valueOf(map.get(ISVIDEOCAR));
                boolean isVideoCar = NetUtil.getValueOfBoolean(isVideoCarString, false);
                carDetailModel.setVideoCar(isVideoCar);

                String onTheCarYear = String.valueOf(map.get(ONTHECARYEAR));
                carDetailModel.setOnTheCarYear(onTheCarYear);

                // Vendor name, address and type are plain text copies.
                String vendorName = String.valueOf(map.get(VENDORNAME));
                carDetailModel.setVendorName(vendorName);

                String vendorAddress = String.valueOf(map.get(VENDORADDRESS));
                carDetailModel.setVendorAddress(vendorAddress);

                // Prices (new car, evaluated, display, refer) are all kept as text, so any number
                // format in the response survives unchanged.
                String newCarPrice = String.valueOf(map.get(NEWCARPRICE));
                carDetailModel.setNewCarPrice(newCarPrice);

                String evaPrice = String.valueOf(map.get(EVAPRICE));
                carDetailModel.setEvaPrice(evaPrice);

                // MapInfo is copied as a single text value; its contents are not parsed.
                String mapInfo = String.valueOf(map.get(MAPINFO));
                carDetailModel.setMapInfo(mapInfo);

                String vendorType = String.valueOf(map.get(VENDORTYPE));
                carDetailModel.setVendorType(vendorType);

                String videoIdString = String.valueOf(map.get(VIDEOID));
                int videoId = NetUtil.getValueOfInt(videoIdString, 0);
                carDetailModel.setVideoId(videoId);

                String videoUnique = String.valueOf(map.get(VIDEOUNIQUE));
                carDetailModel.setVideoUnique(videoUnique);

                String newCarPic = String.valueOf(map.get(NEWCARPIC));
                carDetailModel.setNewCarPic(newCarPic);

                // The "2GImgs" value goes to setPic2GUrl.
                String imgs2g = String.valueOf(map.get(IMGS2G));
                carDetailModel.setPic2GUrl(imgs2g);

                // The local statePrice holds the "IsIncTransferPirce" value, which is stored as
                // text through the matching setter.
                String statePrice = String.valueOf(map.get(ISINCTRANSFERPIRCE));
                carDetailModel.setIsIncTransferPirce(statePrice);

                String spName = String.valueOf(map.get(SPNAME));
                carDetailModel.setSpName(spName);

                // The local dvtid holds the "Identification" value read through the public
                // constant.
                String dvtid = String.valueOf(map.get(IDENTIFICATION));
                carDetailModel.setIdentification(dvtid);

                String bigImagesUrl = String.valueOf(map.get(BIGIMAGESURL));
                carDetailModel.setBigImagesUrl(bigImagesUrl);

                // Parsed as an int with 0 passed as the default, like the id fields.
                String falseInfomationCounts = String.valueOf(map.get(FALSEINFOMATIONCOUNT));
                int falseInfomationCount = NetUtil.getValueOfInt(falseInfomationCounts, 0);
                carDetailModel.setFalseInfomationCount(falseInfomationCount);

                // IsDealerAuthorized is parsed as an int, not through the boolean helper, so a
                // numeric code in the response is kept.
                String isdealerauthorizeds = String.valueOf(map.get(ISDEALERAUTHORIZED));
                int isdealerauthorized = NetUtil.getValueOfInt(isdealerauthorizeds, 0);
                carDetailModel.setIsDealerAuthorized(isdealerauthorized);

                // EnvirStandard and MobileArea go to setters spelled setEnvirstandard and
                // setMobilearea.
                String envirStandard = String.valueOf(map.get(ENVIRSTANDARD));
                carDetailModel.setEnvirstandard(envirStandard);

                String mobileArea = String.valueOf(map.get(MOBILEAREA));
                carDetailModel.setMobilearea(mobileArea);

                // GetReferPrice is stored as text like the other prices.
                String getReferprice = String.valueOf(map.get(GET_REFERPRICE));
                carDetailModel.setGetReferPrice(getReferprice);
            }
        }

    }

    /**
     * Returns null until a "CarInfo" entry has been parsed or the setter has been called.
     */
    public CarDetailModel getCarDetailModel() {
        return carDetailModel;
    }


    /**
     * Overwrites the parsed model outright; passing null makes the getter return null again.
     */
    public void setCarDetailModel(CarDetailModel carDetailModel) {
        this.carDetailModel = carDetailModel;
    }

}
