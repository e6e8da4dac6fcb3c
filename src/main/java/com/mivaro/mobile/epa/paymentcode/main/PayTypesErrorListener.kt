package com.mivaro.mobile.epa.paymentcode.main

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.kits.utils.LogUtils

/**
 * 用户支付方式查询接口错误回调Listener
 *
 */
object PayTypesErrorListener : Response.ErrorListener {
    /**
     * Only logs; the queryUserPayTypes callback is never called on a network error.
     */
    override fun onErrorResponse(error: VolleyError?) {
        LogUtils.d("queryUserPayTypes error")
    }
}
