package com.mivaro.mobile.epa.paymentcode

import android.app.Activity
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil
import org.apache.http.client.CookieStore

/**
 * The payment code module's link to the app that hosts it.
 */
object PaymentManager {

    /**
     * The host app's channel, sent with the payment code requests.
     */
    @JvmStatic
    val channel = "SNJR"

    object ModuleRouter {

        private var paymentCallback: CallbackExecutor? = null

        /**
         * The host's callback; null until the host registers one.
         */
        @JvmStatic
        fun getPaymentCallback(): CallbackExecutor? = paymentCallback

        @JvmStatic
        fun setPaymentCallback(callback: CallbackExecutor?) {
            paymentCallback = callback
        }

        /**
         * The host's entries that the payment code page's tabs and balance checks lead to.
         */
        interface ModuleCallback {
            /** Hands the value of a page event ("05") on to the host. */
            fun dispatch(value: String)

            /** The host's account check; callback gets whether the account is active and its state. */
            fun checkWith(activity: Activity, callback: (Boolean, String) -> Unit)

            /** The host's identity check; callback gets whether it passed. */
            fun checkWith(activity: Activity, callback: (Boolean) -> Unit)

            /** Opens the metro code. */
            fun initAndStartDefault(activity: Activity)

            fun startStaff()

            fun startSnCard()

            fun startUnionPay()
        }

        private var moduleCallback: ModuleCallback? = null

        /**
         * The host's module entries; null until the host registers them.
         */
        @JvmStatic
        fun getModuleCallback(): ModuleCallback? = moduleCallback

        @JvmStatic
        fun setModuleCallback(callback: ModuleCallback?) {
            moduleCallback = callback
        }

        /**
         * The host's cookies for the module switch query; null when the host gives none.
         */
        @JvmStatic
        fun getSwitchParams(): CookieStore? = null

        private var h5Router: CallbackExecutor.H5Navigator? = null

        /**
         * Opens the module's H5 pages in the host; null until the host registers one.
         */
        @JvmStatic
        fun getH5Router(): CallbackExecutor.H5Navigator? = h5Router

        @JvmStatic
        fun setH5Router(router: CallbackExecutor.H5Navigator?) {
            h5Router = router
        }

        /**
         * How the host is joined (source, SDK, ...), sent as the terminal type.
         */
        @JvmStatic
        fun terminalType(): SourceConfig.SourceType = SourceConfig.getInstance().sourceType

        /**
         * The host's channel code in the module switch query.
         */
        @JvmStatic
        fun getDeviceType(): String = "1"

        /**
         * The host app's version name.
         */
        @JvmStatic
        fun version(): String = AppInfoUtil.getVerName(EpaKitsApplication.getInstance())
    }
}
