package com.mivaro.mobile.mp.snmodule.common;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.mobile.mp.util.TestLog;

/**
 * 小程序模块
 */
@ReactModule(name = LifecycleModule.MODULE_NAME)
public class LifecycleModule extends SBaseModule {
    public static final String MODULE_NAME = "SMPLifecycleModule";

    public LifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 表示组件被装载
     */
    @ReactMethod
    public void componentDidMount() {
        TestLog.mpEnd();
        SMPLog.i("小程序渲染完成");
        // The React method does not run on the UI thread, and setContentView must.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PreLoadReactActivity activity = SMPContext.getPreLoadReactActivity(getReactApplicationContext());
                // The activity may be null or no longer running by the time rendering finishes. In
                // that case the React root is not attached.
                if (SMPContext.isActivityRunning(activity)) {
                    // The React root view replaces the activity's content only after the first
                    // render has finished.
                    activity.setContentView(activity.getReactRootView());
                    activity.setShowSnimip(true);
                } else {
                    SMPLog.i("小程序页面不在运行状态");
                }
            }
        });
    }

    /**
     * 表示组件正在被装载
     */
    @ReactMethod()
    public void componentWillMount() {
        SMPLog.i("React componentWillMount");
    }

    /**
     * 小程序 onHide
     */
    @ReactMethod()
    public void pageOnHide(String pageId) {
        if (SMPLog.logEnabled) {
            SMPLog.i("小程序页面 onHide pageId:" + pageId);
        }
    }

    /**
     * 小程序 onLoad
     */
    @ReactMethod()
    public void pageOnLoad(String pageId) {
        if (SMPLog.logEnabled) {
            SMPLog.i("小程序页面 onLoad pageId:" + pageId);
        }
    }

    /**
     * 小程序 onShow
     */
    @ReactMethod()
    public void pageOnShow(String pageId) {
        if (SMPLog.logEnabled) {
            SMPLog.i("小程序页面 onShow pageId:" + pageId);
        }
        // The page id is stored only while the activity is running. Otherwise the show event is
        // just logged.
        PreLoadReactActivity activity = SMPContext.getPreLoadReactActivity(getReactApplicationContext());
        if (SMPContext.isActivityRunning(activity)) {
            activity.setCurrentPageId(pageId);
        }
    }

    /**
     * 小程序 onUnload
     */
    @ReactMethod()
    public void pageOnUnLoad(String pageId) {
        if (SMPLog.logEnabled) {
            SMPLog.i("小程序页面 onUnLoad pageId:" + pageId);
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
