package com.mivaro.mobile.mp.config;

import android.text.TextUtils;

import com.mivaro.mobile.mp.util.SMPLog;

public class SMPUrl {

    public static String SNMPS_SUNING_COM = "";
    private static volatile String ENVIRONMENT = "";

    /**
     * Falls back to prd when either value is still empty, for example before initEnvironment is
     * called.
     */
    public static synchronized String getSMPEnvironment() {
        // 初始化Environment值
        if (TextUtils.isEmpty(SNMPS_SUNING_COM) || TextUtils.isEmpty(ENVIRONMENT)) {
            ENVIRONMENT = "prd";
            SNMPS_SUNING_COM = "https://snmps.platform.example/";
        }
        return SNMPS_SUNING_COM;
    }

    //必须初始化SNMPS_SUNING_COM
    public static synchronized void initEnvironment(String environment) {
        // An empty name keeps the previous environment and URL unchanged.
        if (TextUtils.isEmpty(environment)) {
            SMPLog.w("设置的环境是空的");
            return;
        }
        ENVIRONMENT = environment;
        if (ENVIRONMENT.equals("prexg")) {
            SNMPS_SUNING_COM = "https://snmpsprexg.platform-test.example/";
            SNMPS_SUNING_COM = SNMPS_SUNING_COM.replace("tps://snmp", "tp://snmp");
        } else if (ENVIRONMENT.equals("pre")) {
            SNMPS_SUNING_COM = "https://snmpspre.platform-test.example/";
            SNMPS_SUNING_COM = SNMPS_SUNING_COM.replace("tps://snmp", "tp://snmp");
        } else if (ENVIRONMENT.equals("sit")) {
            SNMPS_SUNING_COM = "https://snmpssit.platform-test.example/";
            SNMPS_SUNING_COM = SNMPS_SUNING_COM.replace("tps://snmp", "tp://snmp");
        } else if (ENVIRONMENT.equals("prd")) {
            SNMPS_SUNING_COM = "https://snmps.platform.example/";
        } else {
            ENVIRONMENT = "prd";
            SNMPS_SUNING_COM = "https://snmps.platform.example/";
        }
    }
}
