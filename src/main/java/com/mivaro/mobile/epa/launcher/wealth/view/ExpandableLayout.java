package com.mivaro.mobile.epa.launcher.wealth.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout that folds its content away and unfolds it again by animating its height. endCallback
 * hears when either animation ends; expanded is set by the end listeners.
 */
public class ExpandableLayout extends FrameLayout {
    private static final long DURATION = 300L;
    boolean expanded = true;
    AnimationEndCallback endCallback;

    public interface AnimationEndCallback {
        void onAnimationFinished();
    }

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndCallback(AnimationEndCallback callback) {
        this.endCallback = callback;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = heightAnimator(0, getMeasuredHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
        animator.addListener(new ExpandEndListener(this));
        animator.start();
    }

    public void collapse() {
        ValueAnimator animator = heightAnimator(getHeight(), 0, 0);
        animator.addListener(new CollapseEndListener(this));
        animator.start();
    }

    private ValueAnimator heightAnimator(int from, int to, final int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.height = animation.getAnimatedFraction() >= 1f ? endHeight : (Integer) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        return animator;
    }
}
