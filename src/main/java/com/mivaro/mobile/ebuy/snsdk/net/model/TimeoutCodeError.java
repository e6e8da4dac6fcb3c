package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.TimeoutError;

/**
 * Timeout error carrying an error code.
 */
@SuppressWarnings("serial")
public class TimeoutCodeError extends TimeoutError {

    public int code;

    /**
     * The code is supplied by the caller; TimeoutError itself carries none.
     */
    public TimeoutCodeError(int errorCode) {
        super();
        this.code = errorCode;
    }
}
