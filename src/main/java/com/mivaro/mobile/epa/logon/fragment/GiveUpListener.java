package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;

/**
 * Give up finishes the activity returned by SessionManager.getActivity().
 */
class GiveUpListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SessionManager.getInstance().getActivity().finish();
    }
}
