package com.mivaro.mobile.mp.snview.sscrollview;

import android.support.v4.util.Pools;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import javax.annotation.Nullable;

/**
 * Pooled scroll event carrying both the standard content, offset and velocity fields and a
 * "detail" map.
 */
public class SScrollEvent extends Event<SScrollEvent> {

    /**
     * Keeps at most 3 released instances. Extra ones are left to the garbage collector.
     */
    private static final Pools.SynchronizedPool<SScrollEvent> EVENTS_POOL =
            new Pools.SynchronizedPool<>(3);

    public static SScrollEvent obtain(
            int viewTag,
            SScrollEventType scrollEventType,
            int deltaX,
            int deltaY,
            int scrollX,
            int scrollY,
            float xVelocity,
            float yVelocity,
            int contentWidth,
            int contentHeight,
            int scrollViewWidth,
            int scrollViewHeight) {
        // Reuses a pooled instance when available. init overwrites every field, so no stale values
        // survive.
        SScrollEvent event = EVENTS_POOL.acquire();
        if (event == null) {
            event = new SScrollEvent();
        }
        event.init(
                viewTag,
                scrollEventType,
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                xVelocity,
                yVelocity,
                contentWidth,
                contentHeight,
                scrollViewWidth,
                scrollViewHeight);
        return event;
    }

    @Nullable
    private SScrollEventType mScrollEventType;
    private int mScrollX;
    private int mScrollY;
    private double mXVelocity;
    private double mYVelocity;
    private int mContentWidth;
    private int mContentHeight;
    private int mScrollViewWidth;
    private int mScrollViewHeight;
    private int mDeltaX;
    private int mDeltaY;

    private SScrollEvent() {
    }

    private void init(
            int viewTag,
            SScrollEventType scrollEventType,
            int deltaX,
            int deltaY,
            int scrollX,
            int scrollY,
            float xVelocity,
            float yVelocity,
            int contentWidth,
            int contentHeight,
            int scrollViewWidth,
            int scrollViewHeight) {
        super.init(viewTag);
        mScrollEventType = scrollEventType;
        mDeltaX = deltaX;
        mDeltaY = deltaY;
        mScrollX = scrollX;
        mScrollY = scrollY;
        mXVelocity = xVelocity;
        mYVelocity = yVelocity;
        mContentWidth = contentWidth;
        mContentHeight = contentHeight;
        mScrollViewWidth = scrollViewWidth;
        mScrollViewHeight = scrollViewHeight;
    }

    /**
     * Only SCROLL events merge. Other types are always delivered individually.
     */
    @Override
    public boolean canCoalesce() {
        return mScrollEventType == SScrollEventType.SCROLL;
    }

    /**
     * A constant key means a newer pending scroll event for the same view replaces the older one.
     */
    @Override
    public short getCoalescingKey() {
        // All scroll events for the same view can be coalesced
        return 0;
    }

    @Override
    public void onDispose() {
        // Returns the instance to the pool. It must not be touched after dispose.
        EVENTS_POOL.release(this);
    }

    @Override
    public String getEventName() {
        return Assertions.assertNotNull(mScrollEventType).getJSEventName();
    }

    private WritableMap serializeEventData() {
        WritableMap contentInset = Arguments.createMap();
        // Insets are always reported as zero.
        contentInset.putDouble("top", 0);
        contentInset.putDouble("bottom", 0);
        contentInset.putDouble("left", 0);
        contentInset.putDouble("right", 0);

        WritableMap contentOffset = Arguments.createMap();
        contentOffset.putDouble("x", PixelUtil.toDIPFromPixel(mScrollX));
        contentOffset.putDouble("y", PixelUtil.toDIPFromPixel(mScrollY));

        WritableMap contentSize = Arguments.createMap();
        contentSize.putDouble("width", PixelUtil.toDIPFromPixel(mContentWidth));
        contentSize.putDouble("height", PixelUtil.toDIPFromPixel(mContentHeight));

        WritableMap layoutMeasurement = Arguments.createMap();
        layoutMeasurement.putDouble("width", PixelUtil.toDIPFromPixel(mScrollViewWidth));
        layoutMeasurement.putDouble("height", PixelUtil.toDIPFromPixel(mScrollViewHeight));

        WritableMap velocity = Arguments.createMap();
        // Velocity is passed as stored, without the DIP conversion applied to offsets and sizes.
        velocity.putDouble("x", mXVelocity);
        velocity.putDouble("y", mYVelocity);

        WritableMap detail = Arguments.createMap();
        detail.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(mScrollX));
        detail.putDouble("scrollTop", PixelUtil.toDIPFromPixel(mScrollY));

        detail.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(mContentHeight));
        detail.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(mContentWidth));
        detail.putDouble("deltaX", PixelUtil.toDIPFromPixel(mDeltaX));
        detail.putDouble("deltaY", PixelUtil.toDIPFromPixel(mDeltaY));


        WritableMap event = Arguments.createMap();
        event.putMap("contentInset", contentInset);
        event.putMap("contentOffset", contentOffset);
        event.putMap("contentSize", contentSize);
        event.putMap("layoutMeasurement", layoutMeasurement);
        event.putMap("velocity", velocity);
        event.putMap("detail", detail);

        event.putInt("target", getViewTag());
        // Marks the event so the JS responder system ignores it.
        event.putBoolean("responderIgnoreScroll", true);
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
