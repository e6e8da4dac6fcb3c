package com.mivaro.mobile.epa.register.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;

class CheckSmsNetListener implements NetDataListener {
    final RmCheckSMSActivity activity;

    CheckSmsNetListener(RmCheckSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onUpdate(Object value);
}
