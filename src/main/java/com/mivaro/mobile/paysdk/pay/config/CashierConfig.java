package com.mivaro.mobile.paysdk.pay.config;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * 收银台SDK配置
 */
public class CashierConfig {

    /**
     * Set by the host's endpoint setup; read as the switch for the cashier's pay-time statistics.
     */
    public boolean enabled;
    /**
     * Defaults to production. UrlConfig reads this value only once, when it builds its own
     * singleton.
     */
    private String environment = "prd";
    private boolean ready;

    private CashierConfig() {
        PayChannel channel = PayChannel.EPA;
        LogUtils2.logDebug("EPA_", new StringBuilder("ConfigCashier has bean newed: time=").append(System.currentTimeMillis()).toString());
        ready = true;
    }

    /**
     * Built eagerly during class initialization, so getInstance never returns null and the default
     * environment is already set.
     */
    private static CashierConfig instance = new CashierConfig();

    public static CashierConfig getInstance() {
        return instance;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Always true, because the only constructor sets it before the instance can be reached.
     */
    public boolean isReady() {
        return ready;
    }

    public boolean isTimeStatisticsOpen() {
        return enabled;
    }

    public CashierConfig setEnvironment(String environment) {
        LogUtils2.logDebug("EPA_", new StringBuilder("setEnvironment : time=").append(System.currentTimeMillis()).toString());
        this.environment = environment;
        KernelConfig.setEnvironment(environment);
        return instance;
    }

    public CashierConfig setVerbose(boolean verbose) {
        KernelConfig.setNativeKeyboard(verbose);
        return instance;
    }

    public CashierConfig setChannel(PayChannel channel) {
        return instance;
    }

    public CashierConfig setEnabled(boolean enabled) {
        KernelConfig.setDebugEnabled(enabled);
        return instance;
    }
}
