package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * 处理密码输入完毕回调
 */
class PasswordCompleteListener implements SecurityPasswordEditText.OnNumCompletedListener {
    final FastPaySimpleFragment fragment;

    PasswordCompleteListener(FastPaySimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumCompleted(String password) {
        // Without a network only a toast is shown and the title actions stay clickable, so the
        // user can retry.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
        } else {
            // Title actions are locked and the fragment is marked not idle before the password is
            // queued; the handler gets it as message 0 after 200 ms.
            fragment.titleBar.setActionsClickable(false);
            fragment.idle = false;

            fragment.handler.sendMessageDelayed(fragment.handler.obtainMessage(0, password), 200);
        }
    }
}
