package com.mivaro.mobile.mp.snview.sevent;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.uimanager.PixelUtil;
import com.mivaro.mobile.mp.snview.sscrollview.SScrollView;

/**
 * Gesture state for one bound view. The catch and transfer flags keep their values until reset()
 * is called.
 */
public class SnmpEvent {
    private String event;
    private MotionEvent motionEvent;
    private boolean isCatched;
    private boolean isCaptureCatched;
    private boolean isTransferEnd;
    private long actionFinishedTime;
    private View bindEventView;
    private SScrollView rootSScrollView;
    private int[] measureLayout;

    public SnmpEvent(String event, View bindEventView) {
        this.event = event;
        this.bindEventView = bindEventView;
    }

    public long getActionFinishedTime() {
        return actionFinishedTime;
    }

    public String getBindEventName() {
        // Event "touchstart" gives "onbindtouchstart", matching SEventContants.
        return new StringBuffer("onbind").append(event).toString();
    }

    public String getCaptureBindEventName() {
        return new StringBuffer("oncapturebind").append(event).toString();
    }

    public String getCaptureCatchEventName() {
        return new StringBuffer("oncapturecatch").append(event).toString();
    }

    public String getCatchEventName() {
        return new StringBuffer("oncatch").append(event).toString();
    }

    public String getEvent() {
        return event;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public int getPageX() {
        // Requires setMeasureLayout to be called first. measureLayout holds pixels, and the dp
        // result is truncated: 301 px at density 2 gives 150.
        return (int) PixelUtil.toDIPFromPixel(measureLayout[0]);
    }

    public int getPageY() {
        return (int) PixelUtil.toDIPFromPixel(measureLayout[1]);
    }

    public SScrollView getRootSScrollView() {
        return rootSScrollView;
    }

    /**
     * A capture catch suppresses both JS calls. The down call is sent at most once until reset(),
     * and the up call is sent whenever nothing caught the event. The finish time is stamped even
     * when nothing was sent.
     */
    public void handleEvents(SEventClickHelper.SEventListener statListener) {
        if (!isCaptureCatched && !isTransferEnd) {
            statListener.handleDownJSEvent(bindEventView, this);
            isTransferEnd = true;
        }
        if (!isCaptureCatched && !isCatched) {
            statListener.handleUpJSEvent(bindEventView, this);
        }
        actionFinishedTime = SystemClock.uptimeMillis();
    }

    public boolean isCaptureCatched() {
        return isCaptureCatched;
    }

    public boolean isCatched() {
        return isCatched;
    }

    public boolean isTransferEnd() {
        return isTransferEnd;
    }

    /**
     * Clears only the flags. The motion event, layout and finish time keep their values.
     */
    public void reset() {
        isCatched = false;
        isCaptureCatched = false;
        isTransferEnd = false;
    }

    public void setCaptureCatched() {
        isCaptureCatched = true;
    }

    public void setCatched() {
        isCatched = true;
    }

    public void setMeasureLayout(int[] locations) {
        this.measureLayout = locations;
    }

    public void setMotionEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public void setRootSScrollView(SScrollView rootSScrollView) {
        this.rootSScrollView = rootSScrollView;
    }

    public void setTransferEnd() {
        isTransferEnd = true;
    }
}
