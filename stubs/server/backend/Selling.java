// Part of the backend stand-in: the seller's side. Cars a user publishes (AddCar.ashx, photos and
// Car_Informations) go into the used-car store of Cars, in review; the user's cars by device
// (MyCarList.ashx), marking one sold or deleted (UpdataCar.ashx), auction requests
// (AddPaiMaiInfo.ashx), the consignment dealers of a city and consignment requests (.mcb).
// Uploaded photos are kept in memory and served under http://m.autoportal.example/sell/.
package backend;

import backend.Data.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the seller's handlers. addCar reads the Car_Informations JSON with field() and checks
 * the car type, city, contact name, phone pattern, photo count and, for an existing UcarId, that
 * the same device owns the car. It then adds or updates the car through Cars with status 3, keeps
 * each uploaded photo in sPhotos under /sell/<id>_<stamp>_<n>.jpg, and saves the joined URLs as
 * the car's images. The photo route serves those bytes and maps "_s." paths to the same photo.
 * MyCarList and UpdataCar treat statuses 0 and 9 as absent, and UpdataCar sets 0 to delete a car
 * or 4 to mark it sold, which it allows only from status 1. Auction and consignment requests are
 * checked against cities, cartypes, dealers and PHONE before they are inserted as rows.
 */
public class Selling {

	private static final String HOST = "appapi.carmarket.example";
	private static final String PHOTOS = "http://m.autoportal.example/sell/";
	private static final String PHONE = "1\\d{10}";
	/** The app's lists, whose indexes it sends: car_use, car_4s, car_user_isinct. */
	private static final String[] USES = { "家用", "公务", "商用", "营运" };
	private static final String[] MAINTAIN = { "有4S店保养记录", "无4S店保养记录" };
	private static final String[] TRANSFER = { "不含过户费", "含过户费" };
	/** Uploaded photos by path. */
	private static final Map<String, byte[]> sPhotos = new ConcurrentHashMap<String, byte[]>();

	static void register() {
		Backend.on(HOST, "/CydeRixApp/AddCar.ashx", Selling::addCar);
		// the small images of the detail are the same photos
		Backend.on("m.autoportal.example", "/sell/*", r -> sPhotos.get(r.path.replace("_s.", ".")));

		Backend.on(HOST, "/taocheapp/MyCarList.ashx", r -> {
			String phone = r.get("phoneid", "");
			List<Row> cars = Cars.select(c -> phone.length() > 0 && c.s("phoneId").equals(phone)
					&& c.i("status") != 0 && c.i("status") != 9);
			cars.sort(Comparator.comparing((Row c) -> c.s("published")).reversed());
			List<Object> list = new ArrayList<Object>();
			for (Row c : cars) {
				list.add(mine(c));
			}
			// the app reads CarListInfo or CarList by a flag it does not send
			return Json.obj("CarListInfo", list, "CarList", list);
		});

		Backend.on(HOST, "/taocheapp/UpdataCar.ashx", r -> {
			int id = r.getInt("ucarid", 0), action = r.getInt("actionid", 0);
			Row car = Cars.get(id);
			if (car == null || car.i("status") == 0 || car.i("status") == 9) {
				return result(-1, "车源不存在", id, "");
			}
			if (action == 4 && car.i("status") != 1) {
				return result(-1, "只有在售的车源可以标为已售", id, "");
			}
			if (action != 3 && action != 4) {
				return result(-1, "不支持的操作", id, "");
			}
			// 3 deletes, 4 marks the car sold
			Map<String, String> values = new LinkedHashMap<String, String>();
			values.put("status", action == 3 ? "0" : "4");
			values.put("statusTime", now());
			Cars.update(id, values);
			return result(1, action == 3 ? "删除成功" : "已标为售出", id, "");
		});

		Backend.on(HOST, "/CydeRixApp/AddPaiMaiInfo.ashx", r -> {
			Row city = Data.find("cities", "id", r.get("cityId", ""));
			boolean ok = city != null && city.s("services").contains("a") && Data.find("cartypes", "id", r.get("carId", "")) != null
					&& r.get("phone", "").matches(PHONE) && r.get("username", "").trim().length() > 0;
			if (ok) {
				Row auction = new Row();
				for (String key : new String[] { "cityId", "carId", "phone", "username", "tokentype" }) {
					auction.put(key, r.get(key, ""));
				}
				auction.put("created", now());
				Data.insert("selling_auctions", auction);
			}
			return Json.obj("Result", String.valueOf(ok));
		});

		Backend.on(HOST, "/maichebao/UcarDealer/GetUcarConsignmentDealerInfos.mcb", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row d : Data.select("selling_consign_dealers", d -> d.s("cityId").equals(r.get("CityID", "")))) {
				list.add(Json.obj("CityID", d.i("cityId"), "ProvinceID", d.i("provinceId"), "EpID", d.i("id"),
						"DealerAddress", d.s("address"), "DealerName", d.s("name"), "DealerUserEmail", d.s("userEmail"),
						"DealerUserName", d.s("userName"), "DealerUserTel", d.s("userTel"), "Remark", d.s("remark"),
						"CydeRixSales", d.s("sales"), "CydeRixSalesTel", d.s("salesTel")));
			}
			return Json.obj("Result", list);
		});

		Backend.on(HOST, "/maichebao/UcarDealer/InsertUcarSellCarConsignment.mcb", r -> {
			Row dealer = Data.find("selling_consign_dealers", "id", r.get("EpID", ""));
			String msg = null;
			if (Data.find("cartypes", "id", r.get("CarID", "")) == null) {
				msg = "请选择车型";
			} else if (dealer == null || !dealer.s("cityId").equals(r.get("CityID", ""))) {
				msg = "请选择寄卖城市和商家";
			} else if (r.getInt("Mileage", 0) <= 0) {
				msg = "请填写行驶里程";
			} else if (r.get("UserName", "").trim().length() == 0 || !r.get("Mobile", "").matches(PHONE)) {
				msg = "请填写姓名和正确的手机号码";
			}
			if (msg != null) {
				return Json.obj("Result", Json.obj("Return", 0, "Msg", msg));
			}
			Row order = new Row();
			for (String key : new String[] { "CarID", "Mileage", "UserName", "Mobile", "CityID", "EpID", "Sex" }) {
				order.put(key, r.get(key, ""));
			}
			order.put("created", now());
			Data.insert("selling_consignments", order);
			return Json.obj("Result", Json.obj("Return", 1, "Msg", "提交成功，" + dealer.s("name") + "会尽快与您联系"));
		});
	}

	/** Publishes a new car (negative UcarId) or replaces one of the device's cars, with its photos. */
	private static Object addCar(Backend.Request r) {
		String json = r.get("Car_Informations", "");
		int ucarId = Integer.parseInt(field(json, "UcarId", "0"));
		String phoneId = field(json, "PhoneID", "");
		Row type = Data.find("cartypes", "id", field(json, "CarID", ""));
		Row old = ucarId > 0 ? Cars.get(ucarId) : null;
		String msg = null;
		if (type == null) {
			msg = "请选择车型";
		} else if (Data.find("cities", "id", field(json, "CityID", "")) == null) {
			msg = "请选择上牌城市";
		} else if (field(json, "LinkMan", "").trim().length() == 0 || !field(json, "Phone", "").matches(PHONE)) {
			msg = "请填写联系人和正确的手机号码";
		} else if (r.files.isEmpty()) {
			msg = "请至少上传一张车辆照片";
		} else if (ucarId > 0 && (old == null || !old.s("phoneId").equals(phoneId))) {
			msg = "车源不存在";
		}
		if (msg != null) {
			return result(-1, msg, 0, "");
		}
		Map<String, String> car = new LinkedHashMap<String, String>();
		car.put("carId", type.s("id"));
		car.put("cityId", field(json, "CityID", ""));
		car.put("status", "3");
		car.put("price", field(json, "PurchaseMoney", ""));
		car.put("registered", field(json, "OnTheCarYear", ""));
		// kilometres as the app sends them; the readers take values of 100 and more as kilometres
		car.put("mileage", field(json, "Mileage", ""));
		car.put("color", field(json, "CarColor", ""));
		car.put("source", "个人");
		car.put("dealerId", "0");
		car.put("linkMan", field(json, "LinkMan", "").trim());
		car.put("linkTel", field(json, "Phone", ""));
		car.put("published", now());
		car.put("transfer", label(TRANSFER, field(json, "IsIncTransfer", "")));
		// the app sends 2 for the first entry of its list and 0 for the third
		int maintain = Integer.parseInt(field(json, "MaintainRecord", "0"));
		car.put("maintain", label(MAINTAIN, String.valueOf(maintain == 2 ? 0 : maintain == 0 ? 2 : maintain)));
		car.put("use", label(USES, field(json, "CarType", "")));
		car.put("insurance", field(json, "InsuranceExpireDate", ""));
		car.put("examine", field(json, "ExamineExpireDate", ""));
		car.put("description", field(json, "CarOwnerDistribution", ""));
		car.put("phoneId", phoneId);
		Row row;
		if (old != null) {
			row = Cars.update(ucarId, car);
		} else {
			car.put("auth", "0");
			car.put("dealerAuth", "0");
			car.put("videoId", "0");
			car.put("reports", "0");
			row = Cars.add(car);
		}
		// photos in the order of their part names 0, 1, ...
		List<String> names = new ArrayList<String>(r.files.keySet());
		names.sort(Comparator.comparingInt((String n) -> n.matches("\\d+") ? Integer.parseInt(n) : Integer.MAX_VALUE));
		List<String> urls = new ArrayList<String>();
		long stamp = System.currentTimeMillis();
		for (int i = 0; i < names.size(); i++) {
			String path = "/sell/" + row.s("id") + "_" + stamp + "_" + (i + 1) + ".jpg";
			sPhotos.put(path, r.files.get(names.get(i)));
			urls.add(PHOTOS + path.substring("/sell/".length()));
		}
		Map<String, String> images = new LinkedHashMap<String, String>();
		images.put("images", String.join("|", urls));
		Cars.update(row.i("id"), images);
		return result(1, "发布成功，审核通过后即可展示", row.i("id"), String.join("|", urls));
	}

	/** A car in the shape of MyCarList.ashx, with the keys of both of its layouts. */
	private static Map<String, Object> mine(Row c) {
		Row type = Data.find("cartypes", "id", c.s("carId"));
		Row series = type == null ? null : Data.find("series", "id", type.s("serialId"));
		Row city = Data.find("cities", "id", c.s("cityId"));
		List<String> images = Cars.images(c);
		return Json.obj("BrandName", series == null ? "" : series.s("name"),
				"CarName", type == null ? "" : type.s("year") + "款 " + type.s("name"), "OnTheCarYear", c.s("registered"),
				"UcarID", c.i("id"), "PurchaseMoney", c.s("price"), "CityName", city == null ? "" : city.s("name"),
				"UcarStatus", c.i("status"), "CarID", c.i("carId"), "CarPublishTime", c.s("published"),
				"DrivingMileage", c.s("mileage"), "IsRenewal", c.i("status") == 2 ? "1" : "0",
				"VisRecord", c.i("status") == 6 || c.i("status") == 7 ? "车源信息不符合发布要求" : "",
				"PicUrl", String.join("|", images), "Mileage", c.s("mileage"), "ImageURL", String.join("|", images),
				"ToTal_Image", images.size());
	}

	private static Map<String, Object> result(int ret, String msg, int ucarId, String images) {
		return Json.obj("Result", Json.obj("Return", ret, "Msg", msg, "UcarID", ucarId, "ImageSrc", images));
	}

	/** A value of the flat JSON object the app sends: a string unescaped, or a number as written. */
	static String field(String json, String key, String def) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)").matcher(json);
		if (!m.find()) {
			return def;
		}
		if (m.group(2) == null) {
			return m.group(1);
		}
		Matcher esc = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(2));
		StringBuffer sb = new StringBuffer();
		while (esc.find()) {
			String e = esc.group(1);
			String c = e.length() == 5 ? String.valueOf((char) Integer.parseInt(e.substring(1), 16))
					: e.equals("n") ? "\n" : e.equals("t") ? "\t" : e.equals("r") ? "\r" : e;
			esc.appendReplacement(sb, Matcher.quoteReplacement(c));
		}
		esc.appendTail(sb);
		return sb.toString();
	}

	private static String label(String[] labels, String index) {
		try {
			return labels[Integer.parseInt(index.trim())];
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
