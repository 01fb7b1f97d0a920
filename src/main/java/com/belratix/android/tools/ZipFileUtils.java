package com.belratix.android.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFileUtils {

	/**
	 * Extracts every entry of the zip file into the folder, keeping the entries' folders and
	 * overwriting files that are there. As in FileUtils.unzip, an entry that would land outside
	 * the folder stops the extraction with an IOException.
	 */
	public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
		File outDir = new File(outPathString);
		outDir.mkdirs();
		String outCanonical = outDir.getCanonicalPath();
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(outDir, entry.getName());
				if (!target.getCanonicalPath().startsWith(outCanonical + File.separator)) {
					throw new IOException("Zip entry outside target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(target);
				try {
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}
}
