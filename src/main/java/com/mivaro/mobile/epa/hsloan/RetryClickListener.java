package com.mivaro.mobile.epa.hsloan;

import android.view.View;

/**
 * Dialog button handler that reports FAIL to the listener held by the given exchange callback.
 */
class RetryClickListener implements View.OnClickListener {
    final HsLoanExchangeCallback exchangeCallback;

    RetryClickListener(HsLoanExchangeCallback exchangeCallback) {
        this.exchangeCallback = exchangeCallback;
    }

    @Override
    public void onClick(View view) {
        exchangeCallback.callback.onResult(LoanResult.FAIL);
    }
}
