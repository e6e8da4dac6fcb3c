package com.mivaro.mmds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The behaviour collector's entry: init hooks the app's screens (touch, click and scroll events go
 * to LogWriter) and starts the motion sensor sampling; getMMDS gives the encoded events for a
 * scene, getGYRDATA the sampled motion records.
 */
public class Collector {

    /**
     * The business scene a token is asked for.
     */
    public enum SCENE {
        LOGIN, VOUCHER, RUSH, VOTE, SIGN, REGISTER, LOGOUT, REDPACK, OTHER, VALIDATE
    }

    private static Collector instance;

    private Application application;
    private final Map<Activity, ActivityHook> hooks = new WeakHashMap<>();

    public static synchronized Collector getInstance() {
        if (instance == null) {
            instance = new Collector();
        }
        return instance;
    }

    /**
     * Runs once; env ("PRD", "PRE" or "SIT") is kept as the channel, the user id is the one stored
     * on the device or a new one.
     */
    public synchronized void init(Application app, String appKey, String env) {
        if (application != null || app == null) {
            return;
        }
        application = app;
        MmdsConfig.setChannel(env == null ? "" : env);
        String userId = MmdsConfig.getStoredUserId(app);
        if (TextUtils.isEmpty(userId)) {
            userId = MmdsConfig.generateUuid();
            MmdsConfig.saveStoredUserId(app, userId);
        }
        MmdsConfig.setUserId(userId);
        try {
            ListenerHooks.copyWindowViews();
        } catch (Exception e) {
            // Without the window list only the screens hooked below report events.
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                ActivityHook hook = new ActivityHook(activity);
                hooks.put(activity, hook);
                hook.start();
                ListenerHooks.hookViewTree(activity.getWindow().getDecorView());
            }

            public void onActivityPaused(Activity activity) {
                ActivityHook hook = hooks.remove(activity);
                if (hook != null) {
                    hook.stop();
                }
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        SensorCollector.getInstance(app).startListening();
    }

    /**
     * The scene followed by the user id and the events recorded so far, encoded by LogWriter; ""
     * before init.
     */
    public String getMMDS(SCENE scene) {
        if (application == null || scene == null) {
            return "";
        }
        return scene.ordinal() + "|" + MmdsConfig.getUserId() + "|" + LogWriter.getInstance().encodeEntries();
    }

    /**
     * As getMMDS(scene), starting the collector first when it has not been.
     */
    public String getMMDS(Application app, SCENE scene) {
        init(app, "", "PRD");
        return getMMDS(scene);
    }

    /**
     * The sampled motion records, encrypted with the configured key when there is one.
     */
    public String getGYRDATA() {
        String records = MmdsConfig.getDeviceToken();
        String key = MmdsConfig.getEncryptKey();
        return TextUtils.isEmpty(key) ? records : MmdsConfig.rc4Encrypt(records, key);
    }
}
