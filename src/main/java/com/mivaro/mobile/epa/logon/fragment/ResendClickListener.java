package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final RegisterSmsFragment owner;

    ResendClickListener(RegisterSmsFragment parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        owner.messageHandler.sendMessageDelayed(owner.messageHandler.obtainMessage(4001), 200L);
    }
}
