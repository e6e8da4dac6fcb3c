package com.mivaro.mobile.epa.staffcode.jni;

/**
 * Filled in by the native code of OfflinePayCodeJNI: whether the code was made, and why not.
 */
public class JNIResult {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
