package com.mivaro.mobile.epa.unionpay.code.presenter

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper
import com.mivaro.mobile.epa.unionpay.code.home.HomeContract.PresenterCallback
import com.mivaro.mobile.epa.unionpay.code.qrcode.UrlConfig
import com.mivaro.mobile.epa.unionpay.code.response.AdvertData
import com.mivaro.mobile.epa.unionpay.code.response.AdvertResponse
import com.mivaro.mobile.epa.unionpay.code.response.MsgResultResponse
import com.mivaro.mobile.epa.unionpay.code.response.PayStatusResponse
import com.mivaro.mobile.epa.unionpay.code.response.QrCodeResponse
import com.mivaro.mobile.epa.unionpay.code.response.QrStatusResponse
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse.PayTypeItem

import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONObject

/**
 * 银联二维码相关接口请求
 */
class UnionPayCodePresenter(private val listener: DialogListener?): DialogMarker {

    /**
     * 查询二维码状态
     */
    fun getCodeStatus(callback: ResultCallback<QrStatusResponse>): Unit {
        // Each request builds its JSON, encrypts it with EpaEncrypt.pbeLocalEncrypt, and appends
        // the result directly to a URL from UrlConfig. The base URL must therefore already end
        // where the parameter value begins.
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            jsonObject.put("devId", UnionPayCodeHelper.instance.deviceId)
            jsonParam = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        // If building or encrypting the JSON threw, jsonParam stays "" and the request is still
        // sent to the bare query URL with no parameter.
        val urlStr: String = UrlConfig.instance.queryQrStatusUrl + jsonParam

        // A null NetworkBean ends the listener silently. Neither the callback nor forwardResult
        // runs, so the caller gets no result for that request.
        val request: NetworkBeanRequest = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getCodeStatus ***** " + networkBean.result)
                // Code 5015 goes only to forwardResult, and the callback is never invoked for it.
                // Every other response code, including failures, reaches the callback.
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    // This try covers both building the response object from networkBean.result
                    // and the callback itself. If the callback throws after it has started,
                    // notifyError calls the same callback a second time with null data. Callers
                    // should expect the callback to run more than once per request.
                    try {
                        // Success is true only for response code "0000". Any other code still
                        // passes the parsed response, with success false and the server's code and
                        // message, so callers must check the flag before trusting the data.
                        callback.onResult(QrStatusResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getCodeStatus ***** fail")
            notifyError(error, callback)
        })

        // The request is only handed to UnionPayCodeHelper here. The response arrives later
        // through the listeners above, so this method returns before any callback runs.
        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 更新二维码状态
     */
    fun updateCodeStatus(status: String, callback: ResultCallback<QrStatusResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            // qrStatus is sent as the caller passes it. This method neither checks nor maps the
            // value.
            jsonObject.put("qrStatus", status)
            jsonObject.put("devId", UnionPayCodeHelper.instance.deviceId)
            jsonParam = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        var urlStr: String = UrlConfig.instance.updateQrStatusUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter updateCodeStatus ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(QrStatusResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter updateCodeStatus ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 申请二维码信息
     */
    fun getCodeInfo(pwdVerify: Boolean, callback: ResultCallback<QrCodeResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            jsonObject.put("accountNo", UnionPayCodeHelper.instance.accountNo)
            UnionPayCodeHelper.instance.productId
            jsonObject.put("terminal", "13")
            UnionPayCodeHelper.instance.businessType
            jsonObject.put("deviceType", "1")
            // clientIp and appToken come from hostIp and riskToken on UnionPayCodeHelper at the
            // moment of the call. Values set after this point are not seen by this request.
            jsonObject.put("clientIp", UnionPayCodeHelper.instance.hostIp)
            jsonObject.put("appToken", UnionPayCodeHelper.instance.riskToken)
            jsonObject.put("devId", UnionPayCodeHelper.instance.deviceId)
            // pwdVerify is sent only when true. When false the key is left out entirely rather
            // than sent as a negative value.
            if (pwdVerify) {
                jsonObject.put("pwdVerify", "Y")
            }
            jsonParam = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val urlStr: String = UrlConfig.instance.applyQrCodeUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getCodeInfo ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(QrCodeResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getCodeInfo ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 获取支付方式信息
     */
    fun getPaymentMethod(source: String, callback: ResultCallback<SortedPayTypesResponse>): Unit {
        // The source value is appended as sourceSign without encryption or URL encoding. It must
        // already be safe to place in a query string.
        var urlStr: String = UrlConfig.instance.queryPayTypesUrl + "sourceSign=" + source

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getPaymentMethod ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(SortedPayTypesResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getPaymentMethod ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 设置支付方式信息
     */
    fun setPaymentMethod(payType: PayTypeItem?, callback: ResultCallback<SortedPayTypesResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            jsonObject.put("isAvailable", "00")
            jsonObject.put("isSimplepwd", "00")
            jsonObject.put("password", "")
            // These fixed fields, including an empty password, are sent the same way for every pay
            // type change.
            jsonObject.put("sourceSign", "1")
            // The single selected pay type is sent as a one-element array under payTypeInfo, built
            // from the item's json.
            jsonObject.put("payTypeInfo", JSONArray().put(payType?.json))
            // Here the encrypted string is URL-encoded with UTF-8 before being appended. Any
            // change to the encryption output must keep it valid in a query string. Changing the
            // encoding changes what the server receives.
            jsonParam = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        var urlStr: String = UrlConfig.instance.definePayTypesUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter setPaymentMethod ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(SortedPayTypesResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter setPaymentMethod ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 手机校验码校验
     */
    fun verifyBindCardSmsCode(msgCode: String, msgRltId: String?, queryId: String?, sourceIP: String?, photoQryId: String?,
                              upgradeType: String?, isRetry: String?, callback: ResultCallback<MsgResultResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            // verifyBindCardSmsCode, getBankCardInfo and getPayResult all send the same accountNo
            // and verifyType pair taken from UnionPayCodeHelper. They depend on authFlagCode being
            // set before the call.
            jsonObject.put("accountNo", UnionPayCodeHelper.instance.accountNo)
            jsonObject.put("verifyType", UnionPayCodeHelper.instance.authFlagCode)
            jsonObject.put("msgCode", msgCode)
            // Nullable arguments are put as given. A null value passed to put removes the key, so
            // the server sees the field as absent, not empty.
            jsonObject.put("msgRltId", msgRltId)
            jsonObject.put("queryId", queryId)
            jsonObject.put("sourceIP", sourceIP)
            jsonObject.put("photoQryId", photoQryId)
            UnionPayCodeHelper.instance.businessType
            jsonObject.put("deviceType", "1")
            UnionPayCodeHelper.instance.productId
            jsonObject.put("terminal", "13")
            jsonObject.put("upgradeType", upgradeType)
            jsonObject.put("isRetry", isRetry)
            jsonObject.put("devId", UnionPayCodeHelper.instance.deviceId)
            jsonParam = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        var urlStr: String = UrlConfig.instance.bindCardUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter verifyBindCardSmsCode ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(MsgResultResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter verifyBindCardSmsCode ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 获取门店广告信息
     */
    fun getStoreAdvertInfo(types: String, callback: ResultCallback<AdvertData>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            // Channel is "1" when UnionPayCodeHelper reports the union channel and "2" otherwise.
            // No other value is ever sent.
            jsonObject.put("channel", if (UnionPayCodeHelper.instance.isUnionChannel) {"1"} else {"2"})
            jsonObject.put("types", types)
            jsonObject.put("cityCode", "")
            // The advert parameters are not encrypted, only URL-encoded, so the JSON travels
            // readable in the URL.
            jsonParam = URLEncoder.encode(jsonObject.toString(), "UTF-8")
            LogUtils.e("UnionPayCodePresenter getStoreAdvertInfo参数 ***** " + jsonObject)
        } catch (e: Exception){
            LogUtils.logException(e)
        }

        val urlStr: String = UrlConfig.instance.advertNewUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getStoreAdvertInfo ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(AdvertData(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getStoreAdvertInfo ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 查询扫码绑卡信息
     */
    fun getBankCardInfo(upgradeType: String, isRetry: String, callback: ResultCallback<MsgResultResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            jsonObject.put("accountNo", UnionPayCodeHelper.instance.accountNo)
            // authFlagCode supplies verifyType, so the same helper state controls this request and
            // the SMS verification request.
            jsonObject.put("verifyType", UnionPayCodeHelper.instance.authFlagCode)
            jsonObject.put("clientIp", UnionPayCodeHelper.instance.hostIp)
            jsonObject.put("devId", UnionPayCodeHelper.instance.deviceId)
            jsonObject.put("appToken", UnionPayCodeHelper.instance.riskToken)
            UnionPayCodeHelper.instance.productId
            jsonObject.put("terminal", "13")
            jsonObject.put("upgradeType", upgradeType)
            jsonObject.put("isRetry", isRetry)
            jsonParam = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val urlStr: String = UrlConfig.instance.applyAuthenticationUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getBankCardInfo ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(MsgResultResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getBankCardInfo ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 获取公告信息
     */
    fun getNotice(callback: ResultCallback<AdvertResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            // The notice query always asks for type "ylm" under channel name "SNJR". Neither value
            // is set by the caller.
            jsonObject.put("types", "ylm")
            jsonObject.put("channelName", "SNJR")
            // As with the store advert request, the notice parameters are plain JSON that is
            // URL-encoded rather than encrypted.
            jsonParam = URLEncoder.encode(jsonObject.toString(), "UTF-8")
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val urlStr: String = UrlConfig.instance.advertUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getNotice ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(AdvertResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getNotice ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 查询支付结果
     */
    fun getPayResult(callback: ResultCallback<PayStatusResponse>): Unit {
        val jsonObject: JSONObject = JSONObject()
        var jsonParam: String = ""
        try {
            jsonObject.put("accountNo", UnionPayCodeHelper.instance.accountNo)
            jsonObject.put("verifyType", UnionPayCodeHelper.instance.authFlagCode)
            jsonObject.put("devId", UnionPayCodeHelper.instance.deviceId)
            jsonParam = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            LogUtils.e("参数 ***** " + jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val urlStr: String = UrlConfig.instance.queryApplyUrl + jsonParam

        val request = NetworkBeanRequest(urlStr, Response.Listener<NetworkBean?> { obj ->
            val networkBean = obj as NetworkBean?
            if (networkBean != null) {
                LogUtils.e("UnionPayCodePresenter getPayResult ***** " + networkBean.result)
                if (networkBean.responseCode == "5015") {
                    forwardResult(networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                } else {
                    try {
                        callback.onResult(PayStatusResponse(networkBean.result), networkBean.responseCode == "0000", networkBean.responseCode ?: "", networkBean.responseMsg ?: "")
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        notifyError(e, callback)
                    }
                }
            }
        }, Response.ErrorListener { error ->
            LogUtils.e("UnionPayCodePresenter getPayResult ***** fail")
            notifyError(error, callback)
        })

        UnionPayCodeHelper.instance.sendRequest(request)
    }

    /**
     * 处理接口请求错误
     */
    private fun <T>notifyError(error: Any?, callback: ResultCallback<T>?): Unit {
        // error is typed Any? so that both Volley errors and caught exceptions can share this
        // path.
        var errorMessage = VolleyErrorHelper.getMessage(error)
        // Every error path reports the same way: null data, success false and code "-1". The
        // message comes from VolleyErrorHelper.getMessage. Here error may be a VolleyError or an
        // exception thrown while parsing the response.
        callback?.onResult(null, false, "-1", errorMessage)
    }

    /**
     * 处理公共事件
     */
    private fun forwardResult(responseCode: String, responseMsg: String): Unit {
        // The 5015 code is routed here instead of to the request's own callback. The listener is
        // cast to PresenterCallback, so it must implement that interface as well as
        // DialogListener, or the cast throws ClassCastException. With a null listener the 5015
        // response is dropped and no one is notified.
        val listener: DialogListener? = this.listener
        if (listener != null) {
            (listener as PresenterCallback).onResult(responseCode, responseMsg)
        }
    }

    companion object {
        @JvmStatic
        fun forwardResult(presenter: UnionPayCodePresenter, responseCode: String, responseMsg: String) = presenter.forwardResult(responseCode, responseMsg)
    }


}
