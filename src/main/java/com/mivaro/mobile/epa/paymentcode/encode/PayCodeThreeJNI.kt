package com.mivaro.mobile.epa.paymentcode.encode

class PayCodeThreeJNI {
    init {
        // Runs on every construction; the JVM ignores repeat loads of a library already loaded.
        System.loadLibrary("PayCodeThreeJNI")
    }

    /**
     * Implemented in the native library loaded above.
     */
    external fun createpaycode(datetime: String, id: String, keyData: String): String
}
