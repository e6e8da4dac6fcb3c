package com.mivaro.mobile.mp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.SoLoader;
import com.mivaro.mobile.mp.config.GlideConfig;
import com.mivaro.mobile.mp.config.OkHttpConfig;
import com.mivaro.mobile.mp.config.SMPUrl;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snmodule.exitsnmp.ExitListener;
import com.mivaro.mobile.mp.snmodule.statistics.StatisticsInterface;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.mobile.mp.util.TestLog;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * SMP管理类
 * 包含SMPConfig相关信息、Application、SMP Activity列表，并且负责初始化SMP。
 */
public final class SMPManager {

    private Application mApplication;
    private SMPConfig mConfig;

    private SMPExceptionHandler mExceptionHandler;
    private List<PreLoadReactActivity> mActivities;
    private ReadableMap backToNativeData;
    private final String TAG = "SMPManager";

    private SMPManager() {
        // 拒绝实例化
    }

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private volatile static SMPManager instance;

    /**
     * Singleton
     */
    public static SMPManager getInstance() {
        if (instance == null) {
            synchronized (SMPManager.class) {
                // Second check inside the lock: two threads can both pass the first check, and
                // only the first one to enter may create the instance.
                if (instance == null) {
                    instance = new SMPManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前APP包名
     */
    public String getAppPackageName() {
        return getApplication().getPackageName();
    }

    /**
     * 获取Application
     */
    public Application getApplication() {
        return mApplication;
    }

    /**
     * 获取返回原生的数据，读取后清空
     */
    public WritableMap getBackToNativeData() {
        // One-shot read. The data is copied into a new map and the field is cleared, so a second
        // call returns null until setBackToNativeData is called again.
        if (backToNativeData != null) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.merge(backToNativeData);
            backToNativeData = null;
            return writableMap;
        }
        return null;
    }

    private CaptureStrategy mCaptureStrategy;

    /**
     * 获取拍照策略
     */
    public CaptureStrategy getCaptureStrategy() {
        // A strategy from the config always wins, and the default below is built once and then
        // cached. Must not be called before initialize, because getConfig() is null until then.
        CaptureStrategy strategy = getConfig().getCaptureStrategy();
        if (strategy != null) {
            return strategy;
        }
        if (mCaptureStrategy != null) {
            return mCaptureStrategy;
        }
        // The authority is the package name plus ".smp.fileprovider", e.g. "com.example.app" gives
        // "com.example.app.smp.fileprovider".
        mCaptureStrategy = new CaptureStrategy(true, getAppPackageName() + ".smp.fileprovider");
        return mCaptureStrategy;
    }

    /**
     * 获取SMP配置
     */
    public SMPConfig getConfig() {
        return mConfig;
    }

    /**
     * 获取异常处理器
     */
    public SMPExceptionHandler getExceptionHandler() {
        return mExceptionHandler;
    }

    public ReactNativeHost getReactNativeHost() {
        ReactNativeHost reactNativeHost = null;
        PreLoadReactActivity activity = getSMPActivity();
        if (activity != null) {
            reactNativeHost = activity.getReactNativeHost();
        }
        // With no SMP activity, or one without a host, a new host is built on every call. Its null
        // bundle path makes it load from the bundle asset name.
        if (reactNativeHost == null) {
            reactNativeHost = new SMPNativeHost(mApplication, null);
        }
        return reactNativeHost;
    }

    /**
     * 获取正在活动的SMP Activity
     *
     * @return null: 没有找到, 其他: SMPActivity
     */
    public PreLoadReactActivity getSMPActivity() {
        // Null before initialize, and empty once every SMP activity is destroyed. The list keeps
        // the most recently created or resumed SMPActivity last.
        if (mActivities == null || mActivities.isEmpty()) {
            return null;
        }
        return (PreLoadReactActivity) CommonUtils2.getOffsetFromEnd(mActivities, -1);
    }

    /**
     * 获取统计接口
     */
    public StatisticsInterface getStatisticsInterface() {
        // Throws NullPointerException before initialize.
        return mConfig.getStatisticsInterface();
    }

    /**
     * 初始化SMP内核
     *
     * @param application
     * @param config
     */
    public void initialize(Application application, SMPConfig config) {
        initialize(application, config, null);
    }

    /**
     * 是否已初始化SMP内核
     */
    public boolean isInitialized() {
        // Only initialize sets mConfig, so this becomes true once it has run.
        return mConfig != null;
    }

    /**
     * 设置返回原生的数据
     */
    public void setBackToNativeData(ReadableMap backToNativeData) {
        this.backToNativeData = backToNativeData;
    }

    /**
     * 初始化SMP内核
     *
     * @param application
     * @param config
     * @param callback
     */
    public void initialize(Application application, SMPConfig config, Callback callback) {
        // 是否允许打印日志
        SMPLog.logEnabled = config.logEnable();

        // The log flag above is applied even on a repeated call. Everything below, including the
        // callback, runs only once.
        if (isInitialized()) {
            SMPLog.i(TAG, "SMP has already been initialized!");
            return;
        }

        TestLog.appStart();
        // SoLoader
        SoLoader.init(application, /* native exopackage */ false);

        mApplication = application;
        // From here on, isInitialized() returns true.
        mConfig = config;
        // 初始化相应环境
        SMPUrl.initEnvironment(mConfig.getEnvironment());
        // 初始化Glide
        if (config.isInitializeGlide()) {
            GlideConfig.config(application);
        }
        // 宿主统一设置okhttp相关参数
        OkHttpConfig.config(config);
        // 捕获异常
        mExceptionHandler = new SMPExceptionHandler(application);
        // Created before the callbacks are registered, because every callback below reads it.
        mActivities = new ArrayList<>();
        // 全局的管理所有的传递过来的PreLoadReactActivity
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SMPActivity) {
                    // Removing first keeps a single entry per activity and moves it to the end.
                    mActivities.remove(activity);
                    mActivities.add((SMPActivity) activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof SMPActivity) {
                    // 不在栈顶时移到栈顶
                    if (mActivities.indexOf(activity) != mActivities.size() - 1) {
                        mActivities.remove(activity);
                        mActivities.add((SMPActivity) activity);

                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // 离开当前Activity
                if (activity instanceof SMPActivity) {
                    // The exit listener fires for every SMP activity that is destroyed, not only
                    // the last one.
                    mActivities.remove(activity);
                    if (mConfig != null) {
                        ExitListener listener = mConfig.getExitListener();
                        if (listener != null) {
                            listener.exited();
                        }
                    }
                }
            }
        });
        // 回调
        if (callback != null) {
            // Invoked with no arguments, and only on the first initialization.
            callback.invoke();
        }
    }
}
