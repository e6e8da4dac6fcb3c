package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

/**
 * Does nothing on click. Used for the confirm button of the message alert in RegisterSmsHandler.
 */
class OkClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
