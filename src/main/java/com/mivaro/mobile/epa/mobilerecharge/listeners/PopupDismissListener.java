package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.KeyboardVisibilityListener;

class PopupDismissListener implements KeyboardVisibilityListener.KeyboardVisibilityCallback {

    final SpellChargeFragment owner;

    PopupDismissListener(SpellChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
        if (!keyboardVisible &&
                owner.contactPopup != null && owner.contactPopup.isShowing()) {
            try {
                owner.contactPopup.dismiss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }
}
