package com.mivaro.mobile.epa.account.membercenter.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The member's point count, counted up (or down) from one number to another over a given time;
 * the listener hears when the count reaches its end.
 */
public class MemberCenterDigitScrollView extends TextView {

    public interface DigitScrollListener {
        void onScrollFinished();
    }

    private DigitScrollListener listener;
    private ValueAnimator animator;

    public MemberCenterDigitScrollView(Context context) {
        super(context);
    }

    public MemberCenterDigitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberCenterDigitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(DigitScrollListener listener) {
        this.listener = listener;
    }

    /** Shows from, then counts to to in duration milliseconds. */
    public void animateTo(int from, int to, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        setText(String.valueOf(from));
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onScrollFinished();
                }
            }
        });
        animator.start();
    }
}
