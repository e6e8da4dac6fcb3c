package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.KeyboardVisibilityListener;

class PopupDismissListener2 implements KeyboardVisibilityListener.KeyboardVisibilityCallback {

    final SpellChargeFragment2 owner;

    PopupDismissListener2(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
        if (!keyboardVisible &&
                owner.historyPopup != null && owner.historyPopup.isShowing()) {
            try {
                owner.historyPopup.dismiss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }
}
