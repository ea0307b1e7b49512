/*
 * Two file-size helpers: one adds up the lengths of the entries directly inside a directory, the
 * other turns a byte count into a short text with a unit.
 */
package com.cyderix.maichebao.util;

import java.io.File;

public class ToolBox {

	// 取指定目录的大小
	public static long getFileSize(File f) throws Exception {
		long size = 0;
		// Only direct entries are counted; for a subdirectory, length() is added instead of the
		// sizes of the files inside it.
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			size = size + flist[i].length();
		}
		return size;
	}

	/**
	 * 格式化单位
	 */
	public static String formatFileSize(long size) {
		// Each branch keeps two digits after the point by padding with zeros and cutting, which
		// truncates rather than rounds; 1536 gives 1.5, then "1.5000", cut to "1.50K".
		String result = null;
		int pointIndex;
		if (size >= 1024 * 1024 * 1024) {
			pointIndex = String.valueOf(size / 1073741824f).indexOf(".");
			result = (size / 1073741824f + "000").substring(0, pointIndex + 3)
					+ "G";
		} else if (size >= 1024 * 1024) {
			pointIndex = String.valueOf(size / 1048576f).indexOf(".");
			result = (size / 1048576f + "000").substring(0, pointIndex + 3)
					+ "M";
		} else if (size >= 1024) {
			pointIndex = String.valueOf(size / 1024f).indexOf(".");
			result = (size / 1024f + "000").substring(0, pointIndex + 3)
					+ "K";
		} else if (size < 1024) {
			result = Long.toString(size) + "B";
		}
		return result;
	}

}
