package com.mivaro.mobile.rechargepaysdk.pay.config;

import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;

/**
 * 内核配置类
 */
public final class KernelConfig extends UrlConfig {

    /**
     * Built eagerly when the class loads, so it takes whatever environment PayEnvironment holds
     * then. setEnv never calls into this instance afterwards.
     */
    private static KernelConfig instance5 = new KernelConfig();

    private KernelConfig() {
        super();
        super.setEnvironment(PayEnvironment.getInstance().getEnv());
    }


    /**
     * 获取实例对象
     *
     * @return 实例对象
     */
    public static KernelConfig getInstance() {
        return instance5;
    }

    @Override
    public void setEnvironment(String Environment) {
        super.setEnvironment(Environment);
    }

}
