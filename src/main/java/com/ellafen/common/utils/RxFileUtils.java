/*
 * Measures and empties the app's internal and external cache folders and picks a folder for
 * downloads. The external folders count only while external storage is mounted; otherwise they are
 * treated as null, which sizeOf counts as 0 bytes and deleteContents skips. Both sizing and
 * deleting walk the folder tree recursively.
 */
package com.ellafen.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App cache size and clearing, and the download folder.
 */
public class RxFileUtils {

    /** Bytes held in the internal and external cache folders. */
    public static long getCacheSize(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(externalCacheDir(context));
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteContents(externalCacheDir(context));
    }

    /** Folder for downloaded files: app-specific external storage when mounted, else internal. */
    public static File getDiskFileDir(Context context) {
        // getExternalFilesDir can also return null, so both cases fall back to the internal files
        // folder.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return dir != null ? dir : context.getFilesDir();
    }

    private static File externalCacheDir(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for unreadable folders, and those add nothing to the size.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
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
            // Empties a child folder before deleting it, since File.delete removes only empty
            // folders; the cache folder itself is kept.
            deleteContents(child);
            child.delete();
        }
    }
}
