package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.scap.ScapCheckResponse;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

class ScapCheckClickListener implements View.OnClickListener {
    private final ScapInstallFragment owner;

    ScapCheckClickListener(ScapInstallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.safeKeyboard must be non-null. The keyboard is closed and the modal shown before
        // action 1011 is sent. The reply parses as ScapCheckResponse into owner.checkCallback.
        this.owner.safeKeyboard.dismiss();
        LoadingDialog2.getInstance().showProgressModal(owner.getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        owner.paymentRequester.requestByAction(owner.buildVerifyBundle(), 1011, owner.checkCallback, ScapCheckResponse.class);
    }
}
