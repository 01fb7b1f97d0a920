/*
 * Reports and clears the app's two cache folders. The size is the recursive sum of file lengths,
 * formatted in K, M or G with binary steps. Clearing deletes everything inside the folders.
 */
package com.melnedor.activity.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (the internal and the external cache folder).
 */
public class DataCleanManager {

    /**
     * The size of both caches, as "0K", "12.5K", "3.20M" or "1.05G".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, for example when external storage is missing, and
        // folderSize counts null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Examples: under 1024 bytes gives "0K"; 1,536 bytes gives 1.5 KB, "1.5K"; 3,355,443 bytes
        // gives 3276.8 KB, "3.20M".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        } else if (kb < 1024) {
            return String.format(Locale.US, "%.1fK", kb);
        } else if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", kb / 1024);
        }
        return String.format(Locale.US, "%.2fG", kb / 1024 / 1024);
    }

    public static void clearAllCache(Context context) {
        // Only the contents are removed; the cache folders themselves remain.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // Missing or null folders count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and such a folder then counts as empty.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a folder that is not empty;
            // for a plain file, listFiles returns null and the recursion stops.
            deleteContents(child);
            child.delete();
        }
    }
}
