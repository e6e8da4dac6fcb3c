package com.mivaro.mobile.epa.mpc.paytype

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import org.apache.http.NameValuePair

internal class PayTypePresenter(private val view: PayTypeView) : BaseEpaRequestHelper(), PayTypeTag {

    private val metroPayTypePath = "trip/getMetroPayTypeByPgsClient?"

    init {
        view.setPresenter(this)
    }

    override fun onErrorResponse(error: VolleyError?) {
        view.showError(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    fun requestPayTypes() {
        val valuePairs = ArrayList<NameValuePair>()
        val url = builderUrl(ApiConfig.getInstance().baseUrl, metroPayTypePath, valuePairs)
        try {
            val request = NetworkBeanRequest(url, Response.Listener { handleResponse(it as NetworkBean?, null) }, Response.ErrorListener { handleResponse(null, it) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (ignored: Exception) {
        }
    }

    private fun handleResponse(response: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            if ("" == VolleyErrorHelper.getMessage(error)) {
                view.showNetError()
            } else {
                view.showError(VolleyErrorHelper.getMessage(error))
            }
        } else if (response == null) {
            return
        } else {

            try {
                if ("0000" == response.responseCode) {
                    view.showPayTypes(PayTypeInfo(response.result))
                } else {
                    view.showNoPayTypes()
                }
            } catch (ignored: Exception) {

            }

        }
    }

}
