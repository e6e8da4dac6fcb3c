package com.mivaro.dnscache.net;

import java.io.IOException;

/**
 * Http应答
 */
public final class HttpResponse2 {
    /**
     * Stays 0 when the request failed with an exception before any status was read.
     */
    private int statusCode = 0;

    private String body;

    /**
     * True only for IOException subclasses such as timeouts. Other exceptions leave it false.
     */
    private boolean ioError = false;

    private String exceptionName;

    private String exceptionMessage;

    /**
     * -1 means never measured.
     */
    private long costTime = -1;

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public boolean isIoError() {
        return ioError;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public long getCostTime() {
        return costTime;
    }

    public HttpResponse2 setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public HttpResponse2 setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * exception must not be null. getCanonicalName gives null for anonymous classes.
     */
    public HttpResponse2 setException(Throwable exception) {
        if (exception instanceof IOException) {
            this.ioError = true;
        }

        this.exceptionName = exception.getClass().getCanonicalName();
        this.exceptionMessage = exception.getMessage();

        return this;
    }

    public HttpResponse2 setCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }
}
