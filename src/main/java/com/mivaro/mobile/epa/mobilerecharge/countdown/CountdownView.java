package com.mivaro.mobile.epa.mobilerecharge.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text view that counts down from the time given to start(), showing the time left as
 * HH:MM:SS once a second, and tells its listener when it reaches zero.
 */
public class CountdownView extends TextView {

    public interface OnFinishListener {
        void onFinish(CountdownView view);
    }

    private CountDownTimer timer;
    private OnFinishListener onFinishListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * Starts counting down from millis, replacing a countdown already running.
     */
    public void start(long millis) {
        cancel();
        setText(format(millis));
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setText(format(0));
                timer = null;
                if (onFinishListener != null) {
                    onFinishListener.onFinish(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    static String format(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
