package com.mivaro.mobile.epa.register.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SmsInputWatcher implements TextWatcher {
        final RmCheckSMSActivity activity;

        SmsInputWatcher(RmCheckSMSActivity activity) {
            this.activity = activity;
            previousLength = 0;
            count = 0;
        }

        int previousLength;
        int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                previousLength = s.length();
            } else {
                previousLength = 0;
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public native void afterTextChanged(Editable editable);
    }
