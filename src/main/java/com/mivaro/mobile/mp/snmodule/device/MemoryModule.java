package com.mivaro.mobile.mp.snmodule.device;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;

/**
 * Detects system memory warnings and forwards them to JS.
 */
public class MemoryModule extends SBaseModule implements LifecycleEventListener {

    public MemoryModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void initialize() {
        super.initialize();

        // Registering as a lifecycle listener lets onHostDestroy detach the memory callbacks.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        getReactApplicationContext().unregisterComponentCallbacks(componentCallbacks2);
    }


    @Override
    public String getName() {
        return "SMemoryModule";
    }

    private ComponentCallbacks2 componentCallbacks2 = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            // Only the RUNNING_* levels, sent while the app is in the foreground, are forwarded.
            // Background and UI-hidden trim levels are ignored. The level is passed to JS as the
            // raw platform int.
            if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ||
                    level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE ||
                    level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
                WritableMap eventData = Arguments.createMap();
                eventData.putInt("level", level);

                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("memoryEvent", eventData);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }
    };

    @ReactMethod
    public void onMemoryWarning(Callback successCallback) {
        // Memory events start only after JS calls this. successCallback is never invoked.
        getReactApplicationContext().getApplicationContext().registerComponentCallbacks(componentCallbacks2);
    }
}
