package com.obrinor.jsykt.http.business.response;

import java.io.Serializable;

/**
 * The envelope of every reply of the card service: a code ("0000" is success), its description
 * and the payload.
 */
public class BaseResult<T> implements Serializable {
    private String responseCode;
    private String responseDesc;
    private T data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public T getData() {
        return data;
    }
}
