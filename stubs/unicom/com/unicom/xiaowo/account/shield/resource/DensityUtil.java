// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// DensityUtil: dp to pixels at the screen's density.
package com.unicom.xiaowo.account.shield.resource;

import android.content.res.Resources;

public class DensityUtil {
    protected DensityUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
