package com.mivaro.mobile.epa.unionpay.code.authflow

import android.content.Context
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.switchmodule.SwitchProxy
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean
import com.mivaro.mobile.epa.unionpay.code.base.BaseActivity
import org.apache.http.client.CookieStore

object SwitchConfigManager2 {

    val unionCodeModuleName: String
        get() = "renXingPayOfUnionCode"

    interface SwitchConfigListener

    private class SwitchConfigLoadCallback(private val listener: SwitchConfigListener) : SwitchProxy.SwitchCallback {

        /**
         * The cache is cleared only on SUCCESS, so a failed load keeps earlier values. The
         * listener is notified either way. A repeated module key keeps the last bean's status.
         */
        override fun onResult(result: SwitchProxy.ResultCode2?, modules: Map<String, List<ModuleSwitchBean>>?, desc: String?) {
            if (SwitchProxy.ResultCode2.SUCCESS == result) {
                switchCache.clear()
                if (!modules.isNullOrEmpty()) {
                    for ((_, value) in modules) {
                        if (!value.isEmpty()) {
                            for (bean in value) {
                                switchCache.put(bean.key, "open" == bean.status)
                            }
                        }
                    }
                }
            }
            (listener as BaseActivity.SwitchCompleteListener).onComplete()
        }
    }

    private val switchCache = mutableMapOf<String, Boolean>()

    fun loadSwitches(context: Context, cookieStore: CookieStore?, listener: SwitchConfigListener) {
        val platforms = arrayOf("epa_launcher")

        // load switch of modules
        SwitchProxy.queryModuleSwitch("1", SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(context), platforms, context, SwitchConfigLoadCallback(listener))
    }

    // get open status of a module from cached data
    fun isModuleOpen(moduleEnName: String, def: Boolean): Boolean {
        // def applies only when the key has no cached entry. A cached false is returned as false.
        var cache = switchCache[moduleEnName]
        cache = cache ?: def
        return cache
    }

    val upgradeModuleName: String
        get() = "UpgradeSecond"

}
