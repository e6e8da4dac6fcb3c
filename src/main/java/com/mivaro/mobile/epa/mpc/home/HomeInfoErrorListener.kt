package com.mivaro.mobile.epa.mpc.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper

class HomeInfoErrorListener(private val callback: (Boolean, HomeUserInfo?, String) -> Unit) : Response.ErrorListener {

    /**
     * Same callback shape as HomeInfoListener, so one handler covers both. User info is always
     * null here.
     */
    override fun onErrorResponse(error: VolleyError) {
        val message = VolleyErrorHelper.getMessage(error)
        callback.invoke(false, null, message)
    }
}
