package com.mivaro.mobile.epa.rxdplcommonsdk.quota

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdplcommonsdk.R
import com.mivaro.mobile.epa.rxdplcommonsdk.data.ConfigHolder
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.flow.type.PresenterCallbackImpl
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthResponse
import text.CommonUtils2
import java.net.URLEncoder
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

/**
 * Sends quota check and apply requests and reports each outcome to the view.
 */
class QuotaPresenterImpl(iView: QuotaView) : NetDataHelper() {

    private var view: QuotaView = iView

    private val callback: ContractQueryRequest = ContractQueryRequest()

    /**
     * The inner adapter is registered instead of this class, since only ContractQueryRequest
     * implements QuotaPresenter.
     */
    init {
        view.setPresenter(callback)
    }

    inner class ContractQueryRequest : QuotaPresenter {
        /**
         * Replaces the view that later responses are reported to.
         */
        override fun attachView(iView: QuotaView) {
            setView(this@QuotaPresenterImpl, iView)
        }

        fun applyQuota(map: Bundle) {
            this@QuotaPresenterImpl.applyQuota(map)
        }

        fun checkQuota(map: Bundle) {
            this@QuotaPresenterImpl.checkQuota(map)
        }
    }

    private fun buildCheckUrl(params: Bundle): String {
        val valuePairs = ArrayList<NameValuePair>()

        // Values are read with getString, which yields null for non-String entries, so such
        // entries are not sent with their value.
        val bundleForMap = mutableMapOf<String, String?>().apply {
            params.keySet().forEach {
                put(it, params.getString(it))
            }
        }
        val jsonObject = JSONObject(bundleForMap)
        LogUtils.json(jsonObject.toString())
        // A failed encryption or encoding becomes null, and the throw below turns it into an
        // exception. The caller's catch logs it, so no request is sent and the view is not told.
        val encryptedData = try {
            val encodeData = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8")
            mutableMapOf<String, String>().apply {
                put("data", encodeData)
            }
        } catch (wrongData: Exception) {
            null
        }

        valuePairs.add(BasicNameValuePair("data", encryptedData?.get("data")
                ?: throw NullPointerException()))

        return builderUrl(UrlConfig.instance.ftis2TradeUrl, "loanGateway/platformQuotaCsiCheck.do?", valuePairs)
    }

    private fun buildApplyUrl(params: Bundle): String {
        val valuePairs = ArrayList<NameValuePair>()

        val bundleForMap = mutableMapOf<String, String?>().apply {
            params.keySet().forEach {
                put(it, params.getString(it))
            }
        }
        val jsonObject = JSONObject(bundleForMap)
        LogUtils.json(jsonObject.toString())
        // As in buildCheckUrl, a failed encryption ends in a logged exception and no request.
        val encryptedData = try {
            val encodeData = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8")
            mutableMapOf<String, String>().apply {
                put("data", encodeData)
            }
        } catch (wrongData: Exception) {
            null
        }

        valuePairs.add(BasicNameValuePair("data", encryptedData?.get("data")
                ?: throw NullPointerException()))

        return builderUrl(UrlConfig.instance.ftis2TradeUrl, "loanGateway/quotaApplyCsi.do?", valuePairs)
    }

    private fun handleApplyResponse(bean: NetworkBean?, volleyError: VolleyError?) {
        // The checks run in order: transport error, then empty body, then business code. Each one
        // reports to the view and stops.
        if (null != volleyError) {
            val errorMsg = VolleyErrorHelper.getMessage(volleyError)
            view.showError(errorMsg)
            return
        }
        if (null == bean) {
            val networkFailedMsg = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)
            view.showError(networkFailedMsg)
            return
        }
        try {
            bean.result?.let { LogUtils.json(it.toString()) }
            val response = AuthResponse(bean.result)
            if ("0000" != response.responseCode) {
                val errorMsg = response.responseMsg
                view.showError(errorMsg)
                return
            }

            // Only a "0000" reply is stored. VerificationResult keeps null fields when
            // responseData is absent or empty.
            ConfigHolder.verificationCache.save(VerificationResult(bean.result))
        } catch (e: Exception) {
            LogUtils.logException(e)
            return
        }

        (view as PresenterCallbackImpl).run {
            // The view must also be a PresenterCallbackImpl, because the cast sits outside any
            // try. A failure inside onContractReady is only logged.
            try {
                onContractReady()
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
    }

    private fun handleCheckResponse(bean: NetworkBean?, volleyError: VolleyError?) {
        if (null != volleyError) {
            val errorMsg = VolleyErrorHelper.getMessage(volleyError)
            view.showError(errorMsg)
            return
        }
        if (null == bean) {
            val networkFailedMsg = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)
            view.showError(networkFailedMsg)
            return
        }
        try {
            bean.result?.let { LogUtils.json(it.toString()) }
            val response = AuthResponse(bean.result)
            if ("0000" != response.responseCode) {
                val errorMsg = response.responseMsg
                view.showError(errorMsg)
                return
            }

            // The check reply is saved as QuotaApplyResult, which tests "0000" again and reads
            // responseData with optJSONObject.
            ConfigHolder.verificationCache.save(QuotaApplyResult(bean.result))
        } catch (e: Exception) {
            LogUtils.logException(e)
            return
        }

        (view as PresenterCallbackImpl).run {
            try {
                onContractReady()
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }

    }

    companion object {

        /**
         * Entry points used by the Volley listeners in applyQuota and checkQuota.
         */
        fun onCheckResponse(presenter: QuotaPresenterImpl, bean: NetworkBean?, volleyError: VolleyError?) {
            presenter.handleCheckResponse(bean, volleyError)
        }

        fun onApplyResponse(presenter: QuotaPresenterImpl, bean: NetworkBean?, volleyError: VolleyError?) {
            presenter.handleApplyResponse(bean, volleyError)
        }

        fun setView(presenter: QuotaPresenterImpl, view: QuotaView) {
            presenter.view = view
        }
    }

    override fun onErrorResponse(volleyError: VolleyError?) {
        CommonUtils2.showVolleyError(volleyError)
    }

    fun applyQuota(map: Bundle) {
        // Any failure while building the URL, including a failed encryption, is logged here and no
        // request is queued.
        try {
            val request = AuthInfoRequest(buildApplyUrl(map),
                    Response.Listener { bean -> onApplyResponse(this@QuotaPresenterImpl, bean, null) },
                    Response.ErrorListener { volleyError -> onApplyResponse(this@QuotaPresenterImpl, null, volleyError) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this@QuotaPresenterImpl)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    fun checkQuota(map: Bundle) {
        // As in applyQuota, a build failure is logged and nothing is queued.
        try {
            val request = AuthInfoRequest(buildCheckUrl(map),
                    Response.Listener { bean -> onCheckResponse(this@QuotaPresenterImpl, bean, null) },
                    Response.ErrorListener { volleyError -> onCheckResponse(this@QuotaPresenterImpl, null, volleyError) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this@QuotaPresenterImpl)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }
}
