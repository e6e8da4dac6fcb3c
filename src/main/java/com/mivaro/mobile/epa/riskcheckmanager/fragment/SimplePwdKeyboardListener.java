package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * 简易密码页安全键盘的确认键：收起键盘。六位输满后的校验由 PasswordCompleteListener 发起。
 */
class SimplePwdKeyboardListener implements NewSafeKeyboard.ConfirmListener {

    final SimplePwdCheckFragment fragment;

    SimplePwdKeyboardListener(SimplePwdCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnConfirmClicked() {
        if (fragment.keyboard != null) {
            fragment.keyboard.dismiss(true);
        }
    }
}
