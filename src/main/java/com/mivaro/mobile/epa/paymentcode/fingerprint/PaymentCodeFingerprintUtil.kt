/*
 * Asks the server for the fingerprint-pay status and passes the answer to a registered callback.
 * requestStatus stores the callback, builds auth parameters from the fingerprint proxy and the
 * device id, sends them as a JSON "data=" body with terminal, version and app headers, and queues
 * a POST through Volley. The reply reaches handleResponse through StatusResponseListener; on code
 * "0000" it fills one shared FingerprintStatus and calls the callback, while other codes are only
 * logged. A later requestStatus replaces the callback, so a reply still pending goes to the newest
 * caller.
 */
package com.mivaro.mobile.epa.paymentcode.fingerprint

import com.android.volley.Request
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig
import org.json.JSONObject
import java.util.HashMap

object PaymentCodeFingerprintUtil {

    /**
     * One instance serves every response; callers get the same object each time, with its fields
     * overwritten by the latest reply.
     */
    private val status = FingerprintStatus()
    private var statusCallback: FingerprintStatusCallback? = null
    private var authParams: HashMap<String, String>? = null
    /**
     * Copies of the latest server and user switch values, used here only for logging.
     */
    private var serverSwitchStatus: String? = null
    private var userSwitchStatus: String? = null

    fun requestStatus(callback: FingerprintStatusCallback) {
        statusCallback = callback

        authParams = hashMapOf<String, String>().apply {
            this["authType"] = FpProxyUtils.getInstance().fpAuthType.toString()
            this["deviceId"] = DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance())
            this["ifaaDeviceId"] = FpProxyUtils.getInstance().ifaaDeviceId
            this["ifaaVersion"] = FpProxyUtils.getInstance().ifaaVersion
        }

        // If building the JSON fails, the body becomes an empty string and the request is still
        // sent.
        val data = try {
            "data=${JSONObject(authParams)}"
        } catch (e: Exception) {
            LogUtils.logException(e)
            ""
        }

        // The URL is the configured base URL followed by the handler path and the service name as
        // a query parameter.
        val request = AuthRetryRequest(
            Request.Method.POST,
            "${FipUrlConfig.instance.ftisUrl}paytype/paytypeHandler.do?service=queryFingerprintPayStatus",
            data,
            StatusResponseListener,
            null
        ).apply {
            setHeaders(hashMapOf<String, String>().apply {
                put("fpTerminalType", PaymentManager.ModuleRouter.terminalType().result)
                put("fpEppVersion", PaymentManager.ModuleRouter.version())
                put("appId", EpaKitsApplication.getInstance().packageName)
            })
        }

        VolleyRequestController.getInstance().addToRequestQueue(request)
    }

    private object StatusResponseListener : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean) {
            handleResponse(response)
        }
    }

    fun handleResponse(response: NetworkBean) {
        // The literal comes first, so a null response code compares as unequal instead of
        // throwing.
        if ("0000" == response.getResponseCode()) {
            val jsonObject = response.result
            status.ftrSwitchStatus = GetJsonAttributeUtil.getString(jsonObject, "ftrSwitchStatus")
            status.isOpen = GetJsonAttributeUtil.getString(jsonObject, "isOpen")
            status.token = GetJsonAttributeUtil.getString(jsonObject, "token")
            serverSwitchStatus = status.ftrSwitchStatus
            userSwitchStatus = status.isOpen
            LogUtils.d(
                TAG,
                "queryFingerprintPayStatus mServerSwitchStatus: $serverSwitchStatus, mUserSwitchStatus: $userSwitchStatus"
            )
            // The callback runs only on success; on any other code the caller receives nothing.
            statusCallback?.onStatus(status)
        } else {
            LogUtils.d(
                TAG,
                "queryFingerprintPayStatus failed ${response.getResponseCode()}: ${response.getResponseMsg()}"
            )
        }
    }

    private const val TAG = "PaymentCodeFingerprintUtil"

    interface FingerprintStatusCallback {
        fun onStatus(status: FingerprintStatus)
    }

    class FingerprintStatus {
        var ftrSwitchStatus: String? = null
        var isOpen: String? = null
        var token: String? = null
    }

}
