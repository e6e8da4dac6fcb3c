package com.mivaro.mobile.epa.register.activity;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
            final RmRegisterActivity activity;

            RegisterClickListener(RmRegisterActivity activity) {
                this.activity = activity;
            }

            @Override
            public native void onClick(View v);
        }
