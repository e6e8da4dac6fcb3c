package com.mivaro.mobile.epa.launcher.newhome.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newhome.model.ActivityInfo2;
import com.mivaro.mobile.epa.launcher.newhome.model.ContentDetail;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemClickListener;
import com.mivaro.mobile.epa.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Live-stream card. It shows a gray placeholder until bound, then one of three states: waiting
 * with an H:MM:SS countdown, online, or playback. When the countdown reaches zero it switches to
 * online.
 */
public class HomeLiveView extends LinearLayout {

    private View contentView;
    private ImageView photoView;
    private TextView titleView;
    private TextView descView;
    private View buttonView;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView countdownText;
    private TickHandler tickHandler;
    private ItemClickListener listener;
    private long totalSeconds;
    private long remainingSeconds;
    private long syncTimeMillis;

    public HomeLiveView(Context context) {
        super(context);
        init(context);
    }

    public HomeLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View main = LinearLayout.inflate(context, R.layout.layout_new_home_live, this);
        contentView = main.findViewById(R.id.home_live_content);
        photoView = (ImageView) main.findViewById(R.id.home_live_photo);
        titleView = (TextView) main.findViewById(R.id.home_live_title);
        descView = (TextView) main.findViewById(R.id.home_live_desc);
        buttonView = main.findViewById(R.id.home_live_btn);
        statusIcon = (ImageView) main.findViewById(R.id.home_live_status_icon);
        statusText = (TextView) main.findViewById(R.id.home_live_status_name);
        countdownText = (TextView) main.findViewById(R.id.home_live_countdown);
        // The handler belongs to the looper of the thread that constructs the view.
        tickHandler = new TickHandler(this);
        photoView.setBackgroundResource(R.drawable.new_home_gray_bg_common);
        titleView.setText(CommonUtils2.getAppStringById(R.string.new_home_live_gray_title));
        descView.setText(CommonUtils2.getAppStringById(R.string.new_home_live_gray_subtitle));
        buttonView.setBackgroundResource(R.drawable.bg_new_home_live_gray);
        statusIcon.setVisibility(INVISIBLE);
        countdownText.setVisibility(INVISIBLE);
    }

    public void bindData(ActivityInfo2 activityInfo) {
        if (activityInfo == null) {
            return;
        }
        // Any non-null bind replaces the gray placeholder background with the real button
        // background.
        buttonView.setBackgroundResource(R.drawable.bg_finance_live_btn);
        CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200721111029058",
                "pit20200721111053825", null, activityInfo.title, null, null, null);
        if (!CommonUtils2.isNullOrEmpty(activityInfo.cover)) {
            LoadImageSetBackground.loadLayoutBgByVolley(photoView, activityInfo.cover);
        }
        titleView.setText(activityInfo.title);
        descView.setText(activityInfo.subTitle);
        String serverTimeStr = activityInfo.serverTime;
        String startTimeStr = activityInfo.startTime;
        String overTimeStr = activityInfo.overTime;
        // The status changes only when all three times are present. Otherwise the previous status
        // and countdown are left alone.
        if (!CommonUtils2.isNullOrEmpty(serverTimeStr)
                && !CommonUtils2.isNullOrEmpty(startTimeStr)
                && !CommonUtils2.isNullOrEmpty(overTimeStr)) {
            // Stopping and zeroing first keeps an earlier bind's countdown from ticking over the
            // new one.
            stopCountdown();
            remainingSeconds = 0;
            syncTimeMillis = 0;
            totalSeconds = 0;
            Calendar serverTime = Calendar.getInstance();
            serverTime.setTime(DateUtils.parseSlashDateTime(serverTimeStr));
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(DateUtils.parseSlashDateTime(startTimeStr));
            Calendar overTime = Calendar.getInstance();
            overTime.setTime(DateUtils.parseSlashDateTime(overTimeStr));
            // Before the start time the card waits. After the over time it shows playback.
            // Everything in between, including either exact boundary, counts as online.
            if (serverTime.before(startTime)) {
                buttonView.setEnabled(false);
                statusIcon.setVisibility(GONE);
                statusText.setText(CommonUtils2.getAppStringById(R.string.finance_live_status_wait));
                countdownText.setVisibility(VISIBLE);
                long serverMillis = serverTime.getTimeInMillis();
                long startMillis = startTime.getTimeInMillis();
                // Whole seconds only, so 90500ms becomes 90.
                remainingSeconds = (startMillis - serverMillis) / 1000;
                // Device time at sync. resumeCountdown measures elapsed time against this, so the
                // countdown never compares the server clock with the device clock directly.
                syncTimeMillis = System.currentTimeMillis();
                totalSeconds = remainingSeconds;
                showCountdown(remainingSeconds);
                startCountdown();
            } else if (serverTime.after(overTime)) { //结束
                buttonView.setEnabled(true);
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setBackgroundResource(R.drawable.finance_live_playback);
                statusText.setText(CommonUtils2.getAppStringById(R.string.finance_live_status_playback));
                countdownText.setVisibility(GONE);
            } else { //直播
                buttonView.setEnabled(true);
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setBackgroundResource(R.drawable.finance_live_online);
                statusText.setText(CommonUtils2.getAppStringById(R.string.finance_live_status_online));
                countdownText.setVisibility(GONE);
            }
        }
        // The click is wired only when h5Url is present. Without it, any earlier tag and listener
        // stay in place.
        if (!CommonUtils2.isNullOrEmpty(activityInfo.h5Url)) {
            ContentDetail featureInfo = new ContentDetail();
            featureInfo.first = activityInfo.h5Url;
            featureInfo.second = activityInfo.reserved;
            contentView.setTag(R.id.home_blank, featureInfo);
            contentView.setOnClickListener(clickHandler);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener clickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null || v.getTag(R.id.home_blank) == null
                    || !(v.getTag(R.id.home_blank) instanceof ContentDetail)) {
                return;
            }
            ContentDetail featureInfo = (ContentDetail) v.getTag(R.id.home_blank);
            String url = featureInfo.first;
            CommonUtils2.trackCommonClick("JR010505002100010002", "div20200721111029058",
                    "pit20200721111053825", null, featureInfo.second, null, null);
            if (listener != null) {
                listener.onItemClick(url);
            }
        }
    };

    //启动计时器
    public void startCountdown() {
        // Pending ticks are cleared before posting so that only one tick chain runs. The first
        // tick comes one second later.
        if (remainingSeconds <= 0) {
            return;
        }
        tickHandler.removeCallbacks(tickRunnable);
        tickHandler.removeMessages(1001);
        tickHandler.postDelayed(tickRunnable, 1000);
    }

    //停止计时器
    public void stopCountdown() {
        tickHandler.removeCallbacks(tickRunnable);
        tickHandler.removeMessages(1001);
    }

    //恢复计时器
    public void resumeCountdown() {
        // This needs a countdown started by bindData. It recomputes from totalSeconds and
        // wall-clock time, so seconds spent paused are counted. With less than one second elapsed,
        // nothing is rescheduled.
        if (totalSeconds <= 0 || remainingSeconds <= 0 || syncTimeMillis <= 0) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        long elapsedSeconds = (currentMillis - syncTimeMillis) / 1000;
        if (elapsedSeconds > 0) {
            remainingSeconds = totalSeconds - elapsedSeconds;
            if (remainingSeconds > 0) {
                showCountdown(remainingSeconds);
                startCountdown();
            } else {
                tickHandler.removeMessages(1001);
                // Time ran out while paused, so the card switches straight to online.
                tickHandler.sendEmptyMessage(1002);
            }
        }
    }

    //更新计时器
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable runs on the handler's looper and only counts down. Drawing happens
            // through message 1001, and reaching zero sends 1002.
            remainingSeconds--;
            if (remainingSeconds > 0) {
                // Removing the earlier message first keeps at most one redraw pending.
                tickHandler.removeMessages(1001);
                tickHandler.sendEmptyMessage(1001);
                tickHandler.postDelayed(this, 1000);
            } else {
                tickHandler.removeMessages(1001);
                tickHandler.sendEmptyMessage(1002);
            }
        }
    };

    /**
     * Hours are neither padded nor capped. Minutes and seconds go through formatTwoDigits. For
     * example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
     */
    private void showCountdown(long leftSeconds) {
        long hours = leftSeconds / 60 / 60;
        long leftAfterHours = leftSeconds - 3600 * hours;
        long minutes = leftAfterHours / 60;
        long leftMinutes = leftAfterHours - 60 * minutes;
        long seconds = leftMinutes;
        StringBuilder timeBuilder = new StringBuilder().append("").append(hours).append(":");
        timeBuilder.append(CommonUtils2.formatTwoDigits(minutes));
        timeBuilder.append(":").append(CommonUtils2.formatTwoDigits(seconds));
        String timeText = timeBuilder.toString();
        countdownText.setText(timeText);
    }

    private void showLiveOnline() {
        buttonView.setEnabled(true);
        statusIcon.setVisibility(VISIBLE);
        statusIcon.setBackgroundResource(R.drawable.finance_live_online);
        statusText.setText(CommonUtils2.getAppStringById(R.string.finance_live_status_online));
        countdownText.setVisibility(GONE);
    }

    /**
     * As an inner class, the handler reads remainingSeconds and the views of the enclosing
     * instance directly.
     */
    class TickHandler extends Handler {

        TickHandler(HomeLiveView view) {
            new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1001 redraws the countdown and 1002 switches the card to online.
            switch (msg.what) {
                case 1001: {
                    showCountdown(remainingSeconds);
                    break;
                }
                case 1002: { //计时器结束
                    showLiveOnline();
                    break;
                }
            }
        }
    }
}
