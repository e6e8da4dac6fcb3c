package com.mivaro.mobile.paysdk.kernel;

import android.app.Application;
import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.HttpUtils;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Process-wide static holder of SDK settings, cookies and risk info.
 */
public class PayKernelApplication {
    private static Application application;
    private static CookieStore cookieStore;
    private static CookieStore cachedCookieStore;
    private static CookieStore secondCookieStore;
    private static CookieStore thirdCookieStore;
    private static CookieStore fourthCookieStore;
    private static String environment = "0";
    private static String channel;
    private static String appId;
    private static String deviceKey;
    private static String riskId;
    public static String sdkVersion;
    private static boolean initialized;
    private static boolean cookieStoreDirty;
    private static boolean secondCookieDirty;
    private static boolean thirdCookieDirty;
    private static boolean fourthCookieDirty;
    private static LocationInfo location;
    private static boolean isEbuy;
    private static boolean isEpa;
    private static String deviceType;
    private static boolean debugMode;
    // Host option: when set, the cashier sheet leaves out the single-click pay tip. Off by default.
    private static boolean hideSingleClickPayTips;
    private static ArrayList<Long> timestamps = new ArrayList<>();
    private static int retryCount = 3;
    // IFAA初始化标记
    private static boolean ifaaInitStarted = false;

    /**
     * Only the first non-null app is kept, and later calls return at once. A null app leaves
     * application null, so a later call can still initialize. channel and initialized are reset on
     * the first call.
     */
    public static void init(Application app) {
        if (application != null) {
            // 仅第一次初始化时生效
            return;
        }
        application = app;
        channel = null;
        initialized = false;
        if (app != null) {
            // 初始化依赖库的Application数据
            EpaKitsApplication.setContext(app);
            NetKitApplication.getInstance().setContext(app);
            // APP渠道区分
            if ("com.mivaro.mobile.ebuy".equals(app.getPackageName())) {
                KernelConfig.setDebugEnabled(true);
                isEbuy = true;
            }
            if ("com.mivaro.mobile.epa".equals(app.getPackageName())) {
                isEpa = true;
            }
            if ("com.mivaro.mobile.msd".equals(app.getPackageName())) {
            }

            // IFAA device id init runs for every host except epa.
            if (!(app.getPackageName().equals("com.mivaro.mobile.epa"))) {
                initIfaaDeviceId();
            }

        }
    }

    /**
     * getCookieStore and the B, C and D getters each keep a separate copy of cookieStore. A copy
     * is rebuilt on its first call or after setCookieStore marks it dirty. Each getter clears only
     * its own flag, so one refresh never hides a pending refresh from the others.
     */
    public static CookieStore getCookieStore() {
        if (cachedCookieStore == null || cookieStoreDirty) {
            cookieStoreDirty = false;
            cachedCookieStore = HttpUtils.copyCookieStore(cookieStore);
        }
        return cachedCookieStore;
    }

    /**
     * Returns the live store, not a copy. It logs each cookie's name and domain first.
     */
    public static CookieStore getLoggedCookieStore() {
        LogUtils2.logDebug("PayKernelApplication", "start getCookies");
        if (cookieStore != null && cookieStore.getCookies() != null) {
            List<Cookie> cookies = cookieStore.getCookies();
            ArrayList<Cookie> Cookies = new ArrayList<>(cookies);
            for (Cookie cookie : Cookies) {
                LogUtils2.logDebug("PayKernelApplication getCookies--->", cookie.getName() + "_domain" + "=" + cookie.getDomain());
            }
        }
        return cookieStore;
    }
    /**
     * riskId is refreshed from RiskInfoProxy only inside the epa host. Elsewhere it returns the
     * last value set, which starts as null. This needs init with a non-null app first, or
     * application is null here.
     */
    public static String getRiskId() {
        if (application.getPackageName().equals("com.mivaro.mobile.epa")) {
            riskId = RiskInfoProxy.getDefaultDfpToken();
        }
        return riskId;
    }

    public static CookieStore getCookieStoreB() {
        if (secondCookieStore == null || secondCookieDirty) {
            secondCookieDirty = false;
            secondCookieStore = HttpUtils.copyCookieStore(cookieStore);
        }
        return secondCookieStore;
    }

    public static String getChannel() {
        return channel;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static LocationInfo getLocation() {
        return location;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getEnvironment() {
        return environment;
    }

    public static CookieStore getCookieStoreC() {
        if (thirdCookieStore == null || thirdCookieDirty) {
            thirdCookieDirty = false;
            thirdCookieStore = HttpUtils.copyCookieStore(cookieStore);
        }
        return thirdCookieStore;
    }

    public static String getDeviceKey() {
        return deviceKey;
    }

    public static ArrayList<Long> getTimestamps() {
        return timestamps;
    }

    public static CookieStore getCookieStoreD() {
        if (fourthCookieStore == null || fourthCookieDirty) {
            fourthCookieDirty = false;
            fourthCookieStore = HttpUtils.copyCookieStore(cookieStore);
        }
        return fourthCookieStore;
    }

    /**
     * getRiskInfo1 to getRiskInfo4 return an empty string outside the epa host.
     */
    public static String getRiskInfo1() {
        if (application.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoProxy.getDeviceFingerprint();
        } else {
            return "";
        }
    }

    public static String getRiskInfo2() {
        if (application.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoProxy.getDeviceId();
        } else {
            return "";
        }
    }

    public static String getRiskInfo3() {
        if (application.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoProxy.getSimInfo();
        } else {
            return "";
        }
    }

    public static String getRiskInfo4() {
        if (application.getPackageName().equals("com.mivaro.mobile.epa")) {
            return RiskInfoProxy.getNetworkInfo();
        } else {
            return "";
        }
    }

    /**
     * The flag is set before the thread starts, so repeated calls on one thread start at most one
     * init thread. Any Throwable is reported instead of being thrown.
     */
    public static void initIfaaDeviceId() {
        if (!ifaaInitStarted) {
            ifaaInitStarted = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        IfaaSdkHelper.initIfaaDeviceIdByType(1);
                    } catch (Throwable e) {
                        DeviceStatisticsUtil.reportErrorEvent("IfaaSdk", "initIfaaDeviceIdByType", "", "initIfaaDeviceIdByType异常：" + e.toString());
                    }
                }
            }).start();
        }
    }
    public static boolean isEbuy() {
        return isEbuy;
    }

    public static boolean isEpa() {
        return isEpa;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean hideSingleClickPayTips() {
        return hideSingleClickPayTips;
    }

    public static void setHideSingleClickPayTips(boolean hide) {
        PayKernelApplication.hideSingleClickPayTips = hide;
    }

    public static void setEnvironment(String environment) {
        PayKernelApplication.environment = environment;
    }

    public static void setChannel(String channel) {
        PayKernelApplication.channel = channel;
    }

    public static void setDeviceKey(String deviceKey) {
        PayKernelApplication.deviceKey = deviceKey;
    }

    public static void setDebugMode(boolean debugMode) {
        PayKernelApplication.debugMode = debugMode;
    }

    public static void setAppId(String appId) {
        PayKernelApplication.appId = appId;
    }

    /**
     * cookieStore must not be null, since getCookies is called on it. All four cached copies are
     * marked dirty so each getter rebuilds on its next call.
     */
    public static void setCookieStore(CookieStore cookieStore) {
        PayKernelApplication.cookieStore = cookieStore;
        cookieStoreDirty = true;
        secondCookieDirty = true;
        thirdCookieDirty = true;
        fourthCookieDirty = true;

        List<Cookie> cookies = cookieStore.getCookies();
        ArrayList<Cookie> Cookies = new ArrayList<>(cookies);
        for (Cookie cookie : Cookies) {
            LogUtils2.logDebug("PayKernelApplication setCookies--->", cookie.getName() + "_domain" + "=" + cookie.getDomain());
        }
    }

    /**
     * location must be non-null. It is reported before it is stored.
     */
    public static void setLocation(LocationInfo location) {
        DeviceStatisticsUtil.reportErrorDetail("PayKernelApplication", "setLocation---province:" + location.getCity() + "---city:" + location.getAddress() + "---Latitude:" + location.getLatitude() + "---Longitude:" + location.getLongitude());
        PayKernelApplication.location = location;
    }

    public static void setRetryCount(int retryCount) {
        PayKernelApplication.retryCount = retryCount;
    }

    public static void setDeviceType(String deviceType) {
        PayKernelApplication.deviceType = deviceType;
    }

    public static String getIfaaDeviceType() {
        return deviceType;
    }

    public static void setInitialized(boolean initialized) {
        PayKernelApplication.initialized = initialized;
    }
}
