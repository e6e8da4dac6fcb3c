package com.mivaro.fpinterface;

import android.content.Context;

import com.mivaro.fpcore.mode.FeatureFlags;

public class Detect {

	public static native String getProperties(Context content, String key, String ekey, String version, int hookFlag);

	public static native String collectInfo(Context ctx);

    public static native void forbidXHook(int hookFlag);

    public static native String getSerial(Context context);

    public static native String[] getFeatures(int feature);

    public static native String[] getDeviceFeatures(int feature);

    /**
     * Returns the forbid mode from the core, or 0 if it cannot be read.
     */
    public static int getForbid() {
        try {
            return FeatureFlags.getForbid();
        } catch (Exception e) {
        }
        return 0;
    }
}
