package com.mivaro.mobile.paysdk.kernel.view.progress.dots;

import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;

import java.util.ArrayList;

/**
 * Three-dot indicator: alphas and animators are indexed 0..2, one per dot.
 */
public class IndicatorConfig extends BounceDrawable implements Animatable {

    float spacing;
    int duration=600;
    int[] alphas = new int[]{255, 255, 255};
    private ArrayList<ValueAnimator> animators2;

    public IndicatorConfig() {
        animators2 = new ArrayList<>();
        // Each dot is bright (255) for a different third of the cycle and dim (78) otherwise: dot
        // 0 at the start, dot 1 mid-cycle, dot 2 at the end.
        animators2.add(ValueAnimator.ofInt(255, 78, 78));
        animators2.add(ValueAnimator.ofInt(78, 255, 78));
        animators2.add(ValueAnimator.ofInt(78, 78, 255));
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;

    }

    public void setDuration(int duration) {
        this.duration=duration;
    }


    /**
     * The list needs at least three animators. It must be set before the first start(), because
     * animators are created only once.
     */
    public void setAnimators(ArrayList<ValueAnimator> animators) {
        this.animators2.clear();
        this.animators2.addAll(animators);
    }


    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for(int i = 0; i < 3; ++i) {
            ValueAnimator currentAnimator = this.animators2.get(i);
            currentAnimator.setDuration(duration);
            currentAnimator.setRepeatCount(-1);
            currentAnimator.addUpdateListener( new AlphaUpdateListener(this, i));
            animators.add(this.animators2.get(i));
        }
        return animators;

    }

}
