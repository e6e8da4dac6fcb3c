package com.mivaro.mobile.paysdk.kernel.channel;

/**
 * Sdk 类型
 */

public enum SdkType {

    /**
     * Adding constants at the end keeps the ordinals of existing ones unchanged.
     */
    PAYSDK, AUTHSDK, IFAASDK, PWDSDK, UNFREEZESDK;
}
