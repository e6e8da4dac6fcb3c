package com.mivaro.mobile.epa.mobilerecharge.coupon;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.mobilerecharge.R;

public class ErrorMessageHelper {

    /**
     * 根据不同的异常类型，获取不同的异常提示文字
     *
     * @param who       指定Context
     * @param errorCode 异常对象
     * @return 提示文字
     */
    public static String getErrorMessage(Context who, Object errorCode) {
        String errorMessage;
        // Checks run in order and the first matching type decides the text. Timeouts and network
        // errors get the class simple name appended, as in the network error text followed by
        // "(TimeoutError)".
        if (errorCode instanceof TimeoutError || errorCode instanceof NetworkError) {
            errorMessage = who.getResources().getString(R.string.mobile_charge_network_error_str) + "(" + errorCode.getClass().getSimpleName() + ")";
        } else if (errorCode instanceof NoConnectionError) {
            errorMessage = who.getResources().getString(R.string.mobile_charge_no_internet_str);
        } else if (errorCode instanceof ParseError) {
            errorMessage = who.getResources().getString(R.string.mobile_charge_network_response_parse_error);
        } else if (errorCode instanceof ServerError || errorCode instanceof AuthFailureError) {
            VolleyError volleyError = (VolleyError) errorCode;
            NetworkResponse response = volleyError.networkResponse;
            if (response != null) {
                // The HTTP status is formatted into the server error text, for example 503.
                // Without a network response the text is used unformatted.
                errorMessage = String.format(who.getResources().getString(R.string.mobile_charge_generic_server_error), response.statusCode);
            } else {
                errorMessage = who.getResources().getString(R.string.mobile_charge_generic_server_error);
            }
        } else {
            // Any other type, a plain VolleyError or null, falls back to the slow network text.
            // who must not be null.
            errorMessage = who.getResources().getString(R.string.mobile_charge_slow_network_speed_str);
        }
        return errorMessage;
    }
}
