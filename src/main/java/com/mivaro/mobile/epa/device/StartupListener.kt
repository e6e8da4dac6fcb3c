package com.mivaro.mobile.epa.device

/**
 * Told whether the configuration fetch at start-up succeeded.
 */
interface StartupListener {
    fun onFetchComplete(success: Boolean)
}
