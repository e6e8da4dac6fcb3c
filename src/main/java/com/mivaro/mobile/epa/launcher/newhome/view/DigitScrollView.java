package com.mivaro.mobile.epa.launcher.newhome.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * TextView showing an integer count through fenToYuan and comma formatting, with an optional
 * count-up animation.
 */
public class DigitScrollView extends TextView {

    private int fromValue = 0;
    private int toValue = 0;
    private int animDuration = 0;
    private DigitListener listener;

    public ValueAnimator createAnimator() {
        // This returns null for an empty range, so callers must check for null. The defaults of 0
        // to 0 return null until setRange or setValue is called.
        if (fromValue == toValue) {
            return null;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromValue, toValue);
        valueAnimator.setDuration(animDuration);
        valueAnimator.addListener(animatorListener);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int)animation.getAnimatedValue();
                showValue(animatedValue);
            }
        });
        return valueAnimator;
    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {
        }

        @Override public void onAnimationEnd(Animator animation) {
            // Writing toValue at the end makes the final text exact. ValueAnimator also calls this
            // after a cancel.
            showValue(toValue);
        }

        @Override public void onAnimationCancel(Animator animation) {
        }

        @Override public void onAnimationRepeat(Animator animation) {
        }
    };

    public interface DigitListener {
    }

    public DigitScrollView(Context context) {
        super(context);
    }

    public DigitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRange(int from, int to, int dur) {
        fromValue = from;
        toValue = to;
        animDuration = dur;
    }

    private void showValue(int value) {
        String strValue = CommonUtils2.fenToYuan(value + "");
        strValue = CommonUtils2.formatAmountWithCommas(strValue);
        setText(strValue);
    }

    public void setValue(String strValue) {
        if (CommonUtils2.isNullOrEmpty(strValue)) {
            return;
        }
        try {
            // Text that is not an integer or lies outside the int range leaves both the text and
            // the range unchanged.
            int value = Integer.parseInt(strValue);
            showValue(value);
            // The final value appears immediately. A later animator counts from 0 up to it over
            // 1200ms.
            setRange(0, value, 1200);
        } catch (Exception e) {
        }
    }
}
