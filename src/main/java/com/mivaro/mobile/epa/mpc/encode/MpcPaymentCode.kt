package com.mivaro.mobile.epa.mpc.encode

class MpcPaymentCode {

    companion object {

        /**
         * This runs when the class is initialised, so the native library is loaded before any
         * instance calls an external function.
         */
        init {
             MpcPaymentCode()
        }
    }

    init {
        System.loadLibrary("MpcCode")
    }

    external fun createMpcBusCode(metrodata: String, userdata: String, pvk: String): String?

    external fun createMpcCode(metrodata: String, userdata: String, pvk: String): String?
}
