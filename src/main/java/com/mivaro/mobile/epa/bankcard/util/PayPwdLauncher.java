package com.mivaro.mobile.epa.bankcard.util;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank card module's switches (fetched when the module opens) and the way to the pay password
 * setting.
 */
public class PayPwdLauncher {

    private static final Map<String, ModuleSwitchBean> switchItems = new HashMap<String, ModuleSwitchBean>();

    public static void cacheSwitchItems(List<ModuleSwitchBean> items) {
        if (items == null) {
            return;
        }
        synchronized (switchItems) {
            for (ModuleSwitchBean item : items) {
                switchItems.put(item.getKey(), item);
            }
        }
    }

    /**
     * The switch with this key, or null when the server sent none.
     */
    public static ModuleSwitchBean getSwitchItem(String key) {
        synchronized (switchItems) {
            return switchItems.get(key);
        }
    }

    /**
     * Opens setting (or resetting) the pay password for the session's source.
     */
    public static void startPayPwd(Activity activity) {
        SourceConfig.SourceType source = BankcardSession.getSourceType();
        PayPwdManager.SourceType type = source == null ? PayPwdManager.SourceType.EPP_ANDROID
                : PayPwdManager.SourceType.valueOf(source.name());
        PayPwdManager.getInstance().setPayPwd(type, "", "", "", activity, null,
                VolleyRequestController.getInstance().getCookieStore(), null, null, true);
    }
}
