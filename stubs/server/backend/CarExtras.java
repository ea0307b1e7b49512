// Part of the backend stand-in: what the car detail's side screens ask about a car. Owners' word of
// mouth on a series (HandlerKoubeiReport.ashx, XML, from extras_koubei.tsv), the certification
// programme behind a car's badge (Identification.ashx, extras_auth.tsv), and the reports of false
// listings (AddFalseInfo.ashx stores one, GetFalseInfoByUcarId.ashx lists them; extras_reports.tsv,
// reasons in extras_report_types.tsv). A car's report count in its detail follows its reports.
package backend;

import backend.Data.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CarExtras {

	private static final String HOST = "appapi.carmarket.example";

	static void register() {
		for (Row r : Data.table("extras_reports")) {
			countReports(r.i("ucarId"));
		}

		Backend.on("koubei.autoportal.example", "/api/ralvadex/HandlerKoubeiReport.ashx?method=getreportsummarybyserialid", r -> {
			List<Row> rows = Data.select("extras_koubei", k -> k.s("serialId").equals(r.get("modelid", "")));
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<feed serialid=\"")
					.append(xml(r.get("modelid", ""))).append("\">");
			// a series without reviews has no entry
			if (!rows.isEmpty()) {
				xml.append("<entry>");
				for (Row k : rows) {
					xml.append('<').append(k.s("tag")).append(" label=\"").append(xml(k.s("label"))).append("\">")
							.append(xml(k.s("text"))).append("</").append(k.s("tag")).append('>');
				}
				xml.append("</entry>");
			}
			return xml.append("</feed>").toString();
		});

		Backend.on(HOST, "/CydeRixApp/Identification.ashx", r -> {
			// dvtid 0 asks for the marketplace's own check, else it is the certified car
			String dvtid = r.get("dvtid", "0");
			String brand = "0".equals(dvtid) ? "0" : r.get("mainbrandid", "");
			Row auth = null, any = null;
			for (Row a : Data.table("extras_auth")) {
				if (a.s("brands").equals("all")) {
					any = a;
				} else if (auth == null && a.has("brands", brand)) {
					auth = a;
				}
			}
			if (auth == null && !"0".equals(brand)) {
				auth = any;
			}
			if (auth == null) {
				return Json.obj();
			}
			String identify = auth.s("identify");
			Row car = "0".equals(dvtid) ? null : Cars.get(r.getInt("dvtid", 0));
			if (car != null) {
				identify += "。认证编号：RZ" + car.s("id");
			}
			return Json.obj("Title", auth.s("title"), "Logo", auth.s("logo"), "Abstract", auth.s("abstract"),
					"Content", auth.s("content"), "Identify", identify);
		});

		Backend.on(HOST, "/CydeRixApp/AddFalseInfo.ashx", r -> {
			Row car = Cars.get(r.getInt("Ucarid", 0));
			Row type = Data.find("extras_report_types", "id", r.get("type", ""));
			if (car == null || type == null || r.get("remark", "").length() > 100) {
				return Json.obj("Result", false);
			}
			Row report = new Row();
			report.put("ucarId", car.s("id"));
			report.put("type", type.s("id"));
			report.put("remark", r.get("remark", "").trim());
			report.put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			Data.insert("extras_reports", report);
			countReports(car.i("id"));
			return Json.obj("Result", true);
		});

		Backend.on(HOST, "/CydeRixApp/GetFalseInfoByUcarId.ashx", r -> {
			List<Row> reports = reports(r.getInt("ucarid", 0));
			Collections.reverse(reports);
			List<Object> list = new ArrayList<Object>();
			for (Row p : Data.page(reports, r.getInt("Pindex", 1), r.getInt("Psize", 20))) {
				Row type = Data.find("extras_report_types", "id", p.s("type"));
				list.add(Json.obj("TypeName", type == null ? "" : type.s("name"), "Remark", p.s("remark"),
						"CreateTime", p.s("created")));
			}
			return Json.obj("AllCount", reports.size(), "CarFalseInfoList", list);
		});
	}

	/** The reports of a car, oldest first. */
	private static List<Row> reports(int ucarId) {
		return Data.select("extras_reports", p -> p.i("ucarId") == ucarId);
	}

	private static void countReports(int ucarId) {
		Cars.update(ucarId, Collections.singletonMap("reports", String.valueOf(reports(ucarId).size())));
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
