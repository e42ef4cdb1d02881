/*
 * Measures and empties the app's internal and external cache folders. Both work by walking the
 * trees recursively: folderSize sums file lengths, and deleteContents removes children depth-first
 * while leaving the two cache folders in place. The total is formatted as readable text.
 */
package com.velmera.seller.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal and external cache folders.
 */
public class DataCleanUtils {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, and folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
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
            // Children are emptied first because File.delete fails on a directory that still has
            // entries.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 0 bytes gives "0K"; otherwise KB, MB or GB with two decimals.
     */
    private static String formatSize(long bytes) {
        if (bytes == 0) {
            return "0K";
        }
        // 1,572,864 bytes gives 1536 KB, which is at least 1024, so the result is 1.50MB.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
