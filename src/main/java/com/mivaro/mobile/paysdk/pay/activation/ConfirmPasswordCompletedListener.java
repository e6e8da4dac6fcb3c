package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * submitPassword runs before the count is checked, so mismatchCount already includes this attempt.
 * Only when it equals exactly 3 is a new code requested and the keyboard hidden.
 */
class ConfirmPasswordCompletedListener implements SecurityPasswordEditText.OnNumCompletedListener {
    final ActivationPasswordFragment fragment;

    ConfirmPasswordCompletedListener(ActivationPasswordFragment activationPasswordFragment) {
        fragment = activationPasswordFragment;
    }

    @Override
    public void onNumCompleted(String inputPwd) {
        fragment.pwd = inputPwd;
        fragment.submitPassword();
        if (fragment.mismatchCount == 3) {
            fragment.getNewCode();
            FunctionUtils2.hideKeyboard(fragment.getActivity());
        }
    }
}
