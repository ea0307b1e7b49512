/*
 * Copies the Status and Message entries of a reply map into two strings at construction.
 */
package com.ralvadex.netlib.netModel;

import java.util.Map;

public class GetChangeCarResult {
    public static final String STATUS_SUCCESS     = "2";
    private static final String STATUS             = "Status";
    private static final String MESSAGE            = "Message";
    private String status;
    private String msg;


    public GetChangeCarResult(Map<String, Object> reslutErrorMap) {
        // Unlike the other parsers, this throws the unchecked IllegalStateException rather than
        // NetException.
        if( reslutErrorMap == null ) throw new IllegalStateException("'reslutErrorMap' don't be null!");
        // A missing key becomes the text "null", so status then never equals STATUS_SUCCESS.
        status = String.valueOf(reslutErrorMap.get(STATUS));
        msg = String.valueOf(reslutErrorMap.get(MESSAGE));
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
