// Part of the backend stand-in: car replacement (trade-in): the dealers' offers of a city (hot and
// latest), the offers of a series, an offer's page, and the makers' policy of a series, from
// replace_news/replace_policies.tsv, with the prices of the series' car types from cartypes.tsv.
package backend;

import backend.Data.Row;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Replacement {

	private static final String HOST = "appapi.carmarket.example";

	static void register() {
		// ishot=1: the hot offers, most read first; otherwise all offers, newest first
		Backend.on(HOST, "/taocheapp/ReplaceNews.ashx", r -> {
			String city = r.get("cityid", "");
			String serial = r.get("csid", "");
			boolean hot = r.getInt("ishot", 0) == 1;
			List<Row> news = Data.select("replace_news", n -> n.has("cities", city)
					&& (serial.length() == 0 || n.s("serialId").equals(serial)) && (!hot || n.i("hot") == 1));
			news.sort(hot ? Comparator.comparing((Row n) -> n.i("pv")).reversed() : newest());
			List<Object> list = new ArrayList<Object>();
			for (Row n : news) {
				Row s = Data.find("series", "id", n.s("serialId"));
				list.add(Json.obj("id", n.i("id"), "NewsId", n.i("id"), "TotalPvCount", n.i("pv"), "CsId", n.i("serialId"),
						"CityId", r.getInt("cityid", 0), "PublishTime", n.s("publish"),
						"Title", b64(n.s("title")), "CsName", s == null ? "" : s.s("name")));
			}
			return Json.obj("NewsList", list);
		});
		// the offers of a series (brandid) in a city
		Backend.on(HOST, "/taocheapp/newstocar.ashx", r -> {
			String city = r.get("cityid", "");
			List<Row> news = Data.select("replace_news", n -> n.s("serialId").equals(r.get("brandid", "")) && n.has("cities", city));
			news.sort(newest());
			List<Object> list = new ArrayList<Object>();
			for (Row n : news) {
				list.add(Json.obj("NewsId", n.i("id"), "Title", n.s("title"), "PublishTime", n.s("publish").substring(0, 10),
						"AllCount", news.size()));
			}
			return Json.obj("newstocarlist", list);
		});
		// an offer's page; each read counts
		Backend.on(HOST, "/taocheapp/NewsInfo.ashx", r -> {
			Row n = Data.find("replace_news", "id", r.get("newsid", ""));
			if (n == null) {
				return Json.obj();
			}
			synchronized (Data.class) {
				n.put("pv", String.valueOf(n.i("pv") + 1));
			}
			List<Object> pages = new ArrayList<Object>();
			pages.add(Json.obj("pagecontent", b64(n.s("content"))));
			Map<String, Object> out = Json.obj("ContentListInfo", pages, "title", b64(n.s("title")),
					"publishtime", n.s("publish").replace('/', '-'), "author", n.s("author"));
			if (n.i("vendorId") > 0) {
				out.put("relatedvendor", n.i("vendorId"));
			}
			return out;
		});
		// the maker's policy of a series (brandid) in a city (ctid), priced from its car types on sale
		Backend.on(HOST, "/taocheapp/manufacturerInfo.ashx", r -> {
			String serial = r.get("brandid", "");
			List<Object> info = new ArrayList<Object>();
			Row p = null;
			for (Row row : Data.select("replace_policies", x -> x.s("serialId").equals(serial) && x.has("cities", r.get("ctid", "")))) {
				p = row;
			}
			double min = Double.MAX_VALUE, max = 0;
			for (Row c : Data.select("cartypes", c -> c.s("serialId").equals(serial) && c.s("state").equals("在销"))) {
				double price = Double.parseDouble(c.s("referPrice"));
				min = Math.min(min, price);
				max = Math.max(max, price);
			}
			if (p != null) {
				info.add(Json.obj("DiffBrandPrivilege", p.s("diff"), "SameBrandPrivilege", p.s("same"),
						"MaxPrice", String.format("%.2f", max), "MinPrice", String.format("%.2f", max > 0 ? min : 0)));
			}
			return Json.obj("Info", info);
		});
	}

	private static Comparator<Row> newest() {
		return Comparator.comparing((Row n) -> n.s("publish")).reversed();
	}

	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
