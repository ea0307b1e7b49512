// Part of the backend stand-in: the other calls the network library offers: know-how articles and
// news, car lists (hot cars, search, by series, same car type, a seller's cars), SMS codes, moving a
// car to a city, start-up pictures, trade-in makers and the app download; from lib_*.tsv.
package backend;

import backend.Data.Row;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Library {

	private static final String HOST = "appapi.carmarket.example";
	private static final String IMG = "http://m.autoportal.example/img/car/";
	/** Codes sent by SMS, by phone number, until checked. */
	private static final Map<String, String> sCodes = new ConcurrentHashMap<String, String>();
	private static final Random sRandom = new Random();

	static void register() {
		Backend.on(HOST, "/CydeRixApp/getzhishilist.ashx", r -> {
			String type = r.get("type", "");
			String group = r.get("id", "");
			List<Object> list = new ArrayList<Object>();
			Map<String, Object> last = null;
			for (Row a : Data.select("lib_sense", a -> a.s("type").equals(type) && (group.length() == 0 || a.s("groupId").equals(group)))) {
				Map<String, Object> item = Json.obj("Aid", a.i("id"), "ShortTitle", a.s("shortTitle"), "FullTitle", a.s("fullTitle"));
				if (group.length() > 0) {
					list.add(item);
					continue;
				}
				if (last == null || !last.get("id").equals(a.i("groupId"))) {
					last = Json.obj("id", a.i("groupId"), "ShortName", a.s("groupName"), "ArticleList", new ArrayList<Object>());
					list.add(last);
				}
				((List<Object>) last.get("ArticleList")).add(item);
			}
			return Json.obj("ZhiShiList", list);
		});
		Backend.on(HOST, "/CydeRixApp/getzhishi.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			Row a = Data.find("lib_sense", "id", r.get("id", ""));
			if (a != null) {
				a.put("browse", String.valueOf(a.i("browse") + 1));
				list.add(Json.obj("Aid", a.i("id"), "LastModifyTime", a.s("modified"), "ShortTitle", a.s("shortTitle"),
						"FullTitle", a.s("fullTitle"), "SEOTitle", a.s("fullTitle"), "SEODescription", a.s("abstract"),
						"Abstract", a.s("abstract"), "PicUrl", a.s("pic"), "Content", a.s("content"), "AccessoryPath", "",
						"Tid", a.i("type"), "BrowseCount", a.i("browse")));
			}
			return Json.obj("ZhiShi", list);
		});
		// the newest news heads the list; the others follow page by page
		Backend.on(HOST, "/CydeRixApp/NewsList.ashx", r -> {
			List<Row> news = new ArrayList<Row>(Data.table("lib_news"));
			news.sort(Comparator.comparing((Row n) -> n.s("publish")).reversed());
			Map<String, Object> out = news.isEmpty() ? Json.obj() : news(news.remove(0));
			List<Object> list = new ArrayList<Object>();
			for (Row n : Data.page(news, r.getInt("pindex", 1), r.getInt("psize", 20))) {
				list.add(news(n));
			}
			out.put("NewsList", list);
			return out;
		});
		Backend.on(HOST, "/CydeRixApp/NewsById.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			Row n = Data.find("lib_news", "id", r.get("id", ""));
			if (n != null) {
				list.add(Json.obj("news_title", n.s("title"), "news_content", n.s("content"), "news_pubtime", n.s("publish")));
			}
			return Json.obj("News", list);
		});

		Backend.on(HOST, "/taocheapp/HotCarList.ashx", r -> {
			List<Row> cars = Data.select("lib_cars", c -> c.i("status") == 1 && inArea(c, r.get("cid", ""), r.get("pvid", "")));
			cars.sort(Comparator.comparing((Row c) -> c.i("clicks")).reversed());
			return Json.obj("HotCarList", cars(Data.page(cars, 1, 10)));
		});
		// a search, or with phone the seller's own cars
		Backend.on(HOST, "/taocheapp/CarList.ashx", r -> {
			if (r.get("phone") != null) {
				List<Object> list = new ArrayList<Object>();
				for (Row c : Data.select("lib_cars", c -> c.s("phone").equals(r.get("phone")))) {
					Map<String, Object> car = car(c);
					list.add(Json.obj("BrandName", car.get("BrandName"), "CarName", car.get("CarName"), "OnTheCarYear", c.s("year"),
							"UcarID", c.i("id"), "PurchaseMoney", c.s("price"), "CityName", car.get("CityName"), "UcarStatus", c.i("status"),
							"CarID", c.i("carId"), "CarPublishTime", c.s("published"), "Mileage", c.s("mileage"),
							"ImageURL", car.get("ImageURL"), "ToTal_Image", c.i("pictures")));
				}
				return Json.obj("CarList", list);
			}
			List<Row> cars = Data.select("lib_cars", c -> c.i("status") == 1 && inArea(c, r.get("cid", ""), r.get("provinecid", "")) && matches(c, r));
			sort(cars, r.getInt("orderId", 0), r.getInt("ordertype", 2));
			return Json.obj("AllCount", String.valueOf(cars.size()), "CarList", cars(Data.page(cars, r.getInt("pindex", 1), r.getInt("psize", 20))));
		});
		Backend.on(HOST, "/CydeRixApp/GetCarListBySeriesId.ashx", r -> {
			List<Row> cars = Data.select("lib_cars", c -> c.i("status") == 1 && inArea(c, r.get("cid", ""), r.get("provinceid", ""))
					&& serial(c).equals(r.get("seriesId", "")));
			sort(cars, r.getInt("orderId", 0), r.getInt("ordertype", 2));
			List<Object> list = cars(Data.page(cars, r.getInt("pindex", 1), r.getInt("psize", 20)));
			for (Object car : list) {
				((Map<?, ?>) car).remove("CarPublishTime");
			}
			return Json.obj("CarListBySeriesID", list);
		});
		// cars of one car type, with their price range
		Backend.on(HOST, "/CydeRixApp/GetCarList.ashx", r -> {
			List<Row> cars = Data.select("lib_cars", c -> c.i("status") == 1 && inArea(c, r.get("cid", ""), r.get("provinceid", ""))
					&& c.s("carId").equals(r.get("carid", "")));
			sort(cars, 0, 2);
			double min = Double.MAX_VALUE, max = 0;
			for (Row c : cars) {
				min = Math.min(min, Double.parseDouble(c.s("price")));
				max = Math.max(max, Double.parseDouble(c.s("price")));
			}
			return Json.obj("MinPrice", cars.isEmpty() ? "" : String.format("%.2f", min), "MaxPrice", cars.isEmpty() ? "" : String.format("%.2f", max),
					"AllCarCount", cars.size(), "CarList", cars(Data.page(cars, r.getInt("pindex", 1), r.getInt("psize", 20))));
		});

		// an SMS code to a mobile number ("1" sent), then its check ("1" right)
		Backend.on(HOST, "/taocheapp/SendSMS.ashx", r -> {
			String phone = r.get("phone", "");
			if (!phone.matches("1\\d{10}")) {
				return "0";
			}
			String code = String.format("%04d", sRandom.nextInt(10000));
			sCodes.put(phone, code);
			System.out.println("SMS to " + phone + ": " + code);
			return "1";
		});
		Backend.on(HOST, "/taocheapp/CheckCode.ashx", r -> {
			String code = sCodes.get(r.get("phone", ""));
			if (code == null || !code.equals(r.get("Vcode", "").trim())) {
				return "0";
			}
			sCodes.remove(r.get("phone"));
			return "1";
		});
		Backend.on(HOST, "/CydeRixApp/AccessStandard.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			Row city = Data.find("cities", "id", r.get("cid", ""));
			if (city != null) {
				Row s = Data.find("lib_standards", "cityId", city.s("id"));
				if (s == null) {
					s = Data.select("lib_standards", p -> p.s("cityId").length() == 0 && p.s("provinceId").equals(city.s("provinceId")))
							.stream().findFirst().orElse(null);
				}
				if (s != null) {
					list.add(Json.obj("CMB_Name", city.s("name"), "StandardDetails", s.s("details"), "ExhaustStardard", s.i("standard")));
				}
			}
			return Json.obj("AccessStandardList", list);
		});
		Backend.on("api.app.cardata.example", "/webapi/api.ashx?method=bit.appad", r -> {
			List<Object> images = new ArrayList<Object>();
			int seconds = 0;
			for (Row p : Data.select("lib_boot_pictures", p -> p.s("productId").equals(r.get("productid", "")))) {
				images.add(Json.obj("Size", p.s("size"), "Url", p.s("url")));
				seconds = p.i("seconds");
			}
			List<Object> data = new ArrayList<Object>();
			if (!images.isEmpty()) {
				List<Object> app = new ArrayList<Object>();
				app.add(Json.obj("OpenLongTime", seconds, "ImgUrlList", images));
				data.add(Json.obj("ADType", 0, "AppData", app));
			}
			return Json.obj("Status", 2, "Message", "OK", "Data", data);
		});
		Backend.on(HOST, "/taocheapp/ManufacturerList.ashx", r -> {
			List<Row> makers = new ArrayList<Row>(Data.table("lib_manufacturers"));
			makers.sort(Comparator.comparing((Row m) -> m.i("position")));
			List<Object> list = new ArrayList<Object>();
			for (Row m : makers) {
				list.add(Json.obj("Logo", m.s("logo"), "ManufactureDesc", m.s("desc"), "ManufactureID", m.i("id"),
						"ManufactureName", m.s("name"), "Url", m.s("url"), "Postion", m.i("position")));
			}
			return Json.obj("ManufacturerList", list);
		});
		// an app package: a zip naming the package and its version
		Backend.on("*", "/download/*", r -> {
			Row app = Data.select("lib_downloads", d -> d.s("host").equals(r.host) && d.s("path").equals(r.path)).stream().findFirst().orElse(null);
			if (app == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("version.txt"));
				zip.write((app.s("name") + " " + app.s("version") + "\n").getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return out.toByteArray();
		});
	}

	/** The code last sent by SMS to phone and not yet checked, as the phone shows it. */
	public static String smsCode(String phone) {
		return sCodes.get(phone);
	}

	private static Map<String, Object> news(Row n) {
		String content = n.s("content");
		return Json.obj("id", n.i("id"), "title", n.s("title"), "content", content.length() > 20 ? content.substring(0, 20) + "…" : content,
				"publish", n.s("publish"));
	}

	private static boolean inArea(Row car, String cityId, String provinceId) {
		if (cityId.length() > 0 && !cityId.equals("0")) {
			return car.s("cityId").equals(cityId);
		}
		if (provinceId.length() > 0 && !provinceId.equals("0")) {
			Row city = Data.find("cities", "id", car.s("cityId"));
			return city != null && city.s("provinceId").equals(provinceId);
		}
		return true;
	}

	private static String serial(Row car) {
		Row type = Data.find("cartypes", "id", car.s("carId"));
		return type == null ? "" : type.s("serialId");
	}

	private static final double[][] PRICES = { { 0, 3 }, { 3, 5 }, { 5, 8 }, { 8, 12 }, { 12, 18 }, { 18, 24 }, { 24, 35 }, { 35, 60 }, { 60, 100 }, { 100, 1e9 } };
	private static final double[][] MILEAGES = { { 0, 1 }, { 1, 3 }, { 3, 5 }, { 5, 10 } };
	private static final double[][] AGES = { { 0, 1 }, { 1, 3 }, { 3, 5 }, { 5, 8 }, { 8, 10 }, { 10, 1000 } };

	/** The search filters of SearchParametersModel. */
	private static boolean matches(Row c, Backend.Request r) {
		String serial = serial(c);
		Row series = Data.find("series", "id", serial);
		double price = Double.parseDouble(c.s("price")), mileage = Double.parseDouble(c.s("mileage"));
		int age = LocalDate.now().getYear() - Integer.parseInt(c.s("year").substring(0, 4));
		int kind = r.getInt("ucartype", 0);
		return in(PRICES, r.getInt("priceid", 0), price) && in(MILEAGES, r.getInt("dmid", 0), mileage) && in(AGES, r.getInt("ageid", 0), age)
				&& (kind < 1 || (kind == 3 ? c.i("auth") == 1 : c.i("source") == kind))
				&& is(r, "sid", serial) && is(r, "bid", series == null ? "" : series.s("brandId")) && is(r, "mbrand", series == null ? "" : series.s("brandId"))
				&& is(r, "carid", c.s("carId")) && is(r, "ucarid", c.s("id")) && is(r, "tvaid", c.s("dealerId"))
				&& (r.get("ucarids", "").length() == 0 || ("," + r.get("ucarids") + ",").contains("," + c.s("id") + ","))
				&& (r.get("tvaids", "").length() == 0 || ("," + r.get("tvaids") + ",").contains("," + c.s("dealerId") + ","));
	}

	/** Whether value lies in band (from 1) of bands; no band or an unknown one holds all. */
	private static boolean in(double[][] bands, int band, double value) {
		return band < 1 || band > bands.length || value >= bands[band - 1][0] && value < bands[band - 1][1];
	}

	private static boolean is(Backend.Request r, String param, String value) {
		return r.get(param, "").length() == 0 || r.get(param).equals(value);
	}

	/** orderId: 1 price, 2 mileage, 3 registration, 4 pictures, else publish time; ordertype 1 ascending. */
	private static void sort(List<Row> cars, int orderId, int ordertype) {
		Comparator<Row> by;
		switch (orderId) {
		case 1:
			by = Comparator.comparing((Row c) -> Double.parseDouble(c.s("price")));
			break;
		case 2:
			by = Comparator.comparing((Row c) -> Double.parseDouble(c.s("mileage")));
			break;
		case 3:
			by = Comparator.comparing((Row c) -> c.s("year"));
			break;
		case 4:
			by = Comparator.comparing((Row c) -> c.i("pictures"));
			break;
		default:
			by = Comparator.comparing((Row c) -> c.s("published"));
		}
		cars.sort(ordertype == 1 ? by : by.reversed());
	}

	private static List<Object> cars(List<Row> rows) {
		List<Object> list = new ArrayList<Object>();
		for (Row c : rows) {
			list.add(car(c));
		}
		return list;
	}

	/** A car as the car lists carry it. */
	static Map<String, Object> car(Row c) {
		Row type = Data.find("cartypes", "id", c.s("carId"));
		Row series = type == null ? null : Data.find("series", "id", type.s("serialId"));
		Row city = Data.find("cities", "id", c.s("cityId"));
		StringBuilder big = new StringBuilder(), small = new StringBuilder();
		for (int i = 1; i <= c.i("pictures"); i++) {
			big.append(i > 1 ? "|" : "").append(IMG).append(c.s("id")).append("_").append(i).append(".png");
			small.append(i > 1 ? "|" : "").append(IMG).append(c.s("id")).append("_").append(i).append("_s.png");
		}
		return Json.obj("UcarID", c.i("id"), "CarID", c.i("carId"), "userid", c.i("userId"), "CityID", c.i("cityId"),
				"CarSource1l", c.i("source"), "PictureCount", c.i("pictures"),
				"CarName", type == null ? "" : type.s("year") + "款 " + type.s("name"), "PurchaseMoney", c.s("price"),
				"OnTheCarYear", c.s("year"), "ImageURL", big.toString(), "Authenticated", c.s("auth"), "Mileage", c.s("mileage"),
				"CityName", city == null ? "" : city.s("name"), "BrandName", series == null ? "" : series.s("name"),
				"2GImgs", small.toString(), "CarPublishTime", c.s("published"), "VideoId", 0, "VideoUnique", "");
	}
}
