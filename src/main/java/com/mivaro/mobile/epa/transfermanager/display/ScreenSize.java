package com.mivaro.mobile.epa.transfermanager.display;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Pixel size of the screen, read once when the class is first loaded.
 */
public class ScreenSize {
    /***
     * 屏幕高度和宽度（像素）
     */
    public static final int screenHeight = EpaKitsApplication.getInstance()
            .getResources().getDisplayMetrics().heightPixels;
    public static final int screenWidth = EpaKitsApplication.getInstance()
            .getResources().getDisplayMetrics().widthPixels;
}
