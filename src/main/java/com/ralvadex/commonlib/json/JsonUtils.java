package com.ralvadex.commonlib.json;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Json解析：对象为 Map&lt;String,Object&gt;，数组为 Collection，整数为 Integer（超出范围为 Long），
 * 小数为 Double，字符串、布尔值和 null 原样；格式错误时抛出 MalformedJsonException
 */
public class JsonUtils {
	private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");
	private static final Pattern INTEGER = Pattern.compile("-?(0|[1-9][0-9]*)");

	private final Reader mIn;
	private final char[] mBuffer = new char[1024];
	private int mPos;
	private int mLimit;

	private JsonScope[] mStack = new JsonScope[32];
	private int mStackSize;

	/** 已读出但未消费的标记及其文本 */
	private JsonToken mToken;
	private String mValue;

	private JsonUtils(Reader in) {
		mIn = in;
		push(JsonScope.EMPTY_DOCUMENT);
	}

	public static Object parser(Reader reader) throws IOException {
		JsonUtils json = new JsonUtils(reader);
		Object result = json.readValue();
		if (json.peek() != JsonToken.END_DOCUMENT) {
			throw json.syntaxError("Expected end of document");
		}
		return result;
	}

	private Object readValue() throws IOException {
		JsonToken token = peek();
		mToken = null;
		switch (token) {
		case BEGIN_OBJECT:
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			while (peek() != JsonToken.END_OBJECT) {
				mToken = null;
				String name = mValue;
				map.put(name, readValue());
			}
			mToken = null;
			return map;
		case BEGIN_ARRAY:
			Collection<Object> list = new ArrayList<Object>();
			while (peek() != JsonToken.END_ARRAY) {
				list.add(readValue());
			}
			mToken = null;
			return list;
		case STRING:
			return mValue;
		case BOOLEAN:
			return Boolean.valueOf(mValue);
		case NULL:
			return null;
		case NUMBER:
			return toNumber(mValue);
		default:
			throw syntaxError("Expected a value but was " + token);
		}
	}

	private static Object toNumber(String text) {
		if (INTEGER.matcher(text).matches()) {
			long l = Long.parseLong(text);
			if (l == (int) l) {
				return Integer.valueOf((int) l);
			}
			return Long.valueOf(l);
		}
		return Double.valueOf(text);
	}

	private JsonToken peek() throws IOException {
		if (mToken != null) {
			return mToken;
		}
		int c;
		switch (mStack[mStackSize - 1]) {
		case EMPTY_DOCUMENT:
			replaceTop(JsonScope.NONEMPTY_DOCUMENT);
			return mToken = nextValueToken();
		case NONEMPTY_DOCUMENT:
			if (nextNonWhitespace() != -1) {
				throw syntaxError("Expected end of document");
			}
			replaceTop(JsonScope.CLOSED);
			return mToken = JsonToken.END_DOCUMENT;
		case EMPTY_ARRAY:
			c = nextNonWhitespace();
			if (c == ']') {
				mStackSize--;
				return mToken = JsonToken.END_ARRAY;
			}
			if (c != -1) {
				mPos--;
			}
			replaceTop(JsonScope.NONEMPTY_ARRAY);
			return mToken = nextValueToken();
		case NONEMPTY_ARRAY:
			c = nextNonWhitespace();
			if (c == ']') {
				mStackSize--;
				return mToken = JsonToken.END_ARRAY;
			}
			if (c != ',') {
				throw syntaxError("Unterminated array");
			}
			return mToken = nextValueToken();
		case EMPTY_OBJECT:
		case NONEMPTY_OBJECT:
			c = nextNonWhitespace();
			if (c == '}') {
				mStackSize--;
				return mToken = JsonToken.END_OBJECT;
			}
			if (mStack[mStackSize - 1] == JsonScope.NONEMPTY_OBJECT) {
				if (c != ',') {
					throw syntaxError("Unterminated object");
				}
				c = nextNonWhitespace();
			}
			if (c != '"') {
				throw syntaxError("Expected name");
			}
			mValue = readString();
			if (nextNonWhitespace() != ':') {
				throw syntaxError("Expected ':'");
			}
			replaceTop(JsonScope.DANGLING_NAME);
			return mToken = JsonToken.NAME;
		case DANGLING_NAME:
			replaceTop(JsonScope.NONEMPTY_OBJECT);
			return mToken = nextValueToken();
		default:
			return mToken = JsonToken.END_DOCUMENT;
		}
	}

	private JsonToken nextValueToken() throws IOException {
		int c = nextNonWhitespace();
		switch (c) {
		case -1:
			throw syntaxError("End of input");
		case '{':
			push(JsonScope.EMPTY_OBJECT);
			return JsonToken.BEGIN_OBJECT;
		case '[':
			push(JsonScope.EMPTY_ARRAY);
			return JsonToken.BEGIN_ARRAY;
		case '"':
			mValue = readString();
			return JsonToken.STRING;
		default:
			mPos--;
			mValue = readLiteral();
			if ("true".equals(mValue) || "false".equals(mValue)) {
				return JsonToken.BOOLEAN;
			}
			if ("null".equals(mValue)) {
				return JsonToken.NULL;
			}
			if (NUMBER.matcher(mValue).matches()) {
				return JsonToken.NUMBER;
			}
			throw syntaxError("Unexpected value '" + mValue + "'");
		}
	}

	/** 读到结束引号，处理转义 */
	private String readString() throws IOException {
		StringBuilder sb = new StringBuilder();
		while (true) {
			int c = read();
			if (c == -1) {
				throw syntaxError("Unterminated string");
			}
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append((char) c);
				continue;
			}
			c = read();
			switch (c) {
			case '"':
			case '\\':
			case '/':
				sb.append((char) c);
				break;
			case 'b':
				sb.append('\b');
				break;
			case 'f':
				sb.append('\f');
				break;
			case 'n':
				sb.append('\n');
				break;
			case 'r':
				sb.append('\r');
				break;
			case 't':
				sb.append('\t');
				break;
			case 'u':
				int u = 0;
				for (int i = 0; i < 4; i++) {
					int d = Character.digit(read(), 16);
					if (d < 0) {
						throw syntaxError("Invalid unicode escape");
					}
					u = u * 16 + d;
				}
				sb.append((char) u);
				break;
			default:
				throw syntaxError("Invalid escape sequence");
			}
		}
	}

	/** 未加引号的值，到分隔符为止 */
	private String readLiteral() throws IOException {
		StringBuilder sb = new StringBuilder();
		while (true) {
			int c = read();
			if (c == -1 || c == ',' || c == ']' || c == '}' || c == ':' || c == ' ' || c == '\t' || c == '\n'
					|| c == '\r' || c == '[' || c == '{' || c == '"') {
				if (c != -1) {
					mPos--;
				}
				return sb.toString();
			}
			sb.append((char) c);
		}
	}

	private int nextNonWhitespace() throws IOException {
		while (true) {
			int c = read();
			if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
				return c;
			}
		}
	}

	/** 读一个字符，结束时返回 -1；读到的字符可用 mPos-- 退回 */
	private int read() throws IOException {
		if (mPos == mLimit) {
			int n = mIn.read(mBuffer, 0, mBuffer.length);
			if (n <= 0) {
				return -1;
			}
			mPos = 0;
			mLimit = n;
		}
		return mBuffer[mPos++];
	}

	private void push(JsonScope scope) {
		if (mStackSize == mStack.length) {
			JsonScope[] stack = new JsonScope[mStackSize * 2];
			System.arraycopy(mStack, 0, stack, 0, mStackSize);
			mStack = stack;
		}
		mStack[mStackSize++] = scope;
	}

	private void replaceTop(JsonScope scope) {
		mStack[mStackSize - 1] = scope;
	}

	private MalformedJsonException syntaxError(String message) {
		return new MalformedJsonException(message);
	}
}
