/*
 * Unrelated static helpers: purchase tax from a price, sizing a ListView to all its rows, reading
 * a stream into text, classifying the active network, and finding the index letter of a name. The
 * letter lookup tries ASCII first, then a small table of exceptions, then ranges of GB2312 codes.
 */
package com.cyderix.maichebao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 价格、网络、列表和文字的工具方法
 */
public class Tools {

	/** 无网络 */
	public static final int NETWORK_NONE = 0;
	/** wifi */
	public static final int NETWORK_WIFI = 1;
	/** 手机网络 */
	public static final int NETWORK_MOBILE = 2;

	/** GB2312一级汉字按拼音排序，各声母第一个字的区位码 */
	private static final int[] GB_FIRST_CODES = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2,
			0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
			0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };
	/**
	 * Letter i covers codes from GB_FIRST_CODES[i] up to but not including GB_FIRST_CODES[i+1], so
	 * the table holds one more entry than this string.
	 */
	private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	/** 地名中读音与GB2312排序不同的多音字及其首字母，如"重庆" */
	private static final String POLYPHONE = "重C";

	/**
	 * 购置税：价格按含17%增值税计，税率10%。单位与price相同（万元），10万约0.85万
	 */
	public static double getTaxPrice(double price) {
		// Removes the 17% VAT and then takes 10%: 20 gives 20 / 1.17 * 0.1, about 1.709.
		return price / 1.17 * 0.1;
	}

	/**
	 * 按所有行的高度设置ListView的高度，用于嵌在ScrollView中的列表
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Measure specs of 0 are UNSPECIFIED, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: 3 rows of 50 with a divider of 2 give 154.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 按UTF-8读出流的全部内容并关闭流，读取出错时返回已读到的部分
	 */
	public static String convertStreamToString(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

	/**
	 * 当前网络：NETWORK_NONE、NETWORK_WIFI 或 NETWORK_MOBILE
	 */
	public static int isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both count as NETWORK_NONE.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		return NETWORK_MOBILE;
	}

	/**
	 * 名称的首字母（大写），如"河北"为"H"；首字为英文字母时取其大写，无法得出时为"#"
	 */
	public static String converterToFirstSpell(String name) {
		if (name == null || name.length() == 0) {
			return "#";
		}
		char c = name.charAt(0);
		// ASCII is handled here first, which also keeps ASCII letters from matching the letter
		// entries inside POLYPHONE.
		if (c < 0x80) {
			return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
		}
		int polyphone = POLYPHONE.indexOf(c);
		if (polyphone >= 0) {
			// POLYPHONE holds character-letter pairs, so the letter is the next char.
			return String.valueOf(POLYPHONE.charAt(polyphone + 1));
		}
		byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
		if (bytes.length < 2) {
			return "#";
		}
		// The two GB2312 bytes form a big-endian code to compare against the table; characters
		// outside GB2312 or outside the table's ranges end as "#".
		int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
		for (int i = 0; i < GB_LETTERS.length(); i++) {
			if (code >= GB_FIRST_CODES[i] && code < GB_FIRST_CODES[i + 1]) {
				return String.valueOf(GB_LETTERS.charAt(i));
			}
		}
		return "#";
	}
}
