package com.mivaro.mobile.epa.oss.d;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * @Description:环境配置，获取url
 */
public class EnvConfig {
    public  String ftisUrl;

    private static EnvConfig instance;

    /**
     * Lazy creation without a lock.
     */
    public static EnvConfig getInstance() {
        if (instance == null) {
            instance = new EnvConfig();
        }
        return instance;
    }

    private EnvConfig() {
            // The URL is copied once at creation; later changes in Environment_Config are not
            // seen.
            ftisUrl = Environment_Config.getInstance().ftisUrl;
    }
}
