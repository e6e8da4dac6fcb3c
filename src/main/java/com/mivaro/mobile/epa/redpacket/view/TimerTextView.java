package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

public class TimerTextView extends TextView implements Runnable {
    private long hours;
    private long minutes;
    private long seconds;
    private long targetTime;
    private boolean running;
    private boolean notified;
    private int minuteThreshold;
    private TimerCallback callback;

    public void setCountdown(long[] countdown, long targetTime, int minuteThreshold, TimerCallback callback) {
        this.hours = countdown[0];
        this.minutes = countdown[1];
        this.seconds = countdown[2];
        this.targetTime = targetTime;
        this.minuteThreshold = minuteThreshold;
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        if (running) {
            long[] countdown = TimeUtil.parseTimeSpan(RedPacketConfig.getInstance().expireTime, targetTime);
            hours = countdown[0];
            minutes = countdown[1];
            seconds = countdown[2];

            if (minutes < minuteThreshold && callback != null && !notified) {
                notified = true;
                ((RedPacketDetailView2) callback).refreshStatus(false);
            }
            if (seconds < 0 && callback != null) {
                ((RedPacketDetailView2) callback).refreshStatus(true);
            }

            if (seconds < 0) {
                running = false;
                removeCallbacks(this);
                return;
            }

            String sh = hours > 9 ? new StringBuilder("").append(hours).toString() : new StringBuilder("0").append(hours).toString();

            String sm = minutes > 9 ? new StringBuilder("").append(minutes).toString() : new StringBuilder("0").append(minutes).toString();

            String ss = seconds > 9 ? new StringBuilder("").append(seconds).toString() : new StringBuilder("0").append(seconds).toString();

            setText(new StringBuilder().append(sh).append("").append(sm).append("").append(ss).append("").toString());

            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

    public interface TimerCallback {

    }

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        running = true;
        run();
    }
}
