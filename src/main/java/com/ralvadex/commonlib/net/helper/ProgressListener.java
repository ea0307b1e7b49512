package com.ralvadex.commonlib.net.helper;

/**
 * Reports progress as completed size against total size.
 */
public interface ProgressListener {

	/**
	 * 进度监听
	 * 
	 * @param current
	 *            完成的大小
	 * @param all
	 *            总大小
	 */
	void processing(long current, long all);
}
