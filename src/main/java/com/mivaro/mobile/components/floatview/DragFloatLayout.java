package com.mivaro.mobile.components.floatview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-window overlay holding one draggable child. The child is moved by changing its margins, and
 * while a drag or snap animation runs, only this layout positions it.
 */
public class DragFloatLayout extends FrameLayout implements View.OnTouchListener, Animator.AnimatorListener {
    private int relativeMoveX, relativeMoveY;
    private int startDownX, startDownY;
    private IDragFloatAnimation iDragFloatAnimation;
    private int maxWidth, maxHeight;
    /**
     * The same LayoutParams instance is passed to addView. Changing its margins and then calling
     * requestLayout is what moves the child.
     */
    private FrameLayout.LayoutParams contentViewLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private boolean isAnimation;

    public DragFloatLayout(Context context) {
        super(context);
    }

    public DragFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the release animation from the supplied strategy. It does nothing when there is no
     * strategy or the strategy returns null.
     */
    private void animation(final View view) {
        if (iDragFloatAnimation == null) {
            return;
        }
        ValueAnimator animator = iDragFloatAnimation.onTouchUpAnimation(view, maxWidth, maxHeight);
        if (animator == null) {
            return;
        }
        animator.addListener(this);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated values are unboxed as int, so the strategy must build its animator with
                // ofInt; a float animator would fail with a ClassCastException here.
                contentViewLayout.leftMargin = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        isAnimation = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are refused while the snap runs so a drag cannot fight the animator over
        // leftMargin.
        if (isAnimation) {
            return false;
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                relativeMoveX = (int) event.getRawX();
                relativeMoveY = (int) event.getRawY();
                startDownX = relativeMoveX;
                startDownY = relativeMoveY;
                return !v.isClickable() && !v.isLongClickable();
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-relative coordinates between events.
                int moveX = (int) event.getRawX() - relativeMoveX;
                int moveY = (int) event.getRawY() - relativeMoveY;
                int left = v.getLeft() + moveX;
                int top = v.getTop() + moveY;
                int right = v.getRight() + moveX;
                int bottom = v.getBottom() + moveY;

                // The right-edge clamp runs after the left one, so a child wider than maxWidth
                // ends with left = maxWidth - width, which is negative.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > maxWidth) {
                    right = maxWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > maxHeight) {
                    bottom = maxHeight;
                    top = bottom - v.getHeight();
                }

                contentViewLayout.leftMargin = left;
                contentViewLayout.topMargin = top;
                v.requestLayout();
                relativeMoveX = (int) event.getRawX();
                relativeMoveY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                animation(v);
                // The distance is measured from the DOWN point, not from the last MOVE, so a drag
                // that returns to its start still counts as a tap.
                int xDiff = Math.abs((int) event.getRawX() - startDownX);
                int yDiff = Math.abs((int) event.getRawY() - startDownY);
//                将滑动时间的事件拦截，如果没有滑动时间，将事件在继续传递，执行相关点击事件
                if (xDiff > 3 || yDiff > 3) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * A view that already has a parent is ignored. Note the argument order: setMargins takes left,
     * then top.
     */
    void setContentView(View view, int marginTop, int marginLeft) {
        if (view.getParent() != null) {
            return;
        }
        contentViewLayout.setMargins(marginLeft, marginTop, 0, 0);
        addView(view, contentViewLayout);
        view.setOnTouchListener(this);
    }

    void setDragUpAnimation(IDragFloatAnimation iDragFloatAnimation){
        this.iDragFloatAnimation = iDragFloatAnimation;
    }

    /**
     * Bounds in pixels, used for clamping drags and passed to the release animation.
     */
    void setMaxWH(int w, int h){
        this.maxWidth = w;
        this.maxHeight = h;
    }
}
