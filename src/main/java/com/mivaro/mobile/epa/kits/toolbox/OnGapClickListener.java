package com.mivaro.mobile.epa.kits.toolbox;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：距上次有效点击不足间隔（默认 800 毫秒）的点击被忽略，有效点击交给 onGapClick。
 */
public abstract class OnGapClickListener implements View.OnClickListener {
    private static final long DEFAULT_GAP = 800;

    private long gap;
    private long lastClickTime;

    public OnGapClickListener() {
        this(DEFAULT_GAP);
    }

    public OnGapClickListener(long gap) {
        this.gap = gap;
    }

    public void setGapTime(long gap) {
        this.gap = gap;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < gap) {
            return;
        }
        lastClickTime = now;
        onGapClick(v);
    }

    public abstract void onGapClick(View v);
}
