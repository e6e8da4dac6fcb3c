package com.mivaro.fpcore;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the device is rooted, and by what sign.
 */
public class RootDetector {

    /** The sign the last check found: "test-keys" for a test-signed build, "su" for an su binary. */
    private static String suKeyword = "";

    public static boolean isRooted(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            suKeyword = "test-keys";
            return true;
        }
        if (DeviceInfoUtil2.hasSuBinary()) {
            suKeyword = "su";
            return true;
        }
        suKeyword = "";
        return false;
    }

    public static String getSuKeyword() {
        return suKeyword;
    }
}
