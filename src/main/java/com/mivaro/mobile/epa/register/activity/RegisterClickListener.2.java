package com.mivaro.mobile.epa.register.activity;

import android.view.View;

/**
 * Left-button listener for the "01001" dialog. The click takes no action here.
 */
class RegisterClickListener implements View.OnClickListener {

    final RegisterNetListener owner;

    RegisterClickListener(RegisterNetListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
