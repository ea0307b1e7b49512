/*
 * Progress callback for downloads, adding start, completion, update-interval and stop-request
 * hooks.
 */
package com.ralvadex.commonlib.net.helper;

public interface ProgressListenerForDwonload extends ProgressListener {
    void processing(long current, long all);

    void started();

    int getUpdateInterval();

    void completed();

    boolean needStop();
}
