package com.mivaro.mobile.epa.register.activity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

class SafeKeyboardDeleteListener implements NewSafeKeyboard.DeleteListener {
        final RmCheckSMSActivity activity;

        SafeKeyboardDeleteListener(RmCheckSMSActivity activity) {
            this.activity = activity;
        }

        @Override
        public native void OnDeleteClicked();
    }
