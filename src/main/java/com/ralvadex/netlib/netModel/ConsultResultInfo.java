/*
 * Reads the server's answer to a submitted question: the constructor takes the nested Result
 * object, stores OutMsg as msg, and stores Return as result after converting it to an int with 0
 * as the fallback.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;

import java.util.Map;

/**
 * 提交问题bean
 * 
 *
 */
public class ConsultResultInfo {
	private int result = -1;
	private String msg = "提交失败， 请重试！";
	private String Result = "Result";
	private String Return = "Return";
	private String Msg = "OutMsg";
	/**
	 * 构造初始化参数
	 * 
	 * @param resultMap
	 *            传递进来的解析过json 的 collection
	 * @throws NetException
	 */
	public ConsultResultInfo(Map<String, Object> resultMap)
			throws NetException {
		if(null == resultMap)
			throw new NetException(33, "resultMap is null!");
			Map<String , Object> map = (Map<String,Object>) resultMap.get(Result);
			String result1 = String.valueOf(map.get(Return));
			msg = String.valueOf(map.get(Msg));
			// The constructor either overwrites result here or throws, so the initial -1 is never
			// seen on a constructed object.
			result= Util.getValueOfInt(result1, 0);
	}

	

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
