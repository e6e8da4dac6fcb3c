// Stand-in for the PPTV player SDK (com.pplive): the SDK's set-up, which keeps its parameters and the log folder.
package com.pplive.sdk;

import android.content.Context;

public class PPTVSdkMgr {
    private static final PPTVSdkMgr INSTANCE = new PPTVSdkMgr();
    private String params;
    private String logPath;
    private boolean initialized;

    public static PPTVSdkMgr getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String params, String extra, String logPath) {
        this.params = params;
        this.logPath = logPath;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
