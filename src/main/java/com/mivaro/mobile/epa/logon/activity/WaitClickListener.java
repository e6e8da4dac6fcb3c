package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

/**
 * Does nothing, so choosing to wait leaves the verification screen open.
 */
class WaitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
}
