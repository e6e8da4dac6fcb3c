package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

class WapCloseClickListener
        implements View.OnClickListener {
    final WapActivity activity;

    WapCloseClickListener(WapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
