package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * Fires when the first password entry is full. A simple password clears the field and shows a tip.
 * Anything else is kept in hashedPwd and switches to confirm mode.
 */
class PasswordCompletedListener implements SecurityPasswordEditText.OnNumCompletedListener {
    final ActivationPasswordFragment fragment;

    PasswordCompletedListener(ActivationPasswordFragment activationPasswordFragment) {
        fragment = activationPasswordFragment;
    }

    @Override
    public void onNumCompleted(String inputPwd) {
        if (fragment.keyboard.isSimplePassword(inputPwd)) {
            fragment.pwdSetEdit.clear();
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_set_simplepwd_reg_edit_tip));
        } else {
            fragment.hashedPwd = inputPwd;
            fragment.setConfirmMode(true);
        }
    }
}
