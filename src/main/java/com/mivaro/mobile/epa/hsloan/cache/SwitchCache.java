package com.mivaro.mobile.epa.hsloan.cache;

import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchCache {
    private static Map<String, ModuleSwitchBean> switchMap;
    /**
     * Later beans with the same key replace earlier ones. An empty list leaves the cache
     * untouched.
     */
    public static void cacheSwitches(List<ModuleSwitchBean> temp) {
        if (temp.isEmpty()) { return; }
        if (null == switchMap) {
            switchMap = new HashMap<>();
        }
        for(ModuleSwitchBean bean : temp) {
            if (null != switchMap) {
                switchMap.put(bean.getKey(), bean);
            }
        }
    }

    public static ModuleSwitchBean getSwitch(String key) {
        return (null != switchMap && !switchMap.isEmpty()) ? switchMap.get(key) : null;
    }

    /**
     * The album stays enabled unless a cached switch reports exactly "close", including when no
     * switch is cached.
     */
    public static boolean isIdcardAlbumEnabled() {
        return (getSwitch("HS_idcardAlbum") == null || !"close".equals(getSwitch("HS_idcardAlbum").getStatus()));
    }
}
