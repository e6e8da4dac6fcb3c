package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

/**
 * Click listener that does nothing, for dialog buttons that need no action.
 */
class NoopClickListener implements View.OnClickListener {
    NoopClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
