package com.mivaro.mobile.paysdk.kernel.utils.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

public class NetworkErrorHelper {
    public static String getErrorMessage(final Object error) {
        String message = null;
        // 判定错误类型
        if (error instanceof TimeoutError) {
            message = VoiceUtils.getKernelString(R.string.paysdk_netWorkTimeOut);
        } else if (error instanceof NoConnectionError) {
            message = VoiceUtils.getKernelString(R.string.paysdk_no_internet);
        } else if (error instanceof NetworkError) {
            message = VoiceUtils.getKernelString(R.string.paysdk_networkerror);
        } else if (error instanceof ParseError) {
            message = VoiceUtils.getKernelString(R.string.paysdk_network_response_parse_error);
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            PayKernelApplication.getApplication();
            NetworkResponse networkResponse = ((VolleyError) error).networkResponse;
            if (networkResponse != null) {
                message = String.format(VoiceUtils.getKernelString(R.string.paysdk_generic_server_error),
                        networkResponse.statusCode);
            } else {
                message = VoiceUtils.getKernelString(R.string.paysdk_networkerror);
            }
        } else if (error instanceof NeedLogonError) {
            LogUtils2.logDebug("", "sdk cookie or session lose");
            message = "";
        } else {
            message = VoiceUtils.getKernelString(R.string.paysdk_slow_network_speed);
        }
        return message;
    }
}
