package com.mivaro.mobile.epa.hsloan;

import com.mivaro.mobile.epa.hsloan.cache.SwitchCache;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.List;
import java.util.Map;

/**
 * Feeds every switch list from the query result into SwitchCache. A non-success code or an empty
 * map caches nothing.
 */
class SwitchCallback implements SwitchProxy.SwitchCallback {
    @Override
    public void onResult(SwitchProxy.ResultCode2 resultCode, Map<String, List<ModuleSwitchBean>> map, String json) {
        if (resultCode == SwitchProxy.ResultCode2.SUCCESS && !map.isEmpty()) {
            for (Map.Entry<String, List<ModuleSwitchBean>> entry : map.entrySet()) {
                List<ModuleSwitchBean> temp = entry.getValue();
                SwitchCache.cacheSwitches(temp);
            }
        }
    }
}
