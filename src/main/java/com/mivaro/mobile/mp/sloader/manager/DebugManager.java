/*
 * Stores per-project debug settings in two private SharedPreferences files, a boolean debug flag
 * and a proxy host string, both keyed by project name. One instance is built lazily through a
 * holder class from the context given to the first getInstance call. The debug flag gates
 * everything else. Hosts are saved and read back only while the flag is true. setDebugHost and
 * setRemoteJSDebugEnabled copy the resolved state into the app's default preferences. Call
 * setCertainSnmpDebug(name, true) before setCertainSnmpDebugHost, or the host write is dropped.
 */
package com.mivaro.mobile.mp.sloader.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 1.保存所有小程序调试模式信息，根据id获取到对应的SP文件，执行下一步
 * 2.根据ID，保存当前小程序调试模式状态信息
 * 3.根据ID，保存当前调试模式代理主机信息
 * 4.根据ID，设置当前调试状态信息
 * 5.根据id切换远程JS调试
 * 6.根据id切换调试模式代理主机信息
 */
public class DebugManager {

    /**
     * Preferences file with one boolean per project name; a missing key reads as false, meaning
     * not debugging.
     */
    private static final String SP_NAME_SNMP_DEBUG_INFO = "SnmpsDebugInfo";

    /**
     * 存储小程序调试模式主机
     */
    private static final String SP_NAME_SNMP_DEBUG_HOST = "SnmpsDebugHost";

    /**
     * 小程序上下文
     */
    private static Context context;

    /**
     * 存储所有小程序调试状态
     */
    private SharedPreferences spIsDebug;
    /**
     * Editors are obtained once and reused; each setter commits synchronously, so the value is on
     * disk when the call returns.
     */
    private SharedPreferences.Editor editorIsDebug;
    /**
     * 小程序:ProjectName，对应的代理主机
     */
    private SharedPreferences spDebugHost;
    private SharedPreferences.Editor editorDebugHost;

    public static final DebugManager getInstance(Context context){
        // The static context is replaced on every call, but the instance is built only once. The
        // preferences files therefore come from the first caller's context, while setDebugHost and
        // setRemoteJSDebugEnabled use the latest one.
        DebugManager.context = context;
        return SingletonHolder.INSTANCE;
    }

    private DebugManager() {
        // 解析到SnmpsDebugInfo文件,并保存
        spIsDebug = context.getSharedPreferences(SP_NAME_SNMP_DEBUG_INFO, Context.MODE_PRIVATE);
        editorIsDebug = spIsDebug.edit();

        // 解析并加载SnmpsDebugHost文件
        spDebugHost = context.getSharedPreferences(SP_NAME_SNMP_DEBUG_HOST, Context.MODE_PRIVATE);
        editorDebugHost = spDebugHost.edit();
    }

    /**
     * 连接出错时查询小程序调试状态
     *
     * @param projectName projectName
     */
    public void debugConnectError(String projectName) {
        isCertainSnmpDebug(projectName);
    }

    /**
     * 根据ProjectName获取小程序调试模式代理主机信息
     *
     * @param projectName projectName
     * @return host
     */
    public String getCertainSnmpDebugHost(String projectName) {

        boolean isCertainSnmpDebug = isCertainSnmpDebug(projectName);
        // A stored host is hidden while the flag is false: saving host h and then clearing the
        // flag makes this return an empty string until the flag is set again.
        if (isCertainSnmpDebug) {
            return spDebugHost.getString(projectName, "");
        }

        return "";
    }

    /**
     * 根据ProjectName获取小程序调试模式状态信息
     *
     * @param projectName projectName
     * @return boolean
     */
    public boolean isCertainSnmpDebug(String projectName) {
        return spIsDebug.getBoolean(projectName, false);
    }

    /**
     * 根据ProjectName配置对应的调试模式缓存
     *
     * @param projectName projectName
     * @param isDebug isDebug
     */
    public void setCertainSnmpDebug(String projectName, boolean isDebug) {
        editorIsDebug.putBoolean(projectName, isDebug).commit();
    }

    /**
     * 根据ProjectName配置对应的调试模式主机缓存
     *
     * @param projectName projectName
     * @param host host
     */
    public void setCertainSnmpDebugHost(String projectName, String host) {
        // 必须为调试模式
        boolean isCertainSnmpDebug = isCertainSnmpDebug(projectName);
        if (isCertainSnmpDebug) {
            editorDebugHost.putString(projectName, host).commit();
        }
    }

    public void setDebugHost(String projectName) {
        // 必须为调试模式
        boolean isCertainSnmpDebug = isCertainSnmpDebug(projectName);
        if (isCertainSnmpDebug) {
            // Writes the per-project host, or an empty string when not debugging, to the default
            // preferences under debug_http_host; apply() saves asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("debug_http_host", getCertainSnmpDebugHost(projectName)).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("debug_http_host", "").apply();
        }
    }

    public void setRemoteJSDebugEnabled(String projectName) {
        // 必须为调试模式
        boolean isCertainSnmpDebug = isCertainSnmpDebug(projectName);
        if (isCertainSnmpDebug) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("remote_js_debug", true).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("remote_js_debug", false).apply();
        }
    }

    private static class SingletonHolder {
        /**
         * Construction waits for the first getInstance, which has already set the static context
         * the constructor reads.
         */
        private static final DebugManager INSTANCE = new DebugManager();
    }
}
