// Part of the backend stand-in: questions and answers (ask, consult an expert, reply, follow up,
// delete, lists, search, related questions, my questions and answers, categories, experts), from
// lib_questions/lib_answers/lib_question_cates/lib_experts.tsv; what the app sends is stored.
package backend;

import backend.Data.Row;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers that serve questions and answers from the lib_questions and lib_answers
 * tables. Each handler reads request parameters, filters or edits those tables through Data, and
 * returns maps built with Json.obj. An answer belongs to the question whose id equals the answer's
 * qoid. answers(q) collects a question's answers sorted by their created text, so the last one in
 * that list is treated as the latest reply. listItem, askedItem and answer shape rows for the
 * responses and Base64-encode titles and bodies as UTF-8. New rows go through Data.insert, while
 * AskDelete locks on Data.class and removes from both tables, so deleting a question also drops
 * every answer with that qoid.
 */
public class Questions {

	private static final String HOST = "appapi.carmarket.example";

	static void register() {
		Backend.on(HOST, "/taocheapp/GetAskCates.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row c : Data.table("lib_question_cates")) {
				list.add(Json.obj("Cateid", c.s("id"), "categoriename", c.s("name"), "cateGroup", c.s("group")));
			}
			return Json.obj("CatesList", list);
		});
		Backend.on(HOST, "/taocheapp/AskCertifiedUserList.ashx", r -> {
			List<Object> list = new ArrayList<Object>();
			for (Row e : Data.table("lib_experts")) {
				List<Row> answers = Data.select("lib_answers", a -> a.i("userType") == 2 && a.s("userId").equals(e.s("userId")));
				int best = 0;
				for (Row a : answers) {
					best += a.i("best");
				}
				Row city = Data.find("cities", "id", e.s("cityId"));
				list.add(Json.obj("CertifiedID", e.i("id"), "CertifiedUserId", e.i("userId"), "CityId", e.i("cityId"),
						"ReplyCount", answers.size(), "BestReplyCount", best, "TotalBestReplyCount", best,
						"TotalReplyCount", answers.size(), "OrderByValue", e.i("rank"), "CertifiedUserName", e.s("name"),
						"UserLogo", e.s("logo"), "CityName", city == null ? "" : city.s("name"), "ExpertField", e.s("field"),
						"ExpertGrade", e.s("grade"), "ExpertSummary", e.s("summary"), "ExpertUserName", e.s("login"),
						"LinkUrl", "http://m.autoportal.example/expert/" + e.s("userId"), "CompanyName", e.s("company")));
			}
			return Json.obj("ExperList", list);
		});
		// a question, GET from sendQuestion or POST from commitConsultValuation; the title comes encoded once more
		Backend.on(HOST, "/taocheapp/Ask.ashx", r -> {
			String title = r.getDecoded("title").trim();
			if (title.length() == 0) {
				return result(0, "请填写问题", false);
			}
			Row q = new Row();
			q.put("cateId", r.get("cateid", "0"));
			q.put("qtype", r.get("qtype", "0"));
			q.put("phonecode", r.get("phonecode", ""));
			String phone = r.get("phone", "");
			q.put("name", "网友" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : r.get("phonecode", "").replaceAll(".*(.{4})$", "$1")));
			q.put("title", title);
			Row type = Data.find("cartypes", "id", r.get("carid", ""));
			q.put("carId", type == null ? "0" : type.s("id"));
			q.put("serialId", type == null ? "0" : type.s("serialId"));
			q.put("body", type == null ? "" : "车型：" + type.s("year") + "款 " + type.s("name") + "，行驶里程：" + r.get("drivingmileage", "")
					+ "万公里，购车时间：" + r.get("buycardate", ""));
			q.put("cityId", r.get("cityid", "0"));
			q.put("created", now());
			q.put("solved", "0");
			q.put("views", "0");
			int expert = r.getInt("certifieduserId", 0);
			q.put("expertId", String.valueOf(Math.max(expert, 0)));
			Data.insert("lib_questions", q);
			return result(q.i("id"), "提交成功", false);
		});
		Backend.on(HOST, "/taocheapp/QuestionList.ashx", r -> {
			String keyword = r.get("keyword", "");
			String cate = r.get("qocategories", "");
			int solve = r.getInt("issolve", -1);
			List<Row> list = Data.select("lib_questions", q -> (keyword.length() == 0 || q.s("title").contains(keyword) || q.s("body").contains(keyword))
					&& (cate.length() == 0 || q.s("cateId").equals(cate)) && (solve < 0 || q.i("solved") == solve));
			list.sort(Comparator.comparing((Row q) -> q.s("created")).reversed());
			List<Object> out = new ArrayList<Object>();
			for (Row q : Data.page(list, r.getInt("pindex", 1), r.getInt("psize", 20))) {
				out.add(listItem(q));
			}
			return Json.obj("QuestionList", out);
		});
		Backend.on(HOST, "/taocheapp/QuestionAdInfo.ashx", r -> {
			Row q = Data.find("lib_questions", "id", r.get("qoid", ""));
			if (q == null) {
				return Json.obj("QuestionAboutList", Json.write(Json.obj("AboutQuestionList", new ArrayList<Object>())), "Name", "", "ReplyCount", "0", "Body", "");
			}
			// others on the same series, or else in the same category
			List<Object> about = new ArrayList<Object>();
			for (Row o : Data.select("lib_questions", o -> !o.s("id").equals(q.s("id"))
					&& (o.s("serialId").equals(q.s("serialId")) && o.i("serialId") > 0 || o.s("cateId").equals(q.s("cateId"))))) {
				Map<String, Object> item = listItem(o);
				item.put("issolve", o.i("solved"));
				about.add(item);
			}
			return Json.obj("QuestionAboutList", Json.write(Json.obj("AboutQuestionList", about)), "Name", q.s("name"),
					"ReplyCount", String.valueOf(answers(q).size()), "Body", b64(q.s("body")));
		});
		// the answers to a question: one expert's (getasktp=zj), the asker's questions (qfrom), or a page of one question's
		Backend.on(HOST, "/taocheapp/AnswerList.ashx?getasktp=zj", r -> {
			int expert = r.getInt("askuserid", 0);
			List<Object> out = new ArrayList<Object>();
			for (Row a : Data.select("lib_answers", a -> a.s("qoid").equals(r.get("qoid", "")) && (expert <= 0 || a.i("userId") == expert))) {
				out.add(answer(a));
			}
			return out;
		});
		Backend.on(HOST, "/taocheapp/AnswerList.ashx", r -> {
			List<Object> out = new ArrayList<Object>();
			if (r.get("qfrom") != null) {
				for (Row q : Data.select("lib_questions", q -> q.s("phonecode").equals(r.get("phonecode", "")) && q.s("qtype").equals(r.get("qfrom")))) {
					out.add(askedItem(q));
				}
				return out;
			}
			boolean best = "2".equals(r.get("isBest"));
			List<Row> list = Data.select("lib_answers", a -> a.s("qoid").equals(r.get("qoid", "")) && (!best || a.i("best") == 1));
			for (Row a : Data.page(list, r.getInt("pindex", 1), r.getInt("psize", 20))) {
				out.add(answer(a));
			}
			return out;
		});
		// the asker's follow-up
		Backend.on(HOST, "/taocheapp/AddAskadded.ashx", r -> {
			Row q = Data.find("lib_questions", "id", r.get("qoid", ""));
			if (q == null || r.get("Content", "").length() == 0) {
				return result(0, q == null ? "问题不存在" : "请填写内容", true);
			}
			Row a = addAnswer(q, 0, 0, q.s("name"), r.get("Content"), r.get("Phonecode", ""));
			return result(a.i("id"), "提交成功", true);
		});
		// a reply; sendReplyQuest encodes the text once more
		Backend.on(HOST, "/taocheapp/AddReply.ashx", r -> {
			Row q = Data.find("lib_questions", "id", r.get("qoid", ""));
			String text = r.getDecoded("text").trim();
			if (q == null || text.length() == 0) {
				return result(0, q == null ? "问题不存在" : "请填写回答", true);
			}
			int user = r.getInt("userid", 0);
			Row expert = Data.find("lib_experts", "userId", user);
			String phonecode = r.get("phonecode", "");
			Row a = addAnswer(q, user, expert == null ? 1 : 2, expert == null ? "网友" + phonecode.replaceAll(".*(.{4})$", "$1") : expert.s("name"), text, phonecode);
			return result(a.i("id"), "回答成功", true);
		});
		// deletes an answer (aoid) or a whole question (qoid alone); "1" when something was deleted
		Backend.on(HOST, "/CydeRixApp/AskDelete.ashx", r -> {
			String aoid = r.get("aoid", ""), qoid = r.get("qoid", "");
			boolean done;
			synchronized (Data.class) {
				if (aoid.length() > 0) {
					done = Data.table("lib_answers").removeIf(a -> a.s("id").equals(aoid) && (qoid.length() == 0 || a.s("qoid").equals(qoid)));
				} else {
					done = Data.table("lib_questions").removeIf(q -> q.s("id").equals(qoid));
					Data.table("lib_answers").removeIf(a -> a.s("qoid").equals(qoid));
				}
			}
			return done ? "1" : "0";
		});
		Backend.on(HOST, "/taocheapp/MyQuestion.ashx", r -> mine(r, Data.select("lib_questions", q -> q.s("phonecode").equals(r.get("phonecode", ""))), null));
		Backend.on(HOST, "/taocheapp/MyAnswer.ashx", r -> {
			String me = r.get("phonecode", "");
			List<Row> list = Data.select("lib_questions", q -> !Data.select("lib_answers", a -> a.s("qoid").equals(q.s("id")) && a.s("phonecode").equals(me)).isEmpty());
			return mine(r, list, me);
		});
	}

	/** My questions, or those I answered (me), newest first, behind a count row. */
	private static List<Object> mine(Backend.Request r, List<Row> list, String me) {
		list.sort(Comparator.comparing((Row q) -> q.s("created")).reversed());
		List<Object> out = new ArrayList<Object>();
		out.add(Json.obj("RecordCount", list.size()));
		for (Row q : Data.page(list, r.getInt("pindex", 1), r.getInt("psize", 20))) {
			List<Row> answers = answers(q);
			int count = answers.size();
			if (me != null) {
				count = 0;
				for (Row a : answers) {
					count += a.s("phonecode").equals(me) ? 1 : 0;
				}
			}
			Map<String, Object> item = askedItem(q);
			item.put("Qoid", q.i("id"));
			item.put("IsSolve", q.i("solved"));
			item.put("ReplyCount", answers.size());
			item.put("AnswerCount", count);
			out.add(item);
		}
		return out;
	}

	/** A question as the lists of the asker's questions show it. */
	private static Map<String, Object> askedItem(Row q) {
		List<Row> answers = answers(q);
		int[] byType = new int[4];
		for (Row a : answers) {
			byType[Math.min(3, Math.max(0, a.i("userType")))]++;
		}
		Row city = Data.find("cities", "id", q.s("cityId"));
		Row province = city == null ? null : Data.find("provinces", "id", city.s("provinceId"));
		Row expert = Data.find("lib_experts", "userId", q.s("expertId"));
		Row serial = Data.find("series", "id", q.s("serialId"));
		Row brand = serial == null ? null : Data.find("brands", "id", serial.s("brandId"));
		Map<String, Object> item = Json.obj("QoId", q.i("id"), "Name", q.s("name"), "CreateTime", q.s("created"),
				"Title", b64(q.s("title")), "Body", b64(q.s("body")), "ViewCount", q.i("views"), "ZhuanJiaReplyCount", byType[2],
				"UserreplyCount", byType[1], "LastreplyTime", answers.isEmpty() ? "" : answers.get(answers.size() - 1).s("created"),
				"DealerreplyCount", byType[3], "BrandName", brand == null ? "" : brand.s("name"), "CityName", city == null ? "" : city.s("name"),
				"Categories", serial == null ? "" : serial.s("name"), "PvcName", province == null ? "" : province.s("name"),
				"IsSolve", q.s("solved"), "DesignationUserId", q.i("expertId"), "EvId", q.i("carId"),
				"CertifiedUserName", expert == null ? "" : expert.s("name"), "CertifiedUserLogo", expert == null ? "" : expert.s("logo"));
		if (!answers.isEmpty()) {
			item.put("LastAnswer", Json.write(answer(answers.get(answers.size() - 1))));
		}
		return item;
	}

	/** A question as the question lists and searches show it. */
	private static Map<String, Object> listItem(Row q) {
		List<Row> answers = answers(q);
		Row serial = Data.find("series", "id", q.s("serialId"));
		Row brand = serial == null ? null : Data.find("brands", "id", serial.s("brandId"));
		Row last = answers.isEmpty() ? null : answers.get(answers.size() - 1);
		return Json.obj("qoid", q.s("id"), "replycount", String.valueOf(answers.size()), "issolve", q.s("solved"),
				"channel_Id", q.s("cateId"), "channel_id", q.s("cateId"), "lastreplytime", last == null ? "" : last.s("created"),
				"createtime", q.s("created"), "lastmodifytime", last == null ? q.s("created") : last.s("created"),
				"replybody", last == null ? "" : last.s("body"), "brandname", brand == null ? "" : brand.s("name"),
				"brandspell", brand == null ? "" : brand.s("spell"), "categories", serial == null ? "" : serial.s("name"),
				"catespell", serial == null ? "" : serial.s("id"), "title", b64(q.s("title")), "body", b64(q.s("body")));
	}

	private static Map<String, Object> answer(Row a) {
		return Json.obj("AoId", a.i("id"), "QoId", a.i("qoid"), "Body", b64(a.s("body")), "CreateTime", a.s("created"),
				"FightCount", a.i("fight"), "IsBest", a.i("best"), "HoldCount", a.i("hold"), "Name", a.s("name"),
				"UserId", a.i("userId"), "UserType", a.i("userType"));
	}

	private static List<Row> answers(Row q) {
		List<Row> list = Data.select("lib_answers", a -> a.s("qoid").equals(q.s("id")));
		list.sort(Comparator.comparing((Row a) -> a.s("created")));
		return list;
	}

	private static Row addAnswer(Row q, int userId, int userType, String name, String body, String phonecode) {
		Row a = new Row();
		a.put("qoid", q.s("id"));
		a.put("userId", String.valueOf(userId));
		a.put("userType", String.valueOf(userType));
		a.put("name", name);
		a.put("body", body);
		a.put("created", now());
		a.put("best", "0");
		a.put("hold", "0");
		a.put("fight", "0");
		a.put("phonecode", phonecode);
		return Data.insert("lib_answers", a);
	}

	/** {"Result":{"Return":id,"OutMsg":msg}}, with the time of a reply. */
	private static Map<String, Object> result(int id, String msg, boolean withTime) {
		Map<String, Object> result = Json.obj("Return", id, "OutMsg", msg);
		if (withTime) {
			result.put("DateTime", now());
		}
		return Json.obj("Result", result);
	}

	static String b64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
