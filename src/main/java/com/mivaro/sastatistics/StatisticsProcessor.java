package com.mivaro.sastatistics;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.sastatistics.http.SendResultCallback;
import com.mivaro.sastatistics.tools.StatisticsConfig;
import com.mivaro.sastatistics.tools.SdkLogger;
import com.mivaro.sastatistics.tools.StatisticsService;
import com.mivaro.sastatistics.tools.SystemStatistics;
import com.mivaro.sastatistics.tools.StatisticsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Static facade over the SDK. Every public call returns early, or returns null or false, until
 * Build.start has succeeded, because the service, system and config references stay null until
 * then.
 */
public class StatisticsProcessor {

    private static final String TAG = "StatisticsProcessor";

    public static final String NAVIGATOR_SAKEY = "javascript:navigator.sakey = 2001;";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile StatisticsProcessor statisticsProcessor;
    private static SystemStatistics mStatisticsSystem;
    private static StatisticsService mStatisticsService;
    private static StatisticsConfig mStatisticsConfig;
    private static Build mBuild;

    /**
     * Runs once per process through getInstance, so init always hands out the same Build and its
     * settings persist between calls.
     */
    private StatisticsProcessor() {
        mBuild = new Build();
    }

    public static void clearExposureCache() {
        if (mStatisticsService == null)
            return;
        mStatisticsService.clearExposureFilters();
    }

    /**
     * 获取初始化实例对象
     *
     * @return 实例
     */
    private static StatisticsProcessor getInstance() {
        if (statisticsProcessor == null) {
            synchronized (StatisticsProcessor.class) {
                if (statisticsProcessor == null) {
                    statisticsProcessor = new StatisticsProcessor();
                }
            }
        }
        return statisticsProcessor;
    }

    /**
     * Returns null before start, so callers must handle a null map.
     */
    public static Map<String, String> getSystemData() {
        if (mStatisticsSystem == null) {
            return null;
        }
        return mStatisticsSystem.getRequestParams();
    }

    /**
     * Returns the shared Build, not a new one, so values set on it earlier are still in place.
     */
    public static Build init() {
        getInstance();
        return mBuild;
    }

    public static void onPause(Context context, String pageName) {
        onPause(context, pageName, "", "", "");
    }

    public static void onPause(Context context, String pageType, String pageSource, String pageName, String visitUri) {
        onPause(context, pageType, pageSource, pageName, visitUri, null);
    }

    public static void onPause(Context context, String pageType, String pageSource, String pageName, String visitUri, Map<String, String> venderParamsMap) {
        if (mStatisticsService == null)
            return;
        mStatisticsService.onActivityPause(context, pageType, pageSource, pageName, visitUri, venderParamsMap);
    }

    public static void onResume(Context context) {
        onResume(context, null);
    }

    public static void onResume(Context context, String pageName) {
        onResume(context, pageName, null, null);
    }

    public static void onResume(Context context, String pageType, String pageSource, Map<String, String> venderParamsMap) {
        if (mStatisticsService == null)
            return;
        mStatisticsService.onActivityResume(context, pageType, pageSource, venderParamsMap);
    }

    public static void onPause(Fragment fragment, String pageType, String pageSource, String pageName, String visitUri) {
        onPause(fragment, pageType, pageSource, pageName, visitUri, null);
    }

    public static void onPause(Fragment fragment, String pageType, String pageSource, String pageName, String visitUri,
                               Map<String, String> venderParamsMap) {
        if (mStatisticsService == null)
            return;
        mStatisticsService.onFragmentPause(fragment, pageType, pageSource, pageName, visitUri, venderParamsMap);
    }

    public static void onResume(Fragment fragment) {
        onResume(fragment, null);
    }

    public static void onResume(Fragment fragment, String pageName) {
        onResume(fragment, pageName, null, null);
    }

    public static void onResume(Fragment fragment, String pageType, String pageSource, Map<String, String> venderParamsMap) {
        if (mStatisticsService == null)
            return;
        mStatisticsService.onFragmentResume(fragment, pageType, pageSource, venderParamsMap);
    }

    public static void onPause(android.support.v4.app.Fragment fragment, String pageType, String pageSource, String pageName,
                               String visitUri) {
        onPause(fragment, pageType, pageSource, pageName, visitUri, null);
    }

    public static void onPause(android.support.v4.app.Fragment fragment, String pageType, String pageSource, String pageName,
                               String visitUri, Map<String, String> venderParamsMap) {
        if (mStatisticsService == null)
            return;
        mStatisticsService.onFragmentPause(fragment, pageType, pageSource, pageName, visitUri, venderParamsMap);
    }

    public static void onResume(android.support.v4.app.Fragment fragment) {
        onResume(fragment, null);
    }

    public static void onResume(android.support.v4.app.Fragment fragment, String pageName) {
        onResume(fragment, pageName, null, null);
    }

    public static void onResume(android.support.v4.app.Fragment fragment, String pageType, String pageSource, Map<String, String> venderParamsMap) {
        if (mStatisticsService == null)
            return;
        mStatisticsService.onFragmentResume(fragment, pageType, pageSource, venderParamsMap);
    }

    /**
     * Returns false when the SDK has not started.
     */
    public static boolean onSDkJSPromt(String s, String str) {
        if (mStatisticsService == null) {
            return false;
        }
        return mStatisticsService.onJsPrompt(s, str);
    }

    public static void registerBridge(Context mContext, WebView mWebView,
                                      WebChromeClient mClient) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.bindWebView(mWebView, mClient);
    }

    public static void setADtype(Map<String, String> adtype) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.setAdInfo(adtype);
    }

    public static void setAdvertSource(String... strAD) {
        if (mStatisticsSystem == null) {
            return;
        }

        mStatisticsSystem.setUtmParameter(strAD);
    }

    public static void setCellPhoneType(String str) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setClientType(str);
    }

    @Deprecated
    public static void setClickEvent(Map<String, String> mClickMap) {
        if (mStatisticsService == null) {
            return;
        }
        // Null or empty maps are dropped without sending an event.
        if (mClickMap == null || mClickMap.size() <= 0) {
            return;
        }
        mStatisticsService.onNativeCustomEvent("click", mClickMap);
    }

    public static void setCustomEvent(String key, String values, String customType, Map<String, String> extMap) {
        if (mStatisticsService == null) {
            return;
        }
        // parseToMap's result is written to, so it must be a mutable map. On duplicate keys,
        // extMap entries overwrite the parsed ones.
        Map<String, String> customMap = StatisticsUtils.parseToMap(values, customType);
        if (extMap != null) {
            customMap.putAll(extMap);
        }
        mStatisticsService.onNativeCustomEvent(key, customMap);
    }

    public static void setCustomEvent(String key, String values, String customType) {
        setCustomEvent(key, values, customType, null);
    }

    public static void setCustomEvent(String key, Map<String, String> values) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onNativeCustomEvent(key, values);
    }

    public static void setCustomEvent(String key, Map<String, String> values, Map<String, String> extvalues) {
        if (mStatisticsService == null) {
            return;
        }
        // A non-null values map is the caller's own map and gets extvalues merged into it.
        // Extvalues win on duplicate keys.
        if (values == null) {
            values = new HashMap<>();
        }
        if (extvalues != null) {
            values.putAll(extvalues);
        }
        mStatisticsService.onNativeCustomEvent(key, values);
    }

    @Deprecated
    public static void setExporeEvent(Map<String, String> mExplorMap) {
        if (mStatisticsService == null) {
            return;
        }
        // Null or empty maps are dropped without sending an event.
        if (mExplorMap == null || mExplorMap.size() <= 0) {
            return;
        }
        mStatisticsService.onNativeCustomEvent("exposure", mExplorMap);
    }

    public static void setExtAdClick(String ext) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setAdClickId(ext);
    }

    public static void setExtToken(String strTID) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setYxTokenId(strTID);
    }

    public static void setHttpsSwitch(int i) {
        if (mStatisticsConfig == null) {
            return;
        }
        mStatisticsConfig.setHttpsSwitch(i);
    }

    public static void setLocation(String province, String city, String region, String street, String latitude, String longitude) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setLocation(province, city, region, street, latitude, longitude);
    }

    public static void setLoginName(String memberId) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.login(memberId);
    }

    public static void setLogout() {
        if (mStatisticsSystem == null) {
            return;
        }
        // Logout is recorded only by setting the login type to "G". The member id is not cleared
        // here.
        mStatisticsSystem.setLoginType("G");
    }

    public static void setMembershipNumber(String membershipNumber) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setMemberId(membershipNumber);
        // mStatisticsService is non-null whenever mStatisticsSystem is, because start either
        // assigns both or clears both on failure.
        mStatisticsService.onLogin(membershipNumber);
    }

    @Deprecated
    public static void setOrder(String key, String orderId) {
        setOrder(key, orderId, null);
    }

    public static void setOrder(String key, String values, Map<String, String> extvalues) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onNativeOrderEvent(key, values, extvalues);
    }

    public static void setPageInfo(Context context, String pageType, String pageSource, String pageName, String tempPageName,
                                   Map<String, String> venderParamsMap) {
        if (mStatisticsService == null) {
            return;
        }
        // Only pageName is forwarded. The page type, source, temp name and vendor params are
        // ignored.
        mStatisticsService.setActivityPageName(context, pageName);
    }

    public static void setPageInfo(Fragment fragment, String pageType, String pageSource, String pageName, String tempPageName,
                                   Map<String, String> venderParamsMap) {
        if (mStatisticsService == null) {
            return;
        }
        // Only pageName is forwarded. The other arguments are ignored.
        mStatisticsService.setFragmentPageName(fragment, pageName);
    }

    public static void setPageInfo(android.support.v4.app.Fragment fragment, String pageType, String pageSource, String pageName, String tempPageName,
                                   Map<String, String> venderParamsMap) {
        if (mStatisticsService == null) {
            return;
        }
        // Only pageName is forwarded. The other arguments are ignored.
        mStatisticsService.setFragmentPageName(fragment, pageName);
    }

    public static void setPlay(Map<String, String> initMap, Map<String, String> playMap) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onPlayInfo(initMap, playMap);
    }

    public static void setPlayHeartBeat(Map<String, String> initMap, Map<String, String> playMap) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onPlayHeartBeatNative(initMap, playMap);
    }

    public static void setPlaying(Map<String, String> initMap, Map<String, String> startMap) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onPlayingInfo(initMap, startMap);
    }

    public static void setPreviousVersionName(String uri) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setEarlyVersion(uri);
    }

    public static void setPushStreaming(Map<String, String> configMap, Map<String, String> initInfoMap) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onPushStreaming(configMap, initInfoMap);
    }

    @Deprecated
    public static void setRegistr(String key) {
        setRegistr(key, null);
    }

    public static void setRegistr(String key, Map<String, String> extvalues) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onRegisterEvent(key, extvalues);
    }

    public static void setResv(String strExtend) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.setReservedField5(strExtend);
    }

    public static void setSearch(String keyword, String expectedCount, String realCount, String sorted, String expectCategory, String realCategory,
                                 String realBrand, String price) {
        setSearch(keyword, expectedCount, realCount, sorted, expectCategory, realCategory, realBrand, price, null);
    }

    public static void setSearch(String keyword, String expectedCount, String realCount, String sorted, String expectCategory, String realCategory,
                                 String realBrand, String price, Map<String, String> mapExt) {
        if (mStatisticsService == null) {
            return;
        }
        mStatisticsService.onNativeSearchEvent(keyword, expectedCount, realCount, sorted, expectCategory, realCategory, realBrand, price, mapExt);
    }

    public static void setSysExtra(Map<String, String> msgIdMap) {
        if (mStatisticsSystem == null) {
            return;
        }
        mStatisticsSystem.addExtend(msgIdMap);
    }

    public static void setTimelyCustomEvent(SendResultCallback callBack, String opstype, String sendBean, String eventType, String sendInfo) {
        if (mStatisticsService == null) {
            return;
        }
        Map<String, String> values = StatisticsUtils.parseToMap(eventType, sendInfo);
        mStatisticsService.uploadAntiCheatData(opstype, sendBean, values, callBack);
    }

    public static void setTimelySendMode(int i) {
        if (mStatisticsConfig == null) {
            return;
        }
        TimeUnit unit = TimeUnit.SECONDS;
        mStatisticsConfig.setUploadPeriod(i);
    }

    public static void setUploadInterval(int i) {
        if (mStatisticsConfig == null) {
            return;
        }
        mStatisticsConfig.setUploadType(i);
    }

    public static void setUrlsitOrprd(int i) {
        if (mStatisticsConfig == null) {
            return;
        }
        mStatisticsConfig.setUrlEnvironment(i);
    }

    @Deprecated
    public static void setVoiceFile(File file, String strId) {
    }

    private static void setVisitUI(Context context, boolean pause) {
        if (mStatisticsConfig == null) {
            return;
        }
        Activity activity = ((Activity) context);
        if (null == activity) {
            SdkLogger.warn(TAG, "visit UI don't instanceof activity");
            return;
        }
        if (pause) {
            mStatisticsConfig.registerActivity(activity);
        } else {
            mStatisticsConfig.unregisterActivity(activity);
        }
    }

    public static class Build {

        private boolean isEnableLocation = true;
        /**
         * Per the setter's doc, 1 selects production and 0 joint debugging.
         */
        private int prdorsit = 1;
        private int httpCode = 1;
        private String appKey = "";
        // H5页面静态化开关
        private boolean isStaticWeb = true;
        // H5页面PV统计的忽略类型，开启H5 PV时置为null
        private String[] ignoreT = new String[]{"1"};
        private boolean isDebug;
        private String channel;
        /**
         * Has no setter, so SystemStatistics always receives false from start.
         */
        private boolean isSaveVid = false;

        public Build enableDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 是否开启记录H5的PV
         *
         * @param enableH5PV 默认 false
         * @return Build
         */
        public Build enableH5PV(boolean enableH5PV) {
            // Static web is always switched on, whatever the argument. A null ignoreT means no H5
            // PV type is ignored. The default {"1"} ignores type "1".
            isStaticWeb = true;
            if (enableH5PV) {
                ignoreT = null;
            } else {
                ignoreT = new String[]{"1"};
            }
            return this;
        }

        /**
         * 已经过期
         *
         * @deprecated
         */
        @Deprecated
        public Build enableLocation(boolean isEnableLocation) {
            this.isEnableLocation = isEnableLocation;
            return this;
        }

        public Build setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 渠道名称
         */
        public Build setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Build setHttpsSwitch(int httpCode) {
            this.httpCode = httpCode;
            return this;
        }

        /**
         * 联调0，生产环境1，默认为1
         */
        public Build setUrlsitOrprd(int prdorsit) {
            this.prdorsit = prdorsit;
            return this;
        }

        /**
         * Safe to call more than once. Each call re-applies the builder's current settings, and a
         * null context only logs and leaves the SDK in its previous state.
         */
        public void start(Context context) {
            if (context == null) {
                SdkLogger.error(TAG, "context is null ,can't start service");
                return;
            }
            try {
                // Set first so any logging during the rest of setup follows the debug flag.
                SdkLogger.setDebugEnabled(isDebug);

                // Throws ClassCastException if the application context is not an Application. The
                // catch below handles that.
                Application application = (Application) context.getApplicationContext();
                mStatisticsConfig = StatisticsConfig.getInstance(application);
                mStatisticsConfig.setAppCode(appKey);
                mStatisticsConfig.setHttpsSwitch(httpCode);
                mStatisticsConfig.setUrlEnvironment(prdorsit);

                // Order matters: the config is set up before the system and service objects are
                // created.
                mStatisticsSystem = SystemStatistics.getInstance(application);
                mStatisticsSystem.setDownloadChannel(channel);
                mStatisticsSystem.setDebugEnabled(isSaveVid);

                mStatisticsService = StatisticsService.getInstance(application);
                mStatisticsService.setNativeMethods(isStaticWeb, ignoreT);

                // Unregister before registering so a repeated start on this same Build does not
                // attach the callbacks twice. Otherwise foreground and background counts would
                // double.
                application.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
                application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            } catch (Throwable e) {
                // Any failure clears all three references, so the facade falls back to returning
                // early instead of using a partly configured state.
                mStatisticsSystem = null;
                mStatisticsConfig = null;
                mStatisticsService = null;
            }
        }

        /**
         * Lifecycle callbacks are delivered on the main thread, so the counter and list are not
         * synchronized. They use mStatisticsService without a null check, relying on start
         * assigning it before registering.
         */
        private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            int startedCount = 0;
            List<String> startedActivities = new ArrayList<>();

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                SdkLogger.debug(TAG, "onActivityCreated ->");
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                // Activities with a parent are embedded children. They are skipped so only
                // top-level activities count toward foreground state.
                if (activity.getParent() != null) {
                    SdkLogger.debug(TAG, "onActivityStarted -> null != activity.getParent()");
                    return;
                }
                SdkLogger.debug(TAG, "onActivityStarted ->");

                // Activities are tracked by their hashCode as a string. onAppForeground fires on
                // every top-level start, not only on the first one.
                startedActivities.add(String.valueOf(activity.hashCode()));
                mStatisticsService.onAppForeground();
                startedCount++;
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                SdkLogger.debug(TAG, "onActivityResumed ->");
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                SdkLogger.debug(TAG, "onActivityPaused ->");
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                if (activity.getParent() != null) {
                    SdkLogger.debug(TAG, "onActivityStopped -> null != activity.getParent()");
                    return;
                }
                SdkLogger.debug(TAG, "onActivityStopped ->");

                String activityId = String.valueOf(activity.hashCode());
                // Only stops with a recorded start are counted. An activity already started before
                // the callbacks were registered cannot push the count below zero. Example: start
                // A, start B, stop C leaves the count at 2.
                if (startedActivities.contains(activityId)) {
                    startedActivities.remove(activityId);
                    startedCount--;

                    // The count reaches zero only when every tracked top-level activity has
                    // stopped, which is treated as the app going to background. Example: start A,
                    // start B, stop A, stop B gives 1, 2, 1, 0, then onAppExit.
                    if (startedCount == 0) {
                        SdkLogger.error(TAG, "---app 处于后台了---");
                        mStatisticsService.onAppExit();
                    }
                }
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                return;
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                SdkLogger.debug(TAG, "onActivityDestroyed ->");
                // Runs for every destroyed activity, including child activities that the start and
                // stop counting skips.
                mStatisticsService.markReturnFromPage();
            }
        };
    }
}
