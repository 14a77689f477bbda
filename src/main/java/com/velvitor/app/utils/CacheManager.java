/*
 * Measures and empties the app's internal cache directory, and also the external cache directory
 * while external storage is mounted. Both public methods walk the directory trees with the same
 * recursive helpers. Sizes are summed in bytes and formatted once.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部 cache 目录）的大小和清理
 */
public class CacheManager {

    /**
     * 如 "0K"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth-first. A missing path or null counts 0, a file counts its length, and a
     * directory counts the sum of its children. If listFiles returns null, for example on an I/O
     * error, the directory counts as 0.
     */
    private static long getFolderSize(File file) {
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
                size += getFolderSize(child);
            }
        }
        return size;
    }

    // 删除目录里的内容，目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                // The boolean result of delete is not checked.
                deleteDir(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Steps are powers of 1024. For example, 1023 bytes give "0K", and 5,242,880 bytes give
        // 5120 KB and so "5.00MB". Locale.US keeps the decimal separator a dot.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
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
