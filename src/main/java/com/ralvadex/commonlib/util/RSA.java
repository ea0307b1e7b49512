package com.ralvadex.commonlib.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密登录信息（用户名、密码）
 */
public class RSA {
	/** 登录服务器公钥（X.509，Base64） */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9YerBwVtueRg4vD5sHO7vum0LD1UJi/B/jEkd91ywI6Ip2JGl9V3uLgKrGTtlv6jXmApxuOwTB0xNjbcAOSKf+LqbvpnGec8XTY8IExgOosZ9kXGh8h2blrsz5rbVVsya1lHpqh+HfQlRq4MHSo3fHSgLqmIH7j2hAS957JmbIwIDAQAB";

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public static byte[] encrypt(String str) throws Exception {
		X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, 0));
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(str.getBytes("UTF-8"));
	}
}
