package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * 封装Volley的HTTP结果(可以查看参数含义)为byte[]
 */
@SuppressWarnings("serial")
public class BytesNetworkResponse extends NetworkResponse {

    /**
     * Passes every field unchanged to Volley's NetworkResponse; the body stays as raw bytes.
     */
    public BytesNetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
    }
}
