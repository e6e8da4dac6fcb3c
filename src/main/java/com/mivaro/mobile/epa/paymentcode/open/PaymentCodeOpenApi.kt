package com.mivaro.mobile.epa.paymentcode.open

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig
import text.CommonUtils2

import java.net.URLEncoder
import java.util.ArrayList

import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

/**
 * Network calls for opening the payment code. Results come back only through the callbacks.
 */
object PaymentCodeOpenApi {

    /**
     * The default tracking tag; verifyPayPwd swaps in a local one for pay-code calls.
     */
    private var uomInfo = UomBean("fkm", "QyZr", "PaymentCodeOpenActivity")

    fun queryPwdStatus(
        account: String,
        callBack: (success: Boolean, msg: String, isLock: Boolean) -> Unit
    ) {
        var data = "accountNo=$account"
        // Encrypted first, then URL-encoded, because it is sent as the "data" form value.
        data = EpaEncrypt.pbeLocalEncrypt(data)
        val params = ArrayList<BasicNameValuePair>()
        params.add(BasicNameValuePair("service", "query_simplepwd_status"))
        params.add(BasicNameValuePair("data", URLEncoder.encode(data, "UTF-8")))
        val url = FipUrlConfig.instance.tradeUrl + "payment/querySimplepwdStatus"
        val request = AuthRetryRequest(url,
            Response.Listener {
                val networkBean = it as NetworkBean
                // Only code "0000" counts as success; the callback then gets the status string in
                // its msg slot.
                if (CommonUtils2.equalsResponseCode(networkBean, "it", "0000")) {
                    val body = networkBean.result.optJSONObject("respMsg")
                    val status = body.optString("status")
                    val isLock = body.optBoolean("isLock")
                    callBack(true, status, isLock)
                } else {
                    callBack(false, networkBean.responseMsg, false)
                }
            },
            Response.ErrorListener {
                val message = VolleyErrorHelper.getMessage(it)
                callBack(false, message, false)
            })

        CommonUtils2.sendUomRequest(request, uomInfo, request, "PaymentCodeOpenPresenter")
    }

    fun verifyPayPwd(
        isPayCode: Boolean,
        type: String,
        pwd: String,
        ifaaId: String,
        ifaaVersion: String,
        ifaaMsg: String,
        outBizNo: String,
        needUpdateAuthdata: Boolean,
        isFaceToFacePay: Boolean,
        callBack: (success: Boolean, needUpdateAuthdata: Boolean, msg: String, token: JSONObject?) -> Unit
    ) {
        val json = JSONObject().apply {
            put("pwdType", type)
            // faceToFacePay is sent only when true and is left out otherwise.
            if (isFaceToFacePay) {
                put("faceToFacePay", "10")
            }
            put("state", if (isPayCode) "1" else "0")
            // Type "0" sends pwd as given and "1" sends its MD5. Any other type sends the ifaa
            // fields and no passWord.
            when (type) {
                "0" -> {
                    put("passWord", pwd)
                }
                "1" -> {
                    val str = EpaEncrypt.getMD5Str(pwd)
                    put("passWord", str)
                }
                else -> {
                    put("ifaaDeviceId", ifaaId)
                    put("iffaVersion", ifaaVersion)
                    put("message", ifaaMsg)
                    put("outBizNo", outBizNo)
                }
            }
            // Boolean flags go out as the strings "1" and "0".
            put("needUpdateAuthdata", if (needUpdateAuthdata) "1" else "0")
            if (isPayCode) {
                put("scene", "payqrcode")
                put("action", "open")
            }
            put("appToken", RiskTokenUtil.getInstance().token)
            put("businessType", "newDevOpenQRCode")
        }
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(json.toString()), "UTF-8")
        var uom = uomInfo
        // Pay-code calls use the basic URL and the "gl1" tag; the others use the trade URL and the
        // default tag. In both, data travels in the query string.
        val url = if (isPayCode) {
            uom = UomBean("fkm", "gl1", "PaymentCodeMainActivity")
            FipUrlConfig.instance.basicUrl + "paymentPwd/verifyPaymentPwd.do?service=validatePayPwd&data=$data"
        } else {
            FipUrlConfig.instance.tradeUrl + "paymentPassWord/validatePayPwd.do?service=validatePayPwd&data=$data"
        }
        val request = AuthRetryRequest(url,
            Response.Listener {
                val networkBean = it as NetworkBean
                val success = CommonUtils2.equalsResponseCode(networkBean, "it", "0000")
                if (success) {
                    callBack(true, false, "", networkBean.result)
                } else {
                    // needUpdate echoes the flag this request sent, not anything from the
                    // response; a success always reports false.
                    val needUpdate = json.optString("needUpdateAuthdata") == "1"
                    callBack(false, needUpdate, networkBean.responseMsg, null)
                }
            },
            Response.ErrorListener {
                val message = VolleyErrorHelper.getMessage(it)
                // Network errors always report needUpdate as false.
                callBack(false, false, message, null)
            })
        CommonUtils2.sendUomRequest(request, uom, request, "PaymentCodeOpenPresenter")
    }

}
