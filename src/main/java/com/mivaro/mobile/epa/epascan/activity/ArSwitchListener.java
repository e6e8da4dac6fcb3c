package com.mivaro.mobile.epa.epascan.activity;

import android.view.View;

import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.List;
import java.util.Map;

/**
 * Shows the tab bar only when the "arScan" entry under "module_Scan" has the status "open".
 */
class ArSwitchListener implements SwitchProxy.SwitchCallback {
    final ScanActivity activity;

    ArSwitchListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SwitchProxy.ResultCode2 resultCode2, Map<String, List<ModuleSwitchBean>> resultMap, String bizMsg) {
        // Defaults to off. An empty map, a missing list, a missing key or any other status all
        // leave the bar hidden.
        boolean isArEnable = false;
        // The first result code means the query succeeded
        switch (resultCode2.ordinal()) {
            case 0:
                if (!resultMap.isEmpty()) {
                    List<ModuleSwitchBean> list = resultMap.get("module_Scan");
                    if (list != null && list.size() > 0) {
                        for (ModuleSwitchBean moduleSwitchBean : list) {
                            if ("arScan".equals(moduleSwitchBean.getKey())) {
                                isArEnable = "open".equals(moduleSwitchBean.getStatus());
                                break;
                            }
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                activity.tabLayout.setVisibility(isArEnable ? View.VISIBLE : View.INVISIBLE);
                if (isArEnable) {
                    activity.trackExposure("scan", "scan", "arScan");
                }
                break;
            // A failed query hides the bar too.
            default:
                activity.tabLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
