package com.mivaro.mobile.mp.snmodule.network;

/**
 * Cookie access keyed by URL; setCookie writes one name/value pair.
 */
public interface SCookieInterface {
    String getCookie(String url);

    void setCookie(String url, String name, String value);
}
