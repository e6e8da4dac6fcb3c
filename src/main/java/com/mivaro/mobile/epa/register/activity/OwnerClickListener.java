package com.mivaro.mobile.epa.register.activity;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {
        final CheckSmsNetListener2 owner;

        OwnerClickListener(CheckSmsNetListener2 owner){
            this.owner = owner;
        }

        @Override
        public native void onClick(View v);
    }
