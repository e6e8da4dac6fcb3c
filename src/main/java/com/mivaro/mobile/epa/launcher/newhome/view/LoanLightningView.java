package com.mivaro.mobile.epa.launcher.newhome.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Light band that sweeps once across the loan card of the new home page, played together with the
 * amount's count-up (LoanPagerAdapter). Nothing is drawn outside a sweep.
 */
public class LoanLightningView extends View {

    private static final int SWEEP_DURATION = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Position of the band, 0 (left of the view) to 1 (right of the view); below 0 when idle. */
    private float progress = -1f;

    public LoanLightningView(Context context) {
        super(context);
    }

    public LoanLightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanLightningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ValueAnimator getAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The last frame puts the band back to idle, so nothing stays drawn on the card.
                progress = value >= 1f ? -1f : value;
                invalidate();
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (progress < 0 || width == 0 || height == 0) {
            return;
        }
        float bandWidth = width / 4f;
        float left = -bandWidth + (width + bandWidth) * progress;
        paint.setShader(new LinearGradient(left, 0, left + bandWidth, 0,
                new int[]{Color.TRANSPARENT, Color.argb(120, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + bandWidth, height, paint);
    }
}
