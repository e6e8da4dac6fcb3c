package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.View;

class H5LongClickListener implements View.OnLongClickListener {

    H5LongClickListener(RcmH5Activity activity) {
    }

    // 屏蔽长按
    @Override
    public boolean onLongClick(View view) {

        // Returning true consumes the event, so no default long-press behavior follows.
        return true;
    }
}
