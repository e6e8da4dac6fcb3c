package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

/**
 * Does nothing on click. Used for the close button of the mobile-data alert in RegisterSmsHandler.
 */
class CloseClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {

    }
}
