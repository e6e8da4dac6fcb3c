package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

/**
 * Static pass-throughs to PayKernelApplication; this class holds no state.
 */
public class SdkHelper {

    /**
     * 设置 Cookie 信息
     *
     * @param cookieStore Cookie 实体
     */
    public static void setCookieStore(CookieStore cookieStore) {
        PayKernelApplication.setCookieStore(cookieStore);
    }

    /**
     * 初始化 SDK 环境
     *
     * @param application 应用程序上下文
     */
    public static void initSdk(Application application) {
        PayKernelApplication.init(application);
    }
}
