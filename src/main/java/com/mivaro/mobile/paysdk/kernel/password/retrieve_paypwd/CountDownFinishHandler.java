package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCountDownTimer;

/**
 * 读秒结束回调
 */
class CountDownFinishHandler implements SmsCountDownTimer.CountdownListener {

    final RetrievePwdSmsFragment owner;

    CountDownFinishHandler(RetrievePwdSmsFragment retrievepwdsmsfragment) {
        super();
        owner = retrievepwdsmsfragment;
    }

    /**
     * Re-enables the switch that onClick disables when a code is requested, and restores its blue
     * color.
     */
    @Override
    public void onCountdownEnd() {
        owner.switchText.setEnabled(true);
        owner.switchText.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_blue));
    }
}
