package com.mivaro.mobile.epa.NetworkKits.net.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.EpaHttpUrlConnectionStack;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;

/**
 * One way of sending a Volley request: OkHttp or HttpURLConnection.
 */
public interface NetworkRequest {

    /**
     * Sends the request with the common headers, the given uniqueFlag and the request's own
     * headers, and gives the reply.
     */
    HttpResponse request(Request<?> request, Map<String, String> additionalHeaders, long start, String flag,
                         EpaHttpUrlConnectionStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory)
            throws IOException, AuthFailureError;

    /** The name sent in the networkType header. */
    String networkType();
}
