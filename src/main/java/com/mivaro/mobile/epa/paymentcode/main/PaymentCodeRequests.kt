package com.mivaro.mobile.epa.paymentcode.main

import com.android.volley.Request
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.SmsTimePrefs
import com.mivaro.mobile.epa.paymentcode.fingerprint.ServerTimeManager
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest
import com.mivaro.mobile.epa.paymentcode.network.CurrentPaymentHolder
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig
import com.mivaro.mobile.epa.paymentcode.notice.PaymentNotice
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy

import java.net.URLEncoder

import org.apache.http.message.BasicNameValuePair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared tag that every request in this file attaches through setUomObject, except queryNoPayOrder.
 * Changing it changes all of them at once.
 */
private val requestTag = UomBean("fkm", "QyZr", "PaymentCodeMainActivity")

/**
 * 查询付款码设置
 *
 * @param imei     设备IMEI，为空白时取本机IMEI
 * @param callBack 结果回调callback
 */
fun queryPaymentSetting(imei: String, callBack: (Boolean, Boolean, String?) -> Unit) {
    // A blank imei (empty or whitespace only) falls back to the device IMEI. Any other value is
    // sent unchanged.
    val deviceId: String = if (imei.isBlank()) {
        DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance())
    } else {
        imei
    }

    val jsonObject = JSONObject()
    jsonObject.put("deviceId", deviceId)
    jsonObject.put("needCsiCode", "1")

    // The JSON payload is encrypted with pbeLocalEncrypt and then URL-encoded as UTF-8, because it
    // travels in the data query parameter.
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payQrcode/queryPaymentSetting.do?service=userSettingPayment&data=" + data

    val request = AuthRetryRequest(
            url,
            Response.Listener { res ->
                res as NetworkBean
                // Success depends only on responseCode "0000". The callback receives success,
                // whether state equals "1", and csiCode.
                val isSuccess = "0000" == res.responseCode
                if (isSuccess) {
                    val result = res.result
                    // A missing state key gives "" from optString, so it reports false just like
                    // any other value that isn't "1".
                    val state = result.optString("state")
                    var csiCode = result.optString("csiCode")
                    if (csiCode == "") {
                        csiCode = ""
                    }

                    callBack(true, "1" == state, csiCode)
                } else {
                    // On failure the third argument is the literal "csiCode", not a value taken
                    // from the response.
                    callBack(false, false, "csiCode")
                }
                // This runs after the callback on both branches, so the server time is synced
                // whatever the response code was.
                val time = res.result?.optString("nowTime")
                ServerTimeManager.sync(time)
            },
            Response.ErrorListener { callBack(false, false, "csiCode") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 用户支付方式查询接口
 *
 * @param source      支付方式来源
 * @param isCheckOnly 为true且已有缓存的支付方式时，先回调缓存的支付方式
 * @param callBack    结果回调callback
 */
fun queryUserPayTypes(source: String, isCheckOnly: Boolean, callBack: (PayMethodList, Boolean) -> Unit) {
    val params = ArrayList<BasicNameValuePair>()
    params.add(BasicNameValuePair("service", "queryUserPayTypes"))
    params.add(BasicNameValuePair("sourceSign", source))
    val urlPath = FipUrlConfig.instance.tradeUrl + "paytype/queryUserPayTypes.do?service=queryUserPayTypes&sourceSign=" + source
    val request = AuthRetryRequest(
            urlPath,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    val result = res.result
                    // The list is handed to the callback first and then cached in
                    // CurrentPaymentHolder. A later call with isCheckOnly can answer from that
                    // cache before the network replies.
                    val payMethod = PayMethodList(result)
                    callBack(payMethod, false)
                    CurrentPaymentHolder.setCurrentPayment(payMethod)
                    LogUtils.d("queryUserPayTypes success")
                } else {
                    // Non-"0000" responses are only logged, and the callback is not invoked.
                    LogUtils.d("queryUserPayTypes failed")
                }
            },
            PayTypesErrorListener
    )
    // The cached list is delivered synchronously, before the request is even queued, with the flag
    // true. The network result arrives later with the flag false, so a caller can get two
    // callbacks for one call.
    if (isCheckOnly && CurrentPaymentHolder.getCurrentPayment() != null) {
        // This marks the shared cached instance itself, so selected stays true for every other
        // reader of CurrentPaymentHolder.
        CurrentPaymentHolder.getCurrentPayment()!!.setSelected(true)
        callBack(CurrentPaymentHolder.getCurrentPayment()!!, true)
    }
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 创建条形码&动态二维码接口
 *
 * @param imei     设备IMEI，为空白时取本机IMEI
 * @param callBack 结果回调callback
 */
fun createOnlinePayQrcode(imei: String, callBack: (Boolean, PayAuthInfo?) -> Unit) {
    val deviceId: String = if (imei.isBlank()) {
        DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance())
    } else {
        imei
    }
    val jsonObject = JSONObject()
    // getUser() is cast to ExchangeRmdNumBean. A null or differently typed user throws here,
    // before any request is built.
    jsonObject.put("userNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    jsonObject.put("equipmentNo", deviceId)
    jsonObject.put("channel", PaymentManager.channel)
    jsonObject.put("version", "3.0.0")

    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "PaymentCode/authorizationCodeAging.do?service=create_online_payqrcode&data=" + data

    val request = AuthRetryRequest(url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    val result = res.result
                    // PayAuthInfo is built from the whole result object only on "0000". Other
                    // codes and network errors both report false with null.
                    val payAuthInfo = PayAuthInfo(result)
                    callBack(true, payAuthInfo)
                } else {
                    callBack(false, null)
                }
            },
            Response.ErrorListener { callBack(false, null) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 查询身份认证状态，ocr或实名认证任一通过即回调true
 *
 * @param callBack 结果回调callback
 */
fun queryIdentityVerifyStatus(callBack: (Boolean) -> Unit) {
    // This call carries no data payload; the URL is fixed.
    val url = FipUrlConfig.instance.basicUrl + "advancedRealAuth/queryIdentityVerifyStatus"
    val urlLog = "url==>$url"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    val result = res.result
                    val ocrStatus = result.optString("ocrStatus")
                    val realityStatus = result.optString("realityStatus")
                    // Either status equal to "1" is enough. Any other response code, or a network
                    // error, gives false.
                    callBack(ocrStatus == "1" || realityStatus == "1")
                } else {
                    callBack(false)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 查询刷脸账户信息
 *
 * @param callBack 结果回调callback
 */
fun queryFaceAccountStatus(callBack: (Boolean) -> Unit) {
    val url = FipUrlConfig.instance.tradeUrl + "payment/faceAccountQuery"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // Success here is read from result.errorCode, not responseCode. When it isn't
                // "0000" the callback is not called, and with a null error listener network
                // failures produce no callback either.
                val errorCode = res.result.optString("errorCode")
                if ("0000" == errorCode) {
                    val result = res.result
                    val configureFileValue = result.optString("configureFileValue")

                    // Only configureFileValue "10" yields true.
                    if ("10" == configureFileValue) {
                        callBack(true)
                    } else {
                        callBack(false)
                    }
                }
            },
            null
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 获取待支付订单
 *
 * @param callBack 结果回调callback
 */
fun queryNoPayOrder(callBack: (MerchantOrderInfo?) -> Unit) {
    val jsonObject = JSONObject()
    jsonObject.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    // equipmentNo is always the device IMEI here, while terminalNo comes from getDeviceId.
    jsonObject.put("equipmentNo", DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance()))
    jsonObject.put("buildVersion", "2")
    jsonObject.put("bundleID", EpaKitsApplication.getInstance().packageName)
    jsonObject.put("phoneSystem", "ANDROID")
    jsonObject.put("channel", PaymentManager.channel)
    jsonObject.put("terminalNo", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()))
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payQrcode/queryNoPayOrder.do?service=queryNoPayOrder&data=" + data

    val request = AuthRetryRequest(
            url,
            Response.Listener { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    // The callback fires only on "0000", always with a constructed object. Other
                    // codes and network errors (null error listener) give no callback.
                    val noPayOrderInfo = MerchantOrderInfo(res.result)
                    callBack(noPayOrderInfo)
                }
            },
            null
    )
    // This request is queued with addToRequestQueueWithoutCache and gets no setUomObject tag, unlike
    // the others in this file.
    VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, "PaymentCodeMainPresenter")
}

/**
 * 查询刷脸状态
 *
 * @param callBack 结果回调callback
 */
fun queryFacePayStatus(callBack: (Boolean) -> Unit) {
    val jsonObject = JSONObject()
    // This is the firstTime stored for the current account, keyed by accountNo in SmsTimePrefs.
    val currentTime = SmsTimePrefs.getInstance().getValue((ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    if (currentTime == "") {
        jsonObject.put("nowTime", "")
    } else {
        jsonObject.put("nowTime", currentTime)
    }

    // This payload is only URL-encoded, not encrypted, and the base URL comes from
    // Environment_Config rather than FipUrlConfig.
    val data = URLEncoder.encode(jsonObject.toString(), "UTF-8")
    val url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "paytype/queryFacePayStatus.do?service=queryFacePayStatus&data=" + data
    val urlLog = "url==>$url"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // Here "8523", not "0000", counts as success. Any other code reports false.
                if ("8523" == res.responseCode) {
                    val result = res.result
                    val firstTime = result.optString("firstTime")
                    // A non-empty firstTime overwrites the stored value, and the next
                    // queryFacePayStatus call sends it as nowTime. An empty one leaves the stored
                    // value as it was.
                    if (firstTime != "") {
                        SmsTimePrefs.getInstance().setValue((ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo, firstTime)
                    }
                    callBack(true)
                } else {
                    callBack(false)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 设置刷脸状态
 *
 * @param callBack 结果回调callback
 */
fun setFacePayStatus(callBack: (Boolean) -> Unit) {
    val jsonObject = JSONObject()
    jsonObject.put("faceToFacePay", "10")

    // Like queryFacePayStatus, the payload is only URL-encoded, not encrypted.
    val data = URLEncoder.encode(jsonObject.toString(), "UTF-8")
    val url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "paytype/setFacePayStatus.do?service=queryFacePayStatus&data=" + data
    val urlLog = "url==>$url"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    callBack(true)
                } else {
                    callBack(false)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 支付结果查询接口
 *
 * @param orderId  商户订单号
 * @param callBack 结果回调callback
 */
fun queryPaySuccess(orderId: String, callBack: (Boolean, String?) -> Unit) {
    val jsonObject = JSONObject()
    jsonObject.put("merchantOrderId", orderId)

    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
    // This call goes to ftisUrl instead of tradeUrl.
    val url = FipUrlConfig.instance.ftisUrl + "paySuccess/queryPaySuccess.do?service=queryPaySuccess&data=" + data

    val request = AuthRetryRequest(url,
            Response.Listener { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    // On success the whole result is passed on as a JSON string. On failure the
                    // second argument is the server's responseMsg or the Volley error message.
                    val jsonRes = res.result.toString()
                    callBack(true, jsonRes)
                } else {
                    callBack(false, res.responseMsg)
                }
            },
            Response.ErrorListener { volleyError -> callBack(false, VolleyErrorHelper.getMessage(volleyError)) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 支付方式定义
 *
 * @param bean     支付方式
 * @param callBack 结果回调callback
 */
fun defineUserPayTypes(bean: PayMethodList.PayMethod, callBack: (Boolean, String?) -> Unit) {
    val jsonObject = JSONObject()
    // The flags and the empty password are fixed. Only the chosen payment method varies between
    // calls.
    jsonObject.put("isAvailable", "00")
    jsonObject.put("isSimplepwd", "00")
    jsonObject.put("password", "")
    jsonObject.put("sourceSign", "1")
    // The single method is wrapped in a one-element JSONArray under payTypeInfo.
    jsonObject.put("payTypeInfo", JSONArray().put(bean.getJsonObject()))

    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "paytype/defineUserPayTypes.do?service=defineUserPayTypes&data=" + data

    // This is a POST with a null body, so every parameter still travels in the URL's data
    // parameter.
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    // Success reports an empty message rather than null.
                    callBack(true, "")
                } else {
                    callBack(false, res.responseMsg)
                }
            },
            Response.ErrorListener { volleyError -> callBack(false, VolleyErrorHelper.getMessage(volleyError)) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 查询身份认证ocr状态
 *
 * @param callBack 结果回调callback
 */
fun queryOcrIdCardStatus(callBack: (String?) -> Unit) {
    val url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) +
            "advancedRealAuth/queryOcrIdCardStatusByUserNo.do?service=queryOcrIdCardStatusByUserNo"
    val urlLog = "url==>$url"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    val result = res.result
                    val status = result.optString("status")
                    // Only a "0000" response calls back, with status ("" if the key is absent). A
                    // network error passes the string "error", so callers must tell that apart
                    // from a real status.
                    callBack(status)
                }
            },
            Response.ErrorListener { callBack("error") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 查询用户级别和授权信息
 *
 * @param callBack 结果回调callback
 */
fun queryUserAuthAndLevel(callBack: (String?, String?) -> Unit) {
    val url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) +
            "queryAccountBasicInfo/queryUserAuthAndLevelByUserNo.do?service=queryUserAuthAndLevelByUserNo"
    val urlLog = "url==>$url"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // Same pattern: both values are "error" on a network failure, and non-"0000"
                // responses give no callback.
                if ("0000" == res.responseCode) {
                    val level = res.result.optString("level")
                    val authFlag = res.result.optString("authFlag")
                    callBack(level, authFlag)
                }
            },
            Response.ErrorListener { callBack("error", "error") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 开通用户等级
 *
 * @param callBack 结果回调callback
 */
fun openUserLevel(callBack: (Boolean) -> Unit) {
    val url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) +
            "userService/openUserLevelByUserNo.do?service=openUserLevelByUserNo"
    val urlLog = "url==>$url"
    val request = AuthRetryRequest(
            url,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // Only success and network failure call back. Other response codes produce no
                // callback.
                if ("0000" == res.responseCode) {
                    callBack(true)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 查询是否在免密白名单中，获取免密支付金额
 *
 * @param callBack 结果回调callback
 */
fun queryMicroPayWhite(callBack: (Boolean, String?, String?, String?) -> Unit) {
    val jsonObject = JSONObject()
    jsonObject.put("channelSource", PaymentManager.channel)
    jsonObject.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)

    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/queryMicroPayWhite.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // These fields default to "" and are read before the code check, but they are
                // passed on only for "0000". Other codes give no callback, and network errors give
                // false with three empty strings.
                val totalAmount = res.result.optString("totalAmount", "")
                val protocolTitle = res.result.optString("protocolTitle", "")
                val protocolLink = res.result.optString("protocolLink", "")
                if ("0000" == res.responseCode) {
                    callBack(true, totalAmount, protocolTitle, protocolLink)
                }
            },
            Response.ErrorListener { callBack(false, "", "", "") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 获取广告接口
 *
 * @param type     类型
 * @param callBack 结果回调callback
 */
fun queryNotice(type: String, callBack: (PaymentNotice) -> Unit) {
    // The URL ends with "?" so that "data=" can be appended directly.
    val mNoticeUrl = FipUrlConfig.instance.basicUrl + "advert/getAdvertNew.do?"
    val params = JSONObject()
    // A JSONException here is only logged, and the request is still sent.
    try {
        params.put("channelName", PaymentManager.channel)
        params.put("types", type)
    } catch (e: JSONException) {
        e.printStackTrace()
        LogUtils.d(Unit.toString())
    }
    // Advert parameters are URL-encoded but not encrypted.
    val dataUrl = mNoticeUrl + "data=" + URLEncoder.encode(params.toString(), "UTF-8")

    val request = AuthRetryRequest(
            dataUrl,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // There is no response-code check: every response is turned into a PaymentNotice
                // and delivered. Network errors give no callback.
                val paymentNotice = PaymentNotice(res.result)
                callBack(paymentNotice)
            },
            null
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 查询活动信息接口
 *
 * @param callBack 结果回调callback
 */
fun queryActivity(callBack: (Boolean) -> Unit) {
    val params = JSONObject()
    // The same terminal value "13" is also sent by beforeCheck, middleCheck, afterCheck,
    // microPayCsiCheck and openMicroPayService.
    params.put("terminal", "13")
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()))
    params.put("channelSource", PaymentManager.channel)
    // Two tokens are sent: appToken from RiskTokenUtil and yigouAppToken from RiskInfoProxy.
    params.put("appToken", RiskTokenUtil.getInstance().token)
    params.put("yigouAppToken", RiskInfoProxy.getDefaultDfpToken())
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/queryActivity.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    callBack(true)
                } else {
                    callBack(false)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * beforeCheck接口
 *
 * @param callBack 结果回调callback
 */
fun beforeCheck(callBack: (Boolean, Boolean, String, String) -> Unit) {
    val params = JSONObject()
    params.put("terminal", "13")
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    params.put("appToken", RiskTokenUtil.getInstance().token)
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/beforeCheck.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                val businessId = res.result.optString("businessId", "")
                val status = res.result.optString("status", "")
                val nowTime = res.result.optString("nowTime", "")

                // "0000" reports true and false, while "2006" reports true and true. The second
                // flag is the only difference, and any other code gives no callback.
                if ("0000" == res.responseCode) {
                    callBack(true, false, businessId, status)
                } else if ("2006" == res.responseCode) {
                    callBack(true, true, businessId, status)
                }
            },
            Response.ErrorListener { volleyError -> callBack(false, false, VolleyErrorHelper.getMessage(volleyError), "") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * middleCheck接口
 *
 * @param businessId 业务ID
 * @param signed     为true时ifAuth传0，否则传1
 * @param callBack   结果回调callback
 */
fun middleCheck(businessId: String, signed: Boolean, callBack: (String, String) -> Unit) {
    val params = JSONObject()
    params.put("businessId", businessId)
    params.put("terminal", "13")
    params.put("goodsType", "CSIFKMDK")
    params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()))
    if (signed) {
        params.put("ifAuth", "0")
    } else {
        params.put("ifAuth", "1")
    }
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    params.put("appToken", RiskTokenUtil.getInstance().token)
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/middleCheck.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // Every response is passed through raw, whatever its code, so callers decide what
                // it means. Network errors give "VolleyError" and "".
                val responseCode = res.responseCode
                // This is the businessId from the response (empty if absent), not the argument
                // that was sent.
                val businessId3 = res.result.optString("businessId", "")
                callBack(responseCode, businessId3)
                // The clock sync runs after the callback on every response.
                val time = res.result?.optString("nowTime")
                ServerTimeManager.sync(time)
            },
            Response.ErrorListener { callBack("VolleyError", "") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * afterCheck接口
 *
 * @param businessId    业务ID
 * @param isCheckResult 校验结果
 * @param callBack      结果回调callback
 */
fun afterCheck(businessId: String, isCheckResult: String, callBack: (Boolean) -> Unit) {
    val params = JSONObject()
    params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()))
    params.put("businessId", businessId)
    params.put("goodsType", "CSIFKMDK")
    params.put("isCheckResult", isCheckResult)
    params.put("terminal", "13")
    params.put("appToken", RiskTokenUtil.getInstance().token)
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/afterCheck.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // Only "0000" and network errors call back. Other codes produce no callback.
                if ("0000" == res.responseCode) {
                    callBack(true)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 上报位置信息
 *
 * @param longitude 经度
 * @param latitude  纬度
 * @param province  省
 * @param city      市
 * @param callBack  结果回调callback
 */
fun receiveLocationData(longitude: Double,
                        latitude: Double,
                        province: String,
                        city: String,
                        callBack: (Boolean) -> Unit) {
    val params = JSONObject()
    // Doubles are sent as text, so 118.78 becomes "118.78".
    params.put("lng", longitude.toString() + "")
    params.put("lat", latitude.toString() + "")
    params.put("province", province)
    params.put("city", city)
    params.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()))
    params.put("yigouAppToken", RiskInfoProxy.getDefaultDfpToken())
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    params.put("appToken", RiskTokenUtil.getInstance().token)
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/receiveData.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                if ("0000" == res.responseCode) {
                    callBack(true)
                }
            },
            Response.ErrorListener { callBack(false) }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 免密支付校验接口
 *
 * @param totalAmount 支付金额
 * @param callBack    结果回调callback
 */
fun microPayCsiCheck(totalAmount: String, callBack: (String, String) -> Unit) {
    val params = JSONObject()
    params.put("terminal", "13")
    params.put("channelSource", PaymentManager.channel)
    // totalAmount is sent exactly as passed; it is not parsed or checked here.
    params.put("totalAmount", totalAmount)
    params.put("openSource", "01")
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    params.put("appToken", RiskTokenUtil.getInstance().token)
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/microPayCsiCheck.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                // The raw code and message are passed for every response. A network error gives
                // "error" for both.
                val responseCode = res.responseCode
                val responseMsg = res.responseMsg
                callBack(responseCode, responseMsg)

            },
            Response.ErrorListener { callBack("error", "error") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}

/**
 * 开通免密接口
 *
 * @param callBack 结果回调callback
 */
fun openMicroPayService(callBack: (String, String) -> Unit) {
    val params = JSONObject()
    params.put("terminal", "13")
    params.put("openSource", "01")
    params.put("accountNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
    params.put("appToken", RiskTokenUtil.getInstance().token)
    val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(params.toString()), "UTF-8")
    val url = FipUrlConfig.instance.tradeUrl + "payCodeGateway/microPayServiceOpen.do?data=" + data
    val request = AuthRetryRequest(
            Request.Method.POST,
            url,
            null,
            Response.Listener<NetworkBean> { res ->
                res as NetworkBean
                val responseCode = res.responseCode
                val responseMsg = res.responseMsg
                callBack(responseCode, responseMsg)
            },
            Response.ErrorListener { callBack("", "") }
    )
    request.setUomObject(requestTag)
    VolleyRequestController.getInstance().addToRequestQueue(request, "PaymentCodeMainPresenter", true)
}
