package com.mivaro.fpcore.util;

import android.content.Context;

import java.io.File;

/**
 * Reports on the app's cache folder and clears the files in it that have gone stale.
 */
public class CacheCleaner {

    /** Cache files untouched this long are removed. */
    private static final long STALE_MS = 7L * 24 * 60 * 60 * 1000;

    /**
     * "files,KiB" of the cache folder's own files, or "" when it cannot be read.
     */
    public static String getCacheState(Context context) {
        File[] files = context.getCacheDir() == null ? null : context.getCacheDir().listFiles();
        if (files == null) {
            return "";
        }
        int count = 0;
        long bytes = 0;
        for (File f : files) {
            if (f.isFile()) {
                count++;
                bytes += f.length();
            }
        }
        return count + "," + (bytes / 1024);
    }

    /**
     * Removes the cache folder's own files (not its subfolders) not touched for a week.
     */
    public static void clean(Context context) {
        File[] files = context.getCacheDir() == null ? null : context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f.isFile() && now - f.lastModified() > STALE_MS) {
                f.delete();
            }
        }
    }
}
