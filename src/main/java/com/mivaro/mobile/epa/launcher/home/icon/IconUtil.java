package com.mivaro.mobile.epa.launcher.home.icon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.home.AppHomeActivity;
import com.mivaro.mobile.epa.launcher.home.icon.iconaction.BaseIconAction;
import com.mivaro.webview.H5UCBaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign (the small flag) of the home icons and what a tap on an icon opens.
 *
 * A sign is kept per appFunction as an IconSub: a new sign (another signUrl or signTime) shows until
 * the icon is tapped once; the same sign stays hidden after that, on every page that shows it.
 */
public class IconUtil {

    private static final String PREFS = "icon_sub";
    private static final String KEY = "icon_sub_data";

    /**
     * Sets each icon's iconSubNeedShow from the kept signs and keeps the new ones. An icon without a
     * sign gets 0. type names the page asking (0 the home grid, 3 all apps); they share one store.
     */
    public static List<Icon> getIconSubData(Context context, List<Icon> icons, int type) {
        if (icons == null) {
            return icons;
        }
        JSONObject store = readStore();
        boolean changed = false;
        for (Icon icon : icons) {
            if (icon == null) {
                continue;
            }
            if (TextUtils.isEmpty(icon.getSignUrl()) || TextUtils.isEmpty(icon.getAppFunction())) {
                icon.setIconSubNeedShow(0);
                continue;
            }
            IconSub kept = fromJson(icon.getAppFunction(), store.optJSONObject(icon.getAppFunction()));
            if (kept != null && icon.getSignUrl().equals(kept.signUrl) && icon.getSignTime() == kept.signTime) {
                icon.setIconSubNeedShow(kept.isShow);
            } else {
                IconSub sub = new IconSub();
                sub.appFunction = icon.getAppFunction();
                sub.signUrl = icon.getSignUrl();
                sub.signTime = icon.getSignTime();
                sub.isShow = 1;
                put(store, sub);
                changed = true;
                icon.setIconSubNeedShow(1);
            }
        }
        if (changed) {
            writeStore(store);
        }
        return icons;
    }

    /**
     * Marks the sign of appFunction as seen. True when a shown sign was hidden by this call.
     */
    public static boolean saveIconSubData(String appFunction) {
        if (TextUtils.isEmpty(appFunction)) {
            return false;
        }
        JSONObject store = readStore();
        IconSub kept = fromJson(appFunction, store.optJSONObject(appFunction));
        if (kept == null || kept.isShow != 1) {
            return false;
        }
        kept.isShow = 0;
        put(store, kept);
        writeStore(store);
        return true;
    }

    public static void onIconClick(Activity activity, Icon icon) {
        onIconClick(activity, icon, 0);
    }

    /**
     * joinType "0", or none (the local icon table's icons carry none), is a screen of the app: the
     * icon's action class when it names one (the "more" icon's action homemore is the all-apps
     * page), else its activity. Any other joinType opens the icon's url in the web view.
     */
    public static void onIconClick(Activity activity, Icon icon, int actionFlag) {
        if (activity == null || icon == null) {
            return;
        }
        if ("0".equals(icon.getJoinType()) || TextUtils.isEmpty(icon.getJoinType())) {
            if ("homemore".equals(icon.getActionName())) {
                activity.startActivity(new Intent(activity, AppHomeActivity.class));
                return;
            }
            if (!TextUtils.isEmpty(icon.getActionName())) {
                try {
                    BaseIconAction action = (BaseIconAction) Class.forName(icon.getActionName()).newInstance();
                    action.gotoTargetActivityWithIcon(activity, icon, icon.getAppFunction(), actionFlag);
                    return;
                } catch (Exception e) {
                    // an action that can't be made falls back to the icon's activity
                }
            }
            if (!TextUtils.isEmpty(icon.getActivityName())) {
                Intent intent = new Intent();
                intent.setClassName(activity, icon.getActivityName());
                activity.startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(icon.getUrl())) {
            Intent intent = new Intent(activity, H5UCBaseActivity.class);
            intent.putExtra("url", icon.getUrl());
            activity.startActivity(intent);
        }
    }

    private static JSONObject readStore() {
        String text = prefs().getString(KEY, "");
        if (!TextUtils.isEmpty(text)) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                // a damaged store starts again empty
            }
        }
        return new JSONObject();
    }

    private static void writeStore(JSONObject store) {
        prefs().edit().putString(KEY, store.toString()).apply();
    }

    private static SharedPreferences prefs() {
        return EPApp.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static IconSub fromJson(String appFunction, JSONObject json) {
        if (json == null) {
            return null;
        }
        IconSub sub = new IconSub();
        sub.appFunction = appFunction;
        sub.isShow = json.optInt("isShow");
        sub.signUrl = json.optString("signUrl");
        sub.signTime = json.optInt("signTime");
        return sub;
    }

    private static void put(JSONObject store, IconSub sub) {
        try {
            store.put(sub.appFunction, new JSONObject().put("isShow", sub.isShow)
                    .put("signUrl", sub.signUrl).put("signTime", sub.signTime));
        } catch (JSONException e) {
            // keys and values are plain strings and numbers
        }
    }
}
