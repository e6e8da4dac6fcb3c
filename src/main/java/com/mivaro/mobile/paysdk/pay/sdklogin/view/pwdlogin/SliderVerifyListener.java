package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

import com.mivaro.mobile.paysdk.kernel.utils.CaptchaCallback;

class SliderVerifyListener implements CaptchaCallback {
    final PwdLoginFragment fragment;

    SliderVerifyListener(PwdLoginFragment pwdLoginFragment) {
        fragment = pwdLoginFragment;
    }

    @Override
    public void onSuccess(String s) {
        // Forwards the token returned by the completed slider for server validation.
        fragment.submitSliderValidation(s);
    }

    /**
     * Cancelling leaves the user on the form, where another tap on login starts the flow again.
     */
    @Override
    public void onCancel() {

    }
}
