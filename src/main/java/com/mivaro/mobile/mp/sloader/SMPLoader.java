package com.mivaro.mobile.mp.sloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.SMPActivity;
import com.mivaro.mobile.mp.SMPManager;
import com.mivaro.mobile.mp.sloader.debug.SMPDebugManager;
import com.mivaro.mobile.mp.sloader.utils.SnmpActivityAnimUtil;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.epa.sminip.snf.module.utils.UrlUtil;

public class SMPLoader {

    /**
     * Accepts a release url with a 32-character word appId after "snmps-web/program/get_", or any
     * url containing "debugServer".
     */
    public static boolean isSMPUrl(String url) {
         if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Needs at least one character before the marker and at least one after the underscore
        // that follows the appId.
        return url.matches(".+(snmps-web/program/get_)(\\w){32}_.+") // 校验正式环境 url，其中含 32 位 appId
                || url.contains(SMPDebugManager.DEBUG_SERVER);   // 校验是不是测试的 url
    }

    public static boolean loadWithAppId(Context context, String appId, String path, ReadableMap extraData) {
        return loadWithAppId(context, appId, path, Arguments.toBundle(extraData));
    }

    public static boolean load(Context context, String url) {
        return load(context, url, null, "");
    }

    public static boolean load(Context context, String url, String path, String extraData){
        return load(context, url, path, UrlUtil.parserParamsInBundle(extraData));
    }

    public static boolean load(Context context, String url, String path, ReadableMap extraData){
        return load(context, url, path, Arguments.toBundle(extraData));
    }

    /**
     * Returns true once the screen is started, not once the mini-program has loaded. The url extra
     * is null on this path.
     */
    public static boolean loadWithAppId(Context context, String appId, String path, Bundle extraData){
        if (!SMPManager.getInstance().isInitialized()) {
            SMPLog.e("load minip error due to sdk unInitialized!");
            return false;
        }
        if(SMPLog.logEnabled) SMPLog.i("开始加载... appId:" + appId);
        if (TextUtils.isEmpty(appId)) {
            return false;
        } else {
            startLoadingActivity(context, null, appId, path, extraData);
        }
        return true;
    }


    public static boolean load(Context context, String url, String path, Bundle extraData){
        if (!SMPManager.getInstance().isInitialized()) {
            SMPLog.e("load minip error due to sdk unInitialized!");
            return false;
        }
        if(SMPLog.logEnabled) SMPLog.i("开始加载... url:" + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (!url.matches(".+(snmps-web/program/get_)(\\w){32}_.+")) { // 非正式服务器地址校验 url
            if (SMPDebugManager.getInstance().isDebugUrl(url)) {
                // Debug loads use the fixed appId "testid", which SMPDebugManager.isDebugSmp
                // recognises.
                startLoadingActivity(context, url, "testid", path, extraData);
            }else
                return false;
        } else {
            // 取 url 中的 32 位 appId
            String appId = url.replaceFirst(".+(snmps-web/program/get_)((\\w){32})_.+", "$2");
            startLoadingActivity(context, url, appId, path, extraData);
        }
        return true;
    }

    /**
     * Starting a screen from a non-Activity context throws unless FLAG_ACTIVITY_NEW_TASK is set.
     * The slide-in animation needs an Activity, so it runs only on that branch.
     */
    private static void startLoadingActivity(Context context, String url, String appId, String path, Bundle extraData) {
        Intent intent = new Intent(context, SMPActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("appId", appId);
        intent.putExtra("path", path);
        intent.putExtra("extraData", extraData);
        if(context instanceof Activity) {
            context.startActivity(intent);
            SnmpActivityAnimUtil.animInFromBotoom((Activity)context);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
