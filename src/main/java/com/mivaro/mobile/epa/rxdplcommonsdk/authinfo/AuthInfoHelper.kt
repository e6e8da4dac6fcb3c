package com.mivaro.mobile.epa.rxdplcommonsdk.authinfo

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdplcommonsdk.R
import com.mivaro.mobile.epa.rxdplcommonsdk.auth.AuthResultNavigator
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthResponse
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import text.CommonUtils2

/**
 * Connects an AuthInfoView to a presenter that fetches account auth info and routes the view by
 * the result. The navigate calls cast the view to AuthResultNavigator, so the view must implement
 * it.
 */
class AuthInfoHelper constructor(iView: AuthInfoView) : NetDataHelper() {

    /**
     * This is an inner class, so attachView can replace the view that this helper reports to.
     */
    private val viewCallback = AccountAuthStatusRequester()
    private lateinit var view: AuthInfoView

    /**
     * The presenter is handed to the view at construction, before any request can be made.
     */
    init {
        view = iView
        view.setPresenter(viewCallback)
    }

    private inner class AccountAuthStatusRequester : AuthInfoPresenter {
        override fun attachView(iView: AuthInfoView) {
            this@AuthInfoHelper.view = iView
        }

        override fun requestData() {
            requestAuthInfo()
        }
    }

    /**
     * Returns an empty string if building fails, and the request is still sent with that empty
     * url.
     */
    private fun buildRequestUrl(): String {
        try {
            val params = ArrayList<NameValuePair>()
            params.add(BasicNameValuePair("service", "findAccountAuthInfo"))
            params.add(BasicNameValuePair("data", ""))
            return builderUrl(UrlConfig.instance.ftis2BasicUrl, "realAuthService/findAccountAuthInfo.do?", params)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        return ""
    }

    override fun onErrorResponse(error: VolleyError?) {
        CommonUtils2.showVolleyError(error)
    }

    fun requestAuthInfo() {
        try {
            // Both callbacks go through handleResult, so network errors and null bodies are shown
            // on the view.
            val request = AuthInfoRequest(buildRequestUrl(), Response.Listener<NetworkBean> { bean -> handleResult(bean, null) }, Response.ErrorListener { error -> handleResult(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (exception: Exception) {
            LogUtils.logException(exception)
        }
    }

    private fun handleResult(bean: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            val message = VolleyErrorHelper.getMessage(error)
            view.showMessage(message)
            return
        }
        if (bean == null) {
            val message = ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)
            view.showMessage(message)
            return
        }
        try {
            val json: JSONObject = bean.result
            val authResponse = AuthResponse(json)
            LogUtils.json(json.toString())

            // Any code other than "0000" shows the server message and stops before auth data is
            // read.
            if ("0000" != authResponse.responseCode) {
                val msg: String = authResponse.responseMsg
                view.showMessage(msg)
                return
            }
            val authInfoData = AuthInfoData(json)
            val isExistsAdvanced: String? = authInfoData.isExistsAdvanced()
            // "1" is checked before the auth level. A null or unknown value ends here without
            // navigation.
            if (isExistsAdvanced == "1") {
                (view as AuthResultNavigator).navigateCertExpired()
                return
            } else if (isExistsAdvanced != "0") {
                return
            }
            // Reached only when isExistsAdvanced is "0"; a level other than "00", "01" or "02"
            // navigates nowhere.
            if (authInfoData.getAuthLevel() == "00") {
                (view as AuthResultNavigator).navigateLevel00()
            } else if (authInfoData.getAuthLevel() == "01") {
                (view as AuthResultNavigator).navigateLevel01()
            } else if (authInfoData.getAuthLevel() == "02") {
                (view as AuthResultNavigator).navigateLevel02()
            }
        } catch (exception: Exception) {
            // This also catches a failed cast to AuthResultNavigator; the error is only logged.
            LogUtils.logException(exception)
        }
    }

}
