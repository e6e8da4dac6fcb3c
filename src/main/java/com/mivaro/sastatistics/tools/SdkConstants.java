package com.mivaro.sastatistics.tools;

import java.util.Arrays;
import java.util.List;

public final class SdkConstants {
    /* 通用类常量 */
    public static List<String> extraParamKeys = Arrays.asList("ad_clickid","mac", "rom", "cpumodel", "cpufreq", "ram","fst",
        "imeiID", "oaid", "aaid", "vaid", "location", "memberID", "loginName", "landType", "clientType", "ip",
        "downloadChannel","isFirstIn","versionName","previousVersionName","utm","info_fragment_page");

    /**
     * Same fixed-size rule as extraParamKeys.
     */
    public static List<String> pageEventKeys = Arrays.asList("page", "info_page",
        "info_pagein", "info_launch", "info_launchstart",
        "info_search", "info_register", "info_order",
        "info_custom_event", "info_stock_event",
        "info_exposure_event", "info_comclick_event",
        "info_play", "info_playing", "info_push"
        ,"info_login");

    public static final class ClickKeys {
        /**
         * Both key classes use "ct" as the key name.
         */
        public static String ctKey = "ct";
        public static String clickInfoKey = "clickInfo";
    }

    public static final class UtmKeys {
        public static String ctKey = "ct";
        public static String utmInfoKey = "utmInfo";
    }

}
