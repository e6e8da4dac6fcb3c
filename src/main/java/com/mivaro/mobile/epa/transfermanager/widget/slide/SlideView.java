package com.mivaro.mobile.epa.transfermanager.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The list row's sliding layout (kits.view.SlideView) as the transfer lists use it: the slide
 * status under the names WrapView reads, and a tap on the row, a touch that moves less than the
 * touch slop, reported before the slide status of that touch.
 */
public class SlideView extends com.mivaro.mobile.epa.kits.view.SlideView {

    public interface SlideStatusListener {
        enum SlideStatus {
            SLIDE_STATUS_OFF, SLIDE_STATUS_START_SCROLL, SLIDE_STATUS_ON
        }

        void onSlideStatusChanged(View view, SlideStatus status);
    }

    public interface OnSlideClickListener {
        void onClick();
    }

    private final int touchSlop;
    private OnSlideClickListener onSlideClickListener;
    private float downX;
    private float downY;
    private boolean moved;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideStatusListener(final SlideStatusListener listener) {
        setOnSlideListener(new OnSlideListener() {
            @Override
            public void onSlide(View view, SLIDE_STATUS status) {
                listener.onSlideStatusChanged(view, SlideStatusListener.SlideStatus.valueOf(status.name()));
            }
        });
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        onSlideClickListener = listener;
    }

    public void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && onSlideClickListener != null) {
                    onSlideClickListener.onClick();
                }
                break;
            default:
                break;
        }
        onRequireTouchEvent(event);
    }

    public void closeSlide() {
        reScroll();
    }
}
