package com.mivaro.mobile.epa.switchmodule.config;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.api.ISwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Process-wide static store of switch settings. Each map is created on its first non-empty put, so
 * the getters see null until then.
 */
public class SwitchCache {

    private static Map<String, ISwitch> configs;
    private static Map<String, IModuleSwitch> switchItems;
    private static Map<String, IModuleSwitch> functionItems;

    /**
     * 添加模块配置实体
     * @param bean 新的配置实体
     */
    public static synchronized void putSwitchItems(Map<String, List<ModuleSwitchBean>> bean) {
        if (bean == null || bean.isEmpty()) {
            return;
        }
        Map<String, List<ModuleSwitchBean>> temp = new HashMap<>();
        temp.putAll(bean);
        if (switchItems == null) {
            switchItems = new HashMap<>();
        }

        // Group keys are dropped. Items are stored by their own getKey(), so a later item replaces
        // an earlier one with the same key, even across groups.
        for (String key : temp.keySet()) {
            for (ModuleSwitchBean moduleSwitchBean : temp.get(key)) {
                switchItems.put(moduleSwitchBean.getKey(), moduleSwitchBean);
            }
        }
    }


    /**
     * 添加功能开关配置实体
     * @param bean 新的配置实体
     */
    @Deprecated
    public static synchronized void putFunctionItems(Map<String, IModuleSwitch> bean) {
        if (bean == null || bean.isEmpty()) {
            return;
        }
        if (functionItems == null) {
            functionItems = new HashMap<>();
        }
        functionItems.putAll(bean);
    }

    /**
     * 获取模块配置Itme
     */
    public static IModuleSwitch getFunctionItem(String key) {
        // Looks up switchItems, the map filled by putSwitchItems; functionItems is never read
        // here.
        if (switchItems == null || switchItems.isEmpty() || TextUtils.isEmpty(key)) {
            return null;
        }
        if (switchItems.containsKey(key)) {
            return switchItems.get(key);
        }
        return null;
    }

    /**
     * 添加开关配置实体
     * @param beans 新的配置实体
     */
    @Deprecated
    public static synchronized void putConfigs(Map<String, JSONObject> beans) {

        if (beans == null || beans.isEmpty()) {
            return;
        }
        Map<String, JSONObject> temp = new HashMap<String, JSONObject>();
        temp.putAll(beans);
        if (configs == null) {
            configs = new HashMap<String, ISwitch>();
        }
        SwitchBean bean;
        for (String key : temp.keySet()) {
            JSONObject obj = temp.get(key);
            bean = new SwitchBean(obj);
            // The map key is set on each bean so that it matches the key it is stored under.
            bean.setKey(key);
            configs.put(key, bean);
        }
    }

    /**
     * 获取开关配置Map
     */
    @Deprecated
    public static Map<String, ISwitch> getConfigs() {
        // Before any put this returns a fresh empty map; after that it returns the cache's own
        // map, so changes made by callers reach the cache.
        return configs == null ? new HashMap<String, ISwitch>() : configs;
    }

    /**
     * 获取开关配置
     */
    @Deprecated
    public static ISwitch getConfig(String key) {

        if (configs == null || configs.isEmpty() || TextUtils.isEmpty(key)) {
            return null;
        }
        if (configs != null && configs.containsKey(key)) {
            return configs.get(key);
        }
        return null;
    }

    public static String getSwitchServerUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.mgmt);
    }

    public static String getChannelName(Context context){
        if (context == null) {
            return null;
        }

        // The host package name picks the prefix: "EPP_ANDROID" for com.suling.mobile.epa,
        // "SN_ANDROID" for any other app.
        String channel = "com.mivaro.mobile.epa".equals(context.getPackageName()) ? "EPP" : "SN";
        return channel + "_ANDROID";
    }


}
