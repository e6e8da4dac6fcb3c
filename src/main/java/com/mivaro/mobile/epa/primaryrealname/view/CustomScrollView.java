package com.mivaro.mobile.epa.primaryrealname.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 带回弹效果的ScrollView
 */
public class CustomScrollView extends ScrollView {
    /**
     * First child, set in onFinishInflate. It stays null with no children, and onTouchEvent then
     * skips the bounce handling.
     */
    private View contentView;

    /**
     * Empty means the content sits at its laid-out position; otherwise it holds the bounds to
     * restore on release.
     */
    private Rect originalBounds = new Rect();

    private boolean hasMoved = false;

    private float lastTouchY;

    public int touchSlop;

    public float downRawY;

    public float lastRawY;

    public float currentRawY;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    /**
     * 事件分发
     *
     * @param event 事件
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (isContentMoved()) {
                    resetContentPosition();

                    hasMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                final float preY = lastTouchY;// 上次的Y坐标
                float nowY = event.getY();// 时时Y坐标
                // Half of the finger travel moves the content: a 40 px upward drag gives deltaY 40
                // and shifts the content up 20 px.
                int deltaY = (int) (preY - nowY);
                // The first move of a gesture has no valid previous Y, so it applies no offset and
                // only records lastTouchY.
                if (!hasMoved) {
                    deltaY = 0;
                }

                lastTouchY = nowY;
                if (isAtScrollEdge()) {
                    // 记录初始位置
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }

                    // 偏移量
                    contentView.layout(contentView.getLeft(),
                            contentView.getTop() - deltaY / 2,
                            contentView.getRight(),
                            contentView.getBottom() - deltaY / 2);

                }

                hasMoved = true;
                break;
        }
    }

    public boolean isContentMoved() {
        return !originalBounds.isEmpty();
    }

    /**
     * 是否滑动到边界
     *
     * @return boolean
     */
    public boolean isAtScrollEdge() {
        // 滚动到顶部或底部时返回true，否则返回false
        int childHeight = contentView.getMeasuredHeight();
        int parentHeight = getHeight();
        int scaleY = childHeight - parentHeight;
        int scrollY = getScrollY();
        // Edge means the top (0) or the maximum scroll: a 1500 px child in a 1000 px view reaches
        // the bottom at 500.
        return scrollY == 0 || scrollY == scaleY;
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
                downRawY = ev.getRawY();
                lastRawY = downRawY;
                break;

            case MotionEvent.ACTION_MOVE:
                currentRawY = ev.getRawY();

                // Measured per move event rather than from the down point. Raw coordinates are
                // unaffected by the content offset.
                final float deltaY = Math.abs(currentRawY - lastRawY);
                lastRawY = currentRawY;
                if (deltaY > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
            // 不为空时，进行触摸操作事件的管理
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void resetContentPosition() {
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(),
                originalBounds.top);
        anim.setDuration(200);
        contentView.startAnimation(anim);

        // The layout returns at once; the 200 ms animation only draws the transition. Emptying the
        // bounds marks the content as back in place.
        contentView.layout(originalBounds.left, originalBounds.top,
                originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();

    }
}
