package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final PwdLoginFragment fragment;

    LoginButtonListener(PwdLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the switch is on, the slider ticket is fetched before login. Otherwise login is
        // sent at once.
        if (fragment.loginButtonSwitch) {
            fragment.requestSliderTicket();
        } else {
            fragment.submitLogin();
        }
    }
}
