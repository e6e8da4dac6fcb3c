package com.altevan.bank.utils;

/**
 * The frame of a server reply: its code and message (the data is read apart).
 */
public class HttpResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Code 200 is success.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
