package com.mivaro.mobile.epa.paymentcode;

import com.mivaro.mobile.epa.EPApp;

/**
 * Read once at class load, so later rotation does not change them; EPApp.context must be set
 * first.
 */
public class ScreenMetrics {
    public static final int screenWidth = EPApp.context.getResources().getDisplayMetrics().widthPixels;
    public static final int screenHeight = EPApp.context.getResources().getDisplayMetrics().heightPixels;
}
