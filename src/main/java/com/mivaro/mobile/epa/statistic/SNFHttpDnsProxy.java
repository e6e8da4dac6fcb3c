package com.mivaro.mobile.epa.statistic;

import android.content.Context;

import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

public class SNFHttpDnsProxy {

    private static SNFHttpDnsProxy sInstance = null;

    private boolean hasHttpDns = false;

    private boolean isInit = false;

    /**
     * Checks by name whether the DNS library is present. If it is absent, hasHttpDns stays false
     * and every method below returns without doing anything.
     */
    private SNFHttpDnsProxy() {
        try {
            Class<?> test = Class.forName("com.mivaro.dnscache.SNDnsProcessor");
            if (test != null) {
                hasHttpDns = true;
            }
        } catch (ClassNotFoundException e) {
            LogUtils.d("SNFHttpDns", "", e);
        }
    }

    public static SNFHttpDnsProxy getInstance() {
        if (sInstance == null) {
            synchronized (SNFHttpDnsProxy.class) {
                if (sInstance == null) {
                    sInstance = new SNFHttpDnsProxy();
                }
            }
        }
        return sInstance;
    }

    public void initSNDnsProcessor(Context context, String appKey, boolean isTestEnv, boolean isDebug) {
        // A null context falls back to the application instance.
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }
        if (context == null || StringUtil.isEmptyOrNull(appKey)) {
            return;
        }
        // Runs at most once. Later calls with a different appKey or flags are ignored.
        if (hasHttpDns && !isInit) {
            SNDnsProcessor.Init(context, appKey, isTestEnv, isDebug, null);
            isInit = true;
        }
    }


    public void setHttpDnsOn(boolean httpFlag) {
        // Silently ignored until initSNDnsProcessor has succeeded.
        if (!hasHttpDns || !isInit) {
            return;
        }
        SNDnsProcessor.setHttpDnsOn(httpFlag);
    }

    public void setUserId(String userId) {
        // An empty or null user id is ignored and does not clear the previous one.
        if (!hasHttpDns || !isInit || StringUtil.isEmptyOrNull(userId)) {
            return;
        }
        SNDnsProcessor.setUserId(userId);
    }
}
