package com.mivaro.dnscache.net;

import java.util.Map;

public final class HttpRequest2 {
    private String url;
    /**
     * HttpClient2 enables output only when the method equals "POST", ignoring case.
     */
    private String method = "GET";
    private String contentType = null;
    /**
     * null means no extra headers. HttpClient2 casts every key and value to String.
     */
    private Map headers = null;
    /**
     * -1 means unset, and HttpClient2 then uses 20000 ms for this timeout and the read timeout.
     */
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private String body = null;

    public HttpRequest2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMethod() {
        return this.method;
    }

    public Map getHeaders() {
        return this.headers;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public String getBody() {
        return this.body;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }
}
