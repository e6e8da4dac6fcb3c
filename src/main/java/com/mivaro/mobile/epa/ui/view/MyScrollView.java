package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * @描述: 带回弹效果的ScrollView
 * */
public class MyScrollView extends ScrollView

{

    // 上一次触摸的y坐标
    private float lastY;
    // ScrollView中的子控件
    private View contentView;
    // 拖动前view的原始位置信息保存在rect中
    private Rect originalRect = new Rect();
    // 手指按下时的y坐标（判断弹起时是否需要回弹）
    private int touchDownY;


    /**
     * Only the first child is tracked. With no child, contentView stays null and touches fall
     * through to plain ScrollView handling.
     */
    @Override
    protected void onFinishInflate() {
        // 当xml中的组件全部加载到内存中后,取得子控件
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            contentView.postInvalidate(contentView.getLeft(),contentView.getTop() - 100,contentView.getRight(),contentView.getBottom());
        }
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }





    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        handleTouch(event);

        return super.onTouchEvent(event);
    }

    /**
     * An empty originalRect means the content sits in place. It is filled on the first
     * displacement and emptied by animateBack.
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录y坐标
                lastY = event.getY();
                touchDownY = (int) event.getY();
                // 判断是否移动布局，滚动到顶部、底部时移动布局
                boolean shouldMove = shouldMoveContent();
                if (shouldMove) {
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView
                                .getTop(), contentView.getRight(), contentView
                                .getBottom());
                    }
                    // 弹回最初的位置，然后开始滚动
                    contentView.layout(originalRect.left, originalRect.top,
                            originalRect.right, originalRect.bottom);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取移动的y坐标
                float moveY = event.getY();
                // 拖动画面效果模拟
                int deltaY = (int) (lastY - moveY);
                smoothScrollBy(0, deltaY);
                lastY = moveY;
                // 判断是否移动布局，滚动到顶部、底部时移动布局
                boolean shouldMoveNow = shouldMoveContent();
                if (shouldMoveNow) {
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView
                                .getTop(), contentView.getRight(), contentView
                                .getBottom());
                    }
                    // 移动布局
                    contentView.layout(contentView.getLeft(), contentView
                                    .getTop() - deltaY, contentView.getRight(),
                            contentView.getBottom() - deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 手指松开时，若布局已移动，则弹回原位
                if (hasMoved()) {
                    animateBack();
                }
                break;
        }
    }

    // 判断布局是否已被移动
    public boolean hasMoved() {
        return !originalRect.isEmpty();
    }

    // 判断是否需要移动布局
    public boolean shouldMoveContent() {
        // 可滚动距离
        int maxY = contentView.getMeasuredHeight() - getHeight();
        int currentY = getScrollY();
        if (currentY == 0 || currentY >= maxY) {
            return true;
        }
        return false;
    }

    // 手指弹起，弹回原位
    public void animateBack() {
        int currentY = contentView.getTop();
        TranslateAnimation anim = new TranslateAnimation(0, 0, currentY,
                originalRect.top);
        anim.setDuration(500);
        anim.setInterpolator(AnimationUtils.loadInterpolator(getContext(),
                android.R.anim.decelerate_interpolator));
        contentView.startAnimation(anim);

        // The layout jumps back at once; the 500 ms decelerating animation only draws the return.
        // Emptying the rect marks the content as back in place.
        contentView.layout(originalRect.left, originalRect.top,
                originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
    }
}
