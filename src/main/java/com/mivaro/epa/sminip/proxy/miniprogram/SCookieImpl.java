package com.mivaro.epa.sminip.proxy.miniprogram;

import com.mivaro.mobile.mp.snmodule.network.SCookieInterface;

/**
 * getCookie always returns an empty string, and setCookie stores nothing.
 */
public class SCookieImpl implements SCookieInterface {

    @Override
    public String getCookie(String url) {
        return "";
    }

    @Override
    public void setCookie(String url, final String sid, String scookies) {
    }
}
