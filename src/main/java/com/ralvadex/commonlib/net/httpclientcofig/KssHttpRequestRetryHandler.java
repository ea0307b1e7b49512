/*
 * Decides for Apache HttpClient whether a request that failed with an IOException should be sent
 * again. Past the retry cap it always refuses. It always retries when no response arrived, and
 * refuses timeouts and interruptions, unknown hosts and SSL handshake failures. Otherwise it
 * retries a request that was not fully sent, or any request if retry after sending is enabled. A
 * request that was already sent is retried only on a SocketException within errorTimeOut
 * milliseconds of the start time stored in the context under "kss.connect_start".
 */
package com.ralvadex.commonlib.net.httpclientcofig;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class KssHttpRequestRetryHandler implements HttpRequestRetryHandler {

    private final int retryCount;
    private final boolean requestSentRetryEnabled;
    private final int errorTimeOut;

    public KssHttpRequestRetryHandler(final int retryCount, final boolean requestSentRetryEnabled, final int errorTimeOut) {
        super();
        this.retryCount = retryCount;
        this.requestSentRetryEnabled = requestSentRetryEnabled;
        this.errorTimeOut = errorTimeOut;
    }

    public KssHttpRequestRetryHandler() {
        // Defaults allow three attempts, no retry once the request is sent, and a zero-length
        // socket-error window.
        this(3, false, 0);
    }

    @Override
    public boolean retryRequest(final IOException exception, final int executionCount, final HttpContext context) {
        if (exception == null) {
            throw new IllegalArgumentException("Exception parameter may not be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("HTTP context may not be null");
        }
        // executionCount is the number of attempts so far: with retryCount 3, failures on attempts
        // 1 to 3 can retry, and a failure on attempt 4 stops.
        if (executionCount > this.retryCount) {
            return false;
        }
        if (exception instanceof NoHttpResponseException) {
            return true;
        }
        // SocketTimeoutException is a subclass of InterruptedIOException, so timeouts also end
        // here without a retry.
        if (exception instanceof InterruptedIOException) {
        	
            return false;
        }
        if (exception instanceof UnknownHostException) {
            return false;
        }
        if (exception instanceof SSLHandshakeException) {
            return false;
        }

        final Boolean b = (Boolean)context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        final Long connectStart = (Long)context.getAttribute("kss.connect_start");
        final boolean sent = b != null && b;
        // A missing start time counts as 0, so the elapsed time becomes the whole time since boot.
        final long start = connectStart != null ? connectStart : 0;
        // elapsedRealtime is in milliseconds since boot, so the stored start must come from the
        // same clock.
        final long current = SystemClock.elapsedRealtime();
        if (!sent || this.requestSentRetryEnabled) {
            return true;
        }
        // Example: start 10000, now 13000 and errorTimeOut 5000 give 3000 <= 5000, so it retries.
        return exception instanceof SocketException && current - start <= errorTimeOut;
    }

    public boolean isRequestSentRetryEnabled() {
        return requestSentRetryEnabled;
    }

    public int getRetryCount() {
        return retryCount;
    }

}
