/*
 * Copies stream data into memory as a decoded String or onto a file, reading in BUFFER_SIZE chunks
 * and closing the passed streams afterwards. Read failures surface as NetException with code 31.
 */
package com.ralvadex.commonlib.net.helper;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StreamUtil {

	/**
	 * Chunk size for each read; the memory used by InputStream2String still grows with the whole
	 * stream.
	 */
	public static final int BUFFER_SIZE = 4096;

	/**
	 * InputStream的内容装成String对象
	 *
	 * @param is
	 *            内容流
	 * @param code
	 *            编码格式
	 * @return string 未处理的stream
	 */
	public static String InputStream2String(InputStream is, String code) throws NetException {
		// A null stream yields null rather than an exception.
		if (is == null) {
			return null;
		}
		String s = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		int len;

		try {
			while((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		}catch (IOException e) {
			throw new NetException(31, "stream2String IOException", e);
		}
		try{
			// An unknown charset name falls back to the platform default charset instead of
			// failing.
			s = new String(baos.toByteArray(),code);
		} catch(UnsupportedEncodingException e) {
			s = new String(baos.toByteArray());
		}finally {
			// Closes both streams, so the caller cannot reuse is afterwards; close errors are
			// ignored.
			try {
				baos.close();
				if(is != null){
					is.close();
				}
			} catch (IOException e) {
			}
		}
		return s;
	}

	/**
	 * 将InputStream的内容写入到一个文件
	 * @param ins
	 * @param file
	 * @throws NetException
	 */
	public static void InputStream2File(InputStream ins, File file) throws NetException {
		OutputStream os = null;
		try {
			// FileOutputStream creates the file or truncates an existing one.
			os = new FileOutputStream(file);
			int bytesRead = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			while ((bytesRead = ins.read(buffer, 0, BUFFER_SIZE)) != -1) {
				os.write(buffer, 0, bytesRead);
			}
		}catch(IOException e){
			throw new NetException(31, "InputStream2File IOException", e);
		}
		finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
				}
			}
			if (ins != null) {
				try {
					ins.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 将String对象装成InputStream
	 * @param ins
	 * @param str
	 * @throws NetException
	 */
	public static void String2InputStream(InputStream ins, String str) throws NetException {
		InputStream is = null;
		try {
			if (!TextUtils.isEmpty(str)) {
				is = new ByteArrayInputStream(str.getBytes("UTF-8"));
			}
		} catch (IOException e) {
			throw new NetException(31, "InputStream2File IOException", e);
		}
	}

	/**
	 * 读取File的内容装成InputStream
	 * @param ins
	 * @param file
	 * @throws NetException
	 */
	public static void File2Stream(InputStream ins, File file) throws NetException {
		InputStream is = null;
		try {
			if (file.isFile()) {
				is = new FileInputStream(file);
				is.close();
			}
		} catch (IOException e) {
			throw new NetException(31, "InputStream2File IOException", e);
		}
	}
}
