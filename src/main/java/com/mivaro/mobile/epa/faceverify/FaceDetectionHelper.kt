package com.mivaro.mobile.epa.faceverify

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.config2.EndpointConfig
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.lifepayment.bean.ResponseWrapper
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager
import java.net.URLEncoder
import java.util.HashMap
import org.json.JSONObject

/**
 * 提交人脸识别结果的网络请求
 */
class FaceDetectionHelper(private val listener: LivenessHelper.FaceVerifyCallback) : NetDataHelper() {
    private val apiPath = "stFaceDetection.do?"

    /**
     * Shows the error text and hides the progress dialog.
     */
    override fun onErrorResponse(error: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressDialogManager.getInstance().dismissProgress()
    }

    /**
     * 提交待识别结果
     */
    fun upload(params: HashMap<String, String>) {
        try {
            // The gateway base URL is joined with apiPath by the base class.
            val url: String = builderUrl(EndpointConfig.getInstance()
                    .loanGatewayUrl, apiPath, emptyList())

            val map = HashMap<String, Any>()
            // This changes the caller's map. It adds the cached URL of the uploaded image, or an
            // empty string if none is cached.
            params.put("bestImg", FaceImageUploader.resultMap["bestImg"] ?: "")
            val json = JSONObject(params)
            try {
                // All params are sent as one URL-encoded UTF-8 JSON string under "data". If
                // encoding throws, the request goes out without "data".
                map.put("data", URLEncoder.encode(json.toString(), "utf-8"))
            } catch (ignored: Exception) {
            }

            val networkRequest = NetworkUploadRequest(url, map, Response.Listener { response ->
                val responseBean = response as NetworkBean
                handleResult(responseBean, null)
            }, Response.ErrorListener { error -> handleResult(null, error) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this)
            // The cached image result is cleared as soon as the request is queued, so every new
            // submit needs a fresh image upload.
            FaceImageUploader.clearResults()
        } catch (ignored: Exception) {
        }

    }

    private fun handleResult(response: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            listener.onFailed()
            return
        }
        if (response != null) {
            try {
                val wrapper = ResponseWrapper(response.result)
                // Only response code "0000" counts as success. If parsing throws, no callback is
                // made.
                if ("0000" == wrapper.responseCode) {
                    listener.onSuccess()
                } else {
                    listener.onFailed()
                }
            } catch (ignored: Exception) {
            }

        } else {
            listener.onFailed()
        }
    }
}
