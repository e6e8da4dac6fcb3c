package com.mivaro.mobile.epa.paymentcode.fingerprint

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keeps how far the device clock is from the server's, from the nowTime the payment code
 * requests return.
 */
object ServerTimeManager {

    /**
     * Server time minus device time, in milliseconds; 0 until a server time has been read.
     */
    @Volatile
    var offset = 0L
        private set

    /**
     * Takes nowTime as milliseconds or as yyyyMMddHHmmss; an empty or unreadable value keeps the
     * last offset.
     */
    fun sync(time: String?) {
        if (time.isNullOrBlank()) {
            return
        }
        val serverTime = if (time.length == 14) {
            try {
                SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time)?.time
            } catch (e: ParseException) {
                null
            }
        } else {
            time.toLongOrNull()
        } ?: return
        offset = serverTime - System.currentTimeMillis()
    }
}
