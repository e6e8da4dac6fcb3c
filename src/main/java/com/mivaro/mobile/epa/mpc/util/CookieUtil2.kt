package com.mivaro.mobile.epa.mpc.util

import android.text.TextUtils
import android.webkit.CookieManager
import com.mivaro.mobile.epa.kits.common.Environment_Config

object CookieUtil2 {
    fun getCustNo():String{
        val cookieManager = CookieManager.getInstance()
        var Url = ""
        // SIT maps to an empty URL; every unlisted type falls back to the production host.
        val url = if (Environment_Config.NetType.SIT == Environment_Config.mNetType) {
            ""
        } else if (Environment_Config.NetType.PRE == Environment_Config.mNetType || Environment_Config.NetType.PREJB == Environment_Config.mNetType) {
            "https://ns-pre.cnsuning.com/"
        } else if (Environment_Config.NetType.PREXG == Environment_Config.mNetType) {
            "https://ns-xgpre.cnsuning.com/"
        } else if (Environment_Config.NetType.PRD == Environment_Config.mNetType) {
            "https://ns.mivaro.com/"
        } else {
            "https://ns.mivaro.com/"
        }
        val cookie = cookieManager.getCookie(url)
        if (TextUtils.isEmpty(cookie)) {
            return ""
        }
        // Takes the text after the first "=" of the first pair that contains "custno" anywhere.
        // Returns "" if no pair matches.
        for (partskey in cookie.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            if (partskey.contains("custno")) {
                Url = partskey.substring(partskey.indexOf("=") + 1)
                break
            }
        }
        return Url
    }
}
