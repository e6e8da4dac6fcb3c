package com.mivaro.mobile.rechargepaysdk.pay.config;


/**
 * 支付环境配置
 */
public class PayEnvironment {

    private static PayEnvironment instance = new PayEnvironment();

    /**
     * Stays "prd" until setEnv is called. KernelConfig reads this value once, when its own
     * instance is built.
     */
    private String env = "prd";

    private PayEnvironment() {
        PayChannel channel = PayChannel.EPA;
    }


    public static PayEnvironment getInstance() {
        return instance;
    }

    public String getEnv() {
        return env;
    }

    /**
     * 仅返回实例，不保存渠道
     *
     * @param channel 支付渠道
     */
    public PayEnvironment setChannel(PayChannel channel) {
        return instance;
    }

    /**
     * 环境
     */
    public PayEnvironment setEnv(String env) {
        // The local copy and KernelConfig get the same value, so getEnv matches the kernel
        // setting.
        this.env = env;
        com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.setEnvironment(env);

        return instance;
    }

    /**
     * 是否打开调试模式
     */
    public PayEnvironment setDebug(boolean enable) {
        // Like the other setters, this returns the shared instance so calls can be chained.
        com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.setDebugEnabled(enable);
        return instance;
    }


    /**
     * 是否使用原生键盘
     */
    public PayEnvironment setLogging(boolean enable) {
        com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.setNativeKeyboard(enable);
        return instance;
    }
}
