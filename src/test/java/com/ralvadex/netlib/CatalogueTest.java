/*
 * Calls the catalogue endpoints through AsyncCydeRixNetAPI against TestServer and checks the
 * parsed models. They cover brand lists (all, by country and listed), series grouped by maker with
 * trade-in flags, car types with prices and sale state, new-car parameter groups and values, and
 * province and city lists. Before each test, setUp starts the server and then initialises
 * CydeRixNetAPI. Each async call is awaited through ApiCalls.await, which turns onFail into a test
 * failure.
 */
package com.ralvadex.netlib;

import static com.ralvadex.netlib.ApiCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyderix.maichebao.TestServer;
import com.ralvadex.netlib.model.BrandModel;
import com.ralvadex.netlib.model.CarTypeModel;
import com.ralvadex.netlib.model.NewCarItemInfo;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.model.NewSellCarConsignCity;
import com.ralvadex.netlib.model.ProCityModel;
import com.ralvadex.netlib.model.SeriesModel;
import com.ralvadex.netlib.netModel.GetCarTypeModel;
import com.ralvadex.netlib.netModel.GetMainBrandModel;
import com.ralvadex.netlib.netModel.GetNewCarGroup;
import com.ralvadex.netlib.netModel.GetNewSellCarConsignCityModel;
import com.ralvadex.netlib.netModel.GetProCityModel;
import com.ralvadex.netlib.netModel.GetSerialsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The catalogue calls, made through AsyncCydeRixNetAPI as the pickers make them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogueTest {

	/**
	 * The instance is obtained when the test object is built, before setUp runs; the calls made
	 * through it later depend on the init done in setUp.
	 */
	private final AsyncCydeRixNetAPI mApi = AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance();

	@Before
	public void setUp() {
		// The server is started before CydeRixNetAPI.init, so the library is set up while the
		// endpoints are already available.
		TestServer.start();
		// as CyderixApplication.onCreate does
		CydeRixNetAPI.init(RuntimeEnvironment.getApplication(), 20, "null", 4, 4);
	}

	/**
	 * Maps each master brand id to its name and checks every image URL is http. A repeated id
	 * would keep only the last name, so the map's size counts distinct ids.
	 */
	private static Map<Integer, String> names(List<BrandModel> brands) {
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (BrandModel b : brands) {
			assertTrue(b.getImageUrl().startsWith("http://"));
			map.put(b.getMasterBrandId(), b.getMasterBrandName());
		}
		return map;
	}

	@Test
	public void brandLists() throws Exception {
		GetMainBrandModel all = await(cb -> mApi.asyncGetMainBrandList(cb));
		Map<Integer, String> names = names(all.getLists());
		assertEquals(9, names.size());
		assertEquals("大众", names.get(5));
		assertEquals("A", all.getLists().get(0).getFirstLetter());

		// 12 is the id the app sends for 日系 (car_country position 2)
		GetMainBrandModel japanese = await(cb -> mApi.asyncGetMainBrandListByCountry(cb, "12"));
		// HashMap with small Integer keys prints them in ascending order, so the expected text is
		// stable: id 3 before id 6.
		assertEquals("{3=本田, 6=丰田}", names(japanese.getLists()).toString());
		assertEquals("B", japanese.getLists().get(0).getFirstLetter());

		GetMainBrandModel listed = await(cb -> mApi.asyncGetYiCheMainBrandList(cb));
		// The listed call must return the same id-to-name pairs as the full list; only its image
		// URLs differ, ending in _3.png.
		assertEquals(names, names(listed.getLists()));
		assertTrue(listed.getLists().get(0).getImageUrl().endsWith("_3.png"));
	}

	@Test
	public void seriesAndCarTypes() throws Exception {
		// 大众 in 北京: its series by make, flagged where trade-in is offered there
		GetSerialsModel vw = await(cb -> mApi.asyncGetSerialsList(cb, 5, "201"));
		// The keys are maker names, compared in the order the returned map yields them.
		assertEquals("[一汽-大众, 上汽大众]", vw.getMap().keySet().toString());
		List<String> replace = new ArrayList<String>();
		int count = 0;
		// Walks every maker's series in order, counting all five and collecting the names of those
		// flagged for trade-in in city 201.
		for (List<SeriesModel> list : vw.getMap().values()) {
			for (SeriesModel s : list) {
				count++;
				// Each series image is named after its series id, e.g. series 501 ends in
				// "/501_3.png".
				assertTrue(s.getUrlImg().endsWith("/" + s.getCarSerialsId() + "_3.png"));
				if (s.isHaveReplace()) {
					replace.add(s.getCarSerialsName());
				}
			}
		}
		assertEquals(5, count);
		assertEquals("[速腾, 迈腾, 朗逸]", replace.toString());
		assertEquals("停销", vw.getMap().get("一汽-大众").get(2).getSerialState());

		GetSerialsModel honda = await(cb -> mApi.asyncGetSerialsListForNewCar(cb, 3, "2501"));
		assertEquals(2, honda.getMap().size());
		assertEquals("雅阁", honda.getMap().get("广汽本田").get(0).getCarSerialsName());
		assertTrue(honda.getMap().get("广汽本田").get(0).isHaveReplace());
		assertFalse(honda.getMap().get("东风本田").get(0).isHaveReplace());

		// Series 501 has two car types; index 1 is 50102, whose guide and dealer prices come back
		// as strings with two decimals.
		GetCarTypeModel sagitar = await(cb -> mApi.asyncGetCarTypeList(cb, 501));
		assertEquals(2, sagitar.getLists().size());
		CarTypeModel type = sagitar.getLists().get(1);
		assertEquals(50102, type.getCarTypeId());
		assertEquals("1.4TSI 自动豪华型", type.getCarTypeName());
		assertEquals("2014", type.getYearType());
		assertEquals("18.18", type.getCarReferPrice());
		assertEquals("16.60", type.getDealerPrice());
		assertEquals("在销", type.getCarSalestate());
		GetCarTypeModel f3 = await(cb -> mApi.asyncGetCarTypeList(cb, 401));
		assertEquals("停销", f3.getLists().get(0).getCarSalestate());
	}

	@Test
	public void newCarParams() throws Exception {
		GetNewCarGroup groups = await(cb -> mApi.asyncNewCarParams(cb));
		assertEquals(5, groups.getLists().size());
		assertEquals("发动机", groups.getLists().get(1).getName());
		// The groups from the first call are passed back with car type 50101. Each value field's
		// unit text is then keyed by its field key, so a repeated key would keep the last group's
		// value.
		GetNewCarGroup values = await(cb -> mApi.asyncNewCarParamsOver(cb, 50101, groups.getLists()));
		Map<String, String> byKey = new HashMap<String, String>();
		for (NewCarParamsInfo group : values.getListOver()) {
			for (NewCarItemInfo item : group.getFields()) {
				byKey.put(item.getKey(), item.getUnit());
			}
		}
		assertEquals("4644mm", byKey.get("OutSet_Length"));
		assertEquals("81kW", byKey.get("Engine_MaxPower"));
		assertEquals("国V", values.getmLetSize());
	}

	@Test
	public void provincesAndCities() throws Exception {
		// getProv and getCity are called on CydeRixNetAPI and return their lists directly, without
		// a callback; getCity takes a province id, here 6 and 2.
		CydeRixNetAPI api = CydeRixNetAPI.getInstance();
		assertEquals(31, api.getProv().getLists().size());
		assertEquals("广东", api.getProv().getLists().get(5).getPvcName());
		assertEquals(5, api.getCity(6).getLists().size());
		assertEquals(1, api.getCity(2).getLists().size());

		GetProCityModel auction = await(cb -> mApi.asyncGetProCityModel(cb));
		List<String> cities = new ArrayList<String>();
		for (ProCityModel c : auction.getLists()) {
			// Each city is flattened to id plus name, so one contains check covers both; the list
			// text is the failure message.
			cities.add(c.getCityId() + c.getCityName());
		}
		assertTrue(cities.toString(), cities.contains("201北京") && cities.contains("602深圳"));

		GetNewSellCarConsignCityModel consign = await(cb -> mApi.asyncGetConsignCity(cb));
		cities.clear();
		for (NewSellCarConsignCity c : consign.getList()) {
			cities.add(c.getProId() + c.getProName() + c.getCityID() + c.getCityName());
		}
		// Each consignment city is flattened to province id, province name, city id and city name,
		// and one city must be absent from the whole list.
		assertTrue(cities.toString(), cities.contains("27天津2701天津") && !cities.toString().contains("深圳"));
		// The first request the server recorded for this path must have carried a sign parameter.
		assertNotNull(TestServer.received("/maichebao/UcarDealer/GetUcarConsignmentCity.mcb").get(0).get("sign"));
	}
}
