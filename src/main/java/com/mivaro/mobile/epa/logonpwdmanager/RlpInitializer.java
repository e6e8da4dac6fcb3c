package com.mivaro.mobile.epa.logonpwdmanager;

import android.app.Application;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;

/**
 * 密码相关SDK初始化
 */
public class RlpInitializer {
    private static Application sApplication;

    /**
     * 初始化
     *
     * @param application SDK宿主application
     */
    @Deprecated
    public static void init(Application application) {
        // Called again by setLogonPwd on every entry, so the stored application is replaced each
        // time.
        sApplication = application;
        //注册Context 解耦
        NetKitApplication.getInstance().setmContext(application);
        //获取屏幕参数
        if (null != sApplication) {
            sApplication.getResources().getDisplayMetrics();
        }
        // Gets the same application passed to init, even when it is null.
        AppDisplay.init(sApplication);
    }
}
