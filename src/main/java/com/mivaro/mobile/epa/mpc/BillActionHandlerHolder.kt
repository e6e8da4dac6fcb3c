package com.mivaro.mobile.epa.mpc

import android.app.Activity
import android.content.Context
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import com.mivaro.mobile.epa.mpc.util.ClickThrottle
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import com.mivaro.mobile.epa.mpc.util.SwitchCache
import java.util.HashMap

class BillActionHandlerHolder {

    /**
     * toString returns the channel code, not the entry name, so MpcChannelRHXD prints "5" when
     * concatenated or logged.
     */
    enum class MpcChannel(private val value: String) {
        /**
         * value "1"
         */
        MpcChannelEpa("1"),
        @Suppress("EnumEntryName")
        MpcChannelRH("2"),

        /**
         * value "5"
         */
        @Suppress("EnumEntryName")
        MpcChannelRHXD("5");

        override fun toString(): String {
            return value
        }
    }

    interface ActionCallback {
        fun onAction(activity: Activity, params: MpcParams)
    }

    interface ContextCallback {
        fun onResult(context: Context, code: String)
    }

    interface ActivityCallback {
        fun onResult(activity: Activity, code: String)
    }

    interface MpcParams

    interface StatusCallback {
        fun onStatusChanged(isEnabled: Boolean)
    }


    interface ResultCallback {

        @Deprecated(message = "for history reason, please implement this too.")
        fun onResult(statusCallback: StatusCallback)

        fun onResultWithContext(context: Context, statusCallback: StatusCallback)
    }

    companion object {

        /**
         * 由外部进行设置，用此变量来保存设置值。
         */
        private var enabled = false

        private val mpcLauncher by lazy { MpcLauncher() }

        /**
         * Wipes the stored offline-code data and every MpcPrefs entry, so call it only when
         * starting from a clean state.
         */
        fun initialize() {
            OfflineCodeUtils.clearPrefs()
            MpcPrefs.clearAll()
        }

        /**
         * 由外部来控制。
         */
        fun setEnabled(enabled: Boolean) {
            // this.enabled refers to the companion property. The parameter has the same name, so
            // the qualifier is required.
            this.enabled = enabled
        }

        val isEnabled
            get() = enabled


        fun getLauncher(): MpcLauncher = mpcLauncher

    }

    class MpcLauncher {

        /**
         * Returns the same launcher so the app id can be chained before a start call.
         */
        fun withAppId(appId: String): MpcLauncher {
            MpcConfig.appName = appId
            return this
        }

        fun startWithCode(context: Context, code: String?) {
            // The throttle check runs before any switch loading, so a rapid repeat only logs and
            // returns.
            val isRapidClick = ClickThrottle.isRapidClick()
            if (isRapidClick) {
                MpcLogger.logError("多次调用，拦截重复点击1")
                return
            }
            SwitchCache.loadSwitches(context, object : SwitchCache.FinishedListener {
                override fun onFinished() {
                    // Entry goes ahead only once switches have loaded and "metro-jk" reports open.
                    // Otherwise only a toast is shown.
                    if (SwitchCache.isSwitchOpen("metro-jk", true)) {
                        MpcEntry.enterWithPermissionCheck(context, code)
                    } else {
                        ToastUtil.showMessage("乘车码服务已暂停")
                    }
                }
            })
        }

        fun startWithParams(context: Context, params: HashMap<String, String>) {
            val isRapidClick = ClickThrottle.isRapidClick()
            if (isRapidClick) {
                MpcLogger.logError("多次调用，拦截重复点击2")
                return
            }
            // Same gate as startWithCode, but enters with the params map.
            SwitchCache.loadSwitches(context, object : SwitchCache.FinishedListener {
                override fun onFinished() {
                    if (SwitchCache.isSwitchOpen("metro-jk", true)) {
                        MpcEntry.enterWithParams(context, params)
                    } else {
                        ToastUtil.showMessage("乘车码服务已暂停")
                    }
                }
            })
        }
    }

}
