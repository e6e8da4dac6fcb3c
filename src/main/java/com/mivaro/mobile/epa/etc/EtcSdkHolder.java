package com.mivaro.mobile.epa.etc;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import app.obu.ObuDeviceManager;

/**
 * The one ETC device manager of the app: the connect screen finds and connects the device, the
 * recharge and deposit screens read and write the card through it, and the ETC home releases it.
 */
public class EtcSdkHolder {

    public final ObuDeviceManager sdk = new ObuDeviceManager(EpaKitsApplication.getInstance());

    private static class SingletonHolder {
        private static final EtcSdkHolder INSTANCE = new EtcSdkHolder();
    }

    public static EtcSdkHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
