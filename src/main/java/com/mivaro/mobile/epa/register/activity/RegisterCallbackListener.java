package com.mivaro.mobile.epa.register.activity;

import com.mivaro.mobile.epa.register.RegisterLauncher;

/**
 * Registration callback that takes no action when called.
 */
class RegisterCallbackListener implements RegisterLauncher.RegisterCallback {

    final RmRegisterActivity activity;

    RegisterCallbackListener(RmRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack() {

    }
}
