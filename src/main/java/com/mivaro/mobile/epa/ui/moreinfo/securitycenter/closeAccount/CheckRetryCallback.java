package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * Repeats the close-account check once auto logon has finished.
 */
class CheckRetryCallback implements UpdateCallback {
    final CloseAccountApi owner;
    final CloseAccountApi.CloseAccountCallback listener;
    final UomBean requestInfo;

    CheckRetryCallback(CloseAccountApi owner, CloseAccountApi.CloseAccountCallback listener, UomBean requestInfo) {
        this.owner = owner;
        this.listener = listener;
        this.requestInfo = requestInfo;
    }

    @Override
    public void onUpdate(Object result) {
        owner.checkCanClose(listener, requestInfo);
    }
}
