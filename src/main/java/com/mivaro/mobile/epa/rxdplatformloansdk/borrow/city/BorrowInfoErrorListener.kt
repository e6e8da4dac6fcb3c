package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import com.android.volley.Response
import com.android.volley.VolleyError

internal class BorrowInfoErrorListener(private val callback: CityBorrowApi.BorrowInfoCallback) : Response.ErrorListener {
    /**
     * Any network error reaches the callback as onFailure with an empty message.
     */
    override fun onErrorResponse(e: VolleyError?) {
        (callback as RepayFragment.BorrowInfoCallback).onFailure("")
    }

}
