package com.mivaro.mobile.epa.pagerouter.rule;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

/**
 * Reads module switch items from SwitchCache by function name and turns their status into a yes/no
 * answer.
 */
public class PageSwitchHelper {

    /**
     * A null or empty name returns null without consulting SwitchCache.
     */
    public static IModuleSwitch getSwitchItem(String function) {
        if (TextUtils.isEmpty(function)) return null;
        return SwitchCache.getFunctionItem(function);
    }
    /**
     * Only the exact statuses "open" and "close" decide; any other status, or no item at all,
     * yields defaultSwitch.
     */
    public static boolean isSwitchOpen(Activity activity, String function, boolean defaultSwitch) {
        // The cast throws ClassCastException if the cached item is not a ModuleSwitchBean.
        ModuleSwitchBean item=(ModuleSwitchBean) getSwitchItem(function);

        String status = "";
            String desc = "";
            if (item != null) {
                status = item.getStatus();
                desc = item.getDesc();
            }

            if (TextUtils.equals("open", status)) {
                return true;
            } else if (TextUtils.equals("close", status)) {
                // On "close", the item's description is shown as a toast only when it is
                // non-empty.
                if (!TextUtils.isEmpty(desc)) {
                    ToastUtil.showMessage(activity,desc);
                }
                return false;
            } else {
                return defaultSwitch;
            }

    }
}
