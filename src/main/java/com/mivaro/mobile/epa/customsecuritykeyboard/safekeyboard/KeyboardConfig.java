package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

public class KeyboardConfig  {

    /**
     * True only when the "keyboardDisorder" item exists with status "open". A missing item or any
     * other status gives false.
     */
    public boolean isDisorderEnabled() {
        if (SwitchCache.getFunctionItem("keyboardDisorder")!=null) {
            // The cast assumes the stored item is a ModuleSwitchBean.
            ModuleSwitchBean moduleSwitchBean = (ModuleSwitchBean) SwitchCache.getFunctionItem("keyboardDisorder");
            if ("open".equals(moduleSwitchBean.getStatus())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
