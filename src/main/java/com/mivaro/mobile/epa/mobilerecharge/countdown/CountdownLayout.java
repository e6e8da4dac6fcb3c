package com.mivaro.mobile.epa.mobilerecharge.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A row of hours, minutes and seconds that counts down from the time given to start() and tells
 * its listener when it reaches zero.
 */
public class CountdownLayout extends LinearLayout {

    public interface OnFinishListener {
        void onFinish(CountdownLayout layout);
    }

    private final TextView hoursView;
    private final TextView minutesView;
    private final TextView secondsView;
    private CountDownTimer timer;
    private OnFinishListener onFinishListener;

    public CountdownLayout(Context context) {
        this(context, null);
    }

    public CountdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hoursView = addField(context, true);
        minutesView = addField(context, true);
        secondsView = addField(context, false);
        show(0);
    }

    private TextView addField(Context context, boolean separator) {
        TextView field = new TextView(context);
        addView(field);
        if (separator) {
            TextView colon = new TextView(context);
            colon.setText(":");
            addView(colon);
        }
        return field;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * Starts counting down from millis, replacing a countdown already running.
     */
    public void start(long millis) {
        cancel();
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                timer = null;
                if (onFinishListener != null) {
                    onFinishListener.onFinish(CountdownLayout.this);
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

    private void show(long millis) {
        long seconds = Math.max(0, millis / 1000);
        hoursView.setText(String.format(Locale.US, "%02d", seconds / 3600));
        minutesView.setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        secondsView.setText(String.format(Locale.US, "%02d", seconds % 60));
    }
}
