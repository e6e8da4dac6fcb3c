package com.mivaro.statistics;

/**
 * The listeners an app may hand the SDK: one for the sampling rule the server sends, one for the
 * window in which the server picks this device for collection.
 */
public class CloudytraceConfig {

    public static CloudytraceListener cloudytraceListener;

    public static ManuallySpecifyListener manuallySpecifyListener;

    public static CloudytraceListener getCloudytraceListener() {
        return cloudytraceListener;
    }

    public static ManuallySpecifyListener getManuallySpecifyListener() {
        return manuallySpecifyListener;
    }

    /**
     * Told 1 when the device enters a collection window the server names, 0 when it leaves it.
     */
    public interface ManuallySpecifyListener {
        void onCallBack(int state, long startTime, long endTime);
    }
}
