/*
 * Reacts when the loan password field reports that every digit has been entered. With no network
 * it only shows a toast and leaves the fragment idle. Otherwise it locks the title bar, marks the
 * fragment busy and posts the password to the fragment's handler5 to be processed 200 ms later.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.os.Handler;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

class LoanPasswordCompleteListener implements SecurityPasswordEditText.OnNumCompletedListener {
    final LoanPayFragment fragment;

    LoanPasswordCompleteListener(LoanPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumCompleted(String password) {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        fragment.titleBar.setActionsClickable(false);
        fragment.idle = false;
        Handler handler5 = fragment.handler5;
        // The message has what 0 and carries the raw password string as obj; handler5 reads it
        // back from msg.obj.
        fragment.handler5.sendMessageDelayed(handler5.obtainMessage(0,password), 200L);
    }
}
