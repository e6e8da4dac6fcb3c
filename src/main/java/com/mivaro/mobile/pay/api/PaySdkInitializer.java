package com.mivaro.mobile.pay.api;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * Entry of the transfer pay SDK for the host application: sets up the pay kernel it runs on.
 */
public class PaySdkInitializer {

    /**
     * 初始化 SDK 环境
     *
     * @param application 应用程序上下文
     */
    public static void init(Application application) {
        PayKernelApplication.init(application);
    }
}
