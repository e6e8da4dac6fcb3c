package com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import java.io.File;

/**
 * Where the account transfer keeps its cached files: a cache folder and, beside it, a file holding
 * the time (in milliseconds) the cache was written. The input page drops both once that time is
 * more than 15 days old.
 */
public class SessionManager {

    public static final String cacheDirPath = EpaKitsApplication.getInstance().getCacheDir() + "/transfer_cache";

    public static final String timestampFilePath = cacheDirPath + "_timestamp";

    /**
     * Deletes the file or folder at path, with everything in it. A path that does not exist is
     * left alone.
     */
    public static void deleteCacheFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
