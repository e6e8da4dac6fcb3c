package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdplatformloansdk.borrow.VerifyInfoResponse

internal class VerifyResponseListener(private val callback: CityBorrowApi.VerifyCallback) : Response.Listener<Any> {
    /**
     * A null bean fails with an empty message. Only responseCode "0000" counts as success;
     * otherwise the server's responseMsg goes to onFailure.
     */
    override fun onResponse(o: Any?) {
        val networkBean = o as NetworkBean?
        if (networkBean == null) {
            (callback as RepayFragment.VerifyCallback).onFailure("")

            return
        }
        val verifyInfoResponse = VerifyInfoResponse()
        verifyInfoResponse.parse(networkBean.result)
        if ("0000" == verifyInfoResponse.responseCode) {
            (callback as RepayFragment.VerifyCallback).onSuccess(verifyInfoResponse)
        } else {
            (callback as RepayFragment.VerifyCallback).onFailure(verifyInfoResponse.responseMsg)
        }
    }

}
