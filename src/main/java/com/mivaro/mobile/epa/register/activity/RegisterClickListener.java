package com.mivaro.mobile.epa.register.activity;

import android.view.View;

/**
 * Left-button listener for the "01001" dialog. The click takes no action here.
 */
class RegisterClickListener implements View.OnClickListener {
            final RmRegisterActivity activity;

            final RegisterNetListener owner;

            RegisterClickListener(RmRegisterActivity activity) {
                this.activity = activity;
                this.owner = null;
            }

            RegisterClickListener(RegisterNetListener owner) {
                this.activity = null;
                this.owner = owner;
            }

            @Override
            public void onClick(View v) {
            }
        }
