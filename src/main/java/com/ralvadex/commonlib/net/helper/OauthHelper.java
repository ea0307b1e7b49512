/*
 * Builds request signatures: generateSignature turns a parameter map into a base string of
 * key=value pairs plus a fixed key, then MD5-hashes it to hex, uppercase for sign type 0 and
 * lowercase for types 1 and 3. Type 0 sorts keys and uses strict percent-encoding, while types 1
 * and 3 keep the map's iteration order and use form encoding. The encodeParameters variants
 * serialise the map, signature included, into the query that is sent.
 */
package com.ralvadex.commonlib.net.helper;

import android.net.Uri;

import com.ralvadex.commonlib.util.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class OauthHelper{

	private static final String ENCODE = "UTF-8";
	private static final char JOIN_EQUAL = '=';
	private static final char JOIN_AND = '&';

	private static final SecureRandom sRandom = new SecureRandom();
	private static final int NONCE_LEN = 10;
	/**
	 * Shared buffer that each generateNonce call refills from the 62 characters of NONCE_SAMPLE.
	 */
	private static final char[] sNonceChars = new char[NONCE_LEN];
	private static final String NONCE_SAMPLE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * Joins key=encodedValue pairs with '&' in map order; a key flagged by NetUtil.isNull is
	 * dropped along with its '=', and only the value is written.
	 */
	public static String encodeParameters(Map<String, String> signed_params) {
		StringBuffer buf = new StringBuffer();
		Iterator<String> iter = signed_params.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			// With exactly one entry the output starts with '&': {a: "x y"} gives "&a=x+y".
			if (signed_params.size() == 1) {
				buf.append(JOIN_AND);
			}
			if (!NetUtil.isNull(key)) {
				buf.append(key).append(JOIN_EQUAL);
			}
			try {
				buf.append(URLEncoder.encode(signed_params.get(key), ENCODE));
			} catch (UnsupportedEncodingException e) {
			}
			if (iter.hasNext()) {
				buf.append(JOIN_AND);
			}
		}
		return buf.toString();
	}

	public static String encodeParametersForYIChe(Map<String, String> signed_params) {
		StringBuffer buf = new StringBuffer();
		Iterator<String> iter = signed_params.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			if (signed_params.size() == 1) {
				buf.append(JOIN_AND);
			}
			buf.append(key).append(JOIN_EQUAL);
			try {
				// Unlike encodeParameters, key= is always written, and a flagged key or value
				// leaves nothing after the '='.
				if(!NetUtil.isNull(key) && !NetUtil.isNull(signed_params.get(key))){
					buf.append(URLEncoder.encode(signed_params.get(key), ENCODE));
				}else{
					buf.append("");
				}
			} catch (UnsupportedEncodingException e) {
			}
			if (iter.hasNext()) {
				buf.append(JOIN_AND);
			}
		}
		return buf.toString();
	}

	public static String generateNonce() {
		final int MAX_LEN = NONCE_SAMPLE.length();
		for (int i = 0; i < NONCE_LEN; i++) {
			// Each character is drawn independently, and new String copies the buffer, so later
			// calls do not alter a nonce already returned.
			sNonceChars[i] = NONCE_SAMPLE.charAt(sRandom.nextInt(MAX_LEN));
		}
		return new String(sNonceChars);
	}

	/**
	 * Any type other than 0, 1 or 3 gets an empty base string, which is returned as is, so the
	 * signature is empty.
	 */
	public static String generateSignature(Map<String,String> params,final int signType) throws NoSuchAlgorithmException, InvalidKeyException {

		String msg = generateBaseString(params,signType);

		switch (signType) {

			case 0:
				msg = getMD5(msg).toUpperCase();
				break;
			case 1:
			case 3:
				msg = getMD5ForYiche(msg).toLowerCase();
				break;

		}

		return msg;

	}

	/**
	 * Hashes the platform-default-charset bytes and returns 32 lowercase hex digits, or null if
	 * MD5 is unavailable.
	 */
	public static String getMD5ForYiche(String val) {
		MessageDigest md5;
		String rst = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(val.getBytes());
			byte[] b = md5.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < b.length; i++) {
				int temp = b[i] & 0xff;
				String s = Integer.toHexString(temp);
				// Bytes 0 to 15 give one hex digit, so 0x0a needs the added 0 to become "0a".
				if (temp <= 15) {
					s = "0" + s;
				}
				sb.append(s);
			}
			rst = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return rst;
	}

	private static String getMD5(String str) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = (md5Bytes[i]) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		String s = hexValue.toString();
		return s;
	}

	/**
	 * Construct the base string for signature, in the following format:
	 *  ?param1Name=param1Value&param2Name=param2Value ... followed by the sign key
	 * the param values are url encoded.
	 *
	 * @param params
	 *
	 * @return base string
	 */

	private static String generateBaseString(Map<String,String> params,final int signType) {
		StringBuffer buf = new StringBuffer();

		switch (signType) {

			case 0 : {
				buf.append("?");
				buf.append(normalizeParameters(params));
				buf.append("YOUR_SIGN_KEY");
				break;
			}
			case 1 : {
				buf.append("?");
				buf.append(normalizeParametersForYiChe(params));
				buf.append("YOUR_SIGN_KEY");
				break;
			}
			case 3 : {
				buf.append("?");
				buf.append(normalizeParametersForYiChe(params));
				buf.append("YOUR_SIGN_KEY");
				break;
			}

		}

		return buf.toString();

	}

	private static String normalizeParameters(Map<String,String> params) {
		StringBuffer buf = new StringBuffer();

		// Sorting by key makes the signed string independent of the caller's map order.
		TreeMap<String, String> tm = new TreeMap<String, String>(params);

		Iterator<String> iter = tm.keySet().iterator();
		while (iter.hasNext()) {
			String k = iter.next();
			buf.append(k).append(JOIN_EQUAL).append(oauthEncode(tm.get(k)));
			if (iter.hasNext()) {
				buf.append(JOIN_AND);
			}
		}
		return buf.toString();
	}

	private static String normalizeParametersForYiChe(Map<String,String> params) {
		StringBuffer buf = new StringBuffer();
		// Keeps the caller's map order, so the signature depends on that order.
		Iterator<String> iter = params.keySet().iterator();
		while (iter.hasNext()) {
			String k = iter.next();
			buf.append(k).append(JOIN_EQUAL).append(oauthEncodeForYiche(params.get(k)));
			if (iter.hasNext()) {
				buf.append(JOIN_AND);
			}
		}

		return buf.toString();
	}


	private static String oauthEncodeForYiche(String str) {
		String s = "";
		try {
			if(!NetUtil.isNull(str)){
				s = (URLEncoder.encode(str, ENCODE));
			}
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

	/**
	 * Moves form encoding to percent-encoding: "a b*~" encodes to "a+b*%7E" and then becomes
	 * "a%20b%2A~". A literal '+' is already "%2B", so only spaces turn into %20.
	 */
	private static String oauthEncode(String str) {
		String s = "";
		try {
			if(!NetUtil.isNull(str)){
				s = (URLEncoder.encode(str, ENCODE))
						.replace("*", "%2A").replace("%7E", "~")
						.replace("+", "%20");
			}
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

	/**
	 * Url encode the url string, leaving "/" unencoded.
	 *
	 * @param str
	 *
	 * @return encoded url string
	 */
	public static String urlEncode(String str) {
		final String disallowed = "/";
		// For example, "/a b/c" becomes "/a%20b/c".
		return Uri.encode(str, disallowed);
	}
}
