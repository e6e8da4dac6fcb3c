package com.mivaro.mobile.paysdk.kernel;

import android.os.Bundle;

import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * h5启动器
 */
public class EpaH5Launcher {
    private static EpaH5Launcher instance;

    public static synchronized EpaH5Launcher getInstance() {
        if (instance == null) {
            instance = new EpaH5Launcher();
        }
        return instance;
    }

    /**
     * 通过EPA插件打开h5页面
     *
     * @param url h5地址
     */
    public void gotoEpaH5(String url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            EPAFusionProxy.gotoEPA(PayKernelApplication.getApplication(), EPAFusionProxy.EPAFusionSourceType.EBUY_ANDROID,
                    EPAFusionProxy.CallServiceType.COMMONH5EBUY, bundle, new EPAFusionProxy.EPAFusionListener() {});
        } catch (Exception e) {
            LogUtils2.logInfo("", e.getMessage());
        }
    }
}
