package com.mivaro.mobile.epa.paymentcode.fingerprint

import android.content.Context
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.switchmodule.SwitchProxy
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean
import org.apache.http.client.CookieStore
import org.json.JSONArray
import org.json.JSONObject

/**
 * Process-wide cache of module switch states. refreshModuleSwitches fills it and isModuleOpen
 * reads it.
 */
object ModuleSwitchCache {

    /**
     * Holds only the keys reported by the last successful query. A key that was never reported
     * falls back to the caller's default.
     */
    private val moduleStates = mutableMapOf<String, Boolean>()

    interface SwitchResultListener {
        fun onSwitchResult()
    }

    /**
     * The two named source apps query the versioned endpoint for the "paycode" function key. Every
     * other app queries by the fixed "epa_launcher" key. The listener is called after every
     * callback, whether or not it succeeded.
     */
    fun refreshModuleSwitches(context: Context, cookieStore: CookieStore?, listener: SwitchResultListener) {
        if (PaymentManager.channel == "SNEbuy" || PaymentManager.channel == "SNStore") {
            val deviceType = if (PaymentManager.channel == "SNEbuy") "2" else "5"
            val functionKeyTypeArray = JSONArray()
            val functionKeyType = JSONObject().apply {
                put("functionKey", "paycode")
                put("functionVersion", "1.0.0")
            }
            functionKeyTypeArray.put(functionKeyType)
            SwitchProxy.queryModuleSwitchWithVersion(
                deviceType,
                PaymentManager.ModuleRouter.terminalType(), PaymentManager.ModuleRouter.version(), functionKeyTypeArray,
                context,
                object : SwitchProxy.SwitchCallback {
                    override fun onResult(
                        resultCode: SwitchProxy.ResultCode2?,
                        map: Map<String, List<ModuleSwitchBean>>?,
                        message: String?,
                    ) {
                        if (SwitchProxy.ResultCode2.SUCCESS == resultCode) {
                            // Cleared only on success, so a failed query keeps the previous
                            // states. After a success, any key missing from the new result reverts
                            // to its default.
                            moduleStates.clear()
                            // On success the map must be non-null; otherwise the !! throws and the
                            // listener is not called.
                            if (!map!!.isEmpty()) {
                                map.entries.forEach { (_, modules) ->
                                    if (modules.isEmpty()) return@forEach
                                    // Only a status equal to "open" stores true. If two beans
                                    // share a key, the later one overwrites the earlier.
                                    modules.forEach { bean ->
                                        moduleStates[bean.key] = "open" == bean.status
                                    }
                                }
                            }
                        }
                        // Called on failure too, so a listener cannot assume the states were
                        // refreshed.
                        listener.onSwitchResult()
                    }
                },
            )
        } else {
            val key = arrayOf("epa_launcher")
            SwitchProxy.queryModuleSwitch(
                PaymentManager.ModuleRouter.getDeviceType(),
                PaymentManager.ModuleRouter.terminalType(), PaymentManager.ModuleRouter.version(), key, context,
                object : SwitchProxy.SwitchCallback {
                    override fun onResult(
                        resultCode: SwitchProxy.ResultCode2?,
                        map: Map<String, List<ModuleSwitchBean>>?,
                        message: String?,
                    ) {
                        if (SwitchProxy.ResultCode2.SUCCESS == resultCode) {
                            moduleStates.clear()
                            if (!map!!.isEmpty()) {
                                map.entries.forEach { (_, modules) ->
                                    if (modules.isEmpty()) return@forEach
                                    modules.forEach { bean ->
                                        moduleStates[bean.key] = "open" == bean.status
                                    }
                                }
                            }
                        }
                        listener.onSwitchResult()
                    }
                },
            )
        }
    }

    /**
     * Returns defaultValue until a successful refresh has reported moduleKey.
     */
    fun isModuleOpen(moduleKey: String, defaultValue: Boolean): Boolean {
        return moduleStates[moduleKey] ?: defaultValue
    }
}
