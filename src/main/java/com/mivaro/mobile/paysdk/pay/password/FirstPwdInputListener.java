/*
 * Handles a completed first entry. If the first keyboard judges the password simple, the field is
 * cleared, a toast is shown and the user stays on step one. Otherwise the value is saved in
 * firstPassword and the fragment switches to the confirm step.
 */
package com.mivaro.mobile.paysdk.pay.password;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * Description 第一次输入密码监听
 *
 */

class FirstPwdInputListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final SetPayPwdFragment owner;

    FirstPwdInputListener(SetPayPwdFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onNumCompleted(String s) {
        if (owner.firstKeyboard.isSimplePassword(s)) {// 判断简单密码，过滤简单密码
            owner.firstPwdEdit.clear();
            ToastUtil.showMessage(VoiceUtils
                    .getPayString(R.string.paysdk_set_simplepwd_reg_edit_tip));
            return;
        }
        owner.firstPassword = s;
        owner.setConfirmMode(true);
    }
}
