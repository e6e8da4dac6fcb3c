package com.mivaro.mobile.epa.lifepaycost.activity;

import android.view.View;

class ErrorFinishListener implements View.OnClickListener {
    final LifePaymentErrorActivity activity;
    ErrorFinishListener(LifePaymentErrorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Closes the error screen without setting a result.
        activity.finish();
    }
}
