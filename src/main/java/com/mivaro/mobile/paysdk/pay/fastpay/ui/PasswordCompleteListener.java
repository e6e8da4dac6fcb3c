/*
 * Submits a full password from FastPaySimpleFragment's password view. Without a network connection
 * it only shows a toast and leaves the digits in place. Otherwise it disables the title actions,
 * marks input busy and queues the password for passwordHandler.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

// 处理密码输入完成事件
class PasswordCompleteListener implements SecurityPasswordEditText.OnNumCompletedListener {

    final FastPaySimpleFragment fragment;

    PasswordCompleteListener(FastPaySimpleFragment fastPaySimpleFragment) {
        fragment = fastPaySimpleFragment;
    }

    @Override
    public void onNumCompleted(String pwd) {
        if(!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        fragment.titleBar.setActionsClickable(false);
        fragment.inputLocked = false;
        // The plain password travels as the message obj with what 0. passwordHandler handles it
        // 200 ms later.
        fragment.passwordHandler.sendMessageDelayed(fragment.passwordHandler.obtainMessage(0, pwd), 200L);
    }
}
