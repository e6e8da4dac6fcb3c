package com.mivaro.mobile.epa.paymentcode

import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil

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
