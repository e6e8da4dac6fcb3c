package com.mivaro.mobile.epa.collectmoney;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CollectMoneyPaySuccessActivity activity;

    FinishClickListener(CollectMoneyPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View rightButton) {
        activity.finish();
    }
}
