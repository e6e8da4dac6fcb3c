package com.mivaro.mobile.epa.account.home;

import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;

/**
 * Receives the six digits of the simple password dialog when face free pay is turned on, and asks
 * for the change from off ("20") to on ("10") as the normal password dialog does.
 */
class FaceFreePwdCompleteListener implements SimplePasswordEditText.PasswordCompleteListener {
    final PaySettingFragment fragment;

    FaceFreePwdCompleteListener(PaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumCompleted(String pwd) {
        fragment.payStatusManager.setFaceAccount("20", pwd, "10", fragment.useSecureKeyboard);
        ProgressDialogManager.getInstance().showProgress(fragment.getActivity());
    }
}
