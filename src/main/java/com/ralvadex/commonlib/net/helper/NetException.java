/*
 * Checked exception that carries an integer error code next to its message. The code is either
 * passed in directly or resolved from a server status plus message text. A static SparseArray
 * keyed by HTTP status holds, for each status, a map from exact message strings to codes; it is
 * filled once in the static initializer and only read afterwards. parseErrorCode performs that
 * lookup and falls back to UNKNOW_CODE when nothing matches.
 */
package com.ralvadex.commonlib.net.helper;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class NetException extends Exception {
	private static final long serialVersionUID = 871500462284691028L;

	/**
	 * Set once by a constructor, either to the caller's code or to the one parseErrorCode
	 * resolved.
	 */
	private final int mErrorCode;

	private static final int BASE_CODE = 0x0;

	/**
	 * 无法创建应用
	 */
	public static final int CANNOT_CREATE_APP_FOLDER_CODE = 0x0 + 2;

	/**
	 * 子用户登录失败
	 */
	public static final int LOGIN_FAIL_CODE = 0x0 + 3;

	/**
	 * 子用户注册失败
	 */
	public static final int REG_FAIL_CODE = 0x0 + 4;

	/**
	 * 验证码错误
	 */
	public static final int WRONG_VERIFICATION_CODE = 0x0 + 5;

	/**
	 * 提交失败
	 */
	public static final int COMMIT_FAIL_CODE = 0x0 + 6;

	/**
	 * 该openid不存在
	 */
	public static final int BAD_OPENID_CODE = 0x0 + 7;

	/**
	 * 参数错误
	 */
	public static final int BAD_PARAMETERS_CODE = 0x0 + 8;

	/**
	 * 错误请求
	 */
	public static final int BAD_REQUEST_CODE = 0x0 + 9;

	/**
	 * 无此API
	 */
	public static final int NO_SUCH_API_IMPLEMENTED_CODE = 0x0 + 10;

	/**
	 * 签名错误
	 */
	public static final int BAD_SIGNATURE_CODE = 0x0 + 11;

	/**
	 * 签名已过期
	 */
	public static final int REQUEST_EXPIRED_CODE = 0x0 + 12;

	/**
	 * consumer 鉴权错误
	 */
	public static final int BAD_CONSUMER_KEY_CODE = 0x0 + 13;

	/**
	 * 授权方式不存在
	 */
	public static final int NOT_SUPPORTED_AUTH_MODE_CODE = 0x0 + 14;

	/**
	 * 授权过期
	 */
	public static final int AUTHORIZATION_EXPIRED_CODE = 0x0 + 15;

	/**
	 * API每日调用有限
	 */
	public static final int API_DAILY_LIMIT_CODE = 0x0 + 16;

	/**
	 * 无权限调用
	 */
	public static final int NO_RIGHT_TO_CALL_THIS_API_CODE = 0x0 + 17;

	/**
	 * nonce重复使用
	 */
	public static final int REUSED_NONCE_CODE = 0x0 + 18;

	/**
	 * 鉴权无效
	 */
	public static final int BAD_VERIFIER_CODE = 0x0 + 19;

	/**
	 * 授权错误
	 */
	public static final int AUTHORIZATION_FAILED_CODE = 0x0 + 20;

	/**
	 * 文件已存在
	 */
	public static final int FAIL_EXIST_CODE = 0x0 + 21;

	/**
	 * 禁止访问
	 */
	public static final int FORBIDDEN_CODE = 0x0 + 22;

	/**
	 * 文件不存在
	 */
	public static final int FILE_NOT_EXIST_CODE = 0x0 + 23;

	/**
	 * 文件过多
	 */
	public static final int TOO_MANY_FILES_CODE = 0x0 + 24;

	/**
	 * 文件过大
	 */
	public static final int FILE_TOO_LARGE_CODE = 0x0 + 25;

	/**
	 * 服务错误
	 */
	public static final int SERVER_ERROR_CODE = 0x0 + 26;

	/**
	 * 无连接
	 */
	public static final int NET_ERROR_CODE = 0x0 + 27;

	/**
	 * 其他错误
	 */
	public static final int UNKNOW_CODE = 0x0 + 28;

	/**
	 * 客户端未登录
	 */
	public static final int CLINET_NOT_LOGIN_CODE = 0x0 + 29;

	/**
	 * 网络连接超时
	 */
	public static final int SOCKET_TIMEOUT_CODE = 0x0 + 30;

	/**
	 * 系统应用错误
	 */
	public static final int IO_ERROR_CODE = 0x0 + 31;

	/**
	 * 解析结果数据出错
	 */
	public static final int PARSE_JSON_ERROR_CODE = 0x0 + 32;

	/**
	 * 程序返回异常
	 */
	public static final int OTHER_ERROR_CODE = 0x0 + 33;
	/**
	 * "sameEmailRegisteredBefore"
	 */
	public static final int SAME_EMAIL_REGISTERED_BEFORE_CODE = 0x0 + 34;
	/**
	 * "account server error"
	 */
	public static final int ACCOUNT_SERVER_ERROR_CODE = 0x0 + 1;

	/**
	 * Keys are the statuses 202, 400, 401, 403, 404, 406, 413 and 500. Message keys match exactly
	 * and case-sensitively, so 'Bad Request' under 400 resolves to UNKNOW_CODE.
	 */
	private static final SparseArray<Map<String, Integer>> errorMap = new SparseArray<Map<String, Integer>>();

	private static Map<String, Integer> OTHER_MAP = new HashMap<String, Integer>();

	static {
		// 202
		Map<String, Integer> MESSAGE_202 = new HashMap<String, Integer>();
		// Status 202 collects account, login and commit failures even though 202 is a success
		// status in HTTP; sameEmailRegisteredBefore must match in its camel-case form.
		MESSAGE_202.put("account server error", NetException.ACCOUNT_SERVER_ERROR_CODE);
		MESSAGE_202.put("cannot create app folder", NetException.CANNOT_CREATE_APP_FOLDER_CODE);
		MESSAGE_202.put("login fail", NetException.LOGIN_FAIL_CODE);
		MESSAGE_202.put("wrong verification code", NetException.WRONG_VERIFICATION_CODE);
		MESSAGE_202.put("commit fail", NetException.COMMIT_FAIL_CODE);
		MESSAGE_202.put("bad openid", NetException.BAD_OPENID_CODE);
		MESSAGE_202.put("sameEmailRegisteredBefore", NetException.SAME_EMAIL_REGISTERED_BEFORE_CODE);

		// 400
		Map<String, Integer> MESSAGE_400 = new HashMap<String, Integer>();
		MESSAGE_400.put("bad parameters", NetException.BAD_PARAMETERS_CODE);
		MESSAGE_400.put("bad request", NetException.BAD_REQUEST_CODE);
		MESSAGE_400.put("no such api implemented", NetException.NO_SUCH_API_IMPLEMENTED_CODE);

		// 401
		Map<String, Integer> MESSAGE_401 = new HashMap<String, Integer>();
		// The message must equal one of these ten strings exactly; a trailing space or different
		// case misses.
		MESSAGE_401.put("bad signature", NetException.BAD_SIGNATURE_CODE);
		MESSAGE_401.put("request expired", NetException.REQUEST_EXPIRED_CODE);
		MESSAGE_401.put("bad consumer key", NetException.BAD_CONSUMER_KEY_CODE);
		MESSAGE_401.put("not supported auth mode", NetException.NOT_SUPPORTED_AUTH_MODE_CODE);
		MESSAGE_401.put("authorization expired", NetException.AUTHORIZATION_EXPIRED_CODE);
		MESSAGE_401.put("api daily limit", NetException.API_DAILY_LIMIT_CODE);
		MESSAGE_401.put("no right to call this api", NetException.NO_RIGHT_TO_CALL_THIS_API_CODE);
		MESSAGE_401.put("reused nonce", NetException.REUSED_NONCE_CODE);
		MESSAGE_401.put("bad verifier", NetException.BAD_VERIFIER_CODE);
		MESSAGE_401.put("authorization failed", NetException.AUTHORIZATION_FAILED_CODE);

		// 403
		Map<String, Integer> MESSAGE_403 = new HashMap<String, Integer>();
		MESSAGE_403.put("file exist", NetException.FAIL_EXIST_CODE);
		MESSAGE_403.put("forbidden", NetException.FORBIDDEN_CODE);

		// 404
		Map<String, Integer> MESSAGE_404 = new HashMap<String, Integer>();
		MESSAGE_404.put("file not exist", NetException.FILE_NOT_EXIST_CODE);

		// 406
		Map<String, Integer> MESSAGE_406 = new HashMap<String, Integer>();
		MESSAGE_406.put("too many files", NetException.TOO_MANY_FILES_CODE);

		// 413
		Map<String, Integer> MESSAGE_413 = new HashMap<String, Integer>();
		MESSAGE_413.put("file too large", NetException.FILE_TOO_LARGE_CODE);

		// 500
		Map<String, Integer> MESSAGE_500 = new HashMap<String, Integer>();
		MESSAGE_500.put("server error", NetException.SERVER_ERROR_CODE);

		// Each table is reached only through the status it is registered under: 'file not exist'
		// sent with status 403 resolves to UNKNOW_CODE, not FILE_NOT_EXIST_CODE.
		errorMap.put(202, MESSAGE_202);
		errorMap.put(400, MESSAGE_400);
		errorMap.put(401, MESSAGE_401);
		errorMap.put(403, MESSAGE_403);
		errorMap.put(404, MESSAGE_404);
		errorMap.put(406, MESSAGE_406);
		errorMap.put(413, MESSAGE_413);
		errorMap.put(500, MESSAGE_500);
	}

	/**
	 * @param errorCode
	 */
	public NetException(int errorCode, String detailMessage, Throwable throwable) {
		// Stores errorCode as given with no lookup; HTTPUtility uses this form with raw HTTP
		// statuses and IO_ERROR_CODE.
		super(detailMessage, throwable);
		this.mErrorCode = errorCode;
	}

	public NetException(int errorCode, String detailMessage) {
		super(detailMessage);
		this.mErrorCode = errorCode;
	}

	public NetException(final int reqcode, final String reqMessage, final String detailMessage) {
		super(detailMessage);
		// reqcode and reqMessage only choose the code; detailMessage becomes the exception text
		// and takes no part in the lookup.
		this.mErrorCode = parseErrorCode(reqcode, reqMessage);
	}

	public NetException(final int reqcode, final String reqMessage, final String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		// Same resolution as the constructor above, keeping throwable as the cause.
		this.mErrorCode = parseErrorCode(reqcode, reqMessage);
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * Example: 401 with 'reused nonce' gives REUSED_NONCE_CODE (18); 401 with 'file too large'
	 * misses the 401 table and gives UNKNOW_CODE (28), although status 413 would have matched.
	 */
	private static int parseErrorCode(int reqcode, String reqMessage) {
		Map<String, Integer> map = errorMap.get(reqcode);
		Integer code;
		if (map == null) {
			// A status without its own table, such as 302, is looked up by message alone in
			// OTHER_MAP.
			code = OTHER_MAP.get(reqMessage);
		} else {
			code = map.get(reqMessage);
		}
		if (code == null) {
			// A miss never throws: it becomes UNKNOW_CODE, also for a null reqMessage, since
			// HashMap accepts null keys in get.
			code = UNKNOW_CODE;// unknow error
		}
		return code;
	}

}
