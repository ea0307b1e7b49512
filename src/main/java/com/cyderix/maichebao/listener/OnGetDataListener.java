/*
 * Reports the end of a load: success with its result, or failure with the exception and a result.
 */
package com.cyderix.maichebao.listener;

/**
 * 数据获取结束的回调，T为结果（条数、Cursor等）
 */
public interface OnGetDataListener<T> {

	void onGetDataSuccessEnd(T t);

	void onGetDataFailEnd(Exception e, T t);
}
