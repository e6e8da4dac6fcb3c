package com.mivaro.mobile.epa.ui.moreinfo.serviceCenter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * Scroll view that, at its top or bottom edge, drags its first child by half the finger movement
 * and animates it back when the finger lifts.
 */
public class ServiceCenterScrollView extends ScrollView {

    public float lastRawY;
    private float lastY;
    public float rawY;
    private Rect originalRect = new Rect();
    private View contentView;
    private boolean moved = false;

    public float downY;
    public int touchSlop;

    public ServiceCenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paging slop is used as the threshold in onInterceptTouchEvent; a move whose raw Y step
        // exceeds it takes the gesture away from child views.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    public void handleTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 手指松开
            case MotionEvent.ACTION_UP:
                if (hasOffset()) {
                    // 开启动画
                    restoreLayout();
                    // Reset only when an offset existed, so the next drag drops its first delta
                    // again.
                    moved = false;
                }
                break;
            // 手指移动时在顶部或底部按一半的位移拖动内容
            case MotionEvent.ACTION_MOVE:
                float nowY = motionEvent.getY();
                int deltaY = (int) (lastY - nowY);
                // lastY is stale before a move has been seen, so the first delta is dropped to
                // avoid a jump.
                if (!moved) {
                    deltaY = 0;
                }
                lastY = nowY;

                if (isAtEdge()) {
                    // Captured once per drag, so restoreLayout returns to the pre-drag position
                    // rather than an intermediate one.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // Content moves half the finger distance: a 40px upward move shifts it up
                    // 20px. Integer division means a 1px delta moves nothing.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY/2, contentView.getRight(), contentView.getBottom() - deltaY/2);
                }
                moved = true;
                break;
        }
    }

    public boolean hasOffset() {
        return !originalRect.isEmpty();
    }

    public boolean isAtEdge() {
        // Largest scroll offset. If the content is shorter than the view this is negative, and
        // only scrollY 0 counts as an edge.
        int height = contentView.getMeasuredHeight() - this.getHeight();
        int scrollY = this.getScrollY();
        return scrollY == 0 || scrollY == height;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because event Y is relative to this view.
                downY = ev.getRawY();
                lastRawY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                rawY = ev.getRawY();
                // Compared with the previous event, not the down point, so only a single step
                // larger than the slop intercepts.
                float diffY = Math.abs(rawY - lastRawY);
                lastRawY = rawY;
                if (diffY > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a child there is nothing to drag, but the event still reaches ScrollView.
        if (contentView != null) {
            handleTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void restoreLayout() {
        // Y runs from the dragged top to the original top. The layout below is restored at once,
        // and this eases the content back over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        translateAnimation.setDuration(200);
        contentView.startAnimation(translateAnimation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        // Emptying the rect ends the offset state: hasOffset becomes false and the next drag
        // recaptures it.
        originalRect.setEmpty();
    }
}
