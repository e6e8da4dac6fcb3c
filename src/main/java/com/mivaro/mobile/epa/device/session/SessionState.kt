package com.mivaro.mobile.epa.device.session

import com.mivaro.mobile.epa.device.info.DeviceInfo2

class SessionState {
    var launchTime: Long = 0L
    var appStartTime: Long = 0L
    var appEndTime: Long = 0L
    var sessionDuration: Long = 0L
    var debugMode: Boolean = false
    /** 服务器时间戳 */
    var serverTime: Long = 0L

    var appKey: String = ""
    var earlyVersion: String = ""

    var loginName: String = ""
    var uid: String = ""
    var networkStatus: Int = -1

    /**
     * Each instance takes a new value once, so one SessionState keeps one session id for its
     * lifetime.
     */
    var sessionId: String = DeviceInfo2.instance.getTimestamp()
    var environment: Int = 1
    /**
     * ConfigFetcher overwrites this from maxCount and stores -1 when that field is missing.
     */
    var sampleRate: Int = 100
    var clientIp: String = ""

    var oaid: String = ""

    // ---- 以下字段只读，始终为空字符串 ----
    val province: String = ""
    val city: String = ""
    val geoAddress: String = ""
    val networkType: String = ""
    val adId: String = ""
    val utm: String = ""

    /** 传入的值不会被保存 */
    fun setSessionTag(tag: String) {
    }
}
