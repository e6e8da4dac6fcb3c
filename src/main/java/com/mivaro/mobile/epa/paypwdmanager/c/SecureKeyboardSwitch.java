package com.mivaro.mobile.epa.paypwdmanager.c;

import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;

/**
 * 安全键盘开关
 *
 */
public class SecureKeyboardSwitch {
    /**
     * 安全键盘是否启用
     * 如果开关未打开, 也返回未启用
     *
     * @return true安全键盘启用
     */
    public static boolean isSecureKeyboardEnabled(){
        // 是否已有公钥
        boolean hasPublicKey = PublicKeyLoader.hasPublicKey();
        // 是否已打开开关
        IModuleSwitch switchBean = SwitchCache.getFunctionItem("useSecureKeyboard");
        // Both conditions must hold: the "useSecureKeyboard" switch status must be exactly "open",
        // and a public key must be loaded. The cast expects the cache to hold ModuleSwitchBean.
        if(switchBean != null && "open".equals(((ModuleSwitchBean) switchBean).getStatus())){
            // 开关已打开
        }else{
            // 开关未打开
            return false;
        }
        return hasPublicKey;
    }
}
