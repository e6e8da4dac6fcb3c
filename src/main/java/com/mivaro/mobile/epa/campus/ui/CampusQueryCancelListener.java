package com.mivaro.mobile.epa.campus.ui;

import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.dialog.CancelCallback;

/**
 * 查询取消监听器
 */
class CampusQueryCancelListener implements CancelCallback {
    final CampusRequest<?> request;

    /**
     * The fragment argument is not kept; only the request is held for cancelling.
     */
    CampusQueryCancelListener(CampusQueryFragment fragment, CampusRequest<?> req) {
        request = req;
    }

    @Override
    public void onCancelDialog() {
        request.cancelPendingRequests();
    }

}
