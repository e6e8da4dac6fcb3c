package com.mivaro.mobile.paysdk.pay.common.view.MarqueeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.mivaro.mobile.paysdk.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯控件，从布局属性读取翻页间隔、动画及文字样式。
 */
public class SdkMarqueeView extends ViewFlipper {

    private Context context;
    private List<String> messages;
    private boolean hasInAnimation = false;
    private int interval = 2000;
    private int animDuration = 500;
    private int textSize = 14;
    private int textColor = -1;
    private int gravity = -1;
    private int background = -1;

    public SdkMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // Each attribute falls back to the field value above: 2000 ms interval, 500 ms animation,
        // 14 sp text.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PaysdkMarqueeViewStyle, 0, 0);
        interval = typedArray.getInteger(R.styleable.PaysdkMarqueeViewStyle_mvInterval, interval);
        // Only the presence of the duration attribute decides whether the in and out animations
        // are applied. Its value is just stored in animDuration.
        hasInAnimation = typedArray.hasValue(R.styleable.PaysdkMarqueeViewStyle_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.PaysdkMarqueeViewStyle_mvAnimDuration, animDuration);
        if (typedArray.hasValue(R.styleable.PaysdkMarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, and the next line turns that back into sp, rounded to
            // nearest. For example, 42 px at scaledDensity 3 gives 14.
            textSize = (int) typedArray.getDimension(R.styleable.PaysdkMarqueeViewStyle_mvTextSize, textSize);
            textSize = (int) (textSize / this.context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        }
        textColor = typedArray.getColor(R.styleable.PaysdkMarqueeViewStyle_mvTextColor, textColor);
        // Background and gravity are only overwritten when the attribute is present, so -1 stays
        // in place when they are not set.
        if(typedArray.hasValue(R.styleable.PaysdkMarqueeViewStyle_mvBackground)){
            background = typedArray.getColor(R.styleable.PaysdkMarqueeViewStyle_mvBackground, background);
        }
        if(typedArray.hasValue(R.styleable.PaysdkMarqueeViewStyle_mvGravity)){
            gravity = typedArray.getInteger(R.styleable.PaysdkMarqueeViewStyle_mvGravity, gravity);
        }
        // The TypedArray is recycled here, so every attribute must be read before this line.
        typedArray.recycle();
        this.setFlipInterval(interval);

        // Both animations are loaded either way, but they are attached only when the duration
        // attribute was given.
        Animation in = AnimationUtils.loadAnimation(context, R.anim.paysdk_marquee_in);
        if (hasInAnimation) {
            setInAnimation(in);
        }

        Animation out = AnimationUtils.loadAnimation(context, R.anim.paysdk_marquee_out);
        if (hasInAnimation) {
            setOutAnimation(out);
        }
    }
}
