/*
 * Reacts to a fully typed PIN. With no network it only shows a toast and leaves the input as it
 * is. Otherwise it locks the fragment's input, may transform the PIN, stores it and starts the
 * open request on the fragment.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

class PinCompleteListener implements SecurityPasswordEditText.OnNumCompletedListener {
    final PinFragment fragment;

    PinCompleteListener(PinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onNumCompleted(String pwd) {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
        } else {
            PinFragment.resetLoadingForInput(this.fragment);
            // The PIN is transformed only when the keyboard config reports isCodeZero: an MD5
            // signAlgorithm gives an MD5 hex digest, and any other value gives the encrypted form.
            // In all other cases the raw digits are passed on.
            if (KeyboardConfig.getInstance().isCodeZero()) {
                if ("MD5".equals(PaySwitchConfig.signAlgorithm)) {
                    pwd = FunctionUtils2.md5Hex(pwd);
                } else {
                    pwd = FunctionUtils2.buildEncryptedPwd(pwd);
                }
            }

            this.fragment.setPassword(pwd, "1");
            this.fragment.sendOpenRequest();
        }
    }
}
