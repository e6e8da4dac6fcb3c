package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.EPApp;

/**
 * 加密后的设备 imei，供 H5 页面读取（getIMEIByEncrypt）。
 */
public class SecureDeviceId {

    private static SecureDeviceId instance;

    public static synchronized SecureDeviceId getInstance() {
        if (instance == null) {
            instance = new SecureDeviceId();
        }
        return instance;
    }

    public String getEncryptedImei() {
        try {
            return PbeCipherUtil.encrypt(DeviceUtils.getImei(EPApp.getInstance()));
        } catch (Exception e) {
            return "";
        }
    }
}
