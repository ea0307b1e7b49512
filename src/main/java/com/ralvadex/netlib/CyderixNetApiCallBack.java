/*
 * Callback contract that reports an asynchronous result to onSuccess or onFail, both typed T.
 */
package com.ralvadex.netlib;

public interface CyderixNetApiCallBack<T> {
    public void onSuccess(T result);
    public void onFail(T status);
}
