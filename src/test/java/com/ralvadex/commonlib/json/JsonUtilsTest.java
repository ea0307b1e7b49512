/*
 * Checks JsonUtils.parser reading from a Reader. Objects come back as Maps and arrays as
 * Collections; string escapes are decoded; true and false become Booleans; null stays a present
 * key with a null value; numbers print as written. The second test feeds malformed texts that must
 * each throw.
 */
package com.ralvadex.commonlib.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {

	@SuppressWarnings("unchecked")
	@Test
	public void parsesTheShapesTheParsersRead() throws Exception {
		String json = "{\"Status\":1, \"Msg\":\"a\\\"b\\\\c\\/d\\n\\u5356\u8f66\", \"Ok\":true,"
				+ " \"No\":false, \"Empty\":null, \"Score\":4.5, \"Big\":12345678901,"
				+ " \"List\":[{\"id\":-3},{\"id\":0}], \"Nested\":{\"x\":[]}}";
		Map<String, Object> map = (Map<String, Object>) JsonUtils.parser(new StringReader(json));

		assertEquals(Integer.valueOf(1), map.get("Status"));
		assertEquals("a\"b\\c/d\n卖车", map.get("Msg"));
		assertEquals(Boolean.TRUE, map.get("Ok"));
		assertEquals(Boolean.FALSE, map.get("No"));
		assertTrue(map.containsKey("Empty"));
		assertNull(map.get("Empty"));
		// Only the printed form of the numbers is compared, so the test accepts any numeric type.
		// 12345678901 is beyond int range and must still print in full.
		assertEquals("4.5", String.valueOf(map.get("Score")));
		assertEquals("12345678901", String.valueOf(map.get("Big")));

		Collection<Map<String, Object>> list = (Collection<Map<String, Object>>) map.get("List");
		Iterator<Map<String, Object>> it = list.iterator();
		assertEquals(Integer.valueOf(-3), it.next().get("id"));
		assertEquals(Integer.valueOf(0), it.next().get("id"));
		assertTrue(((Collection<?>) ((Map<String, Object>) map.get("Nested")).get("x")).isEmpty());

		Collection<?> top = (Collection<?>) JsonUtils.parser(new StringReader(" [\"a\", 2] "));
		assertEquals(2, top.size());
	}

	@Test
	public void malformedInputThrows() {
		// The cases are: empty input, unclosed object, missing colon, trailing comma, single
		// quotes, a truncated literal, trailing text, an unterminated string, a missing comma, a
		// leading zero and an unknown escape.
		String[] bad = { "", "{\"a\":1", "{\"a\" 1}", "[1,]", "{'a':1}", "tru", "{\"a\":1} x", "\"abc",
				"[1 2]", "{\"a\":01}", "\"\\x\"" };
		for (String s : bad) {
			try {
				JsonUtils.parser(new StringReader(s));
				// fail throws an AssertionError, which is an Error rather than an Exception, so
				// the catch below does not swallow it.
				fail("no exception for " + s);
			} catch (Exception e) {
				// expected
			}
		}
	}
}
