package com.mivaro.mobile.epa.etc.response;

/**
 * 用途: 网络请求类
 */
public class ApiRequest {
    public boolean cacheable;
    //请求路径
    public String path;

    /**
     * Defaults to true; the constructor always leaves cacheable false.
     */
    public boolean enabled = true;

    public ApiRequest(String path) {
        this.cacheable = false;
        this.path = path;
    }

}
