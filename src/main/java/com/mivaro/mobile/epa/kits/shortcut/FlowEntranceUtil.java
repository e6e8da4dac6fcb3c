package com.mivaro.mobile.epa.kits.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 流入口帮助类
 *
 */
public final class FlowEntranceUtil {

    /**
     * Throwing here also blocks creating an instance through reflection.
     */
    private FlowEntranceUtil() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    /**
     * 切换组件的启用状态：已禁用则恢复默认，否则禁用
     */
    public static void toggleFlowEntrance(Context context, Class c) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName name = new ComponentName(context, c);
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(name);
        // Any explicit state other than default or enabled, such as the disabled variants, resets
        // to default. Default or enabled becomes disabled. DONT_KILL_APP keeps the process running
        // during the change.
        if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                && componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                    PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
