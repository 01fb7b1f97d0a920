package com.selravel.smartqingdao.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file or of a whole folder tree, as text such as "0B", "12.50KB" or "3.20MB". A path
 * that does not exist counts as 0B.
 */
public class SQDFileSizeUtil {

	public static String getAutoFileOrFilesSize(String filePath) {
		long size = 0;
		if (filePath != null) {
			size = getSize(new File(filePath));
		}
		return formatFileSize(size);
	}

	private static long getSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}

	private static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}
}
