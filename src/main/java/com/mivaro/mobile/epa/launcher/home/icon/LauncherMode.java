package com.mivaro.mobile.epa.launcher.home.icon;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.launcher.IconCache;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;
import com.mivaro.mobile.epa.utils.ClipboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *         查看全部页面数据获取类
 */
public class LauncherMode {
    /**
     * Only this type loads and groups the icons. Any other value just refreshes the cached asset
     * JSON.
     */
    public static final int ALL = 3;
    /**
     * These static maps are shared by every instance. Each network parse clears and refills them.
     */
    public static final Map<String, Icon> mAllIconWithH5Map = new HashMap<String, Icon>();
    public static final Map<String, Icon> switchkeyIconMap = new HashMap<String, Icon>();
    public static final Map<String, Icon> switchkeyAllIconMap = new HashMap<String, Icon>();
    private CommonPrefs sprefsCommon;
    private List<Icon> mIconList = new ArrayList<Icon>();
    private List<IconGroup> mAllIconGroupList = new ArrayList<IconGroup>();
    public List<Icon> mAllIconList = new ArrayList<Icon>();
    private Map<String, Icon> mIconMap = new HashMap<String, Icon>();
    private Map<String, Icon> mAllIconMap = new java.util.HashMap<String, Icon>();

    public List<IconGroup> getmAllIconGroupList() {
        return mAllIconGroupList;
    }

    public LauncherMode(Context context, int type) {
        sprefsCommon = new CommonPrefs(EPApp.instance);
        String src = sprefsCommon.getLocalAppIcon();
        String psrc = AppUpdateManager.getVersionName(EPApp.instance);
        String csrc = sprefsCommon.getAppVersion();

        // Cached icon JSON is reused only while the stored app version matches the running one.
        // Otherwise the bundled asset is reloaded and the current version recorded.
        if (!psrc.equals(csrc) || TextUtils.isEmpty(src)) {
            src = ClipboardHelper.readAssetText(context, "home_nine_patch_data.json");
            sprefsCommon.setLocalAppIcon(src);
            sprefsCommon.setAppVersion(psrc);
        }

        // The offline parse must run first: it fills mAllIconMap, which the network parse uses to
        // fill in icon, action and subtitle.
        if (type == ALL) {
            analyzerAllIconData(src);
            String allGridviewData = sprefsCommon.getAllGridViewData();
            if (!TextUtils.isEmpty(allGridviewData)) {
                analyzerAllIconDataFromNet(allGridviewData);
            }

        }
    }

    /**
     * 是否属于离线数据的第一组
     */
    private boolean allOffLineSortOne(String function) {
        // These keys alone decide membership of the first group. Other icons stay only in
        // mAllIconMap.
        boolean result = false;
        String[] iconFunction = {"hongbao", "zz", "sjcz", "xykhk", "shjf", "customerService"};
        for (String each : iconFunction) {
            if (each.equals(function)) {
                result = true;
                break;
            }
        }

        return result;
    }

    private boolean allOffLineSortTwo(String function) {
        boolean result = false;
        String[] iconFunction = {"lqb", "rxf", "lc"};
        for (String each : iconFunction) {
            if (each.equals(function)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void analyzerAllIconData(String jsonString) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (Exception e1) {
            jsonArray = null;
        }

        if (jsonArray == null) {// 数据为空
            return;
        }
        List<Icon> iconListTemp = new ArrayList<Icon>();
        List<Icon> iconFinanceTemp = new ArrayList<Icon>();
        if (mAllIconMap != null) {
            mAllIconMap.clear();
        }
        if (mAllIconList != null) {
            mAllIconList.clear();
        }
        if (mAllIconGroupList != null) {
            mAllIconGroupList.clear();
        }

        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject;
            try {
                jsonObject = jsonArray.optJSONObject(i);
                Icon icon = new Icon(jsonObject);
                // A repeated appFunction overwrites the earlier entry; a missing key is stored
                // under "".
                mAllIconMap.put(icon.getAppFunction(), icon);

                if (allOffLineSortOne(icon.getAppFunction())) {// 生活娱乐图标
                    iconListTemp.add(icon);
                    mAllIconList.add(icon);
                } else if (allOffLineSortTwo(icon.getAppFunction())) {// 金融理财图标
                    iconFinanceTemp.add(icon);
                    mAllIconList.add(icon);
                }

            } catch (Exception e) {
            }

        }
        // Life group first, finance second. Both are added even when empty.
        IconGroup groupOne = new IconGroup();
        groupOne.setGroupName(CommonUtils2.getAppStringById(R.string.all_life_entertainment));
        groupOne.setIconList(iconListTemp);
        IconGroup groupTwo = new IconGroup();
        groupTwo.setGroupName(CommonUtils2.getAppStringById(R.string.all_fiance));
        groupTwo.setIconList(iconFinanceTemp);
        mAllIconGroupList.add(groupOne);
        mAllIconGroupList.add(groupTwo);

    }

    /**
     * 用网络数据更新全部图标
     *
     * @param jsonString 分组图标的 JSON 数组
     */
    private void analyzerAllIconDataFromNet(String jsonString) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (Exception e1) {
            jsonArray = null;
        }

        if (jsonArray == null) {// 数据为空
            return;
        }

        // Network data replaces the offline lists and groups entirely. mAllIconMap is kept as the
        // lookup source.
        if (mAllIconList != null && mAllIconList.size() > 0) {
            mAllIconList.clear();
        }

        if (mAllIconGroupList != null && mAllIconGroupList.size() > 0) {
            mAllIconGroupList.clear();
        }

        // 配置信息 map
        if (switchkeyAllIconMap != null && switchkeyAllIconMap.size() > 0) {
            switchkeyAllIconMap.clear();
        }
        // 含 h5 图标的全部图标 map
        if (mAllIconWithH5Map != null && mAllIconWithH5Map.size() > 0) {
            mAllIconWithH5Map.clear();
        }

        for (int i = 0; i < jsonArray.length(); i++) {// 遍历每个分组
            try {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                IconGroup groupOne = new IconGroup();
                groupOne.setGroupName(jsonObject.optString("iconTypeCn"));

                JSONArray arrayIcon = jsonObject.optJSONArray("icons");
                List<Icon> iconListTemp = new ArrayList<Icon>();
                // A group without an "icons" array throws here and the catch below skips that
                // group. Icons already added by a group that fails partway stay in the flat list
                // and maps.
                for (int j = 0; j < arrayIcon.length(); j++) {
                    JSONObject jsonIcon = arrayIcon.optJSONObject(j);
                    Icon icon = new Icon(jsonIcon);
                    Icon iconOld = mAllIconMap.get(icon.getAppFunction());
                    // switchKey defaults to the appFunction key whether or not offline data
                    // exists.
                    icon.setSwitchKey(icon.getAppFunction());

                    if (iconOld != null) {// 有离线数据，用旧有的
                        icon.setIcon(iconOld.getIcon());
                        icon.setActionName(iconOld.getActionName());
                        icon.setActivityName(iconOld.getActivityName());
                        icon.setSwitchKey(iconOld.getAppFunction());
                        // The server's function name takes precedence over the offline title.
                        if (!TextUtils.isEmpty(icon.getAppFunctionName())){
                            icon.setTitle(icon.getAppFunctionName());
                        } else {
                            icon.setTitle(iconOld.getTitle());
                        }
                        icon.setSubtitle(iconOld.getSubtitle());
                    } else {// 没有离线数据，用h5icon
                        // Icons unknown offline open as H5 pages and use a fixed placeholder icon
                        // name.
                        icon.setActionName("com.mivaro.mobile.epa.launcher.home.icon.iconaction.IconToH5Action");
                        icon.setSwitchKey(icon.getAppFunction());
                        icon.setIcon("icon_home_eppbuy");
                        icon.setTitle(icon.getAppFunctionName());
                        icon.setSubtitle(icon.getImgWord());

                    }
                    switchkeyAllIconMap.put(icon.getSwitchKey(), icon);
                    iconListTemp.add(icon);
                    mAllIconList.add(icon);
                    mAllIconWithH5Map.put(icon.getAppFunction(), icon);
                }

                groupOne.setIconList(iconListTemp);
                mAllIconGroupList.add(groupOne);

                // Re-added for every group under the same key, so it ends up in the map once.
                Icon icon = IconCache.getInstance().getIcon("homemore");
                if (icon != null) {
                    switchkeyAllIconMap.put(icon.getAppFunction(), icon);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * With words false nothing is loaded. This path does not store the app version, so a later ALL
     * construction reloads the asset again.
     */
    public LauncherMode(Context context, boolean words) {
        if (words) {
            sprefsCommon = new CommonPrefs(EPApp.instance);
            String psrc = AppUpdateManager.getVersionName(EPApp.instance);
            String csrc = sprefsCommon.getAppVersion();
            String src = sprefsCommon.getLocalAppIcon();

            if (!psrc.equals(csrc) || TextUtils.isEmpty(src)) {
                src = ClipboardHelper.readAssetText(context, "home_nine_patch_data.json");
                sprefsCommon.setLocalAppIcon(src);
            }
            analyzerAllIconData(src);
        }
    }

    public List<Icon> getmAllIconList() {
        return mAllIconList;
    }

    public Map<String, Icon> getmIconMap() {
        return mIconMap;
    }

    public Map<String, Icon> getmAllIconMap() {
        return mAllIconMap;
    }

    public List<Icon> getmIconList() {
        return mIconList;
    }
}
