package com.galvedor.lib.bean;

import android.text.TextUtils;

import com.galvedor.lib.constants.YxConstants.Env;
import com.galvedor.lib.inter.YxDeviceType;
import com.galvedor.lib.inter.YxExceptionCallback;

/**
 * Push settings built through Builder. The class has no setters, so values are fixed once built.
 */
public class GalveDorConfig {
    private String appCode = "";
    /**
     * 环境，包括：
     * 生产环境（prd）
     * 预生产环境（pre）
     * 集团预生产环境（xgpre）
     * 测试环境（sit）
     */
    private String envConfig = Env.ENV_XGPRE;
    /**
     * 日志输出
     */
    private boolean logDebug = true;
    private boolean showUmengToast = true;
    private boolean syncMeizuSwitch = true;
    private boolean supportOppoPush = false;
    private boolean supportEncrypt = false;

    /**
     * deviceType and callback stay null unless set on the Builder, so readers must allow for null.
     */
    private YxDeviceType deviceType = null;
    private YxExceptionCallback callback = null;

    /**
     * Copies every Builder field. A field added to Builder stays at its default here unless it is
     * also copied.
     */
    private GalveDorConfig(Builder builder) {
        this.appCode = builder.appCode;
        this.envConfig = builder.envConfig;
        this.logDebug = builder.logDebug;
        this.showUmengToast = builder.showUmengToast;
        this.syncMeizuSwitch = builder.syncMeizuSwitch;
        this.supportOppoPush = builder.supportOppoPush;
        this.supportEncrypt = builder.supportEncrypt;
        this.deviceType = builder.deviceType;
        this.callback = builder.callback;
    }

    public YxDeviceType getDeviceType() {
        return deviceType;
    }

    public YxExceptionCallback getCallback() {
        return callback;
    }

    public String getEnvConfig() {
        return envConfig;
    }

    public boolean isShowLog() {
        return logDebug;
    }

    public boolean isShowUmengToast() {
        return showUmengToast;
    }

    public boolean isSyncMeizuSwitch() {
        return syncMeizuSwitch;
    }

    public boolean isSupportOppoPush() {
        return supportOppoPush;
    }

    public String getAppCode() {
        return appCode;
    }

    public boolean isSupportEncrypt() {
        return supportEncrypt;
    }

    /**
     * Sets only the environment, taken as given without the checks in Builder.setEnv. Every other
     * field keeps its declared default, e.g. appCode "" and logging on.
     */
    public GalveDorConfig(String env) {
        this.envConfig = env;
    }

    public static class Builder {
        private String appCode = "";
        /**
         * 环境，包括：
         * 生产环境（prd）
         * 预生产环境（pre）
         * 集团预生产环境（xgpre）
         * 测试环境（sit）
         */
        private String envConfig = Env.ENV_XGPRE;
        /**
         * 日志输出
         */
        private boolean logDebug = true;
        private boolean showUmengToast = true;
        private boolean syncMeizuSwitch = true;
        private boolean supportOppoPush = false;
        private boolean supportEncrypt = false;

        private YxDeviceType deviceType = null;

        private YxExceptionCallback callback = null;

        /**
         * appCode is stored as passed, so null is not replaced by the "" default.
         */
        public Builder(String appCode) {
            this.appCode = appCode;
        }

        public GalveDorConfig build() {
            return new GalveDorConfig(this);
        }

        public Builder setDeviceType(YxDeviceType type) {
            this.deviceType = type;
            return this;
        }

        /**
         * Unknown, null or empty values fall back to ENV_PRE, but a builder that never calls this
         * keeps ENV_XGPRE. Matching is exact and case-sensitive, so "PRD" also ends up as "pre".
         */
        public Builder setEnv(String env) {
            if (TextUtils.isEmpty(env)) {
                this.envConfig = Env.ENV_PRE;
            } else if (Env.ENV_PRE.equals(env)) {
                this.envConfig = Env.ENV_PRE;
            } else if (Env.ENV_PRD.equals(env)) {
                this.envConfig = Env.ENV_PRD;
            } else if (Env.ENV_XGPRE.equals(env)) {
                this.envConfig = Env.ENV_XGPRE;
            } else if (Env.ENV_SIT.equals(env)) {
                this.envConfig = Env.ENV_SIT;
            }  else {
                this.envConfig = Env.ENV_PRE;
            }
            return this;
        }

        public Builder setExceptionCallback(YxExceptionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder showLog(boolean logDebug) {
            this.logDebug = logDebug;
            return this;
        }

        public Builder showUmengToast(boolean showUmengToast) {
            this.showUmengToast = showUmengToast;
            return this;
        }

        public Builder supportEncrypt(boolean supportEncrypt) {
            this.supportEncrypt = supportEncrypt;
            return this;
        }

        public Builder supportOppoPush(boolean supportOppoPush) {
            this.supportOppoPush = supportOppoPush;
            return this;
        }

        public Builder syncMeizuSwitch(boolean syncMeizuSwitch) {
            this.syncMeizuSwitch = syncMeizuSwitch;
            return this;
        }
    }
}
