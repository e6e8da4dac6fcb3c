package com.mivaro.mobile.epa.rxdplcommonsdk.faceverify

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.utils.liveness.LivenessImageUploader
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthResponse
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthUploadRequest
import text.CommonUtils2
import java.net.URLEncoder
import org.apache.http.NameValuePair
import org.json.JSONObject

class FaceDetectionHelper(listener: FaceVerifier.FaceVerifyResultListener) : NetDataHelper() {
    private val listener = listener

    fun requestFaceDetection(bundle: Bundle) {
        try {
            val urlPrams: List<NameValuePair> = ArrayList()
            val url = builderUrl(UrlConfig.instance.ftis2TradeUrl, "loanGateway/stFaceDetection.do?", urlPrams)
            val mapParams = buildParams(bundle)
            val request = AuthUploadRequest(url, mapParams, Response.Listener {
                handleResult(it, null)
            }, Response.ErrorListener {
                handleResult(null, it)
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
            LivenessImageUploader.reset()
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun handleResult(result: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            listener?.onFaceDetectFailed()
            return
        }
        if (result == null) {
            listener?.onFaceDetectFailed()
            return
        }
        try {
            val jsonObject = result.result
            if (jsonObject != null) {
                LogUtils.json(jsonObject.toString())
            }
            val response = AuthResponse(jsonObject)
            if ("0000" == response.responseCode) {
                listener?.onFaceDetectSuccess()
            } else {
                listener?.onFaceDetectFailed()
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    override fun onErrorResponse(errorBean: VolleyError?) {
        CommonUtils2.showVolleyError(errorBean)
    }

    private fun buildParams(bundleForMap: Bundle): MutableMap<String, Any>? {
        val eventMap = HashMap<String, Any?>()
        for (key in bundleForMap.keySet()) {
            eventMap[key] = bundleForMap.getString(key)
        }
        // 图片
        val imgMap = LivenessImageUploader.imageMap
        LivenessImageUploader.clear()
        eventMap["imageBestLive"] = imgMap["imageBestLive.png"] ?: ""

        val thisRequest = JSONObject(eventMap as Map<*, *>)
        LogUtils.json(thisRequest.toString())
        return try {
            val data = URLEncoder.encode(thisRequest.toString(), "utf-8")
            val params = HashMap<String, Any>()
            params["data"] = data
            params
        } catch (e: Exception) {
            null
        }
    }
}
