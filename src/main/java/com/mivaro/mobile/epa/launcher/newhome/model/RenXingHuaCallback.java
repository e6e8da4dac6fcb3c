package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.launcher.newhome.view.RenXingHuaView;

/**
 * Delivers an action string together with the view's QuanStateListener to act on.
 */
public interface RenXingHuaCallback {
    void onResult(String action, RenXingHuaView.QuanStateListener listener);
}
