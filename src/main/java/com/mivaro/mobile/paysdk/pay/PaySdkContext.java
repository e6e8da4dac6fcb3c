package com.mivaro.mobile.paysdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import org.apache.http.client.CookieStore;

/**
 * Static holders for the application and the cookie store, each copied into the kernel when set.
 */
public class PaySdkContext {

    private static Application application;

    private static CookieStore cookieStore;

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * Kept here and in the kernel so both layers read the same store.
     */
    public static void setCookieStore(CookieStore cookieStore) {
        PaySdkContext.cookieStore = cookieStore;
        PayKernelApplication.setCookieStore(cookieStore);
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Initialises the kernel. When no SDK page is alive (count 0), it also resets RenbeNix and the
     * single-click helper, so a leftover started flag cannot block the next payment. When pages
     * are alive it only logs the count.
     */
    public static void setApplication(Application application) {
        PaySdkContext.application = application;
        PayKernelApplication.init(application);
        boolean isRenbeNixFinish = PayPageManager.getInstance().getActivityCount() == 0;
        if(isRenbeNixFinish){
            DeviceStatisticsUtil.reportErrorDetail("CashierApplication", "reset");
            LogUtils2.logDebug("CashierApplication","reset");
            RenbeNix.getInstance().reset();
            SingleClickPayAssist.getInstance().reset();
        }else {
            DeviceStatisticsUtil.reportErrorDetail("CashierApplication","setmContext:" + PayPageManager.getInstance().getActivityCount());
            LogUtils2.logDebug("CashierApplication", "setmContext:" + PayPageManager.getInstance().getActivityCount());
        }
    }
}
