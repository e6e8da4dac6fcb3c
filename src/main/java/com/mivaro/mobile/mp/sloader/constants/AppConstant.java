package com.mivaro.mobile.mp.sloader.constants;

public class AppConstant {

    /**
     * Fixed component name. Everything that reads this constant gets this value.
     */
    public static final String APP_COMPONENTNAME = "SMINIP";

}
