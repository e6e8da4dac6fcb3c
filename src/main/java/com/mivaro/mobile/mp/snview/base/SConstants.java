package com.mivaro.mobile.mp.snview.base;

public class SConstants {
    public static final int POST_DELAY_TIME = 1000;
    /**
     * Event name used by STapEvent and by sendCliclEvent2Js.
     */
    public static final String BINDTAP = "onbindtap";

}
