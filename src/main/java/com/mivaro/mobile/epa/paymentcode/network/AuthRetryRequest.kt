package com.mivaro.mobile.epa.paymentcode.network

import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

/**
 * 用于支持Authentication失败后重试的request
 */
class AuthRetryRequest : NetworkBeanRequest {
    /**
     * Kept so deliverResponse can rebuild the request. The first constructor leaves method 0 and
     * requestBody null, and a retry is sent that way.
     */
    private var url: String = ""
    private var method = 0
    private var listener: Response.Listener<NetworkBean>? = null
    private var errorListener: Response.ErrorListener? = null
    private var requestBody: String? = null

    constructor(url: String, listener: Response.Listener<NetworkBean>?, errorListener: Response.ErrorListener?) : super(url, listener, errorListener) {
        this.url = url
        this.listener = listener
        this.errorListener = errorListener
    }

    constructor(method: Int, url: String, requestBody: String?, listener: Response.Listener<NetworkBean>?, errorListener: Response.ErrorListener?) : super(method, url, requestBody, listener, errorListener) {
        this.method = method
        this.url = url
        this.requestBody = requestBody
        this.listener = listener
        this.errorListener = errorListener
    }

    /**
     * Error is delivered first; a timeout statistic is added only when mUomBean is set.
     */
    override fun deliverError(error: VolleyError?) {
        super.deliverError(error)
        if (mUomBean != null && error != null) {
            if (error is TimeoutError) {
                val interfaceID = CustomStatisticsProxy.getUomInterfaceId(url)
                val errorCode = CustomStatisticsProxy.getUomErrCode(mUomBean!!.productId, mUomBean!!.pageId, interfaceID, "timeout")
                CustomStatisticsProxy.setUomBusiExceptionData(mUomBean!!.productId, mUomBean!!.activityName, interfaceID, errorCode, "TimeoutError")
            }
        }
    }

    /**
     * Added over the parent's headers; same-named keys are overwritten. Retries don't get them.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return super.getHeaders().apply {
            put("terminalType", PaymentManager.ModuleRouter.terminalType().result)
            put("eppVersion", PaymentManager.ModuleRouter.version())
            put("rhVersion", PaymentManager.ModuleRouter.version())
        }
    }

    /**
     * The retry is a plain NetworkBeanRequest, so a second 5015 reaches the listener instead of
     * looping.
     */
    override fun deliverResponse(response: NetworkBean) {
        val exec: () -> Unit = {
            VolleyRequestController.getInstance().addToRequestQueue(NetworkBeanRequest(method, url, requestBody, listener, errorListener))
        }
        val networkBean = NetworkBean(response.result)
        // 5015 表示认证失败，交给回调处理后重新发送请求
        if ("5015" == networkBean.responseCode) {
            // With a callback, the 5015 response is withheld and the same listeners get the
            // retry's result.
            PaymentManager.ModuleRouter.getPaymentCallback()?.execute(exec)
                ?: super.deliverResponse(response)
        } else {
            super.deliverResponse(response)
        }
    }

}
