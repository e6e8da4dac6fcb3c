/*
 * Runs when the password field reports a complete entry. With no network it only shows a toast,
 * and nothing is submitted. Otherwise it shows the owner's loading state and, when the keyboard
 * config requires it, hashes or encrypts the digits. It then submits the result and runs the
 * fragment's post-submit step.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * 密码输入完毕的回调监听策略
 */
class PasswordCompletedListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final PasswordPayFragment owner;

    PasswordCompletedListener(PasswordPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNumCompleted(String pwd) {
        if (!FunctionUtils2.isNetworkAvailable()) {
            // 网络不可用
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
        } else {
            PasswordPayFragment.showLoading(owner);
            // The digits are transformed only when isCodeZero holds. In every other case the raw
            // entry is submitted as typed.
            if (KeyboardConfig.getInstance().isCodeZero()) {
                // 对密码进行加密
                if ("MD5".equals(PaySwitchConfig.signAlgorithm)) {
                    pwd = FunctionUtils2.md5Hex(pwd);
                } else {
                    pwd = FunctionUtils2.buildEncryptedPwd(pwd);
                }
            }
            // Submission is called before afterPasswordSubmit. The literal "1" is passed through
            // unchanged as the second argument.
            owner.submitPassword(pwd, "1");
            owner.afterPasswordSubmit();
        }
    }

}
