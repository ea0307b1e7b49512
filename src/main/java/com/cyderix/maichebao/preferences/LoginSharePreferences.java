/*
 * Keeps the login session in the private SharedPreferences file "config_login". Each writer opens
 * the file, edits one or more keys and commits synchronously. Logging out blanks all five keys
 * rather than deleting them, so the getters return "" both after logout and when nothing was ever
 * stored.
 */
package com.cyderix.maichebao.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.LoginUserInfo;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginSharePreferences {

	private static final String SP_NAME = "config_login";

	/**
	 * Key names are public, so other code can read these entries directly.
	 */
	public static final String LOGIN_PASS = "login_pass";
	public static final String LOGIN_USER = "login_user";
	public static final String LOGIN_ICON = "login_icon";
	public static final String LOGIN_TOKEN = "login_token";
	public static final String LOGIN_USERID = "login_userid";
	private static final int MODE = Context.MODE_PRIVATE;

	public static void commitToken(Context mContext, String token) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
				MODE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_TOKEN, token);
		// commit() blocks until the write finishes, so a getToken call made right after sees the
		// new value.
		editor.commit();
	}

	public static void loginout(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
				MODE);
		SharedPreferences.Editor editor = sp.edit();
		// Writing "" instead of removing the keys gives the same result through the getters, since
		// they default to "".
		editor.putString(LOGIN_TOKEN, "");
		editor.putString(LOGIN_USER, "");
		editor.putString(LOGIN_PASS, "");
		editor.putString(LOGIN_ICON, "");
		editor.putString(LOGIN_USERID, "");
		editor.commit();
	}

	public static void commitUserInfo(Context mContext, LoginUserInfo loginUserInfo) {
		if(loginUserInfo!=null){
			SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
					MODE);
			SharedPreferences.Editor editor = sp.edit();
			String username = loginUserInfo.getUserName();
			String usericon = loginUserInfo.getIcon();
			String userid = loginUserInfo.getUserid();
			// Fields that Util.isNull rejects are skipped, so the stored values for those keys
			// stay as they were.
			if(!Util.isNull(username)){
				editor.putString(LOGIN_USER, username);
			}
			if(!Util.isNull(usericon)){
				editor.putString(LOGIN_ICON, usericon);
			}
			if(!Util.isNull(userid)){
				editor.putString(LOGIN_USERID, userid);
			}
			editor.commit();
		}
	}

	public static void commitUser(Context mContext, String content) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
				MODE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_USER, content);
		editor.commit();
	}

	/**
	 * Keeps a salted PBKDF2 hash of the password ("salt:hash", Base64), never the password itself.
	 */
	public static void commitPass(Context mContext, String content) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, MODE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(LOGIN_PASS, hashPass(content));
		editor.commit();
	}

	private static String hashPass(String content) {
		byte[] salt = new byte[16];
		// A fresh salt on each call means storing the same password twice gives different strings.
		new SecureRandom().nextBytes(salt);
		try {
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(content.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// If the algorithm is unavailable, an empty string is stored, which looks the same as
			// after loginout.
			return "";
		}
	}

	public static String getUser(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, MODE);
		String name = sp.getString(LOGIN_USER,"");
		return name;
	}

	public static String getToken(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, MODE);
		String name = sp.getString(LOGIN_TOKEN,"");
		return name;
	}

}
