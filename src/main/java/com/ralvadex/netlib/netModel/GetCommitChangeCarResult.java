/*
 * Reads the Msg text and the Return id from the nested Result map of a commit reply.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;

import java.util.Map;

public class GetCommitChangeCarResult {
    public static final String RESULT = "Result";
    public static final String RETURN = "Return";
    public static final String MSG    = "Msg";

    private int returnId;
    private String msg;


    public GetCommitChangeCarResult(Map<String, Object> resultMap) throws NetException {
        if( resultMap == null ) throw new NetException(33, "resultMap is null!");
        // Result must itself be a map, or the cast throws ClassCastException. A missing Result
        // leaves tempMap null, so the next line throws NullPointerException.
        Map<String, Object> tempMap = (Map<String, Object> )resultMap.get(RESULT);
        msg = String.valueOf(tempMap.get(MSG));
        // Return goes through NetUtil.getValueOfInt with fallback 0; a missing key passes the text
        // "null".
        returnId = NetUtil.getValueOfInt(String.valueOf(tempMap.get(RETURN)), 0);
    }

    public int getReturnId() {
        return returnId;
    }

    public String getMsg() {
        return msg;
    }
}
