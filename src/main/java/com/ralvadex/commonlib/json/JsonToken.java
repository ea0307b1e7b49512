/*
 * Lists the token kinds of a JSON stream, from structure markers to END_DOCUMENT.
 */
package com.ralvadex.commonlib.json;

/**
 * Json格式解析支持的一系列字符状态
 */
public enum JsonToken {
	BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT,
}
