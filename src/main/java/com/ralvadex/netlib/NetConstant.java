/*
 * Central table of string constants for network calls: response field names, host names and
 * request paths. Host constants carry no scheme and path constants start with a slash, so a full
 * address is formed by joining a scheme, a host and a path, as OPEN_CAR_URL does. Most entries are
 * final, but OPEN_CAR_URL_DEV, OPEN_CAR_URL_DEV2 and OPEN_CAR_URL are plain statics and can be
 * reassigned at runtime.
 */
package com.ralvadex.netlib;

public class NetConstant {

	/**
	 * Keys are case-sensitive strings, so this capitalised key and the lower-case msg key must
	 * match the exact spelling wherever they are looked up.
	 */
	public final static String STATUS = "Status";

	public final static String MSG = "msg";

	public final static String SIGNATURE = "sign";

	public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

	/**
	 * Not final, so it can be replaced at runtime; OPEN_CAR_URL_DEV2 is the same path under an
	 * extra /IphoneApp prefix.
	 */
	public static String OPEN_CAR_URL_DEV = "/CydeRixApp/AddCar.ashx";
	public static String OPEN_CAR_URL_DEV2 = "/IphoneApp/CydeRixApp/AddCar.ashx";
	public final static String UCAR_INTERFACE_URL = "appapi.usedcarhub.example";
	public final static String UCAR_INTERFACE_URL2 = "api.usedcarhub.example";
	public final static String YICHE_INTERFACE_URL = "api.app.autoportal.example";
	public final static String KOUBEI_INTERFACE_URL = "reviews.autoinfo.example";
	public final static String RALVADEX_INTERFACE_URL = "m.autoinfo.example";
	/**
	 * Evaluated once at class initialisation by joining the scheme, host and OPEN_CAR_URL_DEV, so
	 * reassigning OPEN_CAR_URL_DEV afterwards leaves this value unchanged; it has to be reassigned
	 * itself.
	 */
	public static String OPEN_CAR_URL = "http://" + UCAR_INTERFACE_URL + OPEN_CAR_URL_DEV;
	public static final String YI_CHE_DEALERINFO = "/webapi/api.ashx";
	public final static String GET_CAR = "/CarBasicIno/ForJson/ApiCarBasicInfo.ashx";
	public final static String GET_OPEN_CAR_LIST = "/taocheapp/MyCarList.ashx";

	public final static String v = "3.7";
	public static final String CHANGE_CAR = "/webapi/replacecarorder.ashx";
	public final static String HAVEREPLACESERIAL = "/taocheapp/HaveReplaceSerial.ashx";
	public final static String CHANGE_NEW_CAR = "/taocheapp/ReplaceNews.ashx";
	public final static String YICHEBRANDLIST = "/webapi/list.ashx";
	public final static String ANSWERLIST = "/taocheapp/AnswerList.ashx";
	public final static String ADDASKADDED = "/taocheapp/AddAskadded.ashx";
	public final static String DELETEANSWER = "/CydeRixApp/AskDelete.ashx";
	public final static String ADDREPLY = "/taocheapp/AddReply.ashx";
	public final static String ABOUTANSWER = "/taocheapp/QuestionAdInfo.ashx";
	public final static String QUESTIONLIST = "/taocheapp/QuestionList.ashx";
	public final static String VALUATION_DEATIL = "/CydeRixApp/GetCarList.ashx";
	public final static String VALUATION_CAR = "/CydeRixApp/NewEvaluatePrice.ashx";
	/**
	 * Holds the same path as QUESTIONLIST, so both names reach the same endpoint.
	 */
	public final static String SEARCH = "/taocheapp/QuestionList.ashx";
	public final static String MY_QUEST = "/taocheapp/MyQuestion.ashx";
	public final static String MY_ANSWER = "/taocheapp/MyAnswer.ashx";
	public final static String SEARCH_CAR = "/taocheapp/CarList.ashx";
	public static final String UPDATE_SELL_CAR = "/taocheapp/UpdataCar.ashx";
	public final static String UPDATE_APK = "/CydeRixApp/checkUpdate.ashx";
	public static final String LOGOUT = "/webapi/userregister.ashx";
	public static final String APPRAISER_CONSULT = "/taocheapp/AskCertifiedUserList.ashx";
	/**
	 * Holds the same host string as YICHE_INTERFACE_URL.
	 */
	public final static String LOGOUT_URL = "api.app.autoportal.example";
	public static final String CYDERIX = "app.autoportal.example";
	public static final String CYDERIX_URL = "/download/cyderix.apk";

	/**
	 * Ends with a trailing slash, unlike YICHE_GETVENDORANDCARS, so text appended directly starts
	 * a new path segment.
	 */
	public static final String GET_NEW_CAR_VENDOR = "/iphoneapi/v2/getvendor/";
	public static final String NEW_CAR_PARAMS = "/webapi/param.ashx";
	public final static String GET_NEW_CAR_VENDOR_LIST = "/iphoneapi/v2/getvendorcarinfo/";
	public static final String GET_OLD_CAR_VENDOR_DETAIL = "/taocheapp/VendorDetail.ashx";
	public static final String COMMIT_HUAN_GOU = "/taocheapp/HuanGou.ashx";

	public static final String GET_USERINFO = "/webapi/user.ashx";

	public static final String GET_PROV = "/Dealer/IPadControl/Vendor/GetProv.ashx";
	public static final String GET_CITY = "/Dealer/IPadControl/Vendor/GetCityByProvId.ashx";
	public final static String YICHE_GETVENDORANDCARS = "/iphoneapi/v2/getvendorandcars";
	public static final String FIND_BY_KEYWORD = "/taocheapp/AppSugest.ashx";
	public final static String KOUBEI_RALVADEX = "/api/ralvadex/HandlerKoubeiReport.ashx";

	public static final String APPRAISER_CONSULT_CONTENT_VALUATION = "/taocheapp/Ask.ashx";
	public static final String MANUFACTURER_CHANGE = "/taocheapp/manufacturerInfo.ashx";
	public static final String IDENTIFICATION = "/CydeRixApp/Identification.ashx";
	public final static String NewsList = "/CydeRixApp/NewsList.ashx";
	public final static String NEWS_CHANGE = "/taocheapp/newstocar.ashx";
	public final static String NEWS_INFO = "/taocheapp/NewsInfo.ashx";
	public final static String NewsById = "/CydeRixApp/NewsById.ashx";
	public static final String SELL_CAR_SEND_SMS_AUTH = "/taocheapp/CheckCode.ashx";
	public static final String SELL_CAR_SEND_SMS = "/taocheapp/SendSMS.ashx";
	public final static String GET_MANUFACTURER_LIST = "/taocheapp/ManufacturerList.ashx";
	public final static String GET_HOT_CAR_LIST = "/taocheapp/HotCarList.ashx";
	public final static String GET_CAR_DETAIL = "/taocheapp/CarDetail.ashx";
	public static final String QUESTION_TYPE = "/taocheapp/GetAskCates.ashx";
	public final static String ADDPAIMAIINFO = "/CydeRixApp/AddPaiMaiInfo.ashx";
	/**
	 * These method-name constants have no leading slash, unlike the path constants, so joining one
	 * onto a host would not produce a separate path segment.
	 */
	public static final String SUB_BRAND_METHOD = "GetSerialByMBrandID";
	public static final String GET_CARLIST_BY_BRANDID = "/CydeRixApp/GetCarListBySeriesId.ashx";
	public static final String MASTER_BRAND_METHOD = "GetMasterBrandsOrderByPY";
	public static final String MASTER_BRAND_METHOD_BY_COUNTRY = "GetCarBrandByCountry";
	public static final String CAR_TYPE_METHOD = "GetCarBasicInfoBySerialID";
	public static final String GET_CARS_STATUS = "/CydeRixApp/GetCarsStatus.ashx";
	public static final String ADDFALSEINFO = "/CydeRixApp/AddFalseInfo.ashx";
	public static final String getzhishi = "/CydeRixApp/getzhishi.ashx";
	public static final String getzhishilist = "/CydeRixApp/getzhishilist.ashx";
	public static final String GETFALSEINFOBYUCARID = "/CydeRixApp/GetFalseInfoByUcarId.ashx";
	/**
	 * Paths under /maichebao use the .mcb extension instead of .ashx; the extension is part of the
	 * path and must be kept.
	 */
	public static final String getucarauctioncity = "/maichebao/UcarDealer/GetUcarAuctionCity.mcb";
	public static final String GETCARLISTANY = "/CydeRixApp/GetCarListAny.ashx";
	public static final String ACCESSSTANDARD = "/CydeRixApp/AccessStandard.ashx";

	public static final String NEW_SELL_CAR_COMMITDEALERCOMMENT = "/maichebao/UcarDealer/InsertUcarDealerComment.mcb";
	public static final String NEW_SELL_CAR_GETDEALERCOMMENT = "/maichebao/UcarDealer/GetUcarDealerComment.mcb";
	public static final String NEW_SELL_CAR_CONSIGN_CIYT = "/maichebao/UcarDealer/GetUcarConsignmentCity.mcb";
	public static final String NEW_SELL_CAR_CONSIGN_DEALER = "/maichebao/UcarDealer/GetUcarConsignmentDealerInfos.mcb";
	public static final String NEW_SELL_CAR_CONSIGN_COMMIT = "/maichebao/UcarDealer/InsertUcarSellCarConsignment.mcb";
	public static final String NEW_SELL_CAR_SELLCARYICHEDEALER = "/maichebao/UcarDealer/GetDealerList.mcb";

}
