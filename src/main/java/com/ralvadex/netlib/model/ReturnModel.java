/*
 * Holds a submission's result code and message.
 */
package com.ralvadex.netlib.model;

/**
 * 结果返回对象
 */
public class ReturnModel {

	private int resout;
	private String outMsg;

	/**提交问题失败 */
	public static final int COMMIT_FAIL = 0;

	/**提交问题成功 */
	public static final int COMMIT_SUCCESS = 1;

	public int getResout() {
		return resout;
	}

	public void setResout(int resout) {
		// Values below 1 become COMMIT_FAIL and all others COMMIT_SUCCESS: -2 and 0 store 0, while
		// 1 and 7 store 1.
		this.resout = resout < 1 ? COMMIT_FAIL : COMMIT_SUCCESS;
	}

	public String getOutMsg() {
		return outMsg;
	}

	public void setOutMsg(String outMsg) {
		this.outMsg = outMsg;
	}

}
