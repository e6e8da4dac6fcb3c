/*
 * Cordova plugin that lets page scripts check which apps in a list are installed and launch an
 * installed app by package name. Both actions answer with a JSON object through the
 * callbackContext inherited from BaseCordovaPlugin. Any other action returns false, which Cordova
 * treats as an unrecognised action.
 */
package com.eldero.android.jssdklib.launcher;

import base.lib.core.util.common.app.ByteUtil2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends BaseCordovaPlugin {
    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        if ("checkInstalledApps".equals(action)) {
            try {
                JSONArray schemesArray = args.optJSONArray(0);
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // Only entries for which ByteUtil2.isInstalled is true are copied. For example,
                // ["a","b"] with only "b" installed gives {"installed":["b"]}. A missing first
                // argument gives an empty list.
                for (int i = 0; schemesArray != null && i < schemesArray.length(); i++) {
                    if (ByteUtil2.isInstalled(schemesArray.optString(i))) {
                        jsonArray.put(schemesArray.optString(i));
                    }
                }
                jsonObject.put("installed", jsonArray);
                callbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                String pkgName = args.optString(0);
                JSONObject jsonObject = new JSONObject();
                // "result" is true whenever the package counts as installed, even when
                // PackageManager returns no launch intent and nothing is started.
                if (ByteUtil2.isInstalled(pkgName)) {
                    if (!TextUtils.isEmpty(pkgName)) {
                        PackageManager pm = AppContext.get().getPackageManager();
                        Intent intent = pm.getLaunchIntentForPackage(pkgName);
                        if (intent != null) {
                            // The launch intent is used exactly as PackageManager returned it and
                            // is started from AppContext.get() rather than from the Cordova
                            // activity.
                            AppContext.get().startActivity(intent);
                        }
                    }
                    jsonObject.put("result", true);
                } else {
                    jsonObject.put("result", false);
                }
                callbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }
}
