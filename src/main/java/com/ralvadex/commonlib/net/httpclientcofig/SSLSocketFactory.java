package com.ralvadex.commonlib.net.httpclientcofig;

/**
 * 使用给定 javax.net.ssl.SSLSocketFactory 的 https SocketFactory
 */
public class SSLSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {

	public SSLSocketFactory(javax.net.ssl.SSLSocketFactory socketFactory) {
		super(socketFactory);
	}
}
