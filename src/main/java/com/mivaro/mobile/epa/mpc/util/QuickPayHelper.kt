package com.mivaro.mobile.epa.mpc.util

import android.app.Activity
import android.text.TextUtils

import com.mivaro.mobile.epa.bankcard.GoBankcardProxy
import com.mivaro.mobile.epa.mpc.MpcConfig

import org.json.JSONObject

object QuickPayHelper {
    fun quickPay(activity: Activity, callBack: (Boolean, String) -> Unit) {
        // MpcConfig.reset() runs before the MpcConfig fields below are read for the call.
        MpcConfig.reset()

        val param = JSONObject()
        param.put("isNeedAddSuccessPage", false)
        GoBankcardProxy.goBankcard(MpcConfig.appName, MpcConfig.sourceType,
                MpcConfig.version, activity, MpcConfig.cookieStore, true, "quickpay",
                QuickPayCallback(activity, callBack), param)
    }

    private class QuickPayCallback(private val activity: Activity, private val callback: (Boolean, String) -> Unit)
        : GoBankcardProxy.ProxyCallback {
        /**
         * Only SUCCESS reports true. A null result and every other code report false. A null
         * message is passed on as "".
         */
        override fun callBack(result: GoBankcardProxy.ResultCode2?, message: String?) {
            when (result) {
                GoBankcardProxy.ResultCode2.SUCCESS -> {
                    callback(true, message ?: "")
                    return
                }
                else -> {}
            }

            callback(false, message ?: "")
        }

        /**
         * Only TOH5 jumps with a non-empty url reach MpcConfig.listener. Other jump types, empty
         * urls and a null listener are ignored.
         */
        override fun jumpFunction(type: GoBankcardProxy.JumpType?, url: String?) {
            when (type) {
                GoBankcardProxy.JumpType.TOH5 -> {
                    if (!TextUtils.isEmpty(url)) {
                        MpcConfig.listener?.onResult(activity, url!!)
                    }
                }
                else -> {}
            }
        }

    }
}
