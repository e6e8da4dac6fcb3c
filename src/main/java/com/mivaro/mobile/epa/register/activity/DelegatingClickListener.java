package com.mivaro.mobile.epa.register.activity;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
        final CheckSmsNetListener owner;

        DelegatingClickListener(CheckSmsNetListener owner) {
            this.owner = owner;
        }

        @Override
        public native void onClick(View v);
    }
