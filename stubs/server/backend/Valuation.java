// Part of the backend stand-in: the valuation of a used car (NewEvaluatePrice.ashx), computed from
// the new-car and dealer prices of its car type in cartypes.tsv, its age since the registration
// month and its mileage, with the rates of valuation_rates.tsv.
package backend;

import backend.Data.Row;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Valuation {

	private static final Pattern MONTH = Pattern.compile("(\\d{4})\\D*(\\d{1,2})?");
	private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

	static void register() {
		// valuationCar (no "v") and appraiserValuationCar (v=3.7) share the path and the answer
		Backend.on("appapi.carmarket.example", "/CydeRixApp/NewEvaluatePrice.ashx", r -> {
			Row car = Data.find("cartypes", "id", r.get("c", "").trim());
			Matcher month = MONTH.matcher(r.get("y", ""));
			if (!month.find()) {
				return Json.obj("Result", 0, "Message", "");
			}
			if (car == null) {
				return Json.obj("Result", 2, "Message", "该车型暂不能估价");
			}
			Calendar now = Calendar.getInstance();
			int months = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)
					- Integer.parseInt(month.group(1)) * 12 - (month.group(2) == null ? 0 : Integer.parseInt(month.group(2)) - 1);
			if (months < 0) {
				return Json.obj("Result", 2, "Message", "上牌时间不能晚于今天");
			}
			double vendor = price(car.s("referPrice"));
			double dealer = price(car.s("dealerPrice"));
			double value = value(dealer > 0 ? dealer : vendor, months, kilometres(r.get("m", "")), car.s("state"));
			return Json.obj("Result", 1,
					"Message", money(value * rate("rangeLow")) + "-" + money(value * rate("rangeHigh")),
					"VendorPrice", car.s("referPrice"),
					"ReferencePrice", car.s("dealerPrice"),
					"MinPrice", money(value * rate("tradeLow")),
					"MaxPrice", money(value * rate("tradeHigh")));
		});
	}

	/** The mid value in 万: the first-year loss, a yearly loss, a loss per 万 km, never below the floor. */
	static double value(double price, int months, double km, String state) {
		double yearly = rate("停销".equals(state) ? "yearlyStopped" : "yearly");
		double age = rate("firstYear") * Math.pow(yearly, months / 12.0);
		double use = Math.max(rate("floor"), 1 - rate("perWanKm") * km / 10000);
		return Math.max(price * rate("floor"), price * age * use);
	}

	/** Mileage in km; below 100 it is taken as 万 km, as the app shows it. */
	static double kilometres(String text) {
		Matcher m = NUMBER.matcher(text);
		if (!m.find()) {
			return 0;
		}
		double km = Double.parseDouble(m.group());
		return km < 100 ? km * 10000 : km;
	}

	static double rate(String name) {
		return Double.parseDouble(Data.find("valuation_rates", "name", name).s("value"));
	}

	static double price(String text) {
		Matcher m = NUMBER.matcher(text);
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}
}
