package com.mivaro.mobile.epa.epascan.activity;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.HashMap;

import text.CommonUtils2;

/**
 * Base for scan screens. It forwards window focus and touch events to one registered listener and
 * sends click and exposure statistics.
 */
public class BaseScanActivity extends FragmentActivity {
    private WindowEventListener windowListener;

    public void setWindowListener(WindowEventListener windowListener) {
        this.windowListener = windowListener;
    }

    /**
     * The element id is added after the two-pair map is built, so the event always carries pageid,
     * modid and eleid.
     */
    protected void trackClick(String pageId, String modId, String id) {
        HashMap map = CommonUtils2.mapOfTwoPairsSimple("pageid", pageId, "modid", modId);
        map.put("eleid", id);
        CustomStatisticsProxy.setCustomEvent("comclick", map);
    }

    protected void trackExposure(String pageId, String modId, String id) {
        HashMap map = CommonUtils2.mapOfTwoPairsSimple("pageid", pageId, "modid", modId);
        map.put("eleid", id);
        CustomStatisticsProxy.setExporeEvent(map);
    }

    /**
     * The back-key press is logged before the default handling, so the back action itself is
     * unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.epasc_statistics_scan_code_return_button));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (windowListener != null)
            windowListener.onWindowFocusChanged(hasFocus);
    }

    /**
     * The listener sees each touch first. The event reaches the default dispatch whatever the
     * listener returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (windowListener == null
                || !windowListener.dispatchTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
