package com.mivaro.mobile.epa.utils;

import android.content.Context;

/**
 * dp 与像素的换算，同 CommonUtils2.dpToPx（四舍五入到整像素）。
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return CommonUtils2.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
