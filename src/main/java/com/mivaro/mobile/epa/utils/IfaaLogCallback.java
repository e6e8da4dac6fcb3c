package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

/**
 * Receives IFAA support status and device id, and changes no state.
 */
final class IfaaLogCallback implements FpProxyUtils.IfaaDeviceIdListener {
    @Override
    public void callback(boolean isSupported, String deviceId) {
        String message = "ifaa isSupported:" + isSupported + " deviceId:" + deviceId;
    }
}
