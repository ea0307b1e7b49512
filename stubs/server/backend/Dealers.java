// Part of the backend stand-in: the dealers. Used-car dealers that buy cars (dealers.tsv), their
// reviews (dealers_comments.tsv) and appraisers (dealers_appraisers.tsv); new-car dealers
// (dealers_vendors.tsv) with the series they sell; and the orders sent to them: trade-ins for a
// new car (replacecarorder.ashx) and swaps for a used car (HuanGou.ashx), kept in memory in the
// tables dealers_orders and dealers_swaps.
package backend;

import backend.Data.Row;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dealers {

	static void register() {
		String ucar = "appapi.carmarket.example", data = "api.app.cardata.example", site = "m.autoportal.example";

		Backend.on(ucar, "/maichebao/UcarDealer/GetDealerList.mcb", r -> {
			int brand = r.getInt("MainBrandId", 0), serial = r.getInt("Cs_Id", 0);
			int province = r.getInt("ProvinceID", 0), city = r.getInt("CityID", 0);
			if (serial > 0) {
				Row s = Data.find("series", "id", serial);
				brand = s == null ? -1 : s.i("brandId");
			}
			final int b = brand;
			List<Row> list = Data.select("dealers", d -> (b <= 0 || d.has("brands", String.valueOf(b)))
					&& (city > 0 ? d.i("cityId") == city : province <= 0 || d.i("provinceId") == province));
			Comparator<Row> order = null;
			switch (r.getInt("SortType", 0)) {
			case 1:
				order = Comparator.comparingDouble(d -> Double.parseDouble(d.s("totalScore")));
				break;
			case 2:
				order = Comparator.comparingInt(d -> d.i("inSale"));
				break;
			case 3:
				order = Comparator.comparingInt(d -> d.i("outSale"));
				break;
			case 4:
				order = Comparator.comparingInt(d -> comments(d.s("id")).size());
				break;
			}
			if (order != null) {
				list.sort(order.reversed());
			}
			List<Object> out = new ArrayList<Object>();
			for (Row d : Data.page(list, r.getInt("PageIndex", 1), r.getInt("PageSize", 20))) {
				out.add(dealer(d));
			}
			return Json.obj("Result", out);
		});
		Backend.on(ucar, "/maichebao/UcarDealer/GetUcarDealerComment.mcb", r -> {
			List<Object> out = new ArrayList<Object>();
			for (Row c : Data.page(comments(r.get("DVAID", "")), r.getInt("PageIndex", 1), 20)) {
				out.add(comment(c));
			}
			return Json.obj("Result", out);
		});
		Backend.on(data, "/webapi/api.ashx?method=bit.tcdealercomment.add", r -> {
			Row d = Data.find("dealers", "id", r.get("dealerid", ""));
			String content = r.get("content", "").trim();
			double score;
			try {
				score = Double.parseDouble(r.get("score", ""));
			} catch (NumberFormatException e) {
				score = 0;
			}
			String[] user = user(r.get("token", ""));
			if (user == null) {
				return Json.obj("Message", "请先登录。", "Status", 1, "Data", new ArrayList<Object>());
			}
			if (d == null || content.length() == 0 || score <= 0 || score > 5) {
				return Json.obj("Message", "点评内容或评分有误。", "Status", 1, "Data", new ArrayList<Object>());
			}
			Row c = new Row();
			c.put("dealerId", d.s("id"));
			c.put("userId", user[0]);
			c.put("userName", user[1]);
			c.put("score", String.valueOf(score));
			c.put("content", content);
			c.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			Data.insert("dealers_comments", c);
			List<Object> list = new ArrayList<Object>();
			list.add(Json.obj("CommentID", c.s("id"), "Content", content, "UserID", c.i("userId"), "UserName", c.s("userName"),
					"DealerID", d.i("id"), "Score", score, "CreateTime", c.s("created")));
			return Json.obj("Message", "OK", "Status", 2, "Data", list);
		});
		Backend.on(data, "/webapi/api.ashx?method=bit.tcappraiser", r -> {
			List<Object> out = new ArrayList<Object>();
			List<Row> all = Data.select("dealers_appraisers", a -> a.s("dealerId").equals(r.get("dealerid", "")));
			for (Row a : Data.page(all, r.getInt("pageindex", 1), r.getInt("pagesize", 20))) {
				out.add(Json.obj("AppraiserID", a.i("id"), "DealerID", a.i("dealerId"), "Name", a.s("name"), "Mobile", a.s("mobile"),
						"Image", Catalogue.IMG + "appraiser/" + a.s("id") + ".png", "Speciality", a.s("speciality"),
						"ImageState", a.i("photo") == 1));
			}
			return Json.obj("Status", 2, "Message", "OK", "Data", out);
		});
		Backend.on(ucar, "/taocheapp/VendorDetail.ashx", r -> {
			List<Object> out = new ArrayList<Object>();
			Row d = Data.find("dealers", "id", r.get("tvaid", ""));
			if (d != null) {
				out.add(Json.obj("TvaID", d.i("id"), "VendorFullName", d.s("fullName"), "VendorShortName", d.s("shortName"),
						"Address", d.s("address"), "LinkTell", d.s("tel"), "MapInfo", d.s("map"), "LinkMan", d.s("linkMan"),
						"MastBrand", brandNames(d.s("brands")), "VendorType", typeName(d.i("type")),
						"VendorCode", "TV" + d.s("id"), "publishCount", d.i("inSale"), "soldCount", d.i("outSale")));
			}
			return Json.obj("VendorDetail", out);
		});

		Backend.on(site, "/iphoneapi/v2/getvendorcarinfo/", r -> {
			Row car = Data.find("cartypes", "id", r.get("id", ""));
			int city = r.getInt("city", 0);
			List<Object> out = new ArrayList<Object>();
			if (car != null) {
				for (Row v : Data.select("dealers_vendors", v -> v.has("series", car.s("serialId")) && (city <= 0 || v.i("cityId") == city))) {
					out.add(Json.obj("vendor_id", v.i("id"), "vbi_FullName", v.s("fullName"), "vbi_name", v.s("name"),
							"vci_SaleTel", v.s("tel"), "vci_SaleAddr", v.s("address"), "SiteUrl", v.s("site"),
							"Latitude", v.s("lat"), "Longitude", v.s("lng"), "Weighing", v.s("weighing"), "bizmode", v.s("bizmode")));
				}
			}
			return Json.obj("vendorlist", out);
		});
		Backend.on(site, "/iphoneapi/v2/getvendor/", r -> {
			List<Object> out = new ArrayList<Object>();
			Row v = Data.find("dealers_vendors", "id", r.get("id", ""));
			if (v != null) {
				Set<String> brands = new LinkedHashSet<String>();
				for (String s : v.s("series").split(";")) {
					Row serial = Data.find("series", "id", s);
					if (serial != null) {
						brands.add(serial.s("brandId"));
					}
				}
				out.add(Json.obj("vendorID", v.i("id"), "vbi_fullname", v.s("fullName"), "vbi_name", v.s("name"),
						"bizmode", v.s("bizmode"), "vci_SaleAddr", v.s("address"), "vci_SaleTel", v.s("tel"),
						"GoogleMapLat", v.s("lat"), "GoogleMapLng", v.s("lng"), "MainBrand", brandNames(String.join(";", brands))));
			}
			return out;
		});
		Backend.on(site, "/iphoneapi/v2/getvendorandcars", r -> {
			List<Object> out = new ArrayList<Object>();
			Row v = Data.find("dealers_vendors", "id", r.get("id", ""));
			if (v != null) {
				for (String s : v.s("series").split(";")) {
					Row serial = Data.find("series", "id", s);
					Row brand = serial == null ? null : Data.find("brands", "id", serial.s("brandId"));
					if (brand != null) {
						out.add(Json.obj("EName", serial.s("name"), "Image", serial.s("image"), "Id", serial.i("id"),
								"ParentId", brand.i("id"), "FirstLetter", brand.s("letter")));
					}
				}
			}
			return Json.obj("cars", out);
		});

		Backend.on(data, "/webapi/replacecarorder.ashx", r -> {
			if (!"add".equals(r.get("op"))) {
				return Json.obj("Status", 1, "Message", "不支持的操作。");
			}
			if (r.get("uname", "").trim().length() == 0 || !r.get("usermobile", "").matches("1\\d{10}")) {
				return Json.obj("Status", 1, "Message", "请填写姓名和正确的手机号码。");
			}
			if (r.getInt("carid", 0) <= 0 || r.getInt("dealerid", 0) <= 0) {
				return Json.obj("Status", 1, "Message", "请选择新车和经销商。");
			}
			Row order = new Row();
			order.putAll(r.params);
			order.remove("id");
			Data.insert("dealers_orders", order);
			return Json.obj("Status", 2, "Message", "提交成功，经销商会尽快与您联系。");
		});
		Backend.on(ucar, "/taocheapp/HuanGou.ashx", r -> {
			String json = r.get("HuanGouCarInfo", "");
			Row swap = new Row();
			for (String key : new String[] { "Phone", "MbCarID", "LinkMan", "sex", "PhoneID", "CarID", "TokenType" }) {
				Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)").matcher(json);
				swap.put(key, !m.find() ? "" : m.group(2) != null ? m.group(2) : m.group(1));
			}
			if (swap.i("MbCarID") <= 0 || swap.i("CarID") <= 0 || !swap.s("Phone").matches("1\\d{10}")
					|| swap.s("LinkMan").length() == 0) {
				return Json.obj("Result", Json.obj("Return", 0, "Msg", "换购信息不完整。"));
			}
			Data.insert("dealers_swaps", swap);
			return Json.obj("Result", Json.obj("Return", swap.i("id"), "Msg", "提交成功，商家会尽快与您联系。"));
		});
	}

	/** A used-car dealer in the shape of the dealer list. */
	static Map<String, Object> dealer(Row d) {
		int inSale = d.i("inSale"), outSale = d.i("outSale");
		return Json.obj("DVAID", d.i("id"), "FullName", d.s("fullName"), "ShortName", d.s("shortName"),
				"ProvinceID", d.i("provinceId"), "ProvinceName", name("provinces", d.s("provinceId")),
				"CityID", d.i("cityId"), "CityName", name("cities", d.s("cityId")),
				"LogoImage", Catalogue.IMG + "dealer/" + d.s("id") + ".png", "Type", d.i("type"),
				"Brand", brandNames(d.s("brands")), "Introduction", d.s("introduction"), "Address", d.s("address"),
				"Telephone", d.s("tel"), "BaiduMap", d.s("map"), "TotalScore", Double.parseDouble(d.s("totalScore")),
				"CyderixScore", Double.parseDouble(d.s("cyderixScore")), "Worth", d.i("worth"),
				"SaleCount", inSale + outSale, "InSaleCount", inSale, "OutSaleCount", outSale,
				"CommentCount", comments(d.s("id")).size(), "EPDealerId", d.i("vendorId"));
	}

	/** A dealer's reviews, newest first. */
	static List<Row> comments(String dealerId) {
		List<Row> list = Data.select("dealers_comments", c -> c.s("dealerId").equals(dealerId));
		list.sort(Comparator.comparing((Row c) -> c.s("created")).reversed());
		return list;
	}

	static Map<String, Object> comment(Row c) {
		return Json.obj("DVAID", c.i("dealerId"), "UserID", c.i("userId"), "Score", Double.parseDouble(c.s("score")),
				"CommentID", c.s("id"), "UserName", c.s("userName"), "Content", c.s("content"), "CreateTime", c.s("created"));
	}

	static String typeName(int type) {
		return type == 1 ? "4S店" : type == 2 ? "专业公司" : "个人车行";
	}

	/** The names of brands given as ';'-separated ids, or "all". */
	static String brandNames(String ids) {
		if (ids.equals("all")) {
			return "各品牌";
		}
		List<String> names = new ArrayList<String>();
		for (String id : ids.split(";")) {
			String n = name("brands", id);
			if (n.length() > 0) {
				names.add(n);
			}
		}
		return String.join("、", names);
	}

	private static String name(String table, String id) {
		Row row = Data.find(table, "id", id);
		return row == null ? "" : row.s("name");
	}

	/** The user id and name that the sign-in part gives for a token, or null if it gave none. */
	private static String[] user(String token) {
		if (token.length() == 0) {
			return null;
		}
		try (InputStream in = new URL("http://api.app.cardata.example/webapi/user.ashx?op=get&token="
				+ URLEncoder.encode(token, "UTF-8")).openStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Matcher id = Pattern.compile("\"UserID\":\"([^\"]*)\"").matcher(body);
			Matcher name = Pattern.compile("\"UserName\":\"([^\"]*)\"").matcher(body);
			return id.find() && name.find() ? new String[] { id.group(1), name.group(1) } : null;
		} catch (Exception e) {
			return null;
		}
	}
}
