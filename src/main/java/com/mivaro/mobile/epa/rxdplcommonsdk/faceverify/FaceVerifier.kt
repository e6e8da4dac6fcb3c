package com.mivaro.mobile.epa.rxdplcommonsdk.faceverify

import android.content.Context
import android.os.Bundle
import com.sensetime.liveness.silent.session.SessionManager
import com.sensetime.liveness.silent.session.ConfirmListener
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.rxdplcommonsdk.utils.liveness.LivenessImageUploader

object FaceVerifier {
    fun startFaceVerify(context: Context, verifyId: String?, onGotFaceVerifyResultListener: FaceVerifyResultListener) {
        val faceDetectionHelper = FaceDetectionHelper(onGotFaceVerifyResultListener)
        SessionManager.getInstance().start(context, LivenessCallback(verifyId, context, faceDetectionHelper), null)
    }

    private class LivenessCallback(
        private val verifyId: String?,
        private val context: Context,
        private val listener: FaceDetectionHelper
    ) :
        ConfirmListener {

        override fun confirm() {
            LivenessImageUploader.upload(SessionManager.getInstance().licenseBytes,
                object : LivenessImageUploader.LivenessImageListener {
                    override fun onSuccess() {
                        val bundle = Bundle()
                        bundle.putString("verifieId", verifyId)
                        bundle.putString("deviceId", DeviceInfoUtil.getDeviceId(context))
                        bundle.putString("channelCode", "")
                        listener.requestFaceDetection(bundle)
                    }

                    override fun onFailure() {
                        SessionManager.getInstance().notifyClosing(context)
                    }
                })
        }
    }

    interface FaceVerifyResultListener {
        fun onFaceDetectSuccess()

        fun onFaceDetectFailed()
    }

}
