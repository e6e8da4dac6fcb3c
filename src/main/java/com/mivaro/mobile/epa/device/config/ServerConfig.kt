package com.mivaro.mobile.epa.device.config

/**
 * Where the device-information SDK fetches its configuration and sends its reports, the key
 * that signs the fetch, and whether the server has reporting switched on. The addresses and the
 * key are given by the app (DeviceManager.init); none is built in.
 */
class ServerConfig private constructor() {

    var configUrl: String = ""
    var reportUrl: String = ""
    var publicKey: String = ""

    /** Set from the fetched configuration's isOpen; nothing is reported while it is false. */
    var enabled: Boolean = false

    companion object {
        @JvmField
        val instance = ServerConfig()
    }
}
