package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Forwards every event to RecyclerView, but also reports a DOWN-to-UP drag longer than the touch
 * slop so a listener can expand the view.
 */
public class ActivityRecyclerView extends RecyclerView {

    private float mLastY;
    private OnFullScreenListener mListener;
    private int mTouchSlop;

    public interface OnFullScreenListener {
        void onScreenFull();
    }

    public ActivityRecyclerView(Context context) {
        this(context, null);
    }

    public ActivityRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        float y = e.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Only the vertical distance between DOWN and UP counts, in either direction. With
                // a slop of 8px, a 10px drag fires the callback and a 5px drag does not.
                if (Math.abs(y - mLastY) > mTouchSlop && mListener != null) {
                    mListener.onScreenFull();
                }
                break;
        }
        // Always delegated, so scrolling and flinging behave as usual whether or not the callback
        // fired.
        return super.onTouchEvent(e);
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        mListener = listener;
    }
}
