/*
 * Sends HTTP requests, uploads and downloads through the client from
 * KssHttpClient.getKeepAliveReUsedInstance, and parses JSON bodies into maps. Each call works on
 * one HTTPResponse that holds both the request and its result. buildURL(TYPE) prepares it and
 * connection sends it. The body is then either decoded into httpResponseResult or streamed to a
 * file, and release comes last. The parse methods only read httpResponseResult, so they run after
 * doRequest, and failures surface as NetException.
 */
package com.ralvadex.commonlib.net.helper;

import android.text.TextUtils;

import com.ralvadex.commonlib.json.JsonUtils;
import com.ralvadex.commonlib.net.httpclientcofig.KssHttpClient;
import com.ralvadex.commonlib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Collection;
import java.util.Map;

import org.apache.http.client.HttpClient;

public class HTTPUtility {
	/**
	 * Size of the buffer each read in bufferedWriting fills; progress is reported once per read.
	 */
	private static final int BUFFER_SIZE = 4096;

	private HTTPUtility() {
	}

	/** 以通常方式替换签名机制 */
	public static final int CYDERIX_SIGN_TYPE = 0;
	/** 以易车权限方式替换签名机制 */
	public static final int YICHE_SIGN_TYPE = 1;
	/** 以通常方式替换签名机制+json解析 */
	public static final int CYDERIX_JSON_TYPE = 2;
	/** 以易车登录方式替换签名机制 */
	public static final int YICHE_SIGN_LOGIN_TYPE = 3;

	/**
	 * Sends the request and, if the status is anything other than 200, sends it once more with the
	 * same HTTPResponse, so the caller sees what the second attempt leaves there.
	 */
	public static void doRequest(HTTPResponse resp,String mDecoder,int TYPE) throws NetException {
		_doRequest(resp,mDecoder,TYPE,null);
		if(resp.httpResponseResult.mCode != 200){
			//重试一次
			_doRequest(resp,mDecoder,TYPE,null);
		}
	}

	/**
	 * 将响应结果转换成hashmap集合
	 */
	public static Collection<Map<String, Object>> parseResponseToCollectionMap(HTTPResponse resp)
			throws NetException {

		Logger.i("url",resp.mKpurl.url);
		
		Collection<Map<String, Object>> result = null;
		String content = null;
		if (resp.httpResponseResult.mCode == HTTPResponse.ZUCP_OK) {
			try {
				content = resp.httpResponseResult.mContent;
				// An empty or null body returns null rather than an empty collection, with no
				// exception.
				if (!TextUtils.isEmpty(content)) {
					// If the parser returns something that is not a Collection, the cast fails
					// here and the catch below reports it as a parse error.
					result = (Collection<Map<String, Object>>) JsonUtils.parser(new StringReader(content));
				}
				return result;
			} catch (Exception e) {
				throw new NetException(resp.httpResponseResult.mCode, "parse json error", e);
			}
		} else {
			// The two-argument constructor stores the HTTP status as the error code, so no message
			// lookup through parseErrorCode happens.
			throw new NetException(resp.httpResponseResult.mCode, "httpcode is not 200,but it have msg."
					+ "Respstr is" + resp.toString());
		}
	}

	/**
	 * 将响应结果转换成hashmap
	 */
	public static Map<String, Object> parseResponseToMap(HTTPResponse resp) throws NetException {
		
		Logger.i("url",resp.mKpurl.url);
		
		Map<String, Object> result = null;
		String content = null;
		if (resp.httpResponseResult.mCode == HTTPResponse.ZUCP_OK) {
			try {
				content = resp.httpResponseResult.mContent;
				if (!TextUtils.isEmpty(content)) {
					Logger.i("json",content);
					result = (Map<String, Object>) JsonUtils.parser(new StringReader(content));
				}
				return result;
			} catch (Exception e) {
				throw new NetException(resp.httpResponseResult.mCode, "parse json error", e);
			}
		} else {
			throw new NetException(resp.httpResponseResult.mCode, "httpcode is not 200,but it have msg."
					+ "Respstr is" + resp.toString());
		}
	}

	/**
	 * Order matters: the URL is built for the signing TYPE before connecting, the body is read
	 * while the connection is open, and release comes last. An exception from any step skips the
	 * later ones.
	 */
	private static void _doRequest(HTTPResponse resp,String mDecoder,int TYPE,ProgressListener lr) throws NetException {

		 resp.buildURL(TYPE);
		HttpClient client = KssHttpClient.getKeepAliveReUsedInstance();

		resp.connection(client,mDecoder,lr);
		resp.setInputStreamToString(mDecoder);
		resp.release();
	}

	public static void doDownload(HTTPResponse resp,String downloadPath,int TYPE, ProgressListenerForDwonload lr,String mDecoder) throws NetException {
		_doDownload(resp, downloadPath,TYPE,lr,mDecoder);
	}

	private static void _doDownload(HTTPResponse resp,String downloadPath,int TYPE, ProgressListenerForDwonload lr,String mDecoder) throws NetException {

		HttpClient client = KssHttpClient.getKeepAliveReUsedInstance();
		resp.buildURL(TYPE);
		// Only an OK status is written to disk; any other status decodes the body into resp as a
		// string instead, and no file is created.
		resp.connection(client,mDecoder,lr);

		if (resp.httpResponseResult.mCode == HTTPResponse.ZUCP_OK) {
			writeStreamFromConnection(resp, downloadPath, lr);
		} else {
			resp.setInputStreamToString(mDecoder);
		}

		resp.release();
	}

	/**
	 * mContentLength is narrowed to int, so a length above Integer.MAX_VALUE wraps. The listener
	 * gets started before any I/O and, in finally, processing(total, total) and completed, whether
	 * or not the copy succeeded.
	 */
	private static void writeStreamFromConnection(HTTPResponse resp, String savePath, ProgressListenerForDwonload lr)
			throws NetException {

		int keyLength = (int) resp.httpResponseResult.mContentLength;
		if (lr != null) {
			lr.started();
		}
		File file = null;
		OutputStream swapStream = null;
		InputStream inputStream = resp.httpResponseResult.mInputStream;
		try {
			file = new File(savePath);
			// FileOutputStream truncates an existing file, so both branches start from an empty
			// file.
			if (file.exists() && file.isFile()) {
				swapStream = new FileOutputStream(file);
			} else {
				file.createNewFile();
				swapStream = new FileOutputStream(file);
			}

			bufferedWriting(swapStream, inputStream, keyLength, lr);
		} catch (Exception e) {
			// Any failure, including a NetException from bufferedWriting, deletes the partial file
			// and is rethrown with IO_ERROR_CODE.
			if (file != null) {
				file.delete();
			}
			throw new NetException(NetException.IO_ERROR_CODE, "File swap outputStream ioexception", e);

		} finally {
			if (lr != null) {
				lr.processing(keyLength, keyLength);
				lr.completed();
			}
			try {
				if (inputStream != null)
					inputStream.close();
				if (swapStream != null)
					swapStream.close();
			} catch (IOException e) {
			
			}
		}

	}

	/**
	 * Reports the running byte total after each read. Example: reads of 4096, 4096 and 1808 bytes
	 * for a 10000-byte body give processing(4096), (8192) and (10000), each with keyLength as the
	 * total.
	 */
	private static void bufferedWriting(OutputStream to, InputStream from, long keyLength,
			ProgressListenerForDwonload lr) throws NetException {
		int writedLength = 0;
		byte[] buffer = new byte[BUFFER_SIZE];

		try {
			int readedLen;
			while ((readedLen = from.read(buffer)) != -1) {
				to.write(buffer, 0, readedLen);
				writedLength += readedLen;
				if (lr != null) {
					lr.processing(writedLength, keyLength);
					// needStop ends the copy early without an exception, leaving the partial file
					// in place.
					if (lr.needStop()) {
						break;
					}
				}
			}

		} catch (IOException e) {
			throw new NetException(NetException.IO_ERROR_CODE, "read write IO error", e);
		}

	}

	/**
	 * 上传
	 */
	public static void doUpload(HTTPResponse resp, ProgressListener lr,String mDecoder,int TYPE) throws NetException {

		_doUpload(resp, lr,mDecoder,TYPE);
	}

	/**
	 * Uploads take the same path as doRequest, with the listener passed to connection, but a
	 * non-200 status is not retried.
	 */
	private static void _doUpload(HTTPResponse resp, ProgressListener lr,String mDecoder,int TYPE) throws NetException {
		_doRequest(resp,mDecoder,TYPE,lr);
	}
}
