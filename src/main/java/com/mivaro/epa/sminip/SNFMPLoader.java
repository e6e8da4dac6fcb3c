/*
 * Recognizes mini-program URLs and opens SNFMPActivity for them, passing url, appId, path and
 * extraData as intent extras. The load overloads turn extra data from a React ReadableMap or a
 * query-style string into a Bundle. Each of them ends in the Bundle version, which pulls the
 * 32-character program id out of the URL. loadWithAppId skips URL parsing, and both routes launch
 * through startLoadingActivity.
 */
package com.mivaro.epa.sminip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.sloader.utils.SnmpActivityAnimUtil;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.epa.sminip.snf.module.utils.UrlUtil;

public class SNFMPLoader {

    public static boolean isSMPUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.matches(".+(snmps-web/program/get_)(\\w){32}_.+") || url.contains("debugServer"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean load(Context context, String url, String path, ReadableMap extraData) {
        return load(context, url, path, Arguments.toBundle(extraData));
    }

    public static boolean load(Context context, String url, String path, String extraData) {
        return load(context, url, path, UrlUtil.parserParamsInBundle(extraData));
    }

    public static boolean load(Context context, String url) {
        return load(context, url, null, "");
    }

    public static boolean load(Context context, String url, String path, Bundle extraData) {
        if (SMPLog.logEnabled) {
            SMPLog.i("开始加载... url:" + url);
        }
        String expression = ".+(snmps-web/program/get_)(\\w){32}_.+";
        if (!TextUtils.isEmpty(url) && url.matches(expression)) {
            // The second capture group wraps the 32 characters, so replacing the whole match with
            // "$2" leaves only the id. For example, ".../get_" plus 32 chars plus "_1.0" becomes
            // those 32 chars.
            String programId = url.replaceFirst(".+(snmps-web/program/get_)((\\w){32})_.+", "$2");
            startLoadingActivity(context, url, programId, path, extraData);
            return true;
        } else {
            // The regex is tested first, so a URL that matches both checks uses the extracted id
            // rather than "testid".
            if (!TextUtils.isEmpty(url) && url.contains("debugServer")) {
                startLoadingActivity(context, url, "testid", path, extraData);
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean loadWithAppId(Context context, String appId, String path, ReadableMap extraData) {
        if (SMPLog.logEnabled) {
            SMPLog.i("开始加载... appId:" + appId);
        }

        if (!TextUtils.isEmpty(appId)) {
            // App-id loads put a null url extra into the intent.
            startLoadingActivity(context, null, appId, path, Arguments.toBundle(extraData));
            return true;
        }

        return false;
    }

    private static void startLoadingActivity(Context context, String url, String appId, String path, Bundle extraData) {
        Intent intent = new Intent(context, SNFMPActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("appId", appId);
        intent.putExtra("path", path);
        intent.putExtra("extraData", extraData);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
        // slide-in-from-bottom animation is applied only for an Activity caller, after
        // startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
            SnmpActivityAnimUtil.animInFromBotoom((Activity) context);
        }
    }
}
