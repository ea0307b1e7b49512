/*
 * Reads the server's answer to a submitted reply: the constructor copies the nested Result
 * object's Return, OutMsg and DateTime values into replyId, msg and dateTime, which the getters
 * expose.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;

import java.util.Map;

/**
 * 提交回复结果bean
 * 
 *
 */
public class CommitReplyResultInfo {
	private String msg = "提交失败， 请重试！";
	private int replyId;
	
	private String Result = "Result";
	private String Return = "Return";
	private String OutMsg = "OutMsg";
	private String DateTime = "DateTime";
	private String dateTime;

	public CommitReplyResultInfo(Map<String, Object> resultMap) throws NetException {
		if(null == resultMap)
			throw new NetException(33, "resultMap is null!");
			// A missing Result entry leaves map null, so the next line throws
			// NullPointerException. String.valueOf turns any missing value into the text "null",
			// so msg loses its default text even when OutMsg is absent.
			Map<String , Object> map = (Map<String,Object>) resultMap.get(Result);
			String result1 = String.valueOf(map.get(Return));
			msg = String.valueOf(map.get(OutMsg));
			replyId = Util.getValueOfInt(result1, 0);
			dateTime = String.valueOf(map.get(DateTime));
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public int getReplyId() {
		return replyId;
	}

	public void setReplyId(int result) {
		this.replyId = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
