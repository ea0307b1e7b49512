// Part of the backend stand-in: the catalogue that the pickers rest on (brands, series, car types,
// new-car parameters, provinces and cities), from brands/series/cartypes/param_fields/car_params/
// provinces/cities.tsv.
package backend;

import backend.Data.Row;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalogue {

	static final String IMG = "http://m.autoportal.example/img/";
	private static final String CAR_INFO = "/CarBasicIno/ForJson/ApiCarBasicInfo.ashx";
	private static final String LIST_KEY = "DECRYPT_KEY_PLACEHOLDER";

	static void register() {
		String ucar = "appapi.carmarket.example", vendor = "api.carmarket.example", data = "api.app.cardata.example";

		Backend.on(vendor, CAR_INFO + "?method=GetMasterBrandsOrderByPY", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row b : brands()) {
				list.add(Json.obj("bs_Id", b.i("id"), "GroupName", b.s("letter"), "bs_logoPath", b.s("logo"), "bs_Name", b.s("name")));
			}
			return Json.obj("MastBrandInfoOrderByPY", list);
		});
		Backend.on(vendor, CAR_INFO + "?method=GetCarBrandByCountry", r -> {
			int country = r.getInt("country", 0);
			List<Object> list = new ArrayList<Object>();
			for (Row b : brands()) {
				if (country <= 0 || b.i("country") == Cars.COUNTRIES.indexOf(country)) {
					list.add(Json.obj("bs_Id", b.i("id"), "spell", b.s("spell"), "bs_logo", b.s("logo"), "bs_Name", b.s("name")));
				}
			}
			return Json.obj("CarBrandByCountry", list);
		});
		Backend.on(vendor, CAR_INFO + "?method=GetSerialByMBrandID", r -> {
			// series grouped by their make, in data order
			Map<String, List<Object>> groups = new LinkedHashMap<String, List<Object>>();
			for (Row s : Data.select("series", s -> s.s("brandId").equals(r.get("bsid", "")))) {
				groups.computeIfAbsent(s.s("make"), k -> new ArrayList<Object>()).add(Json.obj("SerialID", s.i("id"),
						"SerialName", s.s("name"), "SerialState", s.s("state"), "RalvaDexSerialImgURL", s.s("image")));
			}
			List<Object> list = new ArrayList<Object>();
			for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
				list.add(Json.obj("BrandName", g.getKey(), "SerialDetail", g.getValue()));
			}
			return Json.obj("BrandGroup", list);
		});
		Backend.on(vendor, CAR_INFO + "?method=GetCarBasicInfoBySerialID", r -> Json.obj("CarBasicsInfo", carTypes(r.get("sid", ""))));
		Backend.on(ucar, "/taocheapp/HaveReplaceSerial.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row s : Data.select("series", s -> s.s("brandId").equals(r.get("bid", "")) && s.has("replace", r.get("cid", "")))) {
				list.add(Json.obj("csid", s.i("id")));
			}
			return Json.obj("SerialList", list);
		});

		Backend.on(data, "/webapi/list.ashx?queryid=17", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row b : brands()) {
				list.add(Json.obj("MasterID", b.i("id"), "Initial", b.s("letter"),
						"CoverPhoto", b.s("logo").replace(".png", "_{0}.png"), "Name", b.s("name")));
			}
			return encrypt(Json.write(list));
		});
		Backend.on(data, "/webapi/list.ashx?queryid=34", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row s : Data.select("series", s -> s.s("brandId").equals(r.get("masterid", "")))) {
				list.add(Json.obj("SerialID", s.i("id"), "SerialName", s.s("name"), "BrandName", s.s("make"), "SerialState", s.s("state")));
			}
			return encrypt(Json.write(list));
		});
		Backend.on(data, "/webapi/list.ashx?queryid=20", r -> encrypt(Json.write(carTypes(r.get("serialid", "")))));

		Backend.on(data, "/webapi/param.ashx?key=group", r -> {
			Map<String, Map<String, Object>> groups = new LinkedHashMap<String, Map<String, Object>>();
			for (Row f : Data.table("param_fields")) {
				Map<String, Object> g = groups.computeIfAbsent(f.s("groupId"),
						k -> Json.obj("GroupID", f.i("groupId"), "Name", f.s("groupName"), "Fields", new ArrayList<Object>()));
				((List<Object>) g.get("Fields")).add(Json.obj("Key", f.s("key"), "Title", f.s("title"), "Units", f.s("units")));
			}
			return new ArrayList<Object>(groups.values());
		});
		Backend.on(data, "/webapi/param.ashx", r -> {
			List<Object> cars = new ArrayList<Object>();
			for (String id : r.get("carids", "").split(",")) {
				Row p = Data.find("car_params", "carId", id.trim());
				if (p != null) {
					Map<String, Object> values = new LinkedHashMap<String, Object>();
					for (Map.Entry<String, String> e : p.entrySet()) {
						if (e.getValue().length() > 0 && !e.getKey().equals("carId")) {
							values.put(e.getKey(), e.getValue());
						}
					}
					cars.add(values);
				}
			}
			List<Object> list = new ArrayList<Object>();
			list.add(Json.obj("List", cars));
			return list;
		});

		Backend.on(vendor, "/Dealer/IPadControl/Vendor/GetProv.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row p : Data.table("provinces")) {
				list.add(Json.obj("pvc_Id", p.i("id"), "pvc_Name", p.s("name")));
			}
			return Json.obj("content", list);
		});
		Backend.on(vendor, "/Dealer/IPadControl/Vendor/GetCityByProvId.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row c : Data.select("cities", c -> c.s("provinceId").equals(r.get("ProvId", "")))) {
				list.add(Json.obj("city_Id", c.i("id"), "city_Name", c.s("name")));
			}
			return Json.obj("content", list);
		});
		Backend.on(ucar, "/maichebao/UcarDealer/GetUcarAuctionCity.mcb", r -> Json.obj("Result", serviceCities("a")));
		Backend.on(ucar, "/maichebao/UcarDealer/GetUcarConsignmentCity.mcb", r -> Json.obj("Result", serviceCities("c")));
	}

	/** Brands in the order of their spelling. */
	static List<Row> brands() {
		List<Row> list = new ArrayList<Row>(Data.table("brands"));
		list.sort(Comparator.comparing((Row b) -> b.s("spell"), String.CASE_INSENSITIVE_ORDER));
		return list;
	}

	static List<Object> carTypes(String serialId) {
		List<Object> list = new ArrayList<Object>();
		for (Row c : Data.select("cartypes", c -> c.s("serialId").equals(serialId))) {
			list.add(Json.obj("car_Id", c.i("id"), "car_Name", c.s("name"), "car_YearType", c.s("year"),
					"car_ReferPrice", c.s("referPrice"), "car_salestate", c.s("state"),
					"DealerPrice", c.s("dealerPrice"), "ReferencePrice", c.s("referPrice")));
		}
		return list;
	}

	/** Cities that offer a service ("a" auction, "c" consignment), with their provinces. */
	static List<Object> serviceCities(String service) {
		List<Object> list = new ArrayList<Object>();
		for (Row c : Data.select("cities", c -> c.s("services").contains(service))) {
			Row p = Data.find("provinces", "id", c.s("provinceId"));
			list.add(Json.obj("ProvinceID", c.i("provinceId"), "ProvinceName", p == null ? "" : p.s("name"),
					"CityID", c.i("id"), "CityName", c.s("name")));
		}
		return list;
	}

	/**
	 * The list protocol's encoding: each UTF-8 byte plus the next key byte (wrapping at 255),
	 * Base64, behind a 32-character prefix.
	 */
	static String encrypt(String json) throws Exception {
		byte[] plain = json.getBytes(StandardCharsets.UTF_8);
		byte[] key = LIST_KEY.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[plain.length];
		for (int i = 0; i < plain.length; i++) {
			int e = (plain[i] & 0xFF) + (key[i % key.length] & 0xFF);
			out[i] = (byte) (e > 255 ? e - 255 : e);
		}
		StringBuilder prefix = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(plain)) {
			prefix.append(String.format("%02x", b));
		}
		return prefix + Base64.getEncoder().encodeToString(out);
	}
}
