package com.mivaro.mobile.epa.register.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;

class CheckSmsDataListener implements NetDataListener {
        final RmCheckSMSActivity activity;

        CheckSmsDataListener(RmCheckSMSActivity activity) {
            this.activity = activity;
        }

        @Override
        public native void onUpdate(Object value);
    }
