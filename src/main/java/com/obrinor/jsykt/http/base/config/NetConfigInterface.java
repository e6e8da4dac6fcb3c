package com.obrinor.jsykt.http.base.config;

import com.obrinor.jsykt.http.base.ObrinorSDKController;

/**
 * Supplies the controller and base URL that NetConfig delegates to.
 */
public interface NetConfigInterface {
    ObrinorSDKController getObrinorSDKController();
    String getServerUrl();
}
