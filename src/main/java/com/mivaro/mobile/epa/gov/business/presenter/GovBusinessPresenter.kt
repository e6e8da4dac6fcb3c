package com.mivaro.mobile.epa.gov.business.presenter

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.gov.business.env.AppConfig
import com.mivaro.mobile.epa.gov.business.model.AppHome
import com.mivaro.mobile.epa.gov.business.model.AppList
import com.mivaro.mobile.epa.gov.business.model.BannerList
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONObject

/**
 * Every call builds a JSON body, encrypts it with pbeLocalEncrypt, appends the ciphertext to an
 * endpoint URL and queues the request. Replies reach the caller's ResultCallback.
 */
class GovBusinessPresenter : GovBusinessContract {

    /**
     * A null appName or area is left out of the payload, because JSONObject.put with a null value
     * removes that key.
     */
    fun getAppList(appName: String?, area: String?, appTypeId: String, iView: ResultCallback<in AppList>) {
        var requestString = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("appName", appName)
            jsonObject.put("area", area)
            jsonObject.put("appTypeId", appTypeId)
            // If building or encrypting the body fails, requestString stays empty and the bare
            // endpoint URL is still requested.
            requestString = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val request = NetworkBeanRequest(AppConfig.getInstance().getAppListUrl() + requestString, AppListListener(iView), AppListErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Parses the body into AppList. isSuccess is true only when responseCode is exactly "0000";
     * any other code is passed through with its message and the parsed data.
     */
    private class AppListListener(private val callback: ResultCallback<in AppList>) : Response.Listener<NetworkBean> {
        override fun onResponse(p1: NetworkBean?) {
            // A null response returns without calling the callback, so the caller gets no result
            // at all.
            val response = p1
            if (response == null) {
                return
            } else {
                LogUtils.e("GovBusinessPresenter getAppList ***** " + response.result)
                try {
                    val data = AppList(response.result)
                    callback.onResult(result = data, isSuccess = "0000" == response.responseCode, code = response.responseCode, msg = response.responseMsg)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    val data = AppList(response.result)
                    callback.onResult(result = data, isSuccess = false, code = response.responseCode, msg = response.responseMsg)
                }
            }

        }
    }

    private class AppListErrorListener(private val callback: ResultCallback<in AppList>) : Response.ErrorListener {

        /**
         * Transport failures report code "-1" with a null result and the message from
         * VolleyErrorHelper. No parsing is attempted.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e("GovBusinessPresenter getAppList ***** " + "fail")
            callback.onResult(result = null, isSuccess = false, code = "-1", msg = VolleyErrorHelper.getMessage(error))
        }
    }

    /**
     * The banner list request sends no caller-supplied fields.
     */
    fun getAdvertList(iView: ResultCallback<in BannerList>) {
        var requestString = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("", "")
            requestString = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val request = NetworkBeanRequest(AppConfig.getInstance().getAdvertListUrl() + requestString, AdvertListListener(iView), AdvertListErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Same handling as AppListListener, but the body is parsed into BannerList: "0000" means
     * success, and a null response skips the callback.
     */
    private class AdvertListListener(private val callback: ResultCallback<in BannerList>) : Response.Listener<NetworkBean> {
        override fun onResponse(p1: NetworkBean?) {
            val response = p1
            if (response == null) {
                return
            } else {
                LogUtils.e("GovBusinessPresenter getAdvertList ***** " + response.result)
                try {
                    val data = BannerList(response.result)
                    callback.onResult(result = data, isSuccess = "0000" == response.responseCode, code = response.responseCode, msg = response.responseMsg)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    val data = BannerList(response.result)
                    callback.onResult(result = data, isSuccess = false, code = response.responseCode, msg = response.responseMsg)
                }
            }

        }
    }

    private class AdvertListErrorListener(private val callback: ResultCallback<in BannerList>) : Response.ErrorListener {

        /**
         * Reports code "-1", a null result and the VolleyErrorHelper message.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e("GovBusinessPresenter getAdvertList ***** " + "fail")
            callback.onResult(result = null, isSuccess = false, code = "-1", msg = VolleyErrorHelper.getMessage(error))
        }
    }

    /**
     * userNo is taken from the exchange-session user rather than from the caller.
     */
    fun updateLicenseInfo(iView: ResultCallback<in BaseResponse2>) {
        var requestString = ""
        val jsonObject = JSONObject()
        try {
            val exchangeRmdNumInfo = ExchangeRmdNumUtil.getUser()
            // If getUser returns null or something other than RandomPassInfo, this cast throws.
            // The catch swallows it, and the request goes out with an empty payload.
            jsonObject.put("userNo", (exchangeRmdNumInfo as RandomPassInfo).accountNo)
            jsonObject.put("type", "")
            requestString = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val request = NetworkBeanRequest(AppConfig.getInstance().getUpdateLicenseInfoUrl() + requestString, LicenseInfoListener(iView), LicenseInfoErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Parses the body into BaseResponse2. Success is only "0000"; a null response skips the
     * callback.
     */
    private class LicenseInfoListener(private val callback: ResultCallback<in BaseResponse2>) : Response.Listener<NetworkBean> {
        override fun onResponse(p1: NetworkBean?) {
            val response = p1
            if (response == null) {
                return
            } else {
                LogUtils.e("GovBusinessPresenter updateLicenseInfo ***** " + response.result)
                try {
                    val data = BaseResponse2(response.result)
                    callback.onResult(result = data, isSuccess = "0000" == response.responseCode, code = response.responseCode, msg = response.responseMsg)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    val data = BaseResponse2(response.result)
                    callback.onResult(result = data, isSuccess = false, code = response.responseCode, msg = response.responseMsg)
                }
            }

        }
    }

    private class LicenseInfoErrorListener(private val callback: ResultCallback<in BaseResponse2>) : Response.ErrorListener {

        /**
         * Reports code "-1", a null result and the VolleyErrorHelper message.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e("GovBusinessPresenter updateLicenseInfo ***** " + "fail")
            callback.onResult(result = null, isSuccess = false, code = "-1", msg = VolleyErrorHelper.getMessage(error))
        }
    }

    /**
     * A null id is dropped from the payload, so the encrypted body is an empty JSON object.
     */
    fun updateAdvertClickCount(id: String?, iView: ResultCallback<in BaseResponse2>) {
        var requestString = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", id)
            requestString = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val request = NetworkBeanRequest(AppConfig.getInstance().getAdvertClickCountUrl() + requestString, AdvertClickListener(iView), AdvertClickErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Parses the body into BaseResponse2. Success is only "0000"; a null response skips the
     * callback.
     */
    private class AdvertClickListener(private val callback: ResultCallback<in BaseResponse2>) : Response.Listener<NetworkBean> {
        override fun onResponse(p1: NetworkBean?) {
            val response = p1
            if (response == null) {
                return
            } else {
                LogUtils.e("GovBusinessPresenter updateAdvertClickCount ***** " + response.result)
                try {
                    val data = BaseResponse2(response.result)
                    callback.onResult(result = data, isSuccess = "0000" == response.responseCode, code = response.responseCode, msg = response.responseMsg)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    val data = BaseResponse2(response.result)
                    callback.onResult(result = data, isSuccess = false, code = response.responseCode, msg = response.responseMsg)
                }
            }

        }
    }

    private class AdvertClickErrorListener(private val callback: ResultCallback<in BaseResponse2>) : Response.ErrorListener {

        /**
         * Reports code "-1", a null result and the VolleyErrorHelper message.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e("GovBusinessPresenter updateAdvertClickCount ***** " + "fail")
            callback.onResult(result = null, isSuccess = false, code = "-1", msg = VolleyErrorHelper.getMessage(error))
        }
    }

    /**
     * A null area is dropped from the payload rather than sent as a value.
     */
    fun getAppInfo(area: String?, iView: ResultCallback<in AppHome>) {
        var requestString = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("area", area)
            requestString = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val request = NetworkBeanRequest(AppConfig.getInstance().getAppInfoUrl() + requestString, AppInfoListener(iView), AppInfoErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Parses the body into AppHome. Success is only "0000"; a null response skips the callback.
     */
    private class AppInfoListener(private val callback: ResultCallback<in AppHome>) : Response.Listener<NetworkBean> {
        override fun onResponse(p1: NetworkBean?) {
            val response = p1
            if (response == null) {
                return
            } else {
                LogUtils.e("GovBusinessPresenter getAppInfo ***** " + response.result)
                try {
                    val data = AppHome(response.result)
                    callback.onResult(result = data, isSuccess = "0000" == response.responseCode, code = response.responseCode, msg = response.responseMsg)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    val data = AppHome(response.result)
                    callback.onResult(result = data, isSuccess = false, code = response.responseCode, msg = response.responseMsg)
                }
            }

        }
    }

    private class AppInfoErrorListener(private val callback: ResultCallback<in AppHome>) : Response.ErrorListener {

        /**
         * Reports code "-1", a null result and the VolleyErrorHelper message.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e("GovBusinessPresenter getAppInfo ***** " + "fail")
            callback.onResult(result = null, isSuccess = false, code = "-1", msg = VolleyErrorHelper.getMessage(error))
        }
    }

    /**
     * The cancel request sends no caller-supplied fields.
     */
    fun cancelAuthorize(iView: ResultCallback<in BaseResponse2>) {
        var requestString = ""
        val jsonObject = JSONObject()
        try {
            jsonObject.put("", "")
            requestString = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        val request = NetworkBeanRequest(AppConfig.getInstance().getCancelAuthorizeUrl() + requestString, CancelAuthorizeListener(iView), CancelAuthorizeErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Builds AppHome from the body and hands it to a BaseResponse2 callback. The compiler accepts
     * this only because AppHome is a BaseResponse2 subtype. Success is "0000" alone.
     */
    private class CancelAuthorizeListener(private val callback: ResultCallback<in BaseResponse2>) : Response.Listener<NetworkBean> {
        override fun onResponse(p1: NetworkBean?) {
            val response = p1
            if (response == null) {
                return
            } else {
                LogUtils.e("GovBusinessPresenter cancelAuthorize ***** " + response.result)
                try {
                    val data = AppHome(response.result)
                    callback.onResult(result = data, isSuccess = "0000" == response.responseCode, code = response.responseCode, msg = response.responseMsg)
                } catch (e: Exception) {
                    LogUtils.logException(e)
                    val data = AppHome(response.result)
                    callback.onResult(result = data, isSuccess = false, code = response.responseCode, msg = response.responseMsg)
                }
            }

        }
    }

    private class CancelAuthorizeErrorListener(private val callback: ResultCallback<in BaseResponse2>) : Response.ErrorListener {

        /**
         * Reports code "-1", a null result and the VolleyErrorHelper message.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.e("GovBusinessPresenter cancelAuthorize ***** " + "fail")
            callback.onResult(result = null, isSuccess = false, code = "-1", msg = VolleyErrorHelper.getMessage(error))
        }
    }
}
