package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;

/**
 * Give up from the status-update dialog. It finishes the activity returned by SessionManager.getActivity().
 */
class FinishListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SessionManager.getInstance().getActivity().finish();
    }
}
