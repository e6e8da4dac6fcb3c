package com.mivaro.maa.cronet;

import org.chromium.net.RequestFinishedInfo;

/**
 * 功能：获取请求日志
 */
public interface MetricListener {
    /**
     * @param requestInfo 请求信息
     */
    void onRequestFinished(RequestFinishedInfo requestInfo);
}
