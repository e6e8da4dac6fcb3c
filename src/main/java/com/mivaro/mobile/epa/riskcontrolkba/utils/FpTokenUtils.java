package com.mivaro.mobile.epa.riskcontrolkba.utils;

import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;

/**
 * KBA 用的设备指纹：由风控模块的 DeviceFpManager2 以给定的应用编码初始化并取 token。
 */
public class FpTokenUtils {

    private static FpTokenUtils instance;

    private FpTokenUtils(String appCode) {
        DeviceFpManager2.getInstance().init(appCode, new DeviceFpManager2.FpInitCallback2() {
            @Override
            public void onFail(String s) {
                LogUtils.e("FpTokenUtils", "dfp init fail: " + s);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.d("FpTokenUtils", "dfp init success");
            }
        });
    }

    public static synchronized FpTokenUtils getInstance(String appCode) {
        if (instance == null) {
            instance = new FpTokenUtils(appCode);
        }
        return instance;
    }

    public String getDfp() {
        return DeviceFpManager2.getInstance().getToken();
    }
}
