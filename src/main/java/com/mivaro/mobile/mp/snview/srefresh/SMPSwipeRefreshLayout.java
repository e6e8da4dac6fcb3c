package com.mivaro.mobile.mp.snview.srefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.NativeGestureUtil;

public class SMPSwipeRefreshLayout extends SwipeRefreshLayout{
    @SuppressWarnings("FieldCanBeLocal")
    private final static float DEFAULT_CIRCLE_TARGET=64;
    private boolean mDidLayout = false;
    private boolean mRefreshing = false;
    private float mProgressViewOffset=0;

    private float mPrevTouchX;
    private int mTouchSlop;
    private boolean mIntercepted;
    private boolean enablePullDownRefresh = true;

    public SMPSwipeRefreshLayout(ReactContext context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    /**
     * Once horizontal travel since DOWN exceeds the touch slop, this returns false until the next
     * DOWN, so horizontal drags stay with the children.
     */
    private boolean shouldInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPrevTouchX = ev.getX();
                mIntercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mPrevTouchX);
                if (mIntercepted || dx > mTouchSlop) {
                    mIntercepted = true;
                    return false;
                }
                break;
        }
        return true;
    }

    public boolean isEnablePullDownRefresh() {
        return enablePullDownRefresh;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The pull-down flag and the horizontal check run before super, so super never sees a move
        // they reject; the JS side is told a native gesture has taken over.
        if (enablePullDownRefresh && shouldInterceptTouchEvent(ev) && super.onInterceptTouchEvent(ev)) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            return true;
        }

        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!mDidLayout){
            mDidLayout=true;
            setRefreshing(mRefreshing);
        }

    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(b);
        }
    }

    public void setEnablePullDownRefresh(boolean enablePullDownRefresh) {
        this.enablePullDownRefresh = enablePullDownRefresh;
    }

    /**
     * Before the first layout the value is only stored; onLayout applies it once.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshing=refreshing;
        if(mDidLayout) {
            super.setRefreshing(refreshing);
        }
    }

    private OnRefreshListener mRefreshListener;

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Shows the spinner and tells the page, as a pull by hand does.
     */
    public void startRefresh() {
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        setRefreshing(false);
    }
}
