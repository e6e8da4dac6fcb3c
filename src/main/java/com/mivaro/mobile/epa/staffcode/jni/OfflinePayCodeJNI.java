package com.mivaro.mobile.epa.staffcode.jni;

/**
 * Makes the staff pay code in native code, from the code's parts and the secret the server gave.
 */
public class OfflinePayCodeJNI {

    public OfflinePayCodeJNI() {
        // Loaded on construction; the JVM ignores repeat loads of a library already loaded.
        System.loadLibrary("OfflinePayCodeJNI");
    }

    /**
     * Implemented in the native library loaded above; it reports into result.
     */
    public static native String createEmployeePayCode(OfflineEmployeePayCode payCode, String secretKey, JNIResult result);
}
