package com.mivaro.mobile.pay.api.channel;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 转账支付SDK配置
 */
public class PayConfig {

    private static PayConfig instance = new PayConfig();

    private PayConfig() {
    }

    public static PayConfig getInstance() {
        return instance;
    }

    /**
     * 仅返回实例，不保存渠道
     *
     * @param payChannel 支付渠道
     */
    public PayConfig setPayChannel(PayChannel payChannel) {
        return instance;
    }

    /**
     * 环境
     */
    public PayConfig setChannel(String channel) {
        KernelConfig.setEnvironment(channel);
        return instance;
    }

    public PayConfig setLogEnabled(boolean enable) {
        KernelConfig.setNativeKeyboard(enable);
        return instance;
    }

    /**
     * 是否打开调试模式
     */
    public PayConfig setDebugMode(boolean enable) {
        KernelConfig.setDebugEnabled(enable);
        return instance;
    }
}
