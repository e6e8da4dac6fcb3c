package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

/**
 * Click listener that does nothing, used where a dialog button needs a listener but no action.
 */
class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // DO NOTHING, (DUMMY METHOD)
    }

}
