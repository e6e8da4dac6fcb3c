package com.mivaro.mobile.epa.aggregation;

import android.view.View;

/**
 * Sends header back clicks to the fragment's goBack, which decides where back leads.
 */
class BackClickListener implements View.OnClickListener {
    final AggregationCodeFragment fragment;

    BackClickListener(AggregationCodeFragment aggregationcodefragment) {
        fragment = aggregationcodefragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
