/*
 * Drives a button through an SMS code countdown. On each tick the button shows the whole seconds
 * left and stays disabled; at the end it shows a "get code again" text, is enabled again and
 * notifies the optional listener. The countdown begins with CountDownTimer's start().
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.R;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

/**
 * 短信验证码倒计时
 */

public class SmsCountDownTimer extends CountDownTimer {

    private Button button;
    private CountdownListener listener;

    /**
     * @param millisInFuture    总计时时间
     * @param countDownInterval 间隔时间
     * @param button            点击的按钮
     */
    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        button.setText(VoiceUtils.getKernelString(R.string.paysdk_get_sms_code_again));
        VoiceUtils.setButtonEnabledGray(button, true);
        if (listener != null) {
            listener.onCountdownEnd();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59,400 ms left shows "59秒".
        button.setText(millisUntilFinished / 1000 + "秒");
        VoiceUtils.setButtonEnabledGray(button, false);

    }

    public interface CountdownListener {
        void onCountdownEnd();
    }

}
