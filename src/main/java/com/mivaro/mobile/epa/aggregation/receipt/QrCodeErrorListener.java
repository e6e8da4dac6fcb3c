package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class QrCodeErrorListener implements Response.ErrorListener {
    final QrCodeFetcher fetcher;

    QrCodeErrorListener(QrCodeFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogManager.getInstance().dismissProgress();
        // MerchantQueryListener's onSuccess is the member that shows a failed query's message
        this.fetcher.callback.onSuccess(null, error.getMessage());
    }
}
