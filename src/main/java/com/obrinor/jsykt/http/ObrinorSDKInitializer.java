package com.obrinor.jsykt.http;

import java.util.HashMap;
import java.util.Map;

public class ObrinorSDKInitializer {

    public static final ObrinorSDKInitializer DEFAULT = new ObrinorSDKInitializer();

    protected String appKey = "";
    protected String serverUrl = "";
    protected String token = "";

    public String getAppKey() {
        return appKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private ObrinorSDKInitializer() {
    }

    static public class Builder {
        public Builder() {

        }

        private static Map<String, ObrinorSDKInitializer> sdkInitializerMap = new HashMap<>();

        public synchronized static ObrinorSDKInitializer create(String serverKey) {
            ObrinorSDKInitializer initializer = sdkInitializerMap.get(serverKey);
            if (initializer == null) {
                initializer = new ObrinorSDKInitializer();
                sdkInitializerMap.put(serverKey, initializer);
            }
            return initializer;
        }
    }
}
