/*
 * Signals malformed JSON as a checked IOException subclass that carries only a message.
 */
package com.ralvadex.commonlib.json;

import java.io.IOException;

/**
 * Json解析异常类
 */
public final class MalformedJsonException extends IOException {
	public MalformedJsonException(String msg) {
		super(msg);
	}

	private static final long serialVersionUID = 1L;
}
