/*
 * Holds a request target, its query or body, and its headers. convert2Get moves the query into the
 * URL, and getQuery and getBaseUrl split it back apart at '?'.
 */
package com.ralvadex.commonlib.net.helper;

import java.io.Serializable;
import java.util.HashMap;

public class URLModel implements Serializable {
	private static final long serialVersionUID = -799362403980725701L;
	/**
	 * url请求地址 (支持POST方式和GET_URL模式)
	 */
	public String url;
	
	/**
	 * 正文
	 */
	public String query;

    /**请求头**/
    public HashMap<String, String> headers;

    public URLModel(String url) {
        this(url, null);
    }

    public URLModel(String url, String query) {
        this(url, query, null);
    }

    /****
     * @param url
     * @param query
     * @param headers
     */
    public URLModel(String url, String query, HashMap<String, String> headers) {
        this.url = url;
        this.query = query;
        // Null headers leave the field null.
        if (headers != null) {
            this.headers = headers;
        }
    }


    public void convert2Get() {
        url = queryByGetUrl();
        query = null;
    }

    public String queryByGetUrl() {
        return this.query != null ? url + "?" + query : url;
    }

    /**
     * 获取查询字符串
     * @return
     */
    public String getQuery() {
        if(query == null) {
            // With no '?', indexOf gives -1, so the whole url is returned.
            return url.substring(url.indexOf('?')+1);
        }
        return query;
    }

    public String getBaseUrl() {
        int index = url.indexOf("?");
        if(index != -1) {
            return url.substring(0,index);
        }
        return url;
    }
}
