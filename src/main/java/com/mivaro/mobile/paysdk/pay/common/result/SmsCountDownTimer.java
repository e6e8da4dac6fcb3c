package com.mivaro.mobile.paysdk.pay.common.result;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * Shows the remaining seconds on a button while keeping it disabled. On finish it re-enables the
 * button with the "get again" text.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private Button button;
    private CountdownListener finishListener;
    private boolean useEnabledState;

    /**
     * useEnabledState stays false here, so enabled state goes through
     * VoiceUtils.setButtonEnabledState.
     */
    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button btn, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.button = btn;
        btn.setAllCaps(false);
        this.finishListener = listener;
    }

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, boolean useEnabled, Button btn, CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.button = btn;
        btn.setAllCaps(false);
        this.useEnabledState = useEnabled;
        this.finishListener = listener;
    }

    @Override
    public void onFinish() {
        this.button.setText(VoiceUtils.getPayString(R.string.paysdk_get_sms_code_again));
        if (this.useEnabledState) {
            this.button.setEnabled(true);
        } else {
            VoiceUtils.setButtonEnabledState(this.button, true);
        }
        // The listener is optional; null skips the callback.
        if (this.finishListener != null) {
            this.finishListener.onFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms shows "59s". CountDownTimer sends the first tick
        // on start, which disables the button right away.
        long seconds = millisUntilFinished / 1000L;
        String text = seconds + "s";
        this.button.setText(text);
        if (this.useEnabledState) {
            this.button.setEnabled(false);
        } else {
            VoiceUtils.setButtonEnabledState(this.button, false);
        }
    }

    public interface CountdownListener {
        void onFinished();
    }
}
