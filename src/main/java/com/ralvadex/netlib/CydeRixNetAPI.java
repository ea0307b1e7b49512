/*
 * Wraps each remote call the app makes to its listing, valuation, question-and-answer, dealer and
 * account services in one blocking method per endpoint. Most methods follow the same steps. They
 * fill a parameter map, pair it with a host, a path and an HTTP method in
 * HTTPResponse.OauthParams, and run it through HTTPUtility.doRequest (doUpload or doDownload in
 * two cases). They then hand the parsed map, or collection of maps, to a model class that reads
 * the fields. Some methods return the raw body, the map itself, a list or a boolean instead.
 * Shared settings such as page size, device id and the Application are read from the NetContext
 * singleton, so the matching init overload has to run before methods that read them. Each method
 * reads the response as soon as doRequest returns.
 */
package com.ralvadex.netlib;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.ralvadex.commonlib.net.helper.HTTPResponse;
import com.ralvadex.commonlib.net.helper.HTTPUtility;
import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.net.helper.ProgressListener;
import com.ralvadex.commonlib.net.helper.ProgressListenerForDwonload;
import com.ralvadex.commonlib.util.Decrypt;
import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.RSA;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.ConsultContentModel;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.model.NewSellCarConsignCommitModel;
import com.ralvadex.netlib.model.NewsModel;
import com.ralvadex.netlib.model.ReportModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.ralvadex.netlib.model.ValuationObj;
import com.ralvadex.netlib.netModel.CarListByAnyParametersModel;
import com.ralvadex.netlib.netModel.CommitReplyResultInfo;
import com.ralvadex.netlib.netModel.ConsultResultInfo;
import com.ralvadex.netlib.netModel.GeHaveReplaceSerialModel;
import com.ralvadex.netlib.netModel.GetAboutQuestModel;
import com.ralvadex.netlib.netModel.GetAnswerDetailListModel;
import com.ralvadex.netlib.netModel.GetAnswerListModel;
import com.ralvadex.netlib.netModel.GetAnswerListModelTc;
import com.ralvadex.netlib.netModel.GetAppraisersModel;
import com.ralvadex.netlib.netModel.GetAutoTextResultModel;
import com.ralvadex.netlib.netModel.GetBootPicUrlModel;
import com.ralvadex.netlib.netModel.GetCarBySerialsIdModel;
import com.ralvadex.netlib.netModel.GetCarDetailAuthModel;
import com.ralvadex.netlib.netModel.GetCarDetailModel;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.ralvadex.netlib.netModel.GetCarTypeModel;
import com.ralvadex.netlib.netModel.GetCarsStatusModel;
import com.ralvadex.netlib.netModel.GetChangeCarManufacturerInfoModel;
import com.ralvadex.netlib.netModel.GetChangeCarResult;
import com.ralvadex.netlib.netModel.GetChangeNewCarModel;
import com.ralvadex.netlib.netModel.GetCityModel;
import com.ralvadex.netlib.netModel.GetCommitChangeCarResult;
import com.ralvadex.netlib.netModel.GetCommitCommentResultModel;
import com.ralvadex.netlib.netModel.GetKouBei;
import com.ralvadex.netlib.netModel.GetLoginResultModel;
import com.ralvadex.netlib.netModel.GetLoginUserInfo;
import com.ralvadex.netlib.netModel.GetMainBrandModel;
import com.ralvadex.netlib.netModel.GetManufacturerListModel;
import com.ralvadex.netlib.netModel.GetMoveCityModel;
import com.ralvadex.netlib.netModel.GetMyQuestListModel;
import com.ralvadex.netlib.netModel.GetNewCarGroup;
import com.ralvadex.netlib.netModel.GetNewCarVendorModel;
import com.ralvadex.netlib.netModel.GetNewCarVerdorListModel;
import com.ralvadex.netlib.netModel.GetNewSellCarConsignCityModel;
import com.ralvadex.netlib.netModel.GetNewSellCarConsignDealerModel;
import com.ralvadex.netlib.netModel.GetNewsInfoModel;
import com.ralvadex.netlib.netModel.GetNewsListModel;
import com.ralvadex.netlib.netModel.GetOldCarVendorModel;
import com.ralvadex.netlib.netModel.GetProCityModel;
import com.ralvadex.netlib.netModel.GetProvinceModel;
import com.ralvadex.netlib.netModel.GetQuestionTypeListModel;
import com.ralvadex.netlib.netModel.GetReportedModel;
import com.ralvadex.netlib.netModel.GetReturnModel;
import com.ralvadex.netlib.netModel.GetSearchResoutListModel;
import com.ralvadex.netlib.netModel.GetSellCarDealerAppraiser;
import com.ralvadex.netlib.netModel.GetSellCarNetModel;
import com.ralvadex.netlib.netModel.GetSellCarYicheDealerCommentListModel;
import com.ralvadex.netlib.netModel.GetSellCarYicheDealerListModel;
import com.ralvadex.netlib.netModel.GetSenseContentModel;
import com.ralvadex.netlib.netModel.GetSenseDetailModel;
import com.ralvadex.netlib.netModel.GetSenseItemListModel;
import com.ralvadex.netlib.netModel.GetSenseModel;
import com.ralvadex.netlib.netModel.GetSenseNewsItemListModel;
import com.ralvadex.netlib.netModel.GetSerialsModel;
import com.ralvadex.netlib.netModel.GetValuationModel;
import com.ralvadex.netlib.netModel.GetVendorandcarsResultModel;
import com.ralvadex.netlib.netModel.HuanGouJsonModel;
import com.ralvadex.netlib.netModel.JsonCommitSellCar;
import com.ralvadex.netlib.netModel.QuestionDeatilsModel;
import com.ralvadex.netlib.netModel.ResultInfo;
import com.ralvadex.netlib.netModel.SearchParametersModel;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The class holds no fields of its own. Each method creates fresh parameter, OauthParams and
 * HTTPResponse objects on every call, and the only settings read across calls come from
 * NetContext.
 */
public class CydeRixNetAPI {
	
	 /**
	  * Initialization-on-demand holder. The JVM initializes this nested class, and so creates the
	  * instance, the first time getInstance reads the field. Class initialization runs exactly
	  * once even if several threads call getInstance at the same moment.
	  */
	 private static class CydeRixNetAPIHolder
	    {

	         public static final CydeRixNetAPI instance=new CydeRixNetAPI();
	    }

	
	/**
	 * Minimal setup that stores only the Application. Page size, device id and token types stay as
	 * NetContext already holds them, so methods reading getPSize or getDeviceId need the
	 * five-argument overload. Methods that read getApplication, meaning the IMEI lookups and the
	 * JSON-building submissions, depend on this value being set.
	 */
	public static void init(Application application)
	{
		NetContext.getNetContextInstance().setApplication(application);
	}
	/**
	 * Full setup. pSize becomes the psize or PageSize value that most paged requests send, and
	 * deviceId becomes the phonecode or equipmentnumber value. The two token types are stored in
	 * NetContext, but neither is read by this class.
	 */
	public static void init(Application application,int pSize,String deviceId,int oldChangeCarTokenType,int sellCarTokenType)
	{
		NetContext.getNetContextInstance().setDeviceId(deviceId);
		NetContext.getNetContextInstance().setPSize(pSize);
		NetContext.getNetContextInstance().setApplication(application);
		NetContext.getNetContextInstance().setOldHuanGouTokenType(oldChangeCarTokenType);
		NetContext.getNetContextInstance().setmSellCarTokenType(sellCarTokenType);
	}

	
	 /**
	  * Triggers the holder's class initialization on the first call and returns that same object
	  * on every later call.
	  */
	 public static CydeRixNetAPI getInstance()
     {
         return CydeRixNetAPIHolder.instance;
     }

	/**
	 * Fetches review summaries for a model id by sending method=getreportsummarybyserialid with
	 * debug=true on a GET. It does not use parseResponseToMap. Instead the body is re-encoded as
	 * UTF-8 bytes and streamed into GetKouBei, which parses it and exposes the list. It returns
	 * null, not an empty list, when the response result is missing or the body is empty, so
	 * callers must check for null.
	 */
	public List<GetKouBei.KouBei> getKoubei(int carid) throws Exception {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("modelid", String.valueOf(carid));
		params.put("method", "getreportsummarybyserialid");
		params.put("debug", "true");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("koubei.autoportal.example", "/api/ralvadex/HandlerKoubeiReport.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		List<GetKouBei.KouBei> list = null;
		if (resp.httpResponseResult != null && !TextUtils.isEmpty(resp.httpResponseResult.mContent)) {
			// The already decoded String body is turned back into UTF-8 bytes because GetKouBei
			// reads a stream. getBytes("utf-8") declares UnsupportedEncodingException, which the
			// throws Exception clause lets through.
			ByteArrayInputStream is = new ByteArrayInputStream(resp.httpResponseResult.mContent.getBytes("utf-8"));
			GetKouBei koubei = new GetKouBei(is);
			list = koubei.getList();
		}
		return list;
	}

	/**
	 * Asks the server to send a verification SMS and returns the raw response body as is, or null
	 * when the result is missing or the body is empty. Interpreting the body is left to the
	 * caller. String.valueOf turns a null phone into the literal text "null" rather than leaving
	 * the parameter out.
	 */
	public String sendSms(String mPhone) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("phone", String.valueOf(mPhone));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/SendSMS.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		String content = null;
		if (resp.httpResponseResult != null && !TextUtils.isEmpty(resp.httpResponseResult.mContent)) {
			// 获得服务器返回数据
			content = resp.httpResponseResult.mContent;
		}
		return content;
	}

	/**
	 * Submits the received code as Vcode together with the phone to the check endpoint. It returns
	 * the raw body or null under the same rules as sendSms, and a null code or phone is likewise
	 * sent as "null".
	 */
	public String authSummit(String vcode, String mPhone) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("phone", String.valueOf(mPhone));
		params.put("Vcode", String.valueOf(vcode));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/CheckCode.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		String content = null;
		if (resp.httpResponseResult != null && !TextUtils.isEmpty(resp.httpResponseResult.mContent)) {
			// 获得服务器返回数据
			content = resp.httpResponseResult.mContent;
		}
		return content;
	}

	/**
	 * 提交专家咨询和普通咨询
	 */
	public ConsultResultInfo commitConsultValuation(ConsultContentModel m,int currIndex,int type) throws NetException, UnsupportedEncodingException {

		// A null model returns null instead of throwing, so callers must treat null as "nothing
		// sent". Any getter that returns a null object is passed through String.valueOf and sent
		// as the text "null".
		if (m == null)
			return null;

		Map<String, String> params = new TreeMap<String, String>();
		params.put("cateid", String.valueOf(m.getCateid()));
		params.put("phonecode", String.valueOf(m.getPhonecode()));
		// qtype comes from the type argument, not from the model, so the same model can be
		// submitted as either kind of consultation.
		params.put("qtype", String.valueOf(type));
		params.put("asktype", String.valueOf(m.getAsktype()));
		params.put("certifieduserId", String.valueOf(m.getCertifieduserId()));
		params.put("catename", String.valueOf(m.getCatename()));
		
		// The car details (car id, mileage, purchase date, city) and, if present, the phone are
		// sent only when currIndex is 0. Any other index sends just the category, asker and title
		// fields; for example, currIndex 1 produces a request without carid or cityid.
		if(currIndex == 0){
			params.put("carid", String.valueOf(m.getCarid()));
			params.put("drivingmileage", String.valueOf(m.getDrivingmileage()));
			params.put("buycardate", String.valueOf(m.getBuycardate()));
			params.put("cityid", String.valueOf(m.getCityid()));

			if(!Util.isNull(m.getPhone())){
				params.put("phone", String.valueOf(m.getPhone()));
			}
		}

		// 问题标题需要编码
		if(!Util.isNull(m.getTitle())){
			// The title is percent-encoded before it goes into the map, with spaces becoming '+'
			// as URLEncoder does. A null or empty title is left out entirely. No other value in
			// this request is encoded.
			params.put("title", URLEncoder.encode(m.getTitle(),"utf-8"));
		}
		
		// This is sent as a POST. sendQuestion targets the same Ask endpoint with GET and encodes
		// the title the same way.
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/Ask.ashx", params, false, HTTPResponse.HttpMethod.POST);
		HTTPResponse resp = new HTTPResponse(oauthParams);

		HTTPUtility.doRequest(resp, "UTF-8", 0);
		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		
		// ConsultResultInfo is built from whatever map parseResponseToMap returned.
		ConsultResultInfo consultResultInfo = new ConsultResultInfo(result);
		return consultResultInfo;
	}

	/**
	 * Passes null as the parameter map, because the province list request carries no arguments.
	 */
	public GetProvinceModel getProv() throws NetException {
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.carmarket.example", "/Dealer/IPadControl/Vendor/GetProv.ashx", null, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetProvinceModel getProvinceModel = new GetProvinceModel(result);
		return getProvinceModel;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Sends provId under the key ProvId to the same vendor host that getProv uses, and wraps the
	 * parsed map in GetCityModel.
	 */
	public GetCityModel getCity(int provId) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("ProvId", String.valueOf(provId));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.carmarket.example", "/Dealer/IPadControl/Vendor/GetCityByProvId.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCityModel getCityModel = new GetCityModel(result);

		return getCityModel;
	}

	/**
	 * Sends an action code for one listed car as actionid and wraps the server's reply in
	 * ResultInfo. What each action value means is shared between the caller and the server;
	 * nothing here checks it.
	 */
	public ResultInfo updateSellCar(int ucarid, int action) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("ucarid", String.valueOf(ucarid));
		params.put("actionid", String.valueOf(action));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/UpdataCar.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		ResultInfo resultInfo = new ResultInfo(result);
		return resultInfo;
	}

	/**
	 * This method and getNewCarParamsValues call the same param endpoint. key=group asks for the
	 * groups, while carids asks for one car's values. The body is parsed as a collection of maps
	 * rather than a single map.
	 */
	public GetNewCarGroup getNewCarParamsGroup() throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("key", "group");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example", "/webapi/param.ashx", params, false, HTTPResponse.HttpMethod.GET);

		HTTPResponse resp = new HTTPResponse(oauthParams);

		HTTPUtility.doRequest(resp, "UTF-8", 0);
		Collection<Map<String, Object>> result = HTTPUtility.parseResponseToCollectionMap(resp);
		GetNewCarGroup getNewCarGroup = new GetNewCarGroup(result);
		return getNewCarGroup;
	}

	public GetNewCarGroup getNewCarParamsValues(int ucarid, List<NewCarParamsInfo> list) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("carids", String.valueOf(ucarid));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example", "/webapi/param.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);
		Collection<Map<String, Object>> result = HTTPUtility.parseResponseToCollectionMap(resp);
		// The two-argument GetNewCarGroup constructor receives the caller's list together with the
		// parsed response. The single ucarid is sent under the plural key carids.
		GetNewCarGroup getNewCarGroup = new GetNewCarGroup(result, list);
		return getNewCarGroup;
	}

	/**
	 * The city name only decides which location key is sent. A non-empty citName sends the city id
	 * as cid; otherwise the province id is sent as pvid and the other id is ignored. For example
	 * ("", "201", "2") sends only pvid=2, and citName itself is never sent.
	 */
	public GetCarModel getHotCarList(String citName, String cid, String pid) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		if (!NetUtil.isNull(citName))
		{
			params.put("cid", cid);
		}
		else
		{
			params.put("pvid", pid);
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/HotCarList.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCarModel getHotCarModel = new GetCarModel(result);
		// GetCarModel is shared by several methods, and each one makes a different init call after
		// construction. This method uses initHotcarlistData. The others use initSearchCarListData,
		// initGetCarListByAnyData or initValuationDetailListData.
		getHotCarModel.initHotcarlistData();

		return getHotCarModel;
	}

	/**
	 * Fetches the seller's own listings. phoneid is added only when non-empty. authflg is never
	 * sent; it is only passed to GetSellCarNetModel along with the parsed map.
	 */
	public GetSellCarNetModel getSellCarList(int authflg,String phoneid) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		if (!Util.isNull(phoneid)) {
			params.put("phoneid", phoneid);
		}
		
		
		// The same fixed v=3.7 pair is also sent by getCarDetail, getCarTypeList and
		// appraiserValuationCar.
		params.put("v", "3.7");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/MyCarList.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetSellCarNetModel getSellCarNetModel = new GetSellCarNetModel(result,authflg);
		getSellCarNetModel.initSellCarlistData();
		return getSellCarNetModel;
	}

	/**
	 * Chooses the endpoint from value. A non-empty value is sent as phone to CarList.ashx, while a
	 * null or empty value sends no parameters at all to MyCarList.ashx. Unlike getSellCarList,
	 * this method adds no v=3.7.
	 */
	public GetSellCarNetModel getSellCarListAuth(int authflg,String value) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		String url = "/taocheapp/MyCarList.ashx";

		if (!NetUtil.isNull(value)) {
			params.put("phone", value);
			url = "/taocheapp/CarList.ashx";
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", url, params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetSellCarNetModel getSellCarNetModel = new GetSellCarNetModel(result,authflg);
		getSellCarNetModel.initSellCarlistData();
		return getSellCarNetModel;
	}

	/**
	 * Always targets MyCarList.ashx, and a non-empty value only adds phoneid. It differs from
	 * getSellCarList in two ways: it sends no v=3.7, and it tests emptiness with NetUtil.isNull
	 * instead of Util.isNull.
	 */
	public GetSellCarNetModel getSellCarListNoAuth(int authflg,String value) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		String url = "/taocheapp/MyCarList.ashx";

		if (!NetUtil.isNull(value)) {
			params.put("phoneid", value);
			url = "/taocheapp/MyCarList.ashx";
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", url, params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetSellCarNetModel getSellCarNetModel = new GetSellCarNetModel(result,authflg);
		getSellCarNetModel.initSellCarlistData();
		return getSellCarNetModel;
	}

	/**
	 * Fetches one listing by ucarid with v=3.7 and returns the GetCarDetailModel built from the
	 * parsed map. Unlike GetCarModel, this model gets no extra init call here.
	 */
	public GetCarDetailModel getCarDetail(int ucarid) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("ucarid", String.valueOf(ucarid));
		params.put("v", "3.7");

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/CarDetail.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCarDetailModel getHotCarModel = new GetCarDetailModel(result);
		return getHotCarModel;

	}

	/**
	 * All query parameters come from searchParameters.getParams with the three location values, so
	 * searchParameters must be non-null or the call throws before any request is made. The result
	 * is prepared with initSearchCarListData.
	 */
	public GetCarModel search(SearchParametersModel searchParameters, String cityName, String cityId, String proId) throws NetException {
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/CarList.ashx", searchParameters.getParams(cityName, cityId,proId), false , HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCarModel getHotCarModel = new GetCarModel(result);
		getHotCarModel.initSearchCarListData();

		return getHotCarModel;
	}
	
	/**
	 * Pages through one dealer's stock. dealerId is sent as tvaid and pindex is passed through
	 * unchanged.
	 */
	public GetCarModel getCarListByAnyForChangeOldCar(int dealerId,int pindex) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("tvaid", String.valueOf(dealerId));

		params.put("pindex", String.valueOf(pindex));

		// The page size comes from NetContext rather than from the caller, so it follows whatever
		// init stored.
		params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/GetCarListAny.ashx", params, false , HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCarModel getHotCarModel = new GetCarModel(result);
		getHotCarModel.initGetCarListByAnyData();

		return getHotCarModel;
	}

	/**
	 * Uses the same endpoint and result handling as getCarListByAnyForChangeOldCar. Here the whole
	 * parameter map comes from the parameters model, so paging and filters are whatever getParams
	 * produces.
	 */
	public GetCarModel getCarListByAny(CarListByAnyParametersModel carListByAnyParametersModel, String cityName, String cityId, String proId) throws NetException {
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/GetCarListAny.ashx", carListByAnyParametersModel.getParams(cityName, cityId, proId), false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCarModel getHotCarModel = new GetCarModel(result);
		getHotCarModel.initGetCarListByAnyData();

		return getHotCarModel;
	}

	/**
	 * Country-filtered variant of getMainBrandList on the same basic-info endpoint, selected by
	 * method=GetCarBrandByCountry. The second GetMainBrandModel argument is 1 here and 0 in
	 * getMainBrandList; that flag is the only difference in how the two results are built.
	 */
	public GetMainBrandModel getMainBrandListByCountry(String country) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("method", "GetCarBrandByCountry");
		params.put("country", country);

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.carmarket.example", "/CarBasicIno/ForJson/ApiCarBasicInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetMainBrandModel getBrandModel = new GetMainBrandModel(result, 1);

		return getBrandModel;
	}

	public GetMainBrandModel getMainBrandList() throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("method", "GetMasterBrandsOrderByPY");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.carmarket.example", "/CarBasicIno/ForJson/ApiCarBasicInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetMainBrandModel getBrandModel = new GetMainBrandModel(result, 0);

		return getBrandModel;
	}

	/**
	 * Shares the basic-info endpoint with the brand and car-type lookups.
	 * method=GetSerialByMBrandID selects the series list, and the brand id is sent as bsid.
	 */
	public GetSerialsModel getSerialsList(int mainBrandId) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("method", "GetSerialByMBrandID");
		params.put("bsid", String.valueOf(mainBrandId));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.carmarket.example", "/CarBasicIno/ForJson/ApiCarBasicInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetSerialsModel getSerialsModel = new GetSerialsModel(result);

		return getSerialsModel;
	}

	/**
	 * method=GetCarBasicInfoBySerialID selects car types for one series. serialsId is sent as sid,
	 * and v=3.7 is added, which the series and brand lookups do not send.
	 */
	public GetCarTypeModel getCarTypeList(int serialsId) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("method", "GetCarBasicInfoBySerialID");
		params.put("sid", String.valueOf(serialsId));
		params.put("v", "3.7");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.carmarket.example", "/CarBasicIno/ForJson/ApiCarBasicInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCarTypeModel getCarTypeModel = new GetCarTypeModel(result);

		return getCarTypeModel;
	}
	/**
	 * carSerialsId is sent under the key brandid. cityid is put without any empty check, so a null
	 * city stays in the TreeMap as a null value.
	 */
	public GetNewsListModel getChangeCarNewsList(int carSerialsId,String cityid) throws NetException {

		Map<String, String> params = new TreeMap<String, String>();
		params.put("brandid", String.valueOf(carSerialsId));
		params.put("cityid", cityid);
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/newstocar.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetNewsListModel getNewsListModel = new GetNewsListModel(result);

		return getNewsListModel;
	}
	
	public GetNewsInfoModel getNewsInfo(int newsId) throws NetException {

		Map<String, String> params = new TreeMap<String, String>();
		params.put("newsid", String.valueOf(newsId));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/NewsInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetNewsInfoModel getNewsInfoModel = new GetNewsInfoModel(result);

		return getNewsInfoModel;
	}
	
	/**
	 * Uses the same id key as getChangeCarNewsList (brandid), but sends the city as ctid instead
	 * of cityid.
	 */
	public GetChangeCarManufacturerInfoModel getChangeCarManufacturerInfo(int carSerialsId,String cityid) throws NetException {

		Map<String, String> params = new TreeMap<String, String>();
		params.put("brandid", String.valueOf(carSerialsId));
		params.put("ctid", cityid);
		
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/manufacturerInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetChangeCarManufacturerInfoModel getChangeCarManufacturerInfoModel = new GetChangeCarManufacturerInfoModel(result);

		return getChangeCarManufacturerInfoModel;
	}
	
	/**
	 * Quick valuation that sends car type, year and mileage as c, y and m, and returns the raw
	 * body or null for the caller to parse. appraiserValuationCar hits the same endpoint with
	 * v=3.7 added and parses the reply into GetValuationModel instead.
	 */
	public String valuationCar(String carTypeId, String year, String kilometer) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("c", String.valueOf(carTypeId));
		params.put("y", year);
		params.put("m", String.valueOf(kilometer));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/NewEvaluatePrice.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		String content = null;
		if (resp.httpResponseResult != null && !TextUtils.isEmpty(resp.httpResponseResult.mContent)) {
			// 获得服务器返回数据
			content = resp.httpResponseResult.mContent;
		}
		return content;

	}

	/**
	 * 评估师的估价
	 */
	public GetValuationModel appraiserValuationCar(String carTypeId, String year, String kilometer) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("c", String.valueOf(carTypeId));
		params.put("y", year);
		params.put("m", String.valueOf(kilometer));
		params.put("v", "3.7");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/NewEvaluatePrice.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetValuationModel getValuationModel = new GetValuationModel(result);

		return getValuationModel;
	}

	
	/**
	 * Builds a replacement-car order. A null carModel raises NetException code 8 before anything
	 * is sent. isDealerCommit decides where the new car's id, name and dealer id come from:
	 * newsModel when true, carManufacturerModel when false. Only the chosen model is dereferenced,
	 * so the other one may be null.
	 */
	public GetChangeCarResult changeCarCommitData(ChangeCarModel carModel, NewsModel newsModel, ChangeCarManufacturerModel carManufacturerModel, boolean isDealerCommit) throws NetException {

		if (carModel == null) {
			throw new NetException(8, "Parameters is null");
		}

		// A LinkedHashMap keeps keys in insertion order, so op=add goes first and channel last.
		// The TreeMaps used everywhere else sort their keys alphabetically.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("op", "add");
		if (isDealerCommit) {
			params.put("carid", String.valueOf(newsModel.getNewCarTypeId()));
			params.put("carname", newsModel.getNewCarName());
			params.put("dealerid", String.valueOf(newsModel.getTvaId()));
		} else {
			params.put("carid", String.valueOf(carManufacturerModel.getNewCarTypeId()));
			params.put("carname", carManufacturerModel.getNewCarName());
			params.put("dealerid", String.valueOf(carManufacturerModel.getVendorId()));
		}
		params.put("cityid", String.valueOf(carModel.getPlaceOfAbodeCityId()));
		params.put("uname", carModel.getUserName());
		// usersex is optional and left out when empty. Every other user field is put
		// unconditionally, and null values are kept in the map.
		if (!Util.isNull(carModel.getUserSex())) {
			params.put("usersex", carModel.getUserSex());
		}

		params.put("usermobile", carModel.getContactPhone());
		// typeid, authcode and channel are the same fixed values on every order this method sends.
		params.put("typeid", "6");
		params.put("authcode", "YOUR_AUTH_CODE");
		params.put("recarid", String.valueOf(carModel.getCarTypeId()));
		params.put("miles", carModel.getDriveMil());
		params.put("recarbuyyear", carModel.getOnTheCarYear());
		params.put("recarbuymonth", carModel.getOnTheCarMonth());
		// The registration city is sent as recityid only when its id is positive. The home city
		// under cityid is always sent, even when it is 0.
		if (carModel.getCarRegPlaceCityId() > 0) {
			params.put("recityid", String.valueOf(carModel.getCarRegPlaceCityId()));
		}
		params.put("channel", "c1");
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example", "/webapi/replacecarorder.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		// The last doRequest argument is 1 here, while the plain lookups pass 0. The HuanGou posts
		// and the sell-car upload pass 2, and the login, dealer-comment and consignment calls,
		// among others, pass 3.
		HTTPUtility.doRequest(resp, "UTF-8", 1);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetChangeCarResult carResult = new GetChangeCarResult(result);
		return carResult;
	}

	/**
	 * Lists dealers for one car type in a city. Both values are sent as strings, and the whole
	 * parsed map goes to GetNewCarVerdorListModel.
	 */
	public GetNewCarVerdorListModel getVerdorList(int carTypeId,String cityid) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("city", cityid);
		params.put("id", String.valueOf(carTypeId));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("m.autoportal.example", "/iphoneapi/v2/getvendorcarinfo/", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetNewCarVerdorListModel carResult = new GetNewCarVerdorListModel(newsModels);
		return carResult;
	}

	/**
	 * The body is parsed into a collection of maps rather than one map before GetNewCarVendorModel
	 * reads it.
	 */
	public GetNewCarVendorModel getVendor(int vendorId) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("id", String.valueOf(vendorId));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("m.autoportal.example", "/iphoneapi/v2/getvendor/", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);
		Collection<Map<String, Object>> resultMaps = HTTPUtility.parseResponseToCollectionMap(resp);
		GetNewCarVendorModel getVendorModel = new GetNewCarVendorModel(resultMaps);
		return getVendorModel;
	}

	public GetManufacturerListModel getManufacturer() throws NetException {
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/ManufacturerList.ashx", null, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetManufacturerListModel getManufacturerListModel = new GetManufacturerListModel(result);
		return getManufacturerListModel;
	}

	/**
	 * Submits a trade-in request for an already listed car. HuanGouJsonModel serializes ucarId and
	 * changeCarModel into one JSON string, using the Application that init stored in NetContext.
	 * That string is sent by POST as the single field HuanGouCarInfo.
	 */
	public GetCommitChangeCarResult commitHuanGou(int ucarId, ChangeCarModel changeCarModel) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("HuanGouCarInfo", String.valueOf(new HuanGouJsonModel(NetContext.getNetContextInstance().getApplication(), ucarId, changeCarModel).getMjson()));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/HuanGou.ashx", params, false, HTTPResponse.HttpMethod.POST);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 2);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCommitChangeCarResult getCommitChangeCarResult = new GetCommitChangeCarResult(result);
		return getCommitChangeCarResult;
	}

	/**
	 * Overload for a car described by a CarModel instead of a listing id. The endpoint, the field
	 * name, the last doRequest argument (2) and the result type all match the ucarId version.
	 */
	public GetCommitChangeCarResult commitHuanGou(CarModel carModel, ChangeCarModel changeCarModel) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("HuanGouCarInfo", String.valueOf(new HuanGouJsonModel(NetContext.getNetContextInstance().getApplication(), carModel, changeCarModel).getMjson()));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/HuanGou.ashx", params, false, HTTPResponse.HttpMethod.POST);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 2);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetCommitChangeCarResult getCommitChangeCarResult = new GetCommitChangeCarResult(result);
		return getCommitChangeCarResult;

	}
	
	/**
	 * 卖车提交数据
	 */
	public ResultInfo commitSellCarAndPic(SellCarModel mSellCarModel,final ProgressListener progressListener,List<byte[]> files) throws NetException {
		// Serializes the sell-car form into one JSON string under Car_Informations. The photos are
		// attached to OauthParams separately, as the files list of raw byte arrays.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("Car_Informations", new JsonCommitSellCar(NetContext.getNetContextInstance().getApplication(), mSellCarModel).getMjson());
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", NetConstant.OPEN_CAR_URL_DEV, params, false,
				HTTPResponse.HttpMethod.POST,files  );
		HTTPResponse resp = new HTTPResponse(oauthParams);

		// doUpload takes the place of doRequest so that progressListener receives progress while
		// the request carrying the files is sent. Parsing afterwards is the same as in the other
		// calls.
		HTTPUtility.doUpload(resp,progressListener , "UTF-8", 2);
		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		ResultInfo resultInfo = new ResultInfo(result);
		return resultInfo;
	}

	/**
	 * Suggestion lookup for typed keywords: it calls the same AppSugest endpoint as
	 * searchByKeyWord, but with tid=0 instead of tid=1. A non-empty cid takes priority over pid;
	 * for example, cid "" with pid "2" sends only pid=2.
	 */
	public GetAutoTextResultModel searchByKeyWordForAutoText(String keyword,String cid,String pid)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();
		params.put("tid", String.valueOf(0));
		params.put("kw", String.valueOf(keyword));

		if (!NetUtil.isNull(cid))
		{
			params.put("cid", cid);
		}
		else
		{
			params.put("pid", pid);
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AppSugest.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetAutoTextResultModel carResult = new GetAutoTextResultModel(newsModels);
		return carResult;
	}

	/**
	 * Keyword search whose location and sort order come from searchParametersModel. Paging uses
	 * the caller's pindex and the NetContext page size, and the result is prepared with
	 * initSearchCarListData.
	 */
	public GetCarModel searchByKeyWord(int pindex,String keyword,SearchParametersModel searchParametersModel)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		// The model's cid is used when non-empty. Otherwise its provinecid value is sent under
		// pid; for example, a model with an empty cid and provinecid "5" sends pid=5.
		if (!NetUtil.isNull(searchParametersModel.getValue("cid")))
		{
			params.put("cid", searchParametersModel.getValue("cid"));
		}
		else
		{
			params.put("pid", searchParametersModel.getValue("provinecid"));
		}


		params.put("kw", String.valueOf(keyword));
		params.put("tid", String.valueOf(1));
		params.put("pindex", String.valueOf(pindex));
		params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));
		// orderId and ordertype are copied as they are, including null when the model has no
		// value. This overload is the only keyword search that sends sort parameters.
		params.put("orderId",searchParametersModel.getValue("orderId"));
		params.put("ordertype",searchParametersModel.getValue("ordertype"));


		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AppSugest.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetCarModel carResult = new GetCarModel(newsModels);
		carResult.initSearchCarListData();
		return carResult;
	}
	/**
	 * Keyword search with explicit location arguments. As in getHotCarList, cityName only chooses
	 * between sending cityid as cid or pid as pid. No sort parameters are added.
	 */
	public GetCarModel searchByKeyWord(int pindex,String keyword,String cityName,String cityid,String pid)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		if (!NetUtil.isNull(cityName))
		{
			params.put("cid", cityid);
		}
		else
		{
			params.put("pid", pid);
		}


		params.put("kw", String.valueOf(keyword));
		params.put("tid", String.valueOf(1));
		params.put("pindex", String.valueOf(pindex));
		params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AppSugest.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetCarModel carResult = new GetCarModel(newsModels);
		carResult.initSearchCarListData();
		return carResult;
	}
	
	
	
	/**
	 * Dealer profile lookup keyed by tvaid, the same key that getCarListByAnyForChangeOldCar uses
	 * for a dealer id.
	 */
	public GetOldCarVendorModel getOldCarDealerDetail(int tvaid)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();
		params.put("tvaid", String.valueOf(tvaid));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/VendorDetail.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetOldCarVendorModel carResult = new GetOldCarVendorModel(newsModels);
		return carResult;
	}
	/**
	 * Sends no parameters (a null map) and calls initAppraiserListData after constructing the
	 * model.
	 */
	public GetAppraisersModel getAppraisers()  throws NetException{
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AskCertifiedUserList.ashx", null , false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
		GetAppraisersModel getAppraisersModel = new GetAppraisersModel(result);
		getAppraisersModel.initAppraiserListData();
		return getAppraisersModel;
	}

	/**
	 * Lists this device's consultations of one kind. The phone's IMEI, from NetUtil.getImei via
	 * the Application in NetContext, identifies the asker, and type is sent as qfrom. The body is
	 * parsed as a collection of maps.
	 */
	public GetAnswerListModel getAnswerList(int type)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		params.put("phonecode", String.valueOf(NetUtil.getImei(NetContext.getNetContextInstance().getApplication())));
		params.put("qfrom", String.valueOf(type));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AnswerList.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Collection<Map<String, Object>> newsModels = HTTPUtility.parseResponseToCollectionMap(resp);
		GetAnswerListModel carResult = new GetAnswerListModel(newsModels);
		return carResult;
	}

	/**
	 * Overload on the same AnswerList endpoint that pages the answers to one question. isBest is a
	 * boxed Boolean that the if statement unboxes, so a null argument throws NullPointerException.
	 * true adds isBest=2, and false sends nothing for it.
	 */
	public QuestionDeatilsModel getAnswerList(String qoid,int pindex,Boolean isBest)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();
		params.put("qoid", qoid);
		params.put("pindex", String.valueOf(pindex));
		params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));
		if(isBest)
		{
			params.put("isBest", "2");
		}
		
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/taocheapp/AnswerList.ashx",params,false,HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Collection<Map<String, Object>> newsModels = HTTPUtility.parseResponseToCollectionMap(resp);
		return new QuestionDeatilsModel(newsModels);
	}
	
	/**
	 * Third use of AnswerList.ashx. getasktp=zj, together with the question id, the asker id and
	 * this device's IMEI, selects the follow-up conversation rather than a page of answers.
	 */
	public GetAnswerDetailListModel getAnswerDetailList(int qodi,int askuserid)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();
		params.put("getasktp", "zj");
		params.put("phonecode", String.valueOf(NetUtil.getImei(NetContext.getNetContextInstance().getApplication())));
		params.put("qoid", String.valueOf(qodi));
		params.put("askuserid", String.valueOf(askuserid));
		
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AnswerList.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Collection<Map<String, Object>> newsModels = HTTPUtility.parseResponseToCollectionMap(resp);
		GetAnswerDetailListModel carResult = new GetAnswerDetailListModel(newsModels);
		return carResult;
	}
	
	public CommitReplyResultInfo commitAsked(int qodi,String text)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		// The keys Phonecode and Content are capitalized here, unlike phonecode and text in
		// commitReply. In a TreeMap, upper-case keys sort before lower-case ones, so these two
		// come ahead of qoid.
		params.put("Phonecode", String.valueOf(NetUtil.getImei(NetContext.getNetContextInstance().getApplication())));
		params.put("qoid", String.valueOf(qodi));
		params.put("Content", String.valueOf(text));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AddAskadded.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		CommitReplyResultInfo commitReplyResultInfo = new CommitReplyResultInfo(newsModels);
		return commitReplyResultInfo;
	}
	
	/**
	 * userid is sent only when positive, so 0 posts the reply without it. The text goes out
	 * unencoded. sendReplyQuest calls the same AddReply endpoint but URL-encodes the text and uses
	 * the NetContext device id instead of the IMEI.
	 */
	public CommitReplyResultInfo commitReply(int qodi,int userid,String text)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		params.put("phonecode", String.valueOf(NetUtil.getImei(NetContext.getNetContextInstance().getApplication())));
		params.put("qoid", String.valueOf(qodi));
		if(userid>0)
		{
			params.put("userid", String.valueOf(userid));
		}
		params.put("text", String.valueOf(text));
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/taocheapp/AddReply.ashx",params, false,HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		CommitReplyResultInfo commitReplyResultInfo = new CommitReplyResultInfo(newsModels);
		return commitReplyResultInfo;
	}

	/**
	 * Deletes an answer or a question depending on which ids are positive; any id of 0 or less is
	 * dropped. For example, deleteAnswer(12, 0) sends only qoid=12 and the IMEI. The only success
	 * signal is the response body.
	 */
	public void deleteAnswer(int qoid,int aoid)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		if(aoid>0)
		{
			params.put("aoid", String.valueOf(aoid));
		}
		params.put("phonecode", String.valueOf(NetUtil.getImei(NetContext.getNetContextInstance().getApplication())));
		if(qoid>0)
		{
			params.put("qoid", String.valueOf(qoid));
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/AskDelete.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);
		
		
		// Success requires the body to be exactly "1". Any other text, including " 1" or an empty
		// body, raises NetException code 27. If httpResponseResult is null, a NullPointerException
		// is thrown before this test.
		if (!"1".equals(resp.httpResponseResult.mContent)) {
			throw new NetException(27,"\u95b8\u6394\u5a00\u5a05\u5ea2\u5f84\u6748\ue0a5\u0415");
		}
	}

	/**
	 * Pages the public question list. keyword and qocategories are optional filters that are
	 * dropped when empty, while issolve, pindex and the NetContext page size are always sent.
	 */
	public GetAnswerListModelTc getQuestionList(int pindex,int issolve,String keyword,String qocategories)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();

		if(!NetUtil.isNull(keyword))
		{
			params.put("keyword", String.valueOf(keyword));
		}

		if(!NetUtil.isNull(qocategories))
		{
			params.put("qocategories", qocategories);
		}

		params.put("issolve", String.valueOf(issolve));
		params.put("pindex", String.valueOf(pindex));
		params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/QuestionList.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetAnswerListModelTc getAnswerListModel = new GetAnswerListModelTc(newsModels);
		return getAnswerListModel;
	}
	
	/**
	 * Replacement news for a city. csid is sent only when positive, so 0 requests news without a
	 * series filter, and ishot is always sent as given.
	 */
	public GetChangeNewCarModel getChangeNewCar(int csid,int ishot,String cityid)  throws NetException{
		Map<String, String> params = new TreeMap<String, String>();
		
		params.put("cityid", cityid);
		if(csid>0){
			params.put("csid", String.valueOf(csid));
		}
		params.put("ishot", String.valueOf(ishot));	
		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/ReplaceNews.ashx", params, false,HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetChangeNewCarModel getChangeNewCarModel = new GetChangeNewCarModel(newsModels);
		return getChangeNewCarModel;
	}

	/**
	 * Requests this device's answers, with the asker identified by the NetContext device id rather
	 * than the IMEI that getAnswerList uses. type is never sent; it only goes to
	 * GetMyQuestListModel.
	 */
	public GetMyQuestListModel getMyAnswerList(int pindex, int type) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("pindex", String.valueOf(pindex));
		// A psize of Integer.MAX_VALUE (2147483647) asks the server for every row in a single
		// page, whatever pindex is.
		params.put("psize", String.valueOf(Integer.MAX_VALUE));
		params.put("phonecode", NetContext.getNetContextInstance().getDeviceId());


		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/MyAnswer.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Collection<Map<String, Object>> newsModels = HTTPUtility.parseResponseToCollectionMap(resp);
		GetMyQuestListModel getAnswerListModel = new GetMyQuestListModel(newsModels,type);
		return getAnswerListModel;
	}

	/**
	 * Same request shape as getMyAnswerList, sent to MyQuestion.ashx. The shared
	 * GetMyQuestListModel receives the same type argument.
	 */
	public GetMyQuestListModel getMyQuestList(int pindex, int type) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		params.put("pindex", String.valueOf(pindex));
		params.put("psize", String.valueOf(Integer.MAX_VALUE));
		params.put("phonecode", NetContext.getNetContextInstance().getDeviceId());

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/MyQuestion.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Collection<Map<String, Object>> newsModels = HTTPUtility.parseResponseToCollectionMap(resp);
		GetMyQuestListModel getAnswerListModel = new GetMyQuestListModel(newsModels, type);
		return getAnswerListModel;
	}

	/**
	 * Sends an empty map instead of null. The category list takes no arguments either way.
	 */
	public GetQuestionTypeListModel getQuestionTypeList() throws NetException {
		Map<String, String> params = new TreeMap<String, String>();

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/GetAskCates.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetQuestionTypeListModel getAnswerTypeListModel = new GetQuestionTypeListModel(newsModels);
		return getAnswerTypeListModel;
	}

	/**
	 * GET variant of the Ask submission, built from separate arguments. cateid, asktype and
	 * catename are put even when null. certifieduserId, cityid and the valuation fields are added
	 * only when their argument is non-null.
	 */
	public GetReturnModel sendQuestion(String cateid,String asktype,String catename,String certifieduserId,String title, String cityid,ValuationObj valuation,int type) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("cateid", cateid);
		params.put("asktype", asktype);
		params.put("catename", catename);
		params.put("phonecode", NetContext.getNetContextInstance().getDeviceId());
		params.put("qtype", String.valueOf(type));
		// The title is URL-encoded using the charset name "utf8". If that throws
		// UnsupportedEncodingException, the title is left out and the question is sent without it.
		// A null title makes URLEncoder throw NullPointerException, which is not caught.
		try {
			params.put("title", URLEncoder.encode(title,"utf8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (certifieduserId != null) {
			params.put("certifieduserId", certifieduserId);
		}

		if (cityid != null) {
			params.put("cityid", cityid);
		}

		// A non-null ValuationObj adds car id, mileage, phone and purchase date all together;
		// there is no partial case.
		if (valuation != null) {
			params.put("carid", valuation.getCarId());
			params.put("drivingmileage", valuation.getDrivinmileage());
			params.put("phone", valuation.getPhone());
			params.put("buycardate", valuation.getBuyCarDate());
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/Ask.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);

		return new GetReturnModel(newsModels);
	}

	/**
	 * Fetches the QuestionAdInfo data for one question id and wraps the parsed map in
	 * GetAboutQuestModel.
	 */
	public GetAboutQuestModel getAboutQuestionList(String qoid) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("qoid", qoid);

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/QuestionAdInfo.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		return new GetAboutQuestModel(newsModels);
	}

	public GetReturnModel sendReplyQuest(String qoid,String text, String userid) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("qoid", qoid);
		params.put("phonecode", NetContext.getNetContextInstance().getDeviceId());
		// As in sendQuestion, an encoding failure leaves the text out and a null text throws from
		// URLEncoder. userid is added only when it is non-null.
		try {
			params.put("text", URLEncoder.encode(text, "utf8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (userid != null) {
			params.put("userid", userid);
		}

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/AddReply.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		GetReturnModel getReturnModel = new GetReturnModel(newsModels);
		return getReturnModel;
	}

	/**
	 * Keyword search over questions on the same endpoint as getQuestionList, but here the keyword
	 * is always sent, even when null or empty.
	 */
	public GetSearchResoutListModel getSearchResout(String key,int issolve,int pindex) throws NetException {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("keyword", key);
		params.put("issolve", String.valueOf(issolve));
		params.put("pindex", String.valueOf(pindex));
		params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/QuestionList.ashx", params, false, HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);

		Map<String, Object> newsModels = HTTPUtility.parseResponseToMap(resp);
		return new GetSearchResoutListModel(newsModels);
	}

	/** 品牌 */
	public GetMainBrandModel getYicheBrandList() throws Exception {
		// Sends queryid 17 to the list endpoint that the next two methods also call, with 34 and
		// 20 plus their own id.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("queryid", String.valueOf(17));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example",
				"/webapi/list.ashx", params, false,
				HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);
        
		// 返回内容是加密的，先解密再解析
		String jsp = Decrypt.DESDecrypt(resp.httpResponseResult.mContent);
		// The decrypted text is written back into mContent because parseResponseToCollectionMap
		// reads from resp. Parsing before this assignment would read the encrypted text.
		// resp.httpResponseResult must be non-null, or this throws NullPointerException.
		resp.httpResponseResult.mContent = jsp;
		Collection<Map<String, Object>> newsModels = HTTPUtility.parseResponseToCollectionMap(resp);
		GetMainBrandModel getMainBrandModel = new GetMainBrandModel(newsModels);
		return getMainBrandModel;
	}
	/** 车系 */
	public void getYicheSerailsList(int masterBrandId) throws Exception 
	{
		// Calls the same list endpoint as getYicheBrandList with queryid 34, sending the brand id
		// as masterid.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("queryid", String.valueOf(34));
		params.put("masterid", String.valueOf(masterBrandId));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example",
				"/webapi/list.ashx", params, false,
				HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);
        
		String jsp = Decrypt.DESDecrypt(resp.httpResponseResult.mContent);
		
		resp.httpResponseResult.mContent = jsp;
	}
	/** 车型 */
	public void getYicheCarTypeList(int serialid) throws Exception
	{
		// queryid 20 with serialid, on the same list endpoint as the two methods above.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("queryid", String.valueOf(20));
		params.put("serialid", String.valueOf(serialid));

		HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example",
				"/webapi/list.ashx", params, false,
				HTTPResponse.HttpMethod.GET);
		HTTPResponse resp = new HTTPResponse(oauthParams);
		HTTPUtility.doRequest(resp, "UTF-8", 0);
        
		String jsp = Decrypt.DESDecrypt(resp.httpResponseResult.mContent);

		resp.httpResponseResult.mContent = jsp;
	}
	

	  // 获取可换车车系列表
		public GeHaveReplaceSerialModel getHaveReplaceSerial(int bid,String cityid) throws NetException
		{

			// Lists series available for trade-in under brand bid in a city. The city string is
			// sent as cid without an empty check.
			Map<String, String> params = new TreeMap<String, String>();

			params.put("bid", String.valueOf(bid));
			params.put("cid", cityid);
		
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/taocheapp/HaveReplaceSerial.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GeHaveReplaceSerialModel getHotCarModel = new GeHaveReplaceSerialModel(result);

			return getHotCarModel;
		}
		
		/**
		 * Pages the cars of one series, sorted by orderId and ordertype, using the NetContext page
		 * size. The result is prepared with initHotcarlistData.
		 */
		public GetCarBySerialsIdModel getCarListByBrandId(int pindex,int orderId,int ordertype,String cityid,String provinceId,int serialsId) throws NetException
		{

			
			Map<String, String> params = new TreeMap<String, String>();

			params.put("pindex", String.valueOf(pindex));

			params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));

			// The city and province filters are each dropped when null, empty or the string "0".
			// For example, cityid "0" with provinceId "3" sends only provinceid=3, and the two can
			// also be sent together.
			if (!Util.isNull(cityid) && !"0".equals(cityid))
			{
				params.put("cid", cityid);
			}
			if (!Util.isNull(provinceId) && !"0".equals(provinceId))
			{
				params.put("provinceid", provinceId);
			}
			params.put("seriesId", String.valueOf(serialsId));

			params.put("orderId", String.valueOf(orderId));

			params.put("ordertype", String.valueOf(ordertype));

			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/GetCarListBySeriesId.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetCarBySerialsIdModel getCarBySerialsIdModel = new GetCarBySerialsIdModel(result);
			getCarBySerialsIdModel.initHotcarlistData();

			return getCarBySerialsIdModel;
		}
		
		
		/**
		 * Downloads from a host and path given by the caller into savePath, with an empty
		 * parameter map. Progress is reported to progressListenerForDwonload.
		 */
		public void downloadApk(String savePath, String domain, String suff,ProgressListenerForDwonload progressListenerForDwonload)  throws NetException
		{
			
			Map<String, String> params = new TreeMap<String, String>();
			
			
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams(domain, suff,params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doDownload(resp,savePath,0,progressListenerForDwonload,null);

			// Any non-empty mContent after doDownload is treated as failure and raises
			// NetException code 31, so a successful download leaves mContent empty.
			// httpResponseResult must be non-null when this check runs.
			if (!Util.isNull(resp .httpResponseResult.mContent))
			{
				throw new NetException(31, "download fail");
			}
		}
		
		
		/**
		 * Pages cars for a valuation detail list. pindex and psize come from the caller, not from
		 * NetContext.
		 */
		public GetCarModel getValuationDetailCommentList(String cid, String provinecid,int carid, int pindex, int psize)
				throws NetException
		{
			Map<String, String> params = new TreeMap<String, String>();

			int cids = Util.getValueOfInt(cid, 0);
			int provin = Util.getValueOfInt(provinecid, 0);

			// cid and provinecid are converted with Util.getValueOfInt (default 0) only to decide
			// whether to include them; the original strings are what gets sent. For example, cid
			// "0" with provinecid "8" sends only provinceid=8.
			if (cids != 0)
			{
				params.put("cid", String.valueOf(cid));
			}
			if (provin != 0)
			{
				params.put("provinceid", String.valueOf(provinecid));
			}

			params.put("carid", String.valueOf(carid));
			params.put("pindex", String.valueOf(pindex));
			params.put("psize", String.valueOf(psize));

			// Logs the converted ints, which can differ from the strings actually sent.
			Logger.i("api", "cid:" + cids + "--proid:" + provin + "--carid:" + carid + "--pindex:" + pindex);
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/GetCarList.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetCarModel getHotCarModel = new GetCarModel(result);
			getHotCarModel.initValuationDetailListData();

			return getHotCarModel;
		}
		
		/**
		 * Reports a listing with source fixed at 5. It returns true only when the Result value
		 * prints as "true" in any letter case, since Boolean.valueOf(String) accepts nothing else.
		 * A Result of 1, or a missing Result printed as "null", gives false. The parsed map must
		 * be non-null.
		 */
		public boolean commitReportInfo(ReportModel model) throws Exception
		{
			Map<String, String> params = new TreeMap<String, String>();
			
			params.put("Ucarid", String.valueOf(model.getUcarid()));
			params.put("ucarsererialnumber", String.valueOf(model.getUcarsererialnumber()));
			params.put("remark", String.valueOf(model.getRemark()));
			params.put("type", String.valueOf(model.getType()));
			params.put("source", String.valueOf(5));
			
				
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/AddFalseInfo.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			Object b = result.get("Result");
			String s = String.valueOf(b);
			return Util.isNull(s) ? false:Boolean.valueOf(s);
		}
		/**
		 * Pages the reports filed against one car. The keys Pindex and Psize are capitalized, and
		 * the page size comes from the caller.
		 */
		public GetReportedModel getReportedList(int ucarid,int pindex,int psize) throws Exception{
			Map<String, String> params = new TreeMap<String, String>();		
			
			params.put("ucarid", String.valueOf(ucarid));
			params.put("Pindex", String.valueOf(pindex));
			params.put("Psize", String.valueOf(psize));							
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/GetFalseInfoByUcarId.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetReportedModel getReportedModel = new GetReportedModel(result);
			getReportedModel.initHotcarlistData();

			return getReportedModel;
		}
		
		/**
		 * Certification lookup by dvtid and master brand id, prepared with initHotcarlistData like
		 * the other list models.
		 */
		public GetCarDetailAuthModel getCarDetailAuth(String dvtid,int mainbrandid) throws Exception{
			Map<String, String> params = new TreeMap<String, String>();		
			
			params.put("dvtid", dvtid);
			params.put("mainbrandid", String.valueOf(mainbrandid));
			
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/Identification.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetCarDetailAuthModel getCarDetailAuthModel = new GetCarDetailAuthModel(result);
			getCarDetailAuthModel.initHotcarlistData();

			return getCarDetailAuthModel;			
		}
		/**
		 * Looks up the AccessStandard data for one city id and wraps it in GetMoveCityModel.
		 */
		public GetMoveCityModel getMoveCityModel(int cid) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("cid", String.valueOf(cid));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/AccessStandard.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetMoveCityModel getMoveCityModel = new GetMoveCityModel(result);
			return getMoveCityModel;
			
		}
		
		/**
		 * getzhishilist.ashx serves both this call, which sends type only, and getSenseItemList,
		 * which sends type plus id.
		 */
		public GetSenseModel getSenseModel(int type) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("type",String.valueOf(type));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/CydeRixApp/getzhishilist.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSenseModel mGetSenseModel = new GetSenseModel(result);
			return mGetSenseModel;
		}
		
		public GetSenseItemListModel getSenseItemList(int type,int id) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("type",String.valueOf(type));
			params.put("id",String.valueOf(id));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/CydeRixApp/getzhishilist.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSenseItemListModel mGetSenseItemListModel = new GetSenseItemListModel(result);
			return mGetSenseItemListModel;
		}
		/**
		 * Fetches a single entry from getzhishi.ashx by id.
		 */
		public GetSenseContentModel getSenseContent(int id) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("id",String.valueOf(id));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/CydeRixApp/getzhishi.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);

			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSenseContentModel mgetContentModel = new GetSenseContentModel(result);
			return mgetContentModel; 
			
		}
		/**
		 * City list from the maichebao dealer service; it takes no parameters.
		 */
		public GetProCityModel getProCityModel() throws Exception{
			HTTPResponse.OauthParams oauthParams=new HTTPResponse.OauthParams("appapi.carmarket.example", "/maichebao/UcarDealer/GetUcarAuctionCity.mcb", null, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetProCityModel getProCityModel = new GetProCityModel(result);
			return getProCityModel;		
		}
		/**
		 * Pages the news list using the NetContext page size.
		 */
		public GetSenseNewsItemListModel getSenseNewList(int pindex) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("pindex",String.valueOf(pindex));
			params.put("psize", String.valueOf(NetContext.getNetContextInstance().getPSize()));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/CydeRixApp/NewsList.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSenseNewsItemListModel getSenseNewsItemListModel=new GetSenseNewsItemListModel(result);
			return getSenseNewsItemListModel;
		}
		public GetSenseDetailModel getSenseNewsDetail(int id) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("id",String.valueOf(id));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/CydeRixApp/NewsById.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSenseDetailModel getSenseDetailModel=new GetSenseDetailModel(result);
			return getSenseDetailModel;
		}
		
		/**
		 * ucarids is passed through as a single parameter value, so any joining of several ids is
		 * left to the caller.
		 */
		public GetCarsStatusModel getCarsStatus(String ucarids) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("ucarids",ucarids);
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/CydeRixApp/GetCarsStatus.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetCarsStatusModel getSenseDetailModel=new GetCarsStatusModel(result);
			return getSenseDetailModel;
		}
		
		/**
		 * Reads the user's profile by sending op=get with the token, on the same webapi host as
		 * getLoginResult. The last doRequest argument is 3.
		 */
		public GetLoginUserInfo getLoginUserInfo(String token) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("op","get");
			params.put("token",token);
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example","/webapi/user.ashx", params, false,
					HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetLoginUserInfo getLoginUserInfo=new GetLoginUserInfo(result);
			return  getLoginUserInfo;
		}
		
		/**
		 * Logs in through method=bit.userlogin by POST. The username and password are each
		 * RSA-encrypted and then encoded with Base64.DEFAULT. That flag wraps long output with
		 * line breaks and ends it with a newline, so the sent values contain newline characters.
		 */
		public GetLoginResultModel getLoginResult(String username,String pass) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("method","bit.userlogin");
			params.put("username",Base64.encodeToString(RSA.encrypt(username), Base64.DEFAULT));
			params.put("userpassword",Base64.encodeToString(RSA.encrypt(pass), Base64.DEFAULT));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example","/webapi/api.ashx", params, false,
					HTTPResponse.HttpMethod.POST);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetLoginResultModel getLoginResultModel=new GetLoginResultModel(result);
			return getLoginResultModel;
		}
		/**
		 * Pages dealers filtered by brand, series, province, city and sort order. Each numeric
		 * filter is sent only when positive, while PageSize always comes from NetContext.
		 */
		public GetSellCarYicheDealerListModel getSellCarYicheDealer(int mainBrandId, int serialId,String provinceId,String cityId,int order,
				int pageIndex) throws Exception{

			Map<String, String> params=new TreeMap<String, String>();
			if(mainBrandId>0)
			{
				params.put("MainBrandId",String.valueOf(mainBrandId));
			}
			if(serialId>0)
			{
				params.put("Cs_Id",String.valueOf(serialId));
			}
			// Both location ids are parsed inside one try block, so a province id that fails to
			// parse (null or non-numeric) also skips the city. ("x", "12") sends neither, while
			// ("0", "12") sends only CityID=12. Parse errors are swallowed and the request still
			// goes ahead.
			try {
				if (Integer.parseInt(provinceId)>0) {
					params.put("ProvinceID",provinceId);
				}
				if (Integer.parseInt(cityId)>0) {
					params.put("CityID",cityId);
				}
			} catch (Exception e) {

			}
			
			// A PageIndex of 0 is left out rather than sent.
			if(pageIndex>0)
			{
				params.put("PageIndex",String.valueOf(pageIndex));
			}

			if(order>0)
			{
				params.put("SortType",String.valueOf(order));
			}
			params.put("PageSize", String.valueOf(NetContext.getNetContextInstance().getPSize()));
			
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/maichebao/UcarDealer/GetDealerList.mcb", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSellCarYicheDealerListModel getSellCarYicheDealerListModel=new GetSellCarYicheDealerListModel(result);
			return getSellCarYicheDealerListModel;
		}
		/**
		 * Pages the comments for one dealer. dealerid is sent as DVAID, and no page size is sent.
		 */
		public GetSellCarYicheDealerCommentListModel getDealerComment(int dealerid,int pageindex) throws Exception{

			Map<String, String> params=new TreeMap<String, String>();
			params.put("DVAID", String.valueOf(dealerid));
			params.put("PageIndex", String.valueOf(pageindex));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/maichebao/UcarDealer/GetUcarDealerComment.mcb", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSellCarYicheDealerCommentListModel getSellCarYicheDealerCommentListModel=new GetSellCarYicheDealerCommentListModel(result);
			return getSellCarYicheDealerCommentListModel;
		}
		/**
		 * Posts a dealer comment via method=bit.tcdealercomment.add as a GET request. The
		 * NetContext device id is sent as equipmentnumber alongside a fixed productid, and content
		 * and score go out unencoded.
		 */
		public GetCommitCommentResultModel commitDealerComment(int dealerId,String token,String content,String score) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("method","bit.tcdealercomment.add");
			params.put("dealerid",String.valueOf(dealerId));
			params.put("token",token);
			params.put("content",content);  
			params.put("score",score);
			params.put("equipmentnumber",NetContext.getNetContextInstance().getDeviceId());
			params.put("productid","183");
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example","/webapi/api.ashx", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetCommitCommentResultModel getCommentResultModel=new GetCommitCommentResultModel(result);
			return getCommentResultModel;
		}
		/**
		 * Vendor-and-cars lookup by id on the same host as getVendor, but this call parses the
		 * reply as a single map.
		 */
		public GetVendorandcarsResultModel getVendorandcars(int yiPaiId) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("id",String.valueOf(yiPaiId));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("m.autoportal.example","/iphoneapi/v2/getvendorandcars", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetVendorandcarsResultModel getCommentResultModel=new GetVendorandcarsResultModel(result);
			return getCommentResultModel;
		}
		/**
		 * Pages the appraisers of one dealer, with the NetContext page size sent as pagesize.
		 */
		public GetSellCarDealerAppraiser getSellCarDealerAppraiser(int dealerId,int pageIndex) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("method","bit.tcappraiser");
			params.put("dealerid",String.valueOf(dealerId));
			params.put("pageindex",String.valueOf(pageIndex));
			params.put("pagesize",String.valueOf(NetContext.getNetContextInstance().getPSize()));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example","/webapi/api.ashx", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetSellCarDealerAppraiser getSellCarDealerAppraiser=new GetSellCarDealerAppraiser(result);
			return getSellCarDealerAppraiser;
		}
		/**
		 * Fetches the boot-picture data with method=bit.appad and a fixed productid that differs
		 * from the one commitDealerComment sends.
		 */
		public GetBootPicUrlModel getBootPicUrl() throws Exception{
			Map<String, String> params=new TreeMap<String, String>();
			params.put("method","bit.appad");
			params.put("productid","19");
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("api.app.cardata.example","/webapi/api.ashx", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetBootPicUrlModel getBootPicUrlModel=new GetBootPicUrlModel(result);
			return getBootPicUrlModel;
		}
		/**
		 * Registers a car for auction by POST and returns the parsed map itself rather than a
		 * model, so callers read its fields directly. phone and username go through
		 * String.valueOf, so null becomes the text "null". tokentype comes from the caller, not
		 * from NetContext.
		 */
		public Map<String, Object> getSellCarAuction(int mCityid,String phone,int carid,String username,int tokentype) throws NetException {
			Map<String, String> params = new TreeMap<String, String>();
			params.put("cityId",String.valueOf(mCityid));
			params.put("carId",String .valueOf(carid));
			params.put("phone",String.valueOf(phone));
			params.put("tokentype",String.valueOf(tokentype));
			params.put("username",String.valueOf(username));

			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example", "/CydeRixApp/AddPaiMaiInfo.ashx", params, false,
					HTTPResponse.HttpMethod.POST);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 0);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			return result;
		}
		
		/**
		 * Consignment city list, sent with an empty parameter map.
		 */
		public GetNewSellCarConsignCityModel getConsignCity() throws Exception{
			Map<String, String> params=new TreeMap<String, String>();			
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/maichebao/UcarDealer/GetUcarConsignmentCity.mcb", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetNewSellCarConsignCityModel getNewSellCarConsignCityModel=new GetNewSellCarConsignCityModel(result);
			
			return getNewSellCarConsignCityModel;
		}
		
		/**
		 * Consignment dealers for one city id, sent as CityID.
		 */
		public GetNewSellCarConsignDealerModel getConsignDealer(int cityId) throws Exception{
			Map<String, String> params=new TreeMap<String, String>();			
			params.put("CityID", String.valueOf(cityId));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/maichebao/UcarDealer/GetUcarConsignmentDealerInfos.mcb", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);
			GetNewSellCarConsignDealerModel getNewSellCarConsignDealerModel=new GetNewSellCarConsignDealerModel(result);
			
			return getNewSellCarConsignDealerModel;
		}
		
		/**
		 * Submits a consignment request as a GET. Each field goes through String.valueOf, so null
		 * objects are sent as "null".
		 */
		public GetReturnModel commitNewSellConsign(NewSellCarConsignCommitModel newSellCarConsignCommitModel) throws Exception{
			Map<String, String> params=new TreeMap<String,String>();
			params.put("CarID", String.valueOf(newSellCarConsignCommitModel.getCarId()));
			params.put("Mileage", String.valueOf(newSellCarConsignCommitModel.getMileage()));
			params.put("UserName",String.valueOf(newSellCarConsignCommitModel.getUserName()));
			params.put("Mobile",String.valueOf(newSellCarConsignCommitModel.getMobile()));
			params.put("CityID",String.valueOf(newSellCarConsignCommitModel.getCityID()));
			params.put("EpID",String.valueOf(newSellCarConsignCommitModel.getEpID()));
			params.put("Sex",String.valueOf(newSellCarConsignCommitModel.getSex()));
			HTTPResponse.OauthParams oauthParams = new HTTPResponse.OauthParams("appapi.carmarket.example","/maichebao/UcarDealer/InsertUcarSellCarConsignment.mcb", params, false, HTTPResponse.HttpMethod.GET);
			HTTPResponse resp = new HTTPResponse(oauthParams);
			HTTPUtility.doRequest(resp, "UTF-8", 3);
			Map<String, Object> result = HTTPUtility.parseResponseToMap(resp);	
			// Uses GetReturnModel's two-argument constructor with flag 1, whereas sendQuestion and
			// sendReplyQuest use the one-argument form.
			GetReturnModel getReturnModel=new GetReturnModel(result,1);
			return getReturnModel;
		}


}
