package com.obrinor.jsykt.http.base.config;

import com.obrinor.jsykt.http.base.ObrinorSDKController;

/**
 * Fallback configuration that NetConfig uses until setNetConfigInterface replaces it.
 */
public class DefaultNetConfigInterface implements NetConfigInterface {
    @Override
    public ObrinorSDKController getObrinorSDKController() {
        // Builds a new controller on every call, so callers never share one instance through this
        // getter.
        return new ObrinorSDKController();
    }

    @Override
    public String getServerUrl() {
        // Fixed base address; NetConfig pushes it to the initializer when the singleton is built.
        return "https://api.service.example";
    }
}
