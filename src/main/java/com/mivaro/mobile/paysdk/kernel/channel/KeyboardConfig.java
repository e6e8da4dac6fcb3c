package com.mivaro.mobile.paysdk.kernel.channel;

import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;

public class KeyboardConfig {
    /**
     * Eager singleton, created when the class loads.
     */
    private static KeyboardConfig keyboardConfig = new KeyboardConfig();
    //安全键盘是否可用
    private boolean safeKeyboard = false;
    //安全键盘是否初始化可用
    private boolean newSafeKeyboardSucceed = false;
    //服务端是否支持安全键盘
    private boolean serverSafeKeyboard = true;

    public static KeyboardConfig getInstance() {
        return keyboardConfig;
    }

    public void setServerSafeKeyboard(boolean serverSafeKeyboard) {
        this.serverSafeKeyboard = serverSafeKeyboard;
    }

    /**
     * Recomputed on every call and reported each time. Returns true only in the finance app, with
     * server support, and when PublicKeyLoader already has a public key. Otherwise it returns
     * false.
     */
    public boolean getSafeKeyboard() {
        safeKeyboard = false;
        if(PayKernelApplication.isEpa() && serverSafeKeyboard) {  //金融状态下
            newSafeKeyboardSucceed = PublicKeyLoader.hasPublicKey();
            DeviceStatisticsUtil.reportErrorDetail("KeyBoardConfig", new StringBuilder().append("是否金融：").append(PayKernelApplication.isEpa()).append("---服务端是否支持安全键盘：").append(serverSafeKeyboard).append("---initNewSafeKeyboardSucceed：").append(newSafeKeyboardSucceed).toString());
            LogUtils2.logDebug("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持安全键盘：" + serverSafeKeyboard + "---initNewSafeKeyboardSucceed：" + newSafeKeyboardSucceed);
            if (newSafeKeyboardSucceed) {   //初始化成功
                safeKeyboard = true;
            }
        } else {
            DeviceStatisticsUtil.reportErrorDetail("KeyBoardConfig", new StringBuilder().append("是否金融：").append(PayKernelApplication.isEpa()).append("---服务端是否支持安全键盘：").append(serverSafeKeyboard).toString());
        }
        return safeKeyboard;
    }

    /**
     * 验签开关方案是否为0
     */
    public boolean isCodeZero() {
        // The literal is compared first, so a null sign mode gives false.
        return "0".equals(PaySwitchConfig.getSignMode());
    }
}
