package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify

import android.app.Activity
import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdplcommonsdk.R
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthResponse
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthUploadRequest
import text.CommonUtils2
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

/**
 * Extends NetDataHelper for builderUrl and the shared Volley error handler.
 */
class SmsVerifyPresenterImpl(iView: SmsVerifyView) : NetDataHelper() {

    private var view: SmsVerifyView = iView

    private val viewCallback = object : SmsVerifyPresenter {

        override fun attachView(iView: SmsVerifyView) {
            // Responses that arrive after this call go to the new view.
            this@SmsVerifyPresenterImpl.view = iView
        }

        fun requestVerification(bundle: Bundle) {
            this@SmsVerifyPresenterImpl.requestVerification(bundle)
        }

        fun requestSmsCode(bundle: Bundle) {
            this@SmsVerifyPresenterImpl.requestSmsCode(bundle)
        }
    }

    init {
        // Runs at construction, so the view holds its presenter before any request starts.
        view.setPresenter(viewCallback)
    }

    override fun onErrorResponse(error: VolleyError?) {
        CommonUtils2.showVolleyError(error)
    }

    // The encrypted parameters are sent in the query string under "data"
    private fun buildSendSmsUrl(bundle: Bundle): String {
        val list = ArrayList<NameValuePair>()
        val map = HashMap<String, String?>()
        for (key in bundle.keySet()) {
            // Only String values carry over, because Bundle.getString yields null for other types.
            map.put(key, bundle.getString(key))
        }
        val json = JSONObject(map)
        LogUtils.json(json.toString())
        // If encryption fails, v is null and the !! below throws; requestSmsCode catches this and
        // queues nothing.
        val v = try {
            val e = EpaEncrypt.pbeLocalEncrypt(json.toString())
            // The ciphertext is URL-encoded before it goes into the query string.
            var code = URLEncoder.encode(e, "utf-8")
            HashMap<String, String>().apply {
                put("data", code)
            }
        } catch (e: Exception) {
            null
        }
        val code = v!!["data"]
        list.add(BasicNameValuePair("data", code))
        return builderUrl(UrlConfig.instance.ftis2TradeUrl, "loanGateway/sendSms.do?", list)
    }

    // Serializes the bundle to JSON and returns it encrypted under the "data" key, or null on failure
    private fun encryptParams(bundleForMap: Bundle): Map<String, String>? {
        val map = HashMap<String, String?>()
        for (key in bundleForMap.keySet()) {
            map.put(key, bundleForMap.getString(key))
        }
        val json = JSONObject(map)
        LogUtils.json(json.toString())
        // A null result means no encrypted payload could be built.
        return try {
            val e = EpaEncrypt.pbeLocalEncrypt(json.toString())
            val map = HashMap<String, String>()
            map.put("data", URLEncoder.encode(e, "utf-8"))
            map
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Failures while building or queuing the request are only logged, and the view gets no
     * message.
     */
    fun requestSmsCode(bundle: Bundle) {
        try {
            val request = AuthInfoRequest(
                    buildSendSmsUrl(bundle),
                    Response.Listener<NetworkBean> { result: NetworkBean? ->
                        handleSendSmsResponse(result, null)
                    },
                    Response.ErrorListener { error: VolleyError ->
                        handleSendSmsResponse(null, error)
                    }
            )
            // Queued without cache and tagged with this helper.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun handleSendSmsResponse(bean: NetworkBean?, error: VolleyError?) {

        // The listeners pass exactly one of bean or error.
        if (error != null) {
            val message = VolleyErrorHelper.getMessage(error)
            view.showMessage(message)
        } else {
            if (bean == null) {
                view.showMessage(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            } else {
                try {
                    bean.result?.let {
                        LogUtils.json(it.toString())
                    }
                    val bean = AuthResponse(bean.result)
                    // "0000" is the only success code; any other code shows responseMsg.
                    if ("0000" == bean.responseCode) {
                        // Throws ClassCastException unless the view is a SmsVerifyViewAdapter, and
                        // the catch below only logs it.
                        val viewAdapter = view as RxdSmsVerifyActivity.SmsVerifyViewAdapter
                        viewAdapter.onSmsSent()
                    } else {
                        view.showMessage(bean.responseMsg)
                    }
                } catch (e: Exception) {
                    LogUtils.logException(e)
                }
            }
        }
    }

    /**
     * Errors before queuing are only logged, and no message reaches the view.
     */
    fun requestVerification(bundle: Bundle) {
        try {
            // The list stays empty because the parameters travel in enMap instead of the URL.
            val list = ArrayList<NameValuePair>()
            val url = builderUrl(UrlConfig.instance.ftis2TradeUrl, "loanGateway/smsVerification.do?", list)
            val enMap = encryptParams(bundle)
            val listener = Response.Listener<NetworkBean> { result: NetworkBean? ->
                handleVerifyResponse(result, null)
            }
            val errorListener = Response.ErrorListener { error: VolleyError ->
                handleVerifyResponse(null, error)
            }
            val request = AuthUploadRequest(url, enMap, listener, errorListener)
            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun handleVerifyResponse(bean: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            val message = VolleyErrorHelper.getMessage(error)
            view.showMessage(message)
        } else {
            if (bean == null) {
                val message = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)
                view.showMessage(message)
            } else {
                try {
                    bean.result?.let { LogUtils.json(it.toString()) }
                    val bean = AuthResponse(bean.result)
                    if ("0000" == bean.responseCode) {
                        val viewAdapter = view as RxdSmsVerifyActivity.SmsVerifyViewAdapter
                        // Follows the same order as CancelClickListener: dismiss the dialog,
                        // report success, set RESULT_OK, finish. All of it is skipped if the
                        // activity is already destroyed.
                        if (!ActivityLifeCycleUtil.isActivityDestory(viewAdapter.activity)) {
                            ProgressViewDialog.getInstance().dismissProgressDialog()
                            RxdSmsVerifyActivity.resultCallback.onSuccess()
                            viewAdapter.activity.setResult(Activity.RESULT_OK)
                            viewAdapter.activity.finish()
                        }
                    } else {
                        view.showMessage(bean.responseMsg)
                    }
                } catch (e: Exception) {
                    LogUtils.logException(e)
                }
            }
        }
    }
}
