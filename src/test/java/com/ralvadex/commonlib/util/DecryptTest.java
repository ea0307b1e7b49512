/*
 * Checks Decrypt.DESDecrypt by encoding a JSON body with the inverse of the scheme it reads, so
 * the test passes only if decoding reverses that encoding exactly.
 */
package com.ralvadex.commonlib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecryptTest {
	private static final byte[] KEY = "DECRYPT_KEY_PLACEHOLDER".getBytes();

	/** The encoding DESDecrypt undoes: each byte shifted up by the cycling key, modulo 255, Base64, 32-char prefix. */
	private static String encode(String json) throws Exception {
		byte[] plain = json.getBytes("UTF-8");
		byte[] out = new byte[plain.length];
		for (int i = 0; i < plain.length; i++) {
			// Sums above 255 wrap by subtracting 255. For example, byte 200 plus key byte 100 is
			// 300, stored as 45; sums up to 255 are kept as they are.
			int e = (plain[i] & 0xFF) + (KEY[i % KEY.length] & 0xFF);
			out[i] = (byte) (e > 255 ? e - 255 : e);
		}
		return "0123456789abcdef0123456789abcdef" + java.util.Base64.getMimeEncoder().encodeToString(out) + "\n";
	}

	@Test
	public void decodesAnEncodedBody() throws Exception {
		String json = "{\"CarList\":[{\"ucarid\":12,\"CarName\":\"宝马 3系 2012款\"}],\"AllCount\":\"1\"}";
		assertEquals(json, Decrypt.DESDecrypt(encode(json)));
	}
}
