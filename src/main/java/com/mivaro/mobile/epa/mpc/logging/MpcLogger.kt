package com.mivaro.mobile.epa.mpc.logging

import com.mivaro.mobile.epa.kits.utils.LogUtils

object MpcLogger {

    fun logError(msg: String) {
        // An empty tag leaves the message with a leading space.
        logErrorTagged("", msg)
    }

    fun logError2(msg: String) {
        logErrorTagged2("", msg)
    }

    fun logErrorTagged(tag: String, msg: String) {
        // The log tag is always "MpcLogger"; the caller's tag prefixes the message.
        LogUtils.e("MpcLogger", "$tag $msg")
    }

    fun logErrorTagged2(tag: String, msg: String) {
        LogUtils.e("MpcLogger", "$tag $msg")
    }
}
