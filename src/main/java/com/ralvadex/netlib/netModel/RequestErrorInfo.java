/*
 * Reads the status code and message of a response map into two fields.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.util.NetUtil;

import java.util.Map;

/**
 * 请求接口返回错误信息
 */
public class RequestErrorInfo {
	
	private String msg;
	private int status;
	
	public RequestErrorInfo(Map<String, Object> reslutErrorMap) {
		super();
		if(reslutErrorMap == null){
			throw new IllegalStateException("'reslutErrorMap' don't be null!");
		}
		
		// A missing status leaves it at 0, and a missing msg becomes the text "null" via
		// String.valueOf.
		if(reslutErrorMap.get("status") != null){
			status = NetUtil.getValueOfInt(String.valueOf(reslutErrorMap.get("status")), 0);
		}
		msg = String.valueOf(reslutErrorMap.get("msg"));
	}

	public int getStatus() {
		return status;
	}
	
	public String getMsg() {
		return msg;
	}
	
}
