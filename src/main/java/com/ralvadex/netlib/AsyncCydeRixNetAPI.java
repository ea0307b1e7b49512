/*
 * Wraps each blocking request of the shared CydeRixNetAPI object in a one-shot Android AsyncTask,
 * so that callers get the reply on the main thread. Each public request method builds an anonymous
 * task over its parameters. The task's doInBackground makes one or two calls on the cydeRixNetAPI
 * field. It stores the call's return value, if there is one, or any thrown Exception in a fresh
 * AsynModel, and the method then starts the task. onPostExecute passes that same holder to the
 * caller's CyderixNetApiCallBack: onSuccess when nothing was caught, onFail otherwise. The
 * sell-car upload and the APK download also turn byte counts into whole percentages for a
 * ProgressListener, and both serial-list methods that take a city merge a second reply into the
 * first by flagging matching series.
 */
package com.ralvadex.netlib;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvadex.commonlib.net.helper.ProgressListener;
import com.ralvadex.commonlib.net.helper.ProgressListenerForDwonload;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.ConsultContentModel;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.model.NewSellCarConsignCommitModel;
import com.ralvadex.netlib.model.NewsModel;
import com.ralvadex.netlib.model.ReportModel;
import com.ralvadex.netlib.model.ReturnModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.ralvadex.netlib.model.SeriesModel;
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
import com.ralvadex.netlib.netModel.GetCommitChangeCarResult;
import com.ralvadex.netlib.netModel.GetCommitCommentResultModel;
import com.ralvadex.netlib.netModel.GetKouBei.KouBei;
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
import com.ralvadex.netlib.netModel.QuestionDeatilsModel;
import com.ralvadex.netlib.netModel.ResultInfo;
import com.ralvadex.netlib.netModel.SearchParametersModel;
import com.ralvadex.netlib.util.SellNetUtil;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Keeps no per-request state. Its only instance field is the shared cydeRixNetAPI reference, so
 * requests started from different screens share nothing here except that object and AsyncTask's
 * executor.
 */
public class AsyncCydeRixNetAPI {

	/**
	 * Set once in the private constructor and then read by every background task. All network work
	 * goes through this object, which CydeRixNetAPI's own singleton accessor supplies.
	 */
	private CydeRixNetAPI cydeRixNetAPI;

	public static final String TAG = "AsyncCydeRixNetAPI";

	/**
	 * Private, so the nested holder below is the only place an instance is created. The
	 * CydeRixNetAPI instance is fetched here, once, when that holder is first initialized.
	 */
	private AsyncCydeRixNetAPI() {
		cydeRixNetAPI = CydeRixNetAPI.getInstance();
	}

	// 单例模式
	private static class AsyncCydeRixNetAPIHolder {
		/**
		 * The JVM initializes this nested class, and so builds the instance, only when
		 * getAsyncKuaipanApiInstance first reads the field. Every later read returns the same
		 * object.
		 */
		public static final AsyncCydeRixNetAPI instance = new AsyncCydeRixNetAPI();
	}

	/**
	 * Entry point for callers. Every call returns the holder's single instance, so the wrapped
	 * CydeRixNetAPI is also fetched only once for the whole process.
	 */
	public static AsyncCydeRixNetAPI getAsyncKuaipanApiInstance() {
		return AsyncCydeRixNetAPIHolder.instance;

	}

	/**
	 * Envelope handed to both callback paths. On success, result carries the reply and
	 * errorException is null; result may still be null, as in the Void tasks. On failure,
	 * errorException holds what the background call threw. result then keeps anything a method
	 * assigned before a later step threw, otherwise null.
	 */
	public static class AsynModel<T> {
		/**
		 * Public and mutable. A task writes it on the worker thread, and the callback reads it on
		 * the main thread after onPostExecute hands the holder over.
		 */
		public T result;
		/**
		 * A non-null value here is the only failure signal onPostExecute checks. Every Exception
		 * subclass is caught and stored, but an Error thrown by a call is not caught.
		 */
		public Exception errorException;
	}

	/**
	 * 获取用户相关koubei信息
	 * 
	 * @param callBack
	 */
	public void asycGetKoubei(final CyderixNetApiCallBack<AsynModel<List<KouBei>>> callBack, final int carid) {
		// A new AsyncTask is built on every call because an AsyncTask instance can run only once.
		// The three type arguments mean: no input parameters, no progress values, and an AsynModel
		// as the result. Every request method in this class follows this shape unless noted.
		AsyncTask<Void, Void, AsynModel<List<KouBei>>> task = new AsyncTask<Void, Void, AsynModel<List<KouBei>>>() {

			// doInBackground runs on a worker thread, so the blocking getKoubei request does not
			// freeze the UI. Nothing in it may touch views.
			@Override
			protected AsynModel<List<KouBei>> doInBackground(Void... arg0) {
				// The holder is created before the try block, so it exists to carry the exception
				// if the request throws.
				AsynModel<List<KouBei>> asynModel = new AsynModel<List<KouBei>>();
				try {
					// carid is the enclosing method's final parameter, captured by this anonymous
					// class. The task reads it when it runs, not when it is built.
					asynModel.result = cydeRixNetAPI.getKoubei(carid);
				} catch (Exception e) {
					// Storing the exception instead of letting it escape keeps doInBackground from
					// failing on the worker thread. The failure reaches the caller through onFail
					// on the main thread.
					asynModel.errorException = e;
				}
				// AsyncTask passes this return value to onPostExecute on the main thread once
				// doInBackground finishes.
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<List<KouBei>> result) {

				// Runs on the main thread. The branch looks only at errorException, so a null
				// result with no exception is still reported through onSuccess.
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					// onFail receives the whole holder, so the callback reads the cause from
					// errorException. result is not cleared first.
					callBack.onFail(result);
				}

				// The base AsyncTask.onPostExecute has an empty body, so calling it after the
				// callback adds no behaviour. Nothing in this class cancels a task, so the
				// callback runs whenever the request ends, even if the screen that started it has
				// gone away.
				super.onPostExecute(result);
			}

		};
		// execute() queues the task on AsyncTask's default executor and returns at once. That
		// executor runs tasks one after another, so a slow request delays every task started after
		// it. The method itself never reports errors; they arrive only through the callback.
		task.execute();

	}

	/**
	 * 获取sms验证码
	 * 
	 * @param callBack
	 * @param mPhone
	 */
	public void asyncGetSMS(final CyderixNetApiCallBack<AsynModel<String>> callBack, final String mPhone) {
		// Requests a verification SMS for mPhone. The String returned by sendSms becomes result
		// without any parsing.
		AsyncTask<Void, Void, AsynModel<String>> task = new AsyncTask<Void, Void, AsynModel<String>>() {

			@Override
			protected AsynModel<String> doInBackground(Void... params) {
				AsynModel<String> asynModel = new AsynModel<String>();
				try {
					asynModel.result = cydeRixNetAPI.sendSms(mPhone);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<String> result) {

				// The callback is chosen only by whether sendSms threw. A String reply that
				// signals a refusal still goes to onSuccess.
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 验证 sms验证码
	 * 
	 * @param callBack
	 * @param mPhone
	 */
	public void asyncAuthSummit(final CyderixNetApiCallBack<AsynModel<String>> callBack, final String mPhone,
			final String vcode) {
		AsyncTask<Void, Void, AsynModel<String>> task = new AsyncTask<Void, Void, AsynModel<String>>() {

			@Override
			protected AsynModel<String> doInBackground(Void... params) {
				AsynModel<String> asynModel = new AsynModel<String>();
				try {
					// The arguments go to authSummit in the reverse of this method's parameter
					// order: vcode first, then mPhone. Keep the two orders aligned when changing
					// either signature.
					asynModel.result = cydeRixNetAPI.authSummit(vcode, mPhone);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<String> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取热门车辆列表
	 * 
	 * @param callBack
	 */
	public void asyncGetHotCarList(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack, final String citName,
			final String cid, final String pid) {
		// The reply type is GetCarModel, the same type used by the search and dealer-list methods,
		// so one callback implementation can handle any of them.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {

			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// citName, cid and pid are forwarded unchanged and in parameter order.
					asynModel.result = cydeRixNetAPI.getHotCarList(citName, cid, pid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetCarModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取用户相关卖车信息
	 * 
	 * @param callBack
	 */
	public void asyncGetSellCarList(final CyderixNetApiCallBack<AsynModel<GetSellCarNetModel>> callBack,
			final String phoneid, final int authflg, String cityId) {
		// Same single-request shape as the other tasks. The reply is a GetSellCarNetModel, the
		// type shared with the Auth and NoAuth variants further down.
		AsyncTask<Void, Void, AsynModel<GetSellCarNetModel>> task = new AsyncTask<Void, Void, AsynModel<GetSellCarNetModel>>() {

			@Override
			protected AsynModel<GetSellCarNetModel> doInBackground(Void... params) {
				AsynModel<GetSellCarNetModel> asynModel = new AsynModel<GetSellCarNetModel>();
				try {
					// authflg and phoneid are passed in the reverse of the parameter order;
					// getSellCarList takes the int flag first.
					asynModel.result = cydeRixNetAPI.getSellCarList(authflg, phoneid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetSellCarNetModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 通过条件查询车辆
	 * 
	 * @param callBack
	 * @param searchParameters
	 *            搜索条件
	 * @param cityName
	 * @param cityId
	 *            当前城市ID
	 * @param proId
	 *            当前省份ID
	 */
	public void asyncSearchCarList(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack,
			final SearchParametersModel searchParameters, final String cityName, final String cityId, final String proId) {
		// One request per task. The filter object and the city values are captured when the method
		// is called and read later on the worker thread.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {

			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// searchParameters is passed by reference. If the caller changes that object
					// before the task runs, the request uses the changed values.
					asynModel.result = cydeRixNetAPI.search(searchParameters, cityName, cityId, proId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetCarModel> result) {

				// Only a thrown exception sends the holder to onFail. An empty car list arrives
				// through onSuccess like any other reply.
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 经销商车辆列表
	 * 
	 * @param dealerId
	 *            经销商id
	 */
	public void asyncCarListByAnyForChangeOldCar(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack,
			final int dealerId, final int pindex) {
		// Both inputs are plain ints captured by value, so the caller may reuse its variables at
		// once.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {

			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// dealerId and pindex are forwarded unchanged. The GetCarModel reply lets the
					// same list-handling callback serve both this request and the search requests.
					asynModel.result = cydeRixNetAPI.getCarListByAnyForChangeOldCar(dealerId, pindex);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetCarModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 通过条件查询车辆
	 * 
	 * @param callBack
	 * @param searchParameters
	 *            搜索条件
	 * @param cityName
	 * @param cityId
	 *            当前城市ID
	 * @param proId
	 *            当前省份ID
	 */
	public void asyncCarListByAny(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack,
			final CarListByAnyParametersModel searchParameters, final String cityName, final String cityId,
			final String proId) {
		// Same city arguments and reply type as asyncSearchCarList, but built from a
		// CarListByAnyParametersModel.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {

			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// Calls getCarListByAny with the same argument order as the search call: the
					// parameter model, then city name, city ID and province ID.
					asynModel.result = cydeRixNetAPI.getCarListByAny(searchParameters, cityName, cityId, proId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetCarModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 换购资讯
	 * 
	 * @param callBack
	 */
	public void asyncGetChangeCarNewsList(final CyderixNetApiCallBack<AsynModel<GetNewsListModel>> callBack,
			final int carSerialsId, final String cityid) {
		// Takes the same carSerialsId and cityid pair as asyncGetChangeCarManufacturerInfo, so a
		// screen can start both with identical inputs; each runs as its own task.
		AsyncTask<Void, Void, AsynModel<GetNewsListModel>> task = new AsyncTask<Void, Void, AsynModel<GetNewsListModel>>() {

			@Override
			protected AsynModel<GetNewsListModel> doInBackground(Void... params) {
				AsynModel<GetNewsListModel> asynModel = new AsynModel<GetNewsListModel>();
				try {
					// carSerialsId and cityid are forwarded in parameter order, and the
					// GetNewsListModel reply is delivered unchanged.
					asynModel.result = cydeRixNetAPI.getChangeCarNewsList(carSerialsId, cityid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetNewsListModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取换购厂商信息
	 * 
	 * @param callBack
	 */
	public void asyncGetChangeCarManufacturerInfo(
			final CyderixNetApiCallBack<AsynModel<GetChangeCarManufacturerInfoModel>> callBack, final int carSerialsId,
			final String cityid) {
		// Independent of the news-list task even when both are started together. Because the
		// default executor runs tasks in turn, their callbacks arrive one after the other.
		AsyncTask<Void, Void, AsynModel<GetChangeCarManufacturerInfoModel>> task = new AsyncTask<Void, Void, AsynModel<GetChangeCarManufacturerInfoModel>>() {

			@Override
			protected AsynModel<GetChangeCarManufacturerInfoModel> doInBackground(Void... params) {
				AsynModel<GetChangeCarManufacturerInfoModel> asynModel = new AsynModel<GetChangeCarManufacturerInfoModel>();
				try {
					// Forwards carSerialsId and cityid unchanged. A failure here does not affect
					// the news-list request.
					asynModel.result = cydeRixNetAPI.getChangeCarManufacturerInfo(carSerialsId, cityid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetChangeCarManufacturerInfoModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取新闻资讯详情
	 * 
	 * @param callBack
	 */
	public void asyncNewsInfo(final CyderixNetApiCallBack<AsynModel<GetNewsInfoModel>> callBack, final int newsId) {
		// newsId is the only input, captured by value.
		AsyncTask<Void, Void, AsynModel<GetNewsInfoModel>> task = new AsyncTask<Void, Void, AsynModel<GetNewsInfoModel>>() {

			@Override
			protected AsynModel<GetNewsInfoModel> doInBackground(Void... params) {
				AsynModel<GetNewsInfoModel> asynModel = new AsynModel<GetNewsInfoModel>();
				try {
					// The GetNewsInfoModel reply is passed through without inspection. Whether a
					// detail was actually found is for the callback to judge from the model.
					asynModel.result = cydeRixNetAPI.getNewsInfo(newsId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetNewsInfoModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 按国家获取普通品牌
	 */
	public void asyncGetMainBrandListByCountry(
			final CyderixNetApiCallBack<AsynModel<GetMainBrandModel>> callBack, final String country) {
		// Same single-request task as the others, keyed only by the country string.
		AsyncTask<Void, Void, AsynModel<GetMainBrandModel>> task = new AsyncTask<Void, Void, AsynModel<GetMainBrandModel>>() {
			@Override
			protected AsynModel<GetMainBrandModel> doInBackground(Void... params) {
				AsynModel<GetMainBrandModel> asynModel = new AsynModel<GetMainBrandModel>();
				try {
					// country is forwarded as given. This class does not check for null or empty
					// input before the request.
					asynModel.result = cydeRixNetAPI.getMainBrandListByCountry(country);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			// Unlike many tasks in this class, onPostExecute here carries @Override. The
			// annotation only adds a compile-time check; both forms override the base method
			// because the signatures match.
			@Override
			protected void onPostExecute(AsynModel<GetMainBrandModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取一级品牌
	 */
	public void asyncGetMainBrandList(final CyderixNetApiCallBack<AsynModel<GetMainBrandModel>> callBack) {
		// Takes no input, so every call requests the full brand list again. This class keeps no
		// cache of earlier replies.
		AsyncTask<Void, Void, AsynModel<GetMainBrandModel>> task = new AsyncTask<Void, Void, AsynModel<GetMainBrandModel>>() {
			@Override
			protected AsynModel<GetMainBrandModel> doInBackground(Void... params) {
				AsynModel<GetMainBrandModel> asynModel = new AsynModel<GetMainBrandModel>();
				try {
					// The reply type matches asyncGetMainBrandListByCountry and
					// asyncGetYiCheMainBrandList, so one callback type can handle all three.
					asynModel.result = cydeRixNetAPI.getMainBrandList();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetMainBrandModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}
	
	/**
	 * 获取二级品牌
	 * 
	 * @param callBack
	 */
	public void asyncGetSerialsListForNewCar(final CyderixNetApiCallBack<AsynModel<GetSerialsModel>> callBack,
			final int mainBrandId,final String cityId) {
		// Makes two requests in a row within one task: the serials list for mainBrandId, then the
		// serial IDs that getHaveReplaceSerial returns for mainBrandId and cityId. The second
		// reply is folded into the first before the callback runs.
		AsyncTask<Void, Void, AsynModel<GetSerialsModel>> task = new AsyncTask<Void, Void, AsynModel<GetSerialsModel>>() {

			@Override
			protected AsynModel<GetSerialsModel> doInBackground(Void... params) {
				AsynModel<GetSerialsModel> asynModel = new AsynModel<GetSerialsModel>();
				try {
					// result is assigned before the second request. If getHaveReplaceSerial or the
					// merge throws, the holder reaches onFail with result already set.
					asynModel.result = cydeRixNetAPI.getSerialsList(mainBrandId);
					// Runs only after getSerialsList returns. If the first request throws, control
					// jumps straight to the catch and this request is never sent.
					GeHaveReplaceSerialModel geHaveReplaceModel = cydeRixNetAPI.getHaveReplaceSerial(mainBrandId, cityId);
					// Flagging is attempted only when both replies carry data. A null or empty ID
					// list, or a null or empty serials map, leaves result exactly as
					// getSerialsList returned it.
					if(geHaveReplaceModel.getLists()!=null && geHaveReplaceModel.getLists().size()>0 && asynModel!=null &&  asynModel.result!=null &&
							asynModel.result.getMap()!=null && asynModel.result.getMap().size()>0){
						// For each ID the whole map is scanned again, so the work grows as the
						// number of IDs times the number of series. An ID that appears in several
						// map entries flags every matching series.
						for(String csid: geHaveReplaceModel.getLists()){
							Set<Entry<String, List<SeriesModel>>>entries = asynModel.result.getMap().entrySet();
							for(Entry<String, List<SeriesModel>>map: entries){
								List<SeriesModel>brandList=map.getValue();
								// Entries with a null or empty series list are skipped instead of
								// failing the whole merge.
								if(brandList==null || brandList.size()==0){
									continue;
								}
								for(int  i=0;i<brandList.size();i++){
									SeriesModel serialsModel=brandList.get(i);
									// Matching compares strings: the series ID is turned into text
									// with String.valueOf. An ID entry "12" matches a series whose
									// ID is 12, but " 12" or "012" would not.
									if(csid.equals(String.valueOf(serialsModel.getCarSerialsId()))){
										// Only sets the flag to true. A series with no match keeps
										// whatever haveReplace value the first reply gave it, and
										// list order is unchanged.
										serialsModel.setHaveReplace(true);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Catches failures of either request and of the merge loop alike, so any of
					// them sends the holder to onFail.
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetSerialsModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取二级品牌
	 * 
	 * @param callBack
	 */
	public void asyncGetSerialsList(final CyderixNetApiCallBack<AsynModel<GetSerialsModel>> callBack,
			final int mainBrandId) {
		// Single-request variant. Only getSerialsList is called, so no series gets its replace
		// flag set here; the overloads that take a city ID do the merge.
		AsyncTask<Void, Void, AsynModel<GetSerialsModel>> task = new AsyncTask<Void, Void, AsynModel<GetSerialsModel>>() {

			@Override
			protected AsynModel<GetSerialsModel> doInBackground(Void... params) {
				AsynModel<GetSerialsModel> asynModel = new AsynModel<GetSerialsModel>();
				try {
					// mainBrandId is the only input. The GetSerialsModel map is delivered exactly
					// as returned.
					asynModel.result = cydeRixNetAPI.getSerialsList(mainBrandId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetSerialsModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取三级品牌
	 * 
	 * @param callBack
	 * @param mSerialsId
	 */
	public void asyncGetCarTypeList(final CyderixNetApiCallBack<AsynModel<GetCarTypeModel>> callBack,
			final int mSerialsId) {
		// mSerialsId is captured by value and forwarded unchanged to getCarTypeList.
		AsyncTask<Void, Void, AsynModel<GetCarTypeModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarTypeModel>>() {
			@Override
			protected AsynModel<GetCarTypeModel> doInBackground(Void... params) {
				AsynModel<GetCarTypeModel> asynModel = new AsynModel<GetCarTypeModel>();
				try {
					// The GetCarTypeModel reply is passed through without filtering or sorting.
					asynModel.result = cydeRixNetAPI.getCarTypeList(mSerialsId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetCarTypeModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 根据车型ID获取车型所有信息，用于构造卖车对象
	 * 
	 * @param callBack
	 * @param carId
	 */
	public void asyncGetCarDetail(final CyderixNetApiCallBack<AsynModel<GetCarDetailModel>> callBack, final int carId) {
		// The reply is used by callers to fill in a sell-car object, so a failure here leaves that
		// object unfilled. The callback must handle onFail before going on.
		AsyncTask<Void, Void, AsynModel<GetCarDetailModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarDetailModel>>() {

			@Override
			protected AsynModel<GetCarDetailModel> doInBackground(Void... params) {
				AsynModel<GetCarDetailModel> asynModel = new AsynModel<GetCarDetailModel>();
				try {
					// carId goes unchanged to getCarDetail.
					asynModel.result = cydeRixNetAPI.getCarDetail(carId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			// There is no @Override here, yet this still overrides AsyncTask.onPostExecute because
			// the signature matches. Renaming it or changing its parameter type would silently
			// stop the callback from firing.
			protected void onPostExecute(AsynModel<GetCarDetailModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}

		};
		task.execute();
	}

	/**
	 * 更新卖车车辆状态
	 * 
	 * @param callBack
	 * @param ucarid
	 * @param actionid
	 */
	public void asyncUpdateSellCar(final CyderixNetApiCallBack<AsynModel<ResultInfo>> callBack, final int ucarid,
			final int actionid) {
		// ucarid and actionid are both ints captured by value. The request changes server state,
		// so the caller should avoid starting duplicates while one is pending.
		AsyncTask<Void, Void, AsynModel<ResultInfo>> task = new AsyncTask<Void, Void, AsynModel<ResultInfo>>() {

			@Override
			protected AsynModel<ResultInfo> doInBackground(Void... params) {
				AsynModel<ResultInfo> asynModel = new AsynModel<ResultInfo>();
				try {
					// A call that does not throw counts as success here, whatever the returned
					// ResultInfo contains. Any server-side refusal must be read from the model
					// inside onSuccess.
					asynModel.result = cydeRixNetAPI.updateSellCar(ucarid, actionid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<ResultInfo> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}

		};
		task.execute();
	}

	/**
	 * 异步提交卖车
	 * 
	 * @param callBack
	 * @param mSellCarModel
	 * @param mListener
	 */
	public void asyncSellCarMainOpen(	final Context mContext,
										final CyderixNetApiCallBack<AsynModel<ResultInfo>> callBack,
										final SellCarModel mSellCarModel, final ProgressListener mListener,
										final String dir) {
		// The progress type is Integer here, unlike most tasks, so upload percentages can travel
		// from the worker thread to onProgressUpdate.
		AsyncTask<Void, Integer, AsynModel<ResultInfo>> task = new AsyncTask<Void, Integer, AsynModel<ResultInfo>>() {

			@Override
			protected AsynModel<ResultInfo> doInBackground(Void... params) {
				// Runs on the worker thread before the holder is created and outside the try
				// block. The resulting byte arrays are handed to the upload together with the
				// sell-car model.
				List<byte[]> bytes = SellNetUtil.getBytes(mContext,mSellCarModel,dir);
				AsynModel<ResultInfo> asynModel = new AsynModel<ResultInfo>();
				try {
					// The anonymous ProgressListener is called from inside commitSellCarAndPic on
					// the worker thread. It does not call mListener directly; it routes through
					// publishProgress, so mListener runs on the main thread.
					asynModel.result = cydeRixNetAPI.commitSellCarAndPic(mSellCarModel, new ProgressListener() {

						@Override
						public void processing(long bytes, long total) {
							// Converts byte counts to a whole percentage. For example, 512 of 2048
							// bytes gives 0.25 * 100 = 25, and the cast truncates, so 2047 of 2048
							// gives 99. If total is 0, the float division gives Infinity, or NaN
							// when bytes is also 0; the int cast turns these into
							// Integer.MAX_VALUE or 0.
							int pro = (int) (((float) bytes) / (float) total * 100.0f);
							Integer[] integers = {pro};
							// publishProgress schedules onProgressUpdate on the main thread with
							// this one-element array. Updates are delivered in the order they were
							// published.
							publishProgress(integers);
						}
					}, bytes);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<ResultInfo> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// Only the first element is read, because each publishProgress call sends exactly
				// one value.
				int value = values[0];
				// Reports the percentage against a fixed total of 100. At a quarter done,
				// mListener sees (25, 100), not raw byte counts.
				mListener.processing(value, 100);
			}

		};
		task.execute();
	}

	/**
	 * 异步提交换购数据
	 * 
	 * @param callBack
	 * @param changeCarModel
	 * @param newsModel
	 * @param changeCarManufacturerModel
	 * @param isDealerCommit
	 */
	public void asyncChangeCarCommitData(final CyderixNetApiCallBack<AsynModel<GetChangeCarResult>> callBack,
			final ChangeCarModel  changeCarModel,final NewsModel newsModel,final ChangeCarManufacturerModel changeCarManufacturerModel,final boolean isDealerCommit) {
		// Captures three model objects by reference plus a boolean. The models are read on the
		// worker thread when the request runs, not when this method is called.
		AsyncTask<Void, Void, AsynModel<GetChangeCarResult>> task = new AsyncTask<Void, Void, AsynModel<GetChangeCarResult>>() {
			@Override
			protected AsynModel<GetChangeCarResult> doInBackground(Void... params) {
				AsynModel<GetChangeCarResult> asynModel = new AsynModel<GetChangeCarResult>();
				try {
					// All four inputs are forwarded in parameter order. The GetChangeCarResult
					// reply is delivered unchanged.
					asynModel.result = cydeRixNetAPI.changeCarCommitData(changeCarModel,newsModel,changeCarManufacturerModel,isDealerCommit);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetChangeCarResult> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取车辆要补充的参数
	 */
	public void asyncNewCarParams(final CyderixNetApiCallBack<AsynModel<GetNewCarGroup>> callBack) {
		// Takes no input. Each call fetches the first group of parameters afresh.
		AsyncTask<Void, Void, AsynModel<GetNewCarGroup>> task = new AsyncTask<Void, Void, AsynModel<GetNewCarGroup>>() {
			@Override
			protected AsynModel<GetNewCarGroup> doInBackground(Void... params) {
				AsynModel<GetNewCarGroup> asynModel = new AsynModel<GetNewCarGroup>();
				try {
					// The GetNewCarGroup reply has the same type that asyncNewCarParamsOver
					// returns, so the two can share one callback.
					asynModel.result = cydeRixNetAPI.getNewCarParamsGroup();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetNewCarGroup> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 提交车辆所有参数接口，并获取下一页参数
	 */
	public void asyncNewCarParamsOver(final CyderixNetApiCallBack<AsynModel<GetNewCarGroup>> callBack, final int ucarid,
			final List<NewCarParamsInfo> list) {
		// ucarid identifies the car, and list holds the values to submit. list is passed by
		// reference, so changes made by the caller before the task runs are sent too.
		AsyncTask<Void, Void, AsynModel<GetNewCarGroup>> task = new AsyncTask<Void, Void, AsynModel<GetNewCarGroup>>() {
			@Override
			protected AsynModel<GetNewCarGroup> doInBackground(Void... params) {
				AsynModel<GetNewCarGroup> asynModel = new AsynModel<GetNewCarGroup>();
				try {
					// The reply type matches asyncNewCarParams, so a caller can feed each reply
					// into the next submission through the same callback type.
					asynModel.result = cydeRixNetAPI.getNewCarParamsValues(ucarid, list);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetNewCarGroup> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步获取车辆评估价格
	 * 
	 * @param callBack
	 * @param carTypeId
	 * @param year
	 * @param kilometer
	 */
	public void asyncValuationCar(final CyderixNetApiCallBack<AsynModel<String>> callBack, final String carTypeId,
			final String year, final String kilometer) {
		// All three inputs are strings forwarded unchanged. This class does not parse or
		// range-check year or kilometer.
		AsyncTask<Void, Void, AsynModel<String>> task = new AsyncTask<Void, Void, AsynModel<String>>() {

			@Override
			protected AsynModel<String> doInBackground(Void... params) {
				AsynModel<String> asynModel = new AsynModel<String>();
				try {
					// The String reply is delivered raw. Any number inside it must be parsed by
					// the callback.
					asynModel.result = cydeRixNetAPI.valuationCar(carTypeId, year, kilometer);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<String> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * Same three string inputs as asyncValuationCar, but calls appraiserValuationCar and delivers
	 * a structured GetValuationModel instead of a raw String.
	 */
	public void asyncAppraiserValuationCar(final CyderixNetApiCallBack<AsynModel<GetValuationModel>> callBack,
			final String carTypeId, final String year, final String kilometer) {
		AsyncTask<Void, Void, AsynModel<GetValuationModel>> task = new AsyncTask<Void, Void, AsynModel<GetValuationModel>>() {

			@Override
			protected AsynModel<GetValuationModel> doInBackground(Void... params) {
				AsynModel<GetValuationModel> asynModel = new AsynModel<GetValuationModel>();
				try {
					// carTypeId, year and kilometer go through in parameter order.
					asynModel.result = cydeRixNetAPI.appraiserValuationCar(carTypeId, year, kilometer);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetValuationModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步获取经销商列表
	 * 
	 * @param callBack
	 * @param carTypeId
	 *            车型
	 * @param cityid
	 */
	public void asyncGetDealerList(final CyderixNetApiCallBack<AsynModel<GetNewCarVerdorListModel>> callBack,
			final int carTypeId, final String cityid) {
		// carTypeId is an int here while cityid stays a String; both are forwarded as given.
		AsyncTask<Void, Void, AsynModel<GetNewCarVerdorListModel>> task = new AsyncTask<Void, Void, AsynModel<GetNewCarVerdorListModel>>() {

			@Override
			protected AsynModel<GetNewCarVerdorListModel> doInBackground(Void... params) {
				AsynModel<GetNewCarVerdorListModel> asynModel = new AsynModel<GetNewCarVerdorListModel>();
				try {
					asynModel.result = cydeRixNetAPI.getVerdorList(carTypeId, cityid);
				} catch (Exception e) {
					// This is the only task in the class that also prints the stack trace. The
					// exception is still stored, so the callback path is the same as elsewhere.
					e.printStackTrace();
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetNewCarVerdorListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步获取经销商
	 * 
	 * @param callBack
	 * @param vendorId
	 *            经销商ID
	 */
	public void asyncGetDealer(final CyderixNetApiCallBack<AsynModel<GetNewCarVendorModel>> callBack, final int vendorId) {
		// vendorId is the only input. The reply is a single GetNewCarVendorModel rather than a
		// list.
		AsyncTask<Void, Void, AsynModel<GetNewCarVendorModel>> task = new AsyncTask<Void, Void, AsynModel<GetNewCarVendorModel>>() {

			@Override
			protected AsynModel<GetNewCarVendorModel> doInBackground(Void... params) {
				AsynModel<GetNewCarVendorModel> asynModel = new AsynModel<GetNewCarVendorModel>();
				try {
					// vendorId is forwarded unchanged to getVendor.
					asynModel.result = cydeRixNetAPI.getVendor(vendorId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetNewCarVendorModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步获取厂商列表
	 * 
	 * @param callBack
	 */
	public void asyncGetManufacturer(final CyderixNetApiCallBack<AsynModel<GetManufacturerListModel>> callBack) {
		// Takes no input, so each call requests the full manufacturer list again.
		AsyncTask<Void, Void, AsynModel<GetManufacturerListModel>> task = new AsyncTask<Void, Void, AsynModel<GetManufacturerListModel>>() {

			@Override
			protected AsynModel<GetManufacturerListModel> doInBackground(Void... params) {
				AsynModel<GetManufacturerListModel> asynModel = new AsynModel<GetManufacturerListModel>();
				try {
					// The GetManufacturerListModel reply is delivered without filtering.
					asynModel.result = cydeRixNetAPI.getManufacturer();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetManufacturerListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 通过关键字搜索
	 * 
	 * @param callBack
	 * @param pindex
	 * @param keyword
	 * @param searchParametersModel
	 */
	public void asyncSearchByKeyword(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack, final int pindex,
			final String keyword, final SearchParametersModel searchParametersModel) {
		// Java picks this overload by the type of the fourth argument. This one takes a
		// SearchParametersModel and calls the matching searchByKeyWord overload.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {

			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// pindex, keyword and the filter model are forwarded in parameter order. The
					// model is read on the worker thread.
					asynModel.result = cydeRixNetAPI.searchByKeyWord(pindex, keyword, searchParametersModel);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetCarModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 通过关键字搜索
	 * 
	 * @param callBack
	 * @param pindex
	 * @param keyword
	 * @param cityName
	 * @param cityid
	 * @param pid
	 */
	public void asyncSearchByKeyword(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack, final int pindex,
			final String keyword, final String cityName, final String cityid, final String pid) {
		// The city-string overload: cityName, cityid and pid follow pindex and keyword, in the
		// same order as the parameters.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {

			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// Calls the five-argument searchByKeyWord. Both overloads return GetCarModel,
					// so callers can share a callback.
					asynModel.result = cydeRixNetAPI.searchByKeyWord(pindex, keyword, cityName, cityid, pid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetCarModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步获取旧车经销商详情
	 * 
	 * @param callBack
	 * @param tvaid
	 */
	public void asyncGetOldCarDealerDetail(final CyderixNetApiCallBack<AsynModel<GetOldCarVendorModel>> callBack,
			final int tvaid) {
		// tvaid is the only input, forwarded unchanged.
		AsyncTask<Void, Void, AsynModel<GetOldCarVendorModel>> task = new AsyncTask<Void, Void, AsynModel<GetOldCarVendorModel>>() {

			@Override
			protected AsynModel<GetOldCarVendorModel> doInBackground(Void... params) {
				AsynModel<GetOldCarVendorModel> asynModel = new AsynModel<GetOldCarVendorModel>();
				try {
					// The GetOldCarVendorModel reply is delivered as returned.
					asynModel.result = cydeRixNetAPI.getOldCarDealerDetail(tvaid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetOldCarVendorModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步提交二手车买车
	 * 
	 * @param callBack
	 * @param ucarId
	 * @param changeCarModel
	 */
	public void asyncCommitHuanGou(final CyderixNetApiCallBack<AsynModel<GetCommitChangeCarResult>> callBack,
			final int ucarId, final ChangeCarModel changeCarModel) {
		// The ID-based overload. The CarModel overload below differs only in how the car is passed
		// to commitHuanGou.
		AsyncTask<Void, Void, AsynModel<GetCommitChangeCarResult>> task = new AsyncTask<Void, Void, AsynModel<GetCommitChangeCarResult>>() {

			@Override
			protected AsynModel<GetCommitChangeCarResult> doInBackground(Void... params) {
				AsynModel<GetCommitChangeCarResult> asynModel = new AsynModel<GetCommitChangeCarResult>();
				try {
					// ucarId and changeCarModel go to the matching commitHuanGou overload. This
					// submits data, so repeated calls send repeated submissions.
					asynModel.result = cydeRixNetAPI.commitHuanGou(ucarId, changeCarModel);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetCommitChangeCarResult> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步提交二手车买车
	 * 
	 * @param callBack
	 * @param carModel
	 * @param changeCarModel
	 */
	public void asyncCommitHuanGou(final CyderixNetApiCallBack<AsynModel<GetCommitChangeCarResult>> callBack,
			final CarModel carModel, final ChangeCarModel changeCarModel) {
		// Java chooses this overload by the second argument's type: a CarModel instead of an int.
		AsyncTask<Void, Void, AsynModel<GetCommitChangeCarResult>> task = new AsyncTask<Void, Void, AsynModel<GetCommitChangeCarResult>>() {

			@Override
			protected AsynModel<GetCommitChangeCarResult> doInBackground(Void... params) {
				AsynModel<GetCommitChangeCarResult> asynModel = new AsynModel<GetCommitChangeCarResult>();
				try {
					// Forwards the whole CarModel together with changeCarModel. Both objects are
					// read on the worker thread.
					asynModel.result = cydeRixNetAPI.commitHuanGou(carModel, changeCarModel);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetCommitChangeCarResult> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 异步获取评估师列表
	 * 
	 * @param callBack
	 */
	public void asyncGetAppraiserList(final CyderixNetApiCallBack<AsynModel<GetAppraisersModel>> callBack) {
		// Takes no input, so every call fetches the full appraiser list.
		AsyncTask<Void, Void, AsynModel<GetAppraisersModel>> task = new AsyncTask<Void, Void, AsynModel<GetAppraisersModel>>() {

			@Override
			protected AsynModel<GetAppraisersModel> doInBackground(Void... params) {
				AsynModel<GetAppraisersModel> asynModel = new AsynModel<GetAppraisersModel>();
				try {
					// The GetAppraisersModel reply is passed through unchanged.
					asynModel.result = cydeRixNetAPI.getAppraisers();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetAppraisersModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 咨询列表
	 * 
	 * @param callBack
	 * @param pindex
	 * @param issolve
	 * @param keyword
	 * @param qocategories
	 */
	public void asyncGetQuestionList(final CyderixNetApiCallBack<AsynModel<GetAnswerListModelTc>> callBack,
			final int pindex, final int issolve, final String keyword, final String qocategories) {
		// pindex, issolve, keyword and qocategories are captured when the method is called.
		AsyncTask<Void, Void, AsynModel<GetAnswerListModelTc>> task = new AsyncTask<Void, Void, AsynModel<GetAnswerListModelTc>>() {
			@Override
			protected AsynModel<GetAnswerListModelTc> doInBackground(Void... params) {
				AsynModel<GetAnswerListModelTc> asynModel = new AsynModel<GetAnswerListModelTc>();
				try {
					// All four inputs go to getQuestionList in parameter order. The reply type is
					// GetAnswerListModelTc.
					asynModel.result = cydeRixNetAPI.getQuestionList(pindex, issolve, keyword, qocategories);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetAnswerListModelTc> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取易车品牌列表
	 * 
	 * @param callBack
	 */
	public void asyncGetYiCheMainBrandList(final CyderixNetApiCallBack<AsynModel<GetMainBrandModel>> callBack) {
		// Reuses GetMainBrandModel, so the reply can be handled by the same code as
		// asyncGetMainBrandList.
		AsyncTask<Void, Void, AsynModel<GetMainBrandModel>> task = new AsyncTask<Void, Void, AsynModel<GetMainBrandModel>>() {
			@Override
			protected AsynModel<GetMainBrandModel> doInBackground(Void... params) {
				AsynModel<GetMainBrandModel> asynModel = new AsynModel<GetMainBrandModel>();
				try {
					// Takes no input and calls getYicheBrandList. Nothing is cached between calls.
					asynModel.result = cydeRixNetAPI.getYicheBrandList();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetMainBrandModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 我的搜问－我的提问 列表
	 * 
	 * @param callBack
	 * @param pindex
	 * @param type
	 */
	public void asyncGetMyQuestList(final CyderixNetApiCallBack<AsynModel<GetMyQuestListModel>> callBack,
			final int pindex, final int type) {
		// pindex and type are plain ints captured by value.
		AsyncTask<Void, Void, AsynModel<GetMyQuestListModel>> task = new AsyncTask<Void, Void, AsynModel<GetMyQuestListModel>>() {
			@Override
			protected AsynModel<GetMyQuestListModel> doInBackground(Void... params) {
				AsynModel<GetMyQuestListModel> asynModel = new AsynModel<GetMyQuestListModel>();
				try {
					// The GetMyQuestListModel reply shares its type with asyncGetMyAnswerList, so
					// both can feed one list screen.
					asynModel.result = cydeRixNetAPI.getMyQuestList(pindex, type);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetMyQuestListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取提问分类列表
	 * 
	 * @param callBack
	 */
	public void asyncGetQuestionTypeList(final CyderixNetApiCallBack<AsynModel<GetQuestionTypeListModel>> callBack) {
		// Takes no input. Each call fetches the category list again.
		AsyncTask<Void, Void, AsynModel<GetQuestionTypeListModel>> task = new AsyncTask<Void, Void, AsynModel<GetQuestionTypeListModel>>() {
			@Override
			protected AsynModel<GetQuestionTypeListModel> doInBackground(Void... params) {
				AsynModel<GetQuestionTypeListModel> asynModel = new AsynModel<GetQuestionTypeListModel>();
				try {
					// The GetQuestionTypeListModel reply is delivered unchanged.
					asynModel.result = cydeRixNetAPI.getQuestionTypeList();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetQuestionTypeListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 提交问题
	 * 
	 * @param callBack
	 * @param cateid
	 * @param asktype
	 * @param catename
	 * @param certifieduserId
	 * @param title
	 * @param cityid
	 * @param valuation
	 * @param type
	 */
	public void asyncSendQuestion(final CyderixNetApiCallBack<AsynModel<ReturnModel>> callBack, final String cateid,
			final String asktype, final String catename, final String certifieduserId, final String title,
			final String cityid, final ValuationObj valuation, final int type) {
		// Eight inputs, seven strings and objects plus an int type, are captured for one
		// submission request.
		AsyncTask<Void, Void, AsynModel<ReturnModel>> task = new AsyncTask<Void, Void, AsynModel<ReturnModel>>() {
			@Override
			protected AsynModel<ReturnModel> doInBackground(Void... params) {
				AsynModel<ReturnModel> asynModel = new AsynModel<ReturnModel>();
				try {
					// The reply is unwrapped with getModel() on the worker thread, so the callback
					// receives a ReturnModel rather than the wrapper. If sendQuestion returned
					// null, that call would throw, and the exception would arrive through onFail.
					asynModel.result = cydeRixNetAPI.sendQuestion(cateid, asktype, catename, certifieduserId, title,
							cityid, valuation, type).getModel();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<ReturnModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取相关问题列表
	 * 
	 * @param callBack
	 * @param qoid
	 */
	public void asyncGetAboutQuestionList(final CyderixNetApiCallBack<AsynModel<GetAboutQuestModel>> callBack,
			final String qoid) {
		// qoid is a String here, unlike the int qoid used by asyncGetAnswerDetailList and
		// asyncCommitAsked.
		AsyncTask<Void, Void, AsynModel<GetAboutQuestModel>> task = new AsyncTask<Void, Void, AsynModel<GetAboutQuestModel>>() {
			@Override
			protected AsynModel<GetAboutQuestModel> doInBackground(Void... params) {
				AsynModel<GetAboutQuestModel> asynModel = new AsynModel<GetAboutQuestModel>();
				try {
					// qoid is forwarded unchanged. The GetAboutQuestModel reply is delivered as
					// returned.
					asynModel.result = cydeRixNetAPI.getAboutQuestionList(qoid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetAboutQuestModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 回访问题
	 * 
	 * @param callBack
	 * @param qoid
	 * @param text
	 * @param userid
	 */
	public void asyncSendReplyQuest(final CyderixNetApiCallBack<AsynModel<ReturnModel>> callBack, final String qoid,
			final String text, final String userid) {
		// qoid, text and userid are all strings captured by reference.
		AsyncTask<Void, Void, AsynModel<ReturnModel>> task = new AsyncTask<Void, Void, AsynModel<ReturnModel>>() {
			@Override
			protected AsynModel<ReturnModel> doInBackground(Void... params) {
				AsynModel<ReturnModel> asynModel = new AsynModel<ReturnModel>();
				try {
					// As in asyncSendQuestion, getModel() is applied here, so callers get the
					// inner ReturnModel and never see the wrapper.
					asynModel.result = cydeRixNetAPI.sendReplyQuest(qoid, text, userid).getModel();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<ReturnModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 搜问搜索列表
	 * 
	 * @param callBack
	 * @param key
	 * @param issolve
	 * @param pindex
	 */
	public void asyncGetSearchResout(final CyderixNetApiCallBack<AsynModel<GetSearchResoutListModel>> callBack,
			final String key, final int issolve, final int pindex) {
		// The parameter order differs from asyncGetQuestionList: key comes first and pindex last.
		AsyncTask<Void, Void, AsynModel<GetSearchResoutListModel>> task = new AsyncTask<Void, Void, AsynModel<GetSearchResoutListModel>>() {
			@Override
			protected AsynModel<GetSearchResoutListModel> doInBackground(Void... params) {
				AsynModel<GetSearchResoutListModel> asynModel = new AsynModel<GetSearchResoutListModel>();
				try {
					// key, issolve and pindex are forwarded in parameter order to getSearchResout.
					asynModel.result = cydeRixNetAPI.getSearchResout(key, issolve, pindex);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSearchResoutListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 回答列表
	 * 
	 * @param callBack
	 * @param qoid
	 * @param pindex
	 * @param isBest
	 */
	public void asyncGetAnswerList(final CyderixNetApiCallBack<AsynModel<QuestionDeatilsModel>> callBack,
			final String qoid, final int pindex, final Boolean isBest) {
		// isBest is a boxed Boolean, so null can reach getAnswerList from here.
		AsyncTask<Void, Void, AsynModel<QuestionDeatilsModel>> task = new AsyncTask<Void, Void, AsynModel<QuestionDeatilsModel>>() {
			@Override
			protected AsynModel<QuestionDeatilsModel> doInBackground(Void... params) {
				AsynModel<QuestionDeatilsModel> asynModel = new AsynModel<QuestionDeatilsModel>();
				try {
					// qoid, pindex and isBest go through in parameter order. The reply is a
					// QuestionDeatilsModel rather than a plain list.
					asynModel.result = cydeRixNetAPI.getAnswerList(qoid, pindex, isBest);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<QuestionDeatilsModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 咨询搜索二级品牌
	 * 
	 * @param callBack
	 * @param mainBrandId
	 */
	public void asyncGetSerialsList(final CyderixNetApiCallBack<AsynModel<GetSerialsModel>> callBack,
			final int mainBrandId,final String cityid) {

		// Same two-request flow and ID matching as asyncGetSerialsListForNewCar. A change to the
		// flagging rule needs to be made in both methods to keep their replies consistent.
		AsyncTask<Void, Void, AsynModel<GetSerialsModel>> task = new AsyncTask<Void, Void, AsynModel<GetSerialsModel>>() {

			@Override
			protected AsynModel<GetSerialsModel> doInBackground(Void... params) {
				AsynModel<GetSerialsModel> asynModel = new AsynModel<GetSerialsModel>();
				try {
					// Assigned before the request for replace IDs, so result can be non-null when
					// onFail fires.
					asynModel.result = cydeRixNetAPI.getSerialsList(mainBrandId);
					GeHaveReplaceSerialModel geHaveReplaceModel = cydeRixNetAPI.getHaveReplaceSerial(mainBrandId, cityid);
					// Both replies must be non-empty before any flag is set. Otherwise result is
					// delivered exactly as getSerialsList returned it.
					if(geHaveReplaceModel.getLists()!=null && geHaveReplaceModel.getLists().size()>0 && asynModel!=null &&  asynModel.result!=null &&
							asynModel.result.getMap()!=null && asynModel.result.getMap().size()>0){
						for(String csid: geHaveReplaceModel.getLists()){
							Set<Entry<String, List<SeriesModel>>>entries = asynModel.result.getMap().entrySet();
							for(Entry<String, List<SeriesModel>>map: entries){
								List<SeriesModel>brandList=map.getValue();
								if(brandList==null || brandList.size()==0){
									continue;
								}
								for(int  i=0;i<brandList.size();i++){
									SeriesModel serialsModel=brandList.get(i);
									// For example, IDs "3" and "9" with a map holding A: [3, 5]
									// and B: [9] mark the series with IDs 3 and 9 and leave 5
									// unflagged.
									if(csid.equals(String.valueOf(serialsModel.getCarSerialsId()))){
										serialsModel.setHaveReplace(true);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Any failure in either request or in the loop lands here, so a partial merge
					// is never reported through onSuccess.
					asynModel.errorException = e;
				}
				return asynModel;
			}

			/**
			 * 主要用来处理异常对象
			 */
			protected void onPostExecute(AsynModel<GetSerialsModel> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}
		};
		task.execute();
	}
	
	/**
	 * 提交提问
	 * 
	 * @param callBack
	 * @param consultContentModel
	 * @param currIndex
	 * @param type
	 */
	public void asyncSummitConsultValuation(final CyderixNetApiCallBack<AsynModel<ConsultResultInfo>> callBack,
			final ConsultContentModel consultContentModel, final int currIndex, final int type) {
		// consultContentModel is captured by reference, and currIndex and type by value.
		AsyncTask<Void, Void, AsynModel<ConsultResultInfo>> task = new AsyncTask<Void, Void, AsynModel<ConsultResultInfo>>() {

			@Override
			protected AsynModel<ConsultResultInfo> doInBackground(Void... params) {
				AsynModel<ConsultResultInfo> asynModel = new AsynModel<ConsultResultInfo>();
				try {
					// All three inputs are forwarded in parameter order to commitConsultValuation.
					asynModel.result = cydeRixNetAPI.commitConsultValuation(consultContentModel, currIndex, type);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			// Overrides AsyncTask.onPostExecute without the annotation. It still runs because the
			// signature matches exactly.
			protected void onPostExecute(AsynModel<ConsultResultInfo> result) {

				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}

				super.onPostExecute(result);
			}

		};
		task.execute();
	}

	/**
	 * 获取我的提问 列表
	 * 
	 * @param callBack
	 * @param type
	 */
	public void asyncGetAnswerList(final int type,
			final CyderixNetApiCallBack<AsynModel<GetAnswerListModel>> callBack) {
		// An overload with the callback as its second parameter. Java tells it apart from the
		// other asyncGetAnswerList by parameter types, and it returns a GetAnswerListModel instead
		// of a QuestionDeatilsModel.
		AsyncTask<Void, Void, AsynModel<GetAnswerListModel>> task = new AsyncTask<Void, Void, AsynModel<GetAnswerListModel>>() {
			@Override
			protected AsynModel<GetAnswerListModel> doInBackground(Void... params) {
				AsynModel<GetAnswerListModel> asynModel = new AsynModel<GetAnswerListModel>();
				try {
					// Only type is sent. This overload calls the one-argument getAnswerList.
					asynModel.result = cydeRixNetAPI.getAnswerList(type);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetAnswerListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 搜问详情获取评论
	 * 
	 * @param callBack
	 * @param qoid
	 * @param askuserid
	 */
	public void asyncGetAnswerDetailList(
			final CyderixNetApiCallBack<AsynModel<GetAnswerDetailListModel>> callBack, final int qoid,
			final int askuserid) {
		// qoid and askuserid are ints here, captured by value.
		AsyncTask<Void, Void, AsynModel<GetAnswerDetailListModel>> task = new AsyncTask<Void, Void, AsynModel<GetAnswerDetailListModel>>() {
			@Override
			protected AsynModel<GetAnswerDetailListModel> doInBackground(Void... params) {
				AsynModel<GetAnswerDetailListModel> asynModel = new AsynModel<GetAnswerDetailListModel>();
				try {
					// Both ids are forwarded in parameter order. The GetAnswerDetailListModel
					// reply is delivered unchanged.
					asynModel.result = cydeRixNetAPI.getAnswerDetailList(qoid, askuserid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetAnswerDetailListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 搜问提交评论
	 * 
	 * @param callBack
	 * @param qoid
	 * @param userid
	 * @param text
	 */
	public void asyncCommitAsked(final CyderixNetApiCallBack<AsynModel<CommitReplyResultInfo>> callBack, final int qoid,
			final int userid, final String text) {
		// A submission request. Each call sends one comment, so a repeated tap sends it twice.
		AsyncTask<Void, Void, AsynModel<CommitReplyResultInfo>> task = new AsyncTask<Void, Void, AsynModel<CommitReplyResultInfo>>() {
			@Override
			protected AsynModel<CommitReplyResultInfo> doInBackground(Void... params) {
				AsynModel<CommitReplyResultInfo> asynModel = new AsynModel<CommitReplyResultInfo>();
				try {
					// qoid is passed first, then text, matching commitAsked's argument order.
					asynModel.result = cydeRixNetAPI.commitAsked(qoid, text);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<CommitReplyResultInfo> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 删除回答
	 * 
	 * @param callBack
	 * @param qoid
	 * @param aoid
	 */
	public void asyncDeleteAnswer(final CyderixNetApiCallBack<AsynModel<Void>> callBack, final int qoid, final int aoid) {
		// Uses Void as the result type, because the request returns nothing this class keeps.
		AsyncTask<Void, Void, AsynModel<Void>> task = new AsyncTask<Void, Void, AsynModel<Void>>() {
			@Override
			protected AsynModel<Void> doInBackground(Void... params) {
				AsynModel<Void> asynModel = new AsynModel<Void>();
				try {
					// The return value, if any, is not stored. result stays null, so callers tell
					// success from failure only by which callback fires.
					cydeRixNetAPI.deleteAnswer(qoid, aoid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<Void> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取我的回答与回访问题列表
	 * 
	 * @param callBack
	 * @param pindex
	 * @param type
	 */
	public void asyncGetMyAnswerList(final CyderixNetApiCallBack<AsynModel<GetMyQuestListModel>> callBack,
			final int pindex, final int type) {
		// Same arguments and reply type as asyncGetMyQuestList, but calls getMyAnswerList.
		AsyncTask<Void, Void, AsynModel<GetMyQuestListModel>> task = new AsyncTask<Void, Void, AsynModel<GetMyQuestListModel>>() {
			@Override
			protected AsynModel<GetMyQuestListModel> doInBackground(Void... params) {
				AsynModel<GetMyQuestListModel> asynModel = new AsynModel<GetMyQuestListModel>();
				try {
					// pindex and type are forwarded in parameter order.
					asynModel.result = cydeRixNetAPI.getMyAnswerList(pindex, type);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetMyQuestListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取认证用户卖车
	 * 
	 * @param callBack
	 * @param phoneid
	 * @param authflg
	 */
	public void asyncGetSellCarListAuth(final CyderixNetApiCallBack<AsynModel<GetSellCarNetModel>> callBack,
			final String phoneid, final int authflg) {
		// One of three sell-car list requests. All three deliver a GetSellCarNetModel, so one
		// callback type fits each.
		AsyncTask<Void, Void, AsynModel<GetSellCarNetModel>> task = new AsyncTask<Void, Void, AsynModel<GetSellCarNetModel>>() {
			@Override
			protected AsynModel<GetSellCarNetModel> doInBackground(Void... params) {
				AsynModel<GetSellCarNetModel> asynModel = new AsynModel<GetSellCarNetModel>();
				try {
					// authflg comes before phoneid in the call, the reverse of the parameter list,
					// as in asyncGetSellCarList.
					asynModel.result = cydeRixNetAPI.getSellCarListAuth(authflg, phoneid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSellCarNetModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取未认证用户卖车
	 * 
	 * @param callBack
	 * @param phoneid
	 * @param authflg
	 */
	public void asyncGetSellCarListNoAuth(final CyderixNetApiCallBack<AsynModel<GetSellCarNetModel>> callBack,
			final String phoneid, final int authflg) {
		// Mirrors asyncGetSellCarListAuth but calls getSellCarListNoAuth. Its inputs and reply
		// type are identical.
		AsyncTask<Void, Void, AsynModel<GetSellCarNetModel>> task = new AsyncTask<Void, Void, AsynModel<GetSellCarNetModel>>() {
			@Override
			protected AsynModel<GetSellCarNetModel> doInBackground(Void... params) {
				AsynModel<GetSellCarNetModel> asynModel = new AsynModel<GetSellCarNetModel>();
				try {
					// Same swapped argument order as the other sell-car list requests: authflg
					// first, then phoneid.
					asynModel.result = cydeRixNetAPI.getSellCarListNoAuth(authflg, phoneid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSellCarNetModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 新车置换
	 * 
	 * @param callBack
	 * @param csid
	 * @param ishot
	 * @param cityid
	 */
	public void asyncGetChangeNewCar(final CyderixNetApiCallBack<AsynModel<GetChangeNewCarModel>> callBack,
			final int csid, final int ishot, final String cityid) {
		// csid and ishot are ints captured by value, and cityid is a String.
		AsyncTask<Void, Void, AsynModel<GetChangeNewCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetChangeNewCarModel>>() {

			@Override
			protected AsynModel<GetChangeNewCarModel> doInBackground(Void... params) {
				AsynModel<GetChangeNewCarModel> asynModel = new AsynModel<GetChangeNewCarModel>();
				try {
					// All three inputs are forwarded in parameter order to getChangeNewCar.
					asynModel.result = cydeRixNetAPI.getChangeNewCar(csid, ishot, cityid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			protected void onPostExecute(AsynModel<GetChangeNewCarModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 下载APK
	 * 
	 * @param callBack
	 * @param mProgress
	 * @param savePath
	 */
	public void asyncDownloadApk(final CyderixNetApiCallBack<AsynModel<Void>> callBack,
			final ProgressListener mProgress, final String savePath, final String domain, final String suff) {
		// The progress type is Integer so that download percentages can reach onProgressUpdate.
		// The result type is Void, because the file is written to savePath and not returned.
		AsyncTask<Void, Integer, AsynModel<Void>> task = new AsyncTask<Void, Integer, AsynModel<Void>>() {
			@Override
			protected AsynModel<Void> doInBackground(Void... params) {
				AsynModel<Void> asynModel = new AsynModel<Void>();
				try {
					// savePath, domain and suff are passed in that order, followed by the
					// listener. The listener runs on the worker thread inside downloadApk.
					cydeRixNetAPI.downloadApk(savePath, domain, suff, new ProgressListenerForDwonload() {
						@Override
						public void processing(long bytes, long total) {
							// Same percentage rule as the sell-car upload: 3 MB of 12 MB gives 25.
							// Fractions truncate toward zero.
							int pro = (int) (((float) bytes) / (float) total * 100.0f);
							Integer[] integers = {pro};
							publishProgress(integers);
						}

						@Override
						public boolean needStop() {
							// Always returns false, so the download cannot be stopped through this
							// listener once it has started.
							return false;
						}

						@Override
						public int getUpdateInterval() {
							// Returns 0 as the update interval. How that value is used is decided
							// inside downloadApk.
							return 0;
						}

						// Left empty. Completion reaches the caller only through onPostExecute.
						@Override
						public void completed() {
						}

						// Left empty as well. The caller learns that the download has begun only
						// from the first percentage.
						@Override
						public void started() {
						}
					});
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				// result is never set in this Void task, so onSuccess receives a holder whose
				// result is null.
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<Void> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				int value = values[0];
				// mProgress receives a percentage out of 100, not byte counts. At 50 percent it is
				// called with (50, 100).
				mProgress.processing(value, 100);
			}
		};
		task.execute();
	}

	/**
	 * 估价 - 同款车辆的相关车源
	 * 
	 * @param callBack
	 * @param cid
	 * @param provid
	 * @param carid
	 * @param pindex
	 * @param psize
	 */
	public void asyncGetValuationDetailCommentList(final CyderixNetApiCallBack<AsynModel<GetCarModel>> callBack,
			final String cid, final String provid, final int carid, final int pindex, final int psize) {
		// Five inputs are captured: two location strings and three ints.
		AsyncTask<Void, Void, AsynModel<GetCarModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarModel>>() {
			@Override
			protected AsynModel<GetCarModel> doInBackground(Void... params) {
				AsynModel<GetCarModel> asynModel = new AsynModel<GetCarModel>();
				try {
					// cid, provid, carid, pindex and psize are forwarded in parameter order. The
					// GetCarModel reply matches the search requests.
					asynModel.result = cydeRixNetAPI.getValuationDetailCommentList(cid, provid, carid, pindex, psize);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetCarModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取车辆 某个车系的车辆列表
	 * 
	 * @param callBack
	 * @param cid
	 * @param provid
	 * @param pindex
	 * @param orderId
	 * @param ordertype
	 * @param serialsId
	 */
	public void asyncGetCarListByBrandId(final CyderixNetApiCallBack<AsynModel<GetCarBySerialsIdModel>> callBack,
			final String cid, final String provid, final int pindex, final int orderId, final int ordertype,
			final int serialsId) {
		// Six inputs are captured: two location strings and four ints for position, ordering and
		// serial.
		AsyncTask<Void, Void, AsynModel<GetCarBySerialsIdModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarBySerialsIdModel>>() {
			@Override
			protected AsynModel<GetCarBySerialsIdModel> doInBackground(Void... params) {
				AsynModel<GetCarBySerialsIdModel> asynModel = new AsynModel<GetCarBySerialsIdModel>();
				try {
					// The arguments are rearranged for the call: pindex, orderId and ordertype
					// come first, then cid and provid, then serialsId last.
					asynModel.result = cydeRixNetAPI.getCarListByBrandId(pindex, orderId, ordertype, cid, provid,
																		serialsId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetCarBySerialsIdModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车搜索联想词
	 * 
	 * @param callBack
	 * @param cid
	 * @param provid
	 * @param keyword
	 */
	public void asyncSearchByKeyWordForAutoText(
			final CyderixNetApiCallBack<AsynModel<GetAutoTextResultModel>> callBack, final String cid,
			final String provid, final String keyword) {
		// Takes the location strings and the typed keyword.
		AsyncTask<Void, Void, AsynModel<GetAutoTextResultModel>> task = new AsyncTask<Void, Void, AsynModel<GetAutoTextResultModel>>() {
			@Override
			protected AsynModel<GetAutoTextResultModel> doInBackground(Void... params) {
				AsynModel<GetAutoTextResultModel> asynModel = new AsynModel<GetAutoTextResultModel>();
				try {
					// keyword is moved to the front of the call, ahead of cid and provid.
					asynModel.result = cydeRixNetAPI.searchByKeyWordForAutoText(keyword, cid, provid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetAutoTextResultModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 提交举报信息
	 * 
	 * @param callBack
	 * @param reportModel
	 *            举报信息
	 */
	public void asyncSummitReport(final CyderixNetApiCallBack<AsynModel<Boolean>> callBack,
			final ReportModel reportModel) {
		// Uses a Boolean result type, so the callback receives the server's yes/no answer inside
		// the holder.
		AsyncTask<Void, Void, AsynModel<Boolean>> task = new AsyncTask<Void, Void, AsynModel<Boolean>>() {
			@Override
			protected AsynModel<Boolean> doInBackground(Void... params) {
				AsynModel<Boolean> asynModel = new AsynModel<Boolean>();
				try {
					// A false reply is still delivered through onSuccess. onFail fires only when
					// commitReportInfo throws.
					asynModel.result = cydeRixNetAPI.commitReportInfo(reportModel);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<Boolean> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * Forwards ucarid, pindex and psize unchanged to getReportedList. The GetReportedModel reply
	 * goes through the usual onSuccess/onFail split.
	 */
	public void asyncReportedList(final CyderixNetApiCallBack<AsynModel<GetReportedModel>> callBack, final int ucarid,
			final int pindex, final int psize) {
		AsyncTask<Void, Void, AsynModel<GetReportedModel>> task = new AsyncTask<Void, Void, AsynModel<GetReportedModel>>() {
			@Override
			protected AsynModel<GetReportedModel> doInBackground(Void... params) {
				AsynModel<GetReportedModel> asynModel = new AsynModel<GetReportedModel>();
				try {
					asynModel.result = cydeRixNetAPI.getReportedList(ucarid, pindex, psize);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetReportedModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 验证是否可以进入车辆详情页
	 * 
	 * @param callBack
	 * @param dvtid
	 * @param mainbrandid
	 */
	public void asyncCarDetailAuth(final CyderixNetApiCallBack<AsynModel<GetCarDetailAuthModel>> callBack,
			final String dvtid, final int mainbrandid) {
		// dvtid is a String and mainbrandid an int; both are forwarded in parameter order.
		AsyncTask<Void, Void, AsynModel<GetCarDetailAuthModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarDetailAuthModel>>() {
			@Override
			protected AsynModel<GetCarDetailAuthModel> doInBackground(Void... params) {
				AsynModel<GetCarDetailAuthModel> asynModel = new AsynModel<GetCarDetailAuthModel>();
				try {
					// The GetCarDetailAuthModel reply is handed over without inspection. Deciding
					// whether to open the detail page is left to the callback.
					asynModel.result = cydeRixNetAPI.getCarDetailAuth(dvtid, mainbrandid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetCarDetailAuthModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车更换城市
	 * 
	 * @param callBack
	 */
	public void asyncMoveCity(final CyderixNetApiCallBack<AsynModel<GetMoveCityModel>> callBack,final int cid) {
		// cid is an int here, although most other methods take city IDs as strings.
		AsyncTask<Void, Void, AsynModel<GetMoveCityModel>> task = new AsyncTask<Void, Void, AsynModel<GetMoveCityModel>>() {
			@Override
			protected AsynModel<GetMoveCityModel> doInBackground(Void... params) {
				AsynModel<GetMoveCityModel> asynModel = new AsynModel<GetMoveCityModel>();
				try {
					// cid is forwarded unchanged. The GetMoveCityModel reply is delivered as
					// returned.
					asynModel.result = cydeRixNetAPI.getMoveCityModel(cid);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetMoveCityModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取感知模块数据
	 * 
	 * @param callBack
	 */
	public void asyncSenseModel(final CyderixNetApiCallBack<AsynModel<GetSenseModel>> callBack, final int type) {
		// type is the only input, captured by value.
		AsyncTask<Void, Void, AsynModel<GetSenseModel>> task = new AsyncTask<Void, Void, AsynModel<GetSenseModel>>() {
			@Override
			protected AsynModel<GetSenseModel> doInBackground(Void... params) {
				AsynModel<GetSenseModel> asynModel = new AsynModel<GetSenseModel>();
				try {
					// type is forwarded unchanged to getSenseModel.
					asynModel.result = cydeRixNetAPI.getSenseModel(type);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSenseModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取感知项列表
	 * 
	 * @param callBack
	 */
	public void asyncSenseItemList(final CyderixNetApiCallBack<AsynModel<GetSenseItemListModel>> callBack,
			final int type, final int id) {
		// type and id are both ints captured by value.
		AsyncTask<Void, Void, AsynModel<GetSenseItemListModel>> task = new AsyncTask<Void, Void, AsynModel<GetSenseItemListModel>>() {
			@Override
			protected AsynModel<GetSenseItemListModel> doInBackground(Void... params) {
				AsynModel<GetSenseItemListModel> asynModel = new AsynModel<GetSenseItemListModel>();
				try {
					// The call keeps the parameter order: type first, then id.
					asynModel.result = cydeRixNetAPI.getSenseItemList(type, id);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSenseItemListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取感知内容
	 * 
	 * @param callBack
	 */
	public void asyncSenseContent(final CyderixNetApiCallBack<AsynModel<GetSenseContentModel>> callBack, final int id) {
		// id is the only input.
		AsyncTask<Void, Void, AsynModel<GetSenseContentModel>> task = new AsyncTask<Void, Void, AsynModel<GetSenseContentModel>>() {
			@Override
			protected AsynModel<GetSenseContentModel> doInBackground(Void... params) {
				AsynModel<GetSenseContentModel> asynModel = new AsynModel<GetSenseContentModel>();
				try {
					// id is forwarded unchanged to getSenseContent.
					asynModel.result = cydeRixNetAPI.getSenseContent(id);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSenseContentModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取感知 其他人去哪了列表
	 * 
	 * @param callBack
	 */
	public void asyncSenseNewsList(final CyderixNetApiCallBack<AsynModel<GetSenseNewsItemListModel>> callBack,
			final int pindex) {
		// pindex is the only input, captured by value.
		AsyncTask<Void, Void, AsynModel<GetSenseNewsItemListModel>> task = new AsyncTask<Void, Void, AsynModel<GetSenseNewsItemListModel>>() {
			@Override
			protected AsynModel<GetSenseNewsItemListModel> doInBackground(Void... params) {
				AsynModel<GetSenseNewsItemListModel> asynModel = new AsynModel<GetSenseNewsItemListModel>();
				try {
					// pindex is forwarded unchanged to getSenseNewList.
					asynModel.result = cydeRixNetAPI.getSenseNewList(pindex);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSenseNewsItemListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取感知资讯详情
	 * 
	 * @param callBack
	 */
	public void asyncSenseNewsDetail(final CyderixNetApiCallBack<AsynModel<GetSenseDetailModel>> callBack, final int id) {
		// id is the only input.
		AsyncTask<Void, Void, AsynModel<GetSenseDetailModel>> task = new AsyncTask<Void, Void, AsynModel<GetSenseDetailModel>>() {
			@Override
			protected AsynModel<GetSenseDetailModel> doInBackground(Void... params) {
				AsynModel<GetSenseDetailModel> asynModel = new AsynModel<GetSenseDetailModel>();
				try {
					// id is forwarded unchanged to getSenseNewsDetail.
					asynModel.result = cydeRixNetAPI.getSenseNewsDetail(id);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSenseDetailModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * car status
	 * 
	 * @param callBack
	 */
	public void asyncGetCarsStatus(final CyderixNetApiCallBack<AsynModel<GetCarsStatusModel>> callBack,
									final String ucarids) {
		// ucarids is a single String.
		AsyncTask<Void, Void, AsynModel<GetCarsStatusModel>> task = new AsyncTask<Void, Void, AsynModel<GetCarsStatusModel>>() {
			@Override
			protected AsynModel<GetCarsStatusModel> doInBackground(Void... params) {
				AsynModel<GetCarsStatusModel> asynModel = new AsynModel<GetCarsStatusModel>();
				try {
					// ucarids is forwarded unchanged. This class does not split or validate it.
					asynModel.result = cydeRixNetAPI.getCarsStatus(ucarids);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetCarsStatusModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车获取经销商列表
	 * 
	 * @param callBack
	 */
	public void asyncGetSellCarYicheDealer(final CyderixNetApiCallBack<AsynModel<GetSellCarYicheDealerListModel>> callBack,
											final int mainBrandId, final int serialId, final String provinceId,
											final String cityId, final int order, final int pageIndex) {
		// Six filter values are captured: ints for brand, serial, order and page index, and
		// strings for province and city.
		AsyncTask<Void, Void, AsynModel<GetSellCarYicheDealerListModel>> task = new AsyncTask<Void, Void, AsynModel<GetSellCarYicheDealerListModel>>() {
			@Override
			protected AsynModel<GetSellCarYicheDealerListModel> doInBackground(Void... params) {
				AsynModel<GetSellCarYicheDealerListModel> asynModel = new AsynModel<GetSellCarYicheDealerListModel>();
				try {
					// Forwards all six values in parameter order.
					asynModel.result = cydeRixNetAPI.getSellCarYicheDealer(	mainBrandId, serialId, provinceId,
																			cityId, order, pageIndex);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSellCarYicheDealerListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取登录用户信息
	 * 
	 * @param callBack
	 */
	public void asyncGetLoginUserInfo(final CyderixNetApiCallBack<AsynModel<GetLoginUserInfo>> callBack,
										final String token) {
		// token is the only input.
		AsyncTask<Void, Void, AsynModel<GetLoginUserInfo>> task = new AsyncTask<Void, Void, AsynModel<GetLoginUserInfo>>() {

			@Override
			protected AsynModel<GetLoginUserInfo> doInBackground(Void... params) {
				AsynModel<GetLoginUserInfo> asynModel = new AsynModel<GetLoginUserInfo>();
				try {
					// token is forwarded unchanged. This class does not store the returned user
					// info, so any caching is up to the callback.
					asynModel.result = cydeRixNetAPI.getLoginUserInfo(token);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetLoginUserInfo> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车登录接口
	 * 
	 * @param callBack
	 */
	public void asyncGetLoginResult(final CyderixNetApiCallBack<AsynModel<GetLoginResultModel>> callBack,
									final String username, final String pass) {
		// username and pass are held by the anonymous task until it runs. This class neither logs
		// nor stores them.
		AsyncTask<Void, Void, AsynModel<GetLoginResultModel>> task = new AsyncTask<Void, Void, AsynModel<GetLoginResultModel>>() {
			@Override
			protected AsynModel<GetLoginResultModel> doInBackground(Void... params) {
				AsynModel<GetLoginResultModel> asynModel = new AsynModel<GetLoginResultModel>();
				try {
					// Both credentials go to getLoginResult in parameter order.
					asynModel.result = cydeRixNetAPI.getLoginResult(username, pass);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetLoginResultModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车获取评论列表
	 * 
	 * @param callBack
	 */
	public void asyncGetDealerComment(final CyderixNetApiCallBack<AsynModel<GetSellCarYicheDealerCommentListModel>> callBack,
										final int dealerid, final int pageindex) {
		// dealerid and pageindex are ints captured by value.
		AsyncTask<Void, Void, AsynModel<GetSellCarYicheDealerCommentListModel>> task = new AsyncTask<Void, Void, AsynModel<GetSellCarYicheDealerCommentListModel>>() {
			@Override
			protected AsynModel<GetSellCarYicheDealerCommentListModel> doInBackground(Void... params) {
				AsynModel<GetSellCarYicheDealerCommentListModel> asynModel = new AsynModel<GetSellCarYicheDealerCommentListModel>();
				try {
					// Both are forwarded in parameter order.
					asynModel.result = cydeRixNetAPI.getDealerComment(dealerid, pageindex);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSellCarYicheDealerCommentListModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车提交评论
	 * 
	 * @param callBack
	 */
	public void asyncCommitDealerComment(final CyderixNetApiCallBack<AsynModel<GetCommitCommentResultModel>> callBack,
											final int dealerId, final String token, final String content,
											final String score) {
		// A submission request carrying the dealer ID, token, comment text and score.
		AsyncTask<Void, Void, AsynModel<GetCommitCommentResultModel>> task = new AsyncTask<Void, Void, AsynModel<GetCommitCommentResultModel>>() {
			@Override
			protected AsynModel<GetCommitCommentResultModel> doInBackground(Void... params) {
				AsynModel<GetCommitCommentResultModel> asynModel = new AsynModel<GetCommitCommentResultModel>();
				try {
					// score is passed as a String, not a number. This class does no range check
					// before sending it.
					asynModel.result = cydeRixNetAPI.commitDealerComment(dealerId, token, content, score);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetCommitCommentResultModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车经销商车辆列表
	 * 
	 * @param callBack
	 */
	public void asyncGetVendorandcars(	final CyderixNetApiCallBack<AsynModel<GetVendorandcarsResultModel>> callBack,
										final int dealerId) {
		// dealerId is the only input.
		AsyncTask<Void, Void, AsynModel<GetVendorandcarsResultModel>> task = new AsyncTask<Void, Void, AsynModel<GetVendorandcarsResultModel>>() {
			@Override
			protected AsynModel<GetVendorandcarsResultModel> doInBackground(Void... params) {
				AsynModel<GetVendorandcarsResultModel> asynModel = new AsynModel<GetVendorandcarsResultModel>();
				try {
					// dealerId is forwarded unchanged. The GetVendorandcarsResultModel reply is
					// delivered as returned.
					asynModel.result = cydeRixNetAPI.getVendorandcars(dealerId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetVendorandcarsResultModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车评估师
	 * 
	 * @param callBack
	 */
	public void asyncGetSellCarDealerAppraiser(	final CyderixNetApiCallBack<AsynModel<GetSellCarDealerAppraiser>> callBack,
												final int dealerId, final int pageIndex) {
		// dealerId and pageIndex are ints captured by value.
		AsyncTask<Void, Void, AsynModel<GetSellCarDealerAppraiser>> task = new AsyncTask<Void, Void, AsynModel<GetSellCarDealerAppraiser>>() {

			@Override
			protected AsynModel<GetSellCarDealerAppraiser> doInBackground(Void... params) {
				AsynModel<GetSellCarDealerAppraiser> asynModel = new AsynModel<GetSellCarDealerAppraiser>();
				try {
					// Both are forwarded in parameter order to getSellCarDealerAppraiser.
					asynModel.result = cydeRixNetAPI.getSellCarDealerAppraiser(dealerId, pageIndex);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetSellCarDealerAppraiser> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 二手车开机图片url
	 * 
	 * @param callBack
	 */
	public void asyncGetBootPicUrl(final CyderixNetApiCallBack<AsynModel<GetBootPicUrlModel>> callBack) {
		// Takes no input. Each call asks the server again.
		AsyncTask<Void, Void, AsynModel<GetBootPicUrlModel>> task = new AsyncTask<Void, Void, AsynModel<GetBootPicUrlModel>>() {

			@Override
			protected AsynModel<GetBootPicUrlModel> doInBackground(Void... params) {
				AsynModel<GetBootPicUrlModel> asynModel = new AsynModel<GetBootPicUrlModel>();
				try {
					// The GetBootPicUrlModel reply is passed through unchanged.
					asynModel.result = cydeRixNetAPI.getBootPicUrl();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetBootPicUrlModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 卖车车辆竞拍
	 * 
	 * @param callBack
	 */
	public void asyncSellCarAuction(final CyderixNetApiCallBack<AsynModel<Map<String, Object>>> callBack,
									final int mCityid, final String phone, final int carid,
									final String username, final int tokentype) {
		// Five inputs are captured: mCityid, phone, carid, username and tokentype.
		AsyncTask<Void, Void, AsynModel<Map<String, Object>>> task = new AsyncTask<Void, Void, AsynModel<Map<String, Object>>>() {

			@Override
			protected AsynModel<Map<String, Object>> doInBackground(Void... params) {
				AsynModel<Map<String, Object>> asynModel = new AsynModel<Map<String, Object>>();
				try {
					// The reply is an untyped Map<String, Object>, so callers must know its keys
					// and cast the values themselves. The five inputs are forwarded in parameter
					// order.
					asynModel.result = cydeRixNetAPI.getSellCarAuction(mCityid, phone, carid, username, tokentype);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<Map<String, Object>> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取寄卖城市列表
	 * 
	 * @param callBack
	 */
	public void asyncGetConsignCity(final CyderixNetApiCallBack<AsynModel<GetNewSellCarConsignCityModel>> callBack) {
		// Takes no input. Every call fetches the full city list again.
		AsyncTask<Void, Void, AsynModel<GetNewSellCarConsignCityModel>> task = new AsyncTask<Void, Void, AsynModel<GetNewSellCarConsignCityModel>>() {

			@Override
			protected AsynModel<GetNewSellCarConsignCityModel> doInBackground(Void... params) {
				AsynModel<GetNewSellCarConsignCityModel> asynModel = new AsynModel<GetNewSellCarConsignCityModel>();
				try {
					// The GetNewSellCarConsignCityModel reply is delivered unchanged.
					asynModel.result = cydeRixNetAPI.getConsignCity();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetNewSellCarConsignCityModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 寄卖经销商列表
	 * 
	 * @param callBack
	 */
	public void asyncGetConsignDealer(	final CyderixNetApiCallBack<AsynModel<GetNewSellCarConsignDealerModel>> callBack,
										final int cityId) {
		// cityId is an int here, unlike the string city IDs used by most other methods.
		AsyncTask<Void, Void, AsynModel<GetNewSellCarConsignDealerModel>> task = new AsyncTask<Void, Void, AsynModel<GetNewSellCarConsignDealerModel>>() {

			@Override
			protected AsynModel<GetNewSellCarConsignDealerModel> doInBackground(Void... params) {
				AsynModel<GetNewSellCarConsignDealerModel> asynModel = new AsynModel<GetNewSellCarConsignDealerModel>();
				try {
					// cityId is forwarded unchanged to getConsignDealer.
					asynModel.result = cydeRixNetAPI.getConsignDealer(cityId);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetNewSellCarConsignDealerModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 提交寄卖
	 * 
	 * @param callBack
	 */
	public void asyncCommitNewSellConsign(	final CyderixNetApiCallBack<AsynModel<GetReturnModel>> callBack,
											final NewSellCarConsignCommitModel newSellCarConsignCommitModel) {
		// A submission request. The whole commit model is captured by reference and read when the
		// task runs.
		AsyncTask<Void, Void, AsynModel<GetReturnModel>> task = new AsyncTask<Void, Void, AsynModel<GetReturnModel>>() {
			@Override
			protected AsynModel<GetReturnModel> doInBackground(Void... params) {
				AsynModel<GetReturnModel> asynModel = new AsynModel<GetReturnModel>();
				try {
					// newSellCarConsignCommitModel is the only argument. The GetReturnModel reply
					// is delivered without unwrapping.
					asynModel.result = cydeRixNetAPI.commitNewSellConsign(newSellCarConsignCommitModel);
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetReturnModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	/**
	 * 获取车辆所有省份
	 * 
	 * @param callBack
	 */
	public void asyncGetProCityModel(final CyderixNetApiCallBack<AsynModel<GetProCityModel>> callBack) {
		// Takes no input. Each call fetches the full province and city data again.
		AsyncTask<Void, Void, AsynModel<GetProCityModel>> task = new AsyncTask<Void, Void, AsynModel<GetProCityModel>>() {
			@Override
			protected AsynModel<GetProCityModel> doInBackground(Void... params) {
				AsynModel<GetProCityModel> asynModel = new AsynModel<GetProCityModel>();
				try {
					// The GetProCityModel reply is passed through unchanged.
					asynModel.result = cydeRixNetAPI.getProCityModel();
				} catch (Exception e) {
					asynModel.errorException = e;
				}
				return asynModel;
			}

			@Override
			protected void onPostExecute(AsynModel<GetProCityModel> result) {
				if (result.errorException == null) {
					callBack.onSuccess(result);
				} else {
					callBack.onFail(result);
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}
}
