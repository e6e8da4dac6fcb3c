package com.mivaro.mobile.mp.sloader.debug;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mivaro.mobile.mp.SMPManager;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.epa.sminip.snf.module.utils.UrlUtil;

import java.net.URL;

/**
 * Lazily created singleton. volatile plus the second null check inside the lock means only one
 * instance is built.
 */
public class SMPDebugManager {

    private volatile static SMPDebugManager mSmpDebugManager;
    private Application application;
    public static final String DEBUG_SERVER = "debugServer";
    public static final String SMP_DEBUG = "debug=";
    public static final String SMP_DEBUG_ENABLE = "debug=1";
    private SharedPreferences mSmpDebugSp;
    private static final String SMP_DEBUG_SP_NAME = "smp_debug_info_sp";
    private static final String DEBUG_HTTP_HOST = "debug_http_host";
    private static final String REMOTE_JS_DEBUG = "remote_js_debug";


    /**
     * Takes the Application from SMPManager, so the first getInstance() must come after SMPManager
     * has one.
     */
    private SMPDebugManager() {
        application = SMPManager.getInstance().getApplication();
        mSmpDebugSp = application.getSharedPreferences(SMP_DEBUG_SP_NAME, Context.MODE_PRIVATE);
    }

    public static SMPDebugManager getInstance() {
        if (null == mSmpDebugManager) {
            synchronized (SMPDebugManager.class) {
                if (null == mSmpDebugManager) {
                    mSmpDebugManager = new SMPDebugManager();
                }
            }
        }
        return mSmpDebugManager;
    }

    public boolean isDebugSmp(String appId) {
        return !TextUtils.isEmpty(appId) && "testid".equals(appId);
    }

    public boolean isDebugUrl(String url) {
        // Plain substring test, so "debug=" anywhere in the url counts.
        return !TextUtils.isEmpty(url) && (url.contains(DEBUG_SERVER) || url.contains(SMP_DEBUG));
    }

    public boolean isRemoteJsDebugEnabled(String url) {
        // Substring test for "debug=1", so it can match anywhere in the url.
        return !TextUtils.isEmpty(url) && url.contains(SMPDebugManager.SMP_DEBUG_ENABLE);
    }

    /**
     * Writes to the default preferences, not smp_debug_info_sp. clearDebugData resets this same
     * key.
     */
    public void setSmpDebugHttpHost(String host) {
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString(DEBUG_HTTP_HOST, host).apply();
    }

    public void setSmpRemoteJsDebug(boolean isDebug) {
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean(REMOTE_JS_DEBUG, isDebug).apply();
    }

    /**
     * Prefers the debugServer query parameter. Otherwise falls back to the url's authority.
     */
    public String getSmpDebugHost(String url) {
        String host = "";
        if(!TextUtils.isEmpty(url)){
            Bundle bundle = UrlUtil.getParamsInBundle(url);
            if(bundle != null) {
                host = bundle.getString(DEBUG_SERVER, "");
            }
        }
        if(!TextUtils.isEmpty(host)) return host;
        return getSmpDebugHost2(url);
    }

    private String getSmpDebugHost2(String url) {
        String url1 = url;
        if(!TextUtils.isEmpty(url1)) {
            try {
                URL url_ = new URL(url1);
                SMPLog.e("SMPDebug", "debug host = " + url_.getAuthority());
                return url_.getAuthority();
            } catch (Exception e) {
                SMPLog.e(e.getMessage());
            }
        }
        return "";
    }

    /**
     * Stores data only for the debug appId "testid", keyed by appId plus the key name.
     */
    private void setSmpDebugHost(String appId, String host) {
        if(isDebugSmp(appId)) {
            SharedPreferences.Editor editor = mSmpDebugSp.edit();
            editor.putString(appId + DEBUG_HTTP_HOST, host);
            editor.apply();
        }
    }

    private void setSmpRemoteDebug(String appId, boolean isRemoteDebug) {
        if(isDebugSmp(appId)) {
            SharedPreferences.Editor editor = mSmpDebugSp.edit();
            editor.putBoolean(appId + REMOTE_JS_DEBUG, isRemoteDebug);
            editor.apply();
        }
    }

    /**
     * Clears only the default-preferences keys. Entries in smp_debug_info_sp are left as they are.
     */
    public void clearDebugData() {
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean(REMOTE_JS_DEBUG, false).apply();
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString(DEBUG_HTTP_HOST, "").apply();
    }
}
