package com.mivaro.mobile.mp.filesystem;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.facebook.react.bridge.ReactContext;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.SMPManager;

import java.io.File;

/**
 * Every directory path returned here ends with a separator, so callers append names directly.
 */
public class SMPPath {
    private static final String ROOT_PATH_NAME = "smp";
    private static final String ASSETS_PATH_NAME = "assets";

    /**
     * Smp assets文件路径
     * @param context
     * @return
     */
    public static String getAssetsFilePath(ReactContext context, String relativePath) {
        // No separator is added before relativePath, so it must begin with one. For example,
        // "/img/a.png" gives ".../smp/<appId>/assets/img/a.png".
        return getSMPPath(context) + ASSETS_PATH_NAME + relativePath;
    }

    /**
     * Smp Bundle文件路径
     * @param context
     * @return
     */
    public static String getSMPBundlePath(Context context, String AppID) {
        // The bundle sits inside the per-app folder, for example
        // ".../smp/abc/index.android.bundle".
        return (getSMPFilePath(context) + AppID + File.separator + "index.android.bundle");
    }

    /**
     * Smp缓存文件路径
     * @param context
     * @return
     */
    public static String getSMPCachePath(Context context) {
        String cachePath;
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            String externalStorageState = android.os.Environment.getExternalStorageState();
            if (android.os.Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                File sdCardDir = android.os.Environment.getExternalStorageDirectory();
                cachePath = sdCardDir.toString() + File.separator + SMPManager.getInstance().getAppPackageName() + File.separator + ROOT_PATH_NAME + File.separator;
            } else {
                // When storage is unavailable, this shows a toast and returns an empty string
                // instead of throwing. Paths built on it then have no directory prefix.
                Toast.makeText(context, "请确认SD卡已插入!", Toast.LENGTH_SHORT).show();
                return "";
            }
        } else {
            cachePath = cacheDir.getAbsolutePath() + File.separator + ROOT_PATH_NAME + File.separator;
        }
        return cachePath;
    }

    /**
     * Smp zip下载文件路径
     * @param context
     * @return
     */
    public static String getSMPDownloadPath(Context context, String packageName) {
        // The zip sits beside the per-app folders, not inside them.
        return (getSMPFilePath(context) + packageName + ".zip");
    }

    /**
     * Smp 解压目录
     * @param context
     * @return
     */
    public static String getSMPFilePath(Context context) {
        String filePath;
        // getExternalFilesDir(null) returns null when shared storage is unavailable. That case
        // falls back to the storage root plus the package name.
        File fileDir = context.getExternalFilesDir(null);
        if (fileDir == null) {
            String externalStorageState = android.os.Environment.getExternalStorageState();
            if (android.os.Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                File sdCardDir = android.os.Environment.getExternalStorageDirectory();
                filePath = sdCardDir.toString() + File.separator + SMPManager.getInstance().getAppPackageName() +  File.separator + ROOT_PATH_NAME + File.separator;
            } else {
                Toast.makeText(context, "请确认SD卡已插入!", Toast.LENGTH_SHORT).show();
                return "";
            }
        } else {
            filePath = fileDir.getAbsolutePath() + File.separator + ROOT_PATH_NAME + File.separator;
        }

        return filePath;
    }

    /**
     * SMP icon文件路径
     * @param context
     * @param AppID
     * @return
     */
    public static String getSMPIconPath(Context context, String AppID) {
        // The icon file is named after the AppID inside its own folder, for example
        // ".../smp/abc/abc".
        return getSMPFilePath(context)
                + AppID + File.separator + AppID;
    }

    /**
     * Smp 根路径
     * @param context
     * @return
     */
    public static String getSMPPath(ReactContext context) {
        // The app id is taken from this React context, so the result is per running app.
        return (getSMPFilePath(context) + SMPContext.getCurrentAppId(context) + File.separator);
    }
}
