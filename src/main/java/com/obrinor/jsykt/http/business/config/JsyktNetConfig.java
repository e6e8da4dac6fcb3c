package com.obrinor.jsykt.http.business.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.config.NetConfigInterface;

public class JsyktNetConfig implements NetConfigInterface {

    /**
     * No trailing slash; action paths are appended directly.
     */
    private static final String SERVER_URL = "https://openapi.cardservice.example";

    @Override
    public ObrinorSDKController getObrinorSDKController() {
        return new JsyktHttpController();
    }

    @Override
    public String getServerUrl() {
        return Environment_Config.standIn(SERVER_URL);
    }
}
