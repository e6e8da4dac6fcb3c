package com.mivaro.sastatistics.sanet.toolbox;

import com.mivaro.sastatistics.sanet.AuthFailureError;
import com.mivaro.sastatistics.sanet.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
    /**
     * 执行网络请求
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;

}
