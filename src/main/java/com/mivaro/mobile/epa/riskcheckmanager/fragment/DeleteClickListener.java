package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * Delete key of the secure keyboard for SimplePwdCheckFragment. It removes the last character of
 * its password field.
 */
class DeleteClickListener implements NewSafeKeyboard.DeleteListener{
    final SimplePwdCheckFragment fragment;

    DeleteClickListener(final SimplePwdCheckFragment myFragment){
        this.fragment = myFragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.passwordEdit.deleteLast();
    }
}
