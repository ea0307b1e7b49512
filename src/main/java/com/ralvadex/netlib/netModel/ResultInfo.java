/*
 * Reads a submit result from the map stored under the "Result" key: the Return code, message,
 * UcarID and ImageSrc. Setters can override each value afterwards.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;

import java.util.Map;

public class ResultInfo {

	/**
	 * These defaults are overwritten whenever the constructor completes.
	 */
	private int result = -1;

	private String msg = "提交失败， 请重试！";

	private int ucarId;

	private String imgSrc;

	private String Result = "Result";

	private String Return = "Return";

	private String Msg = "Msg";

	private String UcarID = "UcarID";

	private String ImageSrc = "ImageSrc";

	public ResultInfo(Map<String, Object> resultMap) throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		// The value under Result must be a Map, because the following reads dereference it.
		Map<String, Object> map = (Map<String, Object>) resultMap.get(Result);

		String returns = String.valueOf(map.get(Return));// 返回的值
		String ucarid = String.valueOf(map.get(UcarID));// 返回的ID值
		String imgsrc = String.valueOf(map.get(ImageSrc));// 图片路径
		msg = String.valueOf(map.get(Msg));

		// Return and UcarID parse with 0 as the fallback, so an unparsable Return gives 0, not the
		// -1 default.
		result = NetUtil.getValueOfInt(returns, 0);

		ucarId = NetUtil.getValueOfInt(ucarid, 0);

		imgSrc = imgsrc;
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

	public int getUcarId() {
		return ucarId;
	}

	public void setUcarId(int ucarId) {
		this.ucarId = ucarId;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

}
