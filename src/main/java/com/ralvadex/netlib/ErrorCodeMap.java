/*
 * Translates numeric error codes into Android string resource ids, so callers get a message id
 * rather than text. getSingleton builds one shared instance on its first call and fills it through
 * loadEntry. Later lookups go through hasErrorMsg, and getMsgFromErrorCode uses it to fall back to
 * the generic unknown-error string for any code that was not loaded.
 */
package com.ralvadex.netlib;

import android.util.SparseIntArray;

public class ErrorCodeMap {
    /**
     * Keys are error codes and values are string resource ids; -1 is kept free as the not-found
     * marker.
     */
    private SparseIntArray mErrorCodeToErrorMsgMap;

    private static ErrorCodeMap sErrorCodeMap;

    private ErrorCodeMap() {
        mErrorCodeToErrorMsgMap = new SparseIntArray();
    }

    private void loadEntry(int errorCode, int errorCodeMsg) {
        // Keys already present are skipped, so the first mapping loaded for a code wins and later
        // duplicates are ignored.
        if (hasErrorMsg(errorCode)) return;
        mErrorCodeToErrorMsgMap.put(errorCode, errorCodeMsg);
    }

    public boolean hasErrorMsg(int errorCode) {
        // Relies on -1 never being stored; the resource ids loaded here are positive, so a -1
        // default means the code is absent.
        return mErrorCodeToErrorMsgMap.get(errorCode, -1) != -1;
    }

    public int getMsgFromErrorCode(int errorCode) {
        // Example: code 6 was never loaded, so this returns error_msg_unknown; code 3 returns
        // error_msg_login_fail. The result is a resource id, not the message text.
        if (!hasErrorMsg(errorCode)) return R.string.error_msg_unknown;
        return mErrorCodeToErrorMsgMap.get(errorCode);
    }

    public static ErrorCodeMap getSingleton() {
        // The map is created and filled only on the first call; every later call returns that same
        // instance.
        if (sErrorCodeMap == null) {
            sErrorCodeMap = new ErrorCodeMap();
            sErrorCodeMap.loadEntry(1, R.string.error_msg_account_server);
            sErrorCodeMap.loadEntry(2, R.string.error_msg_cannot_create_app_folder);
            sErrorCodeMap.loadEntry(3, R.string.error_msg_login_fail);
            sErrorCodeMap.loadEntry(4, R.string.error_msg_reg_fail);
            sErrorCodeMap.loadEntry(5, R.string.error_msg_bad_verifier);
            sErrorCodeMap.loadEntry(7, R.string.error_msg_bad_openid);
            sErrorCodeMap.loadEntry(8, R.string.error_msg_bad_parameters);
            sErrorCodeMap.loadEntry(9, R.string.error_msg_bad_request);
            sErrorCodeMap.loadEntry(10, R.string.error_msg_no_such_api_implemented);
            sErrorCodeMap.loadEntry(11, R.string.error_msg_bad_signature);
            sErrorCodeMap.loadEntry(12, R.string.error_msg_request_expired);
            sErrorCodeMap.loadEntry(13, R.string.error_msg_bad_consumer_key);
            sErrorCodeMap.loadEntry(14, R.string.error_msg_not_supported_auth_mode);
            sErrorCodeMap.loadEntry(15, R.string.error_msg_authorization_expired);
            sErrorCodeMap.loadEntry(16, R.string.error_msg_api_daily_limit);
            sErrorCodeMap.loadEntry(17, R.string.error_msg_no_right_to_call_this_api);
            sErrorCodeMap.loadEntry(18, R.string.error_msg_reused_nonce);
            // Codes 5 and 19 share one message, and code 28 maps explicitly to the same string the
            // unknown-code fallback returns.
            sErrorCodeMap.loadEntry(19, R.string.error_msg_bad_verifier);
            sErrorCodeMap.loadEntry(20, R.string.error_msg_authorization_failed);
            sErrorCodeMap.loadEntry(21, R.string.error_msg_file_exist);
            sErrorCodeMap.loadEntry(22, R.string.error_msg_forbidden);
            sErrorCodeMap.loadEntry(23, R.string.error_msg_file_not_exist);
            sErrorCodeMap.loadEntry(24, R.string.error_msg_too_many_files);
            sErrorCodeMap.loadEntry(26, R.string.error_msg_server_error);
            sErrorCodeMap.loadEntry(27, R.string.error_msg_net_error);
            sErrorCodeMap.loadEntry(28, R.string.error_msg_unknown);
            sErrorCodeMap.loadEntry(29, R.string.error_msg_client_not_login);
            sErrorCodeMap.loadEntry(30, R.string.error_msg_socket_timeout);
            sErrorCodeMap.loadEntry(31, R.string.error_msg_io_error);
            sErrorCodeMap.loadEntry(34, R.string.error_msg_same_email_registered_before);
        }
        return sErrorCodeMap;
    }
}
