// Part of the backend stand-in: JSON output of maps, lists, strings, numbers and booleans.
package backend;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Json {

	/** An object from key, value, key, value... in that order. */
	public static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
		}
		return map;
	}

	public static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(value, sb);
		return sb.toString();
	}

	private static void write(Object value, StringBuilder sb) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!first) sb.append(',');
				first = false;
				string(String.valueOf(e.getKey()), sb);
				sb.append(':');
				write(e.getValue(), sb);
			}
			sb.append('}');
		} else if (value instanceof Collection) {
			sb.append('[');
			boolean first = true;
			for (Object o : (Collection<?>) value) {
				if (!first) sb.append(',');
				first = false;
				write(o, sb);
			}
			sb.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else {
			string(value.toString(), sb);
		}
	}

	private static void string(String s, StringBuilder sb) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}
}
