// Stand-in for the Umeng update SDK's result callback.
package com.umeng.update;

public interface UmengUpdateListener {
	/**
	 * @param updateStatus 0 has update, 1 no update, 3 time out
	 */
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
