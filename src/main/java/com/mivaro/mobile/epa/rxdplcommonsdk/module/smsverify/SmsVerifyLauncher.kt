package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.rxdplcommonsdk.flow.type.FaceVerifyManager

/**
 * Each start overwrites the stored arguments and the activity's static callback, so only the
 * latest caller receives outcomes.
 */
object SmsVerifyLauncher {

    private lateinit var context: Context
    private lateinit var sourceType: FaceVerifyManager.SourceType
    private var sceneId: String? = null
    private var verifieId: String? = null
    private lateinit var onGotSmsVerifyResultListener: OnGotSmsVerifyResultListener

    fun start(
            context: Context,
            sourceType: FaceVerifyManager.SourceType,
            sceneId: String?,
            verifieId: String?,
            onGotSmsVerifyResultListener: OnGotSmsVerifyResultListener
    ) {
        this.context = context
        this.sourceType = sourceType
        this.sceneId = sceneId
        this.verifieId = verifieId
        this.onGotSmsVerifyResultListener = onGotSmsVerifyResultListener
        val applicationContext = this.context
        // Forwards the activity's outcome to the stored listener
        RxdSmsVerifyActivity.resultCallback = object : RxdSmsVerifyActivity.ResultCallback {

            // The listener is read when the callback fires; a cancel reaches it as
            // onSmsVerifyRetry.
            override fun onCancel() {
                SmsVerifyLauncher.onGotSmsVerifyResultListener.onSmsVerifyRetry()
            }

            override fun onSuccess() {
                SmsVerifyLauncher.onGotSmsVerifyResultListener.onSmsVerifySuccess()
            }
        }
        // A null sceneId or verifieId is stored as a null extra.
        val bundle = Bundle()
        bundle.putString("sceneId", this.sceneId)
        bundle.putString("verifieId", this.verifieId)
        // The activity receives the source type as its toString() text.
        bundle.putString("sourceType", this.sourceType.toString())
        val intent = Intent(applicationContext, RxdSmsVerifyActivity::class.java)
        intent.putExtras(bundle)
        applicationContext.startActivity(intent)
    }

    interface OnGotSmsVerifyResultListener {
        fun onSmsVerifySuccess()

        fun onSmsVerifyRetry()
    }
}
