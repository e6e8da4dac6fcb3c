package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import java.io.File;

/**
 * Sizes of the image cache on disk.
 */
public class FileUtil {

    /**
     * The bytes of all files under dir; 0 for null or a missing folder.
     */
    public static long getCacheSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getCacheSize(file);
            }
        }
        return size;
    }
}
