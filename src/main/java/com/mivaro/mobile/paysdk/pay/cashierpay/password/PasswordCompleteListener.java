/*
 * Runs when the host's password field reports a complete password. It checks the network, shows
 * the host's loading state, stores the password in payPwd and starts payment with the host's
 * cashier response.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

class PasswordCompleteListener implements SecurityPasswordEditText.OnNumCompletedListener {
    final SimplePayFragment host;

    PasswordCompleteListener(SimplePayFragment host) {
        this.host = host;
    }

    @Override
    public void onNumCompleted(String pwd) {
        // With no network only a toast appears; no loader is shown and no payment starts.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        this.host.showPayLoading();
        // The password is hashed or encrypted only when the keyboard config asks for it
        if (KeyboardConfig.getInstance().isCodeZero()) {
            // The match is case-sensitive, and a null algorithm also takes the encrypted branch
            // because equals is called on the literal.
            if ("MD5".equals(PaySwitchConfig.signAlgorithm)) {
                this.host.payPwd = FunctionUtils2.md5Hex(pwd);
            } else {
                this.host.payPwd = FunctionUtils2.buildEncryptedPwd(pwd);
            }
        } else {
            this.host.payPwd = pwd;
        }
        this.host.payWithCashier(this.host.cashierInfo);
    }
}
