package com.mivaro.mobile.epa.register.activity;

import android.view.View;

class PlainClickListener implements View.OnClickListener {
        PlainClickListener(CheckSmsNetListener2 owner){

        }

        @Override
        public native void onClick(View v);
    }
