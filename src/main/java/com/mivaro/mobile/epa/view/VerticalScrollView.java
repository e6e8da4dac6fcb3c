package com.mivaro.mobile.epa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.utils.AppLogger.ErrorReporter;

/**
 * 垂直方向滚动视图</br>
 */
public class VerticalScrollView extends ScrollView {

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every MOVE is intercepted, so children never receive drags. DOWN and CANCEL are fed to
     * ScrollView so its drag state starts or resets before interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                result = true;
                break;
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown by ScrollView is reported and swallowed. The event is
        // always consumed.
        try {
            super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ErrorReporter.report(e);
        }
        return true;
    }

}
