package com.mivaro.mobile.epa.config;

import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchRegistry {
    private static Map<String, ModuleSwitchBean> switchMap;

    /**
     * 根据moduleKey获取开关
     */
    public static ModuleSwitchBean getSwitch(String key) {
        // Returns null until a non-empty list has been registered, and also for unknown keys.
        if (switchMap != null && !switchMap.isEmpty()) {
            return switchMap.get(key);
        }
        return null;
    }

    /**
     * switchList must not be null. An empty list leaves the map as it is. A later bean with the
     * same key replaces the earlier one.
     */
    public static void register(List<ModuleSwitchBean> switchList) {

        if (switchList.isEmpty()) {
            return;
        }


        if (switchMap == null) {
            switchMap = new HashMap<String, ModuleSwitchBean>();
        }

        for (ModuleSwitchBean moduleSwitchBean : switchList) {
            if (switchMap != null) {

                switchMap.put(moduleSwitchBean.getKey(), moduleSwitchBean);
            }
        }

    }
}
