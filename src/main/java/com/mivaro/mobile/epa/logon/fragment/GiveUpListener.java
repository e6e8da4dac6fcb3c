package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.sensetime.liveness.silent.session.c_2;

/**
 * Give up finishes the activity returned by c_2.e().c().
 */
class GiveUpListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        c_2.e().c().finish();
    }
}
