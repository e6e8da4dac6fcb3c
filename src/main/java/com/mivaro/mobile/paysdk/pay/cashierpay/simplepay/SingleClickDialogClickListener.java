/*
 * Handles the left button of the CustomDialog2 that SingleClickPayFragment shows when a payment
 * fails without an error code. It dismisses the dialog first. When payToVerify is set, it reports
 * to the caller and finishes only the current activity: isEbuy selects handleSingleClickError,
 * otherwise an ABORT goes through FastPayNavigator with the fragment's arguments. In every other
 * case it exits the whole SDK with ABORT.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

class SingleClickDialogClickListener implements View.OnClickListener {
    final SingleClickPayFragment fragment;

    SingleClickDialogClickListener(SingleClickPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        CustomDialog2.dismissDialog();
        if (fragment.payToVerify) {
            if (fragment.isEbuy) {
                PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
            } else {
                FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, fragment.arguments);
            }
            fragment.getActivity().finish();
            return;
        }
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
