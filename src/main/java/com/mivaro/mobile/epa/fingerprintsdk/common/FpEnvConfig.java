package com.mivaro.mobile.epa.fingerprintsdk.common;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * @ Description: 指纹环境地址配置
 */

public final class FpEnvConfig {
    /**
     * Guards the first construction in getInstance; the URLs are built once when the first caller
     * arrives.
     */
    private static Object lock = new Object();
    private static FpEnvConfig instance;

    /**
     * Both URL fields are filled here, so they reflect the environment current at first
     * getInstance call.
     */
    private FpEnvConfig() {
        setUrl();
        setSecurityUrl();
    }

    public static FpEnvConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FpEnvConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 指纹安全支付环境地址
     */
    public String fpSecurityPayUrl;

    private void setSecurityUrl() {
        String securityPayUrl = "paytype/paytypeBiometricSecure";
        StringBuilder url = new StringBuilder();
        fpSecurityPayUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, url, securityPayUrl);
    }

    /**
     * 指纹支付环境地址
     */
    public String fpPayUrl;

    private void setUrl() {
        String payUrl = "paytype/paytypeBiometric";
        StringBuilder url = new StringBuilder();
        fpPayUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade, url,payUrl);
    }

    /**
     * Rebuilds the URL on every call instead of returning fpPayUrl, so it follows the current
     * Environment_Config.
     */
    public String getFpPayUrl() {
        String fpPayUrl = "paytype/paytypeBiometric";
        StringBuilder url = new StringBuilder();
        return CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade, url,fpPayUrl);
    }

    /**
     * Same as getFpPayUrl but for the secure path; not cached in fpSecurityPayUrl.
     */
    public String getSecurityFpPayUrl() {
        String fpPayUrl = "paytype/paytypeBiometricSecure";
        StringBuilder url = new StringBuilder();
        return CommonUtils2.buildServerUrl(Environment_Config.getInstance(),true, Environment_Config.FTIS2ServerName.trade, url, fpPayUrl);
    }

    @Deprecated
    public enum NetType {
        PRD("PRD"),
        PRE("PRE"),
        SIT("SIT"),
        DEV("DEV");

        private static final Map<String, NetType> stringToEnum = new HashMap();

        static {
            // Keys are the text from toString, so fromString("PRE") maps back to PRE.
            NetType[] types = values();
            for(NetType type : types)
                stringToEnum.put(type.toString(), type);
        }

        private String type;

        NetType(String type) {
            this.type = type;
        }

        /**
         * Returns null for any text not among the four names, including lowercase variants.
         */
        public static NetType fromString(String s) {
            return stringToEnum.get(s);
        }

        public String getText() {
            return this.type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    @Deprecated
    public static NetType mNetType = NetType.PRE;//设置SDK环境标识 默认为预发环境

    @Deprecated
    public static void initNetWord(NetType testNetType) {
    }

}
