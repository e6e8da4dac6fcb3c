package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 列表行的横向滑动布局：左滑露出行尾隐藏的部分（最后一个子 View），松手时按滑过的距离停在打开或关闭。
 * 触摸由 WrapView 经 ScrollOverListView 转交进来。
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        enum SLIDE_STATUS {
            SLIDE_STATUS_OFF, SLIDE_STATUS_START_SCROLL, SLIDE_STATUS_ON
        }

        void onSlide(View view, SLIDE_STATUS status);
    }

    public interface SlideClickListener {
    }

    private final Scroller scroller;
    private OnSlideListener onSlideListener;
    private SlideClickListener slideClickListener;
    private int lastX;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setSlideClickListener(SlideClickListener slideClickListener) {
        this.slideClickListener = slideClickListener;
    }

    private int hiddenWidth() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1).getWidth() : 0;
    }

    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int newScrollX = Math.max(0, Math.min(hiddenWidth(), getScrollX() + lastX - x));
                if (newScrollX != getScrollX()) {
                    scrollTo(newScrollX, 0);
                    notifySlide(OnSlideListener.SLIDE_STATUS.SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = getScrollX() > hiddenWidth() / 2;
                smoothScrollTo(open ? hiddenWidth() : 0);
                notifySlide(open ? OnSlideListener.SLIDE_STATUS.SLIDE_STATUS_ON : OnSlideListener.SLIDE_STATUS.SLIDE_STATUS_OFF);
                break;
            default:
                break;
        }
        lastX = x;
    }

    /**
     * 收回到关闭的位置。
     */
    public void reScroll() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    private void notifySlide(OnSlideListener.SLIDE_STATUS status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
