package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import com.android.volley.Response
import com.android.volley.VolleyError

internal class VerifyErrorListener(private val callback: CityBorrowApi.VerifyCallback) : Response.ErrorListener {
    /**
     * Network errors fail with an empty message, the same as a null response.
     */
    override fun onErrorResponse(e: VolleyError?) {
        (callback as RepayFragment.VerifyCallback).onFailure("")
    }

}
