package com.mivaro.webview.config;

import com.mivaro.webview.CloseCallback;

/**
 * 说明 :  获取UrlsHolder&清楚缓存
 */
public class ServiceUrlsHolder {

    private static ServiceUrlsHolder sServiceUrlsHolder;

    private CloseCallback mServiceUrls;

    private ServiceUrlsHolder() {
        // prevent InstantiationType
    }

    /**
     * 获取urlHolder
     * @return UrlsHolder
     */
    public static ServiceUrlsHolder getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (sServiceUrlsHolder == null) {
            synchronized (ServiceUrlsHolder.class) {
                if (sServiceUrlsHolder == null) {
                    sServiceUrlsHolder = new ServiceUrlsHolder();
                }
            }
        }
        return sServiceUrlsHolder;
    }

    public void setServiceUrls(CloseCallback serviceUrls) {
        mServiceUrls = serviceUrls;
    }

    public CloseCallback getServiceUrls() {
        return mServiceUrls;
    }

    /**
     * After clear, getServiceUrls returns null until setServiceUrls is called again. The holder
     * instance itself is kept.
     */
    public void clear() {
        mServiceUrls = null;
    }
}
