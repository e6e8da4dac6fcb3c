package com.mivaro.mobile.epa.paypwdmanager.c;

import org.json.JSONObject;

import com.mivaro.mobile.epa.paypwdmanager.model.PayPwdValidateParams;

/**
 * JSON配置缓存类
 *
 */
public class JsonConfigHolder {

    /** 配置 */
    private static PayPwdValidateParams config = new PayPwdValidateParams(new JSONObject());

    /**
     * 设置json传递参数
     *
     * @param config 配置参数
     */
    public static void setConfig(JSONObject config) {
        if (config == null) {
            // Passing null clears the config, and getConfigJson then returns "". The initial
            // config is built from an empty JSONObject instead.
            JsonConfigHolder.config = null;
        } else {
            JsonConfigHolder.config = new PayPwdValidateParams(config);
        }
    }

    /**
     * 获取json传递参数
     *
     * @return 配置JSON数据
     */
    public static String getConfigJson() {
        return config == null ? "" : config.params.toString();
    }
}
