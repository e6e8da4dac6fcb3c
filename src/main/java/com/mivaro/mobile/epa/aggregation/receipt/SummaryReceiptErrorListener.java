package com.mivaro.mobile.epa.aggregation.receipt;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.aggregation.AggregationCodeFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

class SummaryReceiptErrorListener implements Response.ErrorListener {
    final SummaryReceiptFetcher fetcher;

    SummaryReceiptErrorListener(SummaryReceiptFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressDialogManager.getInstance().dismissProgress();
        ((AggregationCodeFragment) this.fetcher.callback).showMessage(null, error.getMessage());
    }
}
