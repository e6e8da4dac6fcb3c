package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * Keeps no state of its own. The owner, listener and uomBean all come from the CancelQueryCallback
 * it was built with.
 */
class CloseAccountUpdateCallback implements UpdateCallback {
    final CloseAccountApi.CancelQueryCallback callback;

    CloseAccountUpdateCallback(CloseAccountApi.CancelQueryCallback callback) {
        this.callback = callback;
    }

    // repeats the query with the arguments captured by the callback
    @Override
    public void onUpdate(Object o) {
        callback.owner.queryCancelAccountParam(callback.listener,callback.uomBean);
    }
}
