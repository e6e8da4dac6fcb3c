package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;

/**
 * Listener for the resend countdown. It keeps a reference to the fragment to reach its mode
 * switch.
 */
class CountdownFinishCallback implements SmsCountDownTimer.CountdownListener {
    final SmsLogonFragment fragment;

    CountdownFinishCallback(SmsLogonFragment f) {
        fragment = f;
    }

    @Override
    public void onFinished() {
        // Undoes the disabled state and grey colour set when a code was requested.
        fragment.switchView.setEnabled(true);
        fragment.switchView.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_text_color_blue));
    }
}
