/*
 * Submits a single-click payment as soon as SheetPaySimpleFragment's password field reports that
 * every digit is entered. Unlike the loan flow, there is no handler delay: it checks the network,
 * shows loading, prepares the password and calls submitPayment in the same call.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

class SingleClickPasswordCompleteListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final SheetPaySimpleFragment fragment;

    SingleClickPasswordCompleteListener(SheetPaySimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumCompleted(String rawPassword) {
        // With no network only a toast appears; loading is not shown and nothing is submitted.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        this.fragment.showLoading();
        String password = rawPassword;
        // With isCodeZero, the digits become an MD5 hex digest only when
        // PaySwitchConfig.signAlgorithm is exactly "MD5", and go through buildEncryptedPwd
        // otherwise. Without isCodeZero the raw string is passed as it arrived.
        if (KeyboardConfig.getInstance().isCodeZero()) {
            if ("MD5".equals(PaySwitchConfig.signAlgorithm)) {
                password = FunctionUtils2.md5Hex(rawPassword);
            } else {
                password = FunctionUtils2.buildEncryptedPwd(rawPassword);
            }
        }
        // The "1" is passed as given; DensePayFragment's button path passes "2".
        this.fragment.setPassword(password, "1");
        this.fragment.submitPayment();
    }
}
