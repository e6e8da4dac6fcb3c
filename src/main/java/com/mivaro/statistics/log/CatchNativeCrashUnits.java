package com.mivaro.statistics.log;

import android.content.Context;

import com.mivaro.statistics.nativecrash.BreakpadUtil;

import java.io.File;

/**
 * The folders native crash dumps are written to, and the native handler set up on them.
 */
public class CatchNativeCrashUnits {

    /**
     * Set once a native crash dump was found in this process.
     */
    public static volatile boolean crashOccurred = false;

    public static String getNativeCrashDir(Context context) {
        return new File(context.getFilesDir(), "native_cloudytrace").getAbsolutePath();
    }

    /**
     * Where earlier versions wrote their dumps.
     */
    public static String getLegacyCrashDir(Context context) {
        return new File(context.getFilesDir(), "native_crash").getAbsolutePath();
    }

    /**
     * Registers the native handler on the folder when its library is loaded; notes any dump already
     * there.
     */
    public static void setupCrashDir(File crashDir) {
        File[] files = crashDir.listFiles();
        if (files != null && files.length > 0) {
            crashOccurred = true;
        }
        if (BreakpadUtil.loaded) {
            BreakpadUtil.registerBreakpad(crashDir.getAbsolutePath());
        } else {
            Logger.verbose("CatchNativeCrashUnits", "native crash handler not loaded");
        }
    }
}
