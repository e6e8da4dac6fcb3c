package com.mivaro.mobile.epa.faceverify

import android.content.Context
import com.sensetime.liveness.silent.b_2
import com.sensetime.liveness.silent.session.ConfirmListener
import com.sensetime.liveness.silent.session.SessionManager
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import java.util.HashMap

/**
 * 启动活体检测并提交识别结果
 */
object LivenessHelper {

    fun startVerify(context: Context, verifyId: String, listener: FaceVerifyCallback) {
        // A new helper is created for each verification, and it carries this call's listener.
        val helper = FaceDetectionHelper(listener)
        val sManager = SessionManager.getInstance()
        sManager.start(context, FaceLivenessCallback(verifyId, context, helper, listener), null)
    }


    interface FaceVerifyCallback {
        fun onSuccess()

        fun onFailed()
    }

    /**
     * 活检结果回调
     */
    private class FaceLivenessCallback(private val verifyId: String, private val context: Context,
                                       private val helper: FaceDetectionHelper,
                                       private val listener: FaceVerifyCallback) : ConfirmListener {

        override fun confirm() {
            // The image is uploaded first. Only after that upload succeeds are the params
            // submitted, and the helper then reads the image URL from FaceImageUploader.resultMap.
            FaceImageUploader.upload(b_2.a(), object : FaceImageUploader.UploadListener {
                override fun onSuccess() {
                    val params = HashMap<String, String>()
                    params.put("verifieId", verifyId)
                    params.put("deviceId", DeviceInfoUtil.getDeviceId(context))
                    params.put("channelCode", "RXDRL")

                    helper.upload(params)
                }

                // If the image upload fails, the listener is told and no detection request is
                // sent.
                override fun onFailed() {
                    listener.onFailed()
                }
            })
        }
    }
}
