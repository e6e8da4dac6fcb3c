package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The error a network task ends with: the Volley error, the HTTP status (0 when no response came
 * back) and the kind of error. The message is the Volley error's, which names the cause, e.g.
 * "java.net.UnknownHostException: ...".
 */
@SuppressWarnings("serial")
public class SuningNetError extends Exception {

    /** Any other error. */
    public static final int ERROR_TYPE_UNKNOWN = 0;

    /** No connection or a network failure. */
    public static final int ERROR_TYPE_NETWORK = 1;

    /** Connect or read timeout. */
    public static final int ERROR_TYPE_TIMEOUT = 2;

    /** The server asked for a log-on (the passport.login.flag header). */
    public static final int ERROR_TYPE_NEED_LOGON = 3;

    /** An error status from the server. */
    public static final int ERROR_TYPE_SERVER = 4;

    /** A reply that could not be parsed. */
    public static final int ERROR_TYPE_PARSE = 5;

    public final VolleyError error;

    public final NetworkResponse networkResponse;

    public final int statusCode;

    public final int errorType;

    public SuningNetError(VolleyError error) {
        super(error == null ? null : error.getMessage(), error);
        this.error = error;
        this.networkResponse = error == null ? null : error.networkResponse;
        this.statusCode = networkResponse == null ? 0 : networkResponse.statusCode;
        this.errorType = typeOf(error);
    }

    private static int typeOf(VolleyError error) {
        if (error instanceof ResponseHeadersError) {
            return ERROR_TYPE_NEED_LOGON;
        }
        if (error instanceof TimeoutError) {
            return ERROR_TYPE_TIMEOUT;
        }
        if (error instanceof NetworkError) {
            return ERROR_TYPE_NETWORK;
        }
        if (error instanceof ServerError || error instanceof AuthFailureError) {
            return ERROR_TYPE_SERVER;
        }
        if (error instanceof ParseError) {
            return ERROR_TYPE_PARSE;
        }
        return ERROR_TYPE_UNKNOWN;
    }
}
