package com.mivaro.mobile.epa.register.avatar;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.register.support.SwitchConfig;

/**
 * Skip button: reports NOTLOGIN for the account and finishes the activity with RESULT_OK.
 */
class SkipClickListener implements View.OnClickListener {

        final RegisterCompleteFragment fragment;

        SkipClickListener(RegisterCompleteFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // An 11-digit account arrives here in its spaced display form.
            SwitchConfig.getRegisterConfig().callBack(
                    RegisterLauncher.RegisterResult.NOTLOGIN, fragment.account,
                    "", null);
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }
