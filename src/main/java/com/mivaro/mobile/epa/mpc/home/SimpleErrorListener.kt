package com.mivaro.mobile.epa.mpc.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper

class SimpleErrorListener(private val callback: (Boolean, String) -> Unit) : Response.ErrorListener {

    /**
     * Transport-level failure always reports false, with text built from the Volley error.
     */
    override fun onErrorResponse(error: VolleyError) {
        val message = VolleyErrorHelper.getMessage(error)
        callback.invoke(false, message)
    }
}
