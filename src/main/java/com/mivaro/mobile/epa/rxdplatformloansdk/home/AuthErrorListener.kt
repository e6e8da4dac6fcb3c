package com.mivaro.mobile.epa.rxdplatformloansdk.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper

internal class AuthErrorListener(private val callback: PlatformLoanHomeRequest.AuthCallback) : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError?) {
        // Unlike the helpers in PlatformLoanHomeRequest, this passes the Volley error text on
        // instead of an empty string.
        val massage = VolleyErrorHelper.getMessage(volleyError)
        callback.onFail(massage)
    }
}
