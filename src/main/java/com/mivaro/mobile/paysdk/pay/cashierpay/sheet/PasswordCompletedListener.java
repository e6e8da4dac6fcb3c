package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * Runs once the full password has been entered.
 */
class PasswordCompletedListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final SimplePayFragment owner;

    PasswordCompletedListener(SimplePayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onNumCompleted(String password) {
        // When offline, only a toast appears; title actions and isIdle stay untouched so entry can
        // be retried.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string
                    .paysdk_net_noconnection));
        } else {
            this.owner.titleBar.setActionsClickable(false);
            this.owner.isIdle = false;
            // Title actions are locked and isIdle cleared first, then message 0 carrying the
            // password is posted after 200 ms.
            this.owner.resultHandler.sendMessageDelayed(this.owner.resultHandler.obtainMessage
                    (0, password), 200L);
        }
    }
}
