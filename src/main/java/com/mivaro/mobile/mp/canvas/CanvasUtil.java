package com.mivaro.mobile.mp.canvas;

import android.text.TextUtils;

import java.io.File;

/**
 * Tells an image path that names a file on the device from one inside the mini program.
 */
public class CanvasUtil {

    /**
     * An absolute path of a file that exists.
     */
    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("/") && new File(path).isFile();
    }
}
