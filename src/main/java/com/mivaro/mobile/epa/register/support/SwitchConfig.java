package com.mivaro.mobile.epa.register.support;

import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwitchConfig {

    private static Map<String, ModuleSwitchBean> switchItems = new LinkedHashMap<>();

    private static RegisterLauncher.ResultCallback registerConfig;

    public static ModuleSwitchBean getSwitchItem(String itemKey) {
        if (switchItems != null && !switchItems.isEmpty()) {
            return switchItems.get(itemKey);
        } else {
            return null;
        }
    }


    public static native RegisterLauncher.ResultCallback a();

    /**
     * The caller's result callback of the registration in progress (set by loadRegisterConfig).
     */
    public static RegisterLauncher.ResultCallback getRegisterConfig() {
        return registerConfig;
    }

    public static void loadRegisterConfig(String merchantNo, RegisterLauncher.PlatformType platformType, String channel,
                                          RegisterLauncher.ResultCallback resultCallback) {
        registerConfig = resultCallback;
    }


    /**
     * Load switch configuration
     */
    public static void loadSwitchItems(List<ModuleSwitchBean> moduleSwitchDatas) {
        if (moduleSwitchDatas.size() > 0) {
            final String agreementCheck = "RCAgreementCheck";
            final String headImgSet = "RCHeadImgSet";
            final String RCHiddenPasswordEye = "RCHiddenPasswordEye";
            final String smsMsUtils2 = "SMS_YY";
            for (int i = 0; i < moduleSwitchDatas.size(); i++) {
                switch (moduleSwitchDatas.get(i).getKey()) {
                    case agreementCheck://Agreement
                        switchItems.put(agreementCheck, moduleSwitchDatas.get(i));
                        break;
                    case headImgSet://head portrait
                        switchItems.put(headImgSet, moduleSwitchDatas.get(i));
                        break;
                    case RCHiddenPasswordEye://Password eye switch
                        switchItems.put(RCHiddenPasswordEye, moduleSwitchDatas.get(i));
                        break;
                    case smsMsUtils2:
                        switchItems.put(smsMsUtils2, moduleSwitchDatas.get(i));
                        break;
                }
            }
        }
    }

    public native static void a(String context,
                                final RegisterLauncher.PlatformType platformType, String account,
                                RegisterLauncher.ResultCallback resultCallback);
}
