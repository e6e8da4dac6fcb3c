package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

/**
 * 查询城农商贷款账单信息接口回调
 */
internal class BorrowInfoResponseListener(private val callback: CityBorrowApi.BorrowInfoCallback) : Response.Listener<Any> {



    /**
     * A null bean fails with an empty message. Success needs responseCode "0000"; any other code
     * passes the server's responseMsg to onFailure.
     */
    override fun onResponse(o: Any?) {
        val networkBean = o as NetworkBean?
        if (networkBean == null) {
            (callback as RepayFragment.BorrowInfoCallback).onFailure("")

            return
        }

        val cityBorrowInfo = CityBorrowInfo()
        cityBorrowInfo.parseJson(networkBean.result)
        if ("0000" == cityBorrowInfo.responseCode) {
            (callback as RepayFragment.BorrowInfoCallback).onSuccess(cityBorrowInfo)
        } else {
            (callback as RepayFragment.BorrowInfoCallback).onFailure(cityBorrowInfo.responseMsg)
        }
    }
}
