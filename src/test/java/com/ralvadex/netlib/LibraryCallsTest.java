/*
 * Exercises the remaining AsyncCydeRixNetAPI calls against TestServer. They cover the
 * question-and-answer flow, articles and news, car lists and searches, SMS verification and device
 * lookups, and an APK download. setUp grants the phone-state permissions and gives the shadow
 * TelephonyManager a device id before init runs with that same id. Some model fields are read by
 * reflection through get. Most calls wait through ApiCalls.await, which fails on onFail.
 * ApiCalls.complete is used where a failure is expected.
 */
package com.ralvadex.netlib;

import static com.ralvadex.netlib.ApiCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cyderix.maichebao.TestServer;
import com.ralvadex.netlib.model.AnswerDetailModel;
import com.ralvadex.netlib.model.AnswerModel;
import com.ralvadex.netlib.model.AppraiserModel;
import com.ralvadex.netlib.model.BootPicUrlModel;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ConsultContentModel;
import com.ralvadex.netlib.model.MyQuestionModel;
import com.ralvadex.netlib.model.ReturnModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.ralvadex.netlib.model.ValuationObj;
import com.ralvadex.netlib.netModel.CommitReplyResultInfo;
import com.ralvadex.netlib.netModel.ConsultResultInfo;
import com.ralvadex.netlib.netModel.GetAboutQuestModel;
import com.ralvadex.netlib.netModel.GetAnswerDetailListModel;
import com.ralvadex.netlib.netModel.GetAnswerListModel;
import com.ralvadex.netlib.netModel.GetAnswerListModelTc;
import com.ralvadex.netlib.netModel.GetCarBySerialsIdModel;
import com.ralvadex.netlib.netModel.GetCarModel;
import com.ralvadex.netlib.netModel.GetMoveCityModel;
import com.ralvadex.netlib.netModel.GetMyQuestListModel;
import com.ralvadex.netlib.netModel.GetQuestionTypeListModel;
import com.ralvadex.netlib.netModel.GetSearchResoutListModel;
import com.ralvadex.netlib.netModel.GetSellCarNetModel;
import com.ralvadex.netlib.netModel.GetSenseContentModel;
import com.ralvadex.netlib.netModel.GetSenseDetailModel;
import com.ralvadex.netlib.netModel.GetSenseItemListModel;
import com.ralvadex.netlib.netModel.GetSenseModel;
import com.ralvadex.netlib.netModel.GetSenseNewsItemListModel;
import com.ralvadex.netlib.netModel.QuestionDeatilsModel;
import com.ralvadex.netlib.netModel.SearchParametersModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import backend.Library;

/** The calls that the network library offers beyond the screens, made through AsyncCydeRixNetAPI. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryCallsTest {

	/**
	 * The same id goes to the TelephonyManager, to init and to the consultation's phone code, so
	 * any of them can be matched by the server.
	 */
	private static final String DEVICE = "860000000000123";
	private final AsyncCydeRixNetAPI mApi = AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance();

	@Before
	public void setUp() {
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Both phone-state permissions are granted before the device id is set and init runs, so
		// reading the id is permitted.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PRIVILEGED_PHONE_STATE");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
		// as CyderixApplication.onCreate does
		CydeRixNetAPI.init(app, 20, DEVICE, 4, 4);
	}

	/**
	 * Reads a field by name, including private ones. The return type is unchecked and inferred at
	 * the call site, so call sites that inference cannot resolve pass an explicit type witness.
	 */
	private static <T> T get(Object model, String field) {
		return ReflectionHelpers.getField(model, field);
	}

	/**
	 * Keeps the list order, so the ids can be compared as text, e.g. "[9006, 9007]".
	 */
	private static List<Integer> ucarids(List<CarModel> cars) {
		List<Integer> ids = new ArrayList<Integer>();
		for (CarModel c : cars) {
			ids.add(c.getUcarid());
		}
		return ids;
	}

	@Test
	public void questionsAndAnswers() throws Exception {
		// Method references work here because these calls take only the callback.
		GetQuestionTypeListModel cates = await(mApi::asyncGetQuestionTypeList);
		assertEquals("二手车估价", cates.getList().get(1).getCategoriename());
		AppraiserModel expert = await(mApi::asyncGetAppraiserList).getList().get(0);
		assertEquals("王建国 北京 5001", expert.getCertifiedUserName() + " " + expert.getCityName() + " " + expert.getCertifiedUserId());

		// a valuation question put to that expert
		ValuationObj valuation = new ValuationObj();
		valuation.setCarId("50101");
		valuation.setDrivinmileage("5");
		valuation.setPhone("13800138000");
		valuation.setBuyCarDate("2012-05");
		String title = "12年速腾 5万公里+ 值多少钱？100%无事故";
		// The valuation carries car id 50101 and the buy month. The body checked below must
		// contain that car type's name and the month, so the valuation details end up in the
		// stored question.
		ReturnModel sent = await(cb -> mApi.asyncSendQuestion(cb, "2", "1", "二手车估价", "5001", title, "201", valuation, 1));
		assertEquals(ReturnModel.COMMIT_SUCCESS, sent.getResout());

		GetMyQuestListModel mine = await(cb -> mApi.asyncGetMyQuestList(cb, 1, 1));
		MyQuestionModel question = mine.getList().iterator().next();
		int qoid = question.getQoid();
		assertEquals(title, question.getTitle());
		assertTrue(question.getBody(), question.getBody().contains("1.6L 自动舒适型") && question.getBody().contains("2012-05"));
		// A keyword search must list the same question first, by its qoid.
		GetAnswerListModelTc listed = await(cb -> mApi.asyncGetQuestionList(cb, 1, 0, "值多少钱", null));
		assertEquals(qoid, listed.getList().get(0).getQoid());
		assertEquals("大众 速腾", listed.getList().get(0).getBrandname() + " " + listed.getList().get(0).getCategories());
		GetAnswerListModel asked = await(cb -> mApi.asyncGetAnswerList(1, cb));
		AnswerModel mineAsked = asked.getAnswerList().get(0);
		assertEquals("网友8000 王建国 北京", mineAsked.getName() + " " + mineAsked.getCertifiedUserName() + " " + mineAsked.getCityName());

		// a reply and the asker's follow-up are listed in turn
		String reply = "同城同款 11万+ 左右，100%能卖";
		// The explicit type witness is needed because the lambda sits inside a call chain where T
		// cannot be inferred from a target.
		assertEquals(ReturnModel.COMMIT_SUCCESS, ApiCalls.<ReturnModel>await(cb -> mApi.asyncSendReplyQuest(cb, String.valueOf(qoid), reply, null)).getResout());
		// The follow-up returns a positive reply id, which must reappear, as a string, as the aoid
		// of the second listed entry.
		CommitReplyResultInfo added = await(cb -> mApi.asyncCommitAsked(cb, qoid, 0, "过户费谁出？"));
		assertTrue(added.getReplyId() > 0);
		QuestionDeatilsModel answers = await(cb -> mApi.asyncGetAnswerList(cb, String.valueOf(qoid), 1, false));
		// Exactly two entries, listed in order: the reply first and the follow-up second.
		assertEquals(2, answers.getModel().size());
		assertEquals(reply, get(answers.getModel().get(0), "body"));
		assertEquals("过户费谁出？", get(answers.getModel().get(1), "body"));
		assertEquals(String.valueOf(added.getReplyId()), get(answers.getModel().get(1), "aoid"));
		GetMyQuestListModel answered = await(cb -> mApi.asyncGetMyAnswerList(cb, 1, 2));
		assertEquals(2, answered.getList().iterator().next().getAnswercoutn());

		// the expert's answer to a question of the data set, and the questions related to it
		GetAnswerDetailListModel byExpert = await(cb -> mApi.asyncGetAnswerDetailList(cb, 1, 5001));
		AnswerDetailModel best = byExpert.getAnswerList().get(0);
		assertEquals("按车况和里程，北京市场价约11.5到12万元。 2 1", best.getBody() + " " + best.getUserType() + " " + best.getIsBest());
		GetAboutQuestModel about = await(cb -> mApi.asyncGetAboutQuestionList(cb, "1"));
		assertEquals("1.6L自动舒适型，无事故，4S店保养。", about.getBody());
		assertEquals(title, about.getModel().get(about.getModel().size() - 1).getTitle());
		GetSearchResoutListModel searched = await(cb -> mApi.asyncGetSearchResout(cb, "保养", 0, 1));
		assertEquals("速腾多久做一次大保养？", searched.getList().get(0).getTitle());

		// an answer deleted is gone; deleting it again fails
		int aoid = Integer.parseInt(get(answers.getModel().get(0), "aoid"));
		ApiCalls.<Void>await(cb -> mApi.asyncDeleteAnswer(cb, qoid, aoid));
		QuestionDeatilsModel left = await(cb -> mApi.asyncGetAnswerList(cb, String.valueOf(qoid), 1, false));
		assertEquals(1, left.getModel().size());
		assertEquals("过户费谁出？", get(left.getModel().get(0), "body"));
		// complete is used instead of await because the second delete is expected to end in
		// onFail; complete always leaves an errorException in that case.
		assertNotNull(ApiCalls.<Void>complete(cb -> mApi.asyncDeleteAnswer(cb, qoid, aoid)).errorException);

		// a consultation from the consult form
		ConsultContentModel consult = new ConsultContentModel();
		consult.setCateid(5);
		consult.setPhonecode(DEVICE);
		consult.setAsktype("1");
		consult.setCertifieduserId(5002);
		consult.setCatename("故障诊断");
		consult.setTitle("雅阁怠速抖动 & 异响怎么办");
		consult.setCityid(601);
		// The result of the submission must equal the qoid of the question found by category "5",
		// tying the form to the listed entry.
		ConsultResultInfo consulted = await(cb -> mApi.asyncSummitConsultValuation(cb, consult, 1, 1));
		GetAnswerListModelTc found = await(cb -> mApi.asyncGetQuestionList(cb, 1, -1, null, "5"));
		assertEquals(consulted.getResult() + " 雅阁怠速抖动 & 异响怎么办", found.getList().get(0).getQoid() + " " + found.getList().get(0).getTitle());
	}

	@Test
	public void senseNews() throws Exception {
		GetSenseModel groups = await(cb -> mApi.asyncSenseModel(cb, 1));
		assertEquals(2, groups.getList().size());
		assertEquals("看车技巧", get(groups.getList().get(0), "shortName"));
		assertEquals(2, LibraryCallsTest.<List<?>>get(groups.getList().get(0), "senseItemModels").size());
		Object article = ApiCalls.<GetSenseItemListModel>await(cb -> mApi.asyncSenseItemList(cb, 1, 2)).getList().get(0);
		assertEquals("103 二手车过户流程全解", get(article, "aid") + " " + get(article, "fulltitle"));

		// Each content read raises the browse count by one, so the second read must see the first
		// count plus one.
		int seen = ApiCalls.<GetSenseContentModel>await(cb -> mApi.asyncSenseContent(cb, 103)).getModel().getBrowseCount();
		assertEquals(seen + 1, ApiCalls.<GetSenseContentModel>await(cb -> mApi.asyncSenseContent(cb, 103)).getModel().getBrowseCount());
		assertTrue(ApiCalls.<GetSenseContentModel>await(cb -> mApi.asyncSenseContent(cb, 103)).getModel().getContent().contains("车管所"));

		GetSenseNewsItemListModel news = await(cb -> mApi.asyncSenseNewsList(cb, 1));
		assertEquals("二手车限迁政策再放宽", get(news.getHeaderModel(), "title"));
		// The news list is read reflectively from the model's senseItemModels field.
		List<?> items = get(news.getModel(), "senseItemModels");
		assertEquals(3, items.size());
		assertEquals("2014-05-20 08:00:00", get(items.get(2), "publishTime"));
		assertEquals("二手车评估新标准发布", ApiCalls.<GetSenseDetailModel>await(cb -> mApi.asyncSenseNewsDetail(cb, 33)).getModel().getNews_title());
	}

	@Test
	public void carLists() throws Exception {
		// Hot cars for city 601 in province 6 give two ids; with city and city id left empty, the
		// list widens to four.
		assertEquals("[9006, 9007]", ucarids(ApiCalls.<GetCarModel>await(cb -> mApi.asyncGetHotCarList(cb, "广州", "601", "6")).getList()).toString());
		GetCarModel hot = await(cb -> mApi.asyncGetHotCarList(cb, "", "", "6"));
		assertEquals("[9006, 9007, 9008, 9013]", ucarids(hot.getList()).toString());
		CarModel car = hot.getList().get(0);
		assertEquals("速腾 2014款 1.6L 自动舒适型 10.90 7.6 广州", car.getBrandName() + " " + car.getCarName() + " "
				+ car.getPurchaseMoney() + " " + car.getMileage() + " " + car.getCityName());

		// 大众 in 北京, cheapest first, then only 8-12万
		SearchParametersModel search = new SearchParametersModel("北京", "201", "2");
		search.setbId("5");
		search.setCustomOrderId(SearchParametersModel.CUSTOM_ORDER_BY_LOWEST_PRICE);
		// The brand is set to 5 and the order to lowest price, so the four ids come cheapest
		// first, and the total count matches.
		GetCarModel found = await(cb -> mApi.asyncSearchCarList(cb, search, "北京", "201", "2"));
		assertEquals("[9001, 9002, 9014, 9003] 4", ucarids(found.getList()) + " " + found.getmSearchResultTotalCount());
		// Adding the price flag to the same search narrows it to one car.
		search.setPriceId(SearchParametersModel.PRICE_FLAG_12);
		assertEquals("[9001]", ucarids(ApiCalls.<GetCarModel>await(cb -> mApi.asyncSearchCarList(cb, search, "北京", "201", "2")).getList()).toString());

		// 速腾 in the province of 北京 by price, and every 1.6L 自动舒适型 with its price range
		assertEquals("[9001, 9002, 9014]", ucarids(ApiCalls.<GetCarBySerialsIdModel>await(cb -> mApi.asyncGetCarListByBrandId(cb, "0", "2", 1, 1, 1, 501)).getList()).toString());
		GetCarModel same = await(cb -> mApi.asyncGetValuationDetailCommentList(cb, "0", "0", 50101, 1, 20));
		// Count, lowest and highest price and ids of the listings of car type 50101, compared as
		// one string.
		assertEquals("3 10.90 12.40 [9009, 9006, 9001]", same.getCount() + " " + same.getMin() + " " + same.getMax() + " " + ucarids(same.getList()));

		// a seller's own cars, sold and in review included
		List<SellCarModel> sold = ApiCalls.<GetSellCarNetModel>await(cb -> mApi.asyncGetSellCarListAuth(cb, "13900139004", 1)).getList();
		assertEquals(3, sold.size());
		assertEquals("速腾 2014款 1.6L 自动舒适型 4", get(sold.get(1), "car_name") + " " + get(sold.get(1), "openStatus"));
	}

	@Test
	public void accountAndDeviceCalls() throws Exception {
		String phone = "13800138000";
		// The SMS request must return "1". Library.smsCode then reads the code the backend issued
		// for this phone.
		assertEquals("1", ApiCalls.<String>await(cb -> mApi.asyncGetSMS(cb, phone)));
		String code = Library.smsCode(phone);
		// The wrong guess is "1111" when the real code is "0000", and "0000" otherwise, so it
		// never matches. The right code succeeds once, and reusing it returns "0".
		assertEquals("0", ApiCalls.<String>await(cb -> mApi.asyncAuthSummit(cb, phone, code.equals("0000") ? "1111" : "0000")));
		assertEquals("1", ApiCalls.<String>await(cb -> mApi.asyncAuthSummit(cb, phone, code)));
		assertEquals("0", ApiCalls.<String>await(cb -> mApi.asyncAuthSummit(cb, phone, code)));

		// The model's name and size fields, read reflectively, give the city and its emission rule
		// for city 602.
		Object moving = ApiCalls.<GetMoveCityModel>await(cb -> mApi.asyncMoveCity(cb, 602)).getModel();
		assertEquals("深圳 国3排放标准(欧3)", get(moving, "name") + " " + get(moving, "size"));

		List<BootPicUrlModel> boot = await(mApi::asyncGetBootPicUrl).getList();
		assertEquals(3, boot.size());
		assertEquals("720 1280 3 http://m.autoportal.example/img/boot/720_1280.png", boot.get(1).getWidthDpi() + " "
				+ boot.get(1).getHeightDpi() + " " + boot.get(1).getLongTime() + " " + boot.get(1).getUrl());
		assertEquals("广汽本田", await(mApi::asyncGetManufacturer).getLists().get(0).getManufactureName());
	}

	@Test
	public void download() throws Exception {
		File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cyderix.apk");
		// A one-element array, because the lambda cannot assign a local. It keeps the last
		// progress value reported, which must end at 100.
		final long[] percent = new long[1];
		ApiCalls.<Void>await(cb -> mApi.asyncDownloadApk(cb, (current, all) -> percent[0] = current, apk.getPath(),
				NetConstant.CYDERIX, NetConstant.CYDERIX_URL));
		assertEquals(100, percent[0]);
		// The downloaded file must open as a zip whose version.txt holds the package name and
		// version line.
		try (ZipFile zip = new ZipFile(apk)) {
			assertEquals("com.cyderix.maichebao 3.7\n", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8"));
		}
	}
}
