package com.mivaro.mobile.components.floatview;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The animation a dragged float view runs once the finger is lifted: a ValueAnimator over the
 * view's left margin, built for the view and the bounds it moves in.
 */
public interface IDragFloatAnimation {
    ValueAnimator onTouchUpAnimation(View view, int maxWidth, int maxHeight);
}
