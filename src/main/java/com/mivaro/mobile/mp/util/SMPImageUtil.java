package com.mivaro.mobile.mp.util;

import android.text.TextUtils;

/**
 * How the mini program modules tell an image's source apart.
 */
public class SMPImageUtil {

    /**
     * A local file: a "file://" address or an absolute path.
     */
    public static boolean isFile(String src) {
        return !TextUtils.isEmpty(src) && (src.startsWith("file://") || src.startsWith("/") && !src.startsWith("//"));
    }

    /**
     * A scheme-less web address ("//host/...") gets "https:" so the loader can fetch it; other
     * sources are returned as they are.
     */
    public static String httpFilter(String src) {
        if (!TextUtils.isEmpty(src) && src.startsWith("//")) {
            return "https:" + src;
        }
        return src;
    }
}
