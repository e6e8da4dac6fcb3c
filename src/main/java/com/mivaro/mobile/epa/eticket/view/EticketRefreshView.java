package com.mivaro.mobile.epa.eticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holds the ticket list: pulled down while the list is at its top it asks its listener to load
 * again, and stays refreshing until finishRefreshing.
 */
public class EticketRefreshView extends LinearLayout {

    public interface PullToRefreshListener {
        void onRefresh();
    }

    private PullToRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;
    private final int threshold;

    public EticketRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The id tells apart several refresh views on one screen; the screen has only one.
     */
    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > threshold && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child instanceof AbsListView) {
            AbsListView list = (AbsListView) child;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return true;
    }
}
