package com.mivaro.mobile.epa.paymentcode.open

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig

import java.net.URLEncoder

import org.json.JSONObject

/**
 * The SMS steps of PaymentSMSVerifyActivity on the trade server. The loan payment flow sends and
 * checks its code through the loan gateway under the business code, and the send answers with the
 * validate id that the check needs; the other flow works under the scene id. The fields go as
 * encrypted JSON in the data parameter; any answer but "0000" reaches the view as an error.
 */
class SmsVerifyPresenterImpl(private val view: SmsVerifyView) : SmsVerifyPresenter {

    fun sendSmsByBizCode(bizCode: String) {
        send("loanGateway/sendSms.do", JSONObject().put("bizCode", bizCode)) { result ->
            view.onValidateIdReceived(result.optString("validateId"))
        }
    }

    fun sendSmsBySceneId(sceneId: String) {
        send("payQrcode/sendSmsCode.do", JSONObject().put("sceneId", sceneId)) { view.onSmsSent() }
    }

    fun verifyRxf(json: JSONObject) {
        send("loanGateway/smsVerification.do", json) { view.onVerifySuccess() }
    }

    fun verifySceneSms(json: JSONObject) {
        send("payQrcode/verifySmsCode.do", json) { view.onVerifySuccess() }
    }

    private fun send(path: String, json: JSONObject, onSuccess: (JSONObject) -> Unit) {
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(json.toString()), "UTF-8")
        val request = AuthRetryRequest(FipUrlConfig.instance.tradeUrl + path + "?data=" + data,
            Response.Listener<NetworkBean> { bean ->
                if (bean != null && "0000" == bean.responseCode && bean.result != null) {
                    onSuccess(bean.result)
                } else {
                    view.onError(bean?.responseMsg ?: "")
                }
            },
            Response.ErrorListener { view.onError(VolleyErrorHelper.getMessage(it)) })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }
}
