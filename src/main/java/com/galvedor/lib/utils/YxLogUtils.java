package com.galvedor.lib.utils;

import android.util.Log;

import com.galvedor.lib.GalveDorManager;

/**
 * 推送库日志，配置关闭日志（showLog(false)）时不输出
 */
public class YxLogUtils {

    public static void d(String tag, String msg) {
        if (GalveDorManager.isShowLog()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (GalveDorManager.isShowLog()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (GalveDorManager.isShowLog()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (GalveDorManager.isShowLog()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
