package com.mivaro.epa.sminip.proxy.miniprogram;

import android.app.Activity;

import com.mivaro.mobile.mp.snmodule.system.AppAddress;
import com.mivaro.mobile.mp.snmodule.system.SystemInterface;

/**
 * Returns fixed values: app id "SMINP", a null version, an empty device id, and an address whose
 * fields are all empty strings rather than null.
 */
public class SystemImpl implements SystemInterface {

    @Override
    public String app() {
        return "SMINP";
    }

    @Override
    public String version() {
        return null;
    }

    @Override
    public String deviceId(Activity activity) {
        return "";
    }

    @Override
    public AppAddress address() {
        AppAddress appAddress = new AppAddress();
        appAddress.setProvinceName("");
        appAddress.setProvinceLesCode("");
        appAddress.setCityName("");
        appAddress.setCityLesCode("");
        appAddress.setDistrictName("");
        appAddress.setDistrictLesCode("");
        appAddress.setTownName("");
        appAddress.setTownLesCode("");
        return appAddress;
    }
}
