/*
 * Runs one HTTP request described by an OauthParams and holds its response for the caller. The
 * constructor stores the params and an OauthUtility, and buildURL must then set mKpurl before
 * connection is called. connection sends a multipart POST (byte arrays as numbered parts plus
 * string parameters) or a GET, and getResponseResult then reads the status. A 301/302/303/307
 * status is followed as a new GET; any other status exposes the entity stream and length in
 * httpResponseResult. setInputStreamToString turns that stream into text, and release aborts the
 * request and closes the stream.
 */
package com.ralvadex.commonlib.net.helper;

import android.text.TextUtils;

import com.ralvadex.commonlib.net.httpclientcofig.CustomMultipartEntity;
import com.ralvadex.commonlib.net.httpclientcofig.IgnoreCertificationTrustManger;
import com.ralvadex.commonlib.net.httpclientcofig.KssHttpClient;
import com.ralvadex.commonlib.net.httpclientcofig.SSLSocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class HTTPResponse {
	public static final int ZUCP_OK = 200;
	public static final int ZUCP_LOGICAL_ERROR = 202;
	public static final int ZUCP_BAD_REQUEST_ERROR = 400;
	public static final int ZUCP_AUTHORIZATION_ERROR = 401;
	public static final int ZUCP_FOBBIDEN_ERROR = 403;
	public static final int ZUCP_NOT_FOUND_ERROR = 404;
	public static final int ZUCP_TOO_MANY_FILES_ERROR = 406;
	public static final int ZUCP_TOO_LARGE_ERROR = 413;
	public static final int ZUCP_SERVER_ERROR = 500;
	public static final int ZUCP_OVER_SPACE_ERROR = 507;
	public static final int ZUCP_UNKNOWNED_ERROR = 578;

	public static final long CONTENT_LENGTH = 16384;// 16k

	public static final String MSG_CONSUMER_EXPIRED = "bad consumer key";
	public static final String MSG_AUTHORIZATION_EXPIRED = "authorization expired";
	public static final String MSG_REQUEST_EXPIRED = "request expired";
	/**
	 * Stays null until connection runs; getHeader and getResponseResult both read it.
	 */
	private HttpResponse mResponse;
	/**
	 * connection checks this before each request, and getResponseResult sets it to true before
	 * following a redirect.
	 */
	private boolean mIsVerify = true;

	private OauthUtility oauthUtility;

	/**
	 * A single result object shared by getResponseResult and setInputStreamToString; a followed
	 * redirect overwrites its fields with the later response.
	 */
	public HttpResponseResult httpResponseResult = new HttpResponseResult();

	/**
	 * Lower-cased and compared with "post"; any other value sends a GET.
	 */
	private String mMethod;

	/**
	 * Set by buildURL or by a redirect; connection reads its url, so it must not be null.
	 */
	public URLModel mKpurl;

	private OauthParams mOauthParams;

	public HTTPResponse(OauthParams oauthParams) {

		
		if (oauthParams == null) {
			throw new IllegalStateException("oauthParams don't be null");
		}

		// HttpMethod's toString gives "GET" or "POST".
		mMethod = oauthParams.mMethod.toString();

		oauthUtility = new OauthUtility(oauthParams);

		mOauthParams = oauthParams;
	}

	public void buildURL(int type) {
		mKpurl = oauthUtility.buildURL(type);
	}

	/**
	 * A null client is replaced by KssHttpClient.newInstance(false); lr is only attached when the
	 * POST carries byte parts.
	 */
	public void connection(HttpClient httpClient,String mDecoder,ProgressListener lr) throws NetException {

		if (httpClient == null) {
			httpClient = KssHttpClient.newInstance(false);
		}

		if (!mIsVerify) {
			httpClient.getConnectionManager().getSchemeRegistry().register(ignoreAllCertificate());
		}

		try {

			if ("post".equals(mMethod.toLowerCase())) {
				HttpPost httpPost = new HttpPost(mKpurl.url);
				long sum = 0;
				CustomMultipartEntity mpEntity = null;
				List<byte[]> downloadList = mOauthParams.mList;

				// The summed size is handed to the entity for progress reporting, e.g. parts of
				// 100 and 250 bytes plus a null entry give 350; null entries are skipped but names
				// keep the list index, so a null at index 1 yields parts "0" and "2".
				if (downloadList != null && downloadList.size() > 0) {
					// 上传文件总大小
					for (int i = 0; i < mOauthParams.mList.size(); i++) {
						byte[] temp = mOauthParams.mList.get(i);
						if (temp != null) {
							sum += temp.length;
						}
					}
					mpEntity = new CustomMultipartEntity(lr, sum);
					for (int i = 0; i < downloadList.size(); i++) {
						byte[] temp = downloadList.get(i);
						if (temp != null) {
							ByteArrayBody bab = new ByteArrayBody(temp, String.valueOf(i));
							mpEntity.addPart(String.valueOf(i), bab);
						}
					}

				} else {
					// With no byte parts the entity is built without a listener or total size.
					mpEntity = new CustomMultipartEntity();
				}

				// Each map entry becomes a UTF-8 text part named by its key, added after any byte
				// parts.
				Map<String, String> mMap = mOauthParams.mMapParams;
				Iterator<String> iter = mMap.keySet().iterator();
				while (iter.hasNext()) {
					String key = iter.next();
					StringBody comment = new StringBody(mMap.get(key), Charset.forName("utf-8"));
					mpEntity.addPart(key, comment);
				}

				httpPost.setEntity(mpEntity);
				mResponse = httpClient.execute(httpPost);
				// Kept so release can abort the request.
				mHttpRequestBase = httpPost;
			} else {
				HttpGet httpGet = new HttpGet(mKpurl.url);
				mResponse = httpClient.execute(httpGet);
				mHttpRequestBase = httpGet;
			}

			// May recurse into connection when the status is a redirect.
			getResponseResult(httpClient,mDecoder);

		} catch (IOException e) {
			// Any IOException from building or executing the request is reported as
			// NET_ERROR_CODE.
			throw new NetException(NetException.NET_ERROR_CODE,
					"httpurlconnection request  ioexception", e);
		}
	}

	public enum HttpMethod {
		GET, POST
	}

	public static class HttpResponseResult {
		/**
		 * Remains -1 when there is no response or no status line.
		 */
		public int mCode = -1;
		/**
		 * Left open for the caller; release closes it.
		 */
		public InputStream mInputStream;
		public long mContentLength;
		public String mContent;

		@Override
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("code=");
			buf.append(Integer.toString(mCode));
			buf.append("\n");
			if (mContent != null) {
				buf.append("body=");
				buf.append(mContent);
				buf.append("\n");
			}
			return buf.toString();
		}
	}

	public static class OauthParams {
		String mHost;
		String mLocation;
		boolean mIsSecure;
		String mMethod;
		Map<String, String> mMapParams;
		List<byte[]> mList;

		public OauthParams(String host, String location, Map<String, String> params, boolean isSecure,
				HttpMethod method) {
			if (TextUtils.isEmpty(host) || TextUtils.isEmpty(location) || method == null) {
				throw new IllegalStateException(
						"construction class OauthParams, Params 'host、location、consumer、methoud' don't be null");
			}
			mHost = host;
			mLocation = location;
			mMapParams = params;
			mIsSecure = isSecure;
			mMethod = method.toString();
		}

		/**
		 * Same checks as the other constructor; only this one sets the byte-array list used for
		 * multipart file parts.
		 */
		public OauthParams(String host, String location, Map<String, String> params, boolean isSecure,
				HttpMethod method, List<byte[]> list) {
			if (TextUtils.isEmpty(host) || TextUtils.isEmpty(location) || method == null) {
				throw new IllegalStateException(
						"construction class OauthParams, Params 'host、location、consumer、methoud' don't be null");
			}
			mHost = host;
			mLocation = location;
			mMapParams = params;
			mIsSecure = isSecure;
			mMethod = method.toString();
			mList = list;
		}

	}

	/**
	 * Headers 获取
	 */
	public Map<String, String> getHeader() {

		// Returns null until connection has stored a response.
		if (mResponse == null) {
			return null;
		}

		Map<String, String> hearder = new HashMap<String, String>();
		HeaderIterator headIit = mResponse.headerIterator();
		Header tmp;
		while (headIit.hasNext()) {
			tmp = headIit.nextHeader();
			// A repeated header name keeps only its last value, since put overwrites.
			hearder.put(tmp.getName(), tmp.getValue());
		}

		return hearder;
	}

	/**
	 * Aborts the request first, then closes the stream; both fields are nulled so a second call
	 * does nothing more.
	 */
	void release() {

		if (mHttpRequestBase != null) {
			mHttpRequestBase.abort();
			mHttpRequestBase = null;
		}

		if (httpResponseResult.mInputStream != null) {
			try {
				httpResponseResult.mInputStream.close();
				httpResponseResult.mInputStream = null;
			} catch (IOException e) {
				
			}
		}

	}

	private HttpRequestBase mHttpRequestBase;

	private void getResponseResult(HttpClient httpClient,String mDecoder) throws NetException {
		if (mResponse == null) {
			return;
		}

		if (mResponse.getStatusLine() != null) {
			httpResponseResult.mCode = mResponse.getStatusLine().getStatusCode();
		}
		// 重定向：以 GET 方式请求新地址
		if (httpResponseResult.mCode == 301 || httpResponseResult.mCode == 302 || httpResponseResult.mCode == 303
				|| httpResponseResult.mCode == 307) {

			// The redirect target comes from the last Location header and replaces mKpurl.
			Header hd = mResponse.getLastHeader("Location");
			String newUri = hd.getValue();
			mKpurl = new URLModel(newUri);

			mMethod = "GET";
			mIsVerify = true;
			// Re-sends to the new address with GET, the same client and no progress listener; the
			// original POST body is not sent again, and each further redirect recurses once more.
			connection(httpClient,mDecoder,null);

		} else {
			try {
				if (mResponse.getEntity() != null) {
					// The stream is not read here; setInputStreamToString or the caller consumes
					// it.
					httpResponseResult.mInputStream = mResponse.getEntity().getContent();
					httpResponseResult.mContentLength = mResponse.getEntity().getContentLength();
				}
			} catch (IOException e) {
				throw new NetException(NetException.IO_ERROR_CODE, "httpurlconnection request  ioexception", e);
			}
		}

	}

	/**
	 * Call after connection and before release; mDecoder is passed to
	 * StreamUtil.InputStream2String along with the stream.
	 */
	public void setInputStreamToString(String mDecoder) throws NetException {
		httpResponseResult.mContent = StreamUtil.InputStream2String(httpResponseResult.mInputStream,mDecoder);
	}

	private Scheme ignoreAllCertificate() {
		TrustManager[] tm = new TrustManager[] { new IgnoreCertificationTrustManger(), };
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tm, null);
			SSLSocketFactory sf = new SSLSocketFactory(sslContext.getSocketFactory());
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			return new Scheme("https", sf, 443);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public String toString() {
		// Shows the code and, when present, the body text.
		if (httpResponseResult != null)
			return httpResponseResult.toString();
		else
			return "";
	}
}
