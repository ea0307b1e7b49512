// Part of the backend stand-in: the used cars for sale, from cars.tsv (their dealers in dealers.tsv). It serves
// a car's detail (CarDetail.ashx), the car lists filtered, sorted and paged (GetCarListAny.ashx), the
// status of cars (GetCarsStatus.ashx), and the keyword suggestions and search (AppSugest.ashx).
//
// Other parts keep their cars in the same store through:
//   Cars.add(Map)           adds a car; keys are the columns of cars.tsv (id, carId, cityId, status,
//                           price, registered, mileage, color, gearbox, exhaust, level, source,
//                           dealerId, linkMan, linkTel, auth, dealerAuth, images, videoId, published,
//                           transfer, maintain, use, insurance, examine, description, phoneId, reports);
//                           images is a "|" list of URLs or names under /img/; without an id it gets
//                           the next free one; without level or exhaust it takes them from a car of
//                           the same type or series. Returns the stored row.
//   Cars.get(id)            the car, or null.
//   Cars.update(id, Map)    sets the given columns (e.g. status 4 sold, 0 deleted, with statusTime the
//                           time it changed, else the detail answers published); null if no such car.
//   Cars.remove(id)         drops the car; false if there was none.
//   Cars.select(Predicate)  the cars that match, in store order.
//   Cars.detail(row)        the car in the CarDetail.ashx shape; Cars.images(row) its image URLs.
package backend;

import backend.Data.Row;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Cars {

	private static final String HOST = "appapi.carmarket.example";
	private static final String TABLE = "cars";
	/** The colours in the order of the app's colour list, whose index the lists filter by. */
	static final List<String> COLOURS = Arrays.asList("不限", "黑色", "白色", "银灰色", "深灰色", "红色", "蓝色", "绿色", "黄色",
			"香槟色", "紫色", "橙色", "棕色", "其他");
	/** The country ids the app sends, at the index of their name in its car_country list. */
	static final List<Integer> COUNTRIES = Arrays.asList(0, 2, 12, 10, 13, 6, 8, 7, 11, 1);
	/** Gearboxes by the app's gbx number (1 manual, 2 automatic of any kind, ...). */
	static final List<String> GEARBOXES = Arrays.asList("", "手动", "自动", "手自一体", "无级变速", "双离合", "半自动", "自动");
	/** Upper bounds in litres of the displacement bands 1..5. */
	private static final double[] EXHAUSTS = { 0, 0.99, 1.6, 2.0, 3.0, Double.MAX_VALUE };

	static void register() {
		Backend.on(HOST, "/taocheapp/CarDetail.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			Row car = get(r.getInt("ucarid", 0));
			if (car != null) {
				list.add(detail(car));
			}
			return Json.obj("CarInfo", list);
		});
		Backend.on(HOST, "/CydeRixApp/GetCarListAny.ashx", r -> {
			List<Row> cars = select(c -> c.i("status") == 1 && matches(c, r));
			sort(cars, r.getInt("orderId", 0), r.getInt("ordertype", 0));
			List<Object> list = new ArrayList<Object>();
			for (Row c : Data.page(cars, r.getInt("pindex", 1), r.getInt("psize", 20))) {
				list.add(anyCar(c));
			}
			return Json.obj("AllCount", String.valueOf(cars.size()), "CarList", list);
		});
		Backend.on(HOST, "/CydeRixApp/GetCarsStatus.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			for (String id : r.get("ucarids", "").split(",")) {
				if (id.trim().matches("-?\\d+")) {
					Row c = get(Integer.parseInt(id.trim()));
					list.add(Json.obj("ucarid", Integer.parseInt(id.trim()), "Ucarstatus", c == null ? 0 : c.i("status")));
				}
			}
			return Json.obj("CarList", list);
		});
		// suggestions: the series and brands whose name holds the word, with their cars on sale
		Backend.on(HOST, "/taocheapp/AppSugest.ashx?tid=0", r -> {
			String word = r.get("kw", "").trim().toLowerCase();
			List<Object> list = new ArrayList<Object>();
			if (word.length() == 0) {
				return Json.obj("suggestapp", list);
			}
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (Row c : select(c -> c.i("status") == 1 && inArea(c, r.get("cid", ""), r.get("pid", "")))) {
				for (String name : new String[] { brand(c).s("name"), series(c).s("name") }) {
					if (name.toLowerCase().contains(word)) {
						counts.merge(name, 1, Integer::sum);
					}
				}
			}
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				list.add(Json.obj("name", e.getKey(), "pricecount", e.getValue() + "辆"));
			}
			return Json.obj("suggestapp", list);
		});
		// search: the cars whose brand, series or type holds every word typed
		Backend.on(HOST, "/taocheapp/AppSugest.ashx", r -> {
			String[] words = r.get("kw", "").trim().toLowerCase().split("\\s+");
			List<Row> cars = select(c -> c.i("status") == 1 && inArea(c, r.get("cid", ""), r.get("pid", "")) && hasWords(c, words));
			// search orders: 0 default, 1 price, 2 mileage, 3 registration, 4 completeness, 5 publish time
			int[] orders = { 0, 2, 3, 4, 5, 1 };
			int order = r.getInt("orderId", 0);
			sort(cars, order >= 0 && order < orders.length ? orders[order] : 0, r.getInt("ordertype", 0));
			List<Object> list = new ArrayList<Object>();
			for (Row c : Data.page(cars, r.getInt("pindex", 1), r.getInt("psize", 20))) {
				list.add(car(c));
			}
			return Json.obj("AllCount", String.valueOf(cars.size()), "CarList", list);
		});
	}

	public static Row add(Map<String, String> values) {
		Row row = new Row();
		row.putAll(values);
		for (String column : new String[] { "level", "exhaust" }) {
			if (row.s(column).length() == 0) {
				Row like = Data.find(TABLE, "carId", row.s("carId"));
				if (like == null && type(row) != null) {
					String serial = type(row).s("serialId");
					like = select(c -> type(c) != null && type(c).s("serialId").equals(serial)).stream().findFirst().orElse(null);
				}
				if (like != null) {
					row.put(column, like.s(column));
				}
			}
		}
		return Data.insert(TABLE, row);
	}

	public static Row get(int id) {
		return Data.find(TABLE, "id", id);
	}

	public static Row update(int id, Map<String, String> values) {
		synchronized (Data.class) {
			Row row = get(id);
			if (row != null) {
				row.putAll(values);
			}
			return row;
		}
	}

	public static boolean remove(int id) {
		synchronized (Data.class) {
			return Data.table(TABLE).remove(get(id));
		}
	}

	public static List<Row> select(Predicate<Row> where) {
		return Data.select(TABLE, where);
	}

	/** Full URLs of the car's images. */
	public static List<String> images(Row car) {
		List<String> list = new ArrayList<String>();
		for (String name : car.s("images").split("\\|")) {
			if (name.trim().length() > 0) {
				list.add(name.startsWith("http://") ? name : Catalogue.IMG + name);
			}
		}
		return list;
	}

	/** The car in the shape of CarDetail.ashx. */
	public static Map<String, Object> detail(Row c) {
		Row type = type(c), series = series(c), brand = brand(c), city = city(c), vendor = vendor(c);
		Row province = city == null ? null : Data.find("provinces", "id", city.s("provinceId"));
		boolean dealer = !isPerson(c);
		boolean onSale = type != null && !"停销".equals(type.s("state"));
		String description = Base64.getEncoder().encodeToString(c.s("description").getBytes(StandardCharsets.UTF_8));
		List<String> images = images(c);
		return Json.obj("UcarID", c.i("id"), "UcarSerialNumber", "UC" + c.s("id"), "UserID", dealer ? c.i("dealerId") : 0,
				"Color", c.s("color"), "MarketTime", type == null ? "" : type.s("year") + "年",
				"ProduceStatus", onSale ? "在产" : "停产", "BuyCarDate", c.s("registered"),
				"LicenseLocation", c.i("cityId"), "UcarLocation", c.i("cityId"), "CityName", city == null ? "" : city.s("name"),
				"ProvinceId", city == null ? 0 : city.i("provinceId"), "ProvinceName", province == null ? "" : province.s("name"),
				"ProducerName", series.s("make"),
				"DrivingMileage", c.s("mileage"), "Sex", c.s("linkMan").endsWith("女士") ? 1 : 0, "SaleWithLicense", true,
				"CarType", c.s("use"), "CreateTime", c.s("published"), "StatusModifyTime",
				c.s("statusTime").length() == 0 ? c.s("published") : c.s("statusTime"),
				"UserType", dealer ? "商家" : "个人", "IsAuthenticated", c.i("auth") == 1 ? "认证" : "未认证",
				"MainBrandID", brand.i("id"), "MainBrandName", brand.s("name"), "BrandID", series.i("id"), "BrandName", series.s("name"),
				"CarName", carName(c), "CarSetting", type == null ? "" : type.s("name"), "GearBoxType", c.s("gearbox"),
				"CheckedTime", "", "IsAppraised", c.i("auth") == 1, "Exhaust", c.s("exhaust").length() == 0 ? "" : c.s("exhaust") + "L",
				"ExhaustValue", c.s("exhaust"), "DisplayPrice", c.s("price"), "CarPublishTime", c.s("published"), "CarEndTime", "",
				"CarSource1L", dealer ? "2" : "1", "CarSource2L", "", "UcarStatus", c.i("status"), "PictureCount", images.size(),
				"imgsPath", small(images), "BigImagesUrl", String.join("|", images), "2GImgs", small(images),
				"NewCarPic", "false", "LinkTel", c.s("linkTel"), "LinkMan", c.s("linkMan"), "ltDays", "",
				"ExamineExpireDate", c.s("examine"), "InsuranceExpireDate", c.s("insurance"), "MaintainRecord", c.s("maintain"),
				"CarSource", c.s("source"), "CarSourceStatus", "", "StateDescription", description,
				"CompleteRate", Math.min(100, 40 + images.size() * 10) + "%", "LinkTelType", dealer ? "座机" : "手机",
				"CarId", c.i("carId"), "IsVideoCar", c.i("videoId") > 0, "OnTheCarYear", c.s("registered"),
				"VendorName", vendor == null ? "" : vendor.s("fullName"), "VendorAddress", vendor == null ? "" : vendor.s("address"),
				"NewCarPrice", onSale ? type.s("dealerPrice") : "", "EvaPrice", evaluation(c, type),
				"MapInfo", vendor == null ? "" : vendor.s("map"), "VendorType", vendor == null ? "" : Dealers.typeName(vendor.i("type")),
				"VideoId", c.i("videoId"), "VideoUnique", c.i("videoId") > 0 ? "v" + c.s("videoId") : "",
				"IsIncTransferPirce", c.s("transfer"), "SpName", c.i("dealerAuth") == 1 ? series.s("make") + "厂商认证" : "",
				"Identification", c.i("auth") == 1 ? c.s("id") : "", "FalseInfomationCount", c.i("reports"),
				"IsDealerAuthorized", c.i("dealerAuth"), "EnvirStandard", "国五", "MobileArea", city == null ? "" : city.s("name"),
				"GetReferPrice", type == null ? "" : type.s("referPrice"));
	}

	/** A row of GetCarListAny.ashx. */
	static Map<String, Object> anyCar(Row c) {
		List<String> images = images(c);
		return Json.obj("BrandId", series(c).i("id"), "UcarID", c.i("id"), "CarID", c.i("carId"), "userid", c.i("dealerId"),
				"CityID", c.i("cityId"), "CarSource1l", isPerson(c) ? 1 : 2, "PictureCount", images.size(), "VideoId", c.i("videoId"),
				"CarName", carName(c), "DisPlayPrice", c.s("price"), "BuyCarDate", c.s("registered"), "DrivingMileage", c.s("mileage"),
				"ImageURL", small(images), "Authenticated", c.i("auth") == 1 ? "已认证" : "未认证", "CityName", city(c) == null ? "" : city(c).s("name"),
				"BrandName", series(c).s("name"), "2GImgs", small(images), "CarPublishTime", c.s("published"),
				"VideoUnique", c.i("videoId") > 0 ? "v" + c.s("videoId") : "", "IsDealerAuthorized", c.i("dealerAuth") == 1 ? "厂商认证" : "");
	}

	/** A row of the keyword search, in the shape shared with the other car lists. */
	static Map<String, Object> car(Row c) {
		List<String> images = images(c);
		return Json.obj("UcarID", c.i("id"), "CarID", c.i("carId"), "userid", c.i("dealerId"), "CityID", c.i("cityId"),
				"CarSource1l", isPerson(c) ? 1 : 2, "PictureCount", images.size(), "CarName", carName(c), "PurchaseMoney", c.s("price"),
				"OnTheCarYear", c.s("registered"), "ImageURL", small(images), "Authenticated", c.i("auth") == 1 ? "已认证" : "未认证",
				"Mileage", c.s("mileage"), "CityName", city(c) == null ? "" : city(c).s("name"), "BrandName", series(c).s("name"),
				"2GImgs", small(images), "CarPublishTime", c.s("published"), "VideoId", c.i("videoId"),
				"VideoUnique", c.i("videoId") > 0 ? "v" + c.s("videoId") : "");
	}

	static boolean matches(Row c, Backend.Request r) {
		Row type = type(c);
		double price = number(c.s("price")), mileage = number(c.s("mileage")), exhaust = number(c.s("exhaust"));
		int exhaustBand = r.getInt("exhaust", 0), colour = r.getInt("corlorid", 0), gbx = r.getInt("gbx", 0);
		return (r.get("tvaid") == null || c.s("dealerId").equals(r.get("tvaid")))
				&& inArea(c, r.get("cid", ""), r.get("pid", ""))
				&& (r.getInt("mbid", 0) <= 0 || brand(c).i("id") == r.getInt("mbid", 0))
				&& (r.getInt("brandid", 0) <= 0 || series(c).i("id") == r.getInt("brandid", 0))
				&& (r.getInt("carid", 0) <= 0 || c.i("carId") == r.getInt("carid", 0))
				&& (r.get("y", "").length() == 0 || type != null && type.s("year").equals(r.get("y")))
				&& (r.getInt("country", 0) <= 0 || brand(c).i("country") == COUNTRIES.indexOf(r.getInt("country", 0)))
				&& (colour <= 0 || colour >= COLOURS.size() || colour(c) == colour)
				&& within(price, r, "lp", "hp") && within(age(c), r, "lage", "hage") && within(mileage, r, "lmili", "hmili")
				&& (exhaustBand <= 0 || exhaustBand >= EXHAUSTS.length
						|| exhaust > EXHAUSTS[exhaustBand - 1] && exhaust <= EXHAUSTS[exhaustBand])
				&& (r.getInt("flag", 0) != 1 || c.i("auth") == 1)
				&& (r.getInt("carlevelid", 0) <= 0 || c.i("level") == r.getInt("carlevelid", 0))
				&& (r.getInt("pic", 0) <= 0 || !images(c).isEmpty())
				&& (r.getInt("video", 0) <= 0 || c.i("videoId") > 0)
				&& (gbx <= 0 || gbx >= GEARBOXES.size() || (gbx == 2 ? !"手动".equals(c.s("gearbox")) : GEARBOXES.get(gbx).equals(c.s("gearbox"))))
				&& (r.getInt("cartype", 0) <= 0 || r.getInt("cartype", 0) == 1 && !isPerson(c)
						|| r.getInt("cartype", 0) == 2 && isPerson(c) || r.getInt("cartype", 0) == 3 && c.i("auth") == 1);
	}

	/** Sorts by orderId (0 default: certified first, then newest; 1 publish time, 2 price, 3 mileage,
	 * 4 registration, 5 completeness) and ordertype (1 ascending, 2 descending). */
	static void sort(List<Row> cars, int orderId, int orderType) {
		Comparator<Row> by;
		switch (orderId) {
		case 1:
			by = Comparator.comparing((Row c) -> c.s("published"));
			break;
		case 2:
			by = Comparator.comparingDouble((Row c) -> number(c.s("price")));
			break;
		case 3:
			by = Comparator.comparingDouble((Row c) -> number(c.s("mileage")));
			break;
		case 4:
			by = Comparator.comparing((Row c) -> c.s("registered"));
			break;
		case 5:
			by = Comparator.comparingInt((Row c) -> images(c).size());
			break;
		default:
			by = Comparator.comparingInt((Row c) -> c.i("auth")).thenComparing((Row c) -> c.s("published"));
			orderType = 2;
		}
		if (orderType == 2) {
			by = by.reversed();
		}
		cars.sort(by.thenComparingInt((Row c) -> c.i("id")));
	}

	static boolean inArea(Row c, String cid, String pid) {
		if (cid.length() > 0 && !cid.equals("0")) {
			return c.s("cityId").equals(cid);
		}
		if (pid.length() > 0 && !pid.equals("0")) {
			return city(c) != null && city(c).s("provinceId").equals(pid);
		}
		return true;
	}

	private static boolean hasWords(Row c, String[] words) {
		String text = (brand(c).s("name") + " " + series(c).s("name") + " " + carName(c)).toLowerCase();
		for (String word : words) {
			if (!text.contains(word)) {
				return false;
			}
		}
		return true;
	}

	private static boolean within(double value, Backend.Request r, String low, String high) {
		double lo = number(r.get(low, "0")), hi = number(r.get(high, "0"));
		return value >= lo && (hi <= 0 || value <= hi);
	}

	/** Years since the first registration. */
	static double age(Row c) {
		String[] ym = c.s("registered").split("\\D+");
		if (ym.length < 1 || !ym[0].matches("\\d{4}")) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		int months = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - Integer.parseInt(ym[0]) * 12
				- (ym.length > 1 && ym[1].matches("\\d+") ? Integer.parseInt(ym[1]) - 1 : 0);
		return Math.max(0, months) / 12.0;
	}

	/** The valuation range in 万 of the car, as NewEvaluatePrice.ashx gives it. */
	private static String evaluation(Row c, Row type) {
		if (type == null) {
			return "";
		}
		double dealer = Valuation.price(type.s("dealerPrice")), vendor = Valuation.price(type.s("referPrice"));
		double value = Valuation.value(dealer > 0 ? dealer : vendor, (int) Math.round(age(c) * 12),
				Valuation.kilometres(c.s("mileage")), type.s("state"));
		return Valuation.money(value * Valuation.rate("rangeLow")) + "-" + Valuation.money(value * Valuation.rate("rangeHigh"));
	}

	/** The index of the car's colour in COLOURS; any other colour counts as the last, "其他". */
	static int colour(Row c) {
		int i = COLOURS.indexOf(c.s("color"));
		return i > 0 ? i : COLOURS.size() - 1;
	}

	private static String small(List<String> images) {
		List<String> list = new ArrayList<String>();
		for (String url : images) {
			list.add(url.replaceFirst("(\\.\\w+)$", "_s$1"));
		}
		return String.join("|", list);
	}

	private static String carName(Row c) {
		Row type = type(c);
		return type == null ? "" : type.s("year") + "款 " + type.s("name");
	}

	private static boolean isPerson(Row c) {
		return "个人".equals(c.s("source"));
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Row type(Row c) {
		return Data.find("cartypes", "id", c.s("carId"));
	}

	private static Row series(Row c) {
		Row type = type(c);
		Row series = type == null ? null : Data.find("series", "id", type.s("serialId"));
		return series == null ? new Row() : series;
	}

	private static Row brand(Row c) {
		Row brand = Data.find("brands", "id", series(c).s("brandId"));
		return brand == null ? new Row() : brand;
	}

	private static Row city(Row c) {
		return Data.find("cities", "id", c.s("cityId"));
	}

	private static Row vendor(Row c) {
		return isPerson(c) ? null : Data.find("dealers", "id", c.s("dealerId"));
	}
}
