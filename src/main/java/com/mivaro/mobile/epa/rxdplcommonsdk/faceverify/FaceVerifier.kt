package com.mivaro.mobile.epa.rxdplcommonsdk.faceverify

import android.content.Context
import android.os.Bundle
import com.sensetime.liveness.silent.session.STLiveProxy
import com.sensetime.liveness.silent.session.a_2
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.rxdplcommonsdk.utils.liveness.LivenessImageUploader

object FaceVerifier {
    fun startFaceVerify(context: Context, verifyId: String?, onGotFaceVerifyResultListener: FaceVerifyResultListener) {
        val faceDetectionHelper = FaceDetectionHelper(onGotFaceVerifyResultListener)
        STLiveProxy.getInstance().a(context, LivenessCallback(verifyId, context, faceDetectionHelper), null)
    }

    private class LivenessCallback(
        private val verifyId: String?,
        private val context: Context,
        private val listener: FaceDetectionHelper
    ) :
        a_2 {

        override fun confirm() {
            LivenessImageUploader.upload(STLiveProxy.getInstance().imagesLive,
                object : LivenessImageUploader.LivenessImageListener {
                    override fun onSuccess() {
                        val bundle = Bundle()
                        bundle.putString("verifieId", verifyId)
                        bundle.putString("deviceId", DeviceInfoUtil.getDeviceId(context))
                        bundle.putString("channelCode", "")
                        listener.requestFaceDetection(bundle)
                    }

                    override fun onFailure() {
                        STLiveProxy.getInstance().a(context)
                    }
                })
        }
    }

    interface FaceVerifyResultListener {
        fun onFaceDetectSuccess()

        fun onFaceDetectFailed()
    }

}
