package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.sensetime.liveness.silent.session.c_2;

/**
 * Give up from the status-update dialog. It finishes the activity returned by c_2.e().c().
 */
class FinishListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        c_2.e().c().finish();
    }
}
