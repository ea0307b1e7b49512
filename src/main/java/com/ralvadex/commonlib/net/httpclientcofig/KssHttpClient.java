package com.ralvadex.commonlib.net.httpclientcofig;

import android.os.SystemClock;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * HttpClient 的创建：共享的长连接实例和单独的新实例。只注册 http，https 由调用方按需注册
 */
public class KssHttpClient {
	private static final int CONNECTION_TIMEOUT = 20 * 1000;
	private static final int SO_TIMEOUT = 30 * 1000;
	private static final int MAX_CONNECTIONS = 10;
	/** 连接开始后此时间内的 SocketException 会重试 */
	private static final int ERROR_TIMEOUT = 5 * 1000;

	private static HttpClient sKeepAliveClient;

	public static synchronized HttpClient getKeepAliveReUsedInstance() {
		if (sKeepAliveClient == null) {
			sKeepAliveClient = newInstance(true);
		}
		return sKeepAliveClient;
	}

	/**
	 * @param keepAlive false 时每个请求后关闭连接
	 */
	public static HttpClient newInstance(boolean keepAlive) {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		PoolingClientConnectionManager manager = new PoolingClientConnectionManager(registry);
		manager.setMaxTotal(MAX_CONNECTIONS);
		manager.setDefaultMaxPerRoute(MAX_CONNECTIONS);

		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);

		DefaultHttpClient client = new DefaultHttpClient(manager, params);
		client.setHttpRequestRetryHandler(new KssHttpRequestRetryHandler(3, false, ERROR_TIMEOUT));
		// 记录连接开始时间，供 KssHttpRequestRetryHandler 判断
		client.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext context) {
				context.setAttribute("kss.connect_start", SystemClock.elapsedRealtime());
			}
		});
		if (!keepAlive) {
			client.setReuseStrategy(new NoConnectionReuseStrategy());
		}
		return client;
	}
}
