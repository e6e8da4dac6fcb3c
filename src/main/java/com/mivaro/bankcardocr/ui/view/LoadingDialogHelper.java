package com.mivaro.bankcardocr.ui.view;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.bankcardocr.ui.CountdownHandler;
import com.mivaro.mobile.SN_bankcardOcr.idcard.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;

import java.lang.ref.WeakReference;

/**
 * One shared overlay that counts seconds over an activity window. Showing it again replaces the
 * current overlay.
 */
public class LoadingDialogHelper {

    private static LoadingDialogHelper instance;
    private WeakReference<Activity> activityRef;
    private View contentView;
    private LinearLayout layout;
    private boolean locked = false;
    private CountdownHandler handler;
    private TextView timeText;
    private boolean dismissed;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static LoadingDialogHelper getInstance() {
        if (instance == null) {
            instance = new LoadingDialogHelper();
        }
        return instance;
    }

    /**
     * Removing pending ticks here ends the old counter. The dismissed flag and timeText are left
     * unchanged.
     */
    private void reset() {
        activityRef = null;
        contentView = null;
        locked = false;
        layout = null;
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    public void dismiss() {
        // When nothing is on screen, repeated calls do nothing.
        if (layout == null || contentView == null) {
            return;
        }

        // Set before removal, so a tick that is still queued stops the counter even if removal
        // fails.
        dismissed = true;
        LogUtils.d(new StringBuilder("dialog dismiss").append(TimeUtil.formatTime(System.currentTimeMillis())).toString());

        // 如果activity为空
        if (activityRef == null) {
            LogUtils.d("dialog dismiss mActivity = null");
            return;
        }

        try {
            // get() may return null once the activity is collected. The exception is caught and
            // reset still runs.
            activityRef.get().getWindowManager().removeView(layout);
        } catch (Exception e) {
            LogUtils.e("dialog dismiss error");
        }

        LogUtils.d("dialog dismiss end");
        reset();
    }

    public void show(Activity activity) {
        // Only one overlay is shown at a time, so the previous one is removed first.
        if (layout != null) {
            this.dismiss();
        }

        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }

        reset();

        activityRef = new WeakReference<>(activity);
        layout = new LinearLayout(activityRef.get().getApplicationContext());

        locked = false;

        // Ticks every 1000 ms, so the third tick shows "3s". The chain ends at the first tick
        // after dismissed is set, or when reset removes the message.
        handler = new CountdownHandler(activity) {
            int count = 0;

            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    if (dismissed) {
                        count = 0;
                        return;
                    }
                    ++count;
                    if (timeText != null) {
                        timeText.setText(count + "s");
                    }
                    handler.sendEmptyMessageDelayed(1, 1000L);
                }
            }
        };

        try {
            // 如果activity为空
            if (activityRef == null || ActivityLifeCycleUtil.isActivityDestory(activityRef.get())) {
                LogUtils.d("dialog test mActivity = null");
                return;
            }

            // 设置进度条特征，并添加到布局中
            contentView = activityRef.get().getLayoutInflater().inflate(R.layout.sbc_dialog_progress, null);
            ((TextView) contentView.findViewById(R.id.progress_txt)).setVisibility(View.GONE);
            timeText = (TextView) contentView.findViewById(R.id.tv_time);
            timeText.setVisibility(View.VISIBLE);
            timeText.setText("0s");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            contentView.setLayoutParams(layoutParams);

            layout.addView(contentView);

            // 设置进度条监听响应事件
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While locked, tapping the overlay does not close it.
                    if (locked) {
                        // 处于等待状态不可用户中断
                        return;
                    }
                    dismiss();
                }
            });

            // 设置进度条所需特征
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, PixelFormat.TRANSLUCENT);
            LogUtils.d("dialog test start");

            // activity仍然存在时才添加到窗口
            if (activityRef != null && !ActivityLifeCycleUtil.isActivityDestory(activityRef.get())) {
                // Cleared just before adding, so the first tick is not dropped.
                dismissed = false;
                activityRef.get().getWindowManager().addView(layout, lp);
                // The counter first reads "1s" one second after the overlay appears.
                handler.sendEmptyMessageDelayed(1, 1000L);
                LogUtils.d("dialog test end");
            }

        } catch (Exception e) {
            // On failure the layout and handler stay set, so a later dismiss or show still tries
            // to remove the layout.
            LogUtils.logException(e);
        }
    }
}
