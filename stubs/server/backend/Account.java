// Part of the backend stand-in: a plain sign-in in place of the real account server. The user name
// and password arrive RSA-encrypted (the app's RSA class holds the public half of the key pair in
// data/rsa_private_key.txt); any non-empty pair signs in and gets a token, and user.ashx answers
// that user's details for the token. Accounts live in memory.
package backend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class Account {

	/** token -> user name */
	private static final Map<String, String> sTokens = new ConcurrentHashMap<String, String>();
	/** user name -> user id, given on first sign-in */
	private static final Map<String, Integer> sUserIds = new ConcurrentHashMap<String, Integer>();
	private static PrivateKey sKey;

	static void register() {
		String data = "api.app.cardata.example";

		Backend.on(data, "/webapi/api.ashx?method=bit.userlogin", r -> {
			String user = decrypt(r.get("username", ""));
			String pass = decrypt(r.get("userpassword", ""));
			if (user.trim().length() == 0 || pass.length() == 0) {
				return Json.obj("Message", "用户名或密码错误。", "Status", 1);
			}
			user = user.trim();
			synchronized (sUserIds) {
				if (!sUserIds.containsKey(user)) {
					sUserIds.put(user, 10001 + sUserIds.size());
				}
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			sTokens.put(token, user);
			return Json.obj("Message", "登录成功。", "Status", 0, "Data", Json.obj("uid", token, "uname", user));
		});
		Backend.on(data, "/webapi/user.ashx?op=get", r -> {
			String token = r.get("token", "");
			String user = sTokens.get(token);
			if (user == null) {
				return Json.obj("Message", "token无效。", "Status", 1);
			}
			int id = sUserIds.get(user);
			return Json.obj("UserAvatar", Catalogue.IMG + "avatar/" + id + ".png", "UserID", String.valueOf(id),
					"UserName", user, "Money", "0", "UserGrade", "1", "PostCount", String.valueOf(posts(token)));
		});
	}

	/** Dealer comments sent with this token. */
	private static int posts(String token) {
		int n = 0;
		List<Map<String, String>> list = Backend.received("/webapi/api.ashx");
		for (Map<String, String> p : list) {
			if ("bit.tcdealercomment.add".equalsIgnoreCase(p.get("method")) && token.equals(p.get("token"))) {
				n++;
			}
		}
		return n;
	}

	/** A value the app encrypted with the public key and sent as Base64 (with line breaks); "" if it can't be read. */
	private static String decrypt(String value) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key());
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private static synchronized PrivateKey key() throws Exception {
		if (sKey == null) {
			StringBuilder b64 = new StringBuilder();
			for (String line : Files.readAllLines(Data.dir().toPath().resolve("rsa_private_key.txt"), StandardCharsets.UTF_8)) {
				if (!line.startsWith("#")) {
					b64.append(line.trim());
				}
			}
			sKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64.toString())));
		}
		return sKey;
	}
}
