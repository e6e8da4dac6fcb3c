package com.mivaro.mobile.yunxin.ui.utils;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

public class LocationUtils {

    /**
     * Both methods always return an empty string and ignore their argument.
     */
    public static String getCityCode(SuningBaseActivity mContext) {
        return "";
    }

    public static String getAreaCode(SuningBaseActivity mContext) {
        return "";
    }

}
