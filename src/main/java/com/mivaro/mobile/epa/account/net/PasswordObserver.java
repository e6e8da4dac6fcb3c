package com.mivaro.mobile.epa.account.net;

import com.mivaro.mobile.epa.model.account.PasswordBean;
import com.mivaro.mobile.epa.network.request.ResponseCallback;
import com.mivaro.mobile.epa.ui.dialog.ProgressDialogUtil;

/**
 * Bridges a network result back to the owning handle's callback, after closing the progress
 * dialog.
 */
class PasswordObserver implements ResponseCallback<PasswordBean> {

    final PasswordHandle passwordHandle;

    PasswordObserver(PasswordHandle dualPayHandle) {
        this.passwordHandle = dualPayHandle;
    }

    @Override
    public void onUpdate(PasswordBean t) {
        // The dialog is dismissed even when no callback is registered.
        ProgressDialogUtil.dismiss();
        if (passwordHandle.passwordCallback != null) {
            passwordHandle.passwordCallback.onCallback(t);
        }
    }
}
