package com.mivaro.mobile.epa.NetworkKits.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorHelper {
    public static String getMessage(Object error) {
        // This check comes before the server-error branch. An AuthFailureError with status 90009
        // therefore gets the update message, not a status-code message.
        if(error instanceof AuthFailureError && "90009".equals(getCode(error))){
            return "请前往应用市场更新版本";
        }
        else if (error instanceof TimeoutError) {
            return "联网超时，请稍后再试";
        } else if (error instanceof NoConnectionError) {
            return "网络未连接";
        } else if (error instanceof NetworkError) {
            return "当前网络不佳，请稍后再试";
        } else if (error instanceof ParseError) {
            return "系统繁忙，请稍后再试(N601)";
        } else if (isServerProblem(error)) {
            return handleServerError(error, NetKitApplication.getContext());
        }
        // Any other error gets this fallback, including null and non-Volley objects.
        return "网速不给力";
    }

    private static boolean isServerProblem(Object error) {
        if (error instanceof ServerError || error instanceof AuthFailureError) {
            return true;
        }
        return false;
    }
    
    private static String getCode(Object error) {
        if (null == error) {
            return "";
        }
        // This is only reached after an instanceof AuthFailureError check, so the cast holds.
        VolleyError volleyError = (VolleyError) error;
        NetworkResponse response = volleyError.networkResponse;
        if (null == response) {
            return "";
        }
        return response.statusCode + "";
    }
    private static String handleServerError(Object error, Context context) {
        VolleyError volleyError = (VolleyError) error;
        NetworkResponse response = volleyError.networkResponse;
        if (response != null) {
            // For example, status 503 gives "系统繁忙，请稍后再试(N503)".
            return String.format("系统繁忙，请稍后再试(N%1$d)", response.statusCode);
        }
        return "当前网络不佳，请稍后再试";
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

}
