package com.mivaro.mobile.epa.paymentcode.network

import com.mivaro.mobile.epa.kits.common.Environment_Config

class FipUrlConfig private constructor() {
    //获取一级导航baseUrl
    var baseUrl = ""
        private set


    init {
        // Any other NetType leaves baseUrl empty. Each value ends at an open sndCatCd parameter.
        when (Environment_Config.mNetType) {
            Environment_Config.NetType.PRD -> {
                baseUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=all&sndCatCd="
            }
            Environment_Config.NetType.PRE -> {
                baseUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=all&sndCatCd="
            }
            Environment_Config.NetType.PREJB -> {
                baseUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=all&sndCatCd="
            }
            Environment_Config.NetType.PREXG -> {
                baseUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=all&sndCatCd="
            }
            Environment_Config.NetType.SIT -> {
                baseUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=all&sndCatCd="
            }
            else -> {
            }
        }
    }

    /**
     * These are read once, when the single instance is built, so later environment changes are not
     * seen.
     */
    val ftisUrl = Environment_Config.getInstance().ftisUrl

    val tradeUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)

    val basicUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)

    companion object {

        // Synchronized so concurrent first callers share one instance and one read of
        // Environment_Config.
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FipUrlConfig()
        }

        val instance: FipUrlConfig
            get() = lazyInstance.value
    }
}
