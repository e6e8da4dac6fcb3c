/*
 * Stores the completed confirm entry in the owner's confirmPassword and runs verifyPasswords.
 * Afterwards, if the static mismatchCount equals 3, it hides both safe keyboards and the system
 * keyboard.
 */
package com.mivaro.mobile.paysdk.pay.password;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * Description 第二次输入密码监听
 *
 */

class PwdConfirmListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final SetPayPwdFragment owner;

    PwdConfirmListener(SetPayPwdFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onNumCompleted(String s) {
        owner.confirmPassword = s;
        owner.verifyPasswords();
        // 3次设置密码不一致，主动隐藏密码键盘，并强制隐藏键盘
        if (SetPayPwdFragment.mismatchCount == 3) {
            owner.dismissKeyboards();
            FunctionUtils2.hideKeyboard(owner.getActivity());
        }
    }
}
