package com.obrinor.jsykt.http.base.config;

import com.obrinor.jsykt.http.ObrinorSDKInitializer;
import com.obrinor.jsykt.http.base.ObrinorSDKController;

/**
 * Lazily created singleton that holds the active NetConfigInterface and keeps
 * ObrinorSDKInitializer.DEFAULT's server URL in step with it.
 */
public class NetConfig {
    private static NetConfig netConfig;

    private NetConfig() {
        // Safe to call here: the field initializer for netConfigInterface runs before this
        // constructor body, even though it is written below.
        ObrinorSDKInitializer.DEFAULT.setServerUrl(getServerUrl());
    }

    private NetConfigInterface netConfigInterface = new DefaultNetConfigInterface();

    public static NetConfig getInstance() {
        if (netConfig == null) {
            netConfig = new NetConfig();
        }
        return netConfig;
    }

    public String getServerUrl() {
        return netConfigInterface.getServerUrl();
    }

    public ObrinorSDKController getObrinorSDKController() {
        return netConfigInterface.getObrinorSDKController();
    }

    /**
     * Replacing the interface must also re-push the URL, or the initializer keeps the previous
     * one.
     */
    public void setNetConfigInterface(NetConfigInterface netConfigInterface) {
        this.netConfigInterface = netConfigInterface;
        ObrinorSDKInitializer.DEFAULT.setServerUrl(getServerUrl());
    }

    /**
     * Only forwards the token; NetConfig keeps no copy of it.
     */
    public void updateToken(String token) {
        ObrinorSDKInitializer.DEFAULT.setToken(token);
    }
}
