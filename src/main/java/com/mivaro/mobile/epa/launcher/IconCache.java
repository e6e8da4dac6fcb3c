package com.mivaro.mobile.epa.launcher;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.utils.ClipboardHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide map from appFunction to Icon, built once from stored JSON or the bundled asset.
 */
public class IconCache {

    private static IconCache instance;
    private Map<String, Icon> icons;

    private IconCache() {
        icons = new HashMap<String, Icon>();
        CommonPrefs prefs = new CommonPrefs(EPApp.instance);
        String iconJson = prefs.getLocalAppIcon();
        String appVersion = DeviceInfoUtil.getVerName(EPApp.instance);

        // The bundled asset is reloaded and stored whenever the app version changes or nothing is
        // stored, so a new version replaces icons saved by an older one.
        if (!appVersion.equals(prefs.getAppVersion()) || iconJson == null
                || "".equals(iconJson)){
            iconJson = ClipboardHelper.readAssetText(EPApp.instance, "home_nine_patch_data.json");
            prefs.setLocalAppIcon(iconJson);
            prefs.setAppVersion(appVersion);
        }


        // If the asset is also empty, the map stays empty, without even the "homemore" entry.
        if (iconJson == null || "".equals(iconJson)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(iconJson);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject json = array.getJSONObject(i);
                Icon icon = new Icon();
                icon.setIcon(json.optString("icon", ""));
                icon.setFlag(json.optString("flag", ""));
                icon.setTitle(json.optString("title", ""));
                icon.setActionName(json.optString("actionName", ""));
                icon.setActivityName(json.optString("activityName", ""));
                icon.setSubtitle(json.optString("subtitle", ""));
                icon.setAppFunction(json.optString("appFunction", ""));

                icon.setSwitchKey(icon.getAppFunction());
                // Entries with an empty appFunction are dropped, and a repeated appFunction keeps
                // the last entry in the array.
                if (icon.getAppFunction() != null && !"".equals(icon.getAppFunction())) {
                    icons.put(icon.getAppFunction(), icon);
                }
            }

            //需要手动添加更多icon
            Icon icon = new Icon();
            // "homemore" is added after parsing, so it overrides any JSON entry with that key. A
            // JSON error part way skips it, but entries put before the failure stay.
            icon.setAppFunction("homemore");
            icon.setActionName("homemore");
            icon.setSwitchKey("homemore");
            icon.setJoinType("0");
            icon.setIcon("icon_home_more");
            icon.setTitle(CommonUtils2.getAppStringById(R.string.home_floor_title_more));
            icons.put(icon.getAppFunction(), icon);

        } catch (JSONException e) {
            //ignored
        }

    }


    public static IconCache getInstance() {
        if (instance == null) {
            synchronized (IconCache.class) {
                if (instance == null) {
                    instance = new IconCache();
                }
            }
        }
        return instance;
    }

    public Icon getIcon(String appFunction) {
        // Returns null for null or empty keys as well as unknown ones.
        if (appFunction == null || "".equals(appFunction) || icons == null) {
            return null;
        }
        return icons.get(appFunction);
    }
}
