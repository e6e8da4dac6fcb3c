/*
 * Handles title-bar actions for SheetPaySimpleFragment. Id 0 closes the flow: when payToVerify is
 * set it reports to the caller and finishes only the current activity, otherwise it exits the SDK
 * with ABORT. Id 1 delegates to the fragment's clearPassword. Other ids do nothing.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

class SingleClickTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    final SheetPaySimpleFragment fragment;

    SingleClickTitleBarListener(SheetPaySimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int id) {
        switch (id) {
            case 0:
                // 清空渠道记录
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    PayKernelApplication.setChannel(null);
                }
                // isEbuy chooses how the caller is told. It is either handleSingleClickError with
                // the paysdk_gitup_pay string and true, or an ABORT sent through FastPayNavigator
                // with the fragment's arguments.
                if (this.fragment.payToVerify) {
                    if (this.fragment.isEbuy) {
                        PayResultUtils.handleSingleClickError(
                                VoiceUtils.getPayString(R.string.paysdk_gitup_pay),
                                true);
                    } else {
                        FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, this.fragment.arguments);
                    }
                    this.fragment.getActivity().finish();
                    // The early return means a payToVerify close never reaches exitSdk, so only
                    // the current activity is finished.
                    return;
                }
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                break;
            case 1:
                // Unlike DensePayFragment's id 1, this only clears the password and does not open
                // the retrieve-pay-password flow.
                this.fragment.clearPassword();
                break;
        }
    }
}
